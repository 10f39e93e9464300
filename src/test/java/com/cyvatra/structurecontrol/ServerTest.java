/*
 * Tests the mod end to end. Each run launches a separate JVM on the built classes plus the class
 * path listed in target/classpath.txt, waits for the startup line, may edit the settings file,
 * then types console commands and collects all output. Assertions look for expected texts in
 * order, so other log lines in between do not matter. Settings written before a run are read at
 * startup, while edits made in the hook arrive only through the reload command.
 */
package com.cyvatra.structurecontrol;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the server as the README does, in a fresh game folder, types console lines and reads what it prints.
 */
class ServerTest {
    /**
     * Each test gets a fresh empty folder, so no settings file or counters carry over between
     * tests, while runs within one test share it.
     */
    @TempDir
    Path gameDir;

    interface Edit {
        void run() throws IOException;
    }

    private String run(String... lines) throws Exception {
        return run(() -> { }, lines);
    }

    /** Starts the server; once it is up, makes the edit, then types the lines. Returns all that it printed. */
    private String run(Edit onceUp, String... lines) throws Exception {
        String classPath = Path.of("target/classes").toAbsolutePath() + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        // Runs the test JVM's own java. Errors are merged into the output so one reader sees every
        // line, and the game folder is the working directory, so config/ resolves inside it.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath, "net.fabricmc.loader.launch.ServerLauncher")
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        BufferedReader printed = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
        // Stops at the line starting with Done!. If output ends first, readLine gives null and the
        // edit and commands follow anyway.
        for (String line = printed.readLine(); line != null; line = printed.readLine()) {
            output.append(line).append('\n');
            if (line.startsWith("Done!")) {
                break;
            }
        }
        onceUp.run();
        // Sends all lines at once; closing the writer ends the server's input. The checks below
        // then require the server to exit by itself within 60 seconds with code 0, using the whole
        // output as the failure message.
        try (Writer console = server.outputWriter(UTF_8)) {
            console.write(String.join("\n", lines) + "\n");
        }
        printed.lines().forEach(line -> output.append(line).append('\n'));
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, server.exitValue(), output.toString());
        return output.toString();
    }

    /** Sets one option in the settings file, writing the file with that option alone when there is none. */
    private void setting(String name, String value) throws IOException {
        Path file = gameDir.resolve("config/structurecontrol.properties");
        Files.createDirectories(file.getParent());
        String text = Files.exists(file) ? Files.readString(file) : "";
        // (?m) makes ^ and $ match per line, so only a line starting with name= matches, not a
        // commented '#name='. The names used here are plain words and need no quoting in the
        // pattern.
        Matcher option = Pattern.compile("(?m)^" + name + "=.*$").matcher(text);
        // Changes only the first matching line. With no match the option is appended, so a missing
        // file becomes that one line and the mod takes defaults for the rest.
        Files.writeString(file, option.find() ? option.replaceFirst(name + "=" + value) : text + name + "=" + value + "\n");
    }

    private static void assertInOrder(String output, String... expected) {
        int from = 0;
        for (String text : expected) {
            int at = output.indexOf(text, from);
            assertTrue(at >= 0, "No \"" + text + "\" after position " + from + " in:\n" + output);
            from = at + text.length();
        }
    }

    @Test
    void versionLine() throws Exception {
        assertInOrder(run("structurecontrol ver"), "Structure Control, version 1.8.5 by");
    }

    @Test
    void reloadIsForOperatorsOnly() throws Exception {
        // The player's first reload comes before op and the last after deop, so 'Reload finished'
        // must sit between two refusals.
        assertInOrder(run("player structurecontrol admin reload", "op", "player structurecontrol admin reload", "deop", "player structurecontrol admin reload"),
                "Unknown or incomplete command", "Reload finished", "Unknown or incomplete command");
    }

    @Test
    void firstStartWritesEveryOptionWithItsCommentAndDefault() throws Exception {
        run();
        String file = Files.readString(gameDir.resolve("config/structurecontrol.properties"));
        assertInOrder(file, "General Options", "# Enable / Disables the ability to throw the eye of ender", "# Default: false\nthrowEyeOfEnder=false",
                "activateNetherPortalBlocks=minecraft:obsidian,securitycraft:reinforced_obsidian", "logDebug=false",
                "World Generation", "# Default: -1\ngenerateStronghold=-1", "# Default: 0\ngenerateRuinedPortal=0", "generateVillageTaiga=0",
                "# HINT: Use the /locate structure command", "generateModdedStructure=example_mod:structure:0,other_example_mod:*:0,example_mod:struct*:0");
        // Counts key lines only, not comments: 5 general plus 27 world generation options.
        assertEquals(32, Pattern.compile("(?m)^\\w+=").matcher(file).results().count());
    }

    @Test
    void reloadAppliesAnEditedValueAndKeepsTheOldOneWhenAValueIsMalformed() throws Exception {
        // Set after startup, so the limit of 1 takes effect only via reload: chunk 0 0 gets the
        // village and chunk 1 0 does not.
        assertInOrder(run(() -> setting("generateVillagePlains", "1"),
                        "structurecontrol admin reload", "place minecraft:village_plains 0 0", "place minecraft:village_plains 1 0"),
                "Reload finished", "minecraft:village_plains generated in chunk 0 0", "minecraft:village_plains did not generate in chunk 1 0");

        // The next run starts with 2 and one village already counted. abc makes the reload fail,
        // so 2 stays: chunk 2 0 gets the second village and chunk 3 0 is refused.
        setting("generateVillagePlains", "2");
        assertInOrder(run(() -> setting("generateVillagePlains", "abc"),
                        "structurecontrol admin reload", "place minecraft:village_plains 2 0", "place minecraft:village_plains 3 0"),
                "Reload failed", "minecraft:village_plains generated in chunk 2 0", "minecraft:village_plains did not generate in chunk 3 0");
    }

    @Test
    void findListsTheStructuresAtThePlayer() throws Exception {
        // Teleporting to x 16 puts the player in chunk 1 0 (16 / 16), away from the mineshaft in
        // chunk 0 0.
        assertInOrder(run("op", "player structurecontrol admin find", "place minecraft:mineshaft 0 0", "player structurecontrol admin find",
                        "tp 16 64 0", "player structurecontrol admin find"),
                "Couldn't find any structures here!", "minecraft:mineshaft generated in chunk 0 0", "We found the following:", "minecraft:mineshaft",
                "Couldn't find any structures here!");
    }

    @Test
    void limitsCountAcrossARestart() throws Exception {
        setting("generateVillagePlains", "1");
        setting("generateStronghold", "2");
        assertInOrder(run("place minecraft:village_plains 0 0", "place minecraft:village_plains 1 0",
                        "place minecraft:stronghold 0 1", "place minecraft:stronghold 1 1", "place minecraft:stronghold 2 1"),
                "village_plains generated", "village_plains did not generate", "stronghold generated", "stronghold generated", "stronghold did not generate");

        // After the restart two strongholds are already counted, so a limit of 3 allows one more.
        // Plains, still at 1 with one used, is refused at once.
        setting("generateStronghold", "3");
        assertInOrder(run("place minecraft:village_plains 2 0", "place minecraft:stronghold 3 1", "place minecraft:stronghold 4 1"),
                "village_plains did not generate", "stronghold generated", "stronghold did not generate");
    }

    @Test
    void moddedStructureEntries() throws Exception {
        // mod:* and other:pre* each share one count across the paths they match, and other:exact
        // has its own. The two-part broken:entry is reported, and other:unlisted is expected to
        // have no limit.
        setting("generateModdedStructure", "mod:*:1,other:pre*:1,other:exact:1,broken:entry");
        assertInOrder(run("place mod:a 0 0", "place mod:b 1 0", "place other:prefix_a 2 0", "place other:prefix_b 3 0",
                        "place other:exact 4 0", "place other:exact 5 0", "place other:unlisted 6 0", "place other:unlisted 7 0"),
                "Problem parsing \"broken:entry\"", "mod:a generated", "mod:b did not generate", "other:prefix_a generated", "other:prefix_b did not generate",
                "other:exact generated", "other:exact did not generate", "other:unlisted generated", "other:unlisted generated");
    }

    @Test
    void fireLightsAPortalBesideListedBlocksOnlyWhenAllowed() throws Exception {
        String[] fireBesideObsidian = {"setblock 0 64 0 minecraft:obsidian", "setblock 0 65 0 minecraft:fire"};
        // Under the defaults no portal appears here. The next two runs show that unlisting
        // obsidian, or setting activateNetherPortal to true, lets the same two commands make a
        // nether_portal.
        assertInOrder(run(fireBesideObsidian[0], fireBesideObsidian[1], "setblock 1 70 0 minecraft:obsidian", "setblock 0 70 0 minecraft:fire"),
                "minecraft:obsidian\nminecraft:fire\nminecraft:obsidian\nminecraft:air\n");
        assertInOrder(run(() -> setting("activateNetherPortalBlocks", "minecraft:stone"), "structurecontrol admin reload", fireBesideObsidian[0], fireBesideObsidian[1]),
                "Reload finished", "minecraft:obsidian\nminecraft:nether_portal\n");
        setting("activateNetherPortal", "true");
        setting("activateNetherPortalBlocks", "minecraft:obsidian");
        assertInOrder(run(fireBesideObsidian), "minecraft:obsidian\nminecraft:nether_portal\n");
    }
}
