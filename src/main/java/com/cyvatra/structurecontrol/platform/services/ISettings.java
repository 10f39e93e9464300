/*
 * Declares the settings contract that platform code reads for this mod: two section titles, a help
 * text and a default value for each option, and one accessor per option. The options fall into two
 * groups. General switches control eye of ender use, nether portal activation and its frame block
 * list, and debug logging. Generation options hold an integer per vanilla structure plus a
 * free-form string for modded structures. Implementations return the live value through the
 * accessor, while the constants give the text and starting value that a config file would show.
 */
package com.cyvatra.structurecontrol.platform.services;

/**
 * Fields declared in an interface are implicitly public static final, so each constant here is a
 * fixed value shared by every implementation. The abstract methods are the only part an
 * implementation must supply.
 */
public interface ISettings {

    /**
     * Section heading for the general switches, the portal block list and the debug flag, which
     * run up to the World Generation heading.
     */
    String GENERAL_OPTIONS_TITLE = "General Options";
    /**
     * Each help text ends with its default written out after "Default:". Changing any *_DEFAULT
     * constant therefore means editing the matching *_COMMENT by hand to keep the two in step.
     */
    String THROW_EYE_OF_ENDER_COMMENT = "Enable / Disables the ability to throw the eye of ender to locate the stronghold structure\n\nDefault: false";
    boolean THROW_EYE_OF_ENDER_DEFAULT = false;
    String USE_EYE_OF_ENDER_COMMENT = "Enable / Disables the ability to use the eye of ender on the end portal frame blocks\n\nDefault: false";
    boolean USE_EYE_OF_ENDER_DEFAULT = false;
    String ACTIVATE_NETHER_PORTAL_COMMENT = "Enable / Disables the ability to activate the nether portal\n\nDefault: false";
    boolean ACTIVATE_NETHER_PORTAL_DEFAULT = false;
    /**
     * The list uses mod:block entries joined by commas, with no spaces in the default value.
     */
    String ACTIVATE_NETHER_PORTAL_BLOCKS_COMMENT = "Provide a comma separated list of blocks in the syntax of mod:block\n\nDefault: minecraft:obsidian,securitycraft:reinforced_obsidian";
    /**
     * Split on commas, this default yields two entries: minecraft:obsidian and
     * securitycraft:reinforced_obsidian.
     */
    String ACTIVATE_NETHER_PORTAL_BLOCKS_DEFAULT = "minecraft:obsidian,securitycraft:reinforced_obsidian";
    String LOG_DEBUG_COMMENT = "Enable / Disables logging debug messages\n\nDefault: false";
    boolean LOG_DEBUG_DEFAULT = false;

