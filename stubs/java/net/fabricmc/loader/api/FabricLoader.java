// Stand-in for Fabric Loader's FabricLoader: the mods that the launcher found, and the game's folders.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Each mod id with the class names of its "main" entrypoints. */
    private final Map<String, List<String>> mods = new HashMap<>();
    private ClassLoader gameClassLoader = FabricLoader.class.getClassLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    /** config/ in the game folder, which is the working folder */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /** Called by the launcher for each mod it found. */
    public void addMod(String id, List<String> mainEntrypoints) {
        mods.put(id, mainEntrypoints);
    }

    /** Called by the launcher: the loader that defines game and mod classes. */
    public void setGameClassLoader(ClassLoader gameClassLoader) {
        this.gameClassLoader = gameClassLoader;
    }

    /** A new instance of each "main" entrypoint; no other key is known. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (List<String> classNames : key.equals("main") ? mods.values() : List.<List<String>>of()) {
            for (String className : classNames) {
                try {
                    entrypoints.add(type.cast(Class.forName(className, true, gameClassLoader).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return entrypoints;
    }
}
