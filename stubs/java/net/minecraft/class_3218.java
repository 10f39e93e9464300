// Stand-in for Minecraft's ServerLevel (class_3218).
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer field_13959;
    /**
     * Starts come only from addStart here, whereas Minecraft's StructureManager reads them from
     * the level's chunks.
     */
    private final class_5138 structureManager = new class_5138();
    private final class_26 dataStorage;

    public class_3218(MinecraftServer server, Path dataFolder) {
        field_13959 = server;
        dataStorage = new class_26(dataFolder, server.registryAccess());
    }

    public MinecraftServer getServer() {
        return field_13959;
    }

    /** structureManager */
    public class_5138 method_27056() {
        return structureManager;
    }

    /** registryAccess */
    public class_5455 method_30349() {
        return field_13959.registryAccess();
    }

    /** getDataStorage */
    public class_26 method_17983() {
        return dataStorage;
    }
}
