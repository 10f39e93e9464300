// Stand-in for Minecraft's PiecesContainer (class_6624): the pieces of a structure start.
package net.minecraft;

import java.util.List;

public record class_6624(List<class_3341> pieces) {
    /** isEmpty */
    public boolean method_38708() {
        return pieces.isEmpty();
    }
}
