package com.assaabloy.mobilekeys.common.encoding;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogging;

/** Logger access for the SDK's classes. */
public final class LoggerFactory2 {
    private LoggerFactory2() {
    }

    public static Log4KeysLogger getLogger(Class<?> type) {
        return Log4KeysLogging.debugLogger(type);
    }

    /** An object's hash code as it appears in log lines: eight hex digits. */
    public static String formatHash(int hash) {
        return String.format("%08x", hash);
    }
}
