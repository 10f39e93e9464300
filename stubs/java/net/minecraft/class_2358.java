// Stand-in for Minecraft's FireBlock (class_2358): fire placed beside obsidian lights a nether portal; other fire goes
// out where it cannot stay and has its tick scheduled.
package net.minecraft;

import java.util.List;

public class class_2358 extends class_2248 {
    public void onPlace(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        class_2248 obsidian = class_2246.byId("minecraft:obsidian");
        for (class_2338 side : List.of(pos.method_10074(), pos.method_10084(), pos.method_10095(), pos.method_10072(), pos.method_10078(), pos.method_10067())) {
            if (level.method_8320(side).method_26204() == obsidian) {
                level.setBlock(pos, class_2246.byId("minecraft:nether_portal").method_9564());
                return;
            }
        }
        if (!state.method_26184(level, pos)) {
            level.method_8650(pos, false);
        }
        level.method_39279(pos, this, getFireTickDelay(level.field_9229));
    }

    /** One to two seconds in ticks. */
    private static int getFireTickDelay(class_5819 random) {
        return 20 + random.method_43048(20);
    }
}
