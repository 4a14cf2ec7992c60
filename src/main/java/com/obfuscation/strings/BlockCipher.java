package com.obfuscation.strings;

/**
 * String-hiding runtime helper: the block state (the two 32-bit halves and the cursor) of its callers' Feistel
 * decode loops, with the key-schedule and round steps they call. The key schedule is run forwards for one direction
 * and backwards for the other, so the schedule step reverses the subkey order in place (the callers run it again to
 * restore it). The round step substitutes the half-block through the cipher's S-box table, one of the hidden literals
 * kept empty in this tree: nothing here decodes.
 */
public final class BlockCipher {
    private static final int[] SBOX = {};

    public int index;
    public int left;
    public int right;
    public char current;
    public char previous;
    public int count;

    public static void flipKeys(int[] keys) {
        swapOrder(keys);
    }

    public static int mix(int half) {
        return SBOX[half >>> 24] + SBOX[half & 0xff];
    }

    private static void swapOrder(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int t = keys[i];
            keys[i] = keys[j];
            keys[j] = t;
        }
    }
}
