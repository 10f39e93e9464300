/*
 * At mod start, reads the settings file through the platform helper and logs when that fails, then
 * hooks command registration so /structurecontrol is added to the server's dispatcher.
 */
package com.cyvatra.structurecontrol;

import com.cyvatra.structurecontrol.command.GenericCommand;
import com.cyvatra.structurecontrol.platform.Services;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * The mod's start on Fabric: loads the settings and registers /structurecontrol.
 */
public class StructureControl implements ModInitializer {
    @Override
    public void onInitialize() {
        if (!Services.PLATFORM.reload()) {
            Constants.LOG.error("Could not load the settings, the defaults are used");
        }
        // The registry access and environment arguments are not used.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> GenericCommand.register(dispatcher));
    }
}
