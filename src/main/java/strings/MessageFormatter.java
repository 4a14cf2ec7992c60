package strings;

/**
 * Builds a log line from a prefix and the value that follows it.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
