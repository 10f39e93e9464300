package com.cyvatra.structurecontrol;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "structurecontrol";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
    /**
     * Block ids, as namespace:path, next to which fire may not light a nether portal.
     */
    public static final Set<String> NETHER_PORTAL_BLOCKS = new HashSet<>();

    /**
     * Replaces the portal blocks with those of a comma separated list such as activateNetherPortalBlocks.
     */
    public static void setNetherPortalBlocks(String blocks) {
        NETHER_PORTAL_BLOCKS.clear();
        for (String block : blocks.split(",")) {
            if (!block.isBlank()) {
                NETHER_PORTAL_BLOCKS.add(block.trim());
            }
        }
    }
}
