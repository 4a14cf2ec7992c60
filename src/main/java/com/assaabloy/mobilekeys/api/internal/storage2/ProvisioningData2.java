/*
 * Builds fixed byte sequences when the class loads and hands them out through a singleton and
 * static getters. The static block calls decodeString six times, parses each resulting string with
 * HexUtils.toBytes, and stores the results as the singleton's bytes, as prefix, as combined
 * (prefix, the short 8000 and a tail) and as suffix (decoded bytes followed by the short 32).
 * decodeString reads the static fields data, seedA, seedB and initMask, and decodeName reads
 * initData, so initNameData and initState must run before any decoding, which is why the static
 * block calls them first. Several helper methods are looked up by reflection once and kept in
 * ReflectionCache.methodCache under integer keys, so later calls skip the class and method lookup.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.tools.ArrayUtils;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.decode.runtime.DecodeState3;

import java.lang.reflect.Method;
import java.util.Map;


/**
 * The constructor is private and is only called from the static block; three instances are built
 * there, and only the third is kept in instance.
 */
final class ProvisioningData2 {
    /**
     * Per-instance bytes; getBytes2 returns them, and getCombined(false) joins them after prefix.
     */
    private final byte[] bytes;
    private static ProvisioningData2 instance;

    /**
     * Set once in the static block from the fourth decoded string; it also starts the combined
     * array.
     */
    private static final byte[] prefix;
    /**
     * Fixed at class load as prefix, then the two bytes of the short 8000, then the fifth decoded
     * string's bytes.
     */
    private static final byte[] combined;

    private ProvisioningData2(byte[] bytes) {
        this.bytes = ArrayUtils.copy(bytes);
    }

