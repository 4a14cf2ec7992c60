/*
 * Wraps up to 14 bytes of diversifier data as a tagged object with tag 0xCF, checks the length on
 * construction, and hands encoding, equality and data access to WritableSeosObjectBase. Text such
 * as the length-check message and the names of reflected methods is rebuilt at run time by
 * decoders that read static tables. The static initializers call the init methods to fill those
 * tables before any decoding runs. Reflected methods are looked up in ReflectionCache.methodCache
 * by integer key, and are resolved and cached on a miss. The nested Parser turns children of this
 * tag into Diversifier objects and offers checkEnvironment, which compares the first lines of
 * files against decoded text and returns a four-slot result.
 */
package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.lorrivel.crypto.CharDecoder2;
import com.lorrivel.crypto.DecodeState3;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * All decoder tables, keys and counters are static, so every instance and every Parser call shares
 * them. The phase and cycle counters are plain fields with no synchronization, so concurrent calls
 * interleave their updates.
 */
public final class Diversifier extends WritableSeosObjectBase {
    /**
     * Delta table that decodeName walks. During static initialization, initLookup replaces it with
     * an empty array before any decoding can happen.
     */
    private static byte[] lookupBytes = null;
    private static int lookupKey = 0;
    /**
     * Upper bound passed to DataValidator.length along with a lower bound of 0, so the constructor
     * accepts data between 0 and 14 bytes long.
     */
    private static final int MAX_DIVERSIFIER_DATA_SIZE = 14;
    /**
     * Passed as the second argument of the reflected index lookup in decodeString and folded into
     * the start position there. initKeys assigns it.
     */
    private static int keyA;
    /**
     * Whether this array is null decides between the byte branches of decodeString and the
     * cipherShorts branches. initKeys makes it a non-null empty array, so the byte branches are
     * the ones taken.
     */
    private static byte[] cipherBytes;
    /**
     * Snapshotted into the arguments of the length lookup, and added to the table byte when
     * decodeString has to work out the length itself.
     */
    private static int keyC;
    /**
     * Passed to the reflected call that produces the first output character of decodeString.
     */
    private static int keyD;
    /**
     * Short table, read only on the paths where cipherBytes is null.
     */
    private static short[] cipherShorts;
    /**
     * decodeString writes this counter modulo 128 at several checkpoints, always recomputing it
     * from cycleStep rather than from its previous value.
     */
    private static int cycleState;
    /**
     * cycleStep is never changed after static initialization in this class and stays 1. Each
     * parity test in decodeString adds a fixed constant to it, so the same branch is chosen on
     * every call.
     */
    private static int cycleStep;
    /**
     * phaseA and phaseB are counters kept in 0..127. Each overridden method advances them before
     * or after delegating, and the parity of their sums picks between that method's branches.
     */
    private static int phaseA;
    private static int phaseB;

    /**
     * SEOS Tag of this object.
     */
    public static final SeosTag DIVERSIFIER_TAG;

    static {
        // initLookup runs first so that lookupBytes is set before decodeName can be called.
        // initKeys runs before DIVERSIFIER_TAG exists, so the keys are ready before the first
        // constructor call decodes its message.
        initLookup();
        cycleState = 0;
        cycleStep = 1;
        phaseA = 0;
        phaseB = 1;
        initKeys();
        DIVERSIFIER_TAG = new SeosTag(0xCF);
        // phaseA is 0 at this point, so phaseB becomes (0 + 125) % 128 = 125, the value the
        // overridden methods start from.
        phaseB = (phaseA + 125) % 128;
    }

    /**
     * Builds a diversifier around data, which must pass the length check. The message for that
     * check is decoded again on every construction rather than stored in a field.
     */
    public Diversifier(byte[] data) {
        super(DIVERSIFIER_TAG, data, true, AmrObjectPriority.DIVERSIFIER_PRIORITY);
        // The decode parameters below all come from framework calls made with constant arguments,
        // combined with fixed integers.
        byte xorKey = (byte) (31 - KeyEvent.keyCodeFromString(""));
        int seed = -963667590 + (ViewConfiguration.getEdgeSlop() >> 16);
        short offset = (short) KeyEvent.keyCodeFromString("");
        int start = 1606633956 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The sign of degrees maps to 1, 0 or -1, which gives a lengthKey of -82, -81 or -80. It
        // becomes the first argument of the reflected length lookup in decodeString.
        int lengthKey = -81 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        Object[] result = new Object[1];
        // Decodes the validation message
        decodeString(xorKey, seed, offset, start, lengthKey, result);
        // intern() returns the canonical instance of the decoded message, so repeated
        // constructions share one String object.
        DataValidator.length(data, 0, MAX_DIVERSIFIER_DATA_SIZE, ((String) result[0]).intern());
    }

