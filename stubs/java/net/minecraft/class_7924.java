// Stand-in for Minecraft's Registries (class_7924): registry keys.
package net.minecraft;

public class class_7924 {
    /** STRUCTURE */
    public static final class_5321<class_2378<class_3195>> field_41246 = new class_5321<>(class_2960.parse("worldgen/structure"));
}
