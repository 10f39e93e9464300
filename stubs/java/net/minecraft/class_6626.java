// Stand-in for Minecraft's StructurePiecesBuilder (class_6626): pieces are their bounding boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6626 {
    private final List<class_3341> pieces = new ArrayList<>();

    public void addPiece(class_3341 piece) {
        pieces.add(piece);
    }

    /** build */
    public class_6624 method_38714() {
        return new class_6624(List.copyOf(pieces));
    }
}
