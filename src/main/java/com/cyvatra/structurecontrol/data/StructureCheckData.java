/*
 * Keeps one persistent map of spawn counters, keyed by structure, and decides whether another
 * structure may still be placed. getOrCreate first parses the generateModdedStructure config into
 * the static jigsawStructures table. It then asks the level's storage for the instance named
 * structurecontrol, passing create and load as the factories. checkMax compares and increments one
 * counter, checkJigsawMax chooses which modded key applies, and method_75 writes every counter
 * back under the same names load reads. Because create, load and method_75 all walk
 * jigsawStructures, it has to be filled before any of them run.
 */
package com.cyvatra.structurecontrol.data;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.math.NumberUtils;
import org.jetbrains.annotations.NotNull;

public class StructureCheckData extends class_18 {
    /**
     * Each constant is both the counter's map key and its tag field name, so renaming one leaves
     * the count saved under the old name unread.
     */
    public static final String GENERATE_STRONGHOLD_KEY = "generateStronghold";
    public static final String GENERATE_RUINED_PORTAL_KEY = "generateRuinedPortal";
    public static final String GENERATE_BURIED_TREASURE_KEY = "generateBuriedTreasure";
    public static final String GENERATE_DESERT_PYRAMID_KEY = "generateDesertPyramid";
    public static final String GENERATE_END_CITY_KEY = "generateEndCity";
    public static final String GENERATE_FORTRESS_KEY = "generateFortress";
    public static final String GENERATE_IGLOO_KEY = "generateIgloo";
    public static final String GENERATE_JUNGLE_TEMPLE_KEY = "generateJungleTemple";
    public static final String GENERATE_MINESHAFT_KEY = "generateMineshaft";
    public static final String GENERATE_NETHER_FOSSIL_KEY = "generateNetherFossil";
    public static final String GENERATE_OCEAN_MONUMENT_KEY = "generateOceanMonument";
    public static final String GENERATE_OCEAN_RUIN_KEY = "generateOceanRuin";
    public static final String GENERATE_SHIPWRECK_KEY = "generateShipwreck";
    public static final String GENERATE_SWAMP_HUT_KEY = "generateSwampHut";
    public static final String GENERATE_WOODLAND_MANSION_KEY = "generateWoodlandMansion";

    public static final String GENERATE_ANCIENT_CITY_KEY = "generateAncientCity";
    public static final String GENERATE_BASTION_REMNANT_KEY = "generateBastionRemnant";
    public static final String GENERATE_MANSION_KEY = "generateMansion";
    public static final String GENERATE_PILLAGER_OUTPOST_KEY = "generatePillagerOutpost";
    public static final String GENERATE_TRAIL_RUINS_KEY = "generateTrailRuins";
    public static final String GENERATE_TRIAL_CHAMBERS_KEY = "generateTrialChambers";
    public static final String GENERATE_VILLAGE_DESERT_KEY = "generateVillageDesert";
    public static final String GENERATE_VILLAGE_PLAINS_KEY = "generateVillagePlains";
    public static final String GENERATE_VILLAGE_SAVANNA_KEY = "generateVillageSavanna";
    public static final String GENERATE_VILLAGE_SNOWY_KEY = "generateVillageSnowy";
    public static final String GENERATE_VILLAGE_TAIGA_KEY = "generateVillageTaiga";

    /**
     * Must be assigned before getOrCreate runs, which dereferences it with no null check.
     */
    public static MinecraftServer server;
    /**
     * Shared by every instance and filled only by getOrCreate. Entries map the "mod-structure" key
     * from StructureMax.key() to the parsed limit, and a repeated key replaces the earlier entry.
     */
    private static final HashMap<String, StructureMax> jigsawStructures = new HashMap<>();
    /**
     * Per-instance counts of how many structures of each key have been let through so far, not the
     * limits themselves; the limits are passed into checkMax.
     */
    private final HashMap<String, Integer> maxValuesData;

    protected StructureCheckData(HashMap<String, Integer> maxValuesData) {
        this.maxValuesData = maxValuesData;
    }


