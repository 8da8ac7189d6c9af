/*
 * Wraps an SLF4J logger so that messages are emitted only when Fabric reports a development
 * environment. In any other run, every call is a no-op, so debug output never reaches normal logs.
 */
package com.mirotec.pictureperfect.util;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugLogger {
    private final Logger logger;
    private final boolean enabled;

    public DebugLogger(String name) {
        this.logger = LoggerFactory.getLogger(name);
        // The flag is read once, when the logger is constructed, and never changes for that
        // instance.
        this.enabled = FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    public void info(String msg) {
        if (enabled) logger.info(msg);
    }

    public void info(String format, Object... args) {
        if (enabled) logger.info(format, args);
    }

    public void warn(String msg) {
        if (enabled) logger.warn(msg);
    }

    public void warn(String format, Object... args) {
        if (enabled) logger.warn(format, args);
    }

    public void error(String msg) {
        if (enabled) logger.error(msg);
    }

    public void error(String format, Object... args) {
        if (enabled) logger.error(format, args);
    }
}
