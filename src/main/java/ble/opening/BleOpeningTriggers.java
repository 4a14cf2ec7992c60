/*
 * Supplies the twist-and-go opening trigger for BLE reader scanning and finds the closest reader
 * for it. The constructor builds the logger name from a character sequence that it runs through
 * helper methods found by reflection, then creates the inner TwistAndGoTrigger bound to the given
 * context. createTrigger and getManualTrigger both hand back that one inner instance through
 * getTwistAndGoTrigger. The inner trigger's getClosestReader lists readers from the
 * FavoriteReaders session, sorts them, logs a message built by decodeText and returns the first
 * reader's Reader, or null. Static counters are rewritten modulo 128 on each call, and their
 * parity picks a branch; reflected methods are cached in ReflectionCache.methods under integer
 * keys so later calls reuse them.
 */
package ble.opening;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.ble.ManualOpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.lorvotor.api.ble.TwistAndGoOpeningTrigger;
import com.strings.decode.DecodeCursor2;
import com.strings.decode.DecodeState3;
import com.strings.decode.cache.ReflectionCache;
import com.selbevia.origo.api.ReaderScanner;
import com.selbevia.origo.api.favoriteReader.FavoriteReaders;
import com.selbevia.origo.api.favoriteReader.ReaderComparators;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * All trigger requests resolve to the single TwistAndGoTrigger held in twistAndGoTrigger, so the
 * same object serves as both the automatic and the manual trigger.
 */
public final class BleOpeningTriggers extends BaseOpeningTrigger {

    /**
     * Set once in the constructor, before twistAndGoTrigger exists, so the inner trigger can
     * always log through the outer instance.
     */
    public final Logger logger;
    public final TwistAndGoTrigger twistAndGoTrigger;
    /**
     * Byte source read by decodeName; initNameBytes sets it during static initialisation, before
     * any decodeName call can run.
     */
    public static byte[] nameBytes = null;
    /**
     * The four counters below are each set from another counter plus a constant, modulo 128, so
     * they stay within 0..127; the parity of the intermediate sum picks a branch.
     */
    public static int initCounter;
    public static int initState;
    public static int triggerCounter;
    public static int triggerState;
    /**
     * Never used on its own: the constructor XORs it with a second constant to get the mask
     * applied to each value returned by the reflected method.
     */
    public static final long xorKey;

