package com.a.b.crypto;

import app.crypto.ApduException;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;

/**
 * Byte storage for one key component. The array is allocated on the first load and reused
 * afterwards while the loaded length stays the same.
 */
public final class KeyBuffer {
    public byte[] data;
    public boolean ready = false;

    public final byte kind;

    public KeyBuffer() {
        this((byte) 0);
    }
    public KeyBuffer(byte kind) {
        this.kind = kind;
    }
    /**
     * The array is allocated again when a load has a different length from the stored value, so
     * it always matches the last loaded value.
     */
    public final void load(short srcOff, short length, byte[] src) {
        if (data == null || data.length != length) {
            switch (kind) {
                default:
                case 0:
                    data = new byte[length];
                    break;
                case 1:
                case 2:
                    data = ApduUtil.allocate((byte) 2, length);
                    break;
            }
        }
        ByteArrays.copyBytes(srcOff, (short) 0, length, src, data);
        ready = true;
    }

    /**
     * Fails when no value has been loaded yet, or when dest has fewer than data.length bytes free
     * past destOffset. Returns the number of bytes copied.
     */
    public final short copyTo(byte[] dest, short destOffset) {
        if (!ready) {
            ApduException.fail((short) 2);
        }

        if (dest.length - destOffset < data.length) {
            ApduException.fail((short) 1);
        }

        ByteArrays.copyBytes((short) 0, destOffset, (short) data.length, data, dest);
        return (short) data.length;
    }
}
