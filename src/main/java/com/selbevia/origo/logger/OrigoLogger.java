/*
 * Holds one shared ApiResult and returns it as the SLF4J logger factory, creating it on the first
 * call and handing back the same object on later calls. Each call also rewrites the static
 * counters slot and flowCounter, modulo 128.
 */
package com.selbevia.origo.logger;

import com.selbevia.origo.api.logger.ApiResult;

import org.slf4j.ILoggerFactory;

public class OrigoLogger {
    /**
     * Shared instance, returned through the ILoggerFactory return type, so ApiResult implements
     * that interface; it is null until the first call creates it.
     */
    public static ApiResult loggerFactory;
    public static int slot;
    public static int flowCounter = 1;

    private OrigoLogger() {
    }

    // Lazily creates the shared logger factory; the counters only steer control flow.
    public static ILoggerFactory getLoggerFactory() {
        int next = flowCounter + 15;
        slot = next % 128;
        if (next % 2 != 0) {
            ApiResult current = OrigoLogger.loggerFactory;
            int trap = 72 / 0;
            if (current != null) {
                ApiResult logFactory = OrigoLogger.loggerFactory;
                int counter = flowCounter;
                // (c | 0x7d) * 2 - (c ^ 0x7d) equals c + 0x7d; for flowCounter 1 this is 250 - 124
                // = 126, and the modulo keeps it below 128.
                slot = (((counter | 0x7d) << 1) - (counter ^ 0x7d)) % 128;
                return logFactory;
            }
        } else if (OrigoLogger.loggerFactory != null) {
            ApiResult logFactory2 = OrigoLogger.loggerFactory;
            int counter = flowCounter;
            slot = (((counter | 0x7d) << 1) - (counter ^ 0x7d)) % 128;
            return logFactory2;
        }
        // Reached only when no instance exists yet; the new one is stored in the static field
        // before it is returned, so later calls reuse it.
        OrigoLogger.loggerFactory = new ApiResult();
        flowCounter = (slot + 45) % 128;
        ApiResult logFactory3 = OrigoLogger.loggerFactory;
        int counter = flowCounter;
        slot = (((counter | 0x7d) << 1) - (counter ^ 0x7d)) % 128;
        return logFactory3;
    }
}
