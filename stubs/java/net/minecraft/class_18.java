// Stand-in for Minecraft's SavedData (class_18): data kept with a world, written when dirty.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** setDirty */
    public void method_80() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setClean() {
        dirty = false;
    }

    /** save */
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 provider);

    /** Factory: makes new data, or reads saved data */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
    }
}
