// Stand-in for Minecraft's StructureManager (class_5138): the structure starts kept in a level, by chunk.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_5138 {
    private final Map<class_1923, List<class_3449>> starts = new HashMap<>();

    /** startsForStructure */
    public List<class_3449> method_41035(class_1923 chunkPos, Predicate<class_3195> filter) {
        return starts.getOrDefault(chunkPos, List.of()).stream().filter(start -> filter.test(start.method_16656())).toList();
    }

    public void addStart(class_3449 start) {
        starts.computeIfAbsent(start.chunkPos(), chunk -> new ArrayList<>()).add(start);
    }
}
