/*
 * Builds short strings from a four-byte step table that static initialization fills. decodeString
 * stores offset + 67 as its first byte, adds one table byte for each further character starting at
 * keys[2*len + 4], and writes the result to out[0].
 */
package app.decode.endpoints;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.util.ArrayList;

public final class ShiftStringDecoder extends OrigoApiEndpoint {
    public static byte[] keyBytes = null;
    public static int blFieldA = 0;
    public static int blFieldB = 1;
    public static final char[] charTable;

    public static void initKeys() {
        byte[] keys = new byte[]{(byte) 56, (byte) 19, (byte) -65, (byte) 72};
        keyBytes = keys;
    }

    static {
        initKeys();
        blFieldA = 0;
        blFieldB = 1;

        char[] arr = new char[]{
                (char) 3327, (char) 3295, (char) 3297, (char) 3134, (char) 3266,
                (char) 3275, (char) 3267, (char) 3135, (char) 3265, (char) 3135,
                (char) 3294, (char) 3301, (char) 3275, (char) 3267, (char) 3267,
                (char) 3301, (char) 3291, (char) 3289, (char) 3322, (char) 3292,
                (char) 3130, (char) 3133, (char) 3131, (char) 3132, (char) 3135,
                (char) 3135, (char) 3265, (char) 3135, (char) 3295, (char) 3203,
                (char) 3297, (char) 3290, (char) 3293, (char) 3264, (char) 3272,
                (char) 3275, (char) 3273, (char) 3264, (char) 3134,
        };
        charTable = arr;
    }

    public static void decodeString(byte len, int count, short offset, Object[] out) {
        int op1 = offset + 67;
        int op2 = count * 3;
        int op3 = len * 2 + 4;

        // count must be zero or negative, since the length is 1 - 3*count. Count 0 gives one byte
        // and count -1 gives four, while a positive count throws NegativeArraySizeException.
        byte[] re = new byte[1 - op2];

        int term = 0 - op2;
        byte[] keys = keyBytes;
        if (keys == null) {
            op1 = op3++ + op1;
        }

        int r0 = 0;
        while (true) {
            re[r0] = (byte) op1;

            if (r0 == term) {
                break;
            }

            r0 = r0 + 1;
            // For example, count -1, len -2 and offset 0 read keys[0..2] (56, 19, -65) and store
            // 67, 123, 142 and 77. The String constructor then maps each byte b to the char (b &
            // 0xFF).
            op1 = (op1 + keys[op3++]);
        }

        String Do = (new String(re, 0));
        out[0] = Do;
    }

    public ShiftStringDecoder(String apiKey, HttpMethod httpMethod, ArrayList rawHeaders) {
        super(apiKey, httpMethod, rawHeaders);
    }
}
