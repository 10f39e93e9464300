// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** below */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    /** above */
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    /** north */
    public class_2338 method_10095() {
        return new class_2338(x, y, z - 1);
    }

    /** south */
    public class_2338 method_10072() {
        return new class_2338(x, y, z + 1);
    }

    /** east */
    public class_2338 method_10078() {
        return new class_2338(x + 1, y, z);
    }

    /** west */
    public class_2338 method_10067() {
        return new class_2338(x - 1, y, z);
    }

    /** getCenter */
    public class_243 method_46558() {
        return new class_243(x + 0.5, y + 0.5, z + 0.5);
    }
}
