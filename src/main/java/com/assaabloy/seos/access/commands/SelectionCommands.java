/*
 * Builds the command objects a caller sends to select card applications and to run
 * general-authenticate exchanges, and it hosts resolveSelectionState, which turns an int value and
 * an int context into a four-slot result array. resolveSelectionState runs reflective boolean
 * probes, then a 64-bit mixing test, then up to three file reads whose first lines are compared
 * with decoded text. On each return path it fills the last slot through one reflected three-int
 * static method, kept in the shared ReflectionCache.methodCache under a fixed key. String literals
 * come from decodeString, decodeBytesA and decodeBytesD, which read the static tables, seed and
 * flags set up in the static initialiser. The static counters cursorE and cursorF are advanced
 * modulo 128 both by resolveSelectionState and by the public factories, while stateA and stateB
 * serve decodeString the same way.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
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
import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.crypto.text.CharDecoder2;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public final class SelectionCommands {
    /**
     * Byte table walked by decodeBytesA. The field initialiser sets it to null, and the static
     * block then replaces it through initTableA.
     */
    private static byte[] keyTableA = null;
    private static int OFFSETA = 0;
    /**
     * Byte table walked by decodeBytesD, filled by initTableD from the static block before any
     * other static member runs.
     */
    private static byte[] keyTableD = null;
    private static int OFFSETD = 0;
    /**
     * Counter pair kept modulo 128 by decodeString: its entry step sets stateA from stateB, and
     * its later steps read stateA and write stateB.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Second counter pair kept modulo 128 and shared by resolveSelectionState and the public
     * factories. Each update reads one of the two and writes the other.
     */
    private static int cursorE;
    private static int cursorF;
    /**
     * When non-null, decodeString maps every char of this table through a reflected
     * int-to-Character method and uses the mapped copy as its lookup table.
     */
    private static char[] charTable;
    /**
     * Passed to a reflected int method inside decodeString; the int it returns is the key
     * subtracted from every decoded char.
     */
    private static int seed;
    /**
     * Consulted only when enabled is false. True decodes from the chars argument, and false
     * decodes from the int codes argument.
     */
    private static boolean useCharTable;
    /**
     * When true, decodeString decodes from the bytes argument and ignores codes and chars.
     */
    private static boolean enabled;

    static {
        // Static field initialisers and this block run in textual order, so keyTableA and
        // keyTableD are first null and are then replaced here, before any decode method can be
        // called.
        initTableD();
        stateA = 0;
        stateB = 1;
        initTableA();
        cursorE = 0;
        cursorF = 1;
        charTable = new char[]{};
        seed = -834329686;
        useCharTable = true;
        enabled = true;
    }

    // Returns {input value, derived value, line read from a file or null, result of the reflected check}.
    public static Object[] resolveSelectionState(int value, int context) {
        // Labelled blocks steer the flow. Breaking failed jumps to the cause-unwrapping rethrow at
        // the end, breaking resolved jumps to the derived-value comparison, and breaking
        // probeFailed skips to the default result built after the probe loop. The derived value in
        // slot one is value itself, or value XOR 1 after a true probe, XOR 2 when probing throws,
        // XOR 0xa when the mixing test equals 1, or XOR 0x14 when both file checks pass and a
        // first line was kept.
        try {
            // Counter step: cursorF 100 gives cursorE (100 + 53) % 128 = 25.
            cursorE = (cursorF + 53) % 128;
            Throwable failure;
            failed: {
                Object[] result;
                resolved: {
                    probeFailed: {
                        int inverted;
                        String[] methodNames;
                        int index;
                        Exception caught;
                        try {
                            // Shifting right by 16 leaves 0 for any timeout below 65536 ms. The
                            // offset expression ((x | c) << 1) - (x ^ c) equals x + c, so a zero
                            // gives 0 + 0x7f = 127.
                            int pressBits = ViewConfiguration.getLongPressTimeout() >> 16;
                            // Holds the two method names the loop below tries in order, index 0
                            // first.
                            methodNames = new String[2];
                            Object[] nameOut = new Object[1];
                            // decodeString returns nothing; it writes its string into slot zero of
                            // the one-element out array, and the next line reads it back.
                            decodeString(((pressBits | 0x7f) << 1) - (pressBits ^ 0x7f), null, null,
                                    "",
                                    nameOut);
                            methodNames[0] = (String) nameOut[0];
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // Sign of the timeout as -1, 0 or 1. The mask terms below mix this
                            // sign with value through fixed constants, so the second name's decode
                            // offset depends on both.
                            int sign = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                            int scaled = sign * 483;
                            // Same identity as above: sum is scaled + 0x771c. With sign 1 that is
                            // 483 + 30492 = 30975.
                            int sum = ((scaled | 0x771c) << 1) - (scaled ^ 0x771c);
                            int notSign = ~sign;
                            int maskA = ~(notSign | 0xffffff81);
                            int notSignCopy = ~sign;
                            // inverted is kept for the token formulas later in the try-path, which
                            // are written in terms of ~value.
                            inverted = ~value;
                            int maskB = ~(notSignCopy ^ inverted | notSignCopy & inverted);
                            int termA = (maskA ^ maskB | maskB & maskA) * -241;
                            int maskC = ~(0xffffff81 ^ sign | sign & ~0x7e);
                            int notValue = ~value;
                            int either = notSign & notValue | notSign ^ notValue;
                            int maskD = ~(either & 0x7e | either ^ 0x7e);
                            Object[] secondOut = new Object[1];
                            // (a & b | b ^ a) equals a | b, so the first factor is (maskC | maskD)
                            // * 241. The offset is that plus (sign | 0x7e) * -482 plus sum +
                            // termA.
                            decodeString((maskD & maskC | maskC ^ maskD) * 241 + ((sign | 0x7e) * -482 + (((sum | termA) << 1) - (sum ^ termA))),
                                    null, null,
                                    "",
                                    secondOut);
                            methodNames[1] = (String) secondOut[0];
                            // Loop index into methodNames. It ends the loop once it reaches 2.
                            index = 0;
                        } catch (Exception thrown) {
                            caught = thrown;
                            break probeFailed;
                        }
                        // Each pass probes one method name. A true result returns the XOR 1
                        // result, two false results reach the index >= 2 branch, and an Exception
                        // breaks out of the loop to the XOR 2 default built after it.
                        while (true) {
                            boolean booleanValue;
                            try {
                                // Every probe returned false: the derived value equals value, so
                                // control later passes the comparison and continues to the mixing
                                // test.
                                if (index >= 2) {
                                    // Slots zero, one and three are one-element int arrays holding
                                    // input, derived value and reflected result; slot two stays
                                    // null on this path.
                                    result = new Object[4];
                                    int[] input = (int[]) (result[0] = new int[1]);
                                    int[] output = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    input[0] = value;
                                    output[0] = value;
                                    result[2] = null;
                                    int maskE = ~(0xe6bf1e42 | inverted);
                                    // The token is a value-dependent bit mix with fixed
                                    // multipliers. It becomes the third argument of the reflected
                                    // call, after context and a second int.
                                    int token = (0x1004039 | maskE) * 84 + ((~(0x1940e1bd | value) | 0x1e6db5c4 | maskE) * -84
                                            + ((~(0xe1924a3b | inverted) | 0x62d1440 | ~(0x1940e1bd | inverted) | ~(0xfeffbfc6 | value))
                                            * -84 - 1209899522));
                                    int intValue;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = token;
                                        // The second argument is 0 on every path whose derived
                                        // value equals value, and 16 on every path whose derived
                                        // value differs.
                                        args[1] = 0;
                                        args[0] = context;
                                        Map cache = ReflectionCache.methodCache;
                                        // The three-int method is resolved once and stored under
                                        // this key in the shared cache. Every later lookup on any
                                        // path of this method, with the same key, reuses it and
                                        // skips resolveClass and getMethod.
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.resolveClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
                                                    + 1), 1842 - (byte) KeyEvent.getModifierMetaStateMask(),
                                                    20 - (android.os.Process.myTid() >> 22));
                                            byte base = (byte) 0;
                                            byte position = (byte) base;
                                            Object[] nameOut = new Object[1];
                                            // All three decodeBytesA arguments are zero, which
                                            // gives a one-byte name and reads no table entry.
                                            decodeBytesA(base, position, (byte) position, nameOut);
                                            String name = (String) nameOut[0];
                                            Class[] paramTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            // getMethod looks up a public method taking three
                                            // ints. A missing name raises NoSuchMethodException,
                                            // which the handler below rethrows.
                                            method = owner.getMethod(name, paramTypes);
                                            cache.put(-92680163, method);
                                        }
                                        // The receiver is null, so the method must be static. The
                                        // Integer result is unboxed, so a null return raises
                                        // NullPointerException.
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // Method.invoke wraps the callee's exception in
                                        // InvocationTargetException, and rethrowing the cause
                                        // exposes the original. An Exception rethrown here is
                                        // caught by the handler after the probe, which leads to
                                        // the XOR 2 default; only an Error reaches the outer
                                        // handler.
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ((int[]) result[3])[0] = intValue;
                                    // Goes straight to the derived-value comparison. Here it
                                    // equals value, so execution continues past it.
                                    break resolved;
                                }
                                String methodName = methodNames[index];
                                int offsetBits = -TextUtils.getOffsetAfter("", 0);
                                Object[] classOut = new Object[1];
                                decodeString((offsetBits & 0x7f) + (offsetBits | 0x7f), null, null,
                                        "",
                                        classOut);
                                // A null parameter-type array means a no-argument method. Unboxing
                                // the result as Boolean means a null or non-Boolean return throws,
                                // and that ends the loop like any other probe failure.
                                Class probe = Class.forName((String) classOut[0]);
                                booleanValue = (Boolean) probe.getMethod(methodName, null).invoke(probe, null);
                            } catch (Exception thrown) {
                                caught = thrown;
                                break;
                            }
                            // The first true probe returns early; later names are not tried.
                            if (booleanValue) {
                                int counter = cursorE;
                                // ((c | 0x6d) << 1) - (c ^ 0x6d) is c + 0x6d. For example, cursorE
                                // 25 gives (25 + 109) % 128 = 6.
                                cursorF = (((counter | 0x6d) << 1) - (counter ^ 0x6d)) % 128;
                                try {
                                    result = new Object[4];
                                    int[] input = (int[]) (result[0] = new int[1]);
                                    int[] output = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    input[0] = value;
                                    // ~(v & 1) & (v | 1) is v XOR 1. For example, 6 becomes 7 and
                                    // 7 becomes 6, so the comparison below always returns this
                                    // array.
                                    output[0] = ~(value & 1) & (value | 1);
                                    result[2] = null;
                                    int token = (~(0xe8d5ea7f | inverted) | 0x11280100) * 52 + ((~(0x172a1580 | inverted)
                                            | (~(0x11fd4179 | inverted) | 0xe800aa06)) * -52
                                            + (~(0xff2abf86 | inverted) * 52 - 1456527042));
                                    int intValue;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = token;
                                        args[1] = 16;
                                        args[0] = context;
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            char selector = (char) TextUtils.indexOf("", "");
                                            int classIndex = 1843 - ExpandableListView.getPackedPositionType(0L);
                                            float minVolume = AudioTrack.getMinVolume();
                                            Class owner = (Class) ReflectionCache.resolveClass(selector, classIndex,
                                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20);
                                            byte base = (byte) 0;
                                            byte position = (byte) base;
                                            Object[] nameOut = new Object[1];
                                            decodeBytesA(base, position, (byte) position, nameOut);
                                            String name = (String) nameOut[0];
                                            Class[] paramTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            method = owner.getMethod(name, paramTypes);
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
                                } catch (Exception thrown) {
                                    caught = thrown;
                                    break;
                                }
                                cursorF = (cursorE + 103) % 128;
                                break resolved;
                            }
                            // The two steps add 21 and then add 0xffffffec (that is, -20), for a
                            // net step of one: index 0 becomes 21 and then 1.
                            index += 21;
                            index = ((index | 0xffffffec) << 1) - (index ^ 0xffffffec);
                            int counter = cursorF;
                            // (c ^ 1) + ((c & 1) << 1) equals c + 1, so cursorE becomes (cursorF +
                            // 1) % 128.
                            cursorE = ((counter ^ 1) + ((counter & 1) << 1)) % 128;
                        }
                    }
                    // Reached when decoding a name, loading the probe class or a probe call throws
                    // an Exception. The derived value has bit 1 flipped, for example 5 becomes 7,
                    // so the comparison after this block returns the array at once.
                    int inverted = ~value;
                    result = new Object[4];
                    int[] input = (int[]) (result[0] = new int[1]);
                    int[] output = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    input[0] = value;
                    output[0] = value & ~2 | inverted & 2;
                    result[2] = null;
                    // Token for the default path, built from value, its inverse and fixed
                    // constants.
                    int token = (~(0xd88f3736 | inverted) | 0x241088c0) * 191
                            + ((~(value | 0xd88f3736) | 0x2c9d9cd0) * 191 + 1315899103);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 16;
                        args[0] = context;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0, 0),
                                    1843 - ExpandableListView.getPackedPositionGroup(0L),
                                    20 - (android.os.Process.myPid() >> 22));
                            byte base = (byte) 0;
                            byte position = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeBytesA(base, position, (byte) position, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Unlike the probe-loop paths, a failure here is not turned into a default
                        // result; it goes to the rethrow at the end of the method.
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                }
                // Returns whenever the derived value differs from the input, so only the
                // all-probes-false path reaches the checks that follow.
                if (value != ((int[]) result[1])[0]) {
                    int counter = cursorE;
                    // (c ^ 0x51) + ((c & 0x51) << 1) is c + 0x51, so cursorF becomes (cursorE +
                    // 81) % 128.
                    cursorF = ((counter ^ 0x51) + ((counter & 0x51) << 1)) % 128;
                    return result;
                }
                Map cache;
                long clock;
                try {
                    cache = ReflectionCache.methodCache;
                    // A second cache entry, under its own key, holds a reflected no-argument
                    // static method. Its long result feeds the mix below.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        char selector = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2001;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ReflectionCache.resolveClass(selector, classIndex, 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte base = (byte) 1;
                        byte position = (byte) (base - 1);
                        Object[] nameOut = new Object[1];
                        decodeBytesA(base, position, (byte) position, nameOut);
                        // The decodeBytesA arguments are base 1 and position 0, so the start byte
                        // is 101 - 1 = 100. It differs from the three-int method's name, but with
                        // size 0 it is still a single byte.
                        method = owner.getMethod((String) nameOut[0], null);
                        cache.put(1080681465, method);
                    }
                    clock = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The mix is done in 64-bit so that the high and low halves of the result can be
                // tested separately against masks that depend on value.
                long constant = -1521700796;
                long factor = 569;
                long allOnes = -1;
                long notConstant = constant ^ allOnes;
                long notClock = clock ^ allOnes;
                long notEither = notConstant | notClock;
                long wide = value;
                long notWide = wide ^ allOnes;
                long notWideOrConstant = notWide | constant;
                // Every term is a bitwise combination of clock, value and the constant. Each term
                // is scaled by multiples of 568, then 569 * clock, 569 * constant and a fixed
                // offset are added, and overflow wraps silently in long arithmetic.
                long mixed = 568 * ((notEither | wide) ^ allOnes | (notWideOrConstant ^ allOnes | (notWide | clock) ^ allOnes)) + (-568
                        * ((notConstant | wide) ^ allOnes | (notClock | wide) ^ allOnes | (notWideOrConstant | clock) ^ allOnes)
                        + (-1136 * (notEither ^ allOnes | (notConstant | notWide) ^ allOnes | (notClock | notWide) ^ allOnes) + (factor * clock + factor * constant)))
                        + 1549416329;
                int inverted = ~value;
                int highMask = ~(0xb774031f | inverted);
                Object[] state;
                // The high word ANDed with one value-dependent mask, ORed with the low word ANDed
                // with another, must equal exactly 1 to take the XOR 0xa branch. Any other result,
                // including 0, takes the else branch.
                if (((int) (mixed >> 32) & (~(0x3e8fbff5 | value) | 0x80300000 | ~(0xd57a55aa | inverted)) * 988
                        + ((~(0xbebfbff5 | inverted) | ~(0xd57a55aa | value)) * 988 - 1399468282)
                        | (int) mixed & (highMask | 0xb2600316) * 970 + ((0x5140009 | highMask) * -970 + 139598611)) == 1) {
                    int counter = cursorE;
                    cursorF = (((counter | 0x47) << 1) - (counter ^ 0x47)) % 128;
                    state = new Object[4];
                    int[] input = (int[]) (state[0] = new int[1]);
                    int[] output = (int[]) (state[1] = new int[1]);
                    state[3] = new int[1];
                    input[0] = value;
                    // Flips bits 1 and 3; for example, 3 becomes 9. The derived value therefore
                    // differs from value, and the comparison after the if returns this array.
                    output[0] = value ^ 0xa;
                    state[2] = null;
                    int token = (~(0xfacadff7 | inverted) | ~(0xfff7b3fe | inverted)) * 614 + ((~(0xea4a5cf1 | inverted) | 0x10808306
                            | ~(0xef7730f8 | inverted)) * -1228 + ((0xfac293f6 | value) * 614 - 1091406646));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 16;
                        args[0] = context;
                        // Uses the cache reference fetched before the long-returning call, with
                        // the same key as every other three-int lookup.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                    1842 - TextUtils.lastIndexOf("", '0'), 20 - TextUtils.getOffsetBefore("", 0));
                            byte base = (byte) 0;
                            byte position = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeBytesA(base, position, (byte) position, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) state[3])[0] = intValue;
                } else {
                    state = new Object[4];
                    int[] input = (int[]) (state[0] = new int[1]);
                    int[] output = (int[]) (state[1] = new int[1]);
                    state[3] = new int[1];
                    input[0] = value;
                    // The derived value equals value, so this path goes on to the file checks.
                    output[0] = value;
                    state[2] = null;
                    int maskG = ~(0xdf0a7435 | inverted);
                    // maskG is shared by both factors; the second factor adds the fixed bits
                    // 0xc4024034 before scaling by -338.
                    int token = (maskG | ~(0xe4f7cbfe | value)) * 338 + ((0xc4024034 | maskG | ~(0x20f58bca | value)) * -338 - 802842450);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 0;
                        args[0] = context;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) Color.argb(0, 0, 0, 0),
                                    1843 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    Color.rgb(0, 0, 0) + 16777236);
                            byte base = (byte) 0;
                            byte position = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeBytesA(base, position, (byte) position, nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) state[3])[0] = intValue;
                }
                // Same rule as before: a changed derived value returns immediately.
                if (value != ((int[]) state[1])[0]) {
                    return state;
                }
                // firstLine keeps the first line of a decoded path only when that line differs
                // from the decoded expected text and the parity test below is even. An unreadable
                // file, an empty file (readLine returns null, and the equals call throws) or any
                // Exception leaves it null, and so does a matching line.
                String firstLine;
                lineKept: {
                    lineDropped: {
                        int counter;
                        counted: {
                            unreadable: {
                                Exception caught;
                                Reader reader;
                                BufferedReader bufferedReader;
                                mismatch: {
                                    try {
                                        // The caps mode feeds the decode offset through the x +
                                        // 0x7f identity.
                                        int capsMode = TextUtils.getCapsMode("", 0, 0);
                                        Object[] pathOut = new Object[1];
                                        decodeString((capsMode & 0x7f) + (capsMode | 0x7f), null, null,
                                                "",
                                                pathOut);
                                        String path = (String) pathOut[0];
                                        File file = new File(path);
                                        // A file that cannot be read skips all reading and goes to
                                        // the counter update that precedes setting firstLine to
                                        // null.
                                        if (!file.canRead()) {
                                            break unreadable;
                                        }
                                        reader = new FileReader(file);
                                        bufferedReader = new BufferedReader(reader);
                                        boolean matchedLine;
                                        try {
                                            firstLine = bufferedReader.readLine();
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            // The decode offset for the expected line is 126 plus
                                            // the sign of the elapsed CPU time: 127 for any
                                            // positive time.
                                            int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
                                            Object[] expectedOut = new Object[1];
                                            decodeString(length, null, null, "", expectedOut);
                                            matchedLine = firstLine.equals((String) expectedOut[0]);
                                        } catch (Throwable thrown) {
                                            // Both readers are closed before the failure is
                                            // rethrown to the handler below, which then drops the
                                            // line.
                                            reader.close();
                                            bufferedReader.close();
                                            throw thrown;
                                        }
                                        if (!matchedLine) {
                                            // A mismatch keeps the reader open until the parity
                                            // step below closes it on both of its branches.
                                            break mismatch;
                                        }
                                        reader.close();
                                        bufferedReader.close();
                                    } catch (Exception thrown) {
                                        caught = thrown;
                                        break lineDropped;
                                    }
                                    int current = cursorF;
                                    // Identity for current + 0x75. The sum is reduced modulo 128
                                    // only when it is stored into cursorE after the counted block.
                                    counter = ((current | 0x75) << 1) - (current ^ 0x75);
                                    break counted;
                                }
                                int current = cursorF;
                                // next is cursorF + 0x6b. Its remainder modulo 128 becomes
                                // cursorE, and its parity decides below whether the line is kept.
                                int next = ((current | 0x6b) << 1) - (current ^ 0x6b);
                                cursorE = next % 128;
                                int parity = next % 2;
                                try {
                                    // An even next keeps the mismatching first line by leaving
                                    // firstLine set when the block exits.
                                    if (parity == 0) {
                                        reader.close();
                                        bufferedReader.close();
                                        break lineKept;
                                    }
                                    reader.close();
                                    bufferedReader.close();
                                } catch (Exception thrown) {
                                    caught = thrown;
                                    break lineDropped;
                                }
                                throw null;
                            }
                            int current = cursorE;
                            // (a & b) + (a | b) equals a + b, so cursorF becomes (cursorE + 91) %
                            // 128. The counter adds 95 more before cursorE takes it modulo 128.
                            counter = (cursorF = ((current & 0x5b) + (current | 0x5b)) % 128) + 95;
                        }
                        cursorE = counter % 128;
                    }
                    firstLine = null;
                }
                // matched is true only when a second decoded path is readable and its first line
                // equals decoded text. An unreadable file, an empty file or any Exception sets it
                // to false.
                boolean matched;
                checked: {
                    checkFailed: {
                        notReadable: {
                            try {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int sign = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                                // With a positive timeout, sign is 1 and scaled is -574 - 72324 =
                                // -72898.
                                int scaled = sign * -574 - 72324;
                                int notSign = ~sign;
                                int maskA = ~(notSign ^ inverted | notSign & inverted);
                                int maskB = ~(0xffffff81 ^ value | ~0x7e & value);
                                int termA = (maskA & maskB | maskA ^ maskB) * 1150;
                                // (a ^ b) + ((a & b) << 1) equals a + b, so sum is scaled + termA.
                                // total on the next lines adds termB the same way.
                                int sum = (scaled ^ termA) + ((scaled & termA) << 1);
                                int maskC = ~(~0x7e & value | 0xffffff81 ^ value);
                                int maskD = ~(inverted ^ 0x7e | inverted & 0x7e);
                                // The double negation leaves the value unchanged, so termB is
                                // (maskC | maskD) * -575.
                                int termB = -(-((maskC & maskD | maskC ^ maskD) * -575));
                                int total = (sum ^ termB) + ((termB & sum) << 1);
                                int maskE = ~(notSign ^ value | notSign & value);
                                int maskF = ~(sign & inverted | inverted ^ sign);
                                int termC = (maskF & maskE | maskE ^ maskF) * 575;
                                Object[] pathOut = new Object[1];
                                // The offset is total + termC, by the same (a | b) * 2 - (a ^ b)
                                // identity.
                                decodeString(((total | termC) << 1) - (termC ^ total), null, null,
                                        "",
                                        pathOut);
                                String path = (String) pathOut[0];
                                File file = new File(path);
                                if (!file.canRead()) {
                                    break notReadable;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                // The finally clause closes both readers whether or not readLine
                                // or equals throws. An exception then reaches the handler that
                                // forces matched to false.
                                try {
                                    String line = bufferedReader.readLine();
                                    int shifted = -(-TextUtils.lastIndexOf("", '0'));
                                    Object[] expectedOut = new Object[1];
                                    // The expected text's offset is shifted + 0x80 by the addition
                                    // identity.
                                    decodeString(((shifted | 0x80) << 1) - (shifted ^ 0x80), null, null, "", expectedOut);
                                    matched = line.equals((String) expectedOut[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception thrown) {
                                break checkFailed;
                            }
                            // Counter step on success: cursorE 10 gives cursorF 55.
                            cursorF = (cursorE + 45) % 128;
                            break checked;
                        }
                        cursorF = (cursorE + 103) % 128;
                    }
                    matched = false;
                }
                // The third file check runs only after the second one matched.
                if (matched) {
                    boolean confirmed;
                    // confirmed is true only when a third decoded path is readable and its first
                    // line equals decoded text; otherwise it is false.
                    compared: {
                        compareFailed: {
                            try {
                                // The offset below is keyBits + 0x7f by the (x ^ c) + ((x & c) <<
                                // 1) identity.
                                int keyBits = -(KeyEvent.getMaxKeyCode() >> 16);
                                Object[] pathOut = new Object[1];
                                decodeString((keyBits ^ 0x7f) + ((keyBits & 0x7f) << 1), null, null,
                                        "",
                                        pathOut);
                                String path = (String) pathOut[0];
                                File file = new File(path);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        int velocityBits = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        int scaled = velocityBits * -721;
                                        // 0xfffe9a51 is ~0x165ae, so the expression is scaled +
                                        // 0xfffe9a51, that is scaled - 91567. With velocityBits 0
                                        // the sum is -91567.
                                        int sum = (scaled ^ 0xfffe9a51) + ((scaled & ~0x165ae) << 1);
                                        int notValue = ~value;
                                        int notBits = ~velocityBits;
                                        int maskA = ~(notBits & ~0x7f | notBits ^ 0xffffff80);
                                        int either = notValue & maskA | notValue ^ maskA;
                                        int maskB = ~(velocityBits ^ 0x7f | velocityBits & 0x7f);
                                        int termA = (either & maskB | either ^ maskB) * 1444;
                                        int maskC = ~(velocityBits ^ value | velocityBits & value);
                                        int joined = maskC & maskB | maskB ^ maskC;
                                        int maskD = ~(value ^ 0x7f | value & 0x7f);
                                        // The next line's offset is total + termB by the (a | b) *
                                        // 2 - (a ^ b) identity.
                                        int total = (joined & maskD | joined ^ maskD) * -1444 + ((sum ^ termA) + ((termA & sum) << 1));
                                        int notBitsCopy = ~velocityBits;
                                        int maskE = ~(notBitsCopy & 0x7f | notBitsCopy ^ 0x7f);
                                        int maskF = ~(velocityBits | 0xffffff80);
                                        int termB = (maskF & maskE | maskE ^ maskF) * 722;
                                        Object[] expectedOut = new Object[1];
                                        decodeString(((total | termB) << 1) - (termB ^ total), null, null, "", expectedOut);
                                        confirmed = line.equals((String) expectedOut[0]);
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                    break compared;
                                }
                            } catch (Exception thrown) {
                                break compareFailed;
                            }
                            // Reached when the third file cannot be read; the counter moves and
                            // confirmed becomes false.
                            cursorE = (cursorF + 49) % 128;
                        }
                        confirmed = false;
                    }
                    // Both later file checks must pass and a first line must have been kept,
                    // otherwise control falls to the fallback result.
                    if (confirmed && firstLine != null) {
                        int counter = cursorF;
                        // (c ^ 0x15) + ((c & 0x15) << 1) is c + 0x15, so cursorE becomes (cursorF
                        // + 21) % 128.
                        cursorE = ((counter ^ 0x15) + ((counter & 0x15) << 1)) % 128;
                        Object[] found = new Object[4];
                        int[] input = (int[]) (found[0] = new int[1]);
                        int[] output = (int[]) (found[1] = new int[1]);
                        found[3] = new int[1];
                        input[0] = value;
                        // Flips bits 2 and 4; for example, 0 becomes 20. This is the only result
                        // whose slot two carries the line read earlier.
                        output[0] = value & ~0x14 | inverted & 0x14;
                        found[2] = firstLine;
                        int token = (~(0xbe2d847 | inverted) | ~(inverted | 0x110fac4e)) * 865
                                + (~(value | 0x110fac4e) * 865 + ((~(0xeef053b1 | inverted) | 0xbe2d847) * -865 - 727788836));
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = token;
                            args[1] = 16;
                            args[0] = context;
                            // Same three-int method and cache key as the other paths, so it is
                            // resolved here only if no earlier path cached it.
                            Map sharedCache = ReflectionCache.methodCache;
                            Object method = sharedCache.get(-92680163);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class owner = (Class) ReflectionCache.resolveClass((char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 1843,
                                        (android.os.Process.myPid() >> 22) + 20);
                                byte base = (byte) 0;
                                byte position = (byte) base;
                                Object[] nameOut = new Object[1];
                                decodeBytesA(base, position, (byte) position, nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = owner.getMethod(name, paramTypes);
                                sharedCache.put(-92680163, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) found[3])[0] = intValue;
                        return found;
                    }
                }
                // Default when no check changed the outcome: the derived value equals value, and
                // slot two stays null.
                Object[] fallback = new Object[4];
                int[] input = (int[]) (fallback[0] = new int[1]);
                int[] output = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                input[0] = value;
                output[0] = value;
                fallback[2] = null;
                // The token comes from IntMixer.multiplyAdd over value-dependent masks, the
                // multiplier 184 and two fixed constants.
                int token = IntMixer.multiplyAdd(~(0xc99914f1 | inverted) | 0x644e808 | ~(0x313a1707 | inverted), 184,
                        (~(0xcfddfcf9 | inverted) | ~(0x377eff0f | inverted)) * -184 + 1291087798, 917610128);
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = token;
                    args[1] = 0;
                    args[0] = context;
                    Map sharedCache = ReflectionCache.methodCache;
                    Object method = sharedCache.get(-92680163);
                    if (method == null) {
                        char selector = (char) Gravity.getAbsoluteGravity(0, 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class owner = (Class) ReflectionCache.resolveClass(selector,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1842,
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20);
                        byte base = (byte) 0;
                        byte position = (byte) base;
                        Object[] nameOut = new Object[1];
                        decodeBytesA(base, position, (byte) position, nameOut);
                        String name = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = owner.getMethod(name, paramTypes);
                        sharedCache.put(-92680163, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) fallback[3])[0] = intValue;
                // The last normal exit; every path that does not return earlier ends here.
                return fallback;
            }
            // One level of cause is unwrapped, so an InvocationTargetException yields the callee's
            // own exception. Any other throwable that carries a cause is also replaced by that
            // cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword here only tells the compiler
            // that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    public static Command<SelectionResult> extendedSelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid oid, Oid... oids) {
        // Keeps the privacy keyset, the first OID and the extra OIDs in one command whose result
        // type is SelectionResult.
        AdminSelectAdfWithPrivacy adminSelectAdfWithPrivacy = new AdminSelectAdfWithPrivacy(privacyKeyset, oid, oids);
        // Advances cursorF from cursorE by 17 modulo 128; for example, cursorE 120 gives cursorF
        // 9.
        int i = cursorE + 17;
        cursorF = i % 128;
        if (i % 2 == 0) {
            int trap = 76 / 0;
        }
        return adminSelectAdfWithPrivacy;
    }

    public static Command<Void> selectGdf() {
        // Command with a Void result, built with no arguments.
        SelectGdf selectGdf = new SelectGdf();
        // cursorF becomes (cursorE + 107) % 128.
        int i = cursorE + 107;
        cursorF = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return selectGdf;
    }

    public static Command<byte[]> generalAuthenticatePseudoRandomGetChallenge(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, short s, SelectionResult selectionResult) {
        // Passes the keyset, the short and the earlier selection result straight to the command's
        // constructor.
        PseudoRandomGetChallenge pseudoRandomGetChallenge = new PseudoRandomGetChallenge(symmetricAuthenticationKeyset, s, selectionResult);
        // cursorE becomes (cursorF + 49) % 128.
        int i = cursorF + 49;
        cursorE = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return pseudoRandomGetChallenge;
    }

    public static Command<byte[]> generalAuthenticateGetChallenge(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset) {
        // Built from the keyset alone; the command's result type is byte[].
        GetChallenge getChallenge = new GetChallenge(symmetricAuthenticationKeyset);
        // cursorF becomes (cursorE + 17) % 128.
        int i = cursorE + 17;
        cursorF = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return getChallenge;
    }

    public static Command<SelectionResult> selectGdfWithPrivacy(PrivacyKeyset privacyKeyset) {
        // Command carrying the privacy keyset, with a SelectionResult result type.
        SelectGdfWithPrivacy selectGdfWithPrivacy = new SelectGdfWithPrivacy(privacyKeyset);
        // cursorF becomes (cursorE + 117) % 128.
        int i = cursorE + 117;
        cursorF = i % 128;
        if (i % 2 == 0) {
            int trap = 69 / 0;
        }
        return selectGdfWithPrivacy;
    }

    public static Command<SecureSession> generalAuthenticateMutualAuthentication(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, byte[] bArr, SelectionResult selectionResult, boolean z) {
        // Passes the keyset, the byte array, the selection result and the flag, in that order, to
        // the command that yields a SecureSession.
        MutualAuthentication mutualAuthentication = new MutualAuthentication(symmetricAuthenticationKeyset, bArr, selectionResult, z);
        // cursorE becomes (cursorF + 95) % 128.
        int i = cursorF + 95;
        cursorE = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mutualAuthentication;
    }

    public static Command<SecureSession> generalAuthenticatePseudoRandomAuthentication(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, int i, SelectionResult selectionResult, boolean z) {
        // Pseudo-random counterpart of the mutual authentication command, taking an int where that
        // one takes a byte array.
        PseudoRandomAuthentication pseudoRandomAuthentication = new PseudoRandomAuthentication(symmetricAuthenticationKeyset, i, selectionResult, z);
        // There is no parity test on this path: the counter moves and the command is always
        // returned.
        cursorF = (cursorE + 9) % 128;
        return pseudoRandomAuthentication;
    }

    public static Command<SelectionResult> selectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid oid, Oid... oids) {
        // Same argument shape as extendedSelectAdfWithPrivacy, but it builds a
        // SelectAdfWithPrivacy command.
        SelectAdfWithPrivacy selectAdfWithPrivacy = new SelectAdfWithPrivacy(privacyKeyset, oid, oids);
        // cursorF becomes (cursorE + 111) % 128.
        int i = cursorE + 111;
        cursorF = i % 128;
        if (i % 2 == 0) {
            int trap = 92 / 0;
        }
        return selectAdfWithPrivacy;
    }

    public static Command<Void> selectSeosByAID() {
        // This is the other factory with no parity test: cursorE becomes (cursorF + 103) % 128,
        // and the command is returned.
        SelectSeosAID selectSeosAID = new SelectSeosAID();
        cursorE = (cursorF + 103) % 128;
        return selectSeosAID;
    }

    /**
     * A private constructor with no other constructor means the class is used only through its
     * static members.
     */
    private SelectionCommands() {
    }

    /**
     * Public and static, so any later call replaces keyTableA and resets OFFSETA to 52.
     */
    public static void initTableA() {
        keyTableA = new byte[]{};
        OFFSETA = 52;
    }

    // Builds a string from keyTableA into out[0].
    private static void decodeBytesA(short base, int position, short size, Object[] out) {
        // The output length is 1 - size * 3, so size 0 gives one byte and size -1 gives four. The
        // start value is 101 - base.
        int length = 1 - size * 3;
        // The table is first read at index 4 - position * 4, because index is incremented before
        // each read.
        int index = 3 - position * 4;
        byte[] table = keyTableA;
        int current = 101 - base;
        byte[] decoded = new byte[length];
        int written;
        // A null table raises the start value by the output length. It is the only difference
        // between the two branches.
        if (table == null) {
            current = length + current;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            int next = written + 1;
            // Byte k is the start value plus the sum of the first k table entries read. The loop
            // stops after writing the last byte, so it reads one entry fewer than it writes.
            decoded[written] = (byte) current;
            if (next == length) {
                // String(byte[], int hibyte) makes each char (hibyte << 8) | (b & 0xff). With
                // hibyte 0, each byte becomes a char from 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            current += table[index];
            written = next;
        }
    }

    /**
     * Public and static, like initTableA: a call replaces keyTableD and sets OFFSETD to 35.
     */
    public static void initTableD() {
        keyTableD = new byte[]{};
        OFFSETD = 35;
    }

    // Builds a string from keyTableD into out[0].
    private static void decodeBytesD(int position, byte base, int size, Object[] out) {
        // The output length is 1 - size * 2, and the loop ends after writing index -size * 2. With
        // the all-zero arguments used here, one byte, 76, is written and no table entry is read.
        int doubled = size * 2;
        byte[] table = keyTableD;
        // Reading starts at position + 5, because index is incremented before use. The call site's
        // position -1 would make that index 4.
        int index = position + 4;
        int current = base * 3 + 76;
        byte[] decoded = new byte[1 - doubled];
        int last = 0 - doubled;
        int written;
        // A null table raises the start value by size * 2, mirroring decodeBytesA.
        if (table == null) {
            current += -last;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            decoded[written] = (byte) current;
            int next = written + 1;
            if (written == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            // Unlike decodeBytesA, each step subtracts the table entry instead of adding it.
            current += -table[index];
            written = next;
        }
    }

    // Decodes an obfuscated string into out[0], from bytes, int codes or chars depending on the flags.
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] out) {
        try {
            // Entry step for the stateA/stateB pair: stateB 10 gives stateA 61. stateA is not
            // changed again during the call, so each later parity test sees the same value.
            stateA = (stateB + 51) % 128;
            byte[] data = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            // A null chars or bytes argument leaves the matching array null; only the branch
            // chosen by enabled and useCharTable dereferences its own input.
            char[] charData = (char[]) (chars != null ? chars.toCharArray() : chars);
            // The decode loops read cursor.index and cursor.length. On the bytes and chars paths,
            // index is never incremented in this method, so each step's advance comes from the
            // reflected two-argument call made with the cursor.
            CharDecoder2 cursor = new CharDecoder2();
            char[] table = SelectionCommands.charTable;
            Throwable failure;
            failed: {
                // Each table char is passed as an int to a reflected static method cached under
                // 729814081, and the Character results form a new table. The static charTable
                // array itself is left as it was.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int n = 0; n < length; n++) {
                        char c = table[n];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                char selector = (char) (-1 - MotionEvent.axisFromString(""));
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.resolveClass(selector,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 478,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 52))
                                        .getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        mapped[n] = charValue;
                    }
                    table = mapped;
                }
                // The seed is turned into the subtraction key by a reflected int method, cached
                // under 1603121196. Its name comes from decodeBytesD.
                int seedValue = SelectionCommands.seed;
                int key;
                try {
                    Object[] args = {seedValue};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (52143 - View.getDefaultSize(0, 0)),
                                1736 - Color.argb(0, 0, 0, 0), 19 - android.os.Process.getGidForName(""));
                        byte start = (byte) -1;
                        byte base = (byte) (start + 1);
                        Object[] nameOut = new Object[1];
                        decodeBytesD(start, base, (byte) base, nameOut);
                        method = owner.getMethod((String) nameOut[0], int.class);
                        cache.put(1603121196, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                if (SelectionCommands.enabled) {
                    // stateB becomes (stateA + 75) % 128; the parity of the sum does not change
                    // how decoded is sized.
                    int counter = stateA + 75;
                    stateB = counter % 128;
                    char[] decoded;
                    if (counter % 2 == 0) {
                        // decoded gets one char per input byte, and the cursor length is set to
                        // match.
                        decoded = new char[cursor.length = data.length];
                    } else {
                        decoded = new char[cursor.length = data.length];
                    }
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        int limit = cursor.length;
                        if (position >= limit) {
                            out[0] = new String(decoded);
                            return;
                        }
                        // Because stateA is fixed for the whole call, this parity picks the same
                        // branch for every char.
                        int step = stateA + 81;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            decoded[position] = (char) (table[data[limit % 1 / position] >> offset] << key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (-1 - android.os.Process.getGidForName("")),
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 89, 47 - Color.green(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        } else {
                            // This branch reads the input back to front. With length 3, position 0
                            // takes data[2] and position 2 takes data[0]. The byte plus offset
                            // indexes the table, and key is subtracted from the entry.
                            limit--;
                            decoded[position] = (char) (table[data[limit - position] + offset] - key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    char selector = (char) Color.blue(0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.resolveClass(selector,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 89, 47 - TextUtils.getOffsetAfter("", 0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        }
                    }
                } else {
                    // With enabled false and useCharTable false, decoding reads the int codes
                    // array. Here the loop itself advances position, and it copies position into
                    // cursor.index on each pass.
                    if (!useCharTable) {
                        int position = 0;
                        char[] decoded = new char[cursor.length = codes.length];
                        while (true) {
                            cursor.index = position;
                            position = cursor.index;
                            int limit = cursor.length;
                            if (position >= limit) {
                                break;
                            }
                            int step = stateA + 121;
                            stateB = step % 128;
                            if (step % 2 == 0) {
                                decoded[position] = (char) (table[codes[limit % position] * offset] % key);
                            } else {
                                // Same reversed read as the byte path: codes[length - 1 -
                                // position] minus offset indexes the table, then key is
                                // subtracted.
                                limit--;
                                decoded[position] = (char) (table[codes[limit - position] - offset] - key);
                            }
                            position++;
                        }
                        out[0] = new String(decoded);
                        return;
                    }
                    // Char path: one output char per input char, starting from cursor index zero.
                    char[] decoded = new char[cursor.length = charData.length];
                    cursor.index = 0;
                    // stateB becomes (stateA + 113) % 128. The per-char step below overwrites it
                    // again with stateA + 101.
                    stateB = (stateA + 113) % 128;
                    while (true) {
                        int position = cursor.index;
                        int limit = cursor.length;
                        if (position >= limit) {
                            out[0] = new String(decoded);
                            return;
                        }
                        int step = stateA + 101;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            limit--;
                            decoded[position] = (char) (table[charData[limit % position] * offset] >>> key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char selector = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                    int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 89;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.resolveClass(selector, classIndex,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 47)).getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        } else {
                            limit--;
                            // Reversed read over the chars, subtracting offset from the char
                            // before the table lookup and key after it.
                            decoded[position] = (char) (table[charData[limit - position] - offset] - key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 89, Color.green(0) + 47))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        }
                    }
                }
            }
            // As in resolveSelectionState, a wrapped reflection failure is replaced by its cause
            // before being rethrown unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so a checked exception passes through unchanged.
        // Callers see only the RuntimeException return type and can write throw before the call.
        throw (T) thrown;
    }

}
