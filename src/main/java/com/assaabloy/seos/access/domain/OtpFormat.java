/*
 * Holds an immutable pairing of an output Type, RAW or DIGITS, with a one-byte size, built only by
 * formatted or rawHash and read back through type() and encoded(). The class also has static
 * helpers that build strings, either from byte tables or by decoding text through methods fetched
 * reflectively and cached in ReflectionCache.methodCache. computeState chains these helpers into
 * reflective boolean and long probes and first-line reads of files. It returns a four-slot array
 * whose second slot is the input value, or that value with some bits flipped when a check trips.
 * Several methods step the shared counters stateA/stateB or opPhase/opPhaseNext modulo 128, and
 * the static initializer sets the tables before any helper runs.
 */
package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.crypto.decode.DecodeState2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public final class OtpFormat {
    /**
     * Set to 145 by initEncodedTableA; computeState takes its low three bits, 145 & 7 = 1, as the
     * base when it builds one method name from table A.
     */
    private static int stateCounterB;
    /**
     * Byte table read by buildStringFromTableA; null until the static initializer calls
     * initEncodedTableA, which replaces it with an empty array.
     */
    private static byte[] encodedTableA = null;
    /**
     * Byte table read by buildStringFromTableD; the static block clears it, then initEncodedTableD
     * replaces it with an empty array.
     */
    private static byte[] encodedTableD;

    /**
     * opPhase and opPhaseNext are a pair of counters that decryptString sets from one another,
     * each taken modulo 128 so it stays in 0..127; the static initializer starts them at 0 and 1.
     */
    private static int opPhase;
    private static int opPhaseNext;

    /**
     * Combined with a fixed constant in decryptString and XORed into every long the per-character
     * reflective call returns; set once, at the end of the static initializer.
     */
    private static long xorKey;

    // Builds a string from the encoded byte table D and stores it in output[0].
    private static void buildStringFromTableD(int base, int offset, byte length, Object[] output) {
        // The buffer size is 1 - 2 * length, so length must be 0 or negative, or the allocation
        // throws NegativeArraySizeException. With base, offset and length all 0, as every call in
        // this class passes, size is 1, and the loop writes one byte and returns before it reads
        // the table.
        byte[] table = encodedTableD;
        int size = 1 - length * 2;
        int tableIndex = 3 - offset * 2;
        int current = base * 4 + 74;
        byte[] bytes = new byte[size];
        int index;
        // With no table, the start value is shifted by tableIndex; with a table, the start value
        // stands as computed.
        if (table == null) {
            current += tableIndex;
            index = 0;
        } else {
            index = 0;
        }
        // Each pass stores the running value as a byte, then adds the next table entry, so every
        // output byte is the start value plus a running sum of entries. tableIndex is advanced
        // before the end test, so the first entry read is the one after the starting tableIndex.
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) current;
            tableIndex++;
            if (next == size) {
                // The String(byte[], int hibyte) constructor puts hibyte 0 in each char's high
                // byte, so a byte such as -1 becomes char 255, not a negative value.
                output[0] = new String(bytes, 0);
                return;
            }
            current += table[tableIndex];
            index = next;
        }
    }

    /**
     * Creates a DIGITS format whose one stored byte is dataStateB. The bounds passed to
     * DataValidator.between are the literals 6 and 9, the same values as MIN_FORMAT_SIZE and
     * MAX_FORMAT_SIZE.
     */
    public static OtpFormat formatted(int dataStateB) {

        DataValidator.between(dataStateB, 6, 9, "");

        // The byte cast leaves 6 to 9 unchanged, since they fit in a signed byte.
        OtpFormat format = new OtpFormat(Type.DIGITS, (byte) dataStateB);
        // Steps stateB to (stateA + 49) mod 128; the format is already built, so the returned
        // object does not depend on this.
        stateB = (stateA + 49) % 128;
        return format;
    }

    /**
     * Creates a RAW format with a stored size byte of 0; like formatted, it then steps stateB,
     * here to (stateA + 17) mod 128.
     */
    public static OtpFormat rawHash() {
        OtpFormat format = new OtpFormat(Type.RAW, (byte) 0);
        stateB = (stateA + 17) % 128;
        return format;
    }

    // Builds a string from the encoded byte table A and stores it in output[0].
    private static void buildStringFromTableA(short base, byte offset, byte length, Object[] output) {
        // Uses the same running-sum scheme as buildStringFromTableD. The buffer holds 1 - 2 *
        // length bytes, and the loop stops after writing index lastIndex = -2 * length.
        int doubledLength = length * 2;
        // In computeState most calls pass all zeros, which gives a one-byte buffer and lastIndex
        // 0. The call keyed 1080681465 passes base 1 (145 & 7) with offset and length 0, which
        // also yields one byte.
        int tableIndex = 4 - offset * 4;
        int current = 101 - base;
        byte[] table = encodedTableA;
        byte[] bytes = new byte[1 - doubledLength];
        int lastIndex = 0 - doubledLength;
        int index;
        // With no table, the start value becomes lastIndex + tableIndex, and tableIndex steps once
        // more before the loop.
        if (table == null) {
            current = lastIndex + tableIndex;
            tableIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // The end test follows the store, so the byte at lastIndex is written and no entry is
            // read after it; entries are read from the starting tableIndex onward.
            bytes[index] = (byte) current;
            if (index == lastIndex) {
                output[0] = new String(bytes, 0);
                return;
            }
            index++;
            current += table[tableIndex];
            tableIndex++;
        }
    }

    /**
     * Installs an empty table A and sets stateCounterB to 145, which computeState later masks with
     * 7; the static initializer calls this after initEncodedTableD.
     */
    public static void initEncodedTableA() {
        encodedTableA = new byte[]{};
        stateCounterB = 145;
    }

    /**
     * Installs an empty table D and sets constantE to 197; the static initializer calls this
     * first, before initEncodedTableA.
     */
    public static void initEncodedTableD() {
        encodedTableD = new byte[]{};
        constantE = 197;
    }

    /**
     * The constructor is private, so only formatted and rawHash build instances. The size byte is
     * wrapped in a one-element array, the array that encoded() passes to ArrayUtils.copy.
     */
    private OtpFormat(Type type, byte dataStateB) {
        this.type = type;
        this.encoded = new byte[]{dataStateB};
    }

    // Decodes an obfuscated string through reflective calls and stores it in outputItems[0].
    private static void decryptString(String encryptedValue, int resourceId, Object[] outputItems) {
        // Any failure is unwrapped once and then rethrown unchecked through rethrow, so callers
        // see the reflective method's own exception rather than its wrapper.
        try {
            // A null encryptedValue leaves characters null, so reading its length throws
            // NullPointerException, which leaves through the outer catch.
            char[] characters = (char[]) (encryptedValue != null ? encryptedValue.toCharArray() : encryptedValue);
            // One DecodeState2 carries the caller's id as its seed plus the running index for both
            // passes; every reflective call here receives that same object in its Object
            // parameters.
            DecodeState2 decodeState2 = new DecodeState2();
            decodeState2.seed = resourceId;
            int length = characters.length;
            long[] decodedValues = new long[length];
            decodeState2.index = 0;
            Throwable failure;
            // First pass: a cached method taking (int, Object, Object) turns each character into a
            // long, which is stored after the XOR below. A cached (Object, Object) method follows.
            // Nothing here increments decodeState2.index, so the loop moves forward only through
            // that call.
            while (true) {
                int position = decodeState2.index;
                // Once the first pass has covered every character, the index is reset to 0 and a
                // second pass narrows each stored long to a char, calling the stepping method
                // after each one.
                if (position >= characters.length) {
                    char[] output = new char[length];
                    decodeState2.index = 0;
                    opPhaseNext = (opPhase + 119) % 128;
                    while (true) {
                        int outputPosition = decodeState2.index;
                        if (outputPosition >= characters.length) {
                            outputItems[0] = new String(output);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the long, so 70000 becomes 4464.
                        output[outputPosition] = (char) (int) decodedValues[outputPosition];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = decodeState2;
                            arguments[0] = decodeState2;
                            // The Method is looked up by an integer key and stored after a miss,
                            // so later calls skip getMethod.
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(839647612);
                            if (method == null) {
                                // Color.red(0) and Color.alpha(0) are both 0, so the first class
                                // argument is char 0 and the third is 15; the second subtracts the
                                // sign of the process CPU time from 1007.
                                char marker = (char) Color.red(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class target = (Class) ReflectionCache.loadClass(marker,
                                        1007 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        15 - Color.alpha(0));
                                byte offset = (byte) 0;
                                byte step = (byte) offset;
                                Object[] name = new Object[1];
                                // With every argument 0, the method name is the one-byte string
                                // from table D.
                                buildStringFromTableD(offset, step, (byte) step, name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(839647612, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // opPhase follows opPhaseNext by 17 after each emitted character, and both
                        // stay below 128.
                        opPhase = (opPhaseNext + 17) % 128;
                    }
                    // Reached only after a failure in the second pass; a normal finish returns
                    // from inside that loop.
                    break;
                }
                char character = characters[position];
                Map cache;
                long longValue;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = decodeState2;
                    arguments[1] = decodeState2;
                    arguments[0] = (int) character;
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(19467782);
                    if (method == null) {
                        // TextUtils.indexOf on an empty string returns -1, so the first class
                        // argument here is char 1.
                        method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                Drawable.resolveOpacity(0, 0) + 2233, 19 - (android.os.Process.myPid() >> 22)))
                                .getMethod("", int.class, Object.class, Object.class);
                        cache.put(19467782, method);
                    }
                    // The unboxing cast needs the reflective method to return a Long; anything
                    // else throws ClassCastException, which is caught as a failure.
                    longValue = (Long) ((Method) method).invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // xorKey and the constant are XORed together first, so each stored value is the
                // raw result with the combined key's bits flipped; changing either constant
                // changes every decoded character.
                decodedValues[position] = longValue ^ (OtpFormat.xorKey ^ 0x2c16bbe08905f4efL);
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = decodeState2;
                    arguments[0] = decodeState2;
                    // Reuses the cache map fetched for the per-character call, so the stepping
                    // method and the first call share one map.
                    Object method = cache.get(839647612);
                    if (method == null) {
                        // TypedValue.complexToFraction(0, 0, 0) is 0.0, so the sign term adds
                        // nothing to 1006.
                        char marker = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class target = (Class) ReflectionCache.loadClass(marker,
                                1006 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                View.resolveSizeAndState(0, 0, 0) + 15);
                        byte offset = (byte) 0;
                        byte step = (byte) offset;
                        Object[] name = new Object[1];
                        buildStringFromTableD(offset, step, (byte) step, name);
                        method = target.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(839647612, method);
                    }
                    ((Method) method).invoke(null, arguments);
                    // continue goes back to the top, where the index moved by this call picks the
                    // next character; an exception falls through to the break below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps the target's exception in InvocationTargetException, so its
            // cause is thrown when present; a throwable with no cause is thrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Type type() {
        // Each call moves stateB to (stateA + 29) mod 128 before the stored type is read; the
        // parity of that sum picks the branch.
        int next = stateA + 29;
        stateB = next % 128;
        Type type;
        if (next % 2 == 0) {
            type = this.type;
            int trap = 98 / 0;
        } else {
            type = this.type;
        }
        return type;
    }

    public final byte[] encoded() {
        // Each call moves stateA to (stateB + 15) mod 128, and its parity picks the branch; the
        // return path gives back ArrayUtils.copy of the stored one-byte array.
        int next = stateB + 15;
        stateA = next % 128;
        if (next % 2 != 0) {
            ArrayUtils.copy(encoded);
            throw null;
        }
        return ArrayUtils.copy(encoded);
    }

    /**
     * Bounds on the digit count; formatted passes the same 6 and 9 to DataValidator.between as
     * literals.
     */
    static final int MAX_FORMAT_SIZE = 9;
    static final int MIN_FORMAT_SIZE = 6;
    /**
     * stateA and stateB are counters that several methods set from one another modulo 128, so each
     * stays in 0..127; the static initializer starts them at 0 and 1.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Java runs static initializers in text order, so this 0 is written before the static block
     * below, and the 197 from initEncodedTableD is the value that remains.
     */
    private static int constantE = 0;

    static {
        // Runs after the field initializers above it. Table D is set up before table A, and the 0
        // given to stateCounterB here is replaced by 145 in initEncodedTableA.
        stateCounterB = 0;
        encodedTableD = null;
        initEncodedTableD();
        opPhase = 0;
        opPhaseNext = 1;
        initEncodedTableA();
        stateA = 0;
        stateB = 1;
        // decryptString reads xorKey for every character, and the JVM finishes this block before
        // any static method of the class runs.
        xorKey = 1008158914675337886L;
    }

    // Runs the reflective and file checks; returns {value, adjusted value, matched line or null, reflective result}.
    public static Object[] computeState(int value, int argument) {
        // The body is a chain of labeled blocks. failed collects throwables from reflective calls
        // and rethrows them after unwrapping, resultReady closes the probe stage, and probeFailed
        // catches errors from name decoding and probing.
        try {
            int counterB = OtpFormat.stateB;
            // (x ^ 0x31) + ((x & 0x31) << 1) is x + 0x31, because XOR gives the sum without
            // carries and the shifted AND supplies them; with stateB at 1, stateA becomes 50.
            OtpFormat.stateA = ((counterB ^ 0x31) + ((counterB & 0x31) << 1)) % 128;
            Throwable failure;
            failed: {
                Object[] result;
                resultReady: {
                    probeFailed: {
                        String[] methodNames;
                        int index;
                        Exception error;
                        try {
                            // getMirror('0') returns '0', since a digit has no mirror, and ~-(-m)
                            // equals -m - 1, so this key is 58150 + m + 1 with m as that char's
                            // code.
                            int firstKey = 58150 - ~-(-AndroidCharacter.getMirror('0'));
                            // Two method names are decoded up front; failing to decode either
                            // takes the probeFailed path, which flips bit 1.
                            methodNames = new String[2];
                            Object[] decoded = new Object[1];
                            decryptString("",
                                    firstKey, decoded);
                            methodNames[0] = (String) decoded[0];
                            int sizeOffset = -View.resolveSize(0, 0);
                            Object[] decodedSecond = new Object[1];
                            decryptString("",
                                    ((sizeOffset | 0xc3a7) << 1) - (sizeOffset ^ 0xc3a7), decodedSecond);
                            methodNames[1] = (String) decodedSecond[0];
                            index = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break probeFailed;
                        }
                        // Probes each decoded name in turn, leaving in one of three ways: every
                        // probe returns false and index reaches 2, one probe returns true, or an
                        // exception is thrown.
                        while (true) {
                            try {
                                // All probes returned false: slot 1 keeps value and the reflective
                                // call gets 0 as its middle argument, so the check after
                                // resultReady passes on to the next stage.
                                if (index >= 2) {
                                    result = new Object[4];
                                    // Slots 0, 1 and 3 are one-element int arrays aliased by
                                    // locals, so writing through original and adjusted fills the
                                    // result.
                                    int[] original = (int[]) (result[0] = new int[1]);
                                    int[] adjusted = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    ((int[]) original)[0] = value;
                                    ((int[]) adjusted)[0] = value;
                                    result[2] = null;
                                    // mixed is a fixed function of value and masks. The same
                                    // cached three-int method receives a value computed this way
                                    // on every path; only this number and the middle argument
                                    // differ.
                                    int mixed = (0xd7fcfcfd | value) * 465 + ((0xd728ece4 | ~(0xd1fc18dd | value)) * 930
                                            + ((~(value | 0xd728ece4) | 0xd1fc18dd) * -465 - 848729348));
                                    int intValue;
                                    try {
                                        Object[] arguments = new Object[3];
                                        arguments[2] = mixed;
                                        arguments[1] = 0;
                                        arguments[0] = argument;
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            Class target = (Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                                    1843 - Color.green(0), TextUtils.getTrimmedLength("") + 20);
                                            byte offset = (byte) 0;
                                            byte step = (byte) offset;
                                            Object[] name = new Object[1];
                                            buildStringFromTableA(offset, step, (byte) step, name);
                                            String methodName = (String) name[0];
                                            Class[] parameterTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            parameterTypes[0] = intType;
                                            parameterTypes[1] = intType;
                                            parameterTypes[2] = intType;
                                            method = target.getMethod(methodName, parameterTypes);
                                            cache.put(-92680163, method);
                                        }
                                        // An exception here is unwrapped and rethrown; the catch
                                        // around the loop turns an Exception into the probeFailed
                                        // path, while an Error leaves through the outer rethrow.
                                        intValue = (Integer) ((Method) method).invoke(null, arguments);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ((int[]) result[3])[0] = intValue;
                                    break resultReady;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            int currentA = OtpFormat.stateA;
                            // Same bitwise addition as above: stateB becomes (stateA + 0x3d) mod
                            // 128.
                            OtpFormat.stateB = ((currentA ^ 0x3d) + ((currentA & 0x3d) << 1)) % 128;
                            try {
                                String methodName = methodNames[index];
                                int start = TextUtils.indexOf("", "", 0, 0);
                                Object[] decoded = new Object[1];
                                // The class name comes from a third decoded string and
                                // Class.forName loads it on each pass. The named method is fetched
                                // with no parameters, invoked with no arguments, and its result is
                                // unboxed as a Boolean.
                                decryptString("",
                                        (start ^ 0x8d23) + ((start & 0x8d23) << 1), decoded);
                                Class target = Class.forName((String) decoded[0]);
                                if (!(Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                    // ((index & 1) << 1) + (index ^ 1) is index + 1 for the values
                                    // used: 0 gives 0 + 1 = 1, and 1 gives 2 + 0 = 2, which ends
                                    // the loop.
                                    index = ((index & 1) << 1) + (index ^ 1);
                                    continue;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // Reached when a probe returns true; stateB steps to stateA + 123, and
                            // the result flips bit 0 of value.
                            OtpFormat.stateB = (OtpFormat.stateA + 123) % 128;
                            try {
                                int inverted = ~value;
                                result = new Object[4];
                                int[] original = (int[]) (result[0] = new int[1]);
                                int[] adjusted = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) original)[0] = value;
                                ((int[]) adjusted)[0] = value & ~1 | inverted & 1;
                                result[2] = null;
                                int mixed = (0x130dbbd5 | ~(inverted | 0xf21f1831)) * 56
                                        + ((~(value | 0x130dbbd5) | 0xf21f1831) * 56 + 307204230);
                                int intValue;
                                try {
                                    Object[] arguments = new Object[3];
                                    arguments[2] = mixed;
                                    arguments[1] = 16;
                                    arguments[0] = argument;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        // getThreadPriority(0) + 20 >> 6 is 0 for any priority
                                        // from -20 to 19, so the last class argument is 20.
                                        Class target = (Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0, 0),
                                                View.resolveSizeAndState(0, 0, 0) + 1843,
                                                20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        byte offset = (byte) 0;
                                        byte step = (byte) offset;
                                        Object[] name = new Object[1];
                                        buildStringFromTableA(offset, step, (byte) step, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        method = target.getMethod(methodName, parameterTypes);
                                        cache.put(-92680163, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, arguments);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = intValue;
                                break resultReady;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                    }
                    // Reached when the names can't be decoded or a probe throws: slot 1 gets value
                    // with bit 1 inverted, so 5 becomes 7, and the middle argument is again 16.
                    int inverted = ~value;
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) adjusted)[0] = value & ~2 | inverted & 2;
                    result[2] = null;
                    int mixed = (~(0xd8e4d23 | value) | ~(inverted | 0x12bb212a)) * 979
                            + ((value | 0x12bb212a) * -979 + (~(0xd8e4d23 | inverted) * 979 + 2113775696));
                    int intValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = mixed;
                        arguments[1] = 16;
                        arguments[0] = argument;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // Color.rgb(0, 0, 0) is 0xff000000, which is -16777216, so the last
                            // class argument comes to 20, as in the other calls.
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    ExpandableListView.getPackedPositionType(0L) + 1843, Color.rgb(0, 0, 0) + 16777236);
                            byte offset = (byte) 0;
                            byte step = (byte) offset;
                            Object[] name = new Object[1];
                            buildStringFromTableA(offset, step, (byte) step, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        // Unlike a failure inside the probe loop, a failure in this call goes
                        // straight to the failed block and is rethrown.
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                }
                // Each path that changes slot 1 flips at least one bit, so a differing slot 1
                // means a check tripped and the result is returned at once; only the all-false
                // probe path goes on.
                if (value != ((int[]) result[1])[0]) {
                    int counter = OtpFormat.stateB;
                    // The inner assignment runs first: stateA becomes (stateB + 0x79) mod 128,
                    // then stateB becomes (stateA + 103) mod 128.
                    OtpFormat.stateB = ((OtpFormat.stateA = ((counter ^ 0x79) + ((counter & 0x79) << 1)) % 128) + 103) % 128;
                    return result;
                }
                Map cache;
                long longValue;
                try {
                    cache = ReflectionCache.methodCache;
                    // Second stage: a cached method taking no arguments and returning a long. Its
                    // name comes from table A with base stateCounterB & 7.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        // TextUtils.indexOf("", '0', 0) is -1, so the first class argument is char
                        // 0.
                        char marker = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        int classId = View.MeasureSpec.getMode(0) + 2001;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class target = (Class) ReflectionCache.loadClass(marker, classId,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19);
                        byte offset = (byte) (stateCounterB & 7);
                        byte step = (byte) (offset - 1);
                        Object[] name = new Object[1];
                        buildStringFromTableA(offset, step, (byte) step, name);
                        method = target.getMethod((String) name[0], null);
                        cache.put(1080681465, method);
                    }
                    // The method is invoked as a static method with no arguments; the cast needs a
                    // Long result.
                    longValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The 64-bit mix combines the reflected long, value and fixed constants; its high
                // and low halves are then masked by int expressions of value.
                long constant = -1228667223;
                long negativeFactor = -68;
                long allBits = -1;
                long constantInverted = constant ^ allBits;
                long reflectedInverted = longValue ^ allBits;
                long wideValue = value;
                long valueInverted = wideValue ^ allBits;
                long mixedLong = 68 * (constantInverted | allBits ^ (reflectedInverted | valueInverted)) + (negativeFactor * ((constantInverted | valueInverted | longValue) ^ allBits) + (((wideValue | longValue) ^ allBits
                        | ((constantInverted | reflectedInverted | valueInverted) ^ allBits | (constant | longValue) ^ allBits)) * negativeFactor + (-67 * longValue + 69 * constant))) + 1256382756;
                int inverted = ~value;
                int high = (int) (mixedLong >> 32) & (0x66a7540e | ~(0x43ae5646 | value) | ~(inverted | 0xbc51a9b9)) * 45 + ((~(0x66a7540e
                        | value) | 0x42a65406) * -45 + ((~(0x66a7540e | inverted) | 0xbc51a9b9) * -90 + 1687905420));
                int low = (int) mixedLong & (~(0x185398cf | inverted) | 0x185298ca) * 564 + (~(0xdafbdbef | value) * 1128
                        + ((~(0x3d56bcda | inverted) | 0x185398cf | ~(0xc2a94325 | value)) * -564 + 527057433));
                Object[] outcome;
                // (a & b) | (a ^ b) equals a | b, so this branch runs when high | low is exactly
                // 1: neither half has a bit above bit 0, and at least one has bit 0 set.
                if ((high & low | high ^ low) == 1) {
                    OtpFormat.stateB = (OtpFormat.stateA + 47) % 128;
                    outcome = new Object[4];
                    int[] original = (int[]) (outcome[0] = new int[1]);
                    int[] adjusted = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) adjusted)[0] = ~(value & 0xa) & (value | 0xa);
                    outcome[2] = null;
                    int mixed = (~(0x2a263b34 | inverted) | 0xedf5c19) * 184 + ((0x2eff7f3d | inverted) * 184 + 1419944646);
                    int intValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = mixed;
                        arguments[1] = 16;
                        arguments[0] = argument;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char marker = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int classId = View.MeasureSpec.getSize(0) + 1843;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) ReflectionCache.loadClass(marker, classId,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19);
                            byte offset = (byte) 0;
                            byte step = (byte) offset;
                            Object[] name = new Object[1];
                            buildStringFromTableA(offset, step, (byte) step, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = intValue;
                    int currentA = OtpFormat.stateA;
                    // ((x | 0x23) << 1) - (x ^ 0x23) is x + 0x23, so stateB becomes (stateA + 35)
                    // mod 128.
                    OtpFormat.stateB = (((currentA | 0x23) << 1) - (currentA ^ 0x23)) % 128;
                } else {
                    // Otherwise slot 1 keeps value and the middle argument is 0. Across this
                    // method, 16 goes with a changed value and 0 with an unchanged one.
                    outcome = new Object[4];
                    int[] original = (int[]) (outcome[0] = new int[1]);
                    int[] adjusted = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) adjusted)[0] = value;
                    outcome[2] = null;
                    int combined = ~(0x29c10e42 | inverted) | 0xd01211b4 | ~(0x2eede249 | inverted);
                    int mixed = (~(0xd1121db6 | inverted) | ~(0xd63ef1bd | inverted)) * 590
                            + (combined * -1180 + ((~(0xd73efdbf | value) | combined) * 590 - 1577160354));
                    int intValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = mixed;
                        arguments[1] = 0;
                        arguments[0] = argument;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                    - 1), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1843,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 20);
                            byte offset = (byte) 0;
                            byte step = (byte) offset;
                            Object[] name = new Object[1];
                            buildStringFromTableA(offset, step, (byte) step, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = intValue;
                }
                // value ^ 0xa always differs from value, so this returns exactly when the high |
                // low test matched; otherwise the file checks follow.
                if (value != ((int[]) outcome[1])[0]) {
                    return outcome;
                }
                // After these labeled blocks, line keeps the first file's first line only if it
                // was read and did not equal its decoded text. A match, an unreadable file or any
                // read error leaves line null.
                String line;
                lineRead: {
                    lineMatched: {
                        readFailed: {
                            Exception error;
                            unreadable: {
                                Reader reader;
                                BufferedReader bufferedReader;
                                mismatch: {
                                    try {
                                        // The path key mixes a platform value and value through
                                        // masked terms before it is decoded into a file path.
                                        int position = -TextUtils.indexOf("", '0', 0, 0);
                                        int scaled = position * 217;
                                        int partA = (scaled ^ 0xffe6a75e) + ((scaled & ~0x1958a1) << 1);
                                        int partB = -(-(~(position | value) * 216));
                                        int sum = (partA ^ partB) + ((partB & partA) << 1);
                                        int maskedPosition = position ^ 0xffffe1d1 | position & ~0x1e2e;
                                        int invertedValue = ~value;
                                        int partC = (maskedPosition & invertedValue | maskedPosition ^ invertedValue) * -216;
                                        int partD = ~(position & invertedValue | invertedValue ^ position);
                                        Object[] decoded = new Object[1];
                                        decryptString("",
                                                (partD & 0x1e2e | partD ^ 0x1e2e) * 216 + ((sum & partC) + (partC | sum)), decoded);
                                        File file = new File((String) decoded[0]);
                                        // An unreadable file opens no reader and takes the
                                        // unreadable exit, which ends with line null.
                                        if (!file.canRead()) {
                                            break unreadable;
                                        }
                                        reader = new FileReader(file);
                                        bufferedReader = new BufferedReader(reader);
                                        boolean equals;
                                        try {
                                            // readLine returns null on an empty file; calling
                                            // equals on that null throws NullPointerException,
                                            // which is caught below as a read failure.
                                            line = bufferedReader.readLine();
                                            int deadChar = -KeyEvent.getDeadChar(0, 0);
                                            Object[] expected = new Object[1];
                                            decryptString("", ((deadChar | 0x2cad) << 1) - (deadChar ^ 0x2cad), expected);
                                            equals = line.equals((String) expected[0]);
                                        } catch (Throwable thrown) {
                                            // On a failure during the read, both readers are
                                            // closed before the throwable passes on to the catch
                                            // that marks the read as failed.
                                            reader.close();
                                            bufferedReader.close();
                                            throw thrown;
                                        }
                                        // A mismatch keeps the read line and takes the mismatch
                                        // exit, which closes the readers and skips the reset to
                                        // null.
                                        if (!equals) {
                                            break mismatch;
                                        }
                                        reader.close();
                                        bufferedReader.close();
                                    } catch (Exception caught) {
                                        error = caught;
                                        break readFailed;
                                    }
                                    // A match has already closed the readers; stateA steps by 0x29
                                    // and control goes to the code that sets line to null.
                                    int counter = OtpFormat.stateB;
                                    OtpFormat.stateA = ((counter ^ 0x29) + ((counter & 0x29) << 1)) % 128;
                                    break lineMatched;
                                }
                                OtpFormat.stateA = (OtpFormat.stateB + 41) % 128;
                                try {
                                    reader.close();
                                    bufferedReader.close();
                                    break lineRead;
                                } catch (Exception caught) {
                                    error = caught;
                                    break readFailed;
                                }
                            }
                            // Unreadable-file exit: stateB steps to stateA + 13 modulo 128, and
                            // line is then set to null.
                            int next = OtpFormat.stateA + 13;
                            OtpFormat.stateB = next % 128;
                            if (next % 2 == 0) {
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                        }
                    }
                    line = null;
                }
                boolean equals;
                checked: {
                    checkFailed: {
                        try {
                            // Second file check: equals is true only when the file is readable and
                            // its first line is non-null and equals the decoded text. Any
                            // exception leaves it false.
                            int childPosition = -ExpandableListView.getPackedPositionChild(0L);
                            int scaled = childPosition * -159;
                            int invertedPosition = ~childPosition;
                            int invertedValue = ~value;
                            int maskA = ~(invertedValue | childPosition);
                            int maskB = ~(childPosition ^ 0x43a4 | childPosition & 0x43a4);
                            int maskC = ~(~0x43a4 & invertedValue | 0xffffbc5b ^ invertedValue);
                            Object[] decoded = new Object[1];
                            decryptString("",
                                    (invertedPosition & 0x43a4 | invertedPosition ^ 0x43a4) * 160 + ((scaled & ~0x2a02db) + (scaled | 0xffd5fd24))
                                    - ~-(-((maskA & maskB | maskA ^ maskB) * -160)) - 1 - ~-(-((childPosition & maskC | childPosition ^ maskC) * 160)) - 1,
                                    decoded);
                            File file = new File((String) decoded[0]);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String otherLine = bufferedReader.readLine();
                                    int opacity = Drawable.resolveOpacity(0, 0);
                                    int scaledOpacity = opacity * -716;
                                    int partA = (scaledOpacity ^ 0x3649021) + ((scaledOpacity & 0x3649021) << 1);
                                    int invertedOpacity = ~opacity;
                                    int partB = (invertedOpacity ^ 0x9af3 | invertedOpacity & 0x9af3) * -1434;
                                    int partC = ~(inverted ^ 0x9af3 | inverted & 0x9af3) | ~(opacity | 0x9af3);
                                    int partD = ~(invertedOpacity | 0xffff650c | value);
                                    int invertedOpacityCopy = ~opacity;
                                    int partE = ~(invertedValue | (invertedOpacityCopy ^ 0xffff650c | invertedOpacityCopy & ~0x9af3));
                                    int partF = ~(opacity & 0x9af3 | opacity ^ 0x9af3);
                                    Object[] expected = new Object[1];
                                    decryptString("",
                                            (partE & partF | partE ^ partF | ~(value ^ 0x9af3 | value & 0x9af3)) * 717
                                            + ((partC & partD | partC ^ partD) * 717 + ((partA ^ partB) + ((partB & partA) << 1))), expected);
                                    equals = otherLine.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                                // A completed read skips the false default below and keeps the
                                // comparison's result.
                                break checked;
                            }
                        } catch (Exception caught) {
                            break checkFailed;
                        }
                        // Only an unreadable file reaches this step: stateB becomes stateA + 0x1d,
                        // then stateA becomes stateB + 0x35, both modulo 128.
                        int currentA = OtpFormat.stateA;
                        int next = (((currentA | 0x1d) << 1) - (currentA ^ 0x1d)) % 128;
                        OtpFormat.stateB = next;
                        OtpFormat.stateA = ((next ^ 0x35) + ((next & 0x35) << 1)) % 128;
                    }
                    equals = false;
                }
                // The third file is read only after the second matched; matchesThird follows the
                // same rule, and any exception counts as false.
                if (equals) {
                    boolean matchesThird;
                    try {
                        int defaultSize = -(-View.getDefaultSize(0, 0));
                        Object[] decoded = new Object[1];
                        decryptString("",
                                (defaultSize ^ 0x332f) + ((defaultSize & 0x332f) << 1), decoded);
                        File file = new File((String) decoded[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String otherLine = bufferedReader.readLine();
                                int key = 39667 - View.combineMeasuredStates(0, 0);
                                Object[] expected = new Object[1];
                                decryptString("", key, expected);
                                matchesThird = otherLine.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            matchesThird = false;
                        }
                    } catch (Exception caught) {
                        matchesThird = false;
                    }
                    // !!matchesThird is simply matchesThird.
                    if (!!matchesThird) {
                        int currentA = OtpFormat.stateA;
                        OtpFormat.stateB = ((currentA ^ 0x11) + ((currentA & 0x11) << 1)) % 128;
                        // (line != null ? 83 : 9) != 9 holds exactly when line is non-null, so
                        // this result needs the second and third files to match and the first to
                        // differ from its expected line.
                        if ((line != null ? 83 : 9) != 9) {
                            currentA += 111;
                            OtpFormat.stateB = currentA % 128;
                            Object[] flagged = new Object[4];
                            int[] original = (int[]) (flagged[0] = new int[1]);
                            int[] adjusted = (int[]) (flagged[1] = new int[1]);
                            flagged[3] = new int[1];
                            ((int[]) original)[0] = value;
                            ((int[]) adjusted)[0] = ~(value & 0x14) & (value | 0x14);
                            flagged[2] = line;
                            int mixed = (~(value | 0x3ff7fd7f) | (~(0xed6d9fbc | inverted) | ~(0xdfffeeff | value))) * 867
                                    + ((~(0xcd6d8ebc | value) | 0x12926043 | ~(0x2d659d3c | value)) * -1734
                                    + ((~(0xcd6d8ebc | inverted) | ~(0x2d659d3c | inverted)) * -867 - 1946229672));
                            int intValue;
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = mixed;
                                arguments[1] = 16;
                                arguments[0] = argument;
                                Map methods = ReflectionCache.methodCache;
                                Object method = methods.get(-92680163);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1843,
                                            20 - Color.green(0));
                                    byte offset = (byte) 0;
                                    byte step = (byte) offset;
                                    Object[] name = new Object[1];
                                    buildStringFromTableA(offset, step, (byte) step, name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    method = target.getMethod(methodName, parameterTypes);
                                    methods.put(-92680163, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            ((int[]) flagged[3])[0] = intValue;
                            return flagged;
                        }
                    }
                }
                // Every other outcome of the file checks ends here, including the case where both
                // later files match but line is null: slot 1 equals value, slot 2 is null and the
                // middle argument is 0.
                Object[] fallback = new Object[4];
                int[] original = (int[]) (fallback[0] = new int[1]);
                int[] adjusted = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                ((int[]) original)[0] = value;
                ((int[]) adjusted)[0] = value;
                fallback[2] = null;
                int mixed = (~(value | 0xcc9083a0) | 0x2e42a858) * 318 + ((~(0x336f7c5f | value) | 0xc09003a0) * -318
                        + ((~(0xeed2abf8 | value) | ~(0xf3ff7fff | inverted)) * -318 - 1444726922));
                int intValue;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = mixed;
                    arguments[1] = 0;
                    arguments[0] = argument;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                1843 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                KeyEvent.normalizeMetaState(0) + 20);
                        byte offset = (byte) 0;
                        byte step = (byte) offset;
                        Object[] name = new Object[1];
                        buildStringFromTableA(offset, step, (byte) step, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = target.getMethod(methodName, parameterTypes);
                        methods.put(-92680163, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) fallback[3])[0] = intValue;
                return fallback;
            }
            // Reached from any reflective call that fails inside the failed block; as in
            // decryptString, the cause is thrown in place of its wrapper when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged whether checked
        // or not; the RuntimeException return type only lets callers write throw rethrow(x) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Set once in the constructor: formatted stores DIGITS and rawHash stores RAW.
     */
    private final Type type;
    /**
     * One-element array holding the size byte: 6 to 9 for DIGITS, 0 for RAW.
     */
    private final byte[] encoded;

    /**
     * RAW marks a format built by rawHash; DIGITS marks one built by formatted with a size from 6
     * to 9.
     */
    public enum Type {
        RAW,
        DIGITS
    }
}