    /**
     * Resets the three integer keys and the byte table that decodeString reads. Static
     * initialization calls it before DIVERSIFIER_TAG is assigned. Calling it again later restores
     * the same values.
     */
    public static void initKeys() {
        keyA = 381245384;
        keyC = -1232739964;
        keyD = -1879734466;
        cipherBytes = new byte[]{};
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(byte xorKey, int seed, short offset, int start, int lengthKey, Object[] result) {
        // Every Throwable, checked or not, reaches the outer catch and is rethrown unchanged
        // through sneakyThrow. Callers therefore see the original exception type even though none
        // is declared.
        try {
            // The state object carries the index, counter, current character and previous
            // character across the steps below. It is also passed as the first argument of the
            // reflected append call.
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int localKeyC = Diversifier.keyC;
            Throwable failure;
            // Each reflection failure breaks out of this block with failure set. That skips the
            // result assignment and lands on the unwrapping code that follows the block.
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = localKeyC;
                    args[0] = lengthKey;
                    // Resolved methods are cached under a fixed integer key, so the class lookup
                    // and getMethod run only on the first call per key. The index lookup below
                    // uses the same key, so whichever site resolves first supplies the Method for
                    // both.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int classIndex = 940 - Color.red(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // The third argument is 15 plus the sign of the zoom controls timeout, so
                        // it is 14, 15 or 16. These arguments matter only on the call that misses
                        // the cache.
                        Class target = (Class) ReflectionCache.getClassForClientID(classKey, classIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = target.getMethod("", types);
                        cache.put(1387733312, method);
                    }
                    // The reflected method takes lengthKey and the keyC snapshot and returns the
                    // number of characters to produce. A return of -1 means the length must
                    // instead be rebuilt from the tables.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int missing;
                if (length == -1) {
                    missing = 1;
                } else {
                    missing = 0;
                }
                // When the length is missing, it is rebuilt from a table entry plus keyC.
                // Otherwise the returned length is used as is and missing stays 0, which also
                // affects the adjust step further down.
                if (missing != 0) {
                    // With cycleStep 1 this stores (1 + 5) % 128 = 6.
                    cycleState = (cycleStep + 5) % 128;
                    byte[] bytes = Diversifier.cipherBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        // Each byte is mapped through a reflected single-int method whose name
                        // decodeName rebuilds. The mapped bytes go into a new array, and the
                        // static cipherBytes keeps its contents.
                        for (int k = 0; k < count; k++) {
                            byte value = bytes[k];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.getClassForClientID(
                                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 31444),
                                            1804 - Color.green(0), MotionEvent.axisFromString("") + 20);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    // decodeName takes its arguments in the order position, seed,
                                    // size. With size 0 it writes a single byte without reading
                                    // lookupBytes.
                                    decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                    method = target.getMethod((String) name[0], int.class);
                                    cache.put(42343022, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[k] = decodedByte;
                        }
                        // Only the local variable is replaced. It decides the null check on the
                        // next line, while the index lookup below reads the static field again.
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = Diversifier.cipherBytes;
                        int localKeyA = Diversifier.keyA;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = localKeyA;
                            args[0] = start;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class target = (Class) ReflectionCache.getClassForClientID(classKey,
                                        941 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        16 - Color.blue(0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = target.getMethod("", types);
                                cache.put(1387733312, method);
                            }
                            // The index comes from the same cached two-int method as the length
                            // lookup, this time called with start and keyA.
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The table byte and keyC are each XORed with a 64-bit constant and
                        // truncated to int, then summed and cast to byte. The rebuilt length
                        // therefore lies in -128..127, and anything not positive leaves the output
                        // empty.
                        length = (byte) ((byte) (int) (table[index] ^ 0xd6d35beeb685e1d4L)
                                + (int) (Diversifier.keyC ^ 0xd6d35beeb685e1d4L));
                    } else {
                        // The short variant repeats the computation with a short cast, so the
                        // length lies in -32768..32767. It indexes cipherShorts at start plus the
                        // adjusted keyA.
                        length = (short) ((short) (int) (Diversifier.cipherShorts[start
                                + (int) (Diversifier.keyA ^ 0xd6d35beeb685e1d4L)] ^ 0xd6d35beeb685e1d4L)
                                + (int) (Diversifier.keyC ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A length of zero or less skips all appending, so result[0] receives an empty
                // string.
                if (length > 0) {
                    int step = cycleStep;
                    // With cycleStep 1, next is 100, which is even. The else branch therefore
                    // computes position as start + length - 2 plus the low 32 bits of keyA XOR the
                    // constant.
                    int next = step + 99;
                    cycleState = next % 128;
                    int position;
                    int adjust;
                    select: {
                        if (next % 2 != 0) {
                            position = start * length % 5 << (int) (Diversifier.keyA | 0xd6d35beeb685e1d4L);
                            if (missing == 0) {
                                adjust = 0;
                                break select;
                            }
                        } else {
                            position = start + length - 2 + (int) (Diversifier.keyA ^ 0xd6d35beeb685e1d4L);
                            // missing ^ 1 equals 1 exactly when missing is 0. A length returned by
                            // the lookup therefore gets adjust 0, and only a rebuilt length
                            // reaches the parity test that follows.
                            if ((missing ^ 1) == 1) {
                                adjust = 0;
                                break select;
                            }
                        }
                        // With cycleStep 1, step becomes 96, which is even. A rebuilt length
                        // therefore gets adjust 1, and reading starts one table entry further
                        // along.
                        step += 95;
                        cycleState = step % 128;
                        if (step % 2 == 0) {
                            adjust = 1;
                        } else {
                            adjust = 0;
                        }
                    }
                    // This is the first table index read. The loop below decrements it after each
                    // read, so the table is consumed backward from this point.
                    state.index = position + adjust;
                    int localKeyD = Diversifier.keyD;
                    Object appended;
                    // The reflected four-argument call receives state, seed, keyD and the builder,
                    // and returns a StringBuilder. state.current must hold the first character
                    // once it returns, because that value is appended and copied into previous.
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = localKeyD;
                        args[1] = seed;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class target = (Class) ReflectionCache.getClassForClientID(classKey,
                                    587 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    55 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = target.getMethod("", types);
                            cache.put(931731501, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is an offset from the one before it, so previous must
                    // hold the first character before the loop starts.
                    state.previous = state.current;
                    byte[] bytes = Diversifier.cipherBytes;
                    if (bytes != null) {
                        // With cycleStep 1, cycleState becomes 42 and every turn below is 36, an
                        // even value. Every byte therefore takes the XOR branch, and k advances
                        // once per byte.
                        cycleState = (cycleStep + 41) % 128;
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        int k = 0;
                        while (k < count) {
                            int turn = cycleStep + 35;
                            cycleState = turn % 128;
                            if (turn % 2 != 0) {
                                decoded[k] = (byte) (int) (bytes[k] + -2966926648684453420L);
                                continue;
                            }
                            decoded[k] = (byte) (int) (bytes[k] ^ 0xd6d35beeb685e1d4L);
                            k++;
                        }
                        bytes = decoded;
                    }
                    // useBytes records whether a byte table was present. The loop uses it to
                    // choose between reading the static cipherBytes and reading cipherShorts.
                    int useBytes = bytes != null ? 1 : 0;
                    // counter runs from 1 while it stays below length, so together with the first
                    // character the output holds length characters. For a length of 1 the loop
                    // appends nothing more.
                    int counter = 1;
                    while (true) {
                        state.counter = counter;
                        if (state.counter >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            byte value = (byte) (int) (Diversifier.cipherBytes[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // The new character is previous plus ((table value + offset) XOR
                            // xorKey). For example, a previous value of 65 and a term of 2 give
                            // 67. The char cast keeps only the low 16 bits.
                            state.current = (char) (state.previous + ((byte) (value + offset) ^ xorKey));
                        } else {
                            short value = (short) (int) (Diversifier.cipherShorts[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (value + offset) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        counter = state.counter + 1;
                    }
                }
                // Reached after the loop finishes, or directly when the length was not positive.
                result[0] = builder.toString();
                return;
            }
            // Reflective calls wrap failures in InvocationTargetException. Throwing the cause,
            // when there is one, surfaces the exception that the invoked method itself raised.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a reflected method name into result[0]
    private static void decodeName(int position, byte seed, byte size, Object[] result) {
        // Writes 1 - 2*size bytes. It starts from seed * 3 + 118 and subtracts successive
        // lookupBytes entries, beginning at index 4 - 4*position. The argument order is position,
        // seed, size, which differs from both Parser decoders.
        int index = 3 - position * 4;
        int value = seed * 3 + 118;
        int doubled = size * 2;
        byte[] table = lookupBytes;
        // A positive size makes this length zero or negative, so only zero or negative sizes
        // produce an array. A size of 0 gives exactly one byte.
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int count;
        if (table == null) {
            value = index + -value;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            bytes[count] = (byte) value;
            index++;
            // The loop stops once count reaches last, which is -2*size. The final byte written is
            // therefore the last slot of the array, and the table is read once per byte after the
            // first.
            if (count == last) {
                // new String(bytes, 0) gives each char a high byte of 0 and uses the unsigned byte
                // value as its low byte.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            count++;
            value += -delta;
        }
    }

    /**
     * Fills the table that decodeName reads, and sets lookupKey alongside it. The static block
     * calls this before anything else.
     */
    public static void initLookup() {
        lookupBytes = new byte[]{};
        lookupKey = 42;
    }

    /**
     * Delegates to the base class, and the counter updates around the call leave the returned
     * priority unchanged. Starting from phaseA 0, phaseB becomes 109 and phaseA then becomes (109
     * + 89) % 128 = 70.
     */
    @Override
    public final AmrObjectPriority amrObjectPriority() {
        phaseB = (phaseA + 109) % 128;
        AmrObjectPriority priority = super.amrObjectPriority();
        phaseA = (phaseB + 89) % 128;
        return priority;
    }

    @Override
    public final boolean equals(Object o) {
        // Starting from the initial phaseB of 125, phaseA becomes (125 + 123) % 128 = 120. next is
        // then 201, an odd value, so the base result is returned.
        phaseA = (phaseB + 123) % 128;
        // Equality is decided entirely by WritableSeosObjectBase.equals.
        boolean equals = super.equals(o);
        int next = phaseA + 81;
        phaseB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // Both branches take the value from WritableSeosObjectBase.hashCode. The counters change
        // on every call, so which branch runs depends on the earlier calls made to all the
        // overridden methods.
        int next = phaseA + 119;
        phaseB = next % 128;
        int hashCode;
        if (next % 2 == 0) {
            hashCode = super.hashCode();
            int trap = 19 / 0;
        } else {
            hashCode = super.hashCode();
        }
        int after = phaseB + 117;
        phaseA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    @Override
    public final byte[] seosData() {
        // Both branches fetch the data from the base class. With phaseA 0, next is 69, which is
        // odd, so the else branch runs; after is then 107, also odd, so that data is returned.
        int next = phaseA + 69;
        phaseB = next % 128;
        byte[] data;
        if (next % 2 == 0) {
            data = super.seosData();
            int trap = 72 / 0;
        } else {
            data = super.seosData();
        }
        int after = phaseA + 107;
        phaseB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return data;
    }

    @Override
    public final SeosTag seosTag() {
        // Starting from phaseB 125, next is 154, which is even. The plain delegating branch
        // therefore runs, and phaseA becomes 26.
        int next = phaseB + 29;
        phaseA = next % 128;
        SeosTag tag;
        if (next % 2 != 0) {
            tag = super.seosTag();
            int trap = 85 / 0;
        } else {
            tag = super.seosTag();
        }
        return tag;
    }

    @Override
    public final byte[] tlvEncode() {
        // The value returned is the base class encoding. With phaseA 0, next is 81, which is odd,
        // so the method returns super.tlvEncode().
        int next = phaseA + 81;
        phaseB = next % 128;
        if (next % 2 == 0) {
            super.tlvEncode();
            throw null;
        }
        return super.tlvEncode();
    }

    @Override
    public final String toString() {
        // The text is the hex form of seosData(), fetched through the counter-updating override
        // above. The empty strings appended around it leave it unchanged.
        String text = new StringBuilder("").append(HexUtils.toHex(seosData())).append("").toString();
        phaseA = (phaseB + 9) % 128;
        return text;
    }

    @Override
    public final boolean writeEmpty() {
        // With phaseB 125, next is 198, which is even. The method therefore returns the base
        // result, and phaseA becomes 70.
        int next = phaseB + 73;
        phaseA = next % 128;
        if (next % 2 != 0) {
            super.writeEmpty();
            throw null;
        }
        return super.writeEmpty();
    }

    /**
     * Casting to the inferred type T lets a checked Throwable leave a method that does not declare
     * it. The RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
     * sees that path end. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Recognises children of the diversifier tag and builds Diversifier objects from them. It
     * keeps its own decoder tables and counters, separate from those of the outer class.
     */
    public static class Parser implements Parsable {
        /**
         * nameBytes feeds decodeMethodName and labelBytes feeds decodeLabel. The init methods in
         * the static block set both.
         */
        private static byte[] nameBytes = null;
        private static int nameKey = 0;
        private static byte[] labelBytes = null;
        private static int labelKey = 0;
        /**
         * cycleState and cycleStep belong to decodeChars. cycleStep starts at 1 and only the
         * char-key path advances it, so on the byte path the parity tests see the same values on
         * every call.
         */
        private static int cycleState;
        private static int cycleStep;
        /**
         * phase and altPhase are counters in 0..127, moved by canParse, parse, parseDiversifier
         * and checkEnvironment.
         */
        private static int phase;
        private static int altPhase;
        /**
         * Substitution table that decodeChars indexes with each input value shifted by offset.
         * When it is non-null, its entries are first mapped through a reflected method into a
         * local copy.
         */
        private static char[] charTable;
        /**
         * Argument of the reflected call that yields the shift subtracted from every decoded
         * character.
         */
        private static int intKey;
        /**
         * useCharKeys and useByteKeys select the input that decodeChars reads. The byte path is
         * tried first and returns, so while both flags are true the char path is never reached.
         */
        private static boolean useCharKeys;
        private static boolean useByteKeys;

        static {
            // The label and name tables must be set before any decoder runs. The init calls touch
            // separate fields, so their order among themselves does not matter.
            initLabels();
            cycleState = 0;
            cycleStep = 1;
            initNames();
            phase = 0;
            altPhase = 1;
            charTable = new char[]{};
            intKey = -834329695;
            useCharKeys = true;
            useByteKeys = true;
        }

        // Result layout: {code, derived code, line read or null, reflected value}
        public static Object[] checkEnvironment(int code, int argument) {
            // result[0] always holds code. result[1] holds either code or code XOR a
            // branch-specific mask of 1, 2, 0xa or 0x14. result[2] is null except on the flagged
            // path near the end. result[3] holds the value of the reflected three-int check. In
            // every branch, the check's middle argument is 16 exactly when result[1] differs from
            // code, and 0 when they are equal.
            try {
                int phaseValue = Parser.phase;
                // (x ^ k) + ((x & k) << 1) equals x + k, so altPhase becomes (phase + 0x55) % 128,
                // which is 85 for phase 0. That identity recurs below, along with ((x | k) << 1) -
                // (x ^ k) and (x & k) + (x | k), which are also plain additions.
                altPhase = ((phaseValue ^ 0x55) + ((phaseValue & 0x55) << 1)) % 128;
                Throwable failure;
                failed: {
                    Object[] result;
                    resolved: {
                        fallback: {
                            int notCode;
                            String[] methodNames;
                            int index;
                            Exception error;
                            try {
                                int rgb = Color.rgb(0, 0, 0);
                                int base = rgb * -380 + 2113977730;
                                // code ^ k | code & k is simply code | k. The chain that follows
                                // combines code and the Color value into the offset for the first
                                // decoded name.
                                int masked = code ^ 0x100007f | code & 0x100007f;
                                int notRgb = ~rgb;
                                int scaled = -(-((masked ^ notRgb | masked & notRgb) * -381));
                                int sum = (base ^ scaled) + ((scaled & base) << 1);
                                int inverted = ~(0xfeffff80 & notRgb | notRgb ^ 0xfeffff80);
                                notCode = ~code;
                                int cleared = ~(notCode | 0x100007f);
                                int term = -(-((~(rgb & 0x100007f | rgb ^ 0x100007f)
                                        | (inverted ^ cleared | inverted & cleared)) * 381));
                                // Two method names are decoded here, and the loop below tries them
                                // in order. An Exception anywhere in this setup jumps to the
                                // fallback result, which flips bit 1 of code.
                                methodNames = new String[2];
                                Object[] decoded = new Object[1];
                                decodeChars(~(notRgb ^ 0x100007f | notRgb & 0x100007f) * 381
                                                + (((sum | term) << 1) - (sum ^ term)), null,
                                        null,
                                        "",
                                        decoded);
                                methodNames[0] = (String) decoded[0];
                                int slop = -(ViewConfiguration.getTouchSlop() >> 8);
                                Object[] decodedSecond = new Object[1];
                                decodeChars((slop ^ 0x7f) + ((slop & 0x7f) << 1), null, null,
                                        "",
                                        decodedSecond);
                                methodNames[1] = (String) decodedSecond[0];
                                index = 0;
                            } catch (Exception e) {
                                error = e;
                                break fallback;
                            }
                            while (true) {
                                try {
                                    // Reaching index 2 means both reflected answers were false.
                                    // result[1] then stays equal to code, and processing goes on
                                    // past the resolved block to the further checks.
                                    if (index >= 2) {
                                        result = new Object[4];
                                        int[] first = (int[]) (result[0] = new int[1]);
                                        int[] second = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        first[0] = code;
                                        second[0] = code;
                                        result[2] = null;
                                        int mixed = (0xffebbfe6 | code) * 220 + ((~(0xf5e9b622 | notCode) | 0xf431de4) * -440
                                                + ((~(0xffebbfe6 | notCode) | 0x5411420) * 220 - 838730050));
                                        int checked;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = mixed;
                                            args[1] = 0;
                                            args[0] = argument;
                                            Map cache = ReflectionCache.methodCache;
                                            // All seven check sites share cache key -92680163, so
                                            // the Method resolved by the first one is reused by
                                            // the others. Each site's class lookup arguments
                                            // matter only if that site is the one that misses the
                                            // cache.
                                            Object method = cache.get(-92680163);
                                            if (method == null) {
                                                Class target = (Class) ReflectionCache.getClassForClientID(
                                                        (char) TextUtils.getOffsetAfter("", 0),
                                                        1843 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                        Color.argb(0, 0, 0, 0) + 20);
                                                byte zero = (byte) 0;
                                                byte zeroCopy = (byte) zero;
                                                Object[] name = new Object[1];
                                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                                String methodName = (String) name[0];
                                                Class[] types = new Class[3];
                                                Class<Integer> intType = int.class;
                                                types[0] = intType;
                                                types[1] = intType;
                                                types[2] = intType;
                                                method = target.getMethod(methodName, types);
                                                cache.put(-92680163, method);
                                            }
                                            checked = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            // Inside the loop, a reflection failure is unwrapped
                                            // and rethrown. If it is an Exception, the surrounding
                                            // catch sends control to the fallback result; an Error
                                            // propagates to the outer handler.
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        ((int[]) result[3])[0] = checked;
                                        break resolved;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                                int phaseSnapshot = Parser.phase;
                                // step equals phase + 0x65 (101), and altPhase stores it modulo
                                // 128. Its parity chooses between the two getMethod forms below,
                                // and with phase 0 the value 101 is odd, so the parameterless
                                // lookup is used.
                                int step = ((phaseSnapshot | 0x65) << 1) - (phaseSnapshot ^ 0x65);
                                altPhase = step % 128;
                                int parity = step % 2;
                                try {
                                    int next;
                                    if (parity == 0) {
                                        String methodName = methodNames[index];
                                        int shift = 53 << ExpandableListView.getPackedPositionType(1L);
                                        Object[] decoded = new Object[1];
                                        decodeChars(shift, null, null,
                                                "",
                                                decoded);
                                        Class target = Class.forName((String) decoded[0]);
                                        // The named method is looked up on the decoded class and
                                        // invoked with that class as receiver, and its Boolean
                                        // answer is tested. False moves on to the next name, while
                                        // true builds the code XOR 1 result.
                                        if (!(Boolean) target.getMethod(methodName, new Class[1]).invoke(target, null)) {
                                            // next = index + 0x3d, then index = next + 0xffffffc4,
                                            // which is next - 60. The net effect is an increment
                                            // of one: 0 becomes 61 and then 1.
                                            next = (index & 0x3d) + (index | 0x3d);
                                            index = ((next | 0xffffffc4) << 1) - (next ^ 0xffffffc4);
                                            continue;
                                        }
                                    } else {
                                        String methodName = methodNames[index];
                                        int shift = 126 - ~ExpandableListView.getPackedPositionType(0L);
                                        Object[] decoded = new Object[1];
                                        decodeChars(shift, null, null,
                                                "",
                                                decoded);
                                        Class target = Class.forName((String) decoded[0]);
                                        if (!(Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                            next = (index & 0x3d) + (index | 0x3d);
                                            index = ((next | 0xffffffc4) << 1) - (next ^ 0xffffffc4);
                                            continue;
                                        }
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                                int phaseSnapshotAfter = Parser.phase;
                                // A true answer lands here, and altPhase becomes (phase + 0x71) %
                                // 128.
                                altPhase = ((phaseSnapshotAfter ^ 0x71) + ((phaseSnapshotAfter & 0x71) << 1)) % 128;
                                try {
                                    result = new Object[4];
                                    int[] first = (int[]) (result[0] = new int[1]);
                                    int[] second = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    first[0] = code;
                                    // code & ~1 | ~code & 1 flips bit 0, so code 6 gives 7. This
                                    // always differs from code, so the test after the resolved
                                    // block returns this result at once.
                                    second[0] = code & ~1 | notCode & 1;
                                    result[2] = null;
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                                // IntMixer combines the complemented code with fixed values to
                                // form the third argument of the reflected check.
                                int mixed = IntMixer.multiplyAdd(0xf3feb3fe | notCode, -828,
                                        (~(0xf3feb3fe | notCode) | 0x112e2008) * -828 - 1037396114, -734932164);
                                int checked;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    args[1] = 16;
                                    args[0] = argument;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                                        int classIndex = (android.os.Process.myPid() >> 22) + 1843;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class target = (Class) ReflectionCache.getClassForClientID(classKey, classIndex,
                                                21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = target.getMethod(methodName, types);
                                        cache.put(-92680163, method);
                                    }
                                    checked = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Exception inner) {
                                        error = inner;
                                        break;
                                    }
                                }
                                try {
                                    ((int[]) result[3])[0] = checked;
                                    break resolved;
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                            }
                        }
                        // Fallback after an Exception during name decoding or in the loop.
                        // result[1] is code with bit 1 flipped, so 4 becomes 6, and the check runs
                        // with middle argument 16.
                        int notCode = ~code;
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = code;
                        second[0] = code & ~2 | notCode & 2;
                        result[2] = null;
                        int masked = 0xc2ee0ec | notCode;
                        int mixed = (~masked | 0x82ce008) * 495 + (masked * 495 + 912762493);
                        int checked;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = argument;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.getClassForClientID((char) Color.alpha(0),
                                        1843 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Color.alpha(0) + 20);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checked = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) result[3])[0] = checked;
                    }
                    // A result whose second slot differs from code, which comes from the XOR 1 or
                    // XOR 2 path, is returned here. Only the path where both names answered false
                    // continues.
                    if (code != ((int[]) result[1])[0]) {
                        altPhase = (Parser.phase + 95) % 128;
                        return result;
                    }
                    Map cache;
                    long returned;
                    try {
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1080681465);
                        if (method == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.getClassForClientID(
                                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 2002,
                                    20 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                            method = target.getMethod((String) name[0], null);
                            cache.put(1080681465, method);
                        }
                        // A parameterless reflected method returns a long, which is folded
                        // together with code below. Its name comes from decodeMethodName with seed
                        // 1.
                        returned = (Long) ((Method) method).invoke(null, null);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    long constant = -1048624610;
                    long factor = 262;
                    long allBits = -1;
                    // allBits is -1, so each XOR with it is a bitwise NOT. The terms combine
                    // returned, the constant and code into folded, and code-derived masks then
                    // select from folded's high and low halves.
                    long clearedHigh = (constant ^ allBits | returned) ^ allBits;
                    long notReturned = returned ^ allBits;
                    long clearedLow = (constant | notReturned) ^ allBits;
                    long codeLong = code;
                    long folded = factor * ((notReturned | codeLong ^ allBits) ^ allBits | clearedHigh | clearedLow)
                            + (-786 * clearedLow + ((clearedHigh | clearedLow | (notReturned | codeLong) ^ allBits) * factor
                            + (263 * returned + -523 * constant)))
                            + 1076340143;
                    int notCode = ~code;
                    int high = (int) (folded >> 32) & (~(0x967b1f3 | code) | 0x65b061) * 49 + ((~(0xa0edf861 | notCode) | 0x967b1f3
                            | ~(0x5f12079e | code)) * -49 + ((~(0x967b1f3 | notCode) | 0xa0884800) * 98 + 567274064));
                    int low = (int) folded & (~(0x6e5b6d2f | notCode) | 0x81048050) * 52 + ((~(0x91a492d0 | notCode)
                            | (~(0xe74ee87a | notCode) | 0x8110505)) * -52 + (~(0x99b597d5 | notCode) * 52 + 417373977));
                    Object[] checkResult;
                    // high & low | high ^ low is high | low, so this branch runs only when that OR
                    // is exactly 1. It builds a result with code XOR 0xa, so 0 becomes 10, and the
                    // check's middle argument is 16.
                    if ((high & low | high ^ low) == 1) {
                        checkResult = new Object[4];
                        int[] first = (int[]) (checkResult[0] = new int[1]);
                        int[] second = (int[]) (checkResult[1] = new int[1]);
                        checkResult[3] = new int[1];
                        first[0] = code;
                        second[0] = ~(code & 0xa) & (code | 0xa);
                        checkResult[2] = null;
                        int mixed = (~(code | 0xd110d8aa) | 0x341bfb5c) * 519 + ((~(0xdbf4dcab | notCode) | ~(0xf51bfbfe | code))
                                * -519 + ((~(0xcbe404a3 | notCode) | 0xd110d8aa) * 519 - 2025128996));
                        int checked;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = argument;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.getClassForClientID(
                                        (char) TextUtils.getOffsetBefore("", 0),
                                        TextUtils.lastIndexOf("", '0') + 1844, TextUtils.indexOf("", "", 0, 0) + 20);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checked = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) checkResult[3])[0] = checked;
                    } else {
                        checkResult = new Object[4];
                        int[] first = (int[]) (checkResult[0] = new int[1]);
                        int[] second = (int[]) (checkResult[1] = new int[1]);
                        checkResult[3] = new int[1];
                        first[0] = code;
                        // Otherwise result[1] equals code and the check's middle argument is 0.
                        // After this, processing continues with the file checks.
                        second[0] = code;
                        checkResult[2] = null;
                        int mixed = (~(notCode | 0xeb34594e) | ~(0x19f87ab8 | code)) * 950 + ((~(notCode | 0x19f87ab8)
                                | ~(code | 0xeb34594e)) * -950
                                + ((~(0x14cba6b1 | notCode) | ~(0xe6078547 | code)) * 1900 - 791542334));
                        int checked;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = argument;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.getClassForClientID(
                                        (char) Drawable.resolveOpacity(0, 0),
                                        View.combineMeasuredStates(0, 0) + 1843, KeyEvent.getDeadChar(0, 0) + 20);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checked = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) checkResult[3])[0] = checked;
                        int phaseSnapshot = Parser.phase;
                        altPhase = (((phaseSnapshot | 0xb) << 1) - (phaseSnapshot ^ 0xb)) % 128;
                    }
                    // result[1] can differ from code here only on the XOR 0xa branch.
                    if (code != ((int[]) checkResult[1])[0]) {
                        int next = Parser.phase + 69;
                        altPhase = next % 128;
                        if (next % 2 == 0) {
                            throw null;
                        }
                        return checkResult;
                    }
                    // firstLine ends up non-null only when the first file was readable, its first
                    // line was read, and that line did not equal the decoded expected text. A
                    // mismatch breaks out past the assignment of null, while a match, an
                    // unreadable file or an exception all reach that assignment.
                    String firstLine;
                    lineRead: {
                        lineMissing: {
                            int step;
                            stepChosen: {
                                unreadable: {
                                    try {
                                        int red = -Color.red(0);
                                        int redScaled = red * -919;
                                        int notRed = ~red;
                                        int redHigh = ~(notRed | 0xffffff80 | code);
                                        int inverse = ~code;
                                        int codeHigh = ~(0xffffff80 ^ inverse | ~0x7f & inverse | red);
                                        int complementRed = ~red;
                                        int highMask = complementRed & ~0x7f | complementRed ^ 0xffffff80;
                                        int notHigh = ~highMask;
                                        int neither = ~(notRed | inverse);
                                        int total = (notHigh & neither | notHigh ^ neither) * 920
                                                + ((redHigh & codeHigh | redHigh ^ codeHigh) * 920
                                                + ((redScaled & ~0x1c7e8) + (redScaled | 0xfffe3817)));
                                        int maskCode = ~(highMask ^ inverse | highMask & inverse);
                                        int redLowCode = ~(notRed & 0x7f | notRed ^ 0x7f | code);
                                        int union = redLowCode & maskCode | maskCode ^ redLowCode;
                                        int lowMask = red & ~0x7f | 0xffffff80 ^ red;
                                        int lowCode = ~(lowMask & code | lowMask ^ code);
                                        int extra = (lowCode & union | union ^ lowCode) * 920;
                                        Object[] decoded = new Object[1];
                                        decodeChars(((total | extra) << 1) - (extra ^ total), null, null,
                                                "",
                                                decoded);
                                        File file = new File((String) decoded[0]);
                                        // An unreadable file skips the read, and altPhase then
                                        // advances by 0x2f instead of 0x73.
                                        if (!file.canRead()) {
                                            break unreadable;
                                        }
                                        Reader reader = new FileReader(file);
                                        BufferedReader bufferedReader = new BufferedReader(reader);
                                        boolean matches;
                                        try {
                                            // A null first line makes the equals call throw. The
                                            // handler closes both readers and rethrows, and the
                                            // outer catch treats this the same as a missing line,
                                            // so firstLine becomes null.
                                            firstLine = bufferedReader.readLine();
                                            int tid = android.os.Process.myTid() >> 22;
                                            int tidMask = 0xffffff80 | tid;
                                            int start = tid * 624 - 78994 - ~-(-(~(tidMask & code | tidMask ^ code) * 623)) - 1;
                                            int notTid = ~tid;
                                            int lowBits = ~(notTid & 0x7f | notTid ^ 0x7f);
                                            int scaledBits = -(-((lowBits & notCode | notCode ^ lowBits) * -623));
                                            int partial = (start & scaledBits) + (start | scaledBits);
                                            int tidLow = ~(0xffffff80 ^ tid | ~0x7f & tid);
                                            int codeLow = ~(0xffffff80 ^ code | ~0x7f & code);
                                            int bothLow = tidLow & codeLow | tidLow ^ codeLow;
                                            int noneSet = ~(tid & code | tid ^ code);
                                            int adjustment = (noneSet & bothLow | bothLow ^ noneSet) * 623;
                                            Object[] expected = new Object[1];
                                            decodeChars((partial & adjustment) + (adjustment | partial), null, null, "", expected);
                                            matches = firstLine.equals((String) expected[0]);
                                        } catch (Throwable e) {
                                            // Both readers are closed on this failure path as
                                            // well, matching the close calls on the two normal
                                            // exits.
                                            reader.close();
                                            bufferedReader.close();
                                            throw e;
                                        }
                                        if (!matches) {
                                            reader.close();
                                            bufferedReader.close();
                                            break lineRead;
                                        }
                                        reader.close();
                                        bufferedReader.close();
                                    } catch (Exception e) {
                                        break lineMissing;
                                    }
                                    int phaseSnapshot = Parser.phase;
                                    // This sum equals phase + 0x73. A matching line sets altPhase
                                    // from it, and firstLine is then cleared.
                                    step = ((phaseSnapshot | 0x73) << 1) - (phaseSnapshot ^ 0x73);
                                    break stepChosen;
                                }
                                int phaseSnapshot = Parser.phase;
                                // (x & 0x2f) + (x | 0x2f) is phase + 47, which is used when the
                                // file cannot be read.
                                step = (phaseSnapshot & 0x2f) + (phaseSnapshot | 0x2f);
                            }
                            altPhase = step % 128;
                        }
                        firstLine = null;
                    }
                    // secondMatches is true only when the second file is readable and its first
                    // line equals the decoded text. A missing file, a null line or any Exception
                    // gives false. The finally block closes the readers whenever a read was
                    // started.
                    boolean secondMatches;
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // sign is the negated sign of the zoom controls timeout. Together with
                        // code, it shapes the offset used to decode the second path.
                        int sign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int signScaled = sign * -159;
                        int adjusted = (signScaled ^ 0xffffb080) + ((signScaled & ~0x4f7f) << 1);
                        int notSign = ~sign;
                        int highTerm = -(-((notSign & 0x80 | notSign ^ 0x80) * 160));
                        int neitherSet = ~(notCode | sign);
                        int signClear = ~(sign | 0x80);
                        int subtotal = (neitherSet & signClear | neitherSet ^ signClear) * -160
                                + ((adjusted & highTerm) + (highTerm | adjusted));
                        int inverse = ~code;
                        int codeBit = ~(0xffffff7f ^ inverse | ~0x80 & inverse);
                        int bitTerm = -(-((sign & codeBit | sign ^ codeBit) * 160));
                        Object[] decoded = new Object[1];
                        decodeChars((subtotal & bitTerm) + (bitTerm | subtotal), null, null,
                                "",
                                decoded);
                        File file = new File((String) decoded[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int upSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                int notUp = ~upSign;
                                int upMask = notUp ^ 0xffffff7f | notUp & ~0x80;
                                int upCode = ~(upMask & code | upMask ^ code);
                                int codeMask = 0xffffff7f ^ notCode | ~0x80 & notCode;
                                int maskedUp = ~(codeMask ^ upSign | codeMask & upSign);
                                int complementUp = ~upSign;
                                int subtotalUp = (~(complementUp ^ 0xffffff7f | complementUp & ~0x80)
                                        | ~(notUp ^ notCode | notUp & notCode)) * 920
                                        + (upSign * -919 - 117632 - ~((upCode ^ maskedUp | upCode & maskedUp) * 920) - 1);
                                int upHigh = notUp | 0xffffff7f;
                                int highInverse = ~(upHigh & inverse | upHigh ^ inverse);
                                int upBits = complementUp ^ 0x80 | complementUp & 0x80;
                                int upBitsCode = ~(upBits & code | upBits ^ code);
                                int upLow = 0xffffff7f ^ upSign | ~0x80 & upSign;
                                int extraUp = (highInverse & upBitsCode | highInverse ^ upBitsCode
                                        | ~(upLow & code | upLow ^ code)) * 920;
                                Object[] expected = new Object[1];
                                decodeChars((subtotalUp ^ extraUp) + ((subtotalUp & extraUp) << 1), null, null, "", expected);
                                secondMatches = line.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            secondMatches = false;
                        }
                    } catch (Exception e) {
                        secondMatches = false;
                    }
                    // The third file is examined only after the second file has matched.
                    if (secondMatches) {
                        boolean thirdMatches;
                        thirdDone: {
                            thirdFailed: {
                                try {
                                    int tidSign = -(android.os.Process.myTid() >> 22);
                                    int tidScaled = tidSign * 253;
                                    int tidLow = ~(~tidSign | 0xffffff80);
                                    int inverse = ~code;
                                    int codeLow = ~(0xffffff80 ^ inverse | ~0x7f & inverse);
                                    int lowUnion = tidLow & codeLow | tidLow ^ codeLow;
                                    int tidBits = tidSign ^ 0x7f | tidSign & 0x7f;
                                    int tidNone = ~(tidBits ^ code | tidBits & code);
                                    int running = ((tidScaled | 0x7d83) << 1) - (tidScaled ^ 0x7d83)
                                            - ~((lowUnion & tidNone | lowUnion ^ tidNone) * -252)
                                            - 1;
                                    int tidTerm = tidBits * -252;
                                    int partial = (running & tidTerm) + (running | tidTerm);
                                    int cleared = ~(tidSign | (0xffffff80 ^ notCode | ~0x7f & notCode));
                                    int finalTerm = -(-((cleared & tidNone | cleared ^ tidNone) * 252));
                                    Object[] decoded = new Object[1];
                                    decodeChars(((partial | finalTerm) << 1) - (finalTerm ^ partial), null, null,
                                            "",
                                            decoded);
                                    File file = new File((String) decoded[0]);
                                    // The ternary compares 85 with either 85 or 81, so the test is
                                    // just !file.canRead(). An unreadable file leaves thirdMatches
                                    // false.
                                    if ((!file.canRead() ? 85 : 81) == 85) {
                                        break thirdFailed;
                                    }
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        int defaultSize = View.getDefaultSize(0, 0);
                                        int sizeScaled = defaultSize * 465;
                                        int shifted = ((sizeScaled | 0xffff1a4f) << 1) - (sizeScaled ^ 0xffff1a4f);
                                        int codeBits = ~(0xffffff80 ^ inverse | ~0x7f & inverse);
                                        int sizeBits = ~(0xffffff80 | defaultSize);
                                        int bitsTerm = (codeBits & sizeBits | codeBits ^ sizeBits | ~(inverse | defaultSize)) * 464;
                                        int runningSize = (shifted ^ bitsTerm) + ((bitsTerm & shifted) << 1);
                                        int notSize = ~defaultSize;
                                        int sizeCode = notSize & code | code ^ notSize;
                                        int sizeTerm = -(-((sizeCode & ~0x7f | sizeCode ^ 0xffffff80) * -464));
                                        int combined = (runningSize ^ sizeTerm) + ((sizeTerm & runningSize) << 1);
                                        int sizeLow = ~(~0x7f & defaultSize | 0xffffff80 ^ defaultSize);
                                        int sizeNone = ~(defaultSize ^ code | defaultSize & code);
                                        int lastTerm = (sizeLow & sizeNone | sizeLow ^ sizeNone) * 464;
                                        Object[] expected = new Object[1];
                                        decodeChars((combined & lastTerm) + (lastTerm | combined), null, null, "", expected);
                                        thirdMatches = line.equals((String) expected[0]);
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                } catch (Exception e) {
                                    break thirdFailed;
                                }
                                int phaseSnapshot = Parser.phase;
                                // Reached after the read, whatever the comparison gave. altPhase
                                // becomes (phase + 0x25) % 128.
                                altPhase = (((phaseSnapshot | 0x25) << 1) - (phaseSnapshot ^ 0x25)) % 128;
                                break thirdDone;
                            }
                            thirdMatches = false;
                        }
                        // Each ternary reduces to a boolean test. The branch runs when
                        // thirdMatches is true and firstLine is non-null: the second and third
                        // files matched, and the first file's line was read but did not match.
                        if ((thirdMatches ? 23 : 88) != 88 && (firstLine != null ? 90 : 86) != 86) {
                            // Here phase itself is set to (altPhase + 65) % 128, rather than
                            // altPhase being updated.
                            Parser.phase = (altPhase + 65) % 128;
                            Object[] flagged = new Object[4];
                            int[] first = (int[]) (flagged[0] = new int[1]);
                            int[] second = (int[]) (flagged[1] = new int[1]);
                            flagged[3] = new int[1];
                            first[0] = code;
                            // ~(code & 0x14) & (code | 0x14) is code XOR 0x14, so 1 becomes 21.
                            // This is the only result that carries firstLine in slot 2.
                            second[0] = ~(code & 0x14) & (code | 0x14);
                            flagged[2] = firstLine;
                            int mixed = (~(code | 0xe3df3ea9) | 0x8000010 | ~(notCode | 0xfd2cd3f6)) * 521
                                    + ((0xe90c12b0 | code) * 521 + ((~(notCode | 0xe90c12b0) | 0x1c20c156) * -1042 - 96189476));
                            int checked;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 16;
                                args[0] = argument;
                                Map lookup = ReflectionCache.methodCache;
                                Object method = lookup.get(-92680163);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.getClassForClientID(
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            1843 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            20 - TextUtils.getOffsetAfter("", 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    method = target.getMethod(methodName, types);
                                    lookup.put(-92680163, method);
                                }
                                checked = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            ((int[]) flagged[3])[0] = checked;
                            return flagged;
                        }
                    }
                    // Default result when no earlier branch has returned. result[1] equals code,
                    // result[2] is null, and the check runs with middle argument 0.
                    Object[] plain = new Object[4];
                    int[] first = (int[]) (plain[0] = new int[1]);
                    int[] second = (int[]) (plain[1] = new int[1]);
                    plain[3] = new int[1];
                    first[0] = code;
                    second[0] = code;
                    plain[2] = null;
                    int notMask = ~(code | 0x1f2b4a3a);
                    int mixed = notMask * 880 + ((~(0xe0d4b5c5 | notCode) | 0xe60189cc | notMask) * -880
                            + ((~(0xe0d4b5c5 | code) | 0x6010808 | ~(0x19fe7633 | code)) * -880 - 817518426));
                    int checked;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = argument;
                        Map lookup = ReflectionCache.methodCache;
                        Object method = lookup.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.getClassForClientID(
                                    (char) Drawable.resolveOpacity(0, 0),
                                    android.os.Process.getGidForName("") + 1844, 20 - View.MeasureSpec.getMode(0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = target.getMethod(methodName, types);
                            lookup.put(-92680163, method);
                        }
                        checked = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    ((int[]) plain[3])[0] = checked;
                    return plain;
                }
                // Unwraps InvocationTargetException so that the invoked method's own exception
                // surfaces. The outer catch then passes whatever was thrown through sneakyThrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes an obfuscated string into result[0]
        private static void decodeChars(int offset, int[] codes, String chars, String bytesText, Object[] result) {
            try {
                // Each path reads only its own input: bytesText on the byte path, chars on the
                // char path, and codes when both flags are off. Every caller in checkEnvironment
                // passes null for codes and chars.
                byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes("") : bytesText);
                char[] characters = (char[]) (chars != null ? chars.toCharArray() : chars);
                // The decoder object holds the current position and the length. The reflected
                // two-argument call made after each character receives it in both argument slots.
                CharDecoder2 decoder = new CharDecoder2();
                char[] table = Parser.charTable;
                Throwable failure;
                failed: {
                    // Maps each charTable entry through a reflected single-int method into a local
                    // copy, leaving charTable itself unchanged.
                    if (table != null) {
                        int count = table.length;
                        char[] decoded = new char[count];
                        cycleState = (cycleStep + 113) % 128;
                        for (int k = 0; k < count; k++) {
                            char value = table[k];
                            char decodedChar;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(729814081);
                                if (method == null) {
                                    char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.getClassForClientID(classKey,
                                            479 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            KeyEvent.keyCodeFromString("") + 53)).getMethod("", int.class);
                                    cache.put(729814081, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            decoded[k] = decodedChar;
                        }
                        table = decoded;
                    }
                    // shift is fetched once per call by passing intKey to a reflected method whose
                    // name decodeLabel builds.
                    int localKey = Parser.intKey;
                    int shift;
                    try {
                        Object[] args = {localKey};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1603121196);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.getClassForClientID(
                                    (char) (TextUtils.indexOf("", "", 0) + 52143),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 1736,
                                    (ViewConfiguration.getTapTimeout() >> 16) + 20);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeLabel(zero, zeroCopy, (byte) zeroCopy, name);
                            method = target.getMethod((String) name[0], int.class);
                            cache.put(1603121196, method);
                        }
                        shift = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    if (useByteKeys) {
                        // With cycleStep 1, turn is 90, which is even, so decoding starts at
                        // position 0.
                        int turn = cycleStep + 89;
                        cycleState = turn % 128;
                        char[] output;
                        if (turn % 2 != 0) {
                            output = new char[decoder.length = bytes.length];
                            decoder.index = 1;
                        } else {
                            output = new char[decoder.length = bytes.length];
                            decoder.index = 0;
                        }
                        while (true) {
                            int position = decoder.index;
                            int limit = decoder.length;
                            if (position >= limit) {
                                result[0] = new String(output);
                                return;
                            }
                            cycleState = (cycleStep + 47) % 128;
                            limit--;
                            // Input is consumed back to front. output[position] comes from
                            // bytes[length - 1 - position], shifted by offset to index the table,
                            // then reduced by shift. For three bytes, positions 0, 1 and 2 read
                            // bytes 2, 1 and 0.
                            output[position] = (char) (table[bytes[limit - position] + offset] - shift);
                            // The loop body never advances decoder.index itself. Each iteration
                            // relies on this reflected call, which receives the decoder twice, to
                            // move the index forward; otherwise the loop would not end.
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.getClassForClientID(
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            AndroidCharacter.getMirror('0') + 41,
                                            47 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                    }
                    // Reached only when useByteKeys is false. It performs the same backward walk
                    // but subtracts offset from each char. With cycleStep 1, turn is 10, so it
                    // starts at 0, and cycleStep becomes 27 for later calls.
                    if (Parser.useCharKeys) {
                        int turn = cycleStep + 9;
                        int wrapped = turn % 128;
                        cycleState = wrapped;
                        char[] output;
                        if (turn % 2 != 0) {
                            output = new char[decoder.length = characters.length];
                            decoder.index = 1;
                        } else {
                            output = new char[decoder.length = characters.length];
                            decoder.index = 0;
                        }
                        wrapped += 17;
                        cycleStep = wrapped % 128;
                        while (true) {
                            int position = decoder.index;
                            int limit = decoder.length;
                            if (position >= limit) {
                                result[0] = new String(output);
                                return;
                            }
                            limit--;
                            output[position] = (char) (table[characters[limit - position] - offset] - shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.getClassForClientID((char) View.MeasureSpec.getMode(0),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 90,
                                            Color.rgb(0, 0, 0) + 16777263)).getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                    }
                    // Reached only when both flags are false, and it decodes the codes array
                    // instead.
                    char[] output = new char[decoder.length = codes.length];
                    while (true) {
                        decoder.index = 0;
                        while (true) {
                            int position = decoder.index;
                            int limit = decoder.length;
                            if (position >= limit) {
                                result[0] = new String(output);
                                return;
                            }
                            int turn = cycleStep + 45;
                            cycleState = turn % 128;
                            if (turn % 2 != 0) {
                                output[position] = (char) (table[codes[limit % position] % offset] << shift);
                                break;
                            }
                            limit--;
                            output[position] = (char) (table[codes[limit - position] - offset] - shift);
                            position++;
                            decoder.index = position;
                        }
                    }
                }
                // Same unwrapping as the other decoders, so the invoked method's exception
                // surfaces unwrapped.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes a reflected method name into result[0]
        private static void decodeMethodName(int position, byte size, byte seed, Object[] result) {
            // Builds size * 4 + 1 bytes, starting from 101 - seed and subtracting nameBytes
            // entries from index 4 - 4*position onward. The argument order is position, size,
            // seed. Every call in checkEnvironment passes size 0, so a single byte is produced and
            // the table is never read.
            int value = 101 - seed;
            int last = size * 4;
            int index = 4 - position * 4;
            byte[] table = nameBytes;
            byte[] bytes = new byte[last + 1];
            int count = -1;
            // A null table lowers the start value by last and skips one index. initNames sets an
            // empty array, so after static initialization this branch is not taken.
            if (table == null) {
                value += -last;
                index++;
            }
            while (true) {
                count++;
                bytes[count] = (byte) value;
                if (count == last) {
                    result[0] = new String(bytes, 0);
                    return;
                }
                value += -table[index];
                index++;
            }
        }

        // Decodes a reflected method name into result[0]
        private static void decodeLabel(short size, short position, short seed, Object[] result) {
            // Builds size * 2 + 1 bytes, starting from seed * 2 + 76 and adding labelBytes entries
            // from index 4 - 3*position onward; a null table also adds index to the start value.
            // The argument order is size, position, seed. decodeChars passes size 0, so one byte
            // results without reading the table.
            int index = 3 - position * 3;
            byte[] table = labelBytes;
            int count = size * 2 + 1;
            int value = seed * 2 + 76;
            byte[] bytes = new byte[count];
            int filled;
            if (table == null) {
                value = index + value;
                filled = 0;
            } else {
                filled = 0;
            }
            while (true) {
                int next = filled + 1;
                bytes[filled] = (byte) value;
                if (next == count) {
                    result[0] = new String(bytes, 0);
                    return;
                }
                index++;
                value += table[index];
                filled = next;
            }
        }

        /**
         * Sets the table that decodeMethodName walks, and sets nameKey alongside it.
         */
        public static void initNames() {
            nameBytes = new byte[]{};
            nameKey = 132;
        }

        /**
         * Sets the table that decodeLabel walks, and sets labelKey alongside it.
         */
        public static void initLabels() {
            labelBytes = new byte[]{};
            labelKey = 28;
        }

        /**
         * Decides on the parent tag alone and never examines tag or data, so any child of a
         * DIVERSIFIER_TAG parent is claimed. altPhase and phase advance by 9 and 21.
         */
        @Override
        public boolean canParse(SeosTag parentTag, SeosTag tag, byte[] data) {
            altPhase = (phase + 9) % 128;
            boolean matches = parentTag.equals(Diversifier.DIVERSIFIER_TAG);
            phase = (altPhase + 21) % 128;
            return matches;
        }

        /**
         * Returns whatever parseDiversifier builds, and a Diversifier satisfies the SeosObject
         * return type. next = altPhase + 69 picks the branch.
         */
        @Override
        public SeosObject parse(SeosTag parentTag, SeosTag tag, byte[] data) {
            int next = altPhase + 69;
            phase = next % 128;
            if (next % 2 != 0) {
                parseDiversifier(parentTag, tag, data);
                throw null;
            }
            return parseDiversifier(parentTag, tag, data);
        }

        /**
         * The Diversifier constructor runs the length check, so data longer than
         * MAX_DIVERSIFIER_DATA_SIZE is handled by DataValidator rather than here.
         */
        public Diversifier parseDiversifier(SeosTag parentTag, SeosTag tag, byte[] data) {
            Diversifier diversifier = new Diversifier(data);
            int next = altPhase + 1;
            phase = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return diversifier;
        }

        /**
         * Behaves exactly like the outer class's helper: it rethrows any Throwable unchanged and
         * never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
