/*
 * Registers the structurecontrol command tree with Brigadier and handles its three leaves: admin
 * find, admin reload and ver. Each executes lambda either sends a reply directly or hands off to a
 * private handler, then returns 1 as the command result. The find handler looks up structure
 * starts at the calling player's position and lists their registry names. The reload handler
 * reports whether Services.PLATFORM.reload() returned true.
 */
package com.cyvatra.structurecontrol.command;

import com.cyvatra.structurecontrol.platform.Services;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2280;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3449;
import net.minecraft.class_7924;

public class GenericCommand {
    /**
     * Nodes are chained with then. The requires call placed after the admin branch attaches to the
     * root node, while admin and reload each carry their own predicate with argument 4, so reload
     * is gated twice.
     */
    public static void register(CommandDispatcher<class_2168> commandDispatcher) {
        commandDispatcher.register(
                class_2170.method_9247("structurecontrol")
                        .then(class_2170.method_9247("admin").requires(commandSourceStack -> commandSourceStack.method_9259(4))
                                               .then(class_2170.method_9247("find").executes(context -> {
                                                   findStructures(context);
                                                   return 1;
                                               }))
                                               .then(class_2170.method_9247("reload").requires(commandSourceStack -> commandSourceStack.method_9259(4)).executes(context -> {
                                                   reload(context);
                                                   return 1;
                                               }))).requires(commandSourceStack -> commandSourceStack.method_9259(0))
                        .then(class_2170.method_9247("ver").executes(context -> {
                            context.getSource().method_9226(() -> class_2561.method_43470("§2Structure Control, version 1.8.5 by §9Quillmaker"), !context.getSource().method_43737());
                            return 1;
                        }))
        );
    }

    private static void reload(CommandContext<class_2168> context) {
        // The reply text is picked by the boolean from Services.PLATFORM.reload(). The second
        // argument to method_9226 is the negated method_43737 result of the source, the same
        // pattern every reply here uses.
        context.getSource().method_9226(() -> class_2561.method_43470(Services.PLATFORM.reload() ? "§aReload finished" : "§4Reload failed"), !context.getSource().method_43737());
    }

    private static void findStructures(CommandContext<class_2168> context) {
        // Nothing is sent when method_43737 is false, so past this point the second argument of
        // every reply below is always false.
        if (!context.getSource().method_43737()) {
            return;
        }

        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            return;
        }

        class_3218 level = context.getSource().method_9225();
        class_2338 pos = player.method_24515();
        // The player's position is rebuilt from its three coordinates through class_2280 and
        // resolved against the source. That resolved position drives both the chunk lookup and the
        // bounds test.
        class_2338 blockPos = class_2280.method_35810(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_9704(context.getSource());

        // All structure starts in the player's chunk, narrowed to those whose bounds contain the player
        List<class_3449> starts = level.method_27056().method_41035(new class_1923(blockPos), s -> true);
        // One entry is kept per matching start, so two starts of the same structure type list that
        // type twice.
        List<class_3195> structures = starts.stream().filter(s -> s.method_14969().method_14662(blockPos)).map(class_3449::method_16656).toList();
        if (structures.isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("§4Couldn't find any structures here!"), !context.getSource().method_43737());
            return;
        }

        StringBuilder sb = new StringBuilder("§aWe found the following:§e");
        for (class_3195 structure : structures) {
            // Each structure's key comes from the level registry through method_10221. A null key
            // skips the line, so if every lookup fails only the header text is sent.
            class_2960 name = level.method_30349().method_30530(class_7924.field_41246).method_10221(structure);
            if (name != null) {
                sb.append("\n ").append(name.method_12836()).append(":").append(name.method_12832());
            }
        }
        context.getSource().method_9226(() -> class_2561.method_43470(sb.toString()), !context.getSource().method_43737());
    }
}
