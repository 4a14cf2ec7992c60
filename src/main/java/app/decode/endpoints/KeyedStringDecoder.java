/*
 * Produces a string in out[0] from two key strings and two numbers by walking the data chars one
 * index at a time with a shared DecodeState. For each index it calls four static helpers found by
 * reflection: two supply an offset index and a key index, one is called only for its effect, and
 * one returns a mixed char. The char then left in state.key replaces a key slot and is XORed with
 * the data char and a fixed mask. Each helper is looked up once, under an integer id in
 * ReflectionCache.methodCache, with a one-char name that decodeString builds from keyBytes, so the
 * static initializer must have set keyBytes first.
 */
package app.decode.endpoints;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import com.shield.strings.DecodeState;
import com.shield.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class KeyedStringDecoder extends OrigoApiEndpoint {
    public static byte[] keyBytes = null;
    public static int blFieldA = 0;
    public static int blFieldB = 1;
    public static final long seedLong;
    public static final int maskInt;
    public static final char maskChar;

    public static void initKeys() {
        // Step table read by decodeString.
        byte[] keys = new byte[]{(byte) 37, (byte) 19, (byte) -66, (byte) 56};
        keyBytes = keys;
    }

    static {
        initKeys();
        blFieldA = 0;
        blFieldB = 1;
        seedLong = 4645951746967561386L;
        maskInt = -1975753561;
        maskChar = (char) 25767;
    }

    // Helper methods are resolved reflectively and cached by id in ReflectionCache.
    public static void decodeChars(char command, String encKey, String maskKey, int maskLen, Object[] out) {
        // The outer try sends every failure through rethrow, including those rethrown from the
        // per-step handler below. Checked exceptions from reflection therefore leave this method
        // without being declared.
        try {
            blFieldB = (blFieldA + 3) % 128;
            char[] charOffsets = "\r\u2ba7\u98b2\u06ad".toCharArray();
            char[] dataChars = maskKey.toCharArray();
            char[] keyChars = encKey.toCharArray();
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            // The per-step writes go to these copies of encKey and the four-char literal. encKey
            // needs at least one char for maskChars[0], and at least four once maskKey has four or
            // more chars, because each step reads maskChars[index % 4].
            char[] maskChars = new char[keyLength];
            int offsetLength = charOffsets.length;
            char[] offsetChars = new char[offsetLength];
            System.arraycopy(keyChars, 0, maskChars, 0, keyLength);
            System.arraycopy(charOffsets, 0, offsetChars, 0, offsetLength);
            // command changes only the first key char and maskLen only the third offset char, so
            // both inputs reach the output only through these two slots.
            maskChars[0] ^= command;
            offsetChars[2] += (char) maskLen;
            int length = dataChars.length;
            // There is one output char per char of maskKey, so an empty maskKey skips the loop and
            // yields an empty string.
            char[] sb = new char[length];
            state.index = 0;
            blFieldA = (blFieldB + 57) % 128;

            while (state.index < length) {
                Throwable failure;
                // Each of the three reflective try blocks leaves with break step, carrying the
                // caught Throwable to the code after the block. A normal step ends with continue
                // and never reaches that code.
                step:
                {
                    Map methodCache;
                    int offsetIdx;
                    int keyIdx;
                    try {
                        Object[] stateArgs = {state};
                        methodCache = ReflectionCache.methodCache;
                        // On a cache miss the owner comes from ReflectionCache.loadClass. Its
                        // second argument is 20 minus the sign of uptimeMillis, which is 19 when
                        // uptime is positive, and its third is 950 plus the sign of degrees; later
                        // iterations reuse the stored Method.
                        Object method = methodCache.get(1806788632);
                        if (method == null) {
                            char classKey = (char) (45210 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            long uptimeMillis = SystemClock.uptimeMillis();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(classKey,
                                    20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 950);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            // opc 0 makes decodeString emit a single char, here of code 122 - 54 =
                            // 68, which serves as the method name.
                            decodeString(zero, (byte) (zero | 0x36), zero, name);
                            method = owner.getMethod((String) name[0], Object.class);
                            methodCache.put(1806788632, method);
                        }
                        // offsetIdx selects the offsetChars slot read below, so it must lie in
                        // 0..3.
                        offsetIdx = (Integer) ((Method) method).invoke(null, stateArgs);

                        Object[] keyArgs = {state};
                        Object keyMethod = methodCache.get(-1979006468);
                        if (keyMethod == null) {
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 19914),
                                    19 - (ViewConfiguration.getTapTimeout() >> 16),
                                    485 - View.resolveSize(0, 0));
                            byte zero = (byte) 0;
                            // After initKeys, keyBytes[3] is 56, so this name is one char of code
                            // 122 - 56 = 66.
                            byte nameBase = (byte) keyBytes[3];
                            Object[] name = new Object[1];
                            decodeString(zero, nameBase, zero, name);
                            keyMethod = owner.getMethod((String) name[0], Object.class);
                            methodCache.put(-1979006468, keyMethod);
                        }
                        // keyIdx must index both maskChars and offsetChars, since both are read
                        // and written at it below. An out-of-range value throws outside the step
                        // handler and goes straight to the outer catch.
                        keyIdx = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }

                    int keyMult = maskChars[state.index % 4] * 32718;
                    char charOffset = offsetChars[offsetIdx];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) charOffset;
                        args[1] = keyMult;
                        args[0] = state;
                        Object method = methodCache.get(-401999538);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char classKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int classIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(classKey, classIndex,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1105);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            // This name has code 122 - 57 = 65, and the lookup asks for parameters
                            // (Object, int, int) to match args. The call's return value is
                            // ignored.
                            decodeString(zero, (byte) (zero | 0x39), zero, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            methodCache.put(-401999538, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }

                    int keyProduct = maskChars[keyIdx] * 32718;
                    char offsetChar = offsetChars[offsetIdx];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) offsetChar;
                        args[0] = keyProduct;
                        Object method = methodCache.get(-1030087540);
                        if (method == null) {
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0),
                                    View.resolveSizeAndState(0, 0, 0) + 19, Color.green(0) + 672);
                            byte zero = (byte) 0;
                            byte nameBase = (byte) zero;
                            Object[] name = new Object[1];
                            // Both name arguments are 0, which gives code 122. This helper takes
                            // two ints, and its result is unboxed as a Character.
                            decodeString(zero, nameBase, (byte) nameBase, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            methodCache.put(-1030087540, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }

                    // The mixed char and state.key overwrite the slots at keyIdx, so later steps
                    // read these updated values rather than the original ones.
                    offsetChars[keyIdx] = mixed;
                    char keyChar = maskChars[keyIdx] = state.key;
                    int index = state.index;
                    // The three constant terms are each XORed with the same 64-bit value and do
                    // not depend on the index, so together they act as one fixed mask. The char
                    // cast keeps only the low 16 bits of the combined result.
                    sb[index] = (char) (int) (keyChar ^ dataChars[index] ^ (seedLong ^ 0x46d424cd8a3c64a7L)
                            ^ (int) (maskInt ^ 0x46d424cd8a3c64a7L)
                            ^ (char) (int) (maskChar ^ 0x46d424cd8a3c64a7L));
                    state.index = index + 1;
                    continue;
                }
                // Method.invoke wraps a helper's own exception in InvocationTargetException, so
                // the cause is thrown when present and the caught Throwable otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            String Do = (new String(sb));
            out[0] = Do;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decodeString(byte opa, byte opb, short opc, Object[] out) {
        // Every call in this class passes opc 0, so the length 1 - 4*opc is 1 and the result is
        // one char of code (122 - opb) & 0xFF. A positive opc throws NegativeArraySizeException.
        int op1 = 122 - opb;
        int op2 = opc * 4;
        int op3 = 4 - opa * 3;

        byte[] re = new byte[1 - op2];
        int endIndex = 0 - op2;
        int tmp2 = -1;
        byte[] keys = keyBytes;
        if (keys == null) {
            op1 = endIndex + op1;
            op3++;
        }

        while (true) {
            tmp2++;
            re[tmp2] = (byte) op1;
            if (tmp2 == endIndex) {
                out[0] = new String(re, 0);
                return;
            }
            op1 += keys[op3];
            op3++;
        }
    }

    public KeyedStringDecoder(String apiKey, HttpMethod httpMethod, String cCtrl, String verb, List rawHeaders) {
        super(apiKey, httpMethod, cCtrl, verb, rawHeaders);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check and the throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(x), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
