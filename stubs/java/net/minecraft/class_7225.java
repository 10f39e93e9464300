// Stand-in for Minecraft's HolderLookup (class_7225).
package net.minecraft;

public interface class_7225 {
    /** Provider: what saved data is read and written with */
    interface class_7874 {
    }
}
