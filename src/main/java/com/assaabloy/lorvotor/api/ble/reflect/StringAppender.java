package com.assaabloy.lorvotor.api.ble.reflect;

/**
 * Finishes a text that its callers build piece by piece: appends the last piece to the builder and
 * returns the whole text. The callers use it under several names for the same step.
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String append(String last, StringBuilder builder) {
        builder.append(last);
        return builder.toString();
    }

    public static String appendAndBuild(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String appendAndToString(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String appendSuffix(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String appendToString(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String build(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String concat(String last, StringBuilder builder) {
        return append(last, builder);
    }

    public static String appendInterned(String last, StringBuilder builder) {
        return append(last, builder).intern();
    }
}
