/*
 * Builds short strings from a four-byte step table that static initialization fills. decodeString
 * stores offset + 105 as its first value, adds one table byte for each further character, and
 * writes the result to out[0].
 */
package app.decode.endpoints;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.util.ArrayList;

public final class CharTableStringDecoder extends OrigoApiEndpoint {
    public static byte[] keyBytes = null;
    public static int blFieldA = 0;
    public static int blFieldB = 1;
    public static final char[] charTable;
    public static final char maskChar;

    public static void initKeys() {
        byte[] keys = new byte[]{(byte) 32, (byte) -41, (byte) 111, (byte) -31};
        keyBytes = keys;
    }

    static {
        initKeys();
        blFieldA = 0;
        blFieldB = 1;

        char[] arr = new char[]{'\ud7f2', '\ud7e7', '\ud7e3', '\ud7ea', '\ud7f1', '\ud7f7', '\ud7e2', '\ud7a9',
                '\ud7ed', '\ud7e0', '\ud7e9', '\ud7a1', '\ud7f3', '\ud7ab', '\ud7e1', '\ud7f4', '\ud7f6', '\ud7ef',
                '\ud7ec', '\ud7b5', '\ud7f0', '\ud7e8', '\ud7eb', '\ud7ee', '\ud7e5'};
        charTable = arr;

        maskChar = '\ue21b';
    }

    public static void decodeString(int offset, short len, byte shift, Object[] out) {
        int op1 = offset + 105;
        int op2 = len * 2;
        int op3 = 3 - shift * 2;

        // len must be zero or more, since the output has 2*len + 1 bytes. For len -1 the length is
        // -1, which throws NegativeArraySizeException.
        byte[] re = new byte[op2 + 1];

        byte[] keys = keyBytes;
        int index = 0;
        if (keys == null) {
            op1 = op2 + op1;
        }

        while (true) {
            // op3 is advanced before the store, so the first table byte read is keys[4 - 2*shift].
            // For example, shift 2, len 1 and offset 0 read keys[0] and keys[1] and store 105, 137
            // and 96.
            op3++;
            re[index] = (byte) op1;
            int next = index + 1;

            if (index == op2) {
                out[0] = new String(re, 0);
                return;
            }

            op1 = op1 + keys[op3];
            index = next;
        }
    }

    public CharTableStringDecoder(String encDataB64, HttpMethod method, ArrayList headers) {
        super(encDataB64, method, headers);
    }
}