    /**
     * Loads the SavedData from disk if it was saved, or creates a new instance of it to be stored.
     * @return SavedData that has already been saved to disk or a new instance.
     */
    public static StructureCheckData getOrCreate() {
        // Making sure we register any modded structures first, then ensure they are loaded.
        String userJigsawStructures = Services.PLATFORM.config().generateModdedStructure();
        // A config value with no colon adds nothing. Example: "mod_id:tower:2, mod_id:hut*:-1"
        // splits on commas and trims to two entries, giving key mod_id-tower with max 2 and key
        // mod_id-hut* with max -1.
        if (userJigsawStructures.contains(":")) {
            String[] jigsawStructureArray;
            if (userJigsawStructures.contains(",")) {
                jigsawStructureArray = Arrays.stream(userJigsawStructures.split(",")).map(String::trim).toArray(String[]::new);
            } else {
                jigsawStructureArray = new String[]{userJigsawStructures.trim()};
            }

            for (String jigsawStructure : jigsawStructureArray) {
                String[] parts = jigsawStructure.split(":");
                // Exactly three colon-separated parts are needed. A non-numeric limit falls back
                // to 0 through NumberUtils.toInt, and checkMax then always cancels, since 0 < 0
                // fails.
                if (parts.length == 3) {
                    StructureMax st = new StructureMax(parts[0], parts[1], NumberUtils.toInt(parts[2], 0));
                    jigsawStructures.put(st.key(), st);
                } else {
                    Constants.LOG.warn("Problem parsing \"{}\" from generateModdedStructure, only found {} parts", jigsawStructure, parts.length);
                }
            }
        }

        if (Services.PLATFORM.config().logDebug()) {
            Constants.LOG.info("Found {} dynamic structures to control", jigsawStructures.size());
        }

        // requireNonNull throws if the level lookup returns null. The modded keys registered above
        // are what create and load copy into the new map, which is why parsing comes first.
        return Objects.requireNonNull(
                StructureCheckData.server.method_3847(class_3218.field_25179))
                .method_17983()
                .method_17924(
                        new class_18.class_8645<>(
                                StructureCheckData::create,
                                StructureCheckData::load,
                                class_4284.field_19216
                        ),
                        "structurecontrol"
                );
    }

    /**
     * Reads each fixed counter by its constant name, then one more per registered modded entry. A
     * modded key has to be in jigsawStructures before this runs, because otherwise it gets no slot
     * in the map and a later checkMax or method_75 for it would unbox null.
     */
    public static StructureCheckData load(class_2487 tag, class_7225.class_7874 provider) {
        HashMap<String, Integer> maxValues = new HashMap<>();
        maxValues.put(GENERATE_STRONGHOLD_KEY, tag.method_10550(GENERATE_STRONGHOLD_KEY));
        maxValues.put(GENERATE_RUINED_PORTAL_KEY, tag.method_10550(GENERATE_RUINED_PORTAL_KEY));
        maxValues.put(GENERATE_BURIED_TREASURE_KEY, tag.method_10550(GENERATE_BURIED_TREASURE_KEY));
        maxValues.put(GENERATE_DESERT_PYRAMID_KEY, tag.method_10550(GENERATE_DESERT_PYRAMID_KEY));
        maxValues.put(GENERATE_END_CITY_KEY, tag.method_10550(GENERATE_END_CITY_KEY));
        maxValues.put(GENERATE_FORTRESS_KEY, tag.method_10550(GENERATE_FORTRESS_KEY));
        maxValues.put(GENERATE_IGLOO_KEY, tag.method_10550(GENERATE_IGLOO_KEY));
        maxValues.put(GENERATE_JUNGLE_TEMPLE_KEY, tag.method_10550(GENERATE_JUNGLE_TEMPLE_KEY));
        maxValues.put(GENERATE_MINESHAFT_KEY, tag.method_10550(GENERATE_MINESHAFT_KEY));
        maxValues.put(GENERATE_NETHER_FOSSIL_KEY, tag.method_10550(GENERATE_NETHER_FOSSIL_KEY));
        maxValues.put(GENERATE_OCEAN_MONUMENT_KEY, tag.method_10550(GENERATE_OCEAN_MONUMENT_KEY));
        maxValues.put(GENERATE_OCEAN_RUIN_KEY, tag.method_10550(GENERATE_OCEAN_RUIN_KEY));
        maxValues.put(GENERATE_SHIPWRECK_KEY, tag.method_10550(GENERATE_SHIPWRECK_KEY));
        maxValues.put(GENERATE_SWAMP_HUT_KEY, tag.method_10550(GENERATE_SWAMP_HUT_KEY));
        maxValues.put(GENERATE_WOODLAND_MANSION_KEY, tag.method_10550(GENERATE_WOODLAND_MANSION_KEY));

        maxValues.put(GENERATE_ANCIENT_CITY_KEY, tag.method_10550(GENERATE_ANCIENT_CITY_KEY));
        maxValues.put(GENERATE_BASTION_REMNANT_KEY, tag.method_10550(GENERATE_BASTION_REMNANT_KEY));
        maxValues.put(GENERATE_MANSION_KEY, tag.method_10550(GENERATE_MANSION_KEY));
        maxValues.put(GENERATE_PILLAGER_OUTPOST_KEY, tag.method_10550(GENERATE_PILLAGER_OUTPOST_KEY));
        maxValues.put(GENERATE_TRAIL_RUINS_KEY, tag.method_10550(GENERATE_TRAIL_RUINS_KEY));
        maxValues.put(GENERATE_TRIAL_CHAMBERS_KEY, tag.method_10550(GENERATE_TRIAL_CHAMBERS_KEY));
        maxValues.put(GENERATE_VILLAGE_DESERT_KEY, tag.method_10550(GENERATE_VILLAGE_DESERT_KEY));
        maxValues.put(GENERATE_VILLAGE_PLAINS_KEY, tag.method_10550(GENERATE_VILLAGE_PLAINS_KEY));
        maxValues.put(GENERATE_VILLAGE_SAVANNA_KEY, tag.method_10550(GENERATE_VILLAGE_SAVANNA_KEY));
        maxValues.put(GENERATE_VILLAGE_SNOWY_KEY, tag.method_10550(GENERATE_VILLAGE_SNOWY_KEY));
        maxValues.put(GENERATE_VILLAGE_TAIGA_KEY, tag.method_10550(GENERATE_VILLAGE_TAIGA_KEY));

        // Load modded keys as well
        jigsawStructures.forEach((structResKey, structValues) -> maxValues.put(structResKey, tag.method_10550(structValues.key())));

        return new StructureCheckData(maxValues);
    }

