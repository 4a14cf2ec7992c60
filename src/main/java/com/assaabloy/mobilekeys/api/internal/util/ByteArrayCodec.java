package com.assaabloy.mobilekeys.api.internal.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Splits stored data into chunks and joins it again, and encodes chunks as one preference string. */
public final class ByteArrayCodec {
    /** Largest chunk {@link #split} produces. */
    public static final int CHUNK_SIZE = 1024;
    private static final String SEPARATOR = ",";

    private ByteArrayCodec() {
    }

    public static byte[][] split(byte[] data) {
        int count = Math.max(1, (data.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        byte[][] chunks = new byte[count][];
        for (int i = 0; i < count; i++) {
            chunks[i] = Arrays.copyOfRange(data, i * CHUNK_SIZE, Math.min(data.length, (i + 1) * CHUNK_SIZE));
        }
        return chunks;
    }

    public static byte[] join(byte[][] chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }

    /** Outlined call of {@link #join}: args[0] holds the chunks. */
    public static Object transform(Object[] args, int salt, int negatedSalt, int seed) {
        return join((byte[][]) args[0]);
    }

    public static String encode(byte[][] chunks) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chunks.length; i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(Base64.encodeToString(chunks[i], Base64.NO_WRAP));
        }
        return builder.toString();
    }

    public static byte[][] decode(String encoded) {
        if (encoded.isEmpty()) {
            return new byte[0][];
        }
        String[] parts = encoded.split(SEPARATOR, -1);
        byte[][] chunks = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            chunks[i] = Base64.decode(parts[i], Base64.NO_WRAP);
        }
        return chunks;
    }
}