    static {
        // Runs first in the static block so that nameBytes is non-null by the time the
        // constructor's reflection lookups call decodeName.
        initNameBytes();
        initCounter = 0;
        initState = 1;
        triggerCounter = 0;
        triggerState = 1;
        xorKey = 4660831126437901539L;
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    // Decodes an obfuscated method name from nameBytes into out[0].
    public static void decodeName(short valueSeed, short lengthSeed, int offsetSeed, Object[] out) {
        int index = 4 - offsetSeed * 3;
        int length = lengthSeed * 4 + 1;
        int value = valueSeed + 120;
        byte[] result = new byte[length];
        byte[] table = nameBytes;
        int pos;
        // A null table only changes the starting value and advances index; the loop still indexes
        // into the table whenever length is above 1.
        if (table == null) {
            value = -value + index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            // The check comes after the write, so a length of 1 returns immediately with one byte
            // and never touches the table.
            if (next == length) {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff); with hibyte 0 every byte maps to a char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = -delta + value;
            pos = next;
        }
    }

    /**
     * Everything runs inside one try so that checked exceptions from reflection can leave the
     * constructor through rethrow without being declared.
     */
    public BleOpeningTriggers(Context context) {
        try {
            ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
            StringBuilder builder = new StringBuilder();
            int seed = KeyEvent.normalizeMetaState(0) + 56747;
            // Writes initCounter from initState; the loop below writes initState back from
            // initCounter after each character.
            initCounter = (initState + 7) % 128;
            char[] encoded = "".toCharArray();
            // The state object is shared by both passes; the loops never advance state.index
            // themselves, so each pass depends on the reflected two-argument method to move it
            // forward and end the loop.
            DecodeState3 state = new DecodeState3();
            state.seed = seed;
            int length = encoded.length;
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index < encoded.length) {
                    char symbol = encoded[index];
                    Map methods;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) symbol;
                        methods = ReflectionCache.methods;
                        // Cache lookup by integer key: on a miss, the class is loaded through
                        // ReflectionCache.loadClass, the method name comes from decodeName, and
                        // the Method is stored, so later iterations skip loading entirely.
                        Object method = methods.get(337702989);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // Each argument is a fixed base adjusted by a sign (-1, 0 or 1) or by
                            // a system value shifted right.
                            Class type = (Class) ReflectionCache.loadClass((char) (57488
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    (android.os.Process.myTid() >> 22) + 19,
                                    560 - (ViewConfiguration.getEdgeSlop() >> 16));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                            methods.put(337702989, method);
                        }
                        // Unboxing to Long means a null or non-Long result throws; the catch turns
                        // any throwable into failure and leaves both loops.
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The mask is recomputed on every iteration as xorKey ^ 0x86e85c4825311693L
                    // and applied to the returned value before storage.
                    decoded[index] = value ^ (xorKey ^ 0x86e85c4825311693L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The same key (-44127363) is used in the second pass, so whichever pass
                        // loads the method first caches it for the other; its return value is
                        // ignored.
                        Object method = methods.get(-44127363);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 10981),
                                    18 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    653 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-44127363, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    initState = (initCounter + 107) % 128;
                    continue;
                }
                // Second pass: turns each stored long into a char and calls the same
                // state-advancing method after each one.
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if (position >= encoded.length) {
                        // The logger name is the interned decoded prefix followed by the class's
                        // simple name; builder starts empty, so nothing else precedes it.
                        logger = loggerFactory.getLogger(builder.append(new String(chars).intern())
                                .append(BleOpeningTriggers.class.getSimpleName()).toString());
                        // Created only after the logger is assigned, because getClosestReader logs
                        // through the outer instance.
                        this.twistAndGoTrigger = new TwistAndGoTrigger(context);
                        return;
                    }
                    // The narrowing cast keeps only the low 16 bits of the stored long.
                    chars[position] = (char) (int) decoded[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-44127363);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.loadClass((char) (10981
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    654 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-44127363, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
                // Reached only when the inner loop broke on a caught throwable, so failure is
                // always assigned by this point.
                break;
            }
            // Method.invoke wraps the target's own exception in an InvocationTargetException, so
            // its cause is rethrown in preference to the wrapper; a throwable without a cause is
            // rethrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final OpeningTrigger createTrigger() {
        int step = triggerState + 29;
        triggerCounter = step % 128;
        if (step % 2 != 0) {
            this.getTwistAndGoTrigger();
            throw null;
        }
        return this.getTwistAndGoTrigger();
    }

    @Override
    public final ManualOpeningTrigger getManualTrigger() {
        // Worked example: with the initial triggerCounter 0, step is 75, triggerState becomes 75,
        // and the odd branch returns the shared inner trigger.
        int step = triggerCounter + 75;
        triggerState = step % 128;
        if (step % 2 == 0) {
            this.getTwistAndGoTrigger();
            throw null;
        }
        return this.getTwistAndGoTrigger();
    }

    public final TwistAndGoTrigger getTwistAndGoTrigger() {
        // Each call also advances triggerCounter from triggerState, which shifts the parity seen
        // by the next createTrigger or getManualTrigger call.
        triggerCounter = (triggerState + 107) % 128;
        return this.twistAndGoTrigger;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A non-static inner class: getClosestReader reaches the outer instance's logger through
     * BleOpeningTriggers.this.
     */
    public final class TwistAndGoTrigger extends TwistAndGoOpeningTrigger {
        /**
         * Byte source read by decodeString; initVersion sets it to an empty array in the static
         * block.
         */
        public static byte[] version = null;
        public static int stepCount;
        public static int stepState;
        /**
         * Fixed at 1, so (readerFlag + 55) % 2 in getClosestReader is always 0 and its else branch
         * is taken.
         */
        public static final int readerFlag;
        /**
         * These three keys are passed to the reflected methods or XORed with 0x85730040d8896af3L
         * inside decodeText; only their low 32 bits survive the int casts.
         */
        public static final int offsetKey;
        public static final int lengthKey;
        public static final int charKey;
        public static final byte[] textBytes;

        static {
            initVersion();
            stepCount = 0;
            stepState = 1;
            readerFlag = 1;
            offsetKey = -707546324;
            lengthKey = -662082840;
            charKey = -2024417581;
            textBytes = new byte[]{};
        }

        public TwistAndGoTrigger(Context context) {
            super(context);
        }

        // Decodes an obfuscated string from textBytes into out[0].
        public static void decodeText(short shift, int lengthSeed, int offsetSeed, byte mask, int charSeed,
                Object[] out) {
            int lengthMask = lengthKey;
            DecodeCursor2 cursor = new DecodeCursor2();
            StringBuilder builder = new StringBuilder();
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthMask;
                    args[0] = lengthSeed;
                    Map methods = ReflectionCache.methods;
                    // Key 948881499 is shared with the index lookup below, so the two-int method
                    // is loaded at most once across both uses.
                    Object method = methods.get(948881499);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char classSeed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int classLength = 20 - View.MeasureSpec.getMode(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1125);
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeString(first, second, (byte) (second - 1), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        methods.put(948881499, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int tableMode;
                // Table mode can only be chosen when the reflected length is -1; every other
                // length keeps tableMode 0 and goes straight to building characters.
                if (length == -1) {
                    int modeStep = stepState + 47;
                    stepCount = modeStep % 128;
                    if (modeStep % 2 == 0) {
                        tableMode = 1;
                    } else {
                        tableMode = 0;
                    }
                } else {
                    tableMode = 0;
                }
                int offsetMask = offsetKey;
                byte[] table = textBytes;
                if (tableMode != 0) {
                    byte[] copy;
                    // A null table skips the copy, and requireNonNull below then throws a
                    // NullPointerException.
                    if (table != null) {
                        int tableLength = table.length;
                        copy = new byte[tableLength];
                        int pos = 0;
                        while (pos < tableLength) {
                            int tableStep = stepState + 25;
                            stepCount = tableStep % 128;
                            if (tableStep % 2 != 0) {
                                byte raw = table[pos];
                                byte value;
                                try {
                                    Object[] args = {(int) raw};
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-1487578790);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class type = (Class) ReflectionCache.loadClass((char) (packedPositionForGroup < 0L
                                                ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                TextUtils.indexOf("", '0', 0) + 19,
                                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 135);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        Object[] name = new Object[1];
                                        decodeString(first, second, (byte) second, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        methods.put(-1487578790, method);
                                    }
                                    value = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                copy[pos] = value;
                                pos--;
                            } else {
                                // Each byte is passed through the one-int reflected method (key
                                // -1487578790) and the result is stored at the same slot.
                                byte raw = table[pos];
                                byte value;
                                try {
                                    Object[] args = {(int) raw};
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-1487578790);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class type = (Class) ReflectionCache.loadClass((char) (1
                                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                + 17, TextUtils.indexOf("", '0') + 136);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        Object[] name = new Object[1];
                                        decodeString(first, second, (byte) second, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        methods.put(-1487578790, method);
                                    }
                                    value = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                copy[pos] = value;
                                pos++;
                            }
                        }
                    } else {
                        copy = table;
                    }
                    // Throws only when textBytes was null, because the copy array is always
                    // allocated otherwise.
                    Objects.requireNonNull(copy);
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetMask;
                        args[0] = offsetSeed;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(948881499);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0, 0),
                                    TextUtils.getOffsetAfter("", 0) + 20,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1126);
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            methods.put(948881499, method);
                        }
                        // The index comes from the same cached two-int method used for the length,
                        // here combining offsetSeed with offsetMask.
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // Reads the original table rather than the copy, adds the low bytes of both
                    // XORed values and truncates the sum to a signed byte, so the new length lies
                    // between -128 and 127.
                    length = (byte) ((byte) (int) (table[index] ^ 0x85730040d8896af3L)
                            + (int) (lengthMask ^ 0x85730040d8896af3L));
                }
                // A length of zero or less skips character building, and the method returns
                // whatever builder holds, which is empty.
                if (length > 0) {
                    int lengthStep = stepState + 27;
                    int stepValue = lengthStep % 128;
                    stepCount = stepValue;
                    int start;
                    int adjust;
                    // The parity of stepState + 27 selects one of two start formulas; in either
                    // branch, adjust is 1 only in table mode, and then stepState is also advanced.
                    if (lengthStep % 2 != 0) {
                        start = (offsetSeed + length) % 4 - (int) (offsetMask ^ 0x85730040d8896af3L);
                        if (tableMode == 0) {
                            adjust = 0;
                        } else {
                            stepValue += 41;
                            stepState = stepValue % 128;
                            adjust = 1;
                        }
                    } else {
                        start = offsetSeed + length - 2 + (int) (offsetMask ^ 0x85730040d8896af3L);
                        if (tableMode == 0) {
                            adjust = 0;
                        } else {
                            stepValue += 41;
                            stepState = stepValue % 128;
                            adjust = 1;
                        }
                    }
                    // The starting table position for the character loop; it is decremented after
                    // each read, so characters come from descending indices.
                    cursor.position = start + adjust;
                    int charMask = charKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charMask;
                        args[1] = charSeed;
                        args[0] = cursor;
                        Map methods = ReflectionCache.methods;
                        // A four-argument reflected method receives the cursor, charSeed, charKey
                        // and builder; its return value is cast to StringBuilder, and
                        // cursor.current is appended to it as the first character.
                        Object method = methods.get(156159092);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                    20 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    1106 - Drawable.resolveOpacity(0, 0));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 2);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 2), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod(methodName, parameterTypes);
                            methods.put(156159092, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(cursor.current);
                    cursor.previous = cursor.current;
                    byte[] unmasked;
                    // Builds an unmasked copy of the table; beyond this, only whether it is null
                    // matters, because the loop unmasks each table byte inline.
                    if (table != null) {
                        stepCount = (stepState + 57) % 128;
                        int tableLength = table.length;
                        unmasked = new byte[tableLength];
                        for (int slot = 0; slot < tableLength; slot++) {
                            unmasked[slot] = (byte) (int) (table[slot] ^ 0x85730040d8896af3L);
                        }
                    } else {
                        unmasked = table;
                    }
                    int hasTable = unmasked != null ? 1 : 0;
                    cursor.count = 1;
                    // cursor.count starts at 1 because the first character was already appended,
                    // so the loop adds length - 1 more.
                    while (cursor.count < length) {
                        int loopStep = stepCount + 71;
                        stepState = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            throw null;
                        }
                        if (hasTable == 0) {
                            cursor.position--;
                            throw null;
                        }
                        byte raw = (byte) (int) (table[cursor.position--] ^ 0x85730040d8896af3L);
                        // Worked example: with previous 100, raw 5, shift 3 and mask 1, (byte) 8 ^
                        // 1 is 9 and the char is 109. The byte cast wraps, so raw 120 plus shift
                        // 10 gives -126.
                        builder.append(cursor.current = (char) (cursor.previous + ((byte) (raw + shift) ^ mask)));
                        cursor.previous = cursor.current;
                        cursor.count++;
                    }
                }
                String text = builder.toString();
                int endStep = stepCount + 33;
                stepState = endStep % 128;
                if (endStep % 2 == 0) {
                    throw null;
                }
                // The result goes into out[0] because the method returns void; callers read and
                // intern it.
                out[0] = text;
                return;
            }
            // As in the constructor, the cause of an InvocationTargetException is rethrown in
            // place of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(failure);
        }

