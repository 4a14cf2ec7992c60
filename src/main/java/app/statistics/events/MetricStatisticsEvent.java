/*
 * A statistics event whose getMetrics returns a one-entry map: a name decoded at call time from a
 * fixed string, mapped to the number 1. decodeString passes the input, a key derived from
 * cipherKey and a seed to k_2.a. From index 4 onward, each resulting character is replaced by a
 * reflected three-long method, and a reflected two-object method is called after each replacement.
 * Everything after the first four characters becomes the result. Reflected methods are cached in
 * b_2.v under fixed keys and named by decodeName from nameBytes, so the static initializer must
 * set nameBytes and cipherKey first.
 */
package app.statistics.events;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.d.b.e.b_2;
import com.d.b.k_2;
import com.selbevia.origo.statistics.StatisticsEvent;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class MetricStatisticsEvent extends com.selbevia.origo.statistics.BaseStatisticsEvent {
    /**
     * XORed with a fixed mask before going to k_2.a, and passed unchanged as the third argument of
     * the per-character method.
     */
    public static long cipherKey;
    // Byte deltas used by decodeName to build reflected method names
    public static byte[] nameBytes = null;
    /**
     * Always 1, so in decodeString (1 + 43) % 2 is 0 and 1 + 75 = 76 is even, and neither early
     * throw is taken.
     */
    public static final int flowSeed;
    public static int flowState;
    public static int flowStep;

    static {
        initNameBytes();
        flowSeed = 1;
        flowState = 0;
        flowStep = 1;
        initCipherKey();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getJumpTapTimeout();
        Drawable.resolveOpacity(0, 0);
        SystemClock.uptimeMillis();
        flowStep = (flowState + 85) % 128;
    }

    public static void initCipherKey() {
        cipherKey = 3925646806398119687L;
    }

    // Decodes an obfuscated string with the cipher key; the result goes to out[0].
    public static void decodeString(String input, int seed, Object[] out) {
        try {
            int constant = flowSeed;
            if ((constant + 43) % 2 != 0) {
                throw null;
            }
            constant += 75;
            if (constant % 2 != 0) {
                input.toCharArray();
                throw null;
            }
            char[] source = input.toCharArray();
            k_2 state = new k_2();
            char[] chars = k_2.a(cipherKey ^ 0xf794b2dfeae2ef87L, source, seed);
            // The first four characters act as a header: they are mixed into every later character
            // through position % 4 and left out of the result.
            state.e = 4;
            while (true) {
                int position = state.e;
                if (position >= chars.length) {
                    break;
                }
                // For position 6, mixed is chars[6] ^ chars[2] and the offset passed is 2.
                int index = state.d = position - 4;
                long mixed = chars[position] ^ chars[position % 4];
                long offset = index;
                long key = cipherKey;
                Throwable failure;
                decode: {
                    Map cache;
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        cache = b_2.v;
                        Object method = cache.get(-420489294);
                        if (method == null) {
                            Class target = (Class) b_2.d((char) ((ViewConfiguration.getFadingEdgeLength() >> 16)
                                    + 28762), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24,
                                    Color.alpha(0) + 269);
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            Object[] name = new Object[1];
                            decodeName(one, zero, zero, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = target.getMethod(methodName, types);
                            cache.put(-420489294, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break decode;
                    }
                    // Only positions from 4 up are overwritten, so every mix reads the header
                    // characters as k_2.a produced them.
                    chars[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Nothing else in this loop changes state.e, so the loop advances only
                        // through this reflected call, which receives state in both slots.
                        Object method = cache.get(-1205371658);
                        if (method == null) {
                            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class target = (Class) b_2.d((char) (20473
                                    - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)),
                                    Color.alpha(0) + 18, (ViewConfiguration.getEdgeSlop() >> 16) + 597);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeName(zero, zero, zero, name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1205371658, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Success returns to the top of the loop; only a caught failure falls
                        // through to the rethrow below.
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                // Unwraps the InvocationTargetException from Method.invoke so the helper's own
                // exception propagates.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // A four-character array yields an empty string; a shorter one makes the length
            // negative and the String constructor throws.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a short method name from the nameBytes deltas; the result goes to out[0].
    public static void decodeName(int base, byte offset, int start, Object[] out) {
        // The output length is 1 - 4 * start. Both calls here pass start 0, which gives a one-byte
        // name equal to base + 102.
        int span = start * 4;
        int value = base + 102;
        int index = offset * 2 + 4;
        byte[] bytes = new byte[1 - span];
        int last = 0 - span;
        byte[] source = nameBytes;
        // Starts at -1 because it is incremented before each write.
        int position = -1;
        if (source == null) {
            value += index;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = source[index] + value;
            index++;
        }
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{112, -102, 6, 45};
    }

    @Override
    public final Map<String, Number> getMetrics() {
        // flowState is updated from flowStep before and after the decode; the returned map does
        // not depend on either value.
        int step = flowStep;
        flowState = (step + 21) % 128;
        // Normalizing a zero meta state gives 0, which is passed to decodeString as the seed.
        int metaState = KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString("\u405c\u7741\ucabf\u411a\u400c\u37a4\u4bcd\u80e9\u4233\u35af\u49de\u82f6\u4435\u33bb\u4fde\u84ee\u4635\u31ae\u4dd1\u86ba\u483a\u3fa0\u43d6\u88f6\u4a39\u3da5\u419f\u8af9\u4c33\u3bb4\u47d1\u8cee",
                metaState, out);
        // The decoded name is interned, and Collections.singletonMap returns an immutable map, so
        // callers cannot add or change entries.
        Map<String, Number> singletonMap = Collections.singletonMap(((String) out[0]).intern(), (Number) 1);
        flowState = (step + 51) % 128;
        return singletonMap;
    }

    /**
     * Passes the type and entries unchanged to the base constructor.
     */
    public MetricStatisticsEvent(StatisticsEvent.EventType eventType, Map.Entry[] entries) {
        super(eventType, entries);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and no checked
        // exception needs declaring.
        throw (T) thrown;
    }
}
