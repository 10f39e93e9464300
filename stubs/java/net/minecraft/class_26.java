// Stand-in for Minecraft's DimensionDataStorage (class_26): saved data in <name>.dat files of a folder.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> cache = new HashMap<>();
    private final Path folder;
    private final class_7225.class_7874 provider;

    public class_26(Path folder, class_7225.class_7874 provider) {
        this.folder = folder;
        this.provider = provider;
    }

    /** computeIfAbsent: the data already loaded, else read from its file, else made new */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(name + ".dat");
            if (Files.notExists(file)) {
                return factory.constructor().get();
            }
            try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
                return factory.deserializer().apply(class_2487.read(in), provider);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every dirty data to its file. */
    public void save() throws IOException {
        for (Map.Entry<String, class_18> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                Files.createDirectories(folder);
                try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(folder.resolve(entry.getKey() + ".dat")))) {
                    // The file holds the tag alone, not the gzip-compressed NBT with a data
                    // version that Minecraft writes.
                    entry.getValue().method_75(new class_2487(), provider).write(out);
                }
                entry.getValue().setClean();
            }
        }
    }
}
