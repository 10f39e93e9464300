/*
 * Answers loader questions through FabricLoader and owns the current settings object. reload swaps
 * in a freshly read FabricSettings and only after that copies its portal block list into
 * Constants.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;
import com.cyvatra.structurecontrol.platform.services.ISettings;

import java.io.IOException;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {
    /**
     * An empty Properties gives every option its default. A failed reload returns false before
     * assigning, so the previous object stays in use: the defaults, or the last good read.
     */
    private FabricSettings settings = new FabricSettings(new Properties());

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public ISettings config() {
        return settings;
    }

    @Override
    public boolean reload() {
        try {
            settings = FabricSettings.read();
        } catch (IOException | IllegalArgumentException e) {
            Constants.LOG.error("Could not read {}: {}", FabricSettings.FILE, e.toString());
            return false;
        }
        Constants.setNetherPortalBlocks(settings.activateNetherPortalBlocks());
        return true;
    }
}
