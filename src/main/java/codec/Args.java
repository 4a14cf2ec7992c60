package codec;

/**
 * Rainbow key arrays: GF(2^8) elements kept as shorts (0..255). Compares them, and packs them one byte per element
 * for encoding.
 */
public final class Args {
    private Args() {
    }

    public static boolean equalsShortVector(short[] a, short[] b) {
        return java.util.Arrays.equals(a, b);
    }

    public static boolean equalsShortMatrix(short[][] a, short[][] b) {
        return java.util.Arrays.deepEquals(a, b);
    }

    public static byte[] encodeShortVector(short[] vector) {
        byte[] out = new byte[vector.length];
        for (int i = 0; i < vector.length; i++) {
            out[i] = (byte) vector[i];
        }
        return out;
    }

    public static byte[][] encodeShortMatrix(short[][] matrix) {
        byte[][] out = new byte[matrix.length][];
        for (int i = 0; i < matrix.length; i++) {
            out[i] = encodeShortVector(matrix[i]);
        }
        return out;
    }
}
