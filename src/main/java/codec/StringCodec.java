package codec;

/**
 * String-hiding runtime helper of the key metadata code: the hidden alphabet, character data and method-name table
 * (all empty in this tree), the switches and counters that steer the callers' flow, and helpers that hand on the
 * hidden data as they get it. Nothing here decodes.
 */
public final class StringCodec {
    public static final String alphabet = "";
    public static char[] encodedChars = new char[0];
    public static int charOffset;
    public static boolean decodeEnabled;
    public static boolean alternateMode;
    public static int flowState;
    public static int flowIndex = 1;
    public static int loopState;
    public static int loopIndex = 1;

    private StringCodec() {
    }

    /** Hands on the hidden name that it is given (empty in this tree). */
    public static void decodeName(String hidden, int[] key, Object[] out) {
        out[0] = hidden;
    }

    /** The hidden method name at the given slot; the name table is empty in this tree. */
    public static void resolveMethodName(byte length, byte first, byte second, Object[] out) {
        out[0] = "";
    }
}
