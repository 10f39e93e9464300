/*
 * Checks StructureCheckData on its own. The counter keys must survive load followed by method_75,
 * a fresh object must report zero, and checkMax must handle the limits -1 and 0.
 */
package com.cyvatra.structurecontrol.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.junit.jupiter.api.Test;

class StructureCheckDataTest {
    private static final class_7225.class_7874 PROVIDER = new class_7225.class_7874() {
    };

    /**
     * getFields lists public fields only, so only public static constants ending in _KEY are
     * counted toward the 26.
     */
    private static List<String> counterKeys() throws IllegalAccessException {
        List<String> keys = new ArrayList<>();
        for (Field field : StructureCheckData.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().endsWith("_KEY")) {
                keys.add((String) field.get(null));
            }
        }
        return keys;
    }

    @Test
    void everyCounterIsWrittenUnderTheKeyThatLoadReads() throws IllegalAccessException {
        List<String> keys = counterKeys();
        assertEquals(26, keys.size());
        class_2487 saved = new class_2487();
        // Values 1 to 26 are distinct and nonzero, so a counter saved under another key, or not
        // saved at all, shows as a mismatch.
        for (int i = 0; i < keys.size(); i++) {
            saved.method_10569(keys.get(i), i + 1);
        }

        class_2487 written = StructureCheckData.load(saved, PROVIDER).method_75(new class_2487(), PROVIDER);

        for (int i = 0; i < keys.size(); i++) {
            assertEquals(i + 1, written.method_10550(keys.get(i)), keys.get(i));
        }
        // A new object must give 0 for every key.
        class_2487 fresh = StructureCheckData.create().method_75(new class_2487(), PROVIDER);
        keys.forEach(key -> assertEquals(0, fresh.method_10550(key), key));
    }

    @Test
    void minusOneNeverStopsAndStillCountsWhileZeroAlwaysStopsAndCountsNothing() {
        StructureCheckData data = StructureCheckData.create();
        for (int i = 0; i < 3; i++) {
            // With -1, checkMax returns false every time yet counts to 3 and marks the data dirty.
            // With 0 it returns true at once, counts nothing and leaves the data clean.
            assertFalse(data.checkMax(StructureCheckData.GENERATE_MINESHAFT_KEY, -1, ""));
        }
        assertTrue(data.isDirty());
        assertEquals(3, data.method_75(new class_2487(), PROVIDER).method_10550(StructureCheckData.GENERATE_MINESHAFT_KEY));

        StructureCheckData stopped = StructureCheckData.create();
        assertTrue(stopped.checkMax(StructureCheckData.GENERATE_IGLOO_KEY, 0, ""));
        assertFalse(stopped.isDirty());
        assertEquals(0, stopped.method_75(new class_2487(), PROVIDER).method_10550(StructureCheckData.GENERATE_IGLOO_KEY));
    }
}
