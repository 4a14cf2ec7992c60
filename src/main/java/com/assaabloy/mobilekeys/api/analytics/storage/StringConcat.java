package com.assaabloy.mobilekeys.api.analytics.storage;

/**
 * Auxiliary class to concatenate two strings
 */
public final class StringConcat {

    /**
     * This method appends two strings to the given buffer.
     * @param s1 Left string
     * @param s2 Right string
     * @param buf Buffer to concat strings to
     * @return Content of the buffer
     */
    public static String concat (String s1, String s2, StringBuilder buf) {
        buf.append(s1.intern());
        buf.append(s2);
        return buf.toString();
    }

}
