package com.assaabloy.mobilekeys.api.filelogger;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

/**
 * The SDK's named logger. Messages use "{}" placeholders that are filled from the arguments in order; a trailing
 * Throwable argument is logged as the cause. Output goes to the Android log under the logger's short name.
 */
public class Log4KeysLogger {
    private final String name;
    private final String tag;

    public Log4KeysLogger(String name) {
        this.name = name;
        int dot = name.lastIndexOf('.');
        String shortName = dot < 0 ? name : name.substring(dot + 1);
        this.tag = shortName.length() > 23 ? shortName.substring(0, 23) : shortName;
    }

    public static Log4KeysLogger getLogger(Class<?> type) {
        return Log4KeysLogging.debugLogger(type);
    }

    public String getName() {
        return name;
    }

    public void trace(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private void log(int priority, String message, Object[] args) {
        FormattingTuple tuple = MessageFormatter.arrayFormat(message, args);
        String text = tuple.getMessage() == null ? "" : tuple.getMessage();
        Throwable cause = tuple.getThrowable();
        if (cause != null) {
            text = text + '\n' + Log.getStackTraceString(cause);
        }
        Log.println(priority, tag, text);
    }
}
