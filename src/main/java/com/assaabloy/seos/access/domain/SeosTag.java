package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.HexUtils;

/**
 * A BER-TLV tag held as its unsigned value (0x06, 0xCF, 0x7F21, 0xDF47 ...); its encoding is the value's
 * bytes, big-endian, without leading zero bytes.
 */
public final class SeosTag {

    private final int tag;

    public SeosTag(int tag) {
        if (tag < 0 || tag > 0xFFFFFF) {
            throw new IllegalArgumentException("Tag out of range: " + tag);
        }
        this.tag = tag;
    }

    public int tag() {
        return tag;
    }

    public byte[] toBytes() {
        int length = tag > 0xFFFF ? 3 : tag > 0xFF ? 2 : 1;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (tag >> (8 * (length - 1 - i)));
        }
        return out;
    }

    public String toHexString() {
        return HexUtils.toHex(toBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeosTag && ((SeosTag) o).tag == tag;
    }

    @Override
    public int hashCode() {
        return tag;
    }

    @Override
    public String toString() {
        return "SeosTag{" + toHexString() + '}';
    }
}
