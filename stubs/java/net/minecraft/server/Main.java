// Stand-in for Minecraft's dedicated server start (net.minecraft.server.Main): starts the mods, makes the server
// with its overworld in ./world and one player, runs console lines from standard input until stop or end of
// input, then saves the world.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1966;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3449;
import net.minecraft.class_3485;
import net.minecraft.class_5455;
import net.minecraft.class_5539;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7151;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Main {
    public static void main(String[] args) throws IOException {
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            mod.onInitialize();
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new class_7157() {}, class_2170.class_5364.DEDICATED);
        }
        // The world folder is always ./world in this stub, while the real dedicated server takes
        // its folder name from level-name in server.properties.
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        class_3218 level = server.method_3847(class_1937.field_25179);
        // One player object exists from the start in this stub, with no connection, unlike the
        // real server, where players exist only after joining over the network.
        class_3222 player = new class_3222();
        System.out.println("Done! Type a command, or stop");

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "player" -> dispatcher.execute(line.trim().substring("player".length()), new class_2168(player.getPermissionLevel(), player, level));
                    case "op" -> player.setPermissionLevel(4);
                    case "deop" -> player.setPermissionLevel(0);
                    case "tp" -> player.teleport(position(words));
                    case "place" -> place(level, class_2960.parse(words[1]), new class_1923(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                    case "setblock" -> {
                        class_2338 pos = position(words);
                        level.setBlock(pos, class_2246.byId(words[4]).method_9564());
                        System.out.println(class_7923.field_41175.method_10221(level.method_8320(pos).method_26204()));
                    }
                    default -> dispatcher.execute(line, new class_2168(4, null, level));
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Unknown or incomplete command");
            }
        }
        server.save();
    }

    private static class_2338 position(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** World generation of a structure in a chunk; a generated start is kept in the level. */
    private static void place(class_3218 level, class_2960 id, class_1923 chunk) {
        class_5455 registries = level.getServer().registryAccess();
        class_3195 structure = registries.method_30530(class_7924.field_41246).computeIfAbsent(id, key -> new class_3195(class_7151.of(key)));
        // Generation uses seed 0 and freshly made generator, biome source and template objects in
        // this stub, while the real /place structure command uses the level's own generator and
        // seed.
        class_3449 start = structure.generate(new class_6880<>(structure), class_1937.field_25179, registries, new class_2794(), new class_1966(), new class_7138(), new class_3485(), 0L, chunk, 0, new class_5539(), biome -> true);
        String where = " in chunk " + chunk.x() + " " + chunk.z();
        if (start == class_3449.field_16713) {
            System.out.println(id + " did not generate" + where);
        } else {
            level.method_27056().addStart(start);
            System.out.println(id + " generated" + where);
        }
    }
}
