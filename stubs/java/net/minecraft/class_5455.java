// Stand-in for Minecraft's RegistryAccess (class_5455): the server's registries, here the structures'.
package net.minecraft;

import java.util.Map;
import java.util.Objects;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41246, new class_2378<class_3195>());

    /** registryOrThrow */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) Objects.requireNonNull(registries.get(key), "No registry " + key);
    }
}
