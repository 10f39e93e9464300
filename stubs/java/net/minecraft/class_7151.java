// Stand-in for Minecraft's StructureType (class_7151), each with the vanilla structure ids of its type.
package net.minecraft;

import java.util.List;

public enum class_7151 {
    field_37752("buried_treasure"),
    field_37753("desert_pyramid"),
    field_37754("end_city"),
    field_37755("fortress"),
    field_37756("igloo"),
    /** jigsaw: villages, bastions, outposts, ancient cities, trail ruins, trial chambers and every other id */
    field_37757,
    field_37758("jungle_pyramid"),
    field_37759("mineshaft", "mineshaft_mesa"),
    field_37760("nether_fossil"),
    field_37761("monument"),
    field_37762("ocean_ruin_cold", "ocean_ruin_warm"),
    field_37763("ruined_portal", "ruined_portal_desert", "ruined_portal_jungle", "ruined_portal_swamp", "ruined_portal_mountain", "ruined_portal_ocean", "ruined_portal_nether"),
    field_37764("shipwreck", "shipwreck_beached"),
    field_37765("stronghold"),
    field_37766("swamp_hut"),
    field_37767("mansion");

    private final List<String> vanillaPaths;

    class_7151(String... vanillaPaths) {
        this.vanillaPaths = List.of(vanillaPaths);
    }

    /** The type of the structure with this id: a vanilla id's own, else jigsaw. */
    public static class_7151 of(class_2960 id) {
        for (class_7151 type : values()) {
            if (id.method_12836().equals("minecraft") && type.vanillaPaths.contains(id.method_12832())) {
                return type;
            }
        }
        return field_37757;
    }
}
