/*
 * Holds one key reference byte and the encryption and MAC key arrays, and turns them into a
 * symmetric key pair for whichever algorithm the caller passes. A separate static routine,
 * checkDeviceIntegrity, returns a four-slot Object array. Its status slot is the input with
 * certain bits flipped, depending on which of several reflective probes or file comparisons
 * decides the outcome. Strings it needs come from decodeString, and method names come from
 * buildLegacyName and buildModName, each filled from a static byte table. Reflected methods are
 * kept in ReflectionCache.methodCache under fixed integer keys, so only the first call to each one
 * loads a class. Static counters rotationCursor and rotationPhase are set from each other plus a
 * constant, reduced modulo 128, throughout.
 */
package com.assaabloy.seos.access.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.codec.state.IndexHolder2;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Privacy key set holding plain encryption and MAC keys.
 */
public final class PlainPrivacyKeyset implements PrivacyKeyset {

    /**
     * Byte form of the key reference, taken once in the constructor from
     * KeyNumber.keyReference(false); keyReference() returns this stored byte rather than asking
     * the KeyNumber again.
     */
    private final byte keyRef;
    /**
     * Encryption key bytes as returned by ArrayUtils.copy on the constructor argument; privacyKeys
     * wraps this same field on every call, so it must stay unchanged after construction.
     */
    private final byte[] encryptionKey;
    /**
     * MAC key bytes as returned by ArrayUtils.copy; privacyKeys always places them second in the
     * pair, after the encryption key.
     */
    private final byte[] macKey;

    /**
     * Constructs a privacy key set
     * @param ref key reference
     * @param encryptionKey encryption key
     * @param macKey MAC key
     */
    public PlainPrivacyKeyset(KeyNumber ref, byte[] encryptionKey, byte[] macKey) {
        // A null ref fails here with a NullPointerException, before either key array is touched.
        this.keyRef = ref.keyReference(false);
        this.encryptionKey = ArrayUtils.copy(encryptionKey);
        this.macKey = ArrayUtils.copy(macKey);
    }

    /**
     * The stored byte is returned unchanged. The arithmetic around it only moves rotationPhase to
     * (rotationCursor + 107) mod 128; for example, cursor 0 gives phase 107.
     */
    @Override
    public final byte keyReference() {
        int cursor = PlainPrivacyKeyset.rotationCursor;
        byte keyRef = this.keyRef;
        int next = cursor + 107;
        PlainPrivacyKeyset.rotationPhase = next % 128;
        if (next % 2 == 0) {
            int trap = 86 / 0;
        }
        return keyRef;
    }

