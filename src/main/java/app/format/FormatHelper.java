/*
 * Static helpers that fill a map with two entries and append formatted text to a builder.
 */
package app.format;

import freemarker.core.x8;

import java.util.HashMap;

public final class FormatHelper {

    /**
     * Returns the boxed second key so the caller can reuse it. If both keys are equal, the second
     * value replaces the first.
     */
    public static Integer putPair(
            final HashMap map,
            final Integer firstKey,
            final String firstValue,
            final int secondKey,
            final String secondValue
    ) {
        map.put(firstKey, firstValue);
        Integer boxedKey = Integer.valueOf(secondKey);
        map.put(boxedKey, secondValue);
        return boxedKey;
    }

    public static void appendFormatted(
            final int base,
            final int offset,
            final x8 formatter,
            final StringBuilder builder
    ) {
        builder.append(formatter.c(base + offset));
    }
}