    /**
     * Section heading for the per-structure integer options and the modded structure list that
     * follows them.
     */
    String WORLD_GENERATION_TITLE = "World Generation";
    /**
     * Every generation help text describes the same three ranges: -1 leaves generation as it is, 0
     * turns the structure off, and 1 to 999999999 sets an upper bound. For example, a value of 3
     * asks for no more than three of that structure.
     */
    String GENERATE_STRONGHOLD_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1";
    int GENERATE_STRONGHOLD_DEFAULT = -1;
    String GENERATE_RUINED_PORTAL_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_RUINED_PORTAL_DEFAULT = 0;
    String GENERATE_BURIED_TREASURE_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_BURIED_TREASURE_DEFAULT = 0;
    String GENERATE_DESERT_PYRAMID_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_DESERT_PYRAMID_DEFAULT = 0;
    String GENERATE_END_CITY_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_END_CITY_DEFAULT = 0;
    String GENERATE_FORTRESS_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_FORTRESS_DEFAULT = 0;
    String GENERATE_IGLOO_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_IGLOO_DEFAULT = 0;
    String GENERATE_JUNGLE_TEMPLE_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_JUNGLE_TEMPLE_DEFAULT = 0;
    String GENERATE_MINESHAFT_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1";
    /**
     * Strongholds, mineshafts and shipwrecks default to -1, so they generate unchanged. Every other
     * structure listed here defaults to 0.
     */
    int GENERATE_MINESHAFT_DEFAULT = -1;
    String GENERATE_NETHER_FOSSIL_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_NETHER_FOSSIL_DEFAULT = 0;
    String GENERATE_OCEAN_MONUMENT_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_OCEAN_MONUMENT_DEFAULT = 0;
    String GENERATE_OCEAN_RUIN_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_OCEAN_RUIN_DEFAULT = 0;
    String GENERATE_SHIPWRECK_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1";
    int GENERATE_SHIPWRECK_DEFAULT = -1;
    String GENERATE_SWAMP_HUT_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_SWAMP_HUT_DEFAULT = 0;
    String GENERATE_WOODLAND_MANSION_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_WOODLAND_MANSION_DEFAULT = 0;
    String GENERATE_ANCIENT_CITY_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_ANCIENT_CITY_DEFAULT = 0;
    String GENERATE_BASTION_REMNANT_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_BASTION_REMNANT_DEFAULT = 0;
    String GENERATE_MANSION_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_MANSION_DEFAULT = 0;
    String GENERATE_PILLAGER_OUTPOST_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_PILLAGER_OUTPOST_DEFAULT = 0;
    String GENERATE_TRAIL_RUINS_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_TRAIL_RUINS_DEFAULT = 0;
    String GENERATE_TRIAL_CHAMBERS_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_TRIAL_CHAMBERS_DEFAULT = 0;
    String GENERATE_VILLAGE_DESERT_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_VILLAGE_DESERT_DEFAULT = 0;
    String GENERATE_VILLAGE_PLAINS_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_VILLAGE_PLAINS_DEFAULT = 0;
    String GENERATE_VILLAGE_SAVANNA_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_VILLAGE_SAVANNA_DEFAULT = 0;
    String GENERATE_VILLAGE_SNOWY_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_VILLAGE_SNOWY_DEFAULT = 0;
    String GENERATE_VILLAGE_TAIGA_COMMENT = " -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0";
    int GENERATE_VILLAGE_TAIGA_DEFAULT = 0;
    /**
     * The value is a comma separated list of mod:structure:value triples. The structure part may
     * be an exact name, a prefix ending in *, or * alone to cover every structure of that mod. The
     * value part uses the same -1, 0 and positive ranges as the vanilla options.
     */
    String GENERATE_MODDED_STRUCTURE_COMMENT = " Provide a comma separated list of modded structures in the syntax of mod:structure:value\n\n mod is the name of the mod\n structure is the full structure name, partial name ending with *, or only * for all structures in the mod\n value is one of the following:\n -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n HINT: Use the /locate structure command to determine the mod and structure names";
    /**
     * Read against the help text, the default has three entries, and each one disables generation.
     * The first targets a structure named structure in example_mod. The second targets every
     * structure of other_example_mod. The third targets example_mod structures whose names start
     * with struct.
     */
    String GENERATE_MODDED_STRUCTURE_DEFAULT = "example_mod:structure:0,other_example_mod:*:0,example_mod:struct*:0";

    /**
     * Each accessor returns the current value of the option whose constants share its name. The
     * interface gives no default bodies, so no accessor falls back to a *_DEFAULT constant on its
     * own.
     */
    boolean throwEyeOfEnder();

    boolean useEyeOfEnder();

    boolean activateNetherPortal();

    /**
     * Returns the whole block list as a single String, so splitting it into mod:block ids happens
     * wherever the value is used.
     */
    String activateNetherPortalBlocks();

    /**
     * Gates debug logging; its default, LOG_DEBUG_DEFAULT, is false.
     */
    boolean logDebug();

    /**
     * The int return type does not limit the value to -1 through 999999999, so callers see
     * whatever the implementation returns.
     */
    int generateStronghold();

    int generateRuinedPortal();

    int generateBuriedTreasure();

    int generateDesertPyramid();

    int generateEndCity();

    int generateFortress();

    int generateIgloo();

    int generateJungleTemple();

    /**
     * Mineshafts share the -1 default with strongholds and shipwrecks, so unlike most structures
     * here they keep normal generation unless configured otherwise.
     */
    int generateMineshaft();

    int generateNetherFossil();

    int generateOceanMonument();

    int generateOceanRuin();

    int generateShipwreck();

    int generateSwampHut();

    int generateWoodlandMansion();

    /**
     * Structure accessors from here to generateVillageTaiga follow the same contract as those
     * above: one int per structure, read with the -1, 0 and positive ranges.
     */
    int generateAncientCity();

    int generateBastionRemnant();

    int generateMansion();

    int generatePillagerOutpost();

    int generateTrailRuins();

    int generateTrialChambers();

    int generateVillageDesert();

    int generateVillagePlains();

    int generateVillageSavanna();

    int generateVillageSnowy();

    int generateVillageTaiga();

    /**
     * Returns the modded list as one unparsed string. A reader must split it on commas into
     * entries and then split each entry on colons; for example, other_example_mod:*:0 gives mod
     * other_example_mod, structure pattern *, and value 0.
     */
    String generateModdedStructure();

}
