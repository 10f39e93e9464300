package com.cyvatra.structurecontrol.platform.services;

public interface IPlatformHelper {

	String getPlatformName();

	boolean isModLoaded(String modId);

	boolean isDevelopmentEnvironment();

	/**
	 * Only two values are possible unless an implementer overrides this default.
	 */
	default String getEnvironmentName() {
		return isDevelopmentEnvironment() ? "development" : "production";
	}

	ISettings config();

	// Return true if the config reloaded else false
	boolean reload();

}
