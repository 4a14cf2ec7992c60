/*
 * Runs a chain of device-state checks and reports the outcome as a four-slot Object array, and
 * also acts as an AuthorizationSource that yields nothing. collectDeviceState drives the checks:
 * it rebuilds class, method, field and key names at run time through decodeText and decodeName,
 * then calls platform members by reflection and caches each resolved Method in
 * ReflectionCache.cache under a fixed int key. The steps run in a fixed order: a bit test on an
 * int field, a membership test on a set of methods, an SDK level check, and then a string or long
 * property comparison. The static counters checkStep/checkTurn and decodeStep/decodeTurn wrap at
 * 128 and are shared by every call; their parity picks between branches.
 */
package com.assaabloy.mobilekeys.api.analytics.integrity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.AuthorizationResponse;
import com.assaabloy.mobilekeys.api.analytics.AuthorizationSource;
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.text.DecodeState3;
import com.guard.runtime.checks.MethodSetCheck;

import arith.IntMixer;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The AuthorizationSource side returns no authorization; the checks are reached only through the
 * static collectDeviceState.
 */
public final class DeviceIntegrityChecker implements AuthorizationSource {
    /**
     * Byte table that decodeName walks to rebuild member names; initNameBytes replaces it during
     * static initialisation, and several callers take its length as the decode base.
     */
    private static byte[] nameBytes = null;
    /**
     * Ends up as 86 after initNameBytes runs; collectDeviceState masks it with 0xb (86 & 0xb = 2)
     * to get a decode base.
     */
    private static int PRIME_MASK;
    /**
     * Byte table that decodeShortName walks; initShortNameBytes assigns it during static
     * initialisation.
     */
    private static byte[] shortNameBytes;
    private static int TABLE_OFFSET = 0;
    /**
     * Table decodeText reads, through its index, whenever TARGET_FQCN_CIPHER is null.
     */
    private static short[] shortTable;
    /**
     * Counter pair for decodeText: each update sets one of the pair from the other plus a
     * constant, mod 128, so both stay in 0..127, and parity selects a branch.
     */
    private static int decodeStep;
    private static int decodeTurn;
    /**
     * Counter pair for collectDeviceState and fetchAuthorization, kept in 0..127 by the same
     * mod-128 updates.
     */
    private static int checkStep;
    private static int checkTurn;
    /**
     * Seed passed to the reflective position helper in decodeText and, XORed with a long constant,
     * added into start offsets.
     */
    private static int offsetKey;
    /**
     * Seed passed to the reflective length helper in decodeText and, XORed with a long constant,
     * added to the table-derived length.
     */
    private static int lengthKey;
    /**
     * Seed passed to the reflective four-argument helper that produces decodeText's StringBuilder.
     */
    private static int appendKey;
    /**
     * Byte table that decodeText prefers over shortTable: when non-null, character data comes from
     * it, each byte XORed with the low byte of the long constant.
     */
    private static byte[] TARGET_FQCN_CIPHER;

    static {
        // Order matters: initShortNameBytes and initNameBytes each overwrite a table and a
        // companion int, so the zero written to PRIME_MASK here is replaced by 86 before any
        // method can read it.
        PRIME_MASK = 0;
        shortNameBytes = null;
        initShortNameBytes();
        decodeStep = 0;
        decodeTurn = 1;
        initNameBytes();
        checkStep = 0;
        checkTurn = 1;
        offsetKey = 1145316475;
        lengthKey = -1232739862;
        appendKey = 1437623621;
        TARGET_FQCN_CIPHER = new byte[]{};
    }

