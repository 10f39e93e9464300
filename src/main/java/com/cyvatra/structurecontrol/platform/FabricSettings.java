/*
 * Keeps each option's value as read from the properties file in the config folder, typed by its
 * default. SECTIONS is the one list of options: read walks it to write a first file of titled
 * sections with comments and defaults, and the constructor walks it to parse each key by the type
 * of its default. Each getter casts its stored value back, so its return type must match its
 * option's default type. A malformed value throws from the constructor, so no partly filled object
 * is returned.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.services.ISettings;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings in config/structurecontrol.properties. A first start writes that file with every option under its
 * section title, after its comment and set to its default; a key missing from the file takes its default.
 */
public class FabricSettings implements ISettings {
    /**
     * Resolved once when the class loads; FabricPlatformHelper also names it in its error log.
     */
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(Constants.MOD_ID + ".properties");

    /**
     * The default's runtime class picks the parse: Boolean, Integer, or text for anything else.
     */
    private record Option(String name, String comment, Object defaultValue) {
    }

    /**
     * A LinkedHashMap, so the written file lists sections and options in the order they are put
     * here.
     */
    private static final Map<String, List<Option>> SECTIONS = new LinkedHashMap<>();

    static {
        // The getters cast four of these to Boolean and activateNetherPortalBlocks to String, so
        // each default must have that type. Each name is also the exact key its getter looks up.
        SECTIONS.put(GENERAL_OPTIONS_TITLE, List.of(
                new Option("throwEyeOfEnder", THROW_EYE_OF_ENDER_COMMENT, THROW_EYE_OF_ENDER_DEFAULT),
                new Option("useEyeOfEnder", USE_EYE_OF_ENDER_COMMENT, USE_EYE_OF_ENDER_DEFAULT),
                new Option("activateNetherPortal", ACTIVATE_NETHER_PORTAL_COMMENT, ACTIVATE_NETHER_PORTAL_DEFAULT),
                new Option("activateNetherPortalBlocks", ACTIVATE_NETHER_PORTAL_BLOCKS_COMMENT, ACTIVATE_NETHER_PORTAL_BLOCKS_DEFAULT),
                new Option("logDebug", LOG_DEBUG_COMMENT, LOG_DEBUG_DEFAULT)));
        // All but generateModdedStructure are read back as Integer; with the five above, this
        // makes 32 options.
        SECTIONS.put(WORLD_GENERATION_TITLE, List.of(
                new Option("generateStronghold", GENERATE_STRONGHOLD_COMMENT, GENERATE_STRONGHOLD_DEFAULT),
                new Option("generateRuinedPortal", GENERATE_RUINED_PORTAL_COMMENT, GENERATE_RUINED_PORTAL_DEFAULT),
                new Option("generateBuriedTreasure", GENERATE_BURIED_TREASURE_COMMENT, GENERATE_BURIED_TREASURE_DEFAULT),
                new Option("generateDesertPyramid", GENERATE_DESERT_PYRAMID_COMMENT, GENERATE_DESERT_PYRAMID_DEFAULT),
                new Option("generateEndCity", GENERATE_END_CITY_COMMENT, GENERATE_END_CITY_DEFAULT),
                new Option("generateFortress", GENERATE_FORTRESS_COMMENT, GENERATE_FORTRESS_DEFAULT),
                new Option("generateIgloo", GENERATE_IGLOO_COMMENT, GENERATE_IGLOO_DEFAULT),
                new Option("generateJungleTemple", GENERATE_JUNGLE_TEMPLE_COMMENT, GENERATE_JUNGLE_TEMPLE_DEFAULT),
                new Option("generateMineshaft", GENERATE_MINESHAFT_COMMENT, GENERATE_MINESHAFT_DEFAULT),
                new Option("generateNetherFossil", GENERATE_NETHER_FOSSIL_COMMENT, GENERATE_NETHER_FOSSIL_DEFAULT),
                new Option("generateOceanMonument", GENERATE_OCEAN_MONUMENT_COMMENT, GENERATE_OCEAN_MONUMENT_DEFAULT),
                new Option("generateOceanRuin", GENERATE_OCEAN_RUIN_COMMENT, GENERATE_OCEAN_RUIN_DEFAULT),
                new Option("generateShipwreck", GENERATE_SHIPWRECK_COMMENT, GENERATE_SHIPWRECK_DEFAULT),
                new Option("generateSwampHut", GENERATE_SWAMP_HUT_COMMENT, GENERATE_SWAMP_HUT_DEFAULT),
                new Option("generateWoodlandMansion", GENERATE_WOODLAND_MANSION_COMMENT, GENERATE_WOODLAND_MANSION_DEFAULT),
                new Option("generateAncientCity", GENERATE_ANCIENT_CITY_COMMENT, GENERATE_ANCIENT_CITY_DEFAULT),
                new Option("generateBastionRemnant", GENERATE_BASTION_REMNANT_COMMENT, GENERATE_BASTION_REMNANT_DEFAULT),
                new Option("generateMansion", GENERATE_MANSION_COMMENT, GENERATE_MANSION_DEFAULT),
                new Option("generatePillagerOutpost", GENERATE_PILLAGER_OUTPOST_COMMENT, GENERATE_PILLAGER_OUTPOST_DEFAULT),
                new Option("generateTrailRuins", GENERATE_TRAIL_RUINS_COMMENT, GENERATE_TRAIL_RUINS_DEFAULT),
                new Option("generateTrialChambers", GENERATE_TRIAL_CHAMBERS_COMMENT, GENERATE_TRIAL_CHAMBERS_DEFAULT),
                new Option("generateVillageDesert", GENERATE_VILLAGE_DESERT_COMMENT, GENERATE_VILLAGE_DESERT_DEFAULT),
                new Option("generateVillagePlains", GENERATE_VILLAGE_PLAINS_COMMENT, GENERATE_VILLAGE_PLAINS_DEFAULT),
                new Option("generateVillageSavanna", GENERATE_VILLAGE_SAVANNA_COMMENT, GENERATE_VILLAGE_SAVANNA_DEFAULT),
                new Option("generateVillageSnowy", GENERATE_VILLAGE_SNOWY_COMMENT, GENERATE_VILLAGE_SNOWY_DEFAULT),
                new Option("generateVillageTaiga", GENERATE_VILLAGE_TAIGA_COMMENT, GENERATE_VILLAGE_TAIGA_DEFAULT),
                new Option("generateModdedStructure", GENERATE_MODDED_STRUCTURE_COMMENT, GENERATE_MODDED_STRUCTURE_DEFAULT)));
    }