        public static void initVersion() {
            version = new byte[]{};
        }

        // Decodes an obfuscated method name from version into out[0].
        public static void decodeString(short lengthSeed, short valueSeed, short offsetSeed, Object[] out) {
            int length = 1 - lengthSeed * 4;
            int index = offsetSeed * 2 + 4;
            int value = valueSeed + 117;
            byte[] result = new byte[length];
            byte[] table = version;
            int pos;
            if (table == null) {
                value = -value + index++;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                result[pos] = (byte) value;
                if (next == length) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte delta = table[index];
                index++;
                value = -delta + value;
                pos = next;
            }
        }

        @Override
        public final Reader getClosestReader() {
            BleOpeningTriggers triggers = BleOpeningTriggers.this;
            Objects.requireNonNull(FavoriteReaders.getInstance());
            FavoriteReaders.stateK = (FavoriteReaders.stateL + 11) % 128;
            // Sets up FavoriteReaders.apiSession, which is read on the next line.
            FavoriteReaders.initApiSession();
            ReaderScanner scanner = FavoriteReaders.apiSession;
            Objects.requireNonNull(scanner);
            ArrayList list = scanner.listReaders();
            FavoriteReaders.stateL = (FavoriteReaders.stateK + 47) % 128;
            // After sorting with ReaderComparators.comparator, index 0 holds the reader that this
            // comparator orders first, which this method treats as the closest.
            list.sort(ReaderComparators.comparator);
            int state = FavoriteReaders.stateK;
            int step = state + 83;
            FavoriteReaders.stateL = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            state += 89;
            FavoriteReaders.stateL = state % 128;
            // An empty scan result yields null, and the method then returns null after logging.
            ReaderInfo closestReader = list.isEmpty() ? null : (ReaderInfo) list.get(0);
            Object[] format = new Object[1];
            // The log message text is produced by decodeText from constant seeds minus platform
            // values; it is interned, like the fallback text below.
            decodeText((short) (-91 - View.MeasureSpec.getSize(0)),
                    -28 - TextUtils.getTrimmedLength(""),
                    -224057823 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (byte) (-18 - TextUtils.getOffsetAfter("", 0)),
                    -1608301497 - TextUtils.getOffsetBefore("", 0),
                    format);
            String message = ((String) format[0]).intern();
            String address;
            if (closestReader != null) {
                address = closestReader.getAddress();
            } else {
                // With no reader, a second decodeText call supplies the text logged in place of an
                // address.
                Object[] fallback = new Object[1];
                decodeText((short) (-33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        -28 - TextUtils.getOffsetAfter("", 0),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) - 224057804,
                        (byte) ((ViewConfiguration.getEdgeSlop() >> 16) - 46),
                        TextUtils.indexOf("", "", 0, 0) - 1608301490,
                        fallback);
                address = ((String) fallback[0]).intern();
            }
            // The address, or the fallback text, is passed as the single argument to the debug
            // message.
            triggers.logger.debug(message, address);
            if (closestReader != null) {
                Reader reader;
                // readerFlag is 1, so (1 + 55) % 2 is 0 and the else branch returns
                // closestReader.getReader().
                if ((readerFlag + 55) % 2 != 0) {
                    reader = closestReader.getReader();
                    int unused = 99 / 0;
                } else {
                    reader = closestReader.getReader();
                }
                return reader;
            }
            return null;
        }
    }
}
