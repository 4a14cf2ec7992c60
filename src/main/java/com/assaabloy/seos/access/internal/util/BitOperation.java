package com.assaabloy.seos.access.internal.util;

/**
 * Single-bit helpers on an int value; bit 0 is the least significant bit.
 */
public final class BitOperation {

    private BitOperation() {
    }

    public static boolean isBitSet(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static int setBit(int value, int bit, boolean set) {
        return set ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static byte asByte(int value) {
        return (byte) (value & 0xFF);
    }
}
