package com.assaabloy.mobilekeys.api.filelogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out one {@link Log4KeysLogger} per class name. */
public final class Log4KeysLogging {
    private static final Map<String, Log4KeysLogger> loggers = new ConcurrentHashMap<>();

    private Log4KeysLogging() {
    }

    public static Log4KeysLogger debugLogger(Class<?> type) {
        return loggerFor(type.getName());
    }

    static Log4KeysLogger loggerFor(String name) {
        Log4KeysLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new Log4KeysLogger(name);
            Log4KeysLogger previous = loggers.putIfAbsent(name, logger);
            if (previous != null) {
                logger = previous;
            }
        }
        return logger;
    }
}
