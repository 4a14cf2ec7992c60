package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.protect.runtime.CharCipherState;
import com.protect.runtime.reflect.ReflectionCache;
import androidx.room.SharedSQLiteStatement;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Supplies a Room shared statement whose SQL text is decoded when createQuery runs rather than
 * held as a literal. Each encoded char is passed with a CharCipherState to a method found by
 * reflection and cached in ReflectionCache.cache. The result is XORed with a mask derived from
 * keySeed, and a second reflected method is then called with the state. A final pass narrows the
 * values to chars and interns the string. decodeStrings rebuilds the reflected method names from
 * decodeTable, and errors from reflected calls are unwrapped to their cause and rethrown
 * unchecked.
 */
public final class StringDecoder extends SharedSQLiteStatement {
    /**
     * Holds the byte deltas that decodeStrings adds up; the static initializer sets it.
     */
    public static byte[] decodeTable = null;
    public static int branchCounter;
    public static int branchParity;
    /**
     * Combined with a second constant in createQuery to form the XOR mask applied to each decoded
     * value.
     */
    public static final long keySeed;

    static {
        // The table must exist before any name is decoded, so it is filled first.
        initDecodeTable();
        branchCounter = 0;
        branchParity = 1;
        keySeed = 7514528065299449755L;
    }

    // Builds a string by accumulating byte deltas from the decode table.
    public static void decodeStrings(int base, short tableOffset, int negLength, Object[] out) {
        // negLength is zero or negative, and the result holds 1 - 2*negLength bytes: 0 gives one
        // byte, -2 gives five.
        int doubled = negLength * 2;
        // The first delta is read at index 2*tableOffset + 4.
        int tableIndex = tableOffset * 2 + 4;
        int value = base + 120;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = StringDecoder.decodeTable;
        int index;
        if (table == null) {
            value += tableIndex;
            tableIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            int nextIndex = index + 1;
            // The loop stops right after writing index last, so exactly last + 1 bytes are written
            // and no delta is read after the final byte.
            if (index == last) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte of every
                // char, so each byte becomes a char from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            // Each byte is the running sum of the previous value and one table delta, truncated to
            // 8 bits when it is stored.
            value += table[tableIndex];
            tableIndex++;
            index = nextIndex;
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    @Override
    public final String createQuery() {
        try {
            TypedValue.complexToFloat(0);
            // Color.red(0) is 0, so the seed is always 32251.
            int seed = Color.red(0) + 32251;
            // The counter steps by 41 modulo 128, and the parity of the sum picks the path.
            int next = StringDecoder.branchCounter + 41;
            branchParity = next % 128;
            if (next % 2 == 0) {
                ""
                        .toCharArray();
                throw null;
            }
            char[] encoded = ""
                    .toCharArray();
            // state carries the seed and the current index. Only the reflected calls that receive
            // state can change state.index, so both loops depend on them to move forward and end.
            CharCipherState state = new CharCipherState();
            state.seed = seed;
            int length = encoded.length;
            // Holds one long per encoded char until the second pass narrows them.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                // Once every char has been transformed, a second pass narrows each long into the
                // output chars.
                if (index >= encoded.length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= encoded.length) {
                            // The string is wrapped in a one-element array and read back, then
                            // interned so equal query text shares one instance.
                            return ((String) (new Object[]{new String(chars)})[0]).intern();
                        }
                        StringDecoder.branchCounter = (branchParity + 121) % 128;
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Map cache = ReflectionCache.cache;
                            // The method is cached under a fixed int key. The first use resolves
                            // the class with findClass and the name with decodeStrings; later
                            // calls take it from the cache.
                            Object method = cache.get(-44127363);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                // PointF.length(0, 0), getPackedPositionType(0L) and
                                // complexToFloat(0) all give 0, so these lookup arguments never
                                // vary.
                                char classKey = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 10981);
                                int classLength = 19 - ExpandableListView.getPackedPositionType(0L);
                                float complexValue = TypedValue.complexToFloat(0);
                                Class cls = (Class) ReflectionCache.findClass(classKey, classLength,
                                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 653);
                                byte b = (byte) 1;
                                byte b1 = (byte) (b - 1);
                                Object[] nameOut = new Object[1];
                                // negLength 0 yields a one-byte method name.
                                decodeStrings(b, b1, (byte) b1, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-44127363, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            // The error is kept and the loop is left; the shared code below
                            // unwraps and rethrows it.
                            error = e1;
                            break;
                        }
                    }
                    // This break is reached only when the inner loop left on an error.
                    break;
                }
                char current = encoded[index];
                Map cache;
                long value;
                try {
                    Object[] callArgs = new Object[3];
                    callArgs[2] = state;
                    callArgs[1] = state;
                    // The char is widened to int to match the int.class first parameter of the
                    // resolved method.
                    callArgs[0] = (int) current;
                    cache = ReflectionCache.cache;
                    Object method = cache.get(337702989);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float maxVolume = AudioTrack.getMaxVolume();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class cls = (Class) ReflectionCache.findClass((char) ((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 57486),
                                20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 561);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        Object[] nameOut = new Object[1];
                        decodeStrings(b, b1, (byte) b1, nameOut);
                        // The resolved method takes (int, Object, Object) and must return a Long,
                        // because its result is unboxed below.
                        method = cls.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                        cache.put(337702989, method);
                    }
                    // Method.invoke wraps any exception thrown by the helper in
                    // InvocationTargetException, and the catch below keeps it.
                    value = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                // The two constants are XORed into one fixed mask that is applied to every value.
                decoded[index] = value ^ (keySeed ^ 0x86e85c4825311693L);
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = state;
                    callArgs[0] = state;
                    // This reuses the cache map read for the first call. The key is the same one
                    // used by the second pass, so whichever path resolves it first fills it for
                    // both.
                    Object method = cache.get(-44127363);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.findClass((char) (10981
                                - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                MotionEvent.axisFromString("") + 654);
                        byte b = (byte) 1;
                        byte b1 = (byte) (b - 1);
                        Object[] nameOut = new Object[1];
                        decodeStrings(b, b1, (byte) b1, nameOut);
                        method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                        cache.put(-44127363, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    // Control goes back to the top of the outer loop, which reads state.index as
                    // the helper left it.
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                // This break is reached only after the advance call failed.
                break;
            }
            // getCause unwraps InvocationTargetException, so the helper's own exception propagates
            // instead of the reflection wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape createQuery even though it declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * SharedSQLiteStatement keeps the database and compiles the text that createQuery returns.
     */
    public StringDecoder(RoomDatabase database) {
        super(database);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged; the declared
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
