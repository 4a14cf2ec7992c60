/*
 * Chooses which mutual-authentication implementation to build for a session, and runs an
 * environment check that reports its findings in a four-slot array. The factory methods only
 * construct objects. checkIntegrity works through a fixed order of stages: two reflective Boolean
 * probes, a clock-derived test, then first-line comparisons of three files. It returns at the
 * first stage whose check value differs from the caller's code, or a plain result at the end.
 * Every name and text it needs comes from decodeString, decodeName and decodeShortName, which read
 * static tables that the static initializer sets up, and resolved Method objects are cached in
 * ReflectionCache.methods under fixed integer keys.
 */
package com.assaabloy.seos.access.auth;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.TerminalAkeParameters;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.common.util.IndexHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds only static members, so every caller shares the same counters, tables and reflective
 * method cache.
 */
public class MutualAuthenticationFactory {

    /**
     * Wraps the four inputs in a TerminalAsymmetricAuthentication and returns it typed as the
     * template. The session, key pair, PKI session and parameters are passed through unchanged and
     * are not checked here.
     */
    public static MutualAuthenticationTemplate createTerminalAuthentication(Session session, SymmetricKeyPair keyPair, Session pkiSession, TerminalAkeParameters terminalAkeParameters) {
        TerminalAsymmetricAuthentication terminalAsymmetricAuthentication = new TerminalAsymmetricAuthentication(session, keyPair, pkiSession, terminalAkeParameters);
        // Steps counterB only after construction succeeds, so a throwing constructor leaves the
        // counters untouched. Every counter update in the class adds a positive constant to the
        // other counter and reduces modulo 128, so starting from 0 and 1 both stay within 0..127.
        // Example: counterA 0 gives counterB 113.
        counterB = (counterA + 113) % 128;
        return terminalAsymmetricAuthentication;
    }

    /**
     * Picks the concrete template by isSymmetric alone. The symmetric branch uses keySet,
     * selectionResult and isSinglePass and ignores both blocking flags. The asymmetric branch uses
     * keySet and the two blocking flags and ignores selectionResult and isSinglePass.
     */
    public static MutualAuthenticationTemplate createTemplate(boolean isSymmetric, Session session, SymmetricKeyPair keyPair, AuthenticationKeyset keySet, SelectionResult selectionResult, boolean isSinglePass, boolean isRoToReaderBlocked, boolean isReaderToRoBlocked) {
        // Reads counterB once, so both counterA assignments below start from the same value even
        // though counterA is rewritten in between.
        int counter = counterB;
        int next = counter + 7;
        // Example: counterB 1 gives next 8, so counterA becomes 8 before either branch runs.
        counterA = next % 128;
        if (next % 2 != 0) {
            int trap = 53 / 0;
        }
        if (isSymmetric) {
            MutualAuthenticationTemplate mutualAuthenticationTemplate = new SymmetricAuthentication(session, keyPair, keySet, selectionResult, isSinglePass);
            // The symmetric path overwrites the counterA set above with counterB plus 79, which is
            // 80 from counterB 1. The asymmetric path keeps counterB plus 7.
            counterA = (counter + 79) % 128;
            return mutualAuthenticationTemplate;
        }
        return new AsymmetricAuthentication(session, keyPair, keySet, isRoToReaderBlocked, isReaderToRoBlocked);
    }

    /**
     * Table that decodeName reads, starting at index offset+5. initNameBytes replaces it.
     */
    private static byte[] nameBytes;
    /**
     * Paired with counterB. It only ever holds a sum reduced modulo 128 and is read only to
     * compute counterB.
     */
    private static int counterA;

