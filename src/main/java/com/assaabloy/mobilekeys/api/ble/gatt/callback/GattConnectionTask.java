/*
 * Defines a GATT task whose executeGattOperation forwards a BluetoothGatt and a stored mode to the
 * listener that BleSession.getListener returns for the owning session. Alongside it sit static
 * helpers that build a four-slot result record. resolveMethodResults runs staged probes: two
 * reflectively invoked boolean methods, a long-based checksum test and three file reads. It marks
 * the stage that fired by XOR-ing a distinct flag into slot 1 and fills slot 3 from one
 * reflectively resolved int method cached in ReflectionCache.methodCache. decrypt turns int arrays
 * into the strings those probes need with a 16-round Feistel loop over a schedule built from
 * keyTable, and every static method shares the counters and keys set by the static initializer.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.crypto.block.BlockCipher;

import opaque.OpaqueMath;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * GATT task created by {@link BleSession} that hands the discovered services of the GATT to the session's
 * listener together with the discovery status.
 */
public class GattConnectionTask extends BleGattTask {
    /**
     * Byte key read by decodeStringA. Reading starts at index 4 - offset * 4 and moves up one
     * entry per output byte after the first, so a call with count n reads 2n consecutive entries.
     */
    private static byte[] decodeKeyA = null;
    private static int decodeOffsetA = 0;
    /**
     * Byte key read by decodeStringG. Every decrypt call site also reads its entry [1] to build
     * the name arguments, so it needs at least two entries before any of those lookups runs
     * against an empty cache.
     */
    private static byte[] decodeKeyG = null;
    private static int decodeOffsetG = 0;
    /**
     * Pair of counters stepped only by decrypt. Each update is (other counter + constant) % 128 on
     * non-negative values, so both stay within 0..127.
     */
    private static int tempCounter10;
    private static int tempCounter11;
    /**
     * Shared counters stepped by resolveMethodResults and executeGattOperation. Their parity
     * decides the outcome at two points in resolveMethodResults. With callCounter 0 as set by the
     * static initializer, the first step in the probe loop sets callIndex to (0 + 99) % 128 = 99.
     */
    private static int callCounter;
    private static int callIndex;
    /**
     * Source of decrypt's key schedule. Its length fixes the schedule length, and decrypt reads
     * schedule entries 0 through 17, so it needs at least 18 entries.
     */
    private static int[] keyTable;
    /**
     * Session whose listener receives the discovery callback; the listener is looked up through it
     * on every execution.
     */
    private BleSession owner;
    /**
     * Passed through unchanged as the second argument of onServicesDiscovered.
     */
    private int mode;

    static {
        // Runs once at class load. It installs the byte keys and keyTable that the decode helpers
        // read and resets the shared counters to 0 and 1. Every static method below depends on
        // these assignments having run.
        initDecodeKeyG();
        tempCounter10 = 0;
        tempCounter11 = 1;
        initDecodeKeyA();
        callCounter = 0;
        callIndex = 1;
        keyTable = new int[]{};
    }