    /**
     * Creates a fresh instance with every counter set to zero
     * @return A new instance of the SavedData class
     */
    public static StructureCheckData create() {
        // Uses the same keys as load, so checkMax and method_75 find every counter whichever
        // factory built the instance.
        HashMap<String, Integer> maxValues = new HashMap<>();
        maxValues.put(GENERATE_STRONGHOLD_KEY, 0);
        maxValues.put(GENERATE_RUINED_PORTAL_KEY, 0);
        maxValues.put(GENERATE_BURIED_TREASURE_KEY, 0);
        maxValues.put(GENERATE_DESERT_PYRAMID_KEY, 0);
        maxValues.put(GENERATE_END_CITY_KEY, 0);
        maxValues.put(GENERATE_FORTRESS_KEY, 0);
        maxValues.put(GENERATE_IGLOO_KEY, 0);
        maxValues.put(GENERATE_JUNGLE_TEMPLE_KEY, 0);
        maxValues.put(GENERATE_MINESHAFT_KEY, 0);
        maxValues.put(GENERATE_NETHER_FOSSIL_KEY, 0);
        maxValues.put(GENERATE_OCEAN_MONUMENT_KEY, 0);
        maxValues.put(GENERATE_OCEAN_RUIN_KEY, 0);
        maxValues.put(GENERATE_SHIPWRECK_KEY, 0);
        maxValues.put(GENERATE_SWAMP_HUT_KEY, 0);
        maxValues.put(GENERATE_WOODLAND_MANSION_KEY, 0);

        maxValues.put(GENERATE_ANCIENT_CITY_KEY, 0);
        maxValues.put(GENERATE_BASTION_REMNANT_KEY, 0);
        maxValues.put(GENERATE_MANSION_KEY, 0);
        maxValues.put(GENERATE_PILLAGER_OUTPOST_KEY, 0);
        maxValues.put(GENERATE_TRAIL_RUINS_KEY, 0);
        maxValues.put(GENERATE_TRIAL_CHAMBERS_KEY, 0);
        maxValues.put(GENERATE_VILLAGE_DESERT_KEY, 0);
        maxValues.put(GENERATE_VILLAGE_PLAINS_KEY, 0);
        maxValues.put(GENERATE_VILLAGE_SAVANNA_KEY, 0);
        maxValues.put(GENERATE_VILLAGE_SNOWY_KEY, 0);
        maxValues.put(GENERATE_VILLAGE_TAIGA_KEY, 0);

        // Register Modded keys as well
        jigsawStructures.forEach((structResKey, structValues) -> maxValues.put(structResKey, 0));

        return new StructureCheckData(maxValues);
    }

