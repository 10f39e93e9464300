// Stand-in for Minecraft's BoundingBox (class_3341), corners included.
package net.minecraft;

public record class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    /** isInside */
    public boolean method_14662(class_2338 pos) {
        return pos.x() >= minX && pos.x() <= maxX && pos.y() >= minY && pos.y() <= maxY && pos.z() >= minZ && pos.z() <= maxZ;
    }

    /**
     * Returns a new box; Minecraft's widens this box in place.
     */
    public class_3341 encapsulate(class_3341 other) {
        return new class_3341(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.min(minZ, other.minZ),
                Math.max(maxX, other.maxX), Math.max(maxY, other.maxY), Math.max(maxZ, other.maxZ));
    }
}
