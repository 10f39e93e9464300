// Stand-in for Minecraft's Blocks (class_2246): any id is a block; minecraft:fire is the fire block.
package net.minecraft;

public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = byId("minecraft:air");

    /** The block registered under id, made the first time it is asked for. */
    public static class_2248 byId(String id) {
        return class_7923.field_41175.computeIfAbsent(class_2960.parse(id), key -> key.toString().equals("minecraft:fire") ? new class_2358() : new class_2248());
    }
}
