package com.assaabloy.seos.access.internal.util;

import java.io.ByteArrayOutputStream;

/**
 * A byte buffer whose writes chain; {@link #writeLength(int)} writes a BER-TLV length field.
 */
public final class FluentOutputStream {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public FluentOutputStream write(int b) {
        out.write(b);
        return this;
    }

    public FluentOutputStream write(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    /** Lengths below 0x80 take one byte; longer ones 0x81 or 0x82 followed by one or two length bytes. */
    public FluentOutputStream writeLength(int length) {
        if (length < 0 || length > 0xFFFF) {
            throw new IllegalArgumentException("Length out of range: " + length);
        }
        if (length < 0x80) {
            out.write(length);
        } else if (length <= 0xFF) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xFF);
        }
        return this;
    }

    public int size() {
        return out.size();
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