    /**
     * Builds a new pair on each call. The first SymmetricKeyBc wraps the encryption key and the
     * second wraps the MAC key, both for the same algorithm, so callers rely on that order to tell
     * the roles apart.
     */
    @Override
    public final SymmetricKeyPair privacyKeys(EncryptionAlgorithm algo) {
        SymmetricKeyPair pair = new SymmetricKeyPair(new SymmetricKeyBc(algo, encryptionKey), new SymmetricKeyBc(algo, macKey));
        // Same counter step as keyReference but with offset 61: cursor 0 gives phase 61, and
        // cursor 100 gives 161 mod 128 = 33.
        int next = rotationCursor + 61;
        PlainPrivacyKeyset.rotationPhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Table of signed deltas that buildLegacyName subtracts, one per output byte after the first.
     * It is assigned by initDecodeTableA from the static initializer.
     */
    private static byte[] legacyKey = null;
    private static int legacyShift = 0;
    /**
     * Table of signed deltas that buildModName adds, one per output byte after the first. It is
     * assigned by initDecodeTableB from the static initializer.
     */
    private static byte[] modKey = null;
    private static int modShift = 0;
    private static int stepB;
    private static int stepA;
    /**
     * Shared rotation counters. Every update sets one of them from the other plus a constant and
     * reduces the sum mod 128; the static block starts them at cursor 0 and phase 1.
     */
    private static int rotationCursor;
    private static int rotationPhase;
    /**
     * Four fixed key characters for decodeString. mixKeyE and mixKeyD are XORed with a 64-bit
     * constant and cut to their low 16 bits before being added. mixKeyC and mixKeyB go unchanged
     * as the fourth argument of the reflected mixing call.
     */
    private static char mixKeyD;
    private static char mixKeyB;
    private static char mixKeyE;
    private static char mixKeyC;

    /**
     * Installs the table that buildModName reads; the static initializer calls it before any
     * decode can run.
     */
    public static void initDecodeTableB() {
        modKey = new byte[]{};
        modShift = 31;
    }

    /**
     * Installs the table that buildLegacyName reads; the static initializer calls it before any
     * reflective lookup needs a method name.
     */
    public static void initDecodeTableA() {
        legacyKey = new byte[]{};
        legacyShift = 252;
    }

    static {
        // The JVM finishes this block before any static method of the class runs, so both name
        // tables, the counters and the four mix keys are in place before decodeString or
        // checkDeviceIntegrity first executes.
        initDecodeTableB();
        stepB = 0;
        stepA = 1;
        initDecodeTableA();
        rotationCursor = 0;
        rotationPhase = 1;
        mixKeyD = '\u7e4b';
        mixKeyB = '\u632e';
        mixKeyE = '\u747a';
        mixKeyC = '\u5df8';
    }

    /**
     * Runs the probes and returns the result slots:
     * [0] input, [1] status, [2] optional line read from a file, [3] computed code.
     */
    public static Object[] checkDeviceIntegrity(int input, int param) {
        // The status slot [1] starts as input and may have fixed bits flipped: bit 0 when a
        // first-stage probe answers true, bit 1 when that stage throws, 0xa after the long-valued
        // check, and 0x14 after the file checks. Slot [3] holds the int from a reflected
        // (int,int,int) method called as (param, 16 or 0, mixed). The middle argument is 16
        // exactly when the returned status differs from input and 0 when it equals input.
        try {
            Throwable failure;
            reflectionFailed: {
                Object[] result;
                resultReady: {
                    probeFailed: {
                        String[] methodNames;
                        Exception error;
                        try {
                            // The shifted timeout feeds only the length argument below. ((j |
                            // 0x13) << 1) - (j ^ 0x13) is the identity for j + 0x13, so the length
                            // is jumpShift plus 19.
                            int jumpShift = ViewConfiguration.getJumpTapTimeout() >> 16;
                            methodNames = new String[2];
                            // Each one-element Object array is the out-parameter through which
                            // decodeString or a name builder hands back its String.
                            Object[] firstName = new Object[1];
                            decodeString("",
                                    ((jumpShift | 0x13) << 1) - (jumpShift ^ 0x13), firstName);
                            methodNames[0] = (String) firstName[0];
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // Signum of the fraction, written with comparisons so the result is
                            // exactly -1, 0 or 1. The mixed-boolean terms that follow combine it
                            // with input into the second length argument.
                            int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                            int scaledSign = fractionSign * -419;
                            int offsetSign = (scaledSign & 0x1d9a) + (scaledSign | 0x1d9a);
                            int inputTerm = ~(input | 0x12) * 420;
                            int partialSum = (~fractionSign | 0x12) * -420 + ((offsetSign ^ inputTerm) + ((offsetSign & inputTerm) << 1));
                            int notInput = ~input;
                            int extraTerm = -(-((~(~fractionSign | 0xffffffed) | ~(notInput ^ 0x12 | notInput & 0x12)) * 420));
                            Object[] secondName = new Object[1];
                            decodeString("",
                                    ((partialSum | extraTerm) << 1) - (extraTerm ^ partialSum), secondName);
                            methodNames[1] = (String) secondName[0];
                        } catch (Exception thrown) {
                            error = thrown;
                            break probeFailed;
                        }
                        // Counter step: phase 1 gives cursor 86.
                        PlainPrivacyKeyset.rotationCursor = (PlainPrivacyKeyset.rotationPhase + 85) % 128;
                        // Up to two probes run in order. The first one that returns true ends the
                        // method with a status that differs from input; if both return false,
                        // control reaches the block after the loop.
                        int index = 0;
                        while (true) {
                            if (index < 2) {
                                int phase = PlainPrivacyKeyset.rotationPhase;
                                // ((p | 0x71) << 1) - (p ^ 0x71) equals p + 0x71, so phase 1 gives
                                // cursor 114.
                                PlainPrivacyKeyset.rotationCursor = (((phase | 0x71) << 1) - (phase ^ 0x71)) % 128;
                                int notInput;
                                try {
                                    String methodName = methodNames[index];
                                    int measured = -View.combineMeasuredStates(0, 0);
                                    Object[] className = new Object[1];
                                    decodeString("",
                                            (measured & 0x10) + (measured | 0x10), className);
                                    // The class name comes from decodeString, and each methodNames
                                    // entry must name a public no-argument method on that class
                                    // that returns a Boolean. It is invoked with the class object
                                    // as receiver, which reflection ignores for a static method.
                                    Class clazz = Class.forName((String) className[0]);
                                    // A null return fails on unboxing with a NullPointerException.
                                    // That exception is caught below and sends the call to the
                                    // bit-1 error result rather than counting as false.
                                    if (!(Boolean) clazz.getMethod(methodName, null).invoke(clazz, null)) {
                                        // ((i & 1) << 1) + (i ^ 1) is the carry form of i + 1: 0
                                        // becomes 1 and 1 becomes 2, which ends the loop.
                                        index = ((index & 1) << 1) + (index ^ 1);
                                        continue;
                                    }
                                    notInput = ~input;
                                    // Each slot is a one-element int array, so values can be
                                    // written into it after the Object array is built; slot [2]
                                    // stays null on this path.
                                    result = new Object[4];
                                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    ((int[]) inputSlot)[0] = input;
                                    ((int[]) statusSlot)[0] = input & ~1 | notInput & 1;
                                    result[2] = null;
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break;
                                }
                                int mixed = IntMixer.multiplyAdd(~(0x2f319c0a | input) | ~(0xd5fb37fc | input), -1324,
                                        (0x5311408 | notInput) * 1324 - 1556050814, -2011648476);
                                int intValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    args[1] = 16;
                                    args[0] = param;
                                    Map cache = ReflectionCache.methodCache;
                                    // On a cache miss the class is loaded, a static method taking
                                    // three ints is looked up by a built name, and it is stored
                                    // under the same key. Every later branch in this method, and
                                    // later calls, reuse it. The three loadClass arguments are
                                    // folded from platform calls that return fixed small values.
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        Class clazz = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                                1842 - TextUtils.lastIndexOf("", '0'), TextUtils.indexOf("", "") + 20);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        Object[] nameOut = new Object[1];
                                        buildLegacyName(first, second, (byte) second, nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] paramTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        method = clazz.getMethod(name, paramTypes);
                                        cache.put(-92680163, method);
                                    }
                                    // Reflection wraps any exception from the target in an
                                    // InvocationTargetException. The handler below rethrows its
                                    // cause so the real exception decides the outcome.
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    // A cause that is an Exception is caught and leads to the
                                    // bit-1 error result. A cause that is an Error escapes to the
                                    // outermost catch and propagates to the caller.
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception inner) {
                                        error = inner;
                                        break;
                                    }
                                }
                                try {
                                    ((int[]) result[3])[0] = intValue;
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break;
                                }
                                int currentPhase = PlainPrivacyKeyset.rotationPhase;
                                // (p & 0x25) + (p | 0x25) equals p + 0x25, so phase 1 gives cursor
                                // 38.
                                PlainPrivacyKeyset.rotationCursor = ((currentPhase & 0x25) + (currentPhase | 0x25)) % 128;
                                // This leaves with the bit-0 result; since its status differs from
                                // input, the check after resultReady returns it.
                                break resultReady;
                            }
                            // Reached only after both probes returned false. The status equals
                            // input, so this result is built, filled and then discarded at the
                            // check after resultReady in favour of the second stage.
                            try {
                                result = new Object[4];
                                int[] inputSlot = (int[]) (result[0] = new int[1]);
                                int[] statusSlot = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) inputSlot)[0] = input;
                                ((int[]) statusSlot)[0] = input;
                                result[2] = null;
                                int mixed = (~(0xdc611979 | ~input) | 0x8411809) * 420 + (~(input | 0xdc611979) * 420 + 162476394);
                                int intValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    args[1] = 0;
                                    args[0] = param;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        float length = PointF.length(0.0F, 0.0F);
                                        Class clazz = (Class) ReflectionCache.loadClass((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                                ExpandableListView.getPackedPositionChild(0L) + 1844,
                                                View.getDefaultSize(0, 0) + 20);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        Object[] nameOut = new Object[1];
                                        buildLegacyName(first, second, (byte) second, nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] paramTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        method = clazz.getMethod(name, paramTypes);
                                        cache.put(-92680163, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = intValue;
                                break resultReady;
                            } catch (Exception thrown) {
                                error = thrown;
                                break;
                            }
                        }
                    }
                    // Error result, reached when name decoding, a probe or the reflective call
                    // above throws an Exception. input & ~2 | ~input & 2 flips bit 1, so input 5
                    // gives status 7.
                    int notInput = ~input;
                    result = new Object[4];
                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) inputSlot)[0] = input;
                    ((int[]) statusSlot)[0] = input & ~2 | notInput & 2;
                    result[2] = null;
                    int mixed = (~(notInput | 0xff1b73f5) | (~(0x11ec9eee | input) | 0x6116011)) * 988
                            + ((~(0x17fdfeff | notInput) | ~(0xff1b73f5 | input)) * 988 - 1068122158);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = param;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class clazz = (Class) ReflectionCache.loadClass((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    1843 - TextUtils.getCapsMode("", 0, 0),
                                    ExpandableListView.getPackedPositionGroup(0L) + 20);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            buildLegacyName(first, second, (byte) second, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = clazz.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // A failure of the reflective call on the error path itself is not
                        // retried. It leaves through reflectionFailed, where its cause, if any, is
                        // rethrown to the caller.
                        failure = thrown;
                        break reflectionFailed;
                    }
                    ((int[]) result[3])[0] = intValue;
                }
                // The first-stage result is returned only when its status differs from input; an
                // unchanged status falls through to the second stage.
                if (input != ((int[]) result[1])[0]) {
                    return result;
                }
                Map cache;
                long longValue;
                try {
                    cache = ReflectionCache.methodCache;
                    // Separate cache key for a static no-argument method whose Long result feeds
                    // the arithmetic below. A null return would fail on unboxing and leave through
                    // reflectionFailed.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        Class clazz = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 2001,
                                20 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] nameOut = new Object[1];
                        buildLegacyName(first, second, (byte) (second - 1), nameOut);
                        method = clazz.getMethod((String) nameOut[0], null);
                        cache.put(1080681465, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break reflectionFailed;
                }
                // Mixes the reflected long with input using fixed masks and coefficients in 64-bit
                // arithmetic; only the upper and lower 32-bit halves of the result are used
                // afterwards.
                long mask = -452984889;
                long coefA = 370;
                long coefB = -369;
                long inputLong = input;
                long allOnes = -1;
                long notInputLong = inputLong ^ allOnes;
                long maskTerm = mask ^ allOnes | notInputLong;
                long mixedLong = 369 * ((longValue | maskTerm) ^ allOnes | ((longValue ^ allOnes | mask) ^ allOnes | (mask | inputLong) ^ allOnes))
                        + (coefB * (longValue | maskTerm ^ allOnes) + ((mask | longValue | notInputLong) * coefB + (coefA * longValue + coefA * mask)))
                        + 480700422;
                int notInput = ~input;
                int maskedInput = ~(0xfffe7dfd | input);
                // Because & binds more loosely than * and +, highPart is the upper 32 bits of
                // mixedLong ANDed with the whole masked sum on the right, not with the first term
                // only.
                int highPart = (int) (mixedLong >> 32) & ~(0xd5b21829 | notInput) * 713
                        + (maskedInput * 1426 + ((~(0xd4a3922b | notInput) | 0x1100800 | maskedInput) * -713 + 1193117208));
                int maskedInput2 = ~(0x597d5522 | input);
                // Same shape as highPart: the lower 32 bits of mixedLong ANDed with the full
                // masked sum that follows.
                int lowPart = (int) mixedLong & (~(0xfc2d0087 | input) | ~(0x3d2ff78 | notInput)) * 575
                        + ((maskedInput2 | ~(0xa682aadd | notInput)) * -575 + ((~(0xfc2d0087 | notInput) | maskedInput2) * 1150 + 334239082));
                Object[] secondResult;
                // (a & b) | (a ^ b) equals a | b, so the branch runs when highPart | lowPart is
                // exactly 1. For example, highPart 0 with lowPart 1 qualifies, but highPart 1 with
                // lowPart 2 does not.
                if ((highPart & lowPart | highPart ^ lowPart) == 1) {
                    int cursor = PlainPrivacyKeyset.rotationCursor;
                    // ((c | 0x75) << 1) - (c ^ 0x75) equals c + 0x75, so cursor 0 gives phase 117.
                    PlainPrivacyKeyset.rotationPhase = (((cursor | 0x75) << 1) - (cursor ^ 0x75)) % 128;
                    secondResult = new Object[4];
                    int[] inputSlot = (int[]) (secondResult[0] = new int[1]);
                    int[] statusSlot = (int[]) (secondResult[1] = new int[1]);
                    secondResult[3] = new int[1];
                    ((int[]) inputSlot)[0] = input;
                    ((int[]) statusSlot)[0] = input & ~0xa | notInput & 0xa;
                    secondResult[2] = null;
                    int notMasked = ~(0xf4fff3f6 | notInput);
                    int mixed = (notMasked | ~(0x1bfffebf | input)) * 470 + ((~(0xbd31eaf | input) | 0x102ce010 | notMasked) * -470 - 1215286938);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = param;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class clazz = (Class) ReflectionCache.loadClass((char) (android.os.Process.myTid() >> 22),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1843,
                                    20 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            buildLegacyName(first, second, (byte) second, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = clazz.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break reflectionFailed;
                    }
                    ((int[]) secondResult[3])[0] = intValue;
                } else {
                    secondResult = new Object[4];
                    int[] inputSlot = (int[]) (secondResult[0] = new int[1]);
                    int[] statusSlot = (int[]) (secondResult[1] = new int[1]);
                    secondResult[3] = new int[1];
                    ((int[]) inputSlot)[0] = input;
                    ((int[]) statusSlot)[0] = input;
                    secondResult[2] = null;
                    int mixed = (~(0xdb7dbebf | notInput) | 0xd0208a80) * 241
                            + ((~(0xd338ba9c | notInput) | 0x8450423) * -241 - 545040775);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = param;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class clazz = (Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 1844,
                                    19 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            buildLegacyName(first, second, (byte) second, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = clazz.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break reflectionFailed;
                    }
                    ((int[]) secondResult[3])[0] = intValue;
                }
                // Only the 0xa branch changes the status, so only that branch returns here.
                if (input != ((int[]) secondResult[1])[0]) {
                    int next = PlainPrivacyKeyset.rotationPhase + 1;
                    PlainPrivacyKeyset.rotationCursor = next % 128;
                    if ((next % 2 != 0 ? 16 : 55) == 16) {
                        throw null;
                    }
                    return secondResult;
                }
                // firstLine keeps the first line of the first file only when that file is readable
                // and its line differs from the decoded expected text; in every other case it ends
                // up null.
                String firstLine;
                firstLineKept: {
                    firstLineDiscarded: {
                        firstFileError: {
                            Exception error;
                            firstFileUnreadable: {
                                Reader fileReader;
                                BufferedReader bufferedReader;
                                firstLineDiffers: {
                                    try {
                                        // The packed-position value and input feed only the length
                                        // argument of the path decode.
                                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                        int scaled = packedPositionGroup * -159;
                                        int offset = (scaled & ~0x18d7) + (scaled | 0xffffe728);
                                        int groupTerm = (~packedPositionGroup | 0x28) * 160;
                                        int invertedInput = ~input;
                                        int partialSum = (offset & groupTerm) + (groupTerm | offset) - ~((~(invertedInput | packedPositionGroup)
                                                | ~(packedPositionGroup ^ 0x28 | packedPositionGroup & 0x28)) * -160)
                                                - 1;
                                        int groupMask = ~(invertedInput & ~0x28 | 0xffffffd7 ^ invertedInput);
                                        int extraTerm = (groupMask & packedPositionGroup | packedPositionGroup ^ groupMask) * 160;
                                        Object[] pathOut = new Object[1];
                                        decodeString("",
                                                (partialSum ^ extraTerm) + ((extraTerm & partialSum) << 1), pathOut);
                                        File file = new File((String) pathOut[0]);
                                        // An unreadable file goes to the fall-through that sets
                                        // firstLine to null.
                                        if (!file.canRead()) {
                                            break firstFileUnreadable;
                                        }
                                        fileReader = new FileReader(file);
                                        bufferedReader = new BufferedReader(fileReader);
                                        boolean equals;
                                        try {
                                            // If the file is empty, readLine returns null and
                                            // equals throws a NullPointerException. The handler
                                            // closes both readers and rethrows, and the outer
                                            // catch then clears firstLine.
                                            firstLine = bufferedReader.readLine();
                                            // lineKey is the number of decoded characters kept for
                                            // the expected text.
                                            int lineKey = -16777213 - Color.rgb(0, 0, 0);
                                            Object[] expectedOut = new Object[1];
                                            decodeString("", lineKey, expectedOut);
                                            equals = firstLine.equals((String) expectedOut[0]);
                                        } catch (Throwable thrown) {
                                            // Closing both the FileReader and the BufferedReader
                                            // that wraps it is harmless: under the Closeable
                                            // contract, closing an already closed reader has no
                                            // effect.
                                            fileReader.close();
                                            bufferedReader.close();
                                            throw thrown;
                                        }
                                        if (!equals) {
                                            // A line that differs from the expected text is the
                                            // one kept: control skips to closing the readers and
                                            // leaves with firstLine still set.
                                            break firstLineDiffers;
                                        }
                                        fileReader.close();
                                        bufferedReader.close();
                                    } catch (Exception thrown) {
                                        error = thrown;
                                        break firstFileError;
                                    }
                                    int phase = PlainPrivacyKeyset.rotationPhase;
                                    // (p ^ 0x53) + ((p & 0x53) << 1) equals p + 0x53, so phase 1
                                    // gives cursor 84. A matching line is discarded.
                                    PlainPrivacyKeyset.rotationCursor = ((phase ^ 0x53) + ((phase & 0x53) << 1)) % 128;
                                    break firstLineDiscarded;
                                }
                                // Counter step on the kept-line path: phase 1 gives cursor 84, the
                                // same value as the matching-line step above.
                                PlainPrivacyKeyset.rotationCursor = (PlainPrivacyKeyset.rotationPhase + 83) % 128;
                                try {
                                    fileReader.close();
                                    bufferedReader.close();
                                    break firstLineKept;
                                } catch (Exception thrown) {
                                    // A failure while closing discards the line that was read,
                                    // just like any other read error.
                                    error = thrown;
                                    break firstFileError;
                                }
                            }
                            int next = PlainPrivacyKeyset.rotationCursor + 5;
                            PlainPrivacyKeyset.rotationPhase = next % 128;
                            if (next % 2 == 0) {
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception thrown) {
                                        error = thrown;
                                    }
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                        }
                    }
                    // Shared landing point for the unreadable, failed and matching cases of the
                    // first file.
                    firstLine = null;
                }
                boolean equals;
                // The second file's first line must equal its decoded expected text. An unreadable
                // file, a read error or an empty file (null line) all count as no match.
                secondFileRead: {
                    secondFileFailed: {
                        try {
                            int typeSign = -ExpandableListView.getPackedPositionType(0L);
                            Object[] pathOut = new Object[1];
                            decodeString("",
                                    (typeSign ^ 0x1f) + ((typeSign & 0x1f) << 1), pathOut);
                            File file = new File((String) pathOut[0]);
                            if (file.canRead()) {
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int lineKey = -(byte) KeyEvent.getModifierMetaStateMask();
                                    Object[] expectedOut = new Object[1];
                                    decodeString("", lineKey, expectedOut);
                                    equals = line.equals((String) expectedOut[0]);
                                } finally {
                                    fileReader.close();
                                    bufferedReader.close();
                                }
                                break secondFileRead;
                            }
                        } catch (Exception ignored) {
                            break secondFileFailed;
                        }
                        // Reached only when the second file is unreadable: (c | 0x25) << 1 minus
                        // (c ^ 0x25) is c + 0x25.
                        int cursor = PlainPrivacyKeyset.rotationCursor;
                        PlainPrivacyKeyset.rotationPhase = (((cursor | 0x25) << 1) - (cursor ^ 0x25)) % 128;
                    }
                    equals = false;
                }
                // The third file is read only after the second file matched. Its first line must
                // also equal a decoded expected text, and any error counts as not confirmed.
                if (equals) {
                    boolean confirmed;
                    try {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                        int baseTerm = fractionSign * -183 + 6660;
                        int notSign = ~fractionSign;
                        int signTerm = -(-((notSign ^ 0x24 | notSign & 0x24) * -368));
                        int signMask = fractionSign | 0xffffffdb;
                        int partialSum = (signMask & notInput | signMask ^ notInput) * 184 + (((baseTerm | signTerm) << 1) - (baseTerm ^ signTerm));
                        int maskedSign = ~(notSign | 0xffffffdb);
                        int invertedInput = ~input;
                        int invertedMask = ~(invertedInput & fractionSign | invertedInput ^ fractionSign);
                        int unionA = maskedSign & invertedMask | maskedSign ^ invertedMask;
                        int maskedSign2 = ~(fractionSign & 0x24 | fractionSign ^ 0x24);
                        int extraTerm = (maskedSign2 & unionA | unionA ^ maskedSign2) * 184;
                        Object[] pathOut = new Object[1];
                        decodeString("",
                                ((partialSum | extraTerm) << 1) - (extraTerm ^ partialSum), pathOut);
                        File file = new File((String) pathOut[0]);
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Signum of elapsedRealtime, computed with comparisons, used as
                                // the length for the expected text.
                                int lineKey = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                Object[] expectedOut = new Object[1];
                                decodeString("", lineKey, expectedOut);
                                confirmed = line.equals((String) expectedOut[0]);
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                        } else {
                            confirmed = false;
                        }
                    } catch (Exception ignored) {
                        confirmed = false;
                    }
                    // Both conditions are needed: the third file confirmed, and a first-file line
                    // retained because it differed from its expected text.
                    if (confirmed && firstLine != null) {
                        PlainPrivacyKeyset.rotationCursor = (PlainPrivacyKeyset.rotationPhase + 21) % 128;
                        Object[] lineResult = new Object[4];
                        int[] inputSlot = (int[]) (lineResult[0] = new int[1]);
                        int[] statusSlot = (int[]) (lineResult[1] = new int[1]);
                        lineResult[3] = new int[1];
                        ((int[]) inputSlot)[0] = input;
                        ((int[]) statusSlot)[0] = input ^ 0x14;
                        lineResult[2] = firstLine;
                        int mixed = IntMixer.multiplyAdd(~(0xfdd4b328 | input) | ~(notInput | 0xfcfe78d0) | 0xfcd43000, -370,
                                (~(0xfdd4b328 | notInput) | ~(0xfcfe78d0 | input)) * -370 + 2146911410, 1789747200);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = param;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-92680163);
                            if (method == null) {
                                Class clazz = (Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                        1843 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        20 - KeyEvent.keyCodeFromString(""));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                buildLegacyName(first, second, (byte) second, nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = clazz.getMethod(name, paramTypes);
                                methods.put(-92680163, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break reflectionFailed;
                        }
                        ((int[]) lineResult[3])[0] = intValue;
                        return lineResult;
                    }
                }
                // Fallback when no stage changed the status: status equals input, slot [2] is
                // null, and slot [3] comes from the same reflected method with middle argument 0.
                Object[] defaultResult = new Object[4];
                int[] inputSlot = (int[]) (defaultResult[0] = new int[1]);
                int[] statusSlot = (int[]) (defaultResult[1] = new int[1]);
                defaultResult[3] = new int[1];
                ((int[]) inputSlot)[0] = input;
                ((int[]) statusSlot)[0] = input;
                defaultResult[2] = null;
                int mixed = (~(input | 0xe3dc7ffe) | (~(0xdeafabf7 | input) | ~(notInput | 0x3d7bde19))) * 192
                        + ((~(0x1c2b8a11 | notInput) | 0x21505408) * -384 + ((0x80a10 | notInput) * -192 - 422848378));
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = param;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // Comparison-built signums of three clock and timeout readings are folded
                        // into the loadClass arguments on a cache miss.
                        Class clazz = (Class) ReflectionCache.loadClass((char) (1
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1842,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] nameOut = new Object[1];
                        buildLegacyName(first, second, (byte) second, nameOut);
                        String name = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = clazz.getMethod(name, paramTypes);
                        methods.put(-92680163, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break reflectionFailed;
                }
                ((int[]) defaultResult[3])[0] = intValue;
                return defaultResult;
            }
            // Every reflective failure that breaks out to reflectionFailed ends here. When the
            // throwable has a cause, such as an InvocationTargetException wrapping the target's
            // exception, the cause is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged; the throw keyword only tells
            // the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns encoded text into a String by processing it in character pairs through 16 rounds each,
     * then stores the first length characters in out[0]. A null encoded fails on chars.length, an
     * odd length fails when reading the second character of the last pair, and a length that is
     * negative or larger than the text throws StringIndexOutOfBoundsException; the outer catch
     * rethrows each of these.
     */
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            IndexHolder2 state = new IndexHolder2();
            // The output buffer has the same length as the input, and each pair is written back to
            // the positions it was read from.
            char[] decoded = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            // Only the reflected call that receives state can change state.index, so this loop
            // ends only when that call moves the index past the last pair.
            nextPair: while (true) {
                int position = state.index;
                if (position >= chars.length) {
                    break;
                }
                pair[0] = chars[position];
                position++;
                pair[1] = chars[position];
                // The running sum starts at 58224 and drops by 40503 per round; after 16 rounds it
                // reaches 58224 - 648048 = -589824.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                // 16 rounds over each character pair
                while (true) {
                    if (round < 16) {
                        stepA = (stepB + 87) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Java precedence makes this (left + sum) ^ ((left << 4) + key); the XOR
                        // with the long constant is truncated to its low 16 bits by the char cast.
                        int leftMix = left + sum ^ (left << 4) + (char) (int) (PlainPrivacyKeyset.mixKeyE ^ 0x4e3f407314d47848L);
                        int leftShift = left >>> 5;
                        char keyC = PlainPrivacyKeyset.mixKeyC;
                        Map cache;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyC;
                            args[2] = leftShift;
                            args[1] = leftMix;
                            args[0] = (int) right;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                char slopChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class clazz = (Class) ReflectionCache.loadClass(slopChar,
                                        1398 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                buildModName(first, second, (byte) second, nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = clazz.getMethod(name, paramTypes);
                                cache.put(1531987314, method);
                            }
                            // The reflected method must return a Character; any other type fails
                            // the cast and ends the decode through the unwrap-and-rethrow path
                            // below.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The right character is replaced first, and the left half of the round is
                        // then mixed from this new value. Swapping the two half-steps would change
                        // every decoded pair.
                        pair[1] = charValue;
                        char leftValue = pair[0];
                        // Same shape as the left-side mix, (charValue + sum) ^ ((charValue << 4) +
                        // key), this time with mixKeyD.
                        int rightMix = charValue + sum ^ (charValue << 4) + (char) (int) (mixKeyD ^ 0x4e3f407314d47848L);
                        int rightShift = charValue >>> 5;
                        char keyB = PlainPrivacyKeyset.mixKeyB;
                        char leftResult;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyB;
                            args[2] = rightShift;
                            args[1] = rightMix;
                            args[0] = (int) leftValue;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                char gravityChar = (char) Gravity.getAbsoluteGravity(0, 0);
                                int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1397;
                                float minVolume = AudioTrack.getMinVolume();
                                Class clazz = (Class) ReflectionCache.loadClass(gravityChar, classIndex,
                                        19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                buildModName(first, second, (byte) second, nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = clazz.getMethod(name, paramTypes);
                                cache.put(1531987314, method);
                            }
                            leftResult = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        pair[0] = leftResult;
                        // The sum changes only after both half-steps of a round, so both halves of
                        // one round use the same value.
                        sum -= 40503;
                        round++;
                        stepA = (stepB + 107) % 128;
                        continue;
                    }
                    // After the 16th round the pair is stored at state.index and state.index + 1,
                    // before the reflected call moves the index on.
                    int writePos = state.index;
                    decoded[writePos] = pair[0];
                    decoded[writePos + 1] = pair[1];
                    try {
                        // reflective call that moves the shared position on
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                    908 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue nextPair;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // An exception from any reflected call during a pair stops the whole decode, and
                // the target's cause is rethrown if present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length characters are kept, so trailing characters of the last pair
            // can be dropped.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds count * 2 + 1 bytes, with count 3 giving 7 bytes. The first byte comes from base;
     * each later byte is the previous one minus the next table delta, read from index 4 - 2 *
     * offset onward.
     */
    private static void buildLegacyName(byte offset, short base, short count, Object[] out) {
        int size = count * 2 + 1;
        byte[] table = legacyKey;
        int tableIndex = 4 - offset * 2;
        int value = 101 - base;
        byte[] bytes = new byte[size];
        int pos;
        // With no table, the first byte becomes tableIndex - value and the start index moves up by
        // one; any later byte would then fail on the null table.
        if (table == null) {
            pos = 0;
            value = tableIndex++ + -value;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            // The table is read only while more bytes remain, so a one-byte name reads no delta.
            // For example, a first byte of 100 with deltas 3 and -2 gives bytes 100, 97, 99.
            if (++pos == size) {
                // This String(byte[], int) constructor sets every char to its byte's low eight
                // bits with high byte 0, so a negative byte becomes a char from 0x80 to 0xFF
                // rather than being decoded as a charset.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[tableIndex];
            tableIndex++;
            value += -delta;
        }
    }

    /**
     * Builds 1 - 2 * sizeSeed bytes, the first from 107 - 3 * valueSeed, and adds table deltas
     * from index 4 * indexSeed + 4 onward. A positive sizeSeed gives a negative size and a
     * NegativeArraySizeException.
     */
    private static void buildModName(int valueSeed, int sizeSeed, int indexSeed, Object[] out) {
        int tableIndex = indexSeed * 4 + 4;
        int doubled = sizeSeed * 2;
        int value = 107 - valueSeed * 3;
        byte[] table = modKey;
        byte[] bytes = new byte[1 - doubled];
        // last is the index of the final byte, one less than the size: sizeSeed -2 gives size 5
        // and last 4. With sizeSeed 0, one byte is written and the table is never read.
        int last = 0 - doubled;
        int pos;
        if (table == null) {
            value = tableIndex + value;
            tableIndex++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            // Unlike buildLegacyName, deltas are added: 107 with deltas 2 and -5 gives 107, 109,
            // 104.
            value += table[tableIndex];
            tableIndex++;
        }
    }

    /**
     * The unchecked cast to the type variable lets a checked throwable leave a method with no
     * throws clause. Declaring the return type as RuntimeException lets callers write throw
     * sneakyThrow(t), so the compiler knows the path ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