    // Builds a method name from the name byte table.
    private static void decodeName(byte lengthSeed, int offset, short start, Object[] out) {
        // Reads the static field once, so one decode uses a single array even if initNameBytes
        // replaces the field meanwhile.
        byte[] table = nameBytes;
        // index starts four past offset and is incremented before each table read, so the first
        // byte read is table[offset+5]. Every caller here passes offset -1, making that table[4].
        int index = offset + 4;
        // The first output byte is start+100. Callers pass start 1 or 0, giving 101 or 100 before
        // any table byte is added.
        int value = start + 100;
        // The output length is 1 - 2*lengthSeed, and the loop stops after writing index 0 -
        // 2*lengthSeed, so lengthSeed must be zero or negative. Seed 0 yields one byte without
        // touching the table. Seed -1 yields three bytes, reading table[offset+5] and
        // table[offset+6]. A positive seed gives a negative array size and throws
        // NegativeArraySizeException.
        int doubled = lengthSeed * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;
        // With no table, the first byte is shifted by the start index. Any later table read would
        // then throw NullPointerException, so only single-byte requests finish in that state.
        if (table == null) {
            position = -1;
            value = index + value;
        }
        while (true) {
            position++;
            // Stores the low eight bits of the running sum. Each later byte is the previous value
            // plus the next table byte, so the table holds differences between consecutive output
            // bytes.
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor takes 0 as the high byte, so each output
                // char is its byte read as 0..255.
                out[0] = new String(bytes, 0);
                return;
            } else {
                index++;
                value = table[index] + value;
            }
        }
    }

    /**
     * Recomputed from counterA plus a constant, modulo 128, at many points. createTemplate and the
     * third-file stage branch on the parity of such a sum before reduction.
     */
    private static int counterB;
    /**
     * Table that decodeShortName reads from index 4 onward, and only when it is asked for more
     * than one byte. initShortNameBytes sets it.
     */
    private static byte[] shortNameBytes;
    /**
     * Stepped by decodeString in the same way as counterA and counterB: the other counter plus a
     * constant, modulo 128, starting at 0 and 1. Their parity picks between the paired branches
     * inside decodeString.
     */
    private static int stringCounterA;
    private static int stringCounterB;
    /**
     * Table that decodeString maps through a reflective per-character call before slicing. When it
     * is null, that mapping is skipped and the slice is taken from nothing else, so a non-null
     * table is required in practice.
     */
    private static char[] encodedChars;
    private static int nameSeed;
    private static int shortNameSeed;

    static {
        // Runs once at class initialization, before any static method of the class executes, so
        // the decode methods see tables set here or by later init calls.
        initShortNameBytes();
        // The decodeString counters start at 0 and 1 and stay within 0..127, because every update
        // adds a positive constant and reduces modulo 128.
        stringCounterA = 0;
        stringCounterB = 1;
        initNameBytes();
        counterA = 0;
        counterB = 1;
        encodedChars = new char[]{};
    }

    // Runs the environment probes; the result holds {code, check value, detail line, status}.
    // Reflective targets are resolved once and cached by key in ReflectionCache.
    public static Object[] checkIntegrity(int code, int context) {
        // Everything is wrapped so that any Throwable, checked or not, leaves through rethrow.
        // Failures recorded in failure are first unwrapped to their cause, which removes the
        // InvocationTargetException that Method.invoke puts around an exception thrown by the
        // invoked method.
        try {
            Throwable failure;
            // A break to failed means a reflective or clock call failed. No path falls off the end
            // of this block, because every path inside it either returns or breaks.
            failed: {
                Object[] result;
                // firstStage builds result, the first candidate result. When result[1] differs
                // from code it is returned at once; otherwise the later stages run.
                firstStage: {
                    // Leaving this block, by breaking out of it or by leaving its loop on an
                    // exception, lands on the probe-failure result built after it. That result's
                    // check value is code with bit 1 flipped.
                    probeError: {
                        String[] probeMethods;
                        int probeIndex;
                        Exception probeFailure;
                        // Decodes the names of the two static no-argument Boolean methods that are
                        // tried below, in this order. If decoding throws, no probe runs and the
                        // probe-failure result is built instead.
                        try {
                            int[] positions = {};
                            probeMethods = new String[2];
                            Object[] decoded = new Object[1];
                            decodeString("", positions, false, decoded);
                            probeMethods[0] = (String) decoded[0];
                            int[] morePositions = {};
                            Object[] moreDecoded = new Object[1];
                            decodeString("", morePositions, false, moreDecoded);
                            probeMethods[1] = (String) moreDecoded[0];
                            probeIndex = 0;
                        } catch (Exception caught) {
                            probeFailure = caught;
                            break probeError;
                        }
                        // Tries each probe in turn. The first one that returns true ends the stage
                        // with a flagged result. When both return false, probeIndex reaches 2 and
                        // the unflagged result is built.
                        while (true) {
                            try {
                                // Reached only after both probes returned false, so the check
                                // value equals code and the second reflective argument is 0. Every
                                // result in this method pairs an unchanged check value with 0 and
                                // a changed one with 16.
                                if (probeIndex >= 2) {
                                    // Every result array has the same layout: [0] an int[1]
                                    // holding code, [1] an int[1] holding the check value, [2] a
                                    // String detail or null, and [3] an int[1] filled with the
                                    // status returned by the reflective call.
                                    result = new Object[4];
                                    int[] codeHolder = (int[]) (result[0] = new int[1]);
                                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    codeHolder[0] = code;
                                    checkHolder[0] = code;
                                    result[2] = null;
                                    int inverted = ~code;
                                    // Combines code with fixed constants using bitwise operations
                                    // and multiplications that wrap on int overflow. The value is
                                    // used only as the third argument of the reflective call.
                                    int mixed = (~(inverted | 0xe8979154) | 0x12280aa0 | ~(0x177bfeaf | code)) * 168 + (~(0xfabf9bf4
                                            | code) * 168 + ((~(0x123b9aa4 | inverted) | 0x540640b) * 168 - 1614696426));
                                    int status;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = mixed;
                                        args[1] = 0;
                                        args[0] = context;
                                        // Every stage looks up this same key. Whichever call site
                                        // resolves the Method first fills the cache, and all later
                                        // sites reuse that Method without evaluating their own
                                        // loadClass arguments.
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            char keyChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                            int classIndex = 1843 - (android.os.Process.myTid() >> 22);
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            Class target = (Class) ReflectionCache.loadClass(keyChar, classIndex,
                                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                                    + 19);
                                            byte zero = (byte) 0;
                                            byte minusOne = (byte) (zero - 1);
                                            Object[] nameOut = new Object[1];
                                            // With lengthSeed 0, offset -1 and start 1, decodeName
                                            // yields a one-character name without reading
                                            // nameBytes. The method is then looked up as public
                                            // and taking three ints, and invoking it with a null
                                            // receiver requires it to be static.
                                            decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                                            String methodName = (String) nameOut[0];
                                            Class[] paramTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            // getMethod throws NoSuchMethodException if no such
                                            // public method exists. Nothing is cached in that
                                            // case, so the next call repeats the lookup.
                                            method = target.getMethod(methodName, paramTypes);
                                            cache.put(-92680163, method);
                                        }
                                        status = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // Rethrows the unwrapped cause. Because this call sits
                                        // inside the probe loop's try, an Exception here is caught
                                        // below and leads to the probe-failure result, while an
                                        // Error leaves the method.
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ((int[]) result[3])[0] = status;
                                    // Skips the probe-failure stage and goes straight to comparing
                                    // result[1] with code.
                                    break firstStage;
                                }
                            } catch (Exception caught) {
                                probeFailure = caught;
                                break;
                            }
                            int previous = counterB;
                            // (x ^ 0x61) + ((x & 0x61) << 1) equals x + 0x61: XOR gives the
                            // carry-free sum and the shifted AND supplies the carries. Example:
                            // counterB 5 gives counterA 102.
                            counterA = ((previous ^ 0x61) + ((previous & 0x61) << 1)) % 128;
                            try {
                                // Decodes the declaring class name and loads it with Class.forName
                                // on every iteration. A ClassNotFoundException also leads to the
                                // probe-failure result.
                                String probeName = probeMethods[probeIndex];
                                int[] positions = {};
                                Object[] decoded = new Object[1];
                                decodeString("", positions, false, decoded);
                                Class probeClass = Class.forName((String) decoded[0]);
                                // Invokes the probe as a static no-argument method, so the class
                                // object passed as receiver is ignored. A null return would throw
                                // during unboxing and count as a probe failure.
                                if (!(Boolean) probeClass.getMethod(probeName, null).invoke(probeClass, null)) {
                                    // These two steps add -41 and then 42, so probeIndex simply
                                    // increases by one. From 0, step is -41, and (-41 & 0x2a) +
                                    // (-41 | 0x2a) is 2 + -1 = 1.
                                    int step = (probeIndex ^ 0xffffffd7) + ((probeIndex & ~0x28) << 1);
                                    probeIndex = (step & 0x2a) + (step | 0x2a);
                                    continue;
                                }
                                int inverted = ~code;
                                result = new Object[4];
                                int[] codeHolder = (int[]) (result[0] = new int[1]);
                                int[] checkHolder = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                codeHolder[0] = code;
                                // A probe returned true, so bit 0 is flipped: (code & ~1) | (~code
                                // & 1) equals code ^ 1. Example: code 6 gives 7.
                                checkHolder[0] = code & ~1 | inverted & 1;
                                result[2] = null;
                                // Built the same way as the other stage values but with its own
                                // constants and factor 497, so each stage passes a different third
                                // argument for the same code.
                                int mixed = (~(inverted | 0xd6b20117) | 0x20012ae0 | ~(0x2d6dfee9 | code)) * 497
                                        + ((~(0xf6b32bf7 | code) | ~(inverted | 0x2d6dfee9)) * 497 + 122476520);
                                int status;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    args[1] = 16;
                                    args[0] = context;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class target = (Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                                                : scrollFriction == 0.0F ? 0 : -1) - 1),
                                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1843,
                                                20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        Object[] nameOut = new Object[1];
                                        decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] paramTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        method = target.getMethod(methodName, paramTypes);
                                        cache.put(-92680163, method);
                                    }
                                    status = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = status;
                            } catch (Exception caught) {
                                // An exception from loading or invoking a probe, or from this
                                // stage's reflective call, also ends the loop and falls through to
                                // the probe-failure result.
                                probeFailure = caught;
                                break;
                            }
                            int current = counterA;
                            // ((x | 0x49) << 1) - (x ^ 0x49) equals x + 0x49. Example: counterA 10
                            // gives 150 - 67 = 83.
                            counterB = (((current | 0x49) << 1) - (current ^ 0x49)) % 128;
                            break firstStage;
                        }
                    }
                    // Probe-failure result, reached only when decoding the probe names or running
                    // a probe threw an Exception.
                    int inverted = ~code;
                    result = new Object[4];
                    int[] codeHolder = (int[]) (result[0] = new int[1]);
                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    codeHolder[0] = code;
                    // (code & ~2) | (~code & 2) equals code ^ 2, so code 5 gives a check value of
                    // 7.
                    checkHolder[0] = code & ~2 | inverted & 2;
                    result[2] = null;
                    int mixed = (~(0xf6b9dff6 | inverted) | ~(0xed5f7c2b | code) | ~(0x1fffefdf | code)) * 920 + ((~(0xe4195c22 | inverted)
                            | 0x9462009) * 920 + ((~(0xf6b9dff6 | code) | ~(0x1fffefdf | inverted)) * 920 + 1813175926));
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = context;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char keyChar = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            int classIndex = ExpandableListView.getPackedPositionGroup(0L) + 1843;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.loadClass(keyChar, classIndex,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Unlike the probe stage, a failure here is not caught locally. It is
                        // recorded and leaves the method through the failed handler.
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = status;
                }
                // A changed check value means a probe fired or failed, so the later stages are
                // skipped. Only the case where both probes returned false continues.
                if (code != ((int[]) result[1])[0]) {
                    return result;
                }
                Map methodCache;
                long clockValue;
                try {
                    methodCache = ReflectionCache.methods;
                    // Resolves and caches, under its own key, a public static no-argument method
                    // that returns a Long. Because decodeName receives start 0 here, this name
                    // differs from the three-int method's name.
                    Object method = methodCache.get(1080681465);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                2001 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                19 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] nameOut = new Object[1];
                        decodeName(zero, minusOne, (byte) (minusOne + 1), nameOut);
                        method = target.getMethod((String) nameOut[0], null);
                        methodCache.put(1080681465, method);
                    }
                    clockValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // Combines the Long value, code and constants in 64-bit arithmetic that wraps on
                // overflow. Only the two masks derived below are tested.
                long base = -449195469;
                long allOnes = -1;
                long baseInverted = base ^ allOnes;
                long codeLong = code;
                long factor = 283;
                long clockInverted = clockValue ^ allOnes;
                long mixedLong = factor * ((baseInverted | clockInverted | codeLong) ^ allOnes) + (((base | clockInverted) ^ allOnes) * factor
                        + (-283 * ((baseInverted | clockValue) ^ allOnes | (baseInverted | codeLong) ^ allOnes) + (-282 * clockValue + 284 * base))) + 476911002;
                int inverted = ~code;
                // highMask is the upper 32 bits of mixedLong, ANDed with a value computed from
                // code alone. lowMask does the same with the lower 32 bits.
                int highMask = (int) (mixedLong >> 32) & (0x56c5d0c5 | ~(0xac702670 | inverted)) * 168 + ((~(0xac702670 | code) | 0x5285d085)
                        * -168 + ((~(0x56c5d0c5 | code) | 0xa8302630) * 336 + 501358106));
                int lowMask = (int) mixedLong & (~(0x251054ba | inverted) | 0x108a0045) * -964
                        + ((~(0x251054ba | code) | 0x309a00ef) * -964 + 482483749);
                Object[] second;
                // (a & b) | (a ^ b) equals a | b, so this branch runs when highMask | lowMask is
                // exactly 1: both are 0 or 1 and at least one is 1. Example: 1 and 0 qualify,
                // while 2 and 0 do not.
                if ((highMask & lowMask | highMask ^ lowMask) == 1) {
                    second = new Object[4];
                    int[] codeHolder = (int[]) (second[0] = new int[1]);
                    int[] checkHolder = (int[]) (second[1] = new int[1]);
                    second[3] = new int[1];
                    codeHolder[0] = code;
                    // Flagged clock-stage result, with bits 1 and 3 flipped. Example: code 0 gives
                    // check value 10.
                    checkHolder[0] = code ^ 0xa;
                    second[2] = null;
                    int mixed = (0x3e2847f4 | ~(0x38fb73ed | inverted)) * 160
                            + ((~(inverted | 0x3e2847f4) | 0xd33009) * -160 - 1342316250);
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = context;
                        // methodCache is the same ReflectionCache.methods map that every other
                        // stage reads, so this lookup is normally already filled.
                        Object method = methodCache.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                    1843 - View.MeasureSpec.getSize(0), 20 - Drawable.resolveOpacity(0, 0));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            methodCache.put(-92680163, method);
                        }
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) second[3])[0] = status;
                    int current = counterA;
                    // Sets counterB to counterA plus 0x6f. The same value is computed again just
                    // before this result is returned.
                    counterB = ((current ^ 0x6f) + ((current & 0x6f) << 1)) % 128;
                } else {
                    second = new Object[4];
                    int[] codeHolder = (int[]) (second[0] = new int[1]);
                    int[] checkHolder = (int[]) (second[1] = new int[1]);
                    second[3] = new int[1];
                    codeHolder[0] = code;
                    // Unflagged clock-stage result. The check value equals code and the second
                    // argument is 0, so the comparison below passes and the file stages run.
                    checkHolder[0] = code;
                    second[2] = null;
                    int mixed = (~(0xcfddb5ff | inverted) | ~(0x3df77ffb | code)) * 210
                            + ((~(0x34767afa | inverted) | ~(0xc65cb0fe | code)) * 210 - 1841495572);
                    int status;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = context;
                        Object method = methodCache.get(-92680163);
                        if (method == null) {
                            char keyChar = (char) KeyEvent.keyCodeFromString("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) ReflectionCache.loadClass(keyChar,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1842,
                                    19 - android.os.Process.getGidForName(""));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            methodCache.put(-92680163, method);
                        }
                        status = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) second[3])[0] = status;
                }
                // Returns only the flagged clock result. The unflagged one is not used after this
                // point.
                if (code != ((int[]) second[1])[0]) {
                    int current = counterA;
                    counterB = (((current | 0x6f) << 1) - (current ^ 0x6f)) % 128;
                    return second;
                }
                // firstLine ends up holding the first file's first line only when the file was
                // readable and that line differed from the expected text. In every other case it
                // is set to null.
                String firstLine;
                readFirst: {
                    firstMissing: {
                        firstUnreadable: {
                            // These labels route the outcomes. mismatch keeps firstLine.
                            // firstUnreadable and firstMissing both reach the null assignment, and
                            // the unreadable case takes an extra counter step on the way.
                            mismatch: {
                                try {
                                    int[] positions = {};
                                    Object[] decoded = new Object[1];
                                    decodeString("", positions, false, decoded);
                                    String path = (String) decoded[0];
                                    File file = new File(path);
                                    // Checks readability first, so a missing or unreadable file is
                                    // handled without relying on FileReader throwing.
                                    if (!file.canRead()) {
                                        break firstUnreadable;
                                    }
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    boolean firstMatches;
                                    try {
                                        // readLine returns null for an empty file, and calling
                                        // equals on null throws NullPointerException. The outer
                                        // handler turns that into the firstMissing outcome.
                                        firstLine = bufferedReader.readLine();
                                        int[] expectedPositions = {};
                                        Object[] expected = new Object[1];
                                        decodeString(null, expectedPositions, true, expected);
                                        firstMatches = firstLine.equals((String) expected[0]);
                                    } catch (Throwable thrown) {
                                        // Closes both readers before rethrowing, so a failed read
                                        // does not leave the file open. A rethrown Exception
                                        // reaches the catch below, while an Error leaves the
                                        // method.
                                        reader.close();
                                        bufferedReader.close();
                                        throw thrown;
                                    }
                                    // A first line that differs from the expected text is the
                                    // finding. The readers are closed and firstLine keeps that
                                    // line for the third-file stage.
                                    if (!firstMatches) {
                                        reader.close();
                                        bufferedReader.close();
                                        break mismatch;
                                    }
                                    // Closing the BufferedReader closes the FileReader as well,
                                    // and closing an already closed FileReader has no further
                                    // effect.
                                    reader.close();
                                    bufferedReader.close();
                                } catch (Exception ignored) {
                                    break firstMissing;
                                }
                                // A matching first line is not a finding. After the counter step
                                // it joins the missing case, so firstLine becomes null.
                                int current = counterA;
                                counterB = ((current ^ 0x4d) + ((current & 0x4d) << 1)) % 128;
                                break firstMissing;
                            }
                            int current = counterA;
                            counterB = ((current ^ 0x49) + ((current & 0x49) << 1)) % 128;
                            break readFirst;
                        }
                        int current = counterB;
                        // (x & 0x6b) + (x | 0x6b) equals x + 0x6b. Example: counterB 4 gives 0 +
                        // 111 = 111.
                        counterA = ((current & 0x6b) + (current | 0x6b)) % 128;
                    }
                    firstLine = null;
                }
                // secondMatches is true only when the second file is readable and its first line
                // equals the expected text. A missing, unreadable, empty or failing file gives
                // false.
                boolean secondMatches;
                secondRead: {
                    secondMissing: {
                        try {
                            int[] positions = {};
                            Object[] decoded = new Object[1];
                            decodeString("", positions, true, decoded);
                            String path = (String) decoded[0];
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                // try/finally closes both readers whether or not the comparison
                                // throws. An empty file makes equals throw NullPointerException,
                                // which the catch below turns into false.
                                try {
                                    String line = bufferedReader.readLine();
                                    int[] expectedPositions = {};
                                    Object[] expected = new Object[1];
                                    decodeString("", expectedPositions, false, expected);
                                    secondMatches = line.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                                break secondRead;
                            }
                        } catch (Exception ignored) {
                            break secondMissing;
                        }
                        int current = counterB;
                        // For an unreadable second file, counterA becomes counterB + 0x15 before
                        // secondMatches is set to false.
                        counterA = ((current ^ 0x15) + ((current & 0x15) << 1)) % 128;
                    }
                    secondMatches = false;
                }
                // The third result is built only when the second and third files both match and
                // firstLine is non-null. Every other combination falls through to the fallback
                // result.
                thirdCheck: {
                    if (secondMatches) {
                        boolean thirdMatches;
                        thirdRead: {
                            thirdMissing: {
                                try {
                                    int[] positions = {};
                                    Object[] decoded = new Object[1];
                                    decodeString("", positions, false, decoded);
                                    String path = (String) decoded[0];
                                    File file = new File(path);
                                    if (file.canRead()) {
                                        Reader reader = new FileReader(file);
                                        BufferedReader bufferedReader = new BufferedReader(reader);
                                        try {
                                            String line = bufferedReader.readLine();
                                            int[] expectedPositions = {};
                                            Object[] expected = new Object[1];
                                            decodeString("", expectedPositions, false, expected);
                                            thirdMatches = line.equals((String) expected[0]);
                                        } finally {
                                            reader.close();
                                            bufferedReader.close();
                                        }
                                        break thirdRead;
                                    }
                                } catch (Exception ignored) {
                                    break thirdMissing;
                                }
                                // For an unreadable third file, counterA steps by 87 and
                                // thirdMatches becomes false.
                                counterA = (counterB + 87) % 128;
                            }
                            thirdMatches = false;
                        }
                        if (thirdMatches) {
                            int current = counterA;
                            // next is counterA + 0x2f before reduction, and its parity chooses the
                            // branch below.
                            int next = (current ^ 0x2f) + ((current & 0x2f) << 1);
                            counterB = next % 128;
                            if (next % 2 == 0) {
                                int trap = 70 / 0;
                                if ((firstLine != null ? 38 : 4) != 38) {
                                    break thirdCheck;
                                }
                            } else if (firstLine == null) {
                                // On the odd-sum branch, this stage needs the mismatched first
                                // line from the first file. Without it, control moves to the
                                // fallback result.
                                break thirdCheck;
                            }
                            // Flags bits 2 and 4, because (code & ~0x14) | (~code & 0x14) equals
                            // code ^ 0x14. Example: code 1 gives 21.
                            int check = code & ~0x14 | inverted & 0x14;
                            Object[] third = new Object[4];
                            int[] codeHolder = (int[]) (third[0] = new int[1]);
                            int[] checkHolder = (int[]) (third[1] = new int[1]);
                            third[3] = new int[1];
                            codeHolder[0] = code;
                            checkHolder[0] = check;
                            // The only result whose detail slot is filled. It carries the first
                            // line that differed from the expected text.
                            third[2] = firstLine;
                            int mixed = (~(0xcaf50ef2 | code) | (~(inverted | 0xf5cafbef) | 0x5083009)) * 717
                                    + ((~(inverted | 0xcaf50ef2) | 0x5083009 | ~(0xf5cafbef | code)) * 717 - 954414952);
                            int status;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 16;
                                args[0] = context;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class target = (Class) ReflectionCache.loadClass(keyChar,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1842,
                                            20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    Object[] nameOut = new Object[1];
                                    decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] paramTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    method = target.getMethod(methodName, paramTypes);
                                    cache.put(-92680163, method);
                                }
                                status = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            ((int[]) third[3])[0] = status;
                            // Returned without the usual comparison: code ^ 0x14 can never equal
                            // code, and no later stage exists.
                            return third;
                        }
                    }
                }
                // Fallback when no stage flagged anything. The check value equals code, the detail
                // is null and the second argument is 0, as in the other unflagged results.
                Object[] fallback = new Object[4];
                int[] codeHolder = (int[]) (fallback[0] = new int[1]);
                int[] checkHolder = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                codeHolder[0] = code;
                checkHolder[0] = code;
                fallback[2] = null;
                // Built with its own constants and the factors 867 and -1734. As in the other
                // stages, int overflow wraps.
                int mixed = (~(code | 0x7fff519) | (~(inverted | 0xf96adbf7) | ~(0xfffd7eef | code))) * 867 + ((~(0xf9685ae7 | code)
                        | 0x6952408 | ~(0x16ad111 | code)) * -1734
                        + ((~(0xf9685ae7 | inverted) | ~(0x16ad111 | inverted)) * -867 - 1946229672));
                int status;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = context;
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-92680163);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class target = (Class) ReflectionCache.loadClass((char) ((zoomControlsTimeout < 0L ? -1
                                : zoomControlsTimeout == 0L ? 0 : 1) - 1), TextUtils.lastIndexOf("", '0', 0) + 1844,
                                20 - View.resolveSizeAndState(0, 0, 0));
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] nameOut = new Object[1];
                        decodeName(zero, minusOne, (byte) -minusOne, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = target.getMethod(methodName, paramTypes);
                        cache.put(-92680163, method);
                    }
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) fallback[3])[0] = status;
                return fallback;
            }
            // Each failure recorded by a break to failed is unwrapped once: its cause is thrown
            // when present, otherwise the recorded Throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow throws its argument without a checked-exception declaration, so checked
            // exceptions can leave this method. The throw keyword only satisfies the compiler,
            // because rethrow never returns.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the encoded character table; params are {offset, length, shift, rotation}.
    private static void decodeString(String mask, int[] params, boolean reverse, Object[] out) {
        try {
            // Steps stringCounterB on entry. The counters only choose between the paired branches
            // below.
            stringCounterB = (stringCounterA + 15) % 128;
            // A null mask skips the mixing pass entirely. Otherwise the mask's bytes choose,
            // position by position, which of two reflective character functions is applied.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            // IndexHolder carries the loop position through the mixing pass so that a reflective
            // call can advance it. The same object is reused as the cursor in the reverse and
            // shift loops.
            IndexHolder indexHolder = new IndexHolder();
            // params must have at least four elements. offset and length must also fit inside the
            // mapped table, or System.arraycopy throws IndexOutOfBoundsException.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            Throwable failure;
            failed: {
                // When the table exists, every character is passed through a reflective
                // int-to-Character method, and the mapped copy replaces source for this call only.
                // encodedChars itself never changes, so the mapping is repeated on every call,
                // costing one invoke per table character.
                if (source != null) {
                    stringCounterB = (stringCounterA + 101) % 128;
                    int sourceLength = source.length;
                    char[] decrypted = new char[sourceLength];
                    int position = 0;
                    while (position < sourceLength) {
                        int step = stringCounterA + 89;
                        stringCounterB = step % 128;
                        if (step % 2 == 0) {
                            char encoded = source[position];
                            char decodedChar;
                            try {
                                Object[] args = {(int) encoded};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-202039225);
                                if (method == null) {
                                    char keyChar = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 40677);
                                    int classIndex = Color.green(0) + 1660;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class target = (Class) ReflectionCache.loadClass(keyChar, classIndex,
                                            19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    // With lengthSeed 0, decodeShortName produces a
                                    // single-character name from start 0xa alone, without reading
                                    // shortNameBytes.
                                    decodeShortName(zero, zeroCopy, (byte) (zeroCopy | 0xa), nameOut);
                                    method = target.getMethod((String) nameOut[0], int.class);
                                    cache.put(-202039225, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            decrypted[position] = decodedChar;
                            position >>>= 1;
                        } else {
                            // Maps one character through the single-int method cached under
                            // -202039225 and moves to the next position.
                            char encoded = source[position];
                            char decodedChar;
                            try {
                                Object[] args = {(int) encoded};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-202039225);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) (40677
                                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                            1659 - TextUtils.indexOf("", '0', 0), ImageFormat.getBitsPerPixel(0) + 19);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    decodeShortName(zero, zeroCopy, (byte) (zeroCopy | 0xa), nameOut);
                                    method = target.getMethod((String) nameOut[0], int.class);
                                    cache.put(-202039225, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            decrypted[position] = decodedChar;
                            position++;
                        }
                    }
                    source = decrypted;
                }
                // Copies length characters starting at offset from the mapped table. Every later
                // step works only on this slice.
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // In the mixing pass, each output character depends on the current input character
                // and the previous output character. The pass is therefore sequential, and
                // position 0 starts with previous set to '\0'.
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    indexHolder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = indexHolder.index;
                        if (index >= length) {
                            chars = mixed;
                            break;
                        }
                        // maskBytes must be at least length long. A byte equal to 1 selects the
                        // two-int function cached under -422236074; any other value selects the
                        // one cached under 555335990.
                        if (maskBytes[index] == 1) {
                            int step = stringCounterB + 21;
                            stringCounterA = step % 128;
                            if (step % 2 != 0) {
                                char current = chars[index];
                                char decodedChar;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-422236074);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                >> 24), (ViewConfiguration.getPressedStateDuration() >> 16) + 1902,
                                                20 - View.MeasureSpec.getSize(0));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] nameOut = new Object[1];
                                        decodeShortName(zero, zeroCopy, (byte) (zeroCopy | 0xd), nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        method = target.getMethod(methodName, paramTypes);
                                        cache.put(-422236074, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                mixed[index] = decodedChar;
                                int trap = 80 / 0;
                            } else {
                                char current = chars[index];
                                char decodedChar;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-422236074);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                TextUtils.getCapsMode("", 0, 0) + 1902,
                                                (ViewConfiguration.getTouchSlop() >> 8) + 20);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] nameOut = new Object[1];
                                        decodeShortName(zero, zeroCopy, (byte) (zeroCopy | 0xd), nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        method = target.getMethod(methodName, paramTypes);
                                        cache.put(-422236074, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                mixed[index] = decodedChar;
                            }
                        } else {
                            char current = chars[index];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(555335990);
                                if (method == null) {
                                    char keyChar = (char) Color.alpha(0);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class target = (Class) ReflectionCache.loadClass(keyChar,
                                            1188 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            19 - View.MeasureSpec.getMode(0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    decodeShortName(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = target.getMethod(methodName, paramTypes);
                                    cache.put(555335990, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            mixed[index] = decodedChar;
                        }
                        // Feeds the output just written into the next position's call.
                        previous = mixed[indexHolder.index];
                        // The loop has no increment of its own. The reflective call that receives
                        // indexHolder as both arguments is what moves indexHolder.index, and the
                        // loop ends only when the index reaches length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexHolder;
                            args[0] = indexHolder;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-699338306);
                            if (method == null) {
                                char keyChar = (char) (MotionEvent.axisFromString("") + 1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                float distance = PointF.length(0.0F, 0.0F);
                                Class target = (Class) ReflectionCache.loadClass(keyChar,
                                        2118 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        19 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeShortName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                                method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-699338306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                }
                int cursor;
                // A rotation above zero rotates the slice left before reversal and shifting. Zero
                // or a negative value leaves the order unchanged.
                if (rotation > 0) {
                    int step = stringCounterA + 5;
                    stringCounterB = step % 128;
                    if (step % 2 == 0) {
                        char[] copy = new char[length];
                        cursor = 0;
                        System.arraycopy(chars, 1, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length + rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 1, length >>> rotation);
                    } else {
                        // The first rotation characters move to the end and the rest move to the
                        // front. Example: "abcde" with rotation 2 gives split 3 and "cdeab". A
                        // rotation above length makes split negative, and arraycopy throws.
                        cursor = 0;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                } else {
                    cursor = 0;
                }
                // Reverses the slice after rotation. Example: "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        indexHolder.index = cursor;
                        cursor = indexHolder.index;
                        if (cursor >= length) {
                            break;
                        }
                        reversed[cursor] = chars[length - cursor - 1];
                        cursor++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every character as an unsigned 16-bit value, wrapping below
                // zero. Example: 'd' with shift 3 becomes 'a'. The steps always run in the same
                // order: map table, slice, mix, rotate, reverse, then shift.
                if (shift > 0) {
                    int shiftIndex = 0;
                    while (true) {
                        indexHolder.index = shiftIndex;
                        shiftIndex = indexHolder.index;
                        if (shiftIndex >= length) {
                            break;
                        }
                        chars[shiftIndex] -= params[2];
                        shiftIndex++;
                    }
                }
                // Returns the text through out[0], which callers read back as Object and cast to
                // String.
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the short name byte table.
    private static void decodeShortName(byte lengthSeed, short offset, byte start, Object[] out) {
        // index starts at 3 - 4*offset and is incremented before each table read, so with offset 0
        // the first read is shortNameBytes[4].
        int index = 3 - offset * 4;
        // The output length is 4*lengthSeed + 1. Seed 0 gives one byte without reading the table,
        // seed 1 gives five bytes reading indexes 4 to 7, and a negative seed gives a negative
        // size and NegativeArraySizeException.
        int size = lengthSeed * 4 + 1;
        // The first byte is 110 - start. Callers vary only start (0xa, 0xd, 1 or 0), so each call
        // yields a different one-character name.
        int value = 110 - start;
        byte[] table = shortNameBytes;
        byte[] bytes = new byte[size];
        int position;
        // A null table adds size to the first byte. As in decodeName, a multi-byte request would
        // then throw NullPointerException at the first table read.
        if (table == null) {
            value = size + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // Writes the byte before checking for the end, so even size 1 produces one byte.
            // String(bytes, 0) turns each byte into a char in 0..255.
            bytes[position] = (byte) value;
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += table[index];
            position = next;
        }
    }

    /**
     * Replaces nameBytes and nameSeed. The static initializer calls it, and calling it again
     * changes the table that later decodeName calls read.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 13;
    }

    /**
     * Replaces shortNameBytes and shortNameSeed, which affects later decodeShortName calls that
     * ask for more than one byte.
     */
    public static void initShortNameBytes() {
        shortNameBytes = new byte[]{};
        shortNameSeed = 83;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as it is and callers need
     * not declare it. The method never returns; the RuntimeException return type lets callers
     * write throw rethrow(x), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
