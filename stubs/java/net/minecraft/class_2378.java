// Stand-in for Minecraft's Registry (class_2378): values under their ids.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** getKey: the id of a registered value, else null */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** The value under id, registered from factory the first time it is asked for. */
    public T computeIfAbsent(class_2960 id, Function<class_2960, T> factory) {
        return byId.computeIfAbsent(id, key -> {
            T value = factory.apply(key);
            ids.put(value, key);
            return value;
        });
    }
}
