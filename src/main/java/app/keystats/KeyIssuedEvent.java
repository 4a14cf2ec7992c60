/*
 * Builds a statistics event for an issued key whose only metric is a one-entry map from a decoded,
 * interned name to 0 or 1. The static block fills nameBytes and charKey before any decoding runs.
 * The constructor then picks a branch from the parity of flowSeed + 109 and calls decodeString.
 * decodeString uses decodeName to name the helper methods it looks up by reflection and caches in
 * ClassResolver.methodCache. The counters are static, so every instance shares them, and each
 * constructor and getMetrics call steps them modulo 128.
 */
package app.keystats;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.runtime.support.ShiftDecodeState;
import com.runtime.support.reflect.ClassResolver;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class KeyIssuedEvent extends com.selbevia.origo.statistics.BaseStatisticsEvent {

    /**
     * Stepped modulo 128 inside decodeString together with decodeSeed; neither value feeds into
     * the decoded characters.
     */
    public static int decodeCounter;

    public static int decodeSeed;

    /**
     * The constructor reads only flowSeed, and only getMetrics rewrites flowSeed, so the branch a
     * new event takes shifts with earlier getMetrics calls.
     */
    public static int flowCounter;

    public static int flowSeed;

    /**
     * Source table for decodeName; initNameBytes sets it in the static block, which must run
     * before any name is decoded.
     */
    public static byte[] nameBytes = null;

    /**
     * Passed as the second int argument to the per-character reflected helper in decodeString.
     */
    public static int charKey;

    /**
     * Built once in the constructor as an immutable singleton map and returned as is by
     * getMetrics.
     */
    public final Map<String, Number> properties;

    static {
        initNameBytes();
        decodeCounter = 0;
        decodeSeed = 1;
        flowCounter = 0;
        flowSeed = 1;
        initCharKey();
        SystemClock.elapsedRealtime();
        Color.green(0);
        ViewConfiguration.getWindowTouchSlop();
        // With flowSeed just set to 1, step is 110, so flowCounter starts at 110.
        int step = flowSeed + 109;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 2 / 0;
        }
    }

    public KeyIssuedEvent() {
        super(StatisticsEvent.EventType.KEY_ISSUED);
        // With flowSeed at 1, step is 110, which is even, so the second branch runs: it decodes
        // with reversal and maps the name to 1. An odd step decodes without reversal and maps the
        // name to 0.
        int step = flowSeed + 109;
        flowCounter = step % 128;
        String str;
        Integer value;
        if (step % 2 != 0) {
            int length = ViewConfiguration.getTouchSlop() / 36 + 126;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The nested comparisons yield the sign of the timeout, -1, 0 or 1, added to a base
            // offset that decodeString adds to every source character.
            int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14958;
            // shift is how far decodeString rotates the decoded characters left; it must not
            // exceed length, or the rotating array copies go out of bounds.
            int shift = 2 - ExpandableListView.getPackedPositionType(0L);
            Object[] result = new Object[1];
            decodeString(length, offset, shift, false, result);
            // intern returns the pooled instance, so equal names decoded by separate events share
            // one String as the map key.
            str = ((String) result[0]).intern();
            value = 0;
        } else {
            int length = 9 - (ViewConfiguration.getTouchSlop() >> 8);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 282;
            int shift = 2 - ExpandableListView.getPackedPositionType(0L);
            Object[] result = new Object[1];
            decodeString(length, offset, shift, true, result);
            str = ((String) result[0]).intern();
            value = 1;
        }
        Map singletonMap = Collections.singletonMap(str, value);
        // Rewrites flowCounter from flowSeed, replacing the value set at the top of the
        // constructor.
        flowCounter = (flowSeed + 33) % 128;
        this.properties = singletonMap;
    }

    /**
     * Called once from the static block; charKey must be set before decodeString runs.
     */
    public static void initCharKey() {
        charKey = 1498872602;
    }

    // Decodes a string by offsetting, rotating and optionally reversing its characters;
    // the helper methods are resolved reflectively and cached.
    public static void decodeString(int length, int offset, int shift, boolean reverse, Object[] out) {
        try {
            char[] source = "".toCharArray();
            decodeSeed = (decodeCounter + 11) % 128;
            // state carries the loop position in index and the raw source character in
            // currentChar; the reflected advance helper receives it as both arguments.
            ShiftDecodeState state = new ShiftDecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                int index = state.index;
                // Once every position is filled, the post-processing runs in order: rotation, then
                // optional reversal, then the String is built.
                if (index >= length) {
                    if (shift > 0) {
                        decodeCounter = (decodeSeed + 57) % 128;
                        state.shift = shift;
                        // Rotation trace with length 5, shift 2 and decoded abcde: the copy's
                        // first two characters land at positions 3 and 4, and characters 2 to 4
                        // move to the front, giving cdeab.
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = state.shift;
                        System.arraycopy(copy, 0, decoded, length - tail, tail);
                        int head = state.shift;
                        System.arraycopy(copy, head, decoded, 0, length - head);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            decodeCounter = (decodeSeed + 63) % 128;
                            // Mirror copy: with length 4, position 0 takes index 3 and position 3
                            // takes index 0.
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ClassResolver.methodCache;
                                // Methods are cached under fixed integer keys in the shared map.
                                // The class load and name lookup run only on a miss, and later
                                // calls reuse the cached Method.
                                Object method = cache.get(653548469);
                                if (method == null) {
                                    char classKey = (char) (19498 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                    int classLength = TextUtils.getTrimmedLength("") + 18;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class owner = (Class) ClassResolver.loadClass(classKey, classLength,
                                            854 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    byte one = (byte) 1;
                                    byte zero = (byte) (one - 1);
                                    Object[] name = new Object[1];
                                    // Base 1 with count 0 yields a one-byte name of value 99
                                    // without reading nameBytes.
                                    decodeName(one, zero, (byte) zero, name);
                                    // Invoked with a null receiver, so the resolved method must be
                                    // static and take two Object parameters.
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(653548469, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                // The labelled break leaves the outer loop, so the shared handling
                                // below unwraps the exception.
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The source character plus offset is stored first, then replaced by what the
                // reflected helper returns when given it and charKey.
                char shifted = decoded[index] = (char) (offset + (state.currentChar = source[index]));
                int key = KeyIssuedEvent.charKey;
                Map cache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    cache = ClassResolver.methodCache;
                    Object method = cache.get(1187080928);
                    if (method == null) {
                        char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ClassResolver.loadClass(classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18, Color.green(0) + 834);
                        byte base = (byte) 0;
                        byte count = (byte) base;
                        Object[] name = new Object[1];
                        decodeName(base, count, (byte) count, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(1187080928, method);
                    }
                    // The helper must return a Character, since the result is unboxed into the
                    // decoded slot.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Reuses the cache fetched just above under the same key as the reversal loop,
                    // so both places share one Method entry.
                    Object method = cache.get(653548469);
                    if (method == null) {
                        char classKey = (char) (19498 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        int classLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                        float minVolume = AudioTrack.getMinVolume();
                        Class owner = (Class) ClassResolver.loadClass(classKey, classLength,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 853);
                        byte one = (byte) 1;
                        byte zero = (byte) (one - 1);
                        Object[] name = new Object[1];
                        decodeName(one, zero, (byte) zero, name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(653548469, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue is reached only when the advance call succeeds; any failure falls
                    // to the break and the handling below.
                    continue;
                } catch (Throwable caught) {
                    failure = caught;
                }
                break;
            }
            // Reflective invoke wraps a helper's exception in InvocationTargetException, so the
            // cause is thrown when present to surface the helper's own exception.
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
    public static void decodeName(byte base, int count, int start, Object[] out) {
        // Produces count * 3 + 1 bytes. The first is base * 2 + 97, and each later one subtracts
        // the next nameBytes entry, read from index 4 - start * 4 onward.
        int last = count * 3;
        int index = 4 - start * 4;
        int value = base * 2 + 97;
        byte[] bytes = new byte[last + 1];
        byte[] table = KeyIssuedEvent.nameBytes;
        int position = -1;
        if (table == null) {
            index++;
            value += -last;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                // With a zero high byte, this constructor widens each byte as unsigned, so byte
                // values above 127 become characters 128 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    /**
     * Called once from the static block before any decodeName call.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    @Override
    public final Map<String, Number> getMetrics() {
        // Sets flowSeed, the value the next constructor reads, from flowCounter, then sets
        // flowCounter from flowSeed, each modulo 128.
        int step = flowCounter + 59;
        int next = step % 128;
        flowSeed = next;
        if (step % 2 == 0) {
            throw null;
        }
        next += 73;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.properties;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
