// Stand-in for Minecraft's ChunkPos (class_1923): a 16 by 16 column of blocks.
package net.minecraft;

public record class_1923(int x, int z) {
    public class_1923(class_2338 pos) {
        this(pos.x() >> 4, pos.z() >> 4);
    }

    /** getWorldPosition: the chunk's lowest corner at y 0 */
    public class_2338 method_8323() {
        return new class_2338(x << 4, 0, z << 4);
    }
}
