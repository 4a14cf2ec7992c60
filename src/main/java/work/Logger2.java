/*
 * Logging abstraction with a lazily created shared instance. getInstance returns the existing
 * logger or creates a DefaultLogger at debug level. DefaultLogger forwards each call to
 * android.util.Log only when its level allows that priority.
 */
package work;

import android.util.Log;

public abstract class Logger2 {
    public static final Object LOCK = new Object();
    public static volatile DefaultLogger instance = null;

    public Logger2() {}

    public static Logger2 getInstance() {
        // The check and the assignment share LOCK, so concurrent first calls create only one
        // logger; every call still takes the lock.
        synchronized (LOCK) {
            if (instance == null) {
                // minimum level: Log.DEBUG
                instance = new DefaultLogger(3);
            }
            return instance;
        }
    }

    public static String createTag(String name) {
        // Capacity 23 fits the 3-character prefix plus at most 20 name characters.
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        // Names of 20 or more characters are cut to their first 20, e.g. a 25-character name gives
        // a 23-character tag; a null name throws NullPointerException.
        if (name.length() >= 20) {
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }

        return builder.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void info(String tag, String message);

    public abstract void warning(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void error(String tag, String message, Throwable throwable);

    /**
     * Default Log Implementation for WorkManager.
     */
    public static final class DefaultLogger extends Logger2 {

        /**
         * Minimum priority to emit in android.util.Log terms: 3 debug, 4 info, 5 warn, 6 error.
         */
        public final int loggingLevel;

        public DefaultLogger(int loggingLevel) {
            this.loggingLevel = loggingLevel;
        }

        @Override
        public final void debug(String tag, String message) {
            // With the default level 3 every method logs; level 5 would drop debug and info but
            // keep warning and error.
            if (loggingLevel <= 3) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (loggingLevel <= 4) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (loggingLevel <= 5) {
                Log.w(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (loggingLevel <= 6) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message, Throwable throwable) {
            if (loggingLevel <= 6) {
                Log.e(tag, message, throwable);
            }
        }
    }

}
