// Stand-in for Minecraft's CommandSourceStack (class_2168): who runs a command; replies go to the console.
package net.minecraft;

import java.util.function.Supplier;

/** method_44023 is the player, null for the console; method_9225 is the level. */
public record class_2168(int permissionLevel, class_3222 method_44023, class_3218 method_9225) {
    /** hasPermission */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }

    /** isPlayer */
    public boolean method_43737() {
        return method_44023 != null;
    }
}
