package com.storage.data;

import java.util.Arrays;

/** A process-wide byte store: {@link #store} writes data at an offset, growing the store as needed. */
public final class DataStore {
    private static byte[] bytes = new byte[0];

    private DataStore() {
    }

    public static synchronized void store(byte[] data, short offset) {
        int end = offset + data.length;
        if (end > bytes.length) {
            bytes = Arrays.copyOf(bytes, end);
        }
        System.arraycopy(data, 0, bytes, offset, data.length);
    }
}
