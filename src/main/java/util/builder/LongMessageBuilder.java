package util.builder;

/**
 * The type Long message builder.
 */
public final class LongMessageBuilder {

    /**
     * Builds a message from the given parts.
     *
     * @param v1 the number appended after the first text
     * @param v2 the first text
     * @param v3 the second text
     * @param v4 the third text
     * @param v5 the fourth text
     * @return the builder holding the message
     */
    public static StringBuilder buildLongMessage(Long v1, String v2, String v3, String v4, String v5) {
        // Output order is v2, v1, v3, v4, v5. A null v2 throws; a null v1 appends "null".
        return new StringBuilder(v2).append(v1)
                .append(v3).append(v4).append(v5);
    }
}