    /**
     * Checks a structure counter against its maximum and counts the structure if it may still spawn
     * @param key Key of the counter to check
     * @param max The maximum allowed count, -1 for unlimited
     * @param extraData Just adds some niceness to debugging
     * @return True if the structure should NOT be spawned
     */
    public boolean checkMax(String key, Integer max, String extraData) {
        // maxValuesData.get(key) is unboxed in the comparison below, so key must be one of the
        // entries that create or load put in the map.
        if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("checkMax key {}, value {}, max {}, extra: {}", key, maxValuesData.get(key), max, extraData);
        // A max of -1 means unlimited
        if (max == -1 || maxValuesData.get(key) < max) {
            maxValuesData.replace(key, maxValuesData.get(key) + 1);
            if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("checkMax INCREASE key {}, new value {}", key, maxValuesData.get(key));
            // method_80 is called only on this path, after the counter has changed; the cancel
            // path leaves the data untouched.
            this.method_80();
            return false;
        } else {
            if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("checkMax key {} CANCEL", key);
            return true; // Maximum structures reached! Cancel the structure.
        }
    }

    /**
     * Check if a jigsaw structure should be spawned
     * @param mod Jigsaw mod ID
     * @param structure Jigsaw structure ID
     * @return True if the structure should NOT be spawned
     * Entries come from the generateModdedStructure config as "mod:structure:max". For example:
     * "mod_id:structure:1" - the jigsaw structure mod_id:structure would only spawn once
     * "mod_id:structure:-1" - the jigsaw structure mod_id:structure would spawn unlimited
     * "mod_id:structure:0" - the jigsaw structure mod_id:structure would never spawn
     * "mod_id:structure" - ignored, as it does not say how many times to spawn
     */
    public boolean checkJigsawMax(String mod, String structure, String extraData) {
        // More generic entries are checked first, so if a generic wildcard is found, use it, otherwise look for more specific
        // Example: Checks out to find any structure from Terralith "jigsawStructures.get("terralith-*")"
        String wildcard = new StructureMax(mod, "*").key();
        // When the mod-* key exists it wins outright, and every structure of that mod draws on
        // that one counter.
        StructureMax match = jigsawStructures.get(wildcard);
        if (match != null) {
            return checkMax(wildcard, match.max, extraData);
        }

        // Example: Checks out partial entries such as "terralith-ize*", "terralith-is*"
        for (Map.Entry<String, StructureMax> entry : jigsawStructures.entrySet()) {
            // Keys are split on "-", so only the text between the first and second hyphen is
            // tested, and it must end in "*". HashMap iteration order is unspecified, so when two
            // partial entries match the same structure, which counter is charged is not fixed.
            String[] split = entry.getKey().split("-");
            StructureMax structValue = entry.getValue();
            if (split.length > 1 && split[0].equals(mod) && split[1].endsWith("*")) {
                // Example: config terralith:ice*:3 gives key terralith-ice*. For structure
                // ice_spire, matchable is "ice", the prefix test passes, and checkMax runs on
                // terralith-ice* with limit 3.
                String matchable = split[1].substring(0, split[1].indexOf("*")); // Sanitize input as input would be like "mod_id-structure*".
                if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("Matching partial for mod {}, structure {}, partial {}", split[0], structure, matchable);
                if (structure.startsWith(matchable)) {
                    if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("Check Max on mod {}, structure {}, partial {}", split[0], structure, matchable);
                    return checkMax(structValue.key(), structValue.max, extraData);
                }
            }
        }

        // If no wildcard, check for just structure
        // Example: Checks out to find all terralith structures which use the resource location of "version/ice"
        String jigsawStructKey = new StructureMax(mod, structure).key();
        // Exact lookup on mod-structure; for example, mod terralith and structure version/ice look
        // up terralith-version/ice.
        match = jigsawStructures.get(jigsawStructKey);
        if (match != null) {
            return checkMax(jigsawStructKey, match.max, extraData);
        }

        // No entry matched, so structures absent from the config are never limited and no counter
        // changes.
        return false;
    }

