/*
 * Builds short strings from a four-byte step table that static initialization fills. decodeString
 * stores a start value derived from delta, adds one table byte for each further character, and
 * puts the result in out[0].
 */
package app.decode.endpoints;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.util.ArrayList;

public final class ByteKeyStringDecoder extends OrigoApiEndpoint {
    public static byte[] keyBytes = null;
    public static int blFieldC;
    public static int blFieldA = 0;
    public static int blFieldB = 1;
    public static final char[] charTable;
    public static final int seedInt;
    public static final boolean enabledA;
    public static final boolean enabledB;

    public static void initKeys() {
        byte[] keys = new byte[]{(byte) 70, (byte) -121, (byte) -62, (byte) 6};
        keyBytes = keys;
        blFieldC = 207;
    }

    static {
        blFieldC = 0;
        initKeys();
        blFieldA = 0;
        blFieldB = 1;

        char[] arr = new char[]{'\uc310', '\uc317', '\uc354', '\uc313', '\uc316', '\uc30a', '\uc308', '\uc31b',
                '\uc315', '\uc30b', '\uc356', '\uc31d', '\uc358', '\uc319', '\uc31a', '\uc34c', '\uc31c'};
        charTable = arr;

        seedInt = -2086026393;
        enabledA = true;
        enabledB = true;
    }

    public static void decodeString(byte len, int delta, short seed, Object[] out) {
        int op2 = seed * 4;
        int op1 = 111 - delta;
        int op3 = len * 3 + 4;

        // seed must be zero or negative, because the length is 1 - 4*seed. Seed 0 gives one byte
        // and seed -1 gives five, while a positive seed throws NegativeArraySizeException.
        byte[] re = new byte[1 - op2];

        int frmLen = 0 - op2;
        byte[] keys = keyBytes;
        int tmp2 = 0;
        if (keys == null) {
            op1 = op1 + frmLen;
            op3 = op3 + 1;
        }

        while (true) {
            re[tmp2] = (byte) op1;
            if (tmp2 == frmLen) {
                // With high byte 0, each stored byte b becomes the char (b & 0xFF). Seed 0 stops
                // on the first pass, so the result is one char of code (111 - delta) & 0xFF.
                out[0] = new String(re, 0);
                return;
            }
            tmp2++;
            op1 = op1 + keys[op3];
            op3 = op3 + 1;
        }
    }

    public ByteKeyStringDecoder(String apiKey, HttpMethod httpMethod, ArrayList rawHeaders) {
        super(apiKey, httpMethod, rawHeaders);
    }
}
