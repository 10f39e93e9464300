// Stand-in for Fabric Loader's server launch: reads every fabric.mod.json on the class path, boots Mixin with
// the mods' mixin configs, and starts the game (net.minecraft.server.Main) in a class loader that passes the
// game's and the mods' classes through the mixin transformer. A mixin that cannot be applied stops the start.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class ServerLauncher {
    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        // Mods are found only as fabric.mod.json resources on the class path; Fabric Loader also
        // loads mods from the mods folder and checks their dependencies.
        for (URL modJson : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                List<String> mainEntrypoints = new ArrayList<>();
                if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("main")) {
                    // Only main entrypoints given as plain strings are read; Fabric Loader also
                    // runs server entrypoints and accepts entries written as objects.
                    mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(entry -> mainEntrypoints.add(entry.getAsString()));
                }
                FabricLoader.getInstance().addMod(mod.get("id").getAsString(), mainEntrypoints);
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        // Each mixins entry must be a plain string here; Fabric Loader also
                        // accepts an object naming the config and its side.
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        LauncherMixinService service = (LauncherMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);

        GameClassLoader gameClassLoader = new GameClassLoader(service.createTransformer());
        service.setGameClassLoader(gameClassLoader);
        FabricLoader.getInstance().setGameClassLoader(gameClassLoader);
        Thread.currentThread().setContextClassLoader(gameClassLoader);
        Class<?> game = Class.forName("net.minecraft.server.Main", false, gameClassLoader);
        MixinEnvironment.getCurrentEnvironment().audit();
        game.getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Defines the game's and the mods' classes from the class path, each after the mixin transformer. */
    private static final class GameClassLoader extends ClassLoader {
        private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader."};
        private final IMixinTransformer transformer;

        GameClassLoader(IMixinTransformer transformer) {
            super("game", ClassLoader.getSystemClassLoader());
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try {
                        bytes = LauncherMixinService.classBytes(name);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    if (bytes == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = transformer.transformClassBytes(name, name, bytes);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) {
                    resolveClass(loaded);
                }
                return loaded;
            }
        }
    }
}
