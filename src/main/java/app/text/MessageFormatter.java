package app.text;

/**
 * Joins a log or message prefix with a value: the prefix first, then the value's text ("null" for
 * a null value), as string concatenation does.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
