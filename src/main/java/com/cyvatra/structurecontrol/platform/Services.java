/*
 * Loads the platform helper once via ServiceLoader and uses the first one registered; with none,
 * class setup fails with IllegalStateException.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public class Services {
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class, Services.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + IPlatformHelper.class.getName() + " is registered"));
}