    /**
     * Runs the field through ArrayUtils.copy and returns that result rather than the field
     * reference.
     */
    public final byte[] getBytes2() {
        // Before returning, the method updates the shared branch counters modulo 128.
        int counter = branchState + 87;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            ArrayUtils.copy(bytes);
            throw null;
        }
        byte[] copy = ArrayUtils.copy(bytes);
        int next = branchState + 123;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return copy;
    }

    public static void initState() {
        try {
            initMask = -4944815;
            seedB = 518606330;
            seedA = -1455574954;
            byte[] buffer = new byte[516];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, buffer, 0, 516);
            data = buffer;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * With true, this returns the static combined array itself, so every caller gets the same
     * array object; with false, it builds a new array from prefix and this instance's bytes.
     */
    public final byte[] getCombined(boolean shouldCheckSdkInt) {
        if (shouldCheckSdkInt) {
            branchState = (branchCounter + 59) % 128;
            return combined;
        }
        // getBytes2 is used here rather than the field directly, so this path also updates the
        // branch counters that getBytes2 maintains.
        byte[] result = ByteUtils.join(prefix, getBytes2());
        int counter = branchState + 121;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 48 / 0;
        }
        return result;
    }

    /**
     * Built in the static block as the sixth decoded string's bytes followed by
     * ByteUtils.shortToByteArray of 32; getSuffix hands it out.
     */
    private static final byte[] suffix;


    /**
     * Returns the instance built from the third decoded string; it is non-null once the static
     * block has finished.
     */
    public static ProvisioningData2 getInstance() {
        int counter = branchCounter + 73;
        branchState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Offset that decodeString passes to the position helper and adds when it computes the
     * starting read index.
     */
    private static int initMask;
    /**
     * Source bytes for decodeString, filled by initState; while this is non-null, characters are
     * read from it and table is not used.
     */
    private static byte[] data;

    /**
     * Passed as the third argument to the reflective helper that produces the first character.
     */
    private static int seedA;
    /**
     * Passed to the length helper, and added after unmasking when the length is read from data.
     */
    private static int seedB;
    /**
     * Alternative source of 16-bit values for decodeString; it is read only on the paths where
     * data is null.
     */
    private static short[] table;

    private static byte[] initData;
    private static int initSeed;

    // Opaque branch counters
    private static int decodeCounter;
    /**
     * Each update takes a non-negative sum modulo 128, so starting from 0 and 1 these values stay
     * within 0 to 127.
     */
    private static int decodeState;
    private static int branchCounter;
    private static int branchState;

    /**
     * Must run before decodeName is used, since decodeName reads initData as its source of step
     * values.
     */
    public static void initNameData() {
        initData = new byte[]{};
        initSeed = 127;
    }

    /**
     * Builds a string of length 1 - lengthSeed * 3 whose first byte is 118 - startSeed * 4; each
     * following byte adds source[index] to the previous one, starting at index 4 - indexSeed * 4.
     * For example, with all three seeds 0 the length is 1, so the loop stores one byte and returns
     * before it reads source.
     */
    private static void decodeName(short indexSeed, byte lengthSeed, byte startSeed, Object[] result) {
        byte[] source = initData;
        int length = 1 - lengthSeed * 3;
        int delta = 118 - startSeed * 4;
        int index = 4 - indexSeed * 4;
        byte[] name = new byte[length];
        int charIndex;

        // When source is null, the first byte is shifted by the length and reading starts one
        // position later.
        if (source == null) {
            delta = length + delta;
            index++;
            charIndex = 0;
        } else {
            charIndex = 0;
        }

        while (true) {
            int next = charIndex + 1;
            name[charIndex] = (byte) delta;
            if (next == length) {
                // The String(byte[], int) constructor with hibyte 0 turns each byte into a char
                // whose high eight bits are zero.
                result[0] = new String(name, 0);
                return;
            }
            // Running sum: each stored byte is the previous value plus the next source entry,
            // truncated to a byte when stored.
            delta += source[index];
            index++;
            charIndex = next;
        }
    }

    static {
        // The name data, the counters and the decode buffers must be set before the first
        // decodeString call below reads them.
        initNameData();
        decodeCounter = 0;
        decodeState = 1;
        branchCounter = 0;
        branchState = 1;
        ProvisioningData2.initState();

        // Each decodeString call takes a key, a mix seed, a shift, a start index and a length
        // seed, each built from a fixed integer combined with a platform call.
        byte key1 = (byte) Color.blue(0);
        int mixSeed1 = -532173137 - TextUtils.getCapsMode("", 0, 0);
        short shift1 = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int start1 = -1227976069 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int lengthSeed1 = 1469273208 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] result1 = new Object[1];
        decodeString(key1, mixSeed1, shift1, start1, lengthSeed1, result1);
        // The first two instances built here are not stored anywhere, so only their construction
        // and decoding take place.
        new ProvisioningData2(HexUtils.toBytes(((String) result1[0]).intern()));

        byte key2 = (byte) Gravity.getAbsoluteGravity(0, 0);
        int mixSeed2 = Color.rgb(0, 0, 0) - 515395921;
        short shift2 = (short) (MotionEvent.axisFromString("") + 1);
        int start2 = TextUtils.indexOf("", "", 0, 0) - 1227975904;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int lengthSeed2 = 1469273207 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] result2 = new Object[1];
        decodeString(key2, mixSeed2, shift2, start2, lengthSeed2, result2);
        new ProvisioningData2(HexUtils.toBytes(((String) result2[0]).intern()));

        byte key3 = (byte) (android.os.Process.myPid() >> 22);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int mixSeed3 = -532173136 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        short shift3 = (short) (-1 - ImageFormat.getBitsPerPixel(0));
        int start3 = ExpandableListView.getPackedPositionGroup(0L) - 1227975739;
        int lengthSeed3 = 1469273150 - KeyEvent.normalizeMetaState(0);
        Object[] result3 = new Object[1];
        decodeString(key3, mixSeed3, shift3, start3, lengthSeed3, result3);
        // The third decoded value becomes the singleton returned by getInstance.
        instance = new ProvisioningData2(HexUtils.toBytes(((String) result3[0]).intern()));

        byte key4 = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
        int mixSeed4 = -532173139 - TextUtils.lastIndexOf("", '0', 0);
        short shift4 = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
        int start4 = -1227975632 - TextUtils.getCapsMode("", 0, 0);
        int lengthSeed4 = 1469273069 - TextUtils.indexOf("", '0');
        Object[] result4 = new Object[1];
        decodeString(key4, mixSeed4, shift4, start4, lengthSeed4, result4);
        prefix = HexUtils.toBytes(((String) result4[0]).intern());

        // ByteUtils.shortToByteArray turns 8000 into the two bytes placed between prefix and the
        // fifth decoded value in combined.
        byte[] shortBytes = ByteUtils.shortToByteArray((short) 8000);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte key5 = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
        int mixSeed5 = -532173138 - (KeyEvent.getMaxKeyCode() >> 16);
        short shift5 = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int start5 = TextUtils.indexOf("", '0') - 1227975604;
        float minVolume = AudioTrack.getMinVolume();
        int lengthSeed5 = 1469273068 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] result5 = new Object[1];
        decodeString(key5, mixSeed5, shift5, start5, lengthSeed5, result5);
        final byte[] suffixBytes = HexUtils.toBytes(((String) result5[0]).intern());
        byte[] joined;
        // When one of the three parts is null, only the other two are joined with ByteUtils.join;
        // otherwise all three are copied in order by the arraycopy calls below.
        if (prefix == null) {
            joined = ByteUtils.join(shortBytes, suffixBytes);
        } else if (shortBytes == null) {
            joined = ByteUtils.join(prefix, suffixBytes);
        } else if (suffixBytes == null) {
            joined = ByteUtils.join(prefix, shortBytes);
        } else {
            // Layout: prefix at offset 0, the two short bytes at prefix.length, and the tail at
            // prefix.length + 2; for example, a 3-byte prefix puts the tail at offset 5.
            joined = new byte[prefix.length + shortBytes.length + suffixBytes.length];
            System.arraycopy(prefix, 0, joined, 0, prefix.length);
            int length = prefix.length;
            System.arraycopy(shortBytes, 0, joined, length, shortBytes.length);
            System.arraycopy(suffixBytes, 0, joined, length + shortBytes.length, suffixBytes.length);
        }
        combined = joined;

        byte key6 = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int mixSeed6 = KeyEvent.keyCodeFromString("") - 532173138;
        short shift6 = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
        int start6 = -1227975580 - TextUtils.getOffsetAfter("", 0);
        int lengthSeed6 = 1469273070 - TextUtils.indexOf("", "", 0);
        Object[] result6 = new Object[1];
        decodeString(key6, mixSeed6, shift6, start6, lengthSeed6, result6);
        // suffix ends with the two bytes of the short 32, placed after the sixth decoded value.
        suffix = ByteUtils.join(HexUtils.toBytes(((String) result6[0]).intern()), ByteUtils.shortToByteArray((short) 32));

        int counter = branchState + 29;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
     * unchanged without a throws clause; the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Returns the result of ArrayUtils.copy on suffix rather than the field itself, unlike
     * getCombined(true), which returns its array directly.
     */
    public static byte[] getSuffix() {
        branchState = (branchCounter + 19) % 128;
        byte[] copy = ArrayUtils.copy(suffix);
        int counter = branchCounter + 61;
        branchState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return copy;
    }



    /**
     * Produces a string in result[0]: a reflective helper supplies the length, a second helper
     * supplies the first character, and each later character is the previous one plus ((value +
     * shift) ^ key), with values read backwards from data or table. A length of 0 or less yields
     * an empty string.
     */
    private static void decodeString(byte key, int mixSeed, short shift, int start, int lengthSeed, Object[] result) {
        try {
            // state carries the read index, the current and previous characters and the loop
            // counter between this method and the first-character helper.
            DecodeState3 state = new DecodeState3();
            StringBuilder target = new StringBuilder();

            int randomValue = seedB;
            Throwable failure;

            // Any exception from a reflective call leaves this block through break decode,
            // carrying the thrown object in failure, so that it can be unwrapped below.
            decode:
            {
                int cchString;
                try {
                    // Method.invoke takes arguments as an Object array, so the ints are boxed and
                    // placed in parameter order.
                    Object[] args = new Object[2];
                    args[1] = randomValue;
                    args[0] = lengthSeed;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1387733312);
                    // On a cache miss, the class is loaded and its two-int method is looked up
                    // once, then stored under the same key for later calls.
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) Color.blue(0),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 940,
                                16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("", types);
                        cache.put(1387733312, method);
                    }
                    cchString = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }

                boolean isRandom;

                // A returned length of -1 selects the branch that reads the length from the packed
                // data instead.
                if (cchString == -1) {
                    isRandom = true;
                } else {
                    isRandom = false;
                }

                if (isRandom) {
                    int counter = decodeCounter + 69;
                    decodeState = counter % 128;
                    if (counter % 2 == 0) {
                        throw null;
                    }
                    // When data is non-null, each byte is passed through another cached helper;
                    // the transformed copy only decides whether the next step reads from data.
                    byte[] innerData = data;
                    if (innerData != null) {
                        int length = innerData.length;
                        byte[] decoded = new byte[length];

                        for (int index = 0; index < length; index++) {
                            byte value = innerData[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (Color.green(0)
                                            + 31443), ExpandableListView.getPackedPositionChild(0L) + 1805,
                                            KeyEvent.keyCodeFromString("") + 19);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(42343022, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = byteValue;
                        }

                        innerData = decoded;
                    }

                    // The position helper maps start and initMask to an index in data; the byte
                    // there, unmasked and added to the unmasked seedB, becomes the length, cast to
                    // a byte.
                    if (innerData != null) {
                        byte[] rawData = data;
                        int dataOffset = initMask;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = dataOffset;
                            args[0] = start;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.loadClass((char) (1
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        940 - TextUtils.indexOf("", ""),
                                        16 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("", types);
                                cache.put(1387733312, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // XOR with the 64-bit constant followed by the casts keeps only the low 8
                        // bits here, or the low 16 bits for table values.
                        cchString = (byte) ((byte) (int) (rawData[position] ^ 0xd6d35beeb685e1d4L)
                                + (int) (seedB ^ 0xd6d35beeb685e1d4L));
                    } else {
                        cchString = (short) ((short) (int) (table[start + (int) (initMask ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (seedB ^ 0xd6d35beeb685e1d4L));
                    }
                }

                // The starting read index is start + cchString - 2 + the unmasked initMask, plus 1
                // on the data path; for example, start 10, length 5 and an unmasked offset of 0
                // give index 13, or 14 on the data path.
                if (cchString > 0) {
                    int index = start + cchString - 2 + (int) (initMask ^ 0xd6d35beeb685e1d4L);
                    int extra;
                    if (isRandom) {
                        decodeState = (decodeCounter + 57) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    state.index = index + extra;

                    // The four-argument helper receives state, mixSeed, seedA and target, sets
                    // state.current to the first character, and returns the builder that character
                    // is appended to.
                    int seed = seedA;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = target;
                        args[2] = seed;
                        args[1] = mixSeed;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (Color.rgb(0, 0, 0)
                                    + 16777216), (KeyEvent.getMaxKeyCode() >> 16) + 586,
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 55);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("", types);
                            cache.put(931731501, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }

                    ((StringBuilder) appended).append(state.current);
                    // Each character is computed from the one before it, so previous must hold the
                    // last character appended before the loop starts.
                    state.previous = state.current;

                    byte[] innerData = data;
                    if (innerData != null) {
                        int length = innerData.length;
                        byte[] decoded = new byte[length];
                        for (int position = 0; position < length; position++) {
                            decodeState = (decodeCounter + 49) % 128;
                            decoded[position] = (byte) (int) (innerData[position] ^ 0xd6d35beeb685e1d4L);
                        }
                        innerData = decoded;
                    }

                    // useData is true exactly when data is non-null; the loop below then reads
                    // data, and reads table otherwise.
                    boolean useData;

                    if (innerData != null) {
                        useData = true;
                    } else {
                        decodeState = (decodeCounter + 71) % 128;
                        useData = false;
                    }

                    // The loop adds cchString - 1 characters after the first one, moving
                    // state.index down by one after each read.
                    for (state.counter = 1; state.counter < cchString; state.counter++) {
                        if (useData) {
                            byte value = (byte) (int) (data[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // For example, with previous 'a' (97), value 3, shift 0 and key 1, the
                            // added amount is 3 ^ 1 = 2, giving 'c' (99).
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ key));
                        } else {
                            short value = (short) (int) (table[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ key));
                        }
                        target.append(state.current);
                        state.previous = state.current;
                    }
                }
                // The result goes through the one-element array result[0], which is how the static
                // block receives each decoded string.
                result[0] = target.toString();
                return;
            }

            // Reflective failures surface their underlying cause
            Throwable cause = failure.getCause();
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause, when present, is rethrown instead of the wrapper.
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Everything thrown, including the unwrapped cause, goes through rethrow, so checked
            // exceptions reach the static block unchanged.
            throw rethrow(undeclared);
        }
    }
}
