package app.format;

/**
 * Builds a log line from a value and the prefix that goes before it: the value comes first in the
 * argument list, the prefix first in the text.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
