// Stand-in for Minecraft's MinecraftServer: one overworld, its saved data under <world>/data.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final class_5455 registryAccess = new class_5455();
    private final class_3218 overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new class_3218(this, worldFolder.resolve("data"));
    }

    /** getLevel: the overworld is the only level */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return key.equals(class_1937.field_25179) ? overworld : null;
    }

    public class_5455 registryAccess() {
        return registryAccess;
    }

    public void save() throws IOException {
        overworld.method_17983().save();
    }
}
