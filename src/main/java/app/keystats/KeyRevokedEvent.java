/*
 * Builds a statistics event for a revoked key whose only metric maps a decoded, interned name to
 * -1. The static block sets nameBytes, cipherChars and cipherKey. The constructor then picks
 * length, offset and key from the parity of flowCounter + 59 and platform values, and calls
 * decodeString. decodeString turns each cipher character into a long through two reflected
 * helpers, named by decodeName and cached in ClassResolver.methodCache, and keeps the low 16 bits
 * of each as the output character. flowCounter and flowSeed are shared by all instances and
 * stepped modulo 128.
 */
package app.keystats;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.runtime.support.CharDecodeState;
import com.runtime.support.reflect.ClassResolver;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class KeyRevokedEvent extends com.selbevia.origo.statistics.BaseStatisticsEvent {

    /**
     * Name table read by decodeName; it must be set before any name lookup.
     */
    public static byte[] nameBytes = null;

    /**
     * The constructor and getMetrics each read one counter and rewrite the other from it, so each
     * call steers the parity the next one sees.
     */
    public static int flowCounter;

    public static int flowSeed;

    /**
     * Characters that decodeString reads from its offset argument onward, one per output position.
     */
    public static char[] cipherChars;

    /**
     * Passed as the third long argument to the combining helper for every character.
     */
    public static long cipherKey;

    /**
     * Built once as an immutable singleton map and returned as is by getMetrics.
     */
    public final Map<String, Number> properties;

    static {
        initNameBytes();
        flowCounter = 0;
        flowSeed = 1;
        initCipherData();
        PointF.length(0.0f, 0.0f);
        View.combineMeasuredStates(0, 0);
        KeyEvent.getMaxKeyCode();
        // With flowSeed just set to 1, flowCounter starts at 54.
        flowCounter = (flowSeed + 53) % 128;
    }

    public KeyRevokedEvent() {
        super(StatisticsEvent.EventType.KEY_REVOKED);
        // For the first instance, flowCounter 54 gives step 113, which is odd, so the else branch
        // runs. flowSeed becomes 113, and flowCounter ends at (113 + 35) % 128 = 20.
        int step = flowCounter + 59;
        flowSeed = step % 128;
        int parity = step % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object decoded;
        if (parity == 0) {
            float fraction = TypedValue.complexToFraction(1, 2.0f, 1.0f);
            int length = 47 % (fraction > 2.0f ? 1 : fraction == 2.0f ? 0 : -1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = -1 >> (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1);
            Object[] result = new Object[1];
            decodeString((char) ((zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) - 1), length, offset, result);
            decoded = result[0];
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // length is 9 plus the sign of the fraction, and offset, the first index into
            // cipherChars, is the sign of the elapsed time minus 1.
            int length = (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 9;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
            Object[] result = new Object[1];
            // The key is the timeout's sign minus 1, cast to char, so a negative result wraps: a
            // sign of 0 gives 0xFFFF, and a sign of 1 gives 0.
            decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1), length, offset, result);
            decoded = result[0];
        }
        // Interned so equal names share one String; the metric value is -1 for every instance.
        Map singletonMap = Collections.singletonMap(((String) decoded).intern(), -1);
        flowCounter = (flowSeed + 35) % 128;
        this.properties = singletonMap;
    }

    public static void initCipherData() {
        // Must run before decodeString, which indexes cipherChars and reads cipherKey.
        cipherChars = "".toCharArray();
        cipherKey = 3142050133608448353L;
    }

    // Decodes a string from the cipher table; the helper methods are resolved reflectively and cached.
    public static void decodeString(char key, int length, int offset, Object[] out) {
        try {
            // state.index drives both loops; the advance helper receives state as both arguments,
            // and the loop re-reads index after it.
            CharDecodeState state = new CharDecodeState();
            // Holds each position's full 64-bit helper result until every position is done.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                // After the first pass fills all positions, a second pass converts them to
                // characters and calls the advance helper again for each.
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Casting to int and then char keeps only the low 16 bits, so 0x12345
                        // becomes 0x2345.
                        chars[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ClassResolver.methodCache;
                            // Shares its cache key with the advance call in the first loop, so
                            // whichever runs first resolves the Method.
                            Object method = cache.get(1025659173);
                            if (method == null) {
                                Class owner = (Class) ClassResolver.loadClass((char) (3345 - KeyEvent.keyCodeFromString("")),
                                        View.resolveSize(0, 0) + 18,
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 579);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                Object[] name = new Object[1];
                                // Count 0 and base 0 yield a single byte of value 106 without
                                // reading nameBytes.
                                decodeName((byte) zero, minusOne, zero, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(1025659173, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                    }
                    break;
                }
                // offset + index must stay inside cipherChars; an out-of-range read throws into
                // the outer catch and reaches rethrow.
                char current = cipherChars[offset + index];
                Map cache;
                Long mixed;
                try {
                    // The character is passed as an int; the helper must return a Long, which
                    // becomes the next helper's first argument.
                    Object[] args = {(int) current};
                    cache = ClassResolver.methodCache;
                    Object method = cache.get(-1038763767);
                    if (method == null) {
                        Class owner = (Class) ClassResolver.loadClass((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16)
                                + 5215), Color.red(0) + 19, KeyEvent.getDeadChar(0, 0) + 411);
                        byte tableLength = (byte) nameBytes.length;
                        Object[] name = new Object[1];
                        decodeName((byte) (tableLength - 4), (byte) -1, tableLength, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1038763767, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                    // getClass throws NullPointerException on a null result, which is caught and
                    // handled like any helper failure.
                    mixed.getClass();
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                // The current position is widened to long for the helper's second argument.
                long position = state.index;
                long tableKey = KeyRevokedEvent.cipherKey;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = tableKey;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = cache.get(423834831);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ClassResolver.loadClass(classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18,
                                466 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte minusOne = (byte) -1;
                        byte one = (byte) -minusOne;
                        Object[] name = new Object[1];
                        // Count 0 with base 1 yields a single byte of value 104.
                        decodeName((byte) (one - 1), minusOne, one, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(423834831, method);
                    }
                    // Unboxed to long; a null return throws here and is handled like any helper
                    // failure.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                decoded[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(1025659173);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        char classKey = (char) (3346 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int classLength = 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ClassResolver.loadClass(classKey, classLength,
                                580 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        Object[] name = new Object[1];
                        decodeName((byte) zero, minusOne, zero, name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1025659173, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue runs only after a successful advance; any caught failure breaks to
                    // the unwrapping below.
                    continue;
                } catch (Throwable caught) {
                    failure = caught;
                }
                break;
            }
            // Reflective invoke wraps helper exceptions, so the cause is thrown when present to
            // surface the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Builds a reflected method name from the name byte table.
    public static void decodeName(byte count, short start, short base, Object[] out) {
        // Produces count * 4 + 1 bytes. The first is 106 - base * 2, and each later one adds the
        // next nameBytes entry, starting at index start + 5 because index is bumped before each
        // read.
        int last = count * 4;
        int index = start + 4;
        int value = 106 - base * 2;
        byte[] bytes = new byte[last + 1];
        byte[] table = KeyRevokedEvent.nameBytes;
        int position;
        if (table == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // With a zero high byte, each byte becomes an unsigned character from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = table[index] + value;
        }
    }

    /**
     * Called once from the static block before any name lookup.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    @Override
    public final Map<String, Number> getMetrics() {
        // Rewrites flowCounter, which the next constructor reads, from flowSeed; for example,
        // flowSeed 113 gives step 230 and flowCounter 102.
        int step = flowSeed + 117;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 56 / 0;
        }
        return this.properties;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged; the return type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
