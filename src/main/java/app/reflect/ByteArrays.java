package app.reflect;

/**
 * Byte-array helpers of the card runtime. Offsets and lengths are shorts, as on the card; a range that does not fit
 * its array fails with {@link ArrayIndexOutOfBoundsException}.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** Copies {@code length} bytes from {@code src} to {@code dst} (overlapping ranges are safe); returns the end offset in {@code dst}. */
    public static short copyBytes(short srcOffset, short dstOffset, short length, byte[] src, byte[] dst) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
        return (short) (dstOffset + length);
    }

    /** Same as {@link #copyBytes}. */
    public static short copy(short srcOffset, short dstOffset, short length, byte[] src, byte[] dst) {
        return copyBytes(srcOffset, dstOffset, length, src, dst);
    }

    /**
     * Compares two ranges byte by byte as unsigned values: 0 when equal, -1 when the first differing byte of {@code first}
     * is smaller, 1 when it is larger.
     */
    public static byte compareRange(short firstOffset, short secondOffset, short length, byte[] first, byte[] second) {
        if (length < 0 || firstOffset < 0 || secondOffset < 0 || firstOffset + length > first.length
                || secondOffset + length > second.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int i = 0; i < length; i++) {
            int a = first[firstOffset + i] & 0xff;
            int b = second[secondOffset + i] & 0xff;
            if (a != b) {
                return (byte) (a < b ? -1 : 1);
            }
        }
        return 0;
    }

    /** Sets {@code length} bytes of {@code buffer} from {@code offset} to {@code value}; returns the end offset. */
    public static short fill(byte[] buffer, short offset, short length, byte value) {
        if (length < 0 || offset < 0 || offset + length > buffer.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        java.util.Arrays.fill(buffer, offset, offset + length, value);
        return (short) (offset + length);
    }
}