    /**
     * Hands the connection and callback to BleGattTask and keeps the session and mode for
     * executeGattOperation.
     */
    public GattConnectionTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback, int mode) {
        super(gatt, callback);
        this.owner = session;
        this.mode = mode;
    }

    /**
     * Runs the environment checks and returns the result record:
     * [0] the given value, [1] the value mixed with the check outcome,
     * [2] an optional detail string, [3] the value computed by the resolved method.
     */
    public static Object[] resolveMethodResults(int value, int argument) {
        // Every Throwable escaping the body, checked or not, is passed through rethrow, so callers
        // get the original exception even though the method declares none.
        try {
            Throwable failure;
            // Reflective failures that are not routed to the fallback record leave this block with
            // failure set. The code after it unwraps one level of cause and rethrows.
            failed: {
                Object[] result;
                resolved: {
                    // Leaving this block, whether through a decode error or any exception inside
                    // the probe loop, lands on the fallback record below, which carries flag 2.
                    probeFailed: {
                        String[] checkNames;
                        int index;
                        Exception probeError;
                        try {
                            // Both probe method names come from decrypt. Any exception here,
                            // including one raised inside decrypt, skips the loop and goes
                            // straight to the flag-2 record.
                            int[] firstEncoded = {};
                            int firstLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                            checkNames = new String[2];
                            Object[] firstDecoded = new Object[1];
                            decrypt(firstEncoded, firstLength, firstDecoded);
                            checkNames[0] = ((String) firstDecoded[0]).intern();
                            int[] secondEncoded = {};
                            int secondLength = (android.os.Process.myPid() >> 22) + 18;
                            Object[] secondDecoded = new Object[1];
                            decrypt(secondEncoded, secondLength, secondDecoded);
                            checkNames[1] = ((String) secondDecoded[0]).intern();
                            // The loop walks checkNames from index 0 to 1 and stops at the first
                            // method that returns true.
                            index = 0;
                        } catch (Exception caught) {
                            probeError = caught;
                            break probeFailed;
                        }
                        // Each pass ends in one of three ways: it advances to the next name, it
                        // builds a record and leaves through break resolved, or it stores the
                        // exception and breaks out to the flag-2 record.
                        while (true) {
                            if (index < 2) {
                                // The counter steps in this loop do not feed the record built in
                                // this stage; they only change the shared state read later.
                                callIndex = (callCounter + 99) % 128;
                                boolean detected;
                                try {
                                    String checkName = checkNames[index];
                                    int[] encoded = {};
                                    int nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                                    Object[] decoded = new Object[1];
                                    decrypt(encoded, nameLength, decoded);
                                    // The class holding both probe methods is decoded on every
                                    // pass and loaded with Class.forName. A ClassNotFoundException
                                    // sends control to the flag-2 record.
                                    Class type = Class.forName(((String) decoded[0]).intern());
                                    // A null parameter array means getMethod looks for a
                                    // no-argument method. invoke ignores its receiver for static
                                    // methods. The Boolean result is unboxed, so a null return
                                    // throws and is handled like any other probe error.
                                    detected = (Boolean) type.getMethod(checkName, null).invoke(type, null);
                                } catch (Exception caught) {
                                    probeError = caught;
                                    break;
                                }
                                // A false result moves on to the next name. When both results are
                                // false, control falls out of the if into the clean record below.
                                if (!detected) {
                                    index++;
                                    callCounter = (callIndex + 47) % 128;
                                    continue;
                                }
                                callIndex = (callCounter + 55) % 128;
                                try {
                                    // Record for a probe that returned true. Slot 0 keeps value,
                                    // slot 1 gets value ^ 1, slot 2 stays null, and slot 3 is
                                    // filled after the reflective call. Each number is held in a
                                    // one-element int array, and readers cast slots 1 and 3 back
                                    // to int[].
                                    result = new Object[4];
                                    int[] original = (int[]) (result[0] = new int[1]);
                                    int[] status = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    ((int[]) original)[0] = value;
                                    ((int[]) status)[0] = value ^ 1;
                                    result[2] = null;
                                    int inverted = ~value;
                                    // The third call argument is built from value with fixed masks
                                    // and multipliers in wrapping int arithmetic, so it depends on
                                    // value alone.
                                    int mask = (~(inverted | 0x3b9b8c05) | 0xdf53bfb) * 184
                                            + ((0x3fffbfff | inverted) * 184 - 51791786);
                                    int computed;
                                    try {
                                        // Arguments go to the cached method as (argument, 16,
                                        // mask). The middle argument is 16 in every record whose
                                        // slot 1 differs from value, and 0 in the records that
                                        // leave slot 1 equal to value.
                                        Object[] args = new Object[3];
                                        args[2] = mask;
                                        args[1] = 16;
                                        args[0] = argument;
                                        Map cache = ReflectionCache.methodCache;
                                        // Every record in this method resolves the same int(int,
                                        // int, int) method under cache key -92680163. Whichever
                                        // branch runs first fills the cache, and later calls from
                                        // any branch skip the lookup.
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            // Drawable.resolveOpacity(0, 0) returns its first
                                            // argument when both are equal, so the first loader
                                            // argument is char 0.
                                            Class type = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0,
                                                    0), (ViewConfiguration.getEdgeSlop() >> 16) + 1843,
                                                    20 - (android.os.Process.myTid() >> 22));
                                            byte nameIndex = (byte) 0;
                                            byte nameLength = (byte) nameIndex;
                                            Object[] name = new Object[1];
                                            // With count 0, decodeStringA stops after its first
                                            // byte and returns a one-character name without
                                            // reading decodeKeyA.
                                            decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                                            String methodName = (String) name[0];
                                            Class[] parameterTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            parameterTypes[0] = intType;
                                            parameterTypes[1] = intType;
                                            parameterTypes[2] = intType;
                                            method = type.getMethod(methodName, parameterTypes);
                                            // Stored under the key read above, so the next call
                                            // from any branch finds the method.
                                            cache.put(-92680163, method);
                                        }
                                        computed = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ((int[]) result[3])[0] = computed;
                                    // Skips the flag-2 fallback and continues at the status check
                                    // after the resolved block.
                                    break resolved;
                                } catch (Exception caught) {
                                    probeError = caught;
                                    break;
                                }
                            }
                            // Reached only when both probe methods returned false. Slot 1 equals
                            // value and the middle argument is 0, so the status check lets the
                            // method go on to the next stage.
                            try {
                                result = new Object[4];
                                int[] original = (int[]) (result[0] = new int[1]);
                                int[] status = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) original)[0] = value;
                                ((int[]) status)[0] = value;
                                result[2] = null;
                                // A different set of fixed constants derives the third argument
                                // from value for the clean case.
                                int mask = (~(0xfc89d9b4 | value) | 0xfe495244) * 318 + ((~(0x376264b | value) | 0x8089b0) * -318
                                        + ((~(0xfec9dbf4 | value) | ~(~value | 0x3f6affb)) * -318 - 648736474));
                                int computed;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mask;
                                    args[1] = 0;
                                    args[0] = argument;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        // On a cache miss this branch computes its loader
                                        // arguments from View.getDefaultSize and the sign of
                                        // AudioTrack.getMinVolume. Only the first branch that runs
                                        // does the lookup, because the method is cached
                                        // afterwards.
                                        char classIndex = (char) View.getDefaultSize(0, 0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        Class type = (Class) ReflectionCache.loadClass(classIndex,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1843,
                                                20 - (ViewConfiguration.getTouchSlop() >> 8));
                                        byte nameIndex = (byte) 0;
                                        byte nameLength = (byte) nameIndex;
                                        Object[] name = new Object[1];
                                        decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        method = type.getMethod(methodName, parameterTypes);
                                        cache.put(-92680163, method);
                                    }
                                    computed = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = computed;
                                break resolved;
                            } catch (Exception caught) {
                                probeError = caught;
                                break;
                            }
                        }
                    }
                    // Fallback record for any probe failure, with slot 1 set to value ^ 2. Unlike
                    // the probe-stage calls, a failure in this reflective call has no further
                    // fallback; it goes to the failed block and is rethrown.
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] status = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) status)[0] = value ^ 2;
                    result[2] = null;
                    int computed;
                    try {
                        int inverted = ~value;
                        Object[] args = new Object[3];
                        args[2] = (~(inverted | 0xf6cf4ea3) | ~(0x930b15c | value) | ~(0xfbfc22aa | value)) * 831 + (~(0xd33fd5d | value)
                                * -1662 + ((~(0x403dd55 | inverted) | ~(0xfbfcb3fe | value)) * -831 + 663855160));
                        args[1] = 16;
                        args[0] = argument;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so
                            // the third loader argument evaluates to 20, the same base used at the
                            // other call sites.
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1843,
                                    Color.rgb(0, 0, 0) + 16777236);
                            byte nameIndex = (byte) 0;
                            byte nameLength = (byte) nameIndex;
                            Object[] name = new Object[1];
                            decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                }
                // A record whose slot 1 differs from value is returned here, so the later stages
                // run only when the first stage flagged nothing. For example, value 5 with a probe
                // returning true gives slot 1 = 5 ^ 1 = 4, which differs from 5, so that record
                // leaves here.
                if (value != ((int[]) result[1])[0]) {
                    int step = callIndex + 65;
                    callCounter = step % 128;
                    if ((step % 2 != 0 ? 75 : 39) == 75) {
                        throw null;
                    }
                    return result;
                }
                Map cache;
                long clock;
                try {
                    // Second stage. A static no-argument method returning long, cached under
                    // 1080681465, supplies the reading that feeds the checksum.
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        // Color.green(0) is 0, and TextUtils.indexOf on an empty string finds
                        // nothing and returns -1, so the loader receives char 0, 2001 and 20.
                        Class type = (Class) ReflectionCache.loadClass((char) Color.green(0),
                                2000 - TextUtils.indexOf("", '0'), 20 - TextUtils.getOffsetBefore("", 0));
                        byte nameIndex = (byte) 1;
                        // A start of 1 makes the single byte produced by decodeStringA differ from
                        // the one produced by the start-0 calls.
                        byte nameLength = (byte) (nameIndex - 1);
                        Object[] name = new Object[1];
                        decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                        method = type.getMethod((String) name[0], null);
                        cache.put(1080681465, method);
                    }
                    // The reading is unboxed from Long, so a null result throws into the failed
                    // path.
                    clock = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // Mixes the reading, value and a fixed constant into a 64-bit checksum using OR,
                // XOR and multiplication. All of this is long arithmetic, so it wraps modulo 2^64.
                long constant = -490945301;
                // XOR with -1 flips every bit, so each x ^ allOnes below is ~x in long form.
                long allOnes = -1;
                long notConstant = constant ^ allOnes;
                // Widening sign-extends value, so a negative value fills the upper 32 bits with
                // ones.
                long wideValue = value;
                long combined = (notConstant | wideValue ^ allOnes) ^ allOnes;
                long factor = 338;
                long checksum = factor * (combined | (clock | constant | wideValue) ^ allOnes) + (((notConstant | clock) ^ allOnes) * factor
                        + (-338 * (combined | (clock ^ allOnes | constant) ^ allOnes | (constant | wideValue) ^ allOnes) + (339 * clock + -337 * constant)))
                        + 518660834;
                // inverted is reused by the argument expressions in both branches below and in the
                // detail record further down.
                int inverted = ~value;
                int masked = ~(0xc84d5501 | inverted);
                Object[] secondResult;
                // Takes the high and low halves of the checksum, ANDs each with its own
                // value-derived mask, and compares their OR with 1. Only an exact 1 selects the
                // flag-0xa record; any other result leaves slot 1 equal to value.
                if (((int) (checksum >> 32) & (0x77effdad | value) * 465 + ((0x678db1ac | ~(0x11e35c01 | value)) * 930
                        + ((~(0x678db1ac | value) | 0x11e35c01) * -465 - 1562049932)) | (int) checksum & (0x15b2aaaa | masked) * 84
                        + ((~(0x37b2aafe | value) | 0xe2085554 | masked) * -84 + ((~(0x1df7aaab | inverted) | 0xc0085500
                        | ~(0x37b2aafe | inverted) | ~(0xea4d5555 | value)) * -84 - 1905160647))) == 1) {
                    // Flag-0xa record, with slot 1 set to value ^ 0xa and a middle argument of 16.
                    // For value 3 that gives 3 ^ 10 = 9.
                    secondResult = new Object[4];
                    int[] original = (int[]) (secondResult[0] = new int[1]);
                    int[] status = (int[]) (secondResult[1] = new int[1]);
                    secondResult[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) status)[0] = 0xa ^ value;
                    secondResult[2] = null;
                    // The third call argument comes from OpaqueMath.evaluate over four
                    // value-derived ints.
                    int mixed = OpaqueMath.evaluate(~(0xd8edb4b3 | inverted) | 0x6120808 | ~(0x21e57745 | inverted), 184,
                            (~(0xdeffbcbb | inverted) | ~(0x27f77f4d | inverted)) * -184 + 1291087798, 1531092624);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = argument;
                        // Reuses the cache map fetched for the long reading instead of reading
                        // ReflectionCache.methodCache again.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // ExpandableListView.getPackedPositionGroup(0L) is 0, so this call
                            // site also passes char 0 as the first loader argument.
                            Class type = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    1843 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 20);
                            byte nameIndex = (byte) 0;
                            byte nameLength = (byte) nameIndex;
                            Object[] name = new Object[1];
                            decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) secondResult[3])[0] = computed;
                } else {
                    // No flag here. Slot 1 stays equal to value and the middle argument is 0, so
                    // the check below lets the method continue to the file probes.
                    secondResult = new Object[4];
                    int[] original = (int[]) (secondResult[0] = new int[1]);
                    int[] status = (int[]) (secondResult[1] = new int[1]);
                    secondResult[3] = new int[1];
                    ((int[]) original)[0] = value;
                    ((int[]) status)[0] = value;
                    secondResult[2] = null;
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = (~(0xf281d24c | value) | 0xe000d244) * 302 + (~(0xffd5fe4d | value) * -604
                                + ((~(inverted | 0xffd5fe4d) | ~(0xf2abd3fe | value)) * -302 - 171784246));
                        args[1] = 0;
                        args[0] = argument;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1843,
                                    19 - TextUtils.indexOf("", '0', 0));
                            byte nameIndex = (byte) 0;
                            byte nameLength = (byte) nameIndex;
                            Object[] name = new Object[1];
                            decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) secondResult[3])[0] = computed;
                }
                // Same test as after the first stage; at this point only the flag-0xa record can
                // leave.
                if (value != ((int[]) secondResult[1])[0]) {
                    return secondResult;
                }
                String firstLine;
                // firstLine stays set only when the first file is readable and its first line does
                // not match the decoded expectation. Every other outcome ends with firstLine null:
                // an unreadable file, a matching line, or any exception.
                contentRead: {
                    noContent: {
                        try {
                            int[] encoded = {};
                            int pathLength = (byte) KeyEvent.getModifierMetaStateMask() + 41;
                            Object[] decoded = new Object[1];
                            decrypt(encoded, pathLength, decoded);
                            // The path is produced by decrypt. File.canRead gates the read, so a
                            // missing or unreadable file goes straight to the null outcome.
                            File file = new File(((String) decoded[0]).intern());
                            if (file.canRead()) {
                                // FileReader decodes the file with the platform default charset.
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                boolean equals;
                                try {
                                    // Only the first line is compared. For an empty file readLine
                                    // returns null and the equals call throws. That closes both
                                    // readers and reaches the null outcome through the outer
                                    // catch.
                                    firstLine = bufferedReader.readLine();
                                    // The expected line is decrypted from this two-int block,
                                    // which yields four chars before decrypt cuts the result to
                                    // expectedLength.
                                    int[] expectedEncoded = {-149623595, -24872032};
                                    int expectedLength = (ViewConfiguration.getEdgeSlop() >> 16) + 3;
                                    Object[] expected = new Object[1];
                                    decrypt(expectedEncoded, expectedLength, expected);
                                    equals = firstLine.equals(((String) expected[0]).intern());
                                } catch (Throwable thrown) {
                                    // Both readers are closed on every path out of the read; here
                                    // that happens before the throwable is passed on.
                                    reader.close();
                                    bufferedReader.close();
                                    throw thrown;
                                }
                                if (!equals) {
                                    reader.close();
                                    bufferedReader.close();
                                    break contentRead;
                                }
                                reader.close();
                                bufferedReader.close();
                                break noContent;
                            }
                        } catch (Exception caught) {
                            break noContent;
                        }
                        // Reached only when the first file is not readable. It steps callIndex
                        // just before the null outcome.
                        callIndex = (callCounter + 121) % 128;
                    }
                    firstLine = null;
                }
                boolean equals;
                try {
                    // Third stage, second file. equals ends true only when the decoded path is
                    // readable and its first line matches. Unreadable files, empty files and
                    // exceptions all give false.
                    int[] encoded = {};
                    int pathLength = 31 - KeyEvent.keyCodeFromString("");
                    Object[] decoded = new Object[1];
                    decrypt(encoded, pathLength, decoded);
                    File file = new File(((String) decoded[0]).intern());
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String line = bufferedReader.readLine();
                            int[] expectedEncoded = {110597811, 1243369288};
                            // Color.blue(0) is 0, so the expected string is cut to a length of 1.
                            int expectedLength = Color.blue(0) + 1;
                            Object[] expected = new Object[1];
                            decrypt(expectedEncoded, expectedLength, expected);
                            equals = line.equals(((String) expected[0]).intern());
                        } finally {
                            // finally closes both readers whether or not the comparison throws.
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        equals = false;
                    }
                } catch (Exception caught) {
                    equals = false;
                }
                // The third file is consulted only after the second one matched.
                if (equals) {
                    boolean secondEquals;
                    checked: {
                        notChecked: {
                            try {
                                int[] encoded = {};
                                int pathLength = 36 - TextUtils.getOffsetBefore("", 0);
                                Object[] decoded = new Object[1];
                                decrypt(encoded, pathLength, decoded);
                                File file = new File(((String) decoded[0]).intern());
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        // Same encoded block as the second file's expectation;
                                        // only the length handed to decrypt is computed
                                        // differently.
                                        int[] expectedEncoded = {110597811, 1243369288};
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        // The length is the sign of
                                        // SystemClock.elapsedRealtimeNanos: 1 when positive, 0 at
                                        // zero and -1 when negative.
                                        int expectedLength = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                                        Object[] expected = new Object[1];
                                        decrypt(expectedEncoded, expectedLength, expected);
                                        secondEquals = line.equals(((String) expected[0]).intern());
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                    // A readable third file decides secondEquals from its first
                                    // line alone.
                                    break checked;
                                }
                            } catch (Exception caught) {
                                break notChecked;
                            }
                            // When the third file is not readable, the parity of callIndex + 35
                            // decides the outcome: an odd sum counts as a match and an even sum as
                            // no match. For example, callIndex 0 gives 35, which is odd, so
                            // secondEquals becomes true.
                            int step = callIndex + 35;
                            callCounter = step % 128;
                            if ((step % 2 != 0 ? 1 : 0) == 1) {
                                secondEquals = true;
                                break checked;
                            }
                        }
                        // Exceptions while reading the third file, and the even-parity case, end
                        // with secondEquals false.
                        secondEquals = false;
                    }
                    // The detail record needs both later files to match and the first file to have
                    // held a non-matching first line. That line is carried out in slot 2.
                    if (secondEquals && firstLine != null) {
                        callCounter = (callIndex + 77) % 128;
                        Object[] detailResult = new Object[4];
                        int[] original = (int[]) (detailResult[0] = new int[1]);
                        int[] status = (int[]) (detailResult[1] = new int[1]);
                        detailResult[3] = new int[1];
                        ((int[]) original)[0] = value;
                        ((int[]) status)[0] = value ^ 0x14;
                        detailResult[2] = firstLine;
                        int computed;
                        try {
                            int partial = ~(0xdcb822ce | inverted);
                            Object[] args = new Object[3];
                            args[2] = (partial | ~(value | 0xe3e7fff5)) * 338
                                    + ((0xc0a022c4 | partial | ~(0x2347dd31 | value)) * -338 + 1486535374);
                            args[1] = 16;
                            args[0] = argument;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-92680163);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
                                        >> 16), Color.green(0) + 1843, Color.red(0) + 20);
                                byte nameIndex = (byte) 0;
                                byte nameLength = (byte) nameIndex;
                                Object[] name = new Object[1];
                                decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                method = type.getMethod(methodName, parameterTypes);
                                methods.put(-92680163, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) detailResult[3])[0] = computed;
                        // Returned directly; no status check follows, because this record always
                        // differs from value in slot 1.
                        return detailResult;
                    }
                }
                // Final record when no stage flagged anything. Slot 1 equals value, slot 2 is null
                // and the middle argument is 0.
                Object[] finalResult = new Object[4];
                int[] original = (int[]) (finalResult[0] = new int[1]);
                int[] status = (int[]) (finalResult[1] = new int[1]);
                finalResult[3] = new int[1];
                ((int[]) original)[0] = value;
                ((int[]) status)[0] = value;
                finalResult[2] = null;
                int mixed = OpaqueMath.evaluate(~(value | 0xe086a4a6) | (~(0xdb59d09f | value) | 0x4200b40), -69,
                        (~(0xdf79dbdf | value) | ~(0xe4a6afe6 | value)) * 69 + 1638742056, -1071471586);
                int computed;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = argument;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        // getOffsetBefore on an empty string at offset 0 returns 0, and
                        // lastIndexOf finds nothing and returns -1, so the loader arguments start
                        // with char 0 and end with 20.
                        Class type = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("",
                                0), 1843 - KeyEvent.keyCodeFromString(""), TextUtils.lastIndexOf("", '0', 0, 0) + 21);
                        byte nameIndex = (byte) 0;
                        byte nameLength = (byte) nameIndex;
                        Object[] name = new Object[1];
                        decodeStringA(nameIndex, nameLength, (byte) nameLength, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = type.getMethod(methodName, parameterTypes);
                        methods.put(-92680163, method);
                    }
                    computed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) finalResult[3])[0] = computed;
                return finalResult;
            }
            // Reflective failures outside the probe stage arrive here. One level of cause is
            // unwrapped, so the invoked method's own exception is the one that escapes.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes data into a string of length chars and stores it in out[0]. Each pair of ints forms
     * one block that runs 16 Feistel rounds, then a final swap and XOR with schedule entries 16
     * and 17, yielding four chars per block. data.length must be even, and length must not exceed
     * data.length * 2, or the String constructor at the end throws IndexOutOfBoundsException.
     */
    private static void decrypt(int[] data, int length, Object[] out) {
        try {
            // cipher holds left, right and position between steps, and is passed to the reflective
            // round and per-block methods.
            BlockCipher cipher = new BlockCipher();
            // Scratch space for one block as four 16-bit chars.
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            // Reads the shared keyTable reference once here; the schedule step below reads the
            // field again.
            int[] key = keyTable;
            Throwable failure;
            failed: {
                // A non-null keyTable has each entry mapped through the int(int) method cached
                // under 1559710604. Both parity branches call that cached method with the same
                // entry. On a cache miss both compute the loader arguments char 0, 1863 and 19:
                // TextUtils.indexOf on an empty string is -1, and getTrimmedLength("") and
                // Color.alpha(0) are 0.
                if (key != null) {
                    int keyLength = key.length;
                    int[] transformed = new int[keyLength];
                    int index = 0;
                    while (index < keyLength) {
                        int step = tempCounter11 + 119;
                        tempCounter10 = step % 128;
                        if (step % 2 != 0) {
                            int entry = key[index];
                            int computed;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1559710604);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) Color.green(0),
                                            1862 - TextUtils.indexOf("", '0'), 19 - TextUtils.getOffsetBefore("", 0));
                                    // The offset, start and count passed to decodeStringG all come
                                    // from decodeKeyG[1] - 1.
                                    byte nameIndex = (byte) (decodeKeyG[1] - 1);
                                    byte nameLength = (byte) nameIndex;
                                    Object[] name = new Object[1];
                                    decodeStringG(nameIndex, nameLength, (byte) nameLength, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(1559710604, method);
                                }
                                computed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            transformed[index] = computed;
                        } else {
                            int entry = key[index];
                            int computed;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1559710604);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (-1
                                            - TextUtils.indexOf("", '0', 0, 0)), TextUtils.getTrimmedLength("") + 1863,
                                            Color.alpha(0) + 19);
                                    byte nameIndex = (byte) (decodeKeyG[1] - 1);
                                    byte nameLength = (byte) nameIndex;
                                    Object[] name = new Object[1];
                                    decodeStringG(nameIndex, nameLength, (byte) nameLength, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(1559710604, method);
                                }
                                computed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            transformed[index] = computed;
                        }
                        index++;
                        // tempCounter11 is stepped from tempCounter10 after each entry, so the
                        // branch chosen for the next entry follows from the previous step.
                        tempCounter11 = (tempCounter10 + 43) % 128;
                    }
                    // The transformed array only supplies keyLength below; the schedule itself is
                    // rebuilt from keyTable in the next step.
                    key = transformed;
                }
                int keyLength = key.length;
                int[] schedule = new int[keyLength];
                // keyTable is mapped a second time through the same cached method, and this
                // converted copy is what fills the schedule.
                int[] source = keyTable;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] converted = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int entry = source[index];
                        int computed;
                        try {
                            Object[] args = {entry};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0,
                                        0), (ViewConfiguration.getEdgeSlop() >> 16) + 1863,
                                        19 - (android.os.Process.myTid() >> 22));
                                byte nameIndex = (byte) (decodeKeyG[1] - 1);
                                byte nameLength = (byte) nameIndex;
                                Object[] name = new Object[1];
                                decodeStringG(nameIndex, nameLength, (byte) nameLength, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        converted[index] = computed;
                    }
                    source = converted;
                }
                // Copies keyLength entries. Both arrays derive from keyTable, so their lengths
                // agree.
                System.arraycopy(source, 0, schedule, 0, keyLength);
                // Nothing in this method moves cipher.position after this reset. The loop reads it
                // fresh for each block and stops once it reaches data.length, so progress depends
                // on the reflective calls that receive cipher.
                cipher.position = 0;
                blocks: while (true) {
                    int position = cipher.position;
                    if (position < data.length) {
                        int word = data[position];
                        // Each int is split into high and low chars and then reassembled, so left
                        // ends up equal to data[position] and right to data[position + 1].
                        char high = block[0] = (char) (word >> 16);
                        char low = block[1] = (char) word;
                        char nextHigh = block[2] = (char) (data[position + 1] >> 16);
                        position++;
                        char nextLow = block[3] = (char) data[position];
                        cipher.left = (high << 16) + low;
                        cipher.right = (nextHigh << 16) + nextLow;
                        // BlockCipher.reverseSchedule is applied before the rounds and applied
                        // again after the output block is formed.
                        BlockCipher.reverseSchedule(schedule);
                        for (int round = 0; round < 16; round++) {
                            tempCounter10 = (tempCounter11 + 63) % 128;
                            // Each round XORs that round's schedule entry into left and passes the
                            // result through roundFunction. The cached four-argument method then
                            // combines that value with the cipher state; the old right becomes
                            // left and the method's result becomes right.
                            int mixed = BlockCipher.roundFunction(cipher.left ^= schedule[round]);
                            int computed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-2017208632);
                                if (method == null) {
                                    char classIndex = (char) View.getDefaultSize(0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(classIndex,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 956,
                                            17 - (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-2017208632, method);
                                }
                                // A failure here breaks out of the block loop with failure set and
                                // is rethrown after it, so out[0] is never written.
                                computed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = computed;
                        }
                        // After 16 rounds the halves are swapped back, then right is XORed with
                        // schedule[16] and left with schedule[17].
                        int left = cipher.left;
                        int swapped = cipher.left = cipher.right;
                        cipher.right = left;
                        int right = left ^ schedule[16];
                        cipher.right = right;
                        int newLeft = schedule[17] ^ swapped;
                        cipher.left = newLeft;
                        // Unsigned shifts put the upper 16 bits of each half in block[0] and
                        // block[2], and the lower 16 bits in block[1] and block[3].
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        BlockCipher.reverseSchedule(schedule);
                        int offset = cipher.position;
                        // Output goes to offset * 2 onward, using the position read before the
                        // per-block call below.
                        chars[offset * 2] = block[0];
                        chars[offset * 2 + 1] = block[1];
                        chars[offset * 2 + 2] = block[2];
                        chars[offset * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1249939603);
                            if (method == null) {
                                // Color.rgb(0, 0, 0) + 16777235 evaluates to 19 for the third
                                // loader argument.
                                Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                        >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1168,
                                        Color.rgb(0, 0, 0) + 16777235);
                                byte nameIndex = decodeKeyG[1];
                                byte nameLength = (byte) nameIndex;
                                Object[] name = new Object[1];
                                // Unlike the single-value lookups above, this call passes
                                // decodeKeyG[1] - 1 as offset and count but decodeKeyG[1] itself
                                // as start.
                                decodeStringG((byte) (nameIndex - 1), nameLength, (byte) (nameLength - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(1249939603, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Returns to the top of the loop to read the next block at the current
                            // cipher.position.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Keeps only the first length chars of the decoded output.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Failures from any reflective call in this method end here and are unwrapped one
            // cause level before rethrowing.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds count * 2 + 1 bytes. The first is 101 - start, and each later byte adds the next key
     * entry to a running total. new String(bytes, 0) uses each byte as the low 8 bits of a char
     * with a high byte of 0, so negative bytes become chars 0x80 to 0xFF. With count 0 the loop
     * stops after the first byte and reads no key entry.
     */
    private static void decodeStringA(int start, byte count, int offset, Object[] out) {
        // position starts at 4 - offset * 4; with offset 1 that is 0, and with offset 0 it is 4.
        int position = 4 - offset * 4;
        int last = count * 2;
        byte[] key = decodeKeyA;
        int current = 101 - start;
        byte[] bytes = new byte[last + 1];
        int index;
        if (key == null) {
            // With a null key, the start byte is shifted by the starting position and position
            // moves on by one.
            current = position + current;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            int next = index + 1;
            // The check comes after the store, so index last is written and all last + 1 bytes are
            // filled when the string is built.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Byte arithmetic wraps on the cast at the next store, so the running total can exceed
            // a byte's range between steps.
            current += key[position];
            position++;
            index = next;
        }
    }

    /**
     * Builds count * 4 + 1 bytes. It starts from start * 2 + 67, or from count * 4 minus that when
     * decodeKeyG is null, and subtracts key entries in order. Bytes become chars the same way as
     * in decodeStringA.
     */
    private static void decodeStringG(int offset, byte start, short count, Object[] out) {
        int current = start * 2 + 67;
        int last = count * 4;
        byte[] key = decodeKeyG;
        // position is advanced before each read. With offset 1 it starts at -1, so the first key
        // entry read is index 0.
        int position = 3 - offset * 4;
        byte[] bytes = new byte[last + 1];
        int index;
        if (key == null) {
            current = -current + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            position++;
            // As in decodeStringA, the byte at index last is stored before the length check ends
            // the loop.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            current = -key[position] + current;
        }
    }

    /**
     * Replaces decodeKeyA with a fresh array. The method is public, so it can be called again
     * after class initialization, and later decodes then read the new array.
     */
    public static void initDecodeKeyA() {
        decodeKeyA = new byte[]{};
        decodeOffsetA = 30;
    }

    /**
     * Replaces decodeKeyG with a fresh array. decrypt reads entry [1] of whichever array is
     * current when a cache miss occurs.
     */
    public static void initDecodeKeyG() {
        decodeKeyG = new byte[]{};
        decodeOffsetG = 254;
    }

    /**
     * Forwards the gatt passed in by the caller, not the one given to the constructor, together
     * with the stored mode. BleSession.getListener resolves the listener from owner on every run.
     */
    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        // Steps callCounter from callIndex before and after the callback. These are the same
        // shared counters whose parity resolveMethodResults reads.
        callCounter = (callIndex + 59) % 128;
        BleSession.getListener(this.owner).onServicesDiscovered(gatt, this.mode);
        callCounter = (callIndex + 5) % 128;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(x), so the compiler treats
        // the call site as ending there.
        throw (T) thrown;
    }
}
