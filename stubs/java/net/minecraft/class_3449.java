// Stand-in for Minecraft's StructureStart (class_3449): a structure generated in a chunk, with its pieces.
package net.minecraft;

import java.util.List;

public record class_3449(class_3195 method_16656, class_1923 chunkPos, class_6624 pieces) {
    /** INVALID_START: nothing generated */
    public static final class_3449 field_16713 = new class_3449(null, null, new class_6624(List.of()));

    /** getBoundingBox: the box around all pieces */
    public class_3341 method_14969() {
        return pieces.pieces().stream().reduce(class_3341::encapsulate).orElseThrow();
    }
}
