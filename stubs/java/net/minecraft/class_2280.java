// Stand-in for Minecraft's WorldCoordinates (class_2280), absolute ones only.
package net.minecraft;

public record class_2280(double x, double y, double z) {
    /** absolute */
    public static class_2280 method_35810(double x, double y, double z) {
        return new class_2280(x, y, z);
    }

    /** getBlockPos */
    public class_2338 method_9704(class_2168 source) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
