package com.assaabloy.seos.access.internal.util;

import java.util.Arrays;

/**
 * Defensive copies of byte arrays (null stays null).
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static byte[] copy(byte[] data) {
        return data == null ? null : Arrays.copyOf(data, data.length);
    }
}