    /**
     * The constructor fills it with all 32 keys and nothing changes it afterwards, so a getter
     * never finds its key missing.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * @throws IllegalArgumentException when a value is not of its option's type
     */
    FabricSettings(Properties properties) {
        for (List<Option> options : SECTIONS.values()) {
            for (Option option : options) {
                String text = properties.getProperty(option.name());
                // A missing key takes the default. A present value is trimmed first because
                // Properties keeps trailing spaces, so 'logDebug=true ' still parses. Keys in the
                // file that match no option are ignored.
                values.put(option.name(), text == null ? option.defaultValue() : parse(option, text.trim()));
            }
        }
    }

    /**
     * Boolean options take only the exact words true and false, so True or yes throw, where
     * Boolean.valueOf alone would give false. An empty value throws for Boolean and Integer
     * options but stays an empty String otherwise.
     */
    private static Object parse(Option option, String text) {
        if (option.defaultValue() instanceof Boolean) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException(option.name() + " must be true or false, not " + text);
            }
            return Boolean.valueOf(text);
        }
        if (option.defaultValue() instanceof Integer) {
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                // NumberFormatException is already an IllegalArgumentException; wrapping it puts
                // the option name into the message that reload logs, e.g. 'generateStronghold must
                // be a whole number, not 1.5'.
                throw new IllegalArgumentException(option.name() + " must be a whole number, not " + text);
            }
        }
        return text;
    }

    /**
     * Reads the settings file, writing it with every default first when there is none.
     */
    static FabricSettings read() throws IOException {
        // Only a missing file is written. An existing one is never rewritten, so options it lacks
        // keep their defaults in memory only.
        if (Files.notExists(FILE)) {
            StringBuilder text = new StringBuilder();
            SECTIONS.forEach((title, options) -> {
                // Titles and comments start with #, which Properties.load skips, so they never
                // become keys.
                text.append("# ===== ").append(title).append(" =====\n\n");
                for (Option option : options) {
                    for (String line : option.comment().split("\n")) {
                        // Empty or indented comment lines get a bare #, others '# ', e.g.
                        // 'Default: false' becomes '# Default: false' and '  x' becomes '#  x'.
                        text.append(line.isEmpty() || line.startsWith(" ") ? "#" : "# ").append(line).append('\n');
                    }
                    // The written value is the default's toString, e.g. Integer -1 writes -1 and
                    // Boolean false writes false, which parse reads back unchanged.
                    text.append(option.name()).append('=').append(option.defaultValue()).append("\n\n");
                }
            });
            // createDirectories also succeeds when the config folder already exists.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, text);
        }
        Properties properties = new Properties();
        // writeString and newBufferedReader both use UTF-8, and loading from a Reader keeps
        // Properties from decoding as ISO-8859-1, so text reads back as written. The reader is
        // closed before parsing starts.
        try (Reader reader = Files.newBufferedReader(FILE)) {
            properties.load(reader);
        }
        // Besides the declared IOException, this can throw IllegalArgumentException for a
        // malformed value.
        return new FabricSettings(properties);
    }

    @Override
    public boolean throwEyeOfEnder() {
        // Unboxes the Boolean the constructor stored; a non-Boolean default for this option would
        // throw ClassCastException here.
        return (Boolean) values.get("throwEyeOfEnder");
    }

    @Override
    public boolean useEyeOfEnder() {
        return (Boolean) values.get("useEyeOfEnder");
    }

    @Override
    public boolean activateNetherPortal() {
        return (Boolean) values.get("activateNetherPortal");
    }

    @Override
    public String activateNetherPortalBlocks() {
        // Returns the raw comma separated text; Constants.setNetherPortalBlocks does the splitting
        // and trimming.
        return (String) values.get("activateNetherPortalBlocks");
    }

    @Override
    public boolean logDebug() {
        return (Boolean) values.get("logDebug");
    }

    @Override
    public int generateStronghold() {
        // Integer getters only unbox; -1, 0 and any other int pass through, as this class checks
        // no range.
        return (Integer) values.get("generateStronghold");
    }

    @Override
    public int generateRuinedPortal() {
        return (Integer) values.get("generateRuinedPortal");
    }

    @Override
    public int generateBuriedTreasure() {
        return (Integer) values.get("generateBuriedTreasure");
    }

    @Override
    public int generateDesertPyramid() {
        return (Integer) values.get("generateDesertPyramid");
    }

    @Override
    public int generateEndCity() {
        return (Integer) values.get("generateEndCity");
    }

    @Override
    public int generateFortress() {
        return (Integer) values.get("generateFortress");
    }

    @Override
    public int generateIgloo() {
        return (Integer) values.get("generateIgloo");
    }

    @Override
    public int generateJungleTemple() {
        return (Integer) values.get("generateJungleTemple");
    }

    @Override
    public int generateMineshaft() {
        return (Integer) values.get("generateMineshaft");
    }

    @Override
    public int generateNetherFossil() {
        return (Integer) values.get("generateNetherFossil");
    }

    @Override
    public int generateOceanMonument() {
        return (Integer) values.get("generateOceanMonument");
    }

    @Override
    public int generateOceanRuin() {
        return (Integer) values.get("generateOceanRuin");
    }

    @Override
    public int generateShipwreck() {
        return (Integer) values.get("generateShipwreck");
    }

    @Override
    public int generateSwampHut() {
        return (Integer) values.get("generateSwampHut");
    }

    @Override
    public int generateWoodlandMansion() {
        return (Integer) values.get("generateWoodlandMansion");
    }

    @Override
    public int generateAncientCity() {
        return (Integer) values.get("generateAncientCity");
    }

    @Override
    public int generateBastionRemnant() {
        return (Integer) values.get("generateBastionRemnant");
    }

    @Override
    public int generateMansion() {
        return (Integer) values.get("generateMansion");
    }

    @Override
    public int generatePillagerOutpost() {
        return (Integer) values.get("generatePillagerOutpost");
    }

    @Override
    public int generateTrailRuins() {
        return (Integer) values.get("generateTrailRuins");
    }

    @Override
    public int generateTrialChambers() {
        return (Integer) values.get("generateTrialChambers");
    }

    @Override
    public int generateVillageDesert() {
        return (Integer) values.get("generateVillageDesert");
    }

    @Override
    public int generateVillagePlains() {
        return (Integer) values.get("generateVillagePlains");
    }

    @Override
    public int generateVillageSavanna() {
        return (Integer) values.get("generateVillageSavanna");
    }

    @Override
    public int generateVillageSnowy() {
        return (Integer) values.get("generateVillageSnowy");
    }

    @Override
    public int generateVillageTaiga() {
        return (Integer) values.get("generateVillageTaiga");
    }

    @Override
    public String generateModdedStructure() {
        // Returns raw text; this class does not split or check the entries.
        return (String) values.get("generateModdedStructure");
    }
}
