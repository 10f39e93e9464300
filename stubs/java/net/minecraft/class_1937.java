// Stand-in for Minecraft's Level (class_1937): the blocks set in it; every other position is air.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.parse("overworld"));
    /** random */
    public final class_5819 field_9229 = new class_5819();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Sets the block; a fire block then runs onPlace with the state it replaced. */
    public void setBlock(class_2338 pos, class_2680 state) {
        class_2680 oldState = method_8320(pos);
        blocks.put(pos, state);
        if (state.method_26204() instanceof class_2358 fire) {
            fire.onPlace(state, this, pos, oldState, false);
        }
    }

    /** removeBlock: the position turns to air. */
    public boolean method_8650(class_2338 pos, boolean isMoving) {
        return blocks.remove(pos) != null;
    }

    /** scheduleTick: the stand-in runs no block ticks, so nothing is kept. */
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }
}
