/*
 * Appends the interned form of a string to the given builder, which is left changed, and returns
 * the builder's whole text.
 */
package com.assaabloy.mobilekeys.api.ble.reflect;

public final class StringAppender {
    public static String appendInterned(String s, StringBuilder builder) {
        builder.append(s.intern());
        return builder.toString();
    }
}
