package com.assaabloy.mobilekeys.api.internal.util;

import java.util.Arrays;
import java.util.Locale;

/** Fills a format pattern with the first {@code count} arguments, then appends {@code suffix}. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object[] args, int count, String pattern, String suffix) {
        return String.format(Locale.ROOT, pattern, Arrays.copyOf(args, count)) + suffix;
    }
}
