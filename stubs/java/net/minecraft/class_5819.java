// Stand-in for Minecraft's RandomSource (class_5819).
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    /** nextInt */
    public int method_43048(int bound) {
        return nextInt(bound);
    }
}
