package com.crypto.decode;

/**
 * String-hiding runtime helper: lays out the work buffer of its callers' decode loops: the four 16-bit words of
 * the key, then the characters to decode. The loops (and the reflective step methods they call) work on it from
 * index 4 on; nothing here decodes.
 */
public final class CharDecoder {
    public int index;
    public int position;

    public static char[] decode(long key, char[] chars, int count) {
        return layout(key, chars);
    }

    private static char[] layout(long key, char[] chars) {
        char[] buffer = new char[chars.length + 4];
        buffer[0] = (char) (key >>> 48);
        buffer[1] = (char) (key >>> 32);
        buffer[2] = (char) (key >>> 16);
        buffer[3] = (char) key;
        System.arraycopy(chars, 0, buffer, 4, chars.length);
        return buffer;
    }
}
