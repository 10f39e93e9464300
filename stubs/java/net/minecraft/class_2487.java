// Stand-in for Minecraft's CompoundTag (class_2487), ints only, written as name and value pairs.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class class_2487 {
    private final Map<String, Integer> ints = new TreeMap<>();

    /** getInt: 0 when absent */
    public int method_10550(String key) {
        return ints.getOrDefault(key, 0);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        ints.put(key, value);
    }

    /**
     * This layout is a count followed by name and int pairs, not Minecraft's NBT format.
     */
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(ints.size());
        for (Map.Entry<String, Integer> entry : ints.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeInt(entry.getValue());
        }
    }

    public static class_2487 read(DataInputStream in) throws IOException {
        class_2487 tag = new class_2487();
        for (int count = in.readInt(); count > 0; count--) {
            tag.method_10569(in.readUTF(), in.readInt());
        }
        return tag;
    }
}
