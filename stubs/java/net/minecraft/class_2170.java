// Stand-in for Minecraft's Commands (class_2170).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** CommandSelection: which kind of server commands are registered for */
    public enum class_5364 {
        DEDICATED
    }
}
