/*
 * Dedicated-server entry point that registers nothing and only logs that it loaded; the shared
 * initializer does all the real server setup.
 */
package alvatia.coordsmod.coordinatemod;

import net.fabricmc.api.DedicatedServerModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoordinateDisplayServer implements DedicatedServerModInitializer {

    /**
     * Uses the shared mod id as the logger name, so these lines match the common initializer's log
     * output.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CoordinateDisplay.MOD_ID);

    @Override
    public void onInitializeServer() {
        // No server-only registration needed.
        LOGGER.info("Server entrypoint loaded for {} (no extra registration).", CoordinateDisplay.MOD_ID);
    }
}