    @NotNull
    @Override
    public class_2487 method_75(class_2487 compoundTag, class_7225.@NotNull class_7874 provider) {
        compoundTag.method_10569(GENERATE_STRONGHOLD_KEY, maxValuesData.get(GENERATE_STRONGHOLD_KEY));
        compoundTag.method_10569(GENERATE_RUINED_PORTAL_KEY, maxValuesData.get(GENERATE_RUINED_PORTAL_KEY));
        compoundTag.method_10569(GENERATE_BURIED_TREASURE_KEY, maxValuesData.get(GENERATE_BURIED_TREASURE_KEY));
        compoundTag.method_10569(GENERATE_DESERT_PYRAMID_KEY, maxValuesData.get(GENERATE_DESERT_PYRAMID_KEY));
        compoundTag.method_10569(GENERATE_END_CITY_KEY, maxValuesData.get(GENERATE_END_CITY_KEY));
        compoundTag.method_10569(GENERATE_FORTRESS_KEY, maxValuesData.get(GENERATE_FORTRESS_KEY));
        compoundTag.method_10569(GENERATE_IGLOO_KEY, maxValuesData.get(GENERATE_IGLOO_KEY));
        compoundTag.method_10569(GENERATE_JUNGLE_TEMPLE_KEY, maxValuesData.get(GENERATE_JUNGLE_TEMPLE_KEY));
        compoundTag.method_10569(GENERATE_MINESHAFT_KEY, maxValuesData.get(GENERATE_MINESHAFT_KEY));
        compoundTag.method_10569(GENERATE_NETHER_FOSSIL_KEY, maxValuesData.get(GENERATE_NETHER_FOSSIL_KEY));
        compoundTag.method_10569(GENERATE_OCEAN_MONUMENT_KEY, maxValuesData.get(GENERATE_OCEAN_MONUMENT_KEY));
        compoundTag.method_10569(GENERATE_OCEAN_RUIN_KEY, maxValuesData.get(GENERATE_OCEAN_RUIN_KEY));
        compoundTag.method_10569(GENERATE_SHIPWRECK_KEY, maxValuesData.get(GENERATE_SHIPWRECK_KEY));
        compoundTag.method_10569(GENERATE_SWAMP_HUT_KEY, maxValuesData.get(GENERATE_SWAMP_HUT_KEY));
        compoundTag.method_10569(GENERATE_WOODLAND_MANSION_KEY, maxValuesData.get(GENERATE_WOODLAND_MANSION_KEY));

        compoundTag.method_10569(GENERATE_ANCIENT_CITY_KEY, maxValuesData.get(GENERATE_ANCIENT_CITY_KEY));
        compoundTag.method_10569(GENERATE_BASTION_REMNANT_KEY, maxValuesData.get(GENERATE_BASTION_REMNANT_KEY));
        compoundTag.method_10569(GENERATE_MANSION_KEY, maxValuesData.get(GENERATE_MANSION_KEY));
        compoundTag.method_10569(GENERATE_PILLAGER_OUTPOST_KEY, maxValuesData.get(GENERATE_PILLAGER_OUTPOST_KEY));
        compoundTag.method_10569(GENERATE_TRAIL_RUINS_KEY, maxValuesData.get(GENERATE_TRAIL_RUINS_KEY));
        compoundTag.method_10569(GENERATE_TRIAL_CHAMBERS_KEY, maxValuesData.get(GENERATE_TRIAL_CHAMBERS_KEY));
        compoundTag.method_10569(GENERATE_VILLAGE_DESERT_KEY, maxValuesData.get(GENERATE_VILLAGE_DESERT_KEY));
        compoundTag.method_10569(GENERATE_VILLAGE_PLAINS_KEY, maxValuesData.get(GENERATE_VILLAGE_PLAINS_KEY));
        compoundTag.method_10569(GENERATE_VILLAGE_SAVANNA_KEY, maxValuesData.get(GENERATE_VILLAGE_SAVANNA_KEY));
        compoundTag.method_10569(GENERATE_VILLAGE_SNOWY_KEY, maxValuesData.get(GENERATE_VILLAGE_SNOWY_KEY));
        compoundTag.method_10569(GENERATE_VILLAGE_TAIGA_KEY, maxValuesData.get(GENERATE_VILLAGE_TAIGA_KEY));

        // Save Modded keys as well
        jigsawStructures.forEach((structResKey, structValues) -> {
            if (Services.PLATFORM.config().logDebug()) Constants.LOG.info("Save {} with {}", structResKey, structValues);
            compoundTag.method_10569(structResKey, maxValuesData.get(structResKey));
        });

        return compoundTag;
    }

    /**
     * Pairs a mod id and a structure id with a limit. key() joins them with a hyphen, so a hyphen
     * inside either part shifts how checkJigsawMax splits the key.
     */
    public static class StructureMax {
        public String mod;
        public String structure;
        public Integer max;

        StructureMax(String mod, String structure, Integer max) {
            this.mod = mod;
            this.structure = structure;
            this.max = max;
        }

        /**
         * Used only to build lookup keys in checkJigsawMax, so its max of 0 is never read.
         */
        StructureMax(String mod, String structure) {
            this.mod = mod;
            this.structure = structure;
            this.max = 0;
        }

        String key() {
            return this.mod + "-" + this.structure;
        }
    }
}
