package util.builder;

/**
 * The type Text appender.
 */
public final class TextAppender {

    /**
     * Appends all parts to the builder.
     *
     * @param b the b
     * @param s1 the s 1
     * @param s2 the s 2
     * @param l3 the l 3
     * @param s4 the s 4
     */
    public static void appendAll(StringBuilder b, String s1, String s2, Long l3, String s4) {
        // Parts are appended in argument order, and any null part, including l3, appends "null".
        b.append(s1);
        b.append(s2);
        b.append(l3);
        b.append(s4);
    }
}