    // Rebuilds a string from nameBytes by running subtraction of the table entries.
    private static void decodeName(int base, byte start, short count, Object[] out) {
        // Each table row spans three entries, so start picks a row (start 0 begins at entry 4) and
        // count sets the output size to count * 3 + 1 bytes; with count 0 the result has one byte
        // and the table is never read.
        int index = start * 3 + 4;
        int last = count * 3;
        int value = base + 97;
        byte[] table = nameBytes;
        byte[] result = new byte[last + 1];
        decode: {
            int delta;
            int position;
            // With no table, the loop starts writing at slot 0 and subtracts last from the base
            // value in its first step instead of reading a delta.
            if (table == null) {
                delta = last;
                position = 0;
            } else {
                int current = 0;
                result[current] = (byte) value;
                position = current + 1;
                // When last is 0 the single seeded byte is the whole result, so the loop is
                // skipped.
                if (current == last) {
                    break decode;
                }
                delta = table[index];
            }
            // Every pass subtracts the current delta from the running value, writes the low byte,
            // and stops right after filling slot last; only then is the next delta read, so the
            // table is read at most last entries past the starting index.
            while (true) {
                value += -delta;
                index++;
                int current = position;
                result[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the char (b
        // & 0xff), so no charset is involved.
        out[0] = new String(result, 0);
    }

    // Rebuilds a string from the key tables, using reflective helpers for lengths and characters.
    private static void decodeText(byte xorKey, int builderArg, short addend, int offset, int probe, Object[] out) {
        // Builds a string from a length and a run of table entries: a reflective helper gives the
        // length; when it reports -1 the length is rebuilt from TARGET_FQCN_CIPHER or shortTable.
        // A second reflective helper returns the StringBuilder and sets the first character in
        // state. Each later character adds ((raw + addend) ^ xorKey) to the previous one, walking
        // the table backwards. Any failure in a reflective call is stored, unwrapped to its cause
        // and rethrown unchecked.
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int lengthSeed = DeviceIntegrityChecker.lengthKey;
            Throwable error;
            fail: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSeed;
                    args[0] = probe;
                    Map cache = ReflectionCache.cache;
                    // The two-int helper is looked up once and cached under this key; the same key
                    // is shared with the second lookup below, so whichever runs first fills it.
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        char key = (char) (-1 - android.os.Process.getGidForName(""));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class type = (Class) ReflectionCache.resolve(key,
                                941 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                16 - KeyEvent.normalizeMetaState(0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("", types);
                        cache.put(1387733312, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break fail;
                }
                int flag;
                // flag records that the helper returned -1; it later adds 1 to the start index, so
                // the rebuilt-length path starts one entry further along.
                if (length == -1) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    // decodeTurn becomes (decodeStep + 1) % 128; with decodeStep at its initial 0
                    // the step is 1, which is odd, so the throw null (a NullPointerException) is
                    // not taken.
                    int step = decodeStep + 1;
                    decodeTurn = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    // Each byte is mapped through a reflective int-to-Byte method whose name comes
                    // from decodeShortName(0, 0, 0); the mapped copy replaces only the local
                    // table, while the static field is left unchanged.
                    byte[] table = DeviceIntegrityChecker.TARGET_FQCN_CIPHER;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] converted = new byte[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            byte raw = table[k];
                            byte mapped;
                            try {
                                Object[] args = {(int) raw};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolve((char) (31443
                                            - ExpandableListView.getPackedPositionType(0L)),
                                            KeyEvent.keyCodeFromString("") + 1804, 19 - Color.blue(0));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    // All three arguments are 0, which gives decodeShortName a
                                    // one-byte result and leaves its table unread.
                                    decodeShortName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(42343022, method);
                                }
                                mapped = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break fail;
                            }
                            converted[k] = mapped;
                        }
                        table = converted;
                    }
                    if (table != null) {
                        // The static field is read again here, so the position lookup uses the raw
                        // bytes, not the mapped copy built above.
                        byte[] source = DeviceIntegrityChecker.TARGET_FQCN_CIPHER;
                        int offsetSeed = DeviceIntegrityChecker.offsetKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetSeed;
                            args[0] = offset;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolve((char) (-1 - android.os.Process.getGidForName("")),
                                        TextUtils.indexOf("", '0') + 941, 16 - Drawable.resolveOpacity(0, 0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("", types);
                                cache.put(1387733312, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break fail;
                        }
                        // Casting the long XOR to int keeps its low 32 bits; the sum is cast to
                        // byte, so on this path length lies in -128..127.
                        length = (byte) ((byte) (int) (source[position] ^ 0xd6d35beeb685e1d4L)
                                + (int) (DeviceIntegrityChecker.lengthKey ^ 0xd6d35beeb685e1d4L));
                    } else {
                        // Without a byte table the length comes from shortTable at offset plus the
                        // low 32 bits of offsetKey XOR the constant, and is cast to short.
                        length = (short) ((short) (int) (shortTable[offset + (int) (DeviceIntegrityChecker.offsetKey ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (DeviceIntegrityChecker.lengthKey ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A zero or negative length skips all appending, so out[0] receives an empty
                // string.
                if (length > 0) {
                    // decodeStep = (decodeTurn + 7) % 128, and the parity of that step picks
                    // between a multiplicative start formula (odd) and an additive one (even); in
                    // both, bonus equals flag.
                    int step = decodeTurn + 7;
                    decodeStep = step % 128;
                    int start;
                    int bonus;
                    if (step % 2 != 0) {
                        start = (offset * length >>> 2) * (int) (DeviceIntegrityChecker.offsetKey | 0xd6d35beeb685e1d4L);
                        if (flag != 1) {
                            bonus = 0;
                        } else {
                            bonus = 1;
                        }
                    } else {
                        start = offset + length - 2 + (int) (DeviceIntegrityChecker.offsetKey ^ 0xd6d35beeb685e1d4L);
                        if (flag == 0) {
                            bonus = 0;
                        } else {
                            bonus = 1;
                        }
                    }
                    // state.index is the first table slot to read; the loop below decrements it
                    // after each read.
                    state.index = start + bonus;
                    int appendSeed = appendKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendSeed;
                        args[1] = builderArg;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolve((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    586 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    53 - TextUtils.indexOf("", '0'));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("", types);
                            cache.put(931731501, method);
                        }
                        // The helper receives the state, builderArg, appendKey and the builder,
                        // and its return value is treated as the StringBuilder; the first
                        // character appended is whatever state.current holds once it returns.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break fail;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // This XORed copy only decides which source the loop uses; the loop itself
                    // reads TARGET_FQCN_CIPHER directly and XORs each byte as it goes.
                    byte[] table = DeviceIntegrityChecker.TARGET_FQCN_CIPHER;
                    if (table != null) {
                        int parity = decodeStep + 23;
                        decodeTurn = parity % 128;
                        int tableLength;
                        byte[] converted;
                        if (parity % 2 == 0) {
                            tableLength = table.length;
                            converted = new byte[tableLength];
                        } else {
                            tableLength = table.length;
                            converted = new byte[tableLength];
                        }
                        for (int k = 0; k < tableLength; k++) {
                            converted[k] = (byte) (int) (table[k] ^ 0xd6d35beeb685e1d4L);
                        }
                        table = converted;
                    }
                    int counter;
                    int useBytes;
                    if (table != null) {
                        decodeTurn = (decodeStep + 107) % 128;
                        counter = 1;
                        useBytes = 1;
                    } else {
                        counter = 1;
                        useBytes = 0;
                    }
                    // Positions run from 1 to length - 1, which together with the first append
                    // gives exactly length characters; with length 3 the loop reads two entries,
                    // at index and then index - 1.
                    while (true) {
                        state.position = counter;
                        if (state.position >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (DeviceIntegrityChecker.TARGET_FQCN_CIPHER[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // The byte sum is cast back to byte before the XOR, and the char cast
                            // keeps the low 16 bits of previous plus that value.
                            state.current = (char) (state.previous + ((byte) (raw + addend) ^ xorKey));
                        } else {
                            short raw = (short) (int) (shortTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (raw + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        counter = state.position + 1;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Errors from Method.invoke usually arrive wrapped, so the cause is rethrown when
            // present, otherwise the error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable unexpected) {
            // Passes any throwable out unchecked; no checked exception is declared.
            throw rethrow(unexpected);
        }
    }

    // Rebuilds a string from shortNameBytes by running subtraction of the table entries.
    private static void decodeShortName(byte start, byte offset, int count, Object[] out) {
        // A result of 1 - count * 3 bytes; the only caller passes count 0, giving one byte, so a
        // positive count would make the array size negative.
        byte[] table = shortNameBytes;
        int length = 1 - count * 3;
        // seed becomes the first byte and the starting value of the running total; acc starts as
        // the table index, offset * 2 + 4.
        int seed = start * 3 + 118;
        int acc = offset * 2 + 4;
        byte[] result = new byte[length];
        decode: {
            int cursor;
            int delta;
            int position;
            if (table == null) {
                cursor = acc;
                delta = length;
                position = 0;
            } else {
                int current = 0;
                position = current + 1;
                result[current] = (byte) seed;
                // With a one-byte result the method returns after seeding, without touching the
                // table.
                if (position == length) {
                    break decode;
                }
                delta = table[acc];
                cursor = acc;
                acc = seed;
            }
            // cursor moves before each later read, so the table is read from acc + 1 onwards after
            // the first delta at acc.
            while (true) {
                cursor++;
                int current = position;
                acc += -delta;
                position = current + 1;
                result[current] = (byte) acc;
                if (position == length) {
                    break;
                }
                delta = table[cursor];
            }
        }
        // As in decodeName, a zero high byte maps each byte straight to a char in 0..255.
        out[0] = new String(result, 0);
    }

    /**
     * Called from the static initialiser; sets the table decodeName reads and the mask base used
     * in collectDeviceState.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        PRIME_MASK = 86;
    }

    /**
     * Called from the static initialiser before initNameBytes; sets the table decodeShortName
     * reads.
     */
    public static void initShortNameBytes() {
        shortNameBytes = new byte[]{};
        TABLE_OFFSET = 84;
    }

    @Override
    @Nullable
    public final Object fetchAuthorization(@NotNull Continuation<? super AuthorizationResponse> continuation) {
        // Only advances checkTurn and returns null; the continuation is neither resumed nor
        // stored.
        checkTurn = (checkStep + 61) % 128;
        return null;
    }

    /**
     * Returns a four-slot array: slot 0 is an int[1] holding zero, slot 1 an int[1] holding zero
     * or zero XORed with a flag (1 or 0xa), slot 2 null, and slot 3 an int[1] holding the result
     * of a reflective three-int method called with disOff, 0 or 16, and a value mixed from zero. A
     * null context is answered at once; otherwise the checks run in order until one decides the
     * result.
     */
    public static Object[] collectDeviceState(Context context, int zero, int disOff) {
        try {
            Throwable error;
            fail: {
                if (context == null) {
                    // With no context nothing can be inspected, so slot 1 holds zero unflagged and
                    // only the status call is made.
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = zero;
                    second[0] = zero;
                    result[2] = null;
                    // The third status argument is a bitwise mix of zero; each return path
                    // computes its own value, so the status tells the paths apart.
                    int mixed = IntMixer.mix(~(~zero | 0xfc685038) | 0xb532c09, 381, (0xff7b7c39 | zero) * -381 - 1611395640,
                            -986178130);
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = disOff;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    1843 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    20 - KeyEvent.normalizeMetaState(0));
                            // The status method name is rebuilt with nameBytes.length as base and
                            // that length minus 4 as both start and count; this same triple
                            // appears at every status lookup.
                            byte base = (byte) nameBytes.length;
                            byte start = (byte) (base - 4);
                            Object[] name = new Object[1];
                            decodeName(base, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        // Boxed Integer unboxing; a null return would throw and end up in the fail
                        // handler.
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break fail;
                    }
                    ((int[]) result[3])[0] = status;
                    return result;
                }
                // From here a context is present, and the first check reads an object obtained
                // from it.
                checkTurn = (checkStep + 125) % 128;
                Object info;
                try {
                    byte classXor = (byte) (-23 - KeyEvent.getDeadChar(0, 0));
                    int classArg = 483032015 - ExpandableListView.getPackedPositionChild(0L);
                    short classAddend = (short) (TextUtils.lastIndexOf("", '0', 0) + 82);
                    int classOffset = Color.alpha(0) + 222181969;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classProbe = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 64;
                    Object[] className = new Object[1];
                    // The class name, and each later name, is built by decodeText from five values
                    // computed from platform calls, then interned before use.
                    decodeText(classXor, classArg, classAddend, classOffset, classProbe, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte methodXor = (byte) (KeyEvent.keyCodeFromString("") + 110);
                    int methodArg = 483032070 - AndroidCharacter.getMirror('0');
                    short methodAddend = (short) ((ViewConfiguration.getPressedStateDuration() >> 16) - 86);
                    int methodOffset = 222181992 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int methodProbe = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) - 63;
                    Object[] methodName = new Object[1];
                    decodeText(methodXor, methodArg, methodAddend, methodOffset, methodProbe, methodName);
                    // Passing null as the parameter types and arguments selects and calls a
                    // no-argument method on the context.
                    info = type.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    // Errors here are unwrapped to their cause and thrown straight to the outer
                    // handler, not through the fail label.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                byte ownerXor = (byte) (33 - (ViewConfiguration.getPressedStateDuration() >> 16));
                int ownerArg = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 483032016;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                short ownerAddend = (short) (-116 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                int ownerOffset = 222182010 - KeyEvent.keyCodeFromString("");
                int ownerProbe = Color.alpha(0) - 63;
                Object[] ownerName = new Object[1];
                decodeText(ownerXor, ownerArg, ownerAddend, ownerOffset, ownerProbe, ownerName);
                // This class is passed to readIntField as the declaring owner of the field read
                // below.
                Class owner = Class.forName(((String) ownerName[0]).intern());
                byte fieldXor = (byte) (62 - ExpandableListView.getPackedPositionType(0L));
                int fieldArg = 483032021 - (android.os.Process.myPid() >> 22);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short fieldAddend = (short) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 43);
                int fieldOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 222182044;
                int fieldProbe = -63 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] fieldName = new Object[1];
                decodeText(fieldXor, fieldArg, fieldAddend, fieldOffset, fieldProbe, fieldName);
                Object[] result;
                build: {
                    // Bit value 2 of the field marks the first positive case; it yields a result
                    // only when the counter step is odd, and with checkStep still 0 the step is
                    // 51, so the first such call takes it.
                    if ((ComponentProcessor.readIntField(info, (String) fieldName[0], owner) & 2) != 0) {
                        int step = checkStep + 51;
                        checkTurn = step % 128;
                        if (step % 2 != 0) {
                            result = new Object[4];
                            int[] first = (int[]) (result[0] = new int[1]);
                            int[] second = (int[]) (result[1] = new int[1]);
                            result[3] = new int[1];
                            first[0] = zero;
                            // Slot 1 becomes zero XOR 1 to mark this case, and 16 is passed as the
                            // second status argument for marked results.
                            second[0] = zero ^ 1;
                            result[2] = null;
                            int mixed = (~(0x189fcc68 | zero) | 0xf412cbf6) * 70
                                    + (~(0xfc9fcffe | zero) * 70 + ((~(0xec8d079e | zero) | 0x1012c860) * -140 + 307143490));
                            int status;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 16;
                                args[0] = disOff;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolve((char) (android.os.Process.getGidForName("") + 1),
                                            KeyEvent.normalizeMetaState(0) + 1843,
                                            (ViewConfiguration.getTapTimeout() >> 16) + 20);
                                    byte base = (byte) nameBytes.length;
                                    byte start = (byte) (base - 4);
                                    Object[] name = new Object[1];
                                    decodeName(base, start, (byte) start, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    method = type.getMethod(methodName, types);
                                    cache.put(-92680163, method);
                                }
                                status = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break fail;
                            }
                            ((int[]) result[3])[0] = status;
                            // The counter is advanced again before leaving the build block, so the
                            // next parity test sees a new value.
                            checkTurn = (checkStep + 51) % 128;
                            break build;
                        }
                    }
                    // Reached when the bit is clear or the step was even: slot 1 holds zero, and
                    // the status call gets 0 as its second argument.
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = zero;
                    second[0] = zero;
                    result[2] = null;
                    int inverted = ~zero;
                    int partial = ~(0xfd9052d9 | inverted) | 0x428906 | ~(0x2bd26e0 | inverted);
                    int mixed = (~(inverted | 0x26fad26) | ~(0xfd42d91f | inverted)) * 590
                            + (partial * -1180 + ((~(0xff6ffd3f | zero) | partial) * 590 + 1386105178));
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = disOff;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char key = (char) TextUtils.getOffsetAfter("", 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.resolve(key,
                                    1843 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", '0') + 21);
                            byte base = (byte) nameBytes.length;
                            byte start = (byte) (base - 4);
                            Object[] name = new Object[1];
                            decodeName(base, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break fail;
                    }
                    ((int[]) result[3])[0] = status;
                }
                // Only the bit-2 result differs from zero in slot 1, so it is returned here; an
                // even (checkTurn + 13) % 128 throws a NullPointerException instead.
                if (((int[]) result[1])[0] != zero) {
                    int step = checkTurn + 13;
                    checkStep = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return result;
                }
                // The next check obtains a Set from a no-argument static method; that same cache
                // map is reused for the lookups below.
                Map cache;
                Set methods;
                try {
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class type = (Class) ReflectionCache.resolve(key,
                                (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 1530,
                                18 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        byte base = (byte) nameBytes.length;
                        byte start = (byte) (base - 4);
                        Object[] name = new Object[1];
                        decodeName(base, start, (byte) start, name);
                        method = type.getMethod((String) name[0], null);
                        cache.put(-1309175216, method);
                    }
                    methods = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    error = thrown;
                    break fail;
                }
                // The first class and member to test against the set; the member name base is
                // PRIME_MASK & 0xb, which is 2 with PRIME_MASK at 86, and start and count are then
                // 0.
                Class hookOwner = (Class) ReflectionCache.resolve((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        1529 - ImageFormat.getBitsPerPixel(0), TextUtils.indexOf("", '0', 0) + 19);
                byte maskBase = (byte) (PRIME_MASK & 0xb);
                byte maskStart = (byte) (maskBase - 2);
                Object[] memberName = new Object[1];
                decodeName(maskBase, maskStart, (byte) maskStart, memberName);
                check: {
                    // If the first pair is absent, a second class with the name-table member name
                    // is tried; when neither is found, the SDK block is skipped.
                    if (!MethodSetCheck.contains(hookOwner, (String) memberName[0], null, methods)) {
                        char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int position = Color.green(0) + 1530;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class fallback = (Class) ReflectionCache.resolve(key, position, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17);
                        byte base = (byte) nameBytes.length;
                        byte start = (byte) (base - 4);
                        Object[] name = new Object[1];
                        decodeName(base, start, (byte) start, name);
                        if (!MethodSetCheck.contains(fallback, (String) name[0], null, methods)) {
                            break check;
                        }
                    }
                    // When either pair is found and the SDK level is exactly 30, this path returns
                    // early with slot 1 unflagged and its own mixed status value; on other levels
                    // the property check runs.
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] flagged = new Object[4];
                        int[] first = (int[]) (flagged[0] = new int[1]);
                        int[] second = (int[]) (flagged[1] = new int[1]);
                        flagged[3] = new int[1];
                        first[0] = zero;
                        second[0] = zero;
                        flagged[2] = null;
                        int inverted = ~zero;
                        int mixed = ~(zero | 0x210d7397) * 113 + ((~(inverted | 0x273f779f) | (~(0xd9c5b861 | zero) | 0x20084396))
                                * -113 + ((~(0x210d7397 | inverted) | 0x263a479e) * 226 - 1134346912));
                        int status;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = disOff;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.resolve((char) (1
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        1843 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        20 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                byte base = (byte) nameBytes.length;
                                byte start = (byte) (base - 4);
                                Object[] name = new Object[1];
                                decodeName(base, start, (byte) start, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = type.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            status = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break fail;
                        }
                        ((int[]) flagged[3])[0] = status;
                        return flagged;
                    }
                }
                // Three nested labels settle equals: breaking decided keeps the computed value,
                // while breaking negative or failed falls through to equals = false, so an
                // exception in either property read counts as a negative.
                boolean equals;
                decided: {
                    negative: {
                        failed: {
                            Exception problem;
                            try {
                                // Up to SDK level 33 a string value is looked up by a rebuilt key
                                // and compared with a rebuilt expected string; above that a long
                                // value is read instead.
                                if (Build.VERSION.SDK_INT <= 33) {
                                    byte propertyXor = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 111);
                                    int propertyArg = 483032033 - KeyEvent.normalizeMetaState(0);
                                    short propertyAddend = (short) (TextUtils.getTrimmedLength("") - 10);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int propertyOffset = 222182078 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    int propertyProbe = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 63;
                                    Object[] propertyName = new Object[1];
                                    decodeText(propertyXor, propertyArg, propertyAddend, propertyOffset, propertyProbe, propertyName);
                                    String property = ((String) propertyName[0]).intern();
                                    Object value;
                                    try {
                                        Object[] args = {property};
                                        Object method = cache.get(750495215);
                                        if (method == null) {
                                            char key = (char) (15698 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                            int position = 1641 - TextUtils.lastIndexOf("", '0', 0, 0);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            Class type = (Class) ReflectionCache.resolve(key, position,
                                                    19 - (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1));
                                            byte base = (byte) 3;
                                            byte start = (byte) (base - 3);
                                            Object[] name = new Object[1];
                                            decodeName(base, start, (byte) start, name);
                                            method = type.getMethod((String) name[0], String.class);
                                            cache.put(750495215, method);
                                        }
                                        // The lookup method is static and takes one String; it is
                                        // cached under its own key, separate from the status
                                        // method.
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    byte expectedXor = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 121);
                                    int expectedArg = (android.os.Process.myTid() >> 22) + 483031968;
                                    short expectedAddend = (short) (TextUtils.getCapsMode("", 0, 0) + 19);
                                    int expectedOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 222182091;
                                    int expectedProbe = -63 - (ViewConfiguration.getTouchSlop() >> 8);
                                    Object[] expected = new Object[1];
                                    decodeText(expectedXor, expectedArg, expectedAddend, expectedOffset, expectedProbe, expected);
                                    // A null value throws a NullPointerException here, which the
                                    // catch below turns into a negative.
                                    equals = value.equals(((String) expected[0]).intern());
                                    break decided;
                                }
                            } catch (Exception thrown) {
                                problem = thrown;
                                break failed;
                            }
                            // Reached only on SDK levels above 33, since the other branch always
                            // leaves through decided or failed.
                            checkTurn = (checkStep + 75) % 128;
                            try {
                                byte keyXor = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 113);
                                int keyArg = View.combineMeasuredStates(0, 0) + 483031966;
                                short keyAddend = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 103);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int keyOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 222182049;
                                int keyProbe = -63 - (android.os.Process.myPid() >> 22);
                                Object[] keyName = new Object[1];
                                decodeText(keyXor, keyArg, keyAddend, keyOffset, keyProbe, keyName);
                                String property = ((String) keyName[0]).intern();
                                long longValue;
                                try {
                                    Object[] args = {property};
                                    Object method = cache.get(2028288649);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.resolve((char) (64511 - View.MeasureSpec.getMode(0)),
                                                1454 - Color.alpha(0), 18 - android.os.Process.getGidForName(""));
                                        byte base = (byte) 0;
                                        byte start = (byte) base;
                                        Object[] name = new Object[1];
                                        decodeName(base, start, (byte) start, name);
                                        method = type.getMethod((String) name[0], String.class);
                                        cache.put(2028288649, method);
                                    }
                                    // The result is unboxed as a Long, so the reflective method
                                    // must return a boxed long.
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // The long value and zero are combined with fixed constants
                                // through AND, OR and NOT terms, then weighted and summed; the
                                // test below reads both 32-bit halves of this result.
                                long constant = 326791094;
                                long factor = 614;
                                long widened = zero;
                                long allOnes = -1;
                                long invertedConstant = constant ^ allOnes;
                                long maskedValue = (invertedConstant | longValue) ^ allOnes;
                                long invertedValue = longValue ^ allOnes;
                                long invertedInput = widened ^ allOnes;
                                long mixed = ((invertedConstant | invertedValue | invertedInput) ^ allOnes | (invertedInput | constant | longValue) ^ allOnes) * factor + (-1228
                                        * ((invertedConstant | invertedInput) ^ allOnes | maskedValue | (invertedInput | longValue) ^ allOnes)
                                        + ((widened | maskedValue | (invertedValue | constant) ^ allOnes) * factor + (-613 * longValue + 615 * constant))) + 329520311;
                                int invertedZero = ~zero;
                                int cleared = ~(0xa9bf59b3 | zero);
                                // Because & binds tighter than |, the test is (high word & a
                                // zero-derived mask) | (a second zero-derived mask & low word);
                                // only an exact 1 counts as positive.
                                if (((int) (mixed >> 32) & (~(0xc29234f0 | invertedZero) | 0x1108000a) * 560
                                        + (~(0xbf7debbf | zero) * -560 + (~(0x931820ba | invertedZero) * -560 + 817269706)) | (~(invertedZero
                                        | 0xd6f7ffee) | cleared) * 502
                                        + ((~(0xd661af4c | invertedZero) | 0x9650a2 | cleared) * -502 - 786970623) & (int) mixed) != 1) {
                                    break negative;
                                }
                            } catch (Exception thrown) {
                                problem = thrown;
                                break failed;
                            }
                            checkStep = (checkTurn + 5) % 128;
                            // A positive long check sets equals to true and skips the false
                            // assignment below.
                            equals = true;
                            break decided;
                        }
                    }
                    equals = false;
                }
                // A matching property marks the result: slot 1 becomes zero XOR 0xa (10 when zero
                // is 0, 15 when zero is 5), and 16 is the second status argument.
                if (equals) {
                    checkStep = (checkTurn + 11) % 128;
                    Object[] flagged = new Object[4];
                    int[] first = (int[]) (flagged[0] = new int[1]);
                    int[] second = (int[]) (flagged[1] = new int[1]);
                    flagged[3] = new int[1];
                    first[0] = zero;
                    second[0] = zero ^ 0xa;
                    flagged[2] = null;
                    int mixed = (~(0x30d7329 | zero) | 0x21f60dd) * 272 + ((~(0xfcf28cd6 | zero) | 0x1001320) * -272
                            + ((~(0xfdf29ff6 | ~zero) | ~(0x31f73fd | zero)) * -272 + 35669190));
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = disOff;
                        Map methodCache = ReflectionCache.cache;
                        Object method = methodCache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolve((char) (-1 - TextUtils.indexOf("", '0')),
                                    1843 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    20 - Gravity.getAbsoluteGravity(0, 0));
                            byte base = (byte) nameBytes.length;
                            byte start = (byte) (base - 4);
                            Object[] name = new Object[1];
                            decodeName(base, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            methodCache.put(-92680163, method);
                        }
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break fail;
                    }
                    ((int[]) flagged[3])[0] = status;
                    return flagged;
                }
                // The fall-through result when no check decided: slot 1 holds zero, and the second
                // status argument is 0.
                Object[] outcome = new Object[4];
                int[] first = (int[]) (outcome[0] = new int[1]);
                int[] second = (int[]) (outcome[1] = new int[1]);
                outcome[3] = new int[1];
                first[0] = zero;
                second[0] = zero;
                outcome[2] = null;
                int inverted = ~zero;
                int mixed = (~(zero | 0xe8b05220) | (~(inverted | 0xe3837e19) | ~(0x1c7c81e6 | zero))) * 831
                        + (~(0x1f7fadff | zero) * -1662 + ((~(0x174faddf | inverted) | ~(0xfcfcd3e6 | zero)) * -831 - 513949620));
                int status;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = disOff;
                    Map methodCache = ReflectionCache.cache;
                    Object method = methodCache.get(-92680163);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.resolve((char) (-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                1843 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                20 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte base = (byte) nameBytes.length;
                        byte start = (byte) (base - 4);
                        Object[] name = new Object[1];
                        decodeName(base, start, (byte) start, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[3];
                        Class<Integer> intType = int.class;
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        method = type.getMethod(methodName, types);
                        methodCache.put(-92680163, method);
                    }
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break fail;
                }
                ((int[]) outcome[3])[0] = status;
                int step = checkTurn + 11;
                checkStep = step % 128;
                // An odd step gives 93, which is not 62, so that case throws a
                // NullPointerException; an even step returns the result.
                if ((step % 2 != 0 ? 93 : 62) != 62) {
                    throw null;
                }
                return outcome;
            }
            // Reflective failures stored through the fail label leave here, unwrapped to their
            // cause when one exists.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable unexpected) {
            throw rethrow(unexpected);
        }
    }

    /**
     * Erasure removes the cast to T at run time, so any throwable, checked or not, leaves
     * undeclared; the RuntimeException return type lets callers write throw rethrow(x) and end the
     * path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
