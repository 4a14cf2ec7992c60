/*
 * Parses, queries and builds the keyset flag bytes of an authentication key, and also holds two
 * static device checks that report through four-slot result arrays. fromKeysetData trims raw
 * keyset data to the flag length its bits imply, the is… accessors test single bits of the
 * inherited flags array, encode clears the byte after the flags for non-AKE keys, and AkeBuilder
 * and Builder assemble the first byte, an optional second byte, a zero byte and an optional seed.
 * checkEnvironment and Builder.checkDeviceCapability compute strings and codes through
 * decodeString, decodeText and several table-walking name decoders, and call helpers reflectively
 * through handles memoised in ReflectionCache.cache under fixed integer ids. Many methods also
 * advance the static counter pairs branchState/branchSeed or flagState/flagSeed, which every
 * instance and thread shares and which stay in 0..127.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.BitOperation;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.crypto.cipher.BlockCipher;
import com.crypto.cipher.CharDecoder2;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Keyset flags of a SEOS authentication key.
 */
public final class AuthenticationKeysetFlags extends KeysetFlags {
    /**
     * Mode returned by kekMode() and stored by Builder.withKekMode. STATIC corresponds to
     * REQUIRE_STATIC_KEK (bit 2 of the second flag byte), DYNAMIC to REQUIRE_DYNAMIC_KEK (bit 3 of
     * that byte), and NONE to both bits clear. Builder.build writes at most one of the two bits,
     * but parsed data can carry both, and kekMode() then reports STATIC because it tests the
     * static bit first.
     */
    public enum KekMode {
        STATIC, DYNAMIC, NONE
    }

    /**
     * Delta table walked by decodeName; it is null only until the static initializer calls
     * initNameTable, and decodeName picks a different starting value when it finds null.
     */
    private static byte[] nameBytes = null;
    /**
     * Assigned 183 by initNameTable. checkEnvironment passes its low bit as decodeName's start
     * argument when resolving the method cached under id 1080681465, so with 183 (odd) the start
     * byte is 1 and the span byte is 0.
     */
    private static int nameSeed;
    /**
     * Delta table walked by decodeLookupName when decodeString resolves helper method names;
     * filled by initLookupTable from the static initializer.
     */
    private static byte[] lookupBytes;
    /**
     * Reset to 162 by initLookupTable, together with lookupBytes.
     */
    private static int lookupSeed = 0;
    /**
     * Bit 3 of the first flag byte. When it is set, two seed bytes follow the flag bytes:
     * Builder.build appends them, fromKeysetData widens its copy to cover them, and
     * pseudoRandomSeed reads them back from the end of flags.
     */
    private static final int PSEUDO_RANDOM_MODE_BIT = 3;
    /**
     * Bit 3 of the second flag byte, tested through isSetInSecondByte and written by both
     * builders. It has the same number as PSEUDO_RANDOM_MODE_BIT but lives in a different byte, so
     * the two bits do not collide.
     */
    private static final int REQUIRE_DYNAMIC_KEK = 3;
    /**
     * Bit 2 of the second flag byte; Builder.build sets it only for KekMode.STATIC, and kekMode()
     * tests it before the dynamic bit.
     */
    private static final int REQUIRE_STATIC_KEK = 2;
    /**
     * Bit 0 of the second flag byte, set by withLastAuthenticationInfoDisabled in either builder.
     */
    private static final int DISABLE_LAST_AUTH_BIT = 0;
    /**
     * Bit 7, the top bit, of the first flag byte; both builders default it to set and clear it
     * only through withOptionalSecureMessaging.
     */
    private static final int SECURE_MESSAGING_BIT = 7;
    /**
     * Bit 5 of the first flag byte, written by Builder.build from withOptional.
     */
    private static final int OPTIONAL_BIT = 5;
    /**
     * Bit 6 of the second flag byte; setting it through withBiometricsRequired also forces the
     * second byte to be written, because requiresSecondByte then returns true.
     */
    private static final int REQUIRE_BIOMETRICS = 6;
    /**
     * Besides the static initializer, only decodeString updates this counter pair as it walks keys
     * and rounds. Each update keeps the stored value in 0..127 with % 128, and the parity of
     * decodeState + 55 picks one of two loader-argument variants when a raw key entry is
     * transformed.
     */
    private static int decodeState;
    private static int decodeSeed;
    /**
     * Counter pair shared by all instances and threads of this class. checkEnvironment,
     * fromKeysetData and most instance accessors advance it by fixed steps modulo 128, and several
     * of them branch on whether the sum is even or odd, so the path a call takes can depend on
     * earlier calls.
     */
    private static int branchState;
    private static int branchSeed;
    /**
     * Key material for decodeString. Each entry passes through the reflective method cached under
     * 1559710604 before use, and the block loop indexes the resulting array up to position 17, so
     * decoding any block needs at least 18 entries.
     */
    private static int[] keySchedule;

    static {
        // Initialization order: nameSeed and lookupBytes are reset first, initLookupTable fills
        // the lookup table, the decode counters start at 0 and 1, initNameTable fills nameBytes,
        // and the branch counters start at 0 and 1. keySchedule is assigned last, so no
        // decodeString call may run before this block finishes, since decodeString dereferences
        // it.
        nameSeed = 0;
        lookupBytes = null;
        initLookupTable();
        decodeState = 0;
        decodeSeed = 1;
        initNameTable();
        branchState = 0;
        branchSeed = 1;
        keySchedule = new int[]{};
    }

    /**
     * This constructor checks nothing itself; fromKeysetData and the builders decide how many
     * bytes are passed, and the inherited flags array is what every accessor below indexes.
     */
    public AuthenticationKeysetFlags(byte[] flags){
        super(flags);
    }

    /**
     * Returns four slots: the given value, the value after the checks, a line read during the checks or null,
     * and a computed code.
     */
    public static Object[] checkEnvironment(int value, int key) {
        // The whole body sits in one try so any Throwable, checked or not, leaves through rethrow
        // without a throws clause. Reflective call failures are stored in failure and leave the
        // labelled block outer; the code after that block unwraps the cause before rethrowing.
        try {
            int seed = branchSeed;
            // ((seed | 0x55) << 1) - (seed ^ 0x55) equals seed + 0x55, because a + b = 2(a | b) -
            // (a ^ b); for seed 1 that is 1 + 85 = 86, then stored modulo 128.
            branchState = (((seed | 0x55) << 1) - (seed ^ 0x55)) % 128;
            Throwable failure;
            // The nested labels route control: breaking resolved skips the fallback result and
            // lands on the comparison of slot 1 with value; leaving probeFailed, by an exception
            // in the name setup or inside the probe loop, builds the fallback result; breaking
            // outer means a reflective call failed.
            outer: {
                Object[] result;
                resolved: {
                    probeFailed: {
                        int inverted;
                        int invertedAgain;
                        String[] probeNames;
                        int index;
                        Exception error;
                        // Builds the two probe method names. Each decodeString length argument
                        // mixes value with a platform constant shifted right 16 bits through
                        // bitwise identities, so both names depend on value; the decoded strings
                        // are stored in probeNames in order.
                        try {
                            int[] data = {};
                            int zero = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int alpha = zero * -496;
                            int beta = ((alpha | 0xffffdb30) << 1) - (alpha ^ 0xffffdb30);
                            int notZero = ~zero;
                            int gamma = ~(notZero ^ 0xffffffec | notZero & ~0x13) * 497;
                            int delta = ~zero;
                            int epsilon = delta | 0xffffffec;
                            int zeta = ~(epsilon ^ value | epsilon & value);
                            inverted = ~value;
                            int eta = 0xffffffec ^ inverted | ~0x13 & inverted;
                            int theta = ~(eta ^ zero | eta & zero);
                            int iota = (zeta ^ theta | theta & zeta) * 497 + ((beta & gamma) + (gamma | beta));
                            invertedAgain = ~value;
                            int kappa = ~(notZero ^ invertedAgain | notZero & invertedAgain);
                            int lambda = ~(delta ^ 0x13 | delta & 0x13);
                            int mu = kappa ^ lambda | lambda & kappa;
                            int nu = ~0x13 & zero | 0xffffffec ^ zero;
                            int xi = ~(nu & value | nu ^ value);
                            int omicron = -(-((xi & mu | mu ^ xi) * 497));
                            probeNames = new String[2];
                            Object[] decoded = new Object[1];
                            decodeString(data, (iota & omicron) + (omicron | iota), decoded);
                            probeNames[0] = (String) decoded[0];
                            int[] secondData = {};
                            int pressed = -(ViewConfiguration.getPressedStateDuration() >> 16);
                            Object[] decodedSecond = new Object[1];
                            decodeString(secondData, (pressed ^ 0x12) + ((pressed & 0x12) << 1), decodedSecond);
                            probeNames[1] = (String) decodedSecond[0];
                            index = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break probeFailed;
                        }
                        // Probes each name in turn: for index 0 and 1 it loads a class and calls
                        // the named static no-argument method. The first probe returning true ends
                        // the search with bit 0 of value flipped; when both return false, index
                        // reaches 2 and the result keeps slot 1 equal to value.
                        while (true) {
                            try {
                                // All probes answered false: slot 1 keeps value unchanged, and the
                                // helper call gets 0 as its middle argument, the value used on
                                // every path where slot 1 equals value.
                                if (index >= 2) {
                                    result = new Object[4];
                                    // Result layout shared by every return path: slot 0 an int[1]
                                    // with the original value, slot 1 an int[1] with value after
                                    // the checks, slot 2 a String or null, slot 3 an int[1] filled
                                    // with the code returned by the three-int static method cached
                                    // under -92680163. Comparing slot 1 with slot 0 shows whether
                                    // a check fired.
                                    int[] first = (int[]) (result[0] = new int[1]);
                                    int[] second = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    first[0] = value;
                                    second[0] = value;
                                    result[2] = null;
                                    // Third argument of the code helper: value is combined with
                                    // fixed masks and weights, so the code differs per value; the
                                    // same helper receives (key, 0 or 16, derived int) on every
                                    // path of this method.
                                    int alpha = ~(0xdca51943 | value);
                                    int beta = (alpha | 0x8851843) * 196 + ((0xd4200100 | alpha) * -196 - 406387526);
                                    int code;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = beta;
                                        args[1] = 0;
                                        args[0] = key;
                                        // Method handles live in the shared ReflectionCache.cache
                                        // map under fixed integer ids. On a miss the class comes
                                        // from ReflectionCache.loadClass with three arguments
                                        // built from platform calls combined with fixed numbers,
                                        // the name from decodeName, and the handle is stored so
                                        // later calls skip the lookup.
                                        Map cache = ReflectionCache.cache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            // kind is the sign of elapsedRealtime minus 1, so 0
                                            // for any positive reading. getMirror('0') returns '0'
                                            // (48) because the digit has no mirror, giving offset
                                            // 48 + 1795 = 1843, and the coordinate conversion of 0
                                            // has sign 0, giving 20.
                                            char kind = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                                    - 1);
                                            int offset = AndroidCharacter.getMirror('0') + 1795;
                                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class target = (Class) ReflectionCache.loadClass(kind, offset,
                                                    20 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                                            byte start = (byte) 0;
                                            byte span = start;
                                            Object[] nameOut = new Object[1];
                                            // Zeros for start, offset and count make decodeName
                                            // produce a one-char method name, since its length is
                                            // 1 - 3 * count.
                                            decodeName(start, span, (byte) span, nameOut);
                                            String name = (String) nameOut[0];
                                            Class[] types = new Class[3];
                                            Class<Integer> intType = int.class;
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            method = target.getMethod(name, types);
                                            cache.put(-92680163, method);
                                        }
                                        // Invoking with a null receiver calls the method
                                        // statically; the Integer result is unboxed into code and
                                        // then stored in slot 3.
                                        code = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        // Method.invoke wraps what the target throws in
                                        // InvocationTargetException, so the cause is rethrown when
                                        // present to surface the original throwable; lookup errors
                                        // without a cause are rethrown as they are.
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    ((int[]) result[3])[0] = code;
                                    // Jumps past the fallback to the test of slot 1 against value.
                                    break resolved;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // Advances branchState from branchSeed by 23 on each probe iteration,
                            // kept in 0..127.
                            branchState = (branchSeed + 23) % 128;
                            try {
                                // The probe class name is decoded anew on each iteration; its
                                // length argument again mixes value with a platform constant, here
                                // getScrollDefaultDelay shifted right 16 bits.
                                String probe = probeNames[index];
                                int[] data = {};
                                int zero = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int alpha = zero * 165;
                                int beta = ~(invertedAgain ^ 0x10 | invertedAgain & 0x10);
                                int gamma = (zero ^ beta | beta & zero) * -328
                                        + (((alpha | 0xfffff5d0) << 1) - (alpha ^ 0xfffff5d0));
                                int delta = (zero ^ value | zero & value) * 164;
                                int epsilon = ((gamma | delta) << 1) - (gamma ^ delta);
                                int notZero = ~zero;
                                int zeta = ~(notZero & ~0x10 | notZero ^ 0xffffffef) | ~(0xffffffef ^ value | ~0x10 & value);
                                int eta = zero & inverted | inverted ^ zero;
                                int theta = ~(eta & 0x10 | eta ^ 0x10);
                                int iota = (theta & zeta | zeta ^ theta) * 164;
                                Object[] decoded = new Object[1];
                                decodeString(data, (epsilon ^ iota) + ((iota & epsilon) << 1), decoded);
                                // Class.forName loads the decoded class, getMethod with null
                                // parameter types finds a no-argument method, and invoking it with
                                // the class as receiver works for a static method. A result that
                                // is not a Boolean fails the cast and lands in the catch below.
                                Class probeClass = Class.forName((String) decoded[0]);
                                if ((Boolean) probeClass.getMethod(probe, null).invoke(probeClass, null)) {
                                    result = new Object[4];
                                    int[] first = (int[]) (result[0] = new int[1]);
                                    int[] second = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    first[0] = value;
                                    // ~(value & 1) & (value | 1) is value XOR 1: for value 6, ~0 &
                                    // 7 = 7 = 6 ^ 1; for value 7, ~1 & 7 = 6.
                                    second[0] = ~(value & 1) & (value | 1);
                                    result[2] = null;
                                    int kappa = (0xf22ac3e6 | value) * 397 + ((~(0xc45c74e9 | inverted) | 0x32228306
                                            | ~(0xc98948f0 | inverted)) * -397 + 945830054);
                                    int code;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = kappa;
                                        // Middle argument 16 goes with a changed slot 1; every
                                        // path in this method and in checkDeviceCapability pairs
                                        // 16 with a flipped value and 0 with an unchanged one.
                                        args[1] = 16;
                                        args[0] = key;
                                        Map cache = ReflectionCache.cache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            // Same cache id as above with other loader arguments:
                                            // Color.blue(0) is 0, getDoubleTapTimeout() >> 16 is
                                            // added to 1843, and getWindowTouchSlop() >> 8 is
                                            // subtracted from 20.
                                            Class target = (Class) ReflectionCache.loadClass((char) Color.blue(0),
                                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1843,
                                                    20 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                            byte start = (byte) 0;
                                            byte span = start;
                                            Object[] nameOut = new Object[1];
                                            decodeName(start, span, (byte) span, nameOut);
                                            String name = (String) nameOut[0];
                                            Class[] types = new Class[3];
                                            Class<Integer> intType = int.class;
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            method = target.getMethod(name, types);
                                            cache.put(-92680163, method);
                                        }
                                        code = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    ((int[]) result[3])[0] = code;
                                    break resolved;
                                }
                                // ((index & 1) << 1) + (index ^ 1) equals index + 1, by a + b = (a
                                // ^ b) + 2(a & b): index 0 gives 0 + 1 = 1, index 1 gives 2 + 0 =
                                // 2, which ends the loop at the next test.
                                index = ((index & 1) << 1) + (index ^ 1);
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                    }
                    // Fallback when probing could not complete: slot 1 is value XOR 2, computed as
                    // ~(value & 2) & (value | 2); for value 5 that is ~0 & 7 = 7 = 5 ^ 2.
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = ~(value & 2) & (value | 2);
                    result[2] = null;
                    // The third argument here comes from IntMixer.multiplyAdd over value-dependent
                    // masks and fixed constants; as on the other changed paths the middle argument
                    // is 16.
                    int fallbackCode = IntMixer.multiplyAdd(~(0x3efa8a9 | value) | ~(0x13d2b5d | value), -1324,
                            (~value | 0x12d2809) * 1324 - 1556050814, 1281439992);
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = fallbackCode;
                        args[1] = 16;
                        args[0] = key;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char kind = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
                            int offset = KeyEvent.keyCodeFromString("") + 1843;
                            float distance = PointF.length(0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.loadClass(kind, offset,
                                    (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 20);
                            byte start = (byte) 0;
                            byte span = start;
                            Object[] nameOut = new Object[1];
                            decodeName(start, span, (byte) span, nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = target.getMethod(name, types);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        // Unlike the probe stages, a failed helper call here is not absorbed: it
                        // is recorded and leaves outer, so the method ends by rethrowing it.
                        failure = caught;
                        break outer;
                    }
                    ((int[]) result[3])[0] = code;
                }
                // Any earlier check that changed slot 1 returns at once, so the time and file
                // checks below only run when probing left value untouched.
                if (value != ((int[]) result[1])[0]) {
                    int next = branchState + 123;
                    branchSeed = next % 128;
                    if (next % 2 == 0) {
                        int trap = 86 / 0;
                    }
                    return result;
                }
                // Second stage: reads a long from the no-argument static method cached under
                // 1080681465 and mixes it with value to decide whether bits 1 and 3 get flipped.
                Map cache;
                long stamp;
                try {
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The packed position for group 0 is 0, so the offset is 2001; the first
                        // and third arguments come from the sign of elapsedRealtime.
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                        Class target = (Class) ReflectionCache.loadClass(
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                2001 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1) + 19);
                        // start is nameSeed's low bit (1 for 183) and span is start - 1 (0);
                        // decodeName receives span both as offset and as count.
                        byte start = (byte) (nameSeed & 1);
                        byte span = (byte) (start - 1);
                        Object[] nameOut = new Object[1];
                        decodeName(start, span, (byte) span, nameOut);
                        method = target.getMethod((String) nameOut[0], null);
                        cache.put(1080681465, method);
                    }
                    stamp = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break outer;
                }
                // mixed combines the stamp, value widened to long and a fixed constant through OR
                // and XOR terms weighted by 164, -328, -163 and 165. All arithmetic is 64-bit, so
                // nothing is truncated before the split into high and low words below.
                long constant = -404634983;
                long wide = value;
                long allOnes = -1;
                long notWide = wide ^ allOnes;
                long factor = 164;
                long notStamp = stamp ^ allOnes;
                long mixed = factor * ((stamp | (notWide | constant)) ^ allOnes | ((constant ^ allOnes | notStamp) ^ allOnes
                        | (notStamp | wide) ^ allOnes))
                        + ((constant | wide) * factor + (-328 * (constant | (notWide | stamp) ^ allOnes)
                        + (-163 * stamp + 165 * constant)))
                        + 432350516;
                int complement = ~value;
                Object[] verdict;
                // The high 32 bits and the low 32 bits of mixed are each ANDed with a mask derived
                // from value and the results ORed; only an OR of exactly 1 takes the flipping
                // branch.
                if (((int) (mixed >> 32) & (~(0x38bd5b58 | value) | 0x440a002) * 464 + ((0xe753a5af | value) * -464
                        + ((~(0xe31305ad | complement) | 0x440a002 | ~(complement | 0x38bd5b58)) * 464 - 1084608374))
                        | (int) mixed & (~(0x8b025080 | complement) | 0xe0aca62a) * 783
                        + (~(0xebaef6aa | complement) * -783 + 2051370975))
                        == 1) {
                    verdict = new Object[4];
                    int[] first = (int[]) (verdict[0] = new int[1]);
                    int[] second = (int[]) (verdict[1] = new int[1]);
                    verdict[3] = new int[1];
                    first[0] = value;
                    // value & ~0xa | 0xa & complement keeps every bit of value except bits 1 and
                    // 3, which come from ~value, so it equals value XOR 0xa: value 0 gives 10,
                    // value 10 gives 0.
                    second[0] = value & ~0xa | 0xa & complement;
                    verdict[2] = null;
                    int weighted = (~(0xfafdf557 | value) | 0xe0102150) * 235 + ((~(0xeaf0a150 | value) | 0xf01d7557) * -470
                            + ((~(0xeaf0a150 | complement) | 0xf01d7557) * -235 + 811478117));
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = weighted;
                        args[1] = 16;
                        args[0] = key;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // TextUtils.getOffsetBefore on an empty string at 0 returns 0, so the
                            // offset is 1843, and getMirror('0') - 28 is 48 - 28 = 20, the third
                            // argument the other lookups of this id also pass.
                            Class target = (Class) ReflectionCache.loadClass(
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    1843 - TextUtils.getOffsetBefore("", 0), AndroidCharacter.getMirror('0') - 28);
                            byte start = (byte) 0;
                            byte span = start;
                            Object[] nameOut = new Object[1];
                            decodeName(start, span, (byte) span, nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = target.getMethod(name, types);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break outer;
                    }
                    ((int[]) verdict[3])[0] = code;
                    // Counter step taken on the flipped path only.
                    branchState = (branchSeed + 103) % 128;
                } else {
                    // Unflipped branch: slot 1 stays value and the helper gets middle argument 0.
                    verdict = new Object[4];
                    int[] first = (int[]) (verdict[0] = new int[1]);
                    int[] second = (int[]) (verdict[1] = new int[1]);
                    verdict[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    verdict[2] = null;
                    int weighted = (~(0x54bf211 | complement) | 0xf08409e6) * -964
                            + ((~(0x54bf211 | value) | 0xf58739e7) * -964 - 1536732646);
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = weighted;
                        args[1] = 0;
                        args[0] = key;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // Color.alpha(0), getAbsoluteGravity(0, 0) and View.getDefaultSize(0,
                            // 0) are each 0, so the loader arguments are 0, 1843 and 20.
                            Class target = (Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                    Gravity.getAbsoluteGravity(0, 0) + 1843, View.getDefaultSize(0, 0) + 20);
                            byte start = (byte) 0;
                            byte span = start;
                            Object[] nameOut = new Object[1];
                            decodeName(start, span, (byte) span, nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = target.getMethod(name, types);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break outer;
                    }
                    ((int[]) verdict[3])[0] = code;
                }
                // Returns when the time check flipped bits; otherwise the three file checks below
                // run.
                if (value != ((int[]) verdict[1])[0]) {
                    int state = branchState;
                    branchSeed = (((state | 7) << 1) - (state ^ 7)) % 128;
                    return verdict;
                }
                // First file check. firstLine ends non-null only when the decoded path is readable
                // and its first line differs from the decoded expected text; a matching line, an
                // unreadable file or any exception sets it to null.
                String firstLine;
                lineRead: {
                    lineMissing: {
                        try {
                            int[] data = {};
                            // getMaximumDrawingCacheSize() >> 24 feeds zero, which is mixed with
                            // value and fixed masks into the length argument that decodes the
                            // path.
                            int zero = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int notValue = ~value;
                            int alpha = ~(notValue & ~0x28 | 0xffffffd7 ^ notValue);
                            int beta = ~(0xffffffd7 ^ zero | ~0x28 & zero);
                            int gamma = ~(~zero | complement);
                            int delta = gamma & ~0x28 | 0xffffffd7 ^ gamma;
                            int epsilon = ~(zero ^ value | zero & value);
                            int zeta = ~(0xffffffd7 ^ value | ~0x28 & value);
                            int eta = ~(zero | 0x28);
                            Object[] decoded = new Object[1];
                            decodeString(data, (alpha & beta | alpha ^ beta) * 98 + (zero * 50 - 3880)
                                    - ~((delta & epsilon | delta ^ epsilon) * -49) - 1
                                    - ~((eta & zeta | zeta ^ eta) * 49) - 1, decoded);
                            String path = (String) decoded[0];
                            // canRead guards the open, so a missing file is not an error and
                            // simply leads to firstLine = null.
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lines = new BufferedReader(reader);
                                boolean firstMatches;
                                try {
                                    firstLine = lines.readLine();
                                    int[] expected = {1475565246, 822207013};
                                    // MeasureSpec.getSize(0) is 0, so expectedLength is 2 - ~(-0)
                                    // = 2 - (-1) = 3; the two ints of expected give decodeString
                                    // four chars, of which three are kept.
                                    int expectedLength = 2 - ~-View.MeasureSpec.getSize(0);
                                    Object[] expectedOut = new Object[1];
                                    decodeString(expected, expectedLength, expectedOut);
                                    // An empty file makes readLine return null and equals throw;
                                    // the catch below closes both readers and rethrows, and the
                                    // outer catch turns that into firstLine = null.
                                    firstMatches = firstLine.equals((String) expectedOut[0]);
                                } catch (Throwable caught) {
                                    reader.close();
                                    lines.close();
                                    throw caught;
                                }
                                // A line that differs is kept: breaking lineRead skips the null
                                // assignment.
                                if (!firstMatches) {
                                    reader.close();
                                    lines.close();
                                    break lineRead;
                                }
                                reader.close();
                                lines.close();
                                // A matching line is discarded: breaking lineMissing falls through
                                // to the assignment of null.
                                break lineMissing;
                            }
                        } catch (Exception ignored) {
                            break lineMissing;
                        }
                        int seedNow = branchSeed;
                        branchState = ((seedNow & 0x13) + (seedNow | 0x13)) % 128;
                    }
                    firstLine = null;
                }
                // Second file check: secondMatches is true only when its decoded path is readable
                // and the first line equals the decoded expected text; unreadable files and
                // exceptions give false.
                boolean secondMatches;
                lineMatched: {
                    lineUnmatched: {
                        try {
                            int[] data = {};
                            // getWindowTouchSlop() >> 8 feeds slop, which is mixed with value into
                            // the length used to decode the second path.
                            int slop = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                            int alpha = slop * 624;
                            int beta = 0xffffffe0 ^ slop | ~0x1f & slop;
                            int gamma = ~(beta & value | beta ^ value) * 623 + (((alpha | 0xffffb4ae) << 1) - (alpha ^ 0xffffb4ae));
                            int notSlop = ~slop;
                            int delta = -(-((~value | ~(notSlop & 0x1f | notSlop ^ 0x1f)) * -623));
                            int epsilon = ~(~0x1f & slop | 0xffffffe0 ^ slop);
                            int zeta = ~(~0x1f & value | 0xffffffe0 ^ value);
                            int eta = zeta & epsilon | epsilon ^ zeta;
                            int theta = ~(slop & value | slop ^ value);
                            Object[] decoded = new Object[1];
                            decodeString(data, ((gamma | delta) << 1) - (delta ^ gamma)
                                    - ~-(-((theta & eta | eta ^ theta) * 623)) - 1, decoded);
                            String path = (String) decoded[0];
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lines = new BufferedReader(reader);
                                try {
                                    String line = lines.readLine();
                                    int[] expected = {-1914020626, -538163391};
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    // The length is the sign of elapsedRealtimeNanos, 1 for any
                                    // positive reading.
                                    int expectedLength = nanos < 0L ? -1 : nanos == 0L ? 0 : 1;
                                    Object[] expectedOut = new Object[1];
                                    decodeString(expected, expectedLength, expectedOut);
                                    secondMatches = line.equals((String) expectedOut[0]);
                                } finally {
                                    reader.close();
                                    lines.close();
                                }
                                break lineMatched;
                            }
                        } catch (Exception ignored) {
                            break lineUnmatched;
                        }
                        int stateNow = branchState;
                        branchSeed = ((stateNow & 0x63) + (stateNow | 0x63)) % 128;
                    }
                    secondMatches = false;
                }
                // The third file is read only after the second matched; the flagged result below
                // needs the second and third lines to match and the first file's line to differ.
                if (secondMatches) {
                    boolean thirdMatches;
                    thirdRead: {
                        thirdMissing: {
                            try {
                                int[] data = {};
                                // The sign of elapsedRealtimeNanos, negated, feeds the length
                                // argument for the third path together with value and fixed masks.
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                int sign = -(nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                                int alpha = ~(0xffffffda | complement);
                                int beta = 0xffffffda ^ sign | ~0x25 & sign;
                                int gamma = ~beta;
                                int delta = alpha & gamma | alpha ^ gamma;
                                int epsilon = ~(complement ^ sign | complement & sign);
                                int zeta = (delta & epsilon | delta ^ epsilon) * 464 + (sign * 465 - 17131);
                                int notSign = ~sign;
                                int eta = notSign & value | value ^ notSign;
                                int theta = -(-((eta & ~0x25 | eta ^ 0xffffffda) * -464));
                                int iota = ~beta;
                                int kappa = ~(sign & value | sign ^ value);
                                Object[] decoded = new Object[1];
                                decodeString(data, (kappa & iota | iota ^ kappa) * 464
                                        + (((zeta | theta) << 1) - (theta ^ zeta)), decoded);
                                String path = (String) decoded[0];
                                File file = new File(path);
                                // (!file.canRead() ? 94 : 22) == 22 is simply file.canRead().
                                if ((!file.canRead() ? 94 : 22) == 22) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader lines = new BufferedReader(reader);
                                    try {
                                        String line = lines.readLine();
                                        int[] expected = {-1914020626, -538163391};
                                        int capsMode = -(-TextUtils.getCapsMode("", 0, 0));
                                        Object[] expectedOut = new Object[1];
                                        // (capsMode & 1) + (capsMode | 1) equals capsMode + 1: 1
                                        // when capsMode is 0, 2 when it is 1.
                                        decodeString(expected, (capsMode & 1) + (capsMode | 1), expectedOut);
                                        thirdMatches = line.equals((String) expectedOut[0]);
                                    } finally {
                                        reader.close();
                                        lines.close();
                                    }
                                    break thirdRead;
                                }
                            } catch (Exception ignored) {
                                break thirdMissing;
                            }
                            int stateNow = branchState;
                            branchState = ((branchSeed = ((stateNow ^ 0x2d)
                                    + ((stateNow & 0x2d) << 1)) % 128) + 29) % 128;
                        }
                        thirdMatches = false;
                    }
                    // (thirdMatches ? 16 : 27) != 27 is thirdMatches and (firstLine != null ? 90 :
                    // 69) != 69 is firstLine != null; with the enclosing secondMatches test, all
                    // three file conditions must hold.
                    if ((thirdMatches ? 16 : 27) != 27 && (firstLine != null ? 90 : 69) != 69) {
                        int seedNow = branchSeed;
                        branchState = (((seedNow | 0x25) << 1) - (seedNow ^ 0x25)) % 128;
                        Object[] flagged = new Object[4];
                        int[] first = (int[]) (flagged[0] = new int[1]);
                        int[] second = (int[]) (flagged[1] = new int[1]);
                        flagged[3] = new int[1];
                        first[0] = value;
                        // ~(value & 0x14) & (value | 0x14) is value XOR 0x14, flipping bits 2 and
                        // 4: value 4 gives ~4 & 0x14 = 0x10. Slot 2 carries the differing first
                        // line, the only path that fills it.
                        second[0] = ~(value & 0x14) & (value | 0x14);
                        flagged[2] = firstLine;
                        int weighted = (~(0x1bfb3e1f | complement) | ~(value | 0xf4dcd3fd)) * 318 + ((~(0xbab3e16 | value)
                                | ~(0xf4dcd3fd | complement)) * 318 + ((~(0xef27ede2 | value) | 0xbab3e16) * -318 + 1883927710));
                        int code;
                        try {
                            Object[] args = new Object[3];
                            args[2] = weighted;
                            args[1] = 16;
                            args[0] = key;
                            Map lookup = ReflectionCache.cache;
                            Object method = lookup.get(-92680163);
                            if (method == null) {
                                // getEdgeSlop() >> 16 feeds kind, getMirror('0') + 1795 is 1843
                                // and 20 - Color.green(0) is 20.
                                Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                        AndroidCharacter.getMirror('0') + 1795, 20 - Color.green(0));
                                byte start = (byte) 0;
                                byte span = start;
                                Object[] nameOut = new Object[1];
                                decodeName(start, span, (byte) span, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(name, types);
                                lookup.put(-92680163, method);
                            }
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        ((int[]) flagged[3])[0] = code;
                        return flagged;
                    }
                }
                // Every check passed without a change: slot 1 equals value, slot 2 is null and the
                // helper's middle argument is 0.
                Object[] cleared = new Object[4];
                int[] first = (int[]) (cleared[0] = new int[1]);
                int[] second = (int[]) (cleared[1] = new int[1]);
                cleared[3] = new int[1];
                first[0] = value;
                second[0] = value;
                cleared[2] = null;
                int masked = ~(value | 0x380a0a2a);
                int weighted = (masked | (~(0xc7f5f5d5 | complement) | 0xc520c1d4)) * 520
                        + ((~(0x32dd3623 | complement) | masked) * -1040
                        + ((~(0xf7fdf7f7 | complement) | ~(0xcd22c9dc | value)) * 520 - 546163306));
                int code;
                try {
                    Object[] args = new Object[3];
                    args[2] = weighted;
                    args[1] = 0;
                    args[0] = key;
                    Map lookup = ReflectionCache.cache;
                    Object method = lookup.get(-92680163);
                    if (method == null) {
                        // MeasureSpec.getMode(0) is 0, giving offset 1843, and
                        // getPackedPositionChild(0L) is -1 because 0 packs a group position,
                        // giving 20 like the other lookups.
                        Class target = (Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                View.MeasureSpec.getMode(0) + 1843, ExpandableListView.getPackedPositionChild(0L) + 21);
                        byte start = (byte) 0;
                        byte span = start;
                        Object[] nameOut = new Object[1];
                        decodeName(start, span, (byte) span, nameOut);
                        String name = (String) nameOut[0];
                        Class[] types = new Class[3];
                        Class<Integer> intType = int.class;
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        method = target.getMethod(name, types);
                        lookup.put(-92680163, method);
                    }
                    code = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break outer;
                }
                ((int[]) cleared[3])[0] = code;
                return cleared;
            }
            // Reached only by breaking outer; the recorded throwable is unwrapped the same way as
            // the inline catches before leaving through rethrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw in front of it tells the compiler that control ends
            // here.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes data into a string of length chars. Pairs of ints form 64-bit blocks that go through
     * a 16-round Feistel-style loop: each round XORs the left half with a round key, passes it
     * through BlockCipher.mix and the reflective round function cached under -2017208632, then
     * swaps halves. Round keys are keySchedule's entries after each passes through the method
     * cached under 1559710604. The result goes to out[0]; failures leave through rethrow.
     */
    private static void decodeString(int[] data, int length, Object[] out) {
        try {
            // cipher carries the block position (index) and the two 32-bit halves; the reflective
            // helpers receive the object itself as an argument, so they read the same state.
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Two chars per int: each block of two ints writes four chars starting at index * 2,
            // so data must hold whole two-int blocks, and length must not exceed data.length * 2.
            char[] chars = new char[data.length * 2];
            int[] schedule = keySchedule;
            Throwable failure;
            decoding: {
                // First pass over keySchedule: every entry is transformed through the reflective
                // method, and this pass's result is then used to size keys.
                if (schedule != null) {
                    int count = schedule.length;
                    int[] decodedKeys = new int[count];
                    for (int k = 0; k < count; k++) {
                        decodeState = (decodeSeed + 57) % 128;
                        int entry = schedule[k];
                        int decodedEntry;
                        try {
                            Object[] args = {entry};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                // Loader arguments: Color.green(0) and Color.alpha(0) are 0, so
                                // kind is 0 and the offset 1863, and myTid() >> 22 is subtracted
                                // from 19.
                                Class target = (Class) ReflectionCache.loadClass((char) Color.green(0), Color.alpha(0) + 1863,
                                        19 - (android.os.Process.myTid() >> 22));
                                byte start = (byte) 0;
                                byte span = start;
                                Object[] nameOut = new Object[1];
                                // Zeros for base, offset and count make decodeLookupName return a
                                // one-char name, since its length is 1 - 4 * count.
                                decodeLookupName(start, span, (byte) span, nameOut);
                                method = target.getMethod((String) nameOut[0], int.class);
                                cache.put(1559710604, method);
                            }
                            decodedEntry = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decoding;
                        }
                        decodedKeys[k] = decodedEntry;
                    }
                    schedule = decodedKeys;
                }
                // keys is sized from the first pass and filled from the second pass below; both
                // passes run over the same keySchedule, so the lengths agree.
                int keyCount = schedule.length;
                int[] keys = new int[keyCount];
                int[] rawKeys = keySchedule;
                if (rawKeys != null) {
                    int rawCount = rawKeys.length;
                    int[] decodedKeys = new int[rawCount];
                    int k = 0;
                    while (k < rawCount) {
                        // The parity of decodeState + 55 picks one of two loader-argument variants
                        // for the same cached method id; both store the transformed entry at
                        // position k.
                        int next = decodeState + 55;
                        decodeSeed = next % 128;
                        if (next % 2 == 0) {
                            int entry = rawKeys[k];
                            int decodedEntry;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(1559710604);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                            1863 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            19 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    byte start = (byte) 0;
                                    byte span = start;
                                    Object[] nameOut = new Object[1];
                                    decodeLookupName(start, span, (byte) span, nameOut);
                                    method = target.getMethod((String) nameOut[0], int.class);
                                    cache.put(1559710604, method);
                                }
                                decodedEntry = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decoding;
                            }
                            decodedKeys[k] = decodedEntry;
                        } else {
                            int entry = rawKeys[k];
                            int decodedEntry;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(1559710604);
                                if (method == null) {
                                    // lastIndexOf on an empty string is -1, so kind is 0;
                                    // complexToFraction(0, 0, 0) is 0, so the offset is 1863.
                                    char kind = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class target = (Class) ReflectionCache.loadClass(kind,
                                            1863 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 19);
                                    byte start = (byte) 0;
                                    byte span = start;
                                    Object[] nameOut = new Object[1];
                                    decodeLookupName(start, span, (byte) span, nameOut);
                                    method = target.getMethod((String) nameOut[0], int.class);
                                    cache.put(1559710604, method);
                                }
                                decodedEntry = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decoding;
                            }
                            decodedKeys[k] = decodedEntry;
                            k++;
                        }
                    }
                    rawKeys = decodedKeys;
                }
                // Copies the transformed keys into the working array that the block loop reverses
                // in place.
                System.arraycopy(rawKeys, 0, keys, 0, keyCount);
                cipher.index = 0;
                // One iteration per block while cipher.index is below data.length; the reflective
                // call at the end of each iteration receives the cipher before the loop continues,
                // and the first index at or past data.length ends decoding.
                blocks: while (true) {
                    int position = cipher.index;
                    if (position < data.length) {
                        // word supplies the left half and data[position + 1] the right half;
                        // splitting into chars and recombining with (high << 16) + low restores
                        // each int exactly, for example 0x00010002 becomes 1 and 2, then 65536 +
                        // 2.
                        int word = data[position];
                        char high = block[0] = (char) (word >> 16);
                        char low = block[1] = (char) word;
                        char nextHigh = block[2] = (char) (data[position + 1] >> 16);
                        position++;
                        char nextLow = block[3] = (char) data[position];
                        cipher.left = (high << 16) + low;
                        cipher.right = (nextHigh << 16) + nextLow;
                        // Reversing the key array before the rounds and again after them applies
                        // the keys in reverse order for this block while leaving keys in their
                        // original order for the next block.
                        BlockCipher.reverse(keys);
                        // Sixteen rounds use keys[0] to keys[15]; the round function gets the
                        // mixed left half and the cipher object, and its result becomes the new
                        // right half while the old right half becomes the left.
                        for (int round = 0; round < 16; round++) {
                            decodeState = (decodeSeed + 23) % 128;
                            int mixedLeft = BlockCipher.mix(cipher.left ^= keys[round]);
                            int newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixedLeft;
                                args[0] = cipher;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-2017208632);
                                if (method == null) {
                                    // For a positive uptime, kind is 1 - 1 = 0;
                                    // getAbsoluteGravity(0, 0) is 0, so the offset is 956, and
                                    // PointF.length(0, 0) is 0, giving 17.
                                    long uptime = SystemClock.uptimeMillis();
                                    char kind = (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                                    int offset = Gravity.getAbsoluteGravity(0, 0) + 956;
                                    float distance = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(kind, offset,
                                            (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 17))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-2017208632, method);
                                }
                                newRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = newRight;
                        }
                        // Undoes the swap of the last round, then whitens with the last two keys:
                        // right ^= keys[16] and left ^= keys[17], which is why keys needs at least
                        // 18 entries.
                        int left = cipher.left;
                        int swapped = cipher.left = cipher.right;
                        cipher.right = left;
                        int right = left ^ keys[16];
                        cipher.right = right;
                        int newLeft = keys[17] ^ swapped;
                        cipher.left = newLeft;
                        // The halves are split back into four chars, high half first, and written
                        // at cipher.index * 2 through cipher.index * 2 + 3.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        BlockCipher.reverse(keys);
                        int target = cipher.index;
                        chars[target * 2] = block[0];
                        chars[target * 2 + 1] = block[1];
                        chars[target * 2 + 2] = block[2];
                        chars[target * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1249939603);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                // complexToFraction(0, 0, 0) is 0, so kind is 0, and both
                                // lastIndexOf calls search an empty string and return -1, giving
                                // 1168 and 19.
                                Class owner = (Class) ReflectionCache.loadClass((char) (fraction > 0.0F ? 1
                                        : fraction == 0.0F ? 0 : -1),
                                        1167 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        18 - TextUtils.lastIndexOf("", '0'));
                                byte start = (byte) 0;
                                // span is start + 1, while the count passed is span - 1 = 0, so
                                // decodeLookupName returns a one-char name read with offset 1.
                                byte span = (byte) (start + 1);
                                Object[] nameOut = new Object[1];
                                decodeLookupName(start, span, (byte) (span - 1), nameOut);
                                method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(1249939603, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue restarts the block loop; a failure in the helper breaks out
                            // and is rethrown after unwrapping.
                            continue;
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                    }
                    // new String(chars, 0, length) keeps the first length chars; a length above
                    // chars.length throws, and rethrow passes that on.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reached when the key transformation or a helper call failed; the cause of a wrapping
            // exception is rethrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Parses raw keyset data into flags. Only AUTHENTICATION_KEY and AUTHENTICATION_KEY_AKE types
     * are accepted; anything else throws IllegalStateException. The copied length is 2 or 3 bytes
     * from the flag bits and is widened when the pseudo-random bit is set; Arrays.copyOf pads with
     * zeros when keysetData is shorter.
     */
    public static AuthenticationKeysetFlags fromKeysetData(byte[] keysetData) {
        KeyType keyType = KeysetFlags.getKeyType(keysetData);
        if (keyType != KeyType.AUTHENTICATION_KEY) {
            branchState = (branchSeed + 9) % 128;
            if (keyType != KeyType.AUTHENTICATION_KEY_AKE) {
                throw new IllegalStateException("");
            }
        }
        int length;
        // Bit 4 of the first byte means a second flag byte follows. With it set and bit 1 of the
        // second byte clear, as Builder.build writes, the copy takes the flag byte, the second
        // byte and the zero byte after them (3); with bit 1 set, as AkeBuilder writes, only the
        // two flag bytes (2). Without bit 4 it takes the flag byte and the zero byte (2).
        if (BitOperation.isBitSet(keysetData[0], 4)) {
            if (!BitOperation.isBitSet(keysetData[1], 1)) {
                length = 3;
            } else {
                branchSeed = ((branchState = (branchSeed + 11) % 128) + 109) % 128;
                length = 2;
            }
        } else {
            length = 2;
        }
        if (BitOperation.isBitSet(keysetData[0], PSEUDO_RANDOM_MODE_BIT)) {
            int next = branchSeed + 35;
            branchState = next % 128;
            if (next % 2 != 0) {
                length += 53;
            } else {
                // Adds the two seed bytes that Builder.build writes last. Example: a first byte
                // with bits 3 and 4 set and a second byte with bit 1 clear gives 3 + 2 = 5 bytes:
                // flag, second, zero and two seed bytes.
                length += 2;
            }
        }
        // Only keysetData[0], and keysetData[1] when bit 4 is set, are read before copying, so
        // keysetData must hold at least that many bytes.
        AuthenticationKeysetFlags flags = new AuthenticationKeysetFlags(Arrays.copyOf(keysetData, length));
        int check = branchState + 87;
        branchSeed = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return flags;
    }

    /**
     * Produces a name of 1 - 3 * count chars (count 0 gives one, count -1 gives four). It walks
     * table from cursor 3 - 2 * offset, adding each next delta to a running value that starts at
     * 101 - base, and stores the low byte of that value as each char; new String(bytes, 0) gives
     * every char a zero high byte, so all chars fall in 0..255.
     */
    private static void decodeName(byte base, byte offset, short count, Object[] out) {
        int span = count * 3;
        byte[] table = nameBytes;
        int cursor = 3 - offset * 2;
        int current = 101 - base;
        byte[] bytes = new byte[1 - span];
        int last = 0 - span;
        int index;
        // With nameBytes null the running value starts at last + cursor instead; the static
        // initializer assigns the table before any caller can reach this method.
        if (table == null) {
            current = last + cursor;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            int nextIndex = index + 1;
            // The test comes after the store, so the byte at index last is written before
            // returning; the table is read only for positions before it.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            cursor++;
            current += table[cursor];
            index = nextIndex;
        }
    }

    /**
     * Same scheme as decodeName with other constants: the result has 1 - 4 * count chars (count -1
     * gives five), the cursor starts at 2 * base + 4, the running value at 2 * offset + 67, and
     * each step subtracts the next table byte instead of adding it.
     */
    private static void decodeLookupName(short base, int offset, byte count, Object[] out) {
        int span = count * 4;
        int cursor = base * 2 + 4;
        byte[] table = lookupBytes;
        int current = offset * 2 + 67;
        byte[] bytes = new byte[1 - span];
        int last = 0 - span;
        int index;
        // A null lookupBytes shifts the cursor by one and negates the starting value; the static
        // initializer fills the table before any decoding.
        if (table == null) {
            cursor++;
            current = -current + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            int nextIndex = index + 1;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = table[cursor];
            cursor++;
            current = -step + current;
            index = nextIndex;
        }
    }

    /**
     * Public and repeatable: each call replaces nameBytes and resets nameSeed to 183, which
     * changes what later decodeName calls and checkEnvironment's lookups see.
     */
    public static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 183;
    }

    /**
     * Replaces lookupBytes and resets lookupSeed; the static initializer calls it before
     * initNameTable.
     */
    public static void initLookupTable() {
        lookupBytes = new byte[]{};
        lookupSeed = 162;
    }

    /**
     * Tests bit 7 of the first flag byte; both builders set it unless withOptionalSecureMessaging
     * was called.
     */
    public final boolean isSecureMessagingRequired() {
        branchState = (branchSeed + 65) % 128;
        boolean required = BitOperation.isBitSet(flags[0], SECURE_MESSAGING_BIT);
        int next = branchState + 113;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return required;
    }

    /**
     * Reads one bit chosen by the parity of branchState + 99: an odd sum tests OPTIONAL_BIT of the
     * first byte, the bit Builder.build writes from withOptional, and an even sum tests bit 4 of
     * the second byte.
     */
    public final boolean isOptional(){
        int next = branchState + 99;
        branchSeed = next % 128;
        byte flagByte;
        int bit;
        if (next % 2 == 0) {
            flagByte = flags[1];
            bit = 4;
        } else {
            flagByte = flags[0];
            bit = OPTIONAL_BIT;
        }
        boolean optional = BitOperation.isBitSet(flagByte, bit);
        int check = branchState + 115;
        branchSeed = check % 128;
        if (check % 2 == 0) {
            int trap = 48 / 0;
        }
        return optional;
    }

    /**
     * Tests bit 6 of the second flag byte through the inherited isSetInSecondByte.
     */
    public final boolean isBiometricsRequired(){
        branchState = (branchSeed + 75) % 128;
        boolean required = isSetInSecondByte(REQUIRE_BIOMETRICS);
        branchState = (branchSeed + 57) % 128;
        return required;
    }

    /**
     * Tests bit 3 of the first byte; pseudoRandomSeed calls this before reading the trailing seed
     * bytes.
     */
    public final boolean isPseudoRandomMode() {
        branchState = (branchSeed + 19) % 128;
        boolean pseudoRandom = BitOperation.isBitSet(flags[0], PSEUDO_RANDOM_MODE_BIT);
        branchState = (branchSeed + 69) % 128;
        return pseudoRandom;
    }

    /**
     * The parity of branchSeed + 113 chooses the tested second-byte bit: an odd sum tests bit 4,
     * an even sum REQUIRE_DYNAMIC_KEK (bit 3), the bit the builders set for a dynamic mode.
     */
    public final boolean isDynamicKekRequired() {
        int next = branchSeed + 113;
        branchState = next % 128;
        boolean required = isSetInSecondByte(next % 2 != 0 ? 4 : REQUIRE_DYNAMIC_KEK);
        int check = branchSeed + 17;
        branchState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return required;
    }

    /**
     * Tests bit 2 of the second flag byte after moving branchSeed on from branchState.
     */
    public final boolean isStaticKekRequired() {
        branchSeed = (branchState + 123) % 128;
        boolean required = isSetInSecondByte(REQUIRE_STATIC_KEK);
        int next = branchSeed + 97;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return required;
    }

    /**
     * Tests bit 0 of the second flag byte, set by withLastAuthenticationInfoDisabled in either
     * builder.
     */
    public final boolean isLastAuthenticationInfoDisabled() {
        branchState = (branchSeed + 41) % 128;
        boolean disabled = isSetInSecondByte(DISABLE_LAST_AUTH_BIT);
        int next = branchState + 5;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return disabled;
    }

    /**
     * For non-AKE keys the byte after the flag bytes is cleared before copying.
     */
    @Override
    public final byte[] encode() {
        // Starts from the inherited encoding; only non-AKE keys are altered before the copy is
        // returned.
        byte[] keysetFlags = super.encode();
        if(!isAkeKey()){
            branchSeed = (branchState + 53) % 128;
            int secondByteInKeysetFlag;
            // The cleared position depends on whether a second flag byte exists: bit 4 clear gives
            // index 1, bit 4 set gives index 2, exactly where Builder.build wrote its 0x00 byte.
            if (BitOperation.isBitSet(flags[0], 4)) {
                branchState = (branchSeed + 25) % 128;
                secondByteInKeysetFlag = 1;
            } else {
                secondByteInKeysetFlag = 0;
            }
            keysetFlags[1 + secondByteInKeysetFlag] = (byte) 0x00;
        }
        // Returns ArrayUtils.copy of the edited array rather than the array itself.
        return ArrayUtils.copy(keysetFlags);
    }

    /**
     * Returns the inherited encoding without clearing the byte after the flags, unlike encode, so
     * AKE and non-AKE keys come out as stored.
     */
    public final byte[] encodeRaw(){
        int next = branchState + 79;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            super.encode();
            throw null;
        }
        return super.encode();
    }

    /**
     * True only for KeyType.AUTHENTICATION_KEY_AKE; AUTHENTICATION_KEY and every other type give
     * false.
     */
    public final boolean isAkeKey(){
        if (getKeyType() == KeyType.AUTHENTICATION_KEY_AKE) {
            branchSeed = (branchState + 85) % 128;
            return true;
        }
        int next = branchState + 59;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 81 / 0;
        }
        return false;
    }

    /**
     * The static bit is tested first, so flags with both the static and the dynamic bit report
     * STATIC; DYNAMIC comes only when the static bit is clear, and NONE when neither test returns
     * true.
     */
    public final KekMode kekMode(){
        if(isStaticKekRequired()){
            int next = branchState + 25;
            branchSeed = next % 128;
            if (next % 2 == 0) {
                KekMode mode = KekMode.STATIC;
                int trap = 10 / 0;
                return mode;
            }
            return KekMode.STATIC;
        } else if(isDynamicKekRequired()){
            branchSeed = (branchState + 93) % 128;
            return KekMode.DYNAMIC;
        }
        KekMode mode = KekMode.NONE;
        branchSeed = (branchState + 69) % 128;
        return mode;
    }

    /**
     * Returns the last two bytes of flags as a short through ByteUtils.byteArrayToShort and throws
     * IllegalStateException when bit 3 of the first byte is clear, so isPseudoRandomMode should be
     * tested first.
     */
    public final short pseudoRandomSeed(){
        int next = branchSeed + 67;
        branchState = next % 128;
        if (next % 2 != 0) {
            isPseudoRandomMode();
            throw null;
        }
        if(isPseudoRandomMode()){
            byte[] flags = this.flags;
            // Taking the last two bytes works because Builder.build appends the seed after the
            // zero byte, as the final bytes of the array; copyOfRange needs flags to hold at least
            // two bytes.
            short seed = ByteUtils.byteArrayToShort(Arrays.copyOfRange(flags, flags.length - 2, flags.length));
            int check = branchSeed + 81;
            branchState = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            return seed;
        } else {
            throw new IllegalStateException("");
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so nothing is checked and the
        // original throwable propagates; the RuntimeException return type exists only so callers
        // can write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * Builds two-byte flags for AUTHENTICATION_KEY_AKE keys: no trailing zero byte and no seed,
     * matching the 2-byte case of fromKeysetData when bit 1 of the second byte is set.
     */
    public static class AkeBuilder extends KeysetFlags.Builder<AkeBuilder> {
        /**
         * Defaults to required; only withOptionalSecureMessaging clears it.
         */
        private boolean secureMessagingRequired = true;
        /**
         * Boxed so that unset (null) and true can be told apart; setAndTrue treats null as false
         * when building.
         */
        private Boolean disableLastAuthenticationInfo;
        /**
         * False unless withDynamicKek(true) is called; it maps to REQUIRE_DYNAMIC_KEK in the
         * second byte.
         */
        private boolean dynamicKek = false;

        public AkeBuilder withOptionalSecureMessaging() {
            this.secureMessagingRequired = false;
            return this;
        }

        public AkeBuilder withLastAuthenticationInfoDisabled() {
            this.disableLastAuthenticationInfo = true;
            return this;
        }

        public AkeBuilder withDynamicKek(boolean dynamicKek) {
            this.dynamicKek = dynamicKek;
            return this;
        }

        /**
         * Null-tolerant unboxing: null and false give false, only true gives true.
         */
        private boolean setAndTrue(Boolean setting) {
            return setting != null && setting;
        }

        /**
         * Writes exactly two bytes: the common AKE flags with bit 7 from secureMessagingRequired
         * and bit 4 forced on, then a second byte with bit 0 from disableLastAuthenticationInfo,
         * bit 1 always on and bit 3 from dynamicKek. Example: defaults give a second byte of 0x02;
         * adding withDynamicKek(true) gives 0x0A.
         */
        public AuthenticationKeysetFlags build(){
            FluentOutputStream output = new FluentOutputStream();
            int keysetFlags = commonFlags(KeyType.AUTHENTICATION_KEY_AKE);
            keysetFlags = BitOperation.setBit(keysetFlags, SECURE_MESSAGING_BIT, secureMessagingRequired);
            // Bit 4 on marks the second flag byte as present, which fromKeysetData and encode both
            // depend on.
            keysetFlags = BitOperation.setBit(keysetFlags, 4, true);
            output.write(BitOperation.asByte(keysetFlags));
            int otherSetting = BitOperation.setBit(0x00, DISABLE_LAST_AUTH_BIT, setAndTrue(disableLastAuthenticationInfo));
            otherSetting = BitOperation.setBit(otherSetting, 1, true); // bit 1 of the second byte is always set for AKE keys
            otherSetting = BitOperation.setBit(otherSetting, REQUIRE_DYNAMIC_KEK, dynamicKek);
            output.write(BitOperation.asByte(otherSetting));
            return new AuthenticationKeysetFlags(output.toByteArray());
        }
    }
    /**
     * Builds flags for AUTHENTICATION_KEY keys: a first flag byte, a second byte only when one of
     * its bits is set, a zero byte, and optionally two seed bytes. Its static part also holds
     * checkDeviceCapability with its own text and name decoders and the flagState/flagSeed
     * counters.
     */
    public static class Builder extends KeysetFlags.Builder<Builder> {
        /**
         * Delta table walked by decodeMemberName; checkDeviceCapability uses its length as the
         * start byte of most of its name lookups.
         */
        private static byte[] memberBytes = null;
        /**
         * Set to 92 by initMemberTable.
         */
        private static int memberSeed = 0;
        /**
         * Delta table for decodeKeyName, filled by initKeyTable.
         */
        private static byte[] keyBytes = null;
        /**
         * Set to 199 by initKeyTable.
         */
        private static int keySeed = 0;
        /**
         * Counter pair advanced by decodeText, kept in 0..127; the parity of textSeed + 101 picks
         * between two loader-argument variants while the alphabet is transformed.
         */
        private static int textState;
        private static int textSeed;
        /**
         * Counter pair shared by checkDeviceCapability and the builder instance methods; updated
         * modulo 128 and branched on by parity in several of them.
         */
        private static int flagState;
        private static int flagSeed;
        /**
         * Translation table for decodeText: each entry is first transformed through the method
         * cached under 729814081, then indexed by an input code plus or minus shift.
         */
        private static char[] alphabet;
        /**
         * Passed through the method cached under 1603121196 to obtain the offset subtracted from
         * every translated char in decodeText.
         */
        private static int alphabetShift;
        /**
         * When false, decodeText reads its codes array instead of its text; consulted only when
         * byteInput is false.
         */
        private static boolean charInput;
        /**
         * When true, decodeText translates the bytes of its encoded argument and never reaches the
         * codes or text modes.
         */
        private static boolean byteInput;
        /**
         * Second-byte settings: any of these set, or a kekMode other than NONE, makes
         * requiresSecondByte true.
         */
        private boolean disableLastAuthenticationInfo = false;
        private boolean optional = false;
        private boolean secureMessagingRequired = true;
        private boolean requireBiometrics = false;
        /**
         * NONE by default; withKekMode passes each new value through DataValidator.notNull before
         * storing it.
         */
        private KekMode kekMode = KekMode.NONE;
        /**
         * Null means pseudo-random mode is off; a value both sets bit 3 of the first byte and is
         * appended as two bytes.
         */
        private Short pseudoRandomCardData;

        static {
            // initKeyTable and initMemberTable run before any decoder can use their tables;
            // byteInput and charInput both start true, so decodeText starts in byte mode.
            initKeyTable();
            textState = 0;
            textSeed = 1;
            initMemberTable();
            flagState = 0;
            flagSeed = 1;
            alphabet = new char[]{};
            alphabetShift = -834330061;
            charInput = true;
            byteInput = true;
        }

        /**
         * Returns four slots: the given value, the value after the checks, always null here, and a computed code.
         */
        public static Object[] checkDeviceCapability(Context ctx, int value, int key) {
            // Same structure as checkEnvironment: reflective failures go to failure and break
            // outer, the end of the block unwraps and rethrows, and the whole body rethrows
            // unchecked through rethrowUnchecked.
            try {
                int state = flagState;
                int next = (state & 0x7d) + (state | 0x7d);
                flagSeed = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                int one = 1;
                Throwable failure;
                outer: {
                    // A null context skips every check: slot 1 keeps value and the code helper
                    // gets 0 as its middle argument.
                    if (ctx == null) {
                        Object[] result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = value;
                        second[0] = value;
                        result[2] = null;
                        // Third helper argument derived from ~value and fixed masks and weights.
                        int notValue = ~value;
                        int weighted = ~(notValue | 0x38f18f5b) * 886 + ((~(notValue | 0xcc3b44ab) | 0x38f18f5b) * -1772
                                + ((~(0x33c4bb54 | value) | 0x831040b | ~(0xfcfbcffb | notValue)) * 886 + 1478063640));
                        Object[] args;
                        Object method;
                        cached: {
                            Map cache;
                            Class target;
                            String name;
                            Class<Integer> intType;
                            Class[] types;
                            try {
                                args = new Object[3];
                                args[2] = weighted;
                                args[1] = 0;
                                args[0] = key;
                                cache = ReflectionCache.cache;
                                method = cache.get(-92680163);
                                // A cached handle breaks out of the cached block straight to the
                                // call; only a miss builds the loader arguments and decodes the
                                // name.
                                if (method != null) {
                                    break cached;
                                }
                                // getKeyRepeatTimeout() >> 16 feeds kind, the sign of
                                // complexToFloat(0) (0) is added to 1843, and
                                // TextUtils.indexOf("", "") is added to 20.
                                char kind = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float scale = TypedValue.complexToFloat(0);
                                target = (Class) ReflectionCache.loadClass(kind,
                                        (scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1) + 1843,
                                        TextUtils.indexOf("", "") + 20);
                                // memberBytes.length as a byte is the start, and start - 4 serves
                                // as both offset and count for decodeMemberName.
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                name = (String) nameOut[0];
                                types = new Class[3];
                                intType = int.class;
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            try {
                                // getMethod with three int.class parameters matches the (int, int,
                                // int) helper; the handle is cached so the decoding above runs
                                // only on a miss.
                                method = target.getMethod(name, types);
                                cache.put(-92680163, method);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                        }
                        int code;
                        try {
                            // Static call; the Integer result is unboxed and stored in slot 3.
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        ((int[]) result[3])[0] = code;
                        int stateNow = flagState;
                        flagSeed = ((stateNow & 0x6d) + (stateNow | 0x6d)) % 128;
                        return result;
                    }
                    int notValueAgain;
                    Object reflected;
                    int inverted;
                    // Reads an object from the context: a class name and a no-argument method name
                    // are decoded by decodeText, the method is looked up on that class and invoked
                    // on ctx. Failures here are rethrown at once, cause first, rather than
                    // recorded, so they leave the method directly.
                    try {
                        // The thread priority feeds the shift argument for decoding the class
                        // name, mixed with value through bitwise identities.
                        int threadPriority = android.os.Process.getThreadPriority(0);
                        int alpha = threadPriority * -344;
                        int beta = (~0x1adf & alpha) + (alpha | 0xffffe520);
                        int notPriority = ~threadPriority;
                        int gamma = -(-((~(0xffffffeb ^ value | ~0x14 & value)
                                | ~(0xffffffeb ^ notPriority | ~0x14 & notPriority)) * 345));
                        int delta = ((beta | gamma) << 1) - (gamma ^ beta);
                        inverted = ~value;
                        int epsilon = ~(0xffffffeb ^ inverted | ~0x14 & inverted);
                        int zeta = ~(notPriority ^ 0x14 | notPriority & 0x14);
                        int eta = -(-((epsilon ^ zeta | zeta & epsilon) * 345));
                        int theta = ((delta | eta) << 1) - (eta ^ delta);
                        int iota = ~(0xffffffeb ^ notPriority | notPriority & ~0x14 | value) * 345;
                        int kappa = -(((theta | iota) << 1) - (iota ^ theta) >> 6);
                        int lambda = kappa * -344;
                        int mu = ~kappa;
                        int nu = ~kappa;
                        int xi = (lambda ^ 0xffff5558) + ((lambda & ~0xaaa7) << 1)
                                - ~-(-((~(nu | value) | ~(mu & ~0x7f | mu ^ 0xffffff80)) * 345)) - 1;
                        notValueAgain = ~value;
                        int omicron = ~(nu | notValueAgain);
                        int pi = ~(0xffffff80 ^ kappa | kappa & ~0x7f);
                        int rho = -(-((omicron ^ pi | pi & omicron) * 345));
                        int sigma = ((xi | rho) << 1) - (rho ^ xi);
                        int tau = nu ^ 0xffffff80 | nu & ~0x7f;
                        int upsilon = ~(tau & value | tau ^ value) * 345;
                        Object[] classOut = new Object[1];
                        decodeText(((sigma | upsilon) << 1) - (upsilon ^ sigma), null, null,
                                "",
                                classOut);
                        Class<?> ownerClass = Class.forName((String) classOut[0]);
                        // Color.alpha(0) is 0, so the method name is decoded with shift 127.
                        int alphaIndex = Color.alpha(0) + 127;
                        Object[] methodOut = new Object[1];
                        decodeText(alphaIndex, null, null,
                                "",
                                methodOut);
                        reflected = ownerClass.getMethod((String) methodOut[0], null).invoke(ctx, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    // getAbsoluteGravity(0, 0) is 0, so the holder class shift is (0 ^ 0x7f) + ((0
                    // & 0x7f) << 1) = 127.
                    int gravity = -Gravity.getAbsoluteGravity(0, 0);
                    Object[] holderOut = new Object[1];
                    decodeText((gravity ^ 0x7f) + ((gravity & 0x7f) << 1), null, null,
                            "",
                            holderOut);
                    Class<?> holderClass = Class.forName((String) holderOut[0]);
                    // getJumpTapTimeout() >> 16 feeds jump, which is mixed with value into the
                    // shift for the field name.
                    int jump = ViewConfiguration.getJumpTapTimeout() >> 16;
                    int alpha = ~(0xffffff80 ^ inverted | ~0x7f & inverted);
                    int beta = ~(0xffffff80 ^ jump | ~0x7f & jump);
                    int gamma = alpha ^ beta | alpha & beta;
                    int delta = ~(inverted ^ jump | inverted & jump);
                    int epsilon = (gamma ^ delta | delta & gamma) * 464 + (jump * 465 - 58801);
                    int notJump = ~jump;
                    int zeta = notJump & value | value ^ notJump;
                    int eta = -(-((zeta & ~0x7f | zeta ^ 0xffffff80) * -464));
                    int theta = (epsilon & eta) + (epsilon | eta);
                    int iota = ~(jump ^ value | jump & value);
                    int kappa = -(-((beta & iota | beta ^ iota) * 464));
                    Object[] fieldOut = new Object[1];
                    decodeText((theta & kappa) + (kappa | theta), null, null, "", fieldOut);
                    Object[] result;
                    // Reads an int field, named by decodeText, from the object obtained from ctx
                    // and tests bit 1 (mask 2); a set bit flips bit 0 of value.
                    if ((holderClass.getField((String) fieldOut[0]).getInt(reflected) & 2) != 0) {
                        int seedNow = flagSeed;
                        flagState = ((seedNow ^ 0x4f) + ((seedNow & 0x4f) << 1)) % 128;
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = value;
                        // value XOR 1, as in checkEnvironment: for value 6 the result is 7.
                        second[0] = ~(value & 1) & (value | 1);
                        result[2] = null;
                        // IntMixer.multiplyAdd combines value-derived masks into the third
                        // argument; the middle argument is 16 because slot 1 changed.
                        int combined = IntMixer.multiplyAdd(~(0xfff53f9b | inverted) | 0x2c01380, 576,
                                (~(0xfec43f8a | value) | 0x1310011) * 576 + 1615840902, -1371527616);
                        Object[] args;
                        Object method;
                        cached: {
                            Map cache;
                            Class target;
                            String name;
                            Class<Integer> intType;
                            Class[] types;
                            try {
                                args = new Object[3];
                                args[2] = combined;
                                args[1] = 16;
                                args[0] = key;
                                cache = ReflectionCache.cache;
                                method = cache.get(-92680163);
                                if (method != null) {
                                    break cached;
                                }
                                // (getThreadPriority(0) + 20) >> 6 feeds kind; thread priorities
                                // lie in -20..19, so the sum is 0..39 and the shift gives 0.
                                target = (Class) ReflectionCache.loadClass(
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        1843 - (android.os.Process.myTid() >> 22), Color.red(0) + 20);
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                name = (String) nameOut[0];
                                types = new Class[3];
                                intType = int.class;
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            try {
                                method = target.getMethod(name, types);
                                cache.put(-92680163, method);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                        }
                        int code;
                        try {
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        ((int[]) result[3])[0] = code;
                    } else {
                        // Bit clear: slot 1 stays value and the middle argument is 0.
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = value;
                        second[0] = value;
                        result[2] = null;
                        int weighted = (~(0x17d99602 | inverted) | ~(0xed533e04 | inverted) | ~(0xfaaee9ff | value)) * 568
                                + ((~(0xe82669fd | value) | ~(0x12acc1fb | value) | ~(0xffdbbe06 | inverted)) * -568
                                + ((~(0xe82669fd | inverted) | 0x5511600 | ~(0x12acc1fb | inverted)) * -1136 - 2136784554));
                        Object[] args;
                        Object method;
                        cached: {
                            Map cache;
                            Class target;
                            String name;
                            Class<Integer> intType;
                            Class[] types;
                            try {
                                args = new Object[3];
                                args[2] = weighted;
                                args[1] = 0;
                                args[0] = key;
                                cache = ReflectionCache.cache;
                                method = cache.get(-92680163);
                                if (method != null) {
                                    break cached;
                                }
                                // TextUtils.indexOf on an empty string finds nothing and returns
                                // -1, so kind is 0, and getMirror('0') - 28 is 20.
                                target = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1843,
                                        AndroidCharacter.getMirror('0') - 28);
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                name = (String) nameOut[0];
                                types = new Class[3];
                                intType = int.class;
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            try {
                                method = target.getMethod(name, types);
                                cache.put(-92680163, method);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                        }
                        int code;
                        try {
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        ((int[]) result[3])[0] = code;
                        flagSeed = (flagState + 7) % 128;
                    }
                    // A flipped value returns here; later checks run only on an unchanged value.
                    if (((int[]) result[1])[0] != value) {
                        int check = flagSeed + 57;
                        flagState = check % 128;
                        if ((check % 2 == 0 ? 0 : one) != 0) {
                            throw null;
                        }
                        return result;
                    }
                    // Fetches a Set from the no-argument static method cached under -1309175216;
                    // the presence checks below search it.
                    Map cache;
                    Set entries;
                    try {
                        cache = ReflectionCache.cache;
                        Object method = cache.get(-1309175216);
                        if (method == null) {
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class target = (Class) ReflectionCache.loadClass((char) (1
                                    - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                    1530 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    17 - TextUtils.lastIndexOf("", '0', 0));
                            byte start = (byte) memberBytes.length;
                            byte span = (byte) (start - 4);
                            Object[] nameOut = new Object[1];
                            decodeMemberName(start, span, (byte) span, nameOut);
                            method = target.getMethod((String) nameOut[0], null);
                            cache.put(-1309175216, method);
                        }
                        entries = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break outer;
                    }
                    // Loads a class and decodes a field name with start 2 and count 0 (a one-char
                    // name), then asks containsFieldValue whether that field's value occurs in
                    // entries.
                    Class entryClass = (Class) ReflectionCache.loadClass((char) (-1 - android.os.Process.getGidForName("")),
                            TextUtils.indexOf("", '0') + 1531, 17 - TextUtils.indexOf("", '0'));
                    byte entryStart = (byte) 2;
                    byte entrySpan = (byte) (entryStart - 2);
                    Object[] entryOut = new Object[1];
                    decodeMemberName(entryStart, entrySpan, (byte) entrySpan, entryOut);
                    presenceChecked: {
                        // If the first value is absent, a second class and field, chosen by
                        // counter parity, are tried, and absence there too skips the API-level
                        // test.
                        if (!FirebaseVersionExtractor.containsFieldValue(entryClass, (String) entryOut[0], null, entries)) {
                            int seedNow = flagSeed;
                            int check = (seedNow & 0x49) + (seedNow | 0x49);
                            flagState = check % 128;
                            if (check % 2 != 0) {
                                char kind = (char) (MotionEvent.axisFromString("") + 1);
                                float scale = TypedValue.complexToFloat(0);
                                Class target = (Class) ReflectionCache.loadClass(kind,
                                        (scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1) + 1530,
                                        18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                boolean present = FirebaseVersionExtractor.containsFieldValue(target, (String) nameOut[0], null, entries);
                                int trap = 19 / 0;
                                if (!present) {
                                    break presenceChecked;
                                }
                            } else {
                                Class target = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                        1530 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        18 - TextUtils.indexOf("", "", 0));
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                if (!FirebaseVersionExtractor.containsFieldValue(target, (String) nameOut[0], null, entries)) {
                                    break presenceChecked;
                                }
                            }
                        }
                        // On API level 30 exactly, this returns with slot 1 equal to value and
                        // middle argument 0; other levels go on to the string and number
                        // comparisons.
                        if (Build.VERSION.SDK_INT == 30) {
                            Object[] flagged = new Object[4];
                            int[] first = (int[]) (flagged[0] = new int[1]);
                            int[] second = (int[]) (flagged[1] = new int[1]);
                            flagged[3] = new int[1];
                            first[0] = value;
                            second[0] = value;
                            flagged[2] = null;
                            int masked = ~(0xeecd676b | inverted);
                            int weighted = (masked | 0x64d640b) * 970 + ((0xe8800360 | masked) * -970 + 419204120);
                            Object[] args;
                            Object method;
                            cached: {
                                Class target;
                                String name;
                                Class<Integer> intType;
                                Class[] types;
                                try {
                                    args = new Object[3];
                                    args[2] = weighted;
                                    args[1] = 0;
                                    args[0] = key;
                                    method = cache.get(-92680163);
                                    if (method != null) {
                                        break cached;
                                    }
                                    // getDoubleTapTimeout() >> 16 feeds both kind and the offset
                                    // subtracted from 1843; the sign of getZoomControlsTimeout()
                                    // is added to 19.
                                    char kind = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int offset = 1843 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    target = (Class) ReflectionCache.loadClass(kind, offset,
                                            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 19);
                                    byte start = (byte) memberBytes.length;
                                    byte span = (byte) (start - 4);
                                    Object[] nameOut = new Object[1];
                                    decodeMemberName(start, span, (byte) span, nameOut);
                                    name = (String) nameOut[0];
                                    types = new Class[3];
                                    intType = int.class;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break outer;
                                }
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                try {
                                    method = target.getMethod(name, types);
                                    cache.put(-92680163, method);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break outer;
                                }
                            }
                            int code;
                            try {
                                code = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                            ((int[]) flagged[3])[0] = code;
                            return flagged;
                        }
                    }
                    // matched decides the final flip. On API level 33 or below, a decoded query
                    // string goes to the String-taking method cached under 750495215 and its
                    // answer is compared with decoded text; above 33, a long from the method
                    // cached under 2028288649 is mixed with value and tested. Exceptions give
                    // matched = false.
                    boolean matched;
                    decided: {
                        undecided: {
                            Exception error;
                            newerPlatform: {
                                String query;
                                try {
                                    // Above API 33 the string comparison is skipped in favour of
                                    // the numeric test.
                                    if (Build.VERSION.SDK_INT > 33) {
                                        break newerPlatform;
                                    }
                                    int lastIndex = TextUtils.lastIndexOf("", '0', 0, 0);
                                    int lambda = lastIndex * -813;
                                    int mu = ~(~0x80 & lastIndex | 0xffffff7f ^ lastIndex);
                                    int nu = ~(lastIndex ^ value | lastIndex & value);
                                    int xi = (mu & nu | mu ^ nu) * -814 + ((lambda ^ 0xcc00) + ((lambda & 0xcc00) << 1));
                                    int omicron = ~(~0x80 & notValueAgain | 0xffffff7f ^ notValueAgain);
                                    int pi = ~lastIndex;
                                    int rho = pi ^ 0x80 | pi & 0x80;
                                    int sigma = ~rho;
                                    int tau = omicron & sigma | omicron ^ sigma;
                                    int upsilon = (nu & tau | tau ^ nu) * 407;
                                    int phi = (xi ^ upsilon) + ((xi & upsilon) << 1);
                                    int chi = ~rho | ~(pi ^ value | pi & value);
                                    int psi = ~(value ^ 0x80 | value & 0x80);
                                    int omega = (chi & psi | chi ^ psi) * 407;
                                    Object[] queryOut = new Object[1];
                                    decodeText((phi & omega) + (omega | phi), null, null,
                                            "",
                                            queryOut);
                                    query = (String) queryOut[0];
                                } catch (Exception caught) {
                                    error = caught;
                                    break undecided;
                                }
                                Object answer;
                                try {
                                    Object[] args = {query};
                                    Object method = cache.get(750495215);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.loadClass((char) (15698 - TextUtils.indexOf("", "", 0)),
                                                1641 - TextUtils.indexOf("", '0', 0, 0),
                                                18 - TextUtils.indexOf("", "", 0));
                                        // start 3 and count 0 make decodeMemberName return a
                                        // one-char method name.
                                        byte start = (byte) 3;
                                        byte span = (byte) (start - 3);
                                        Object[] nameOut = new Object[1];
                                        decodeMemberName(start, span, (byte) span, nameOut);
                                        method = target.getMethod((String) nameOut[0], String.class);
                                        cache.put(750495215, method);
                                    }
                                    answer = ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    // The cause of a wrapped exception is rethrown and caught
                                    // again as an Exception, so Exceptions end as matched = false
                                    // while other throwables escape the method.
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Exception rethrown) {
                                        error = rethrown;
                                        break undecided;
                                    }
                                }
                                try {
                                    // expectedIndex is 127 plus getMinimumFlingVelocity() >> 16;
                                    // answer.equals compares the returned object with the decoded
                                    // text.
                                    int expectedIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                                    Object[] expectedOut = new Object[1];
                                    decodeText(expectedIndex, null, null, "", expectedOut);
                                    matched = answer.equals((String) expectedOut[0]);
                                } catch (Exception caught) {
                                    error = caught;
                                    break undecided;
                                }
                                int seedNow = flagSeed;
                                flagState = (((seedNow | 0x29) << 1) - (seedNow ^ 0x29)) % 128;
                                break decided;
                            }
                            // The parity of flagSeed + 43 selects one of two numeric variants;
                            // both send a decoded query to the method cached under 2028288649 and
                            // test a 64-bit mix of its long result with value.
                            int check = flagSeed + 43;
                            flagState = check % 128;
                            fallback: {
                                int stateNow;
                                Exception lookupError;
                                if (check % 2 != 0) {
                                    String query;
                                    try {
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        // currentThreadTimeMillis is never below 0, so sign is 1
                                        // and the shift is (1 ^ 0x35b1) + ((1 & 0x35b1) << 1) =
                                        // 0x35b0 + 2 = 0x35b2.
                                        int sign = threadTime < -1L ? -1
                                                : threadTime == -1L ? 0 : 1;
                                        Object[] queryOut = new Object[1];
                                        decodeText((sign ^ 0x35b1) + ((sign & 0x35b1) << 1), null, null,
                                                "",
                                                queryOut);
                                        query = (String) queryOut[0];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break undecided;
                                    }
                                    long number;
                                    try {
                                        Object[] args = {query};
                                        Object method = cache.get(2028288649);
                                        if (method == null) {
                                            char kind = (char) (64511 - Gravity.getAbsoluteGravity(0, 0));
                                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            Class target = (Class) ReflectionCache.loadClass(kind,
                                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)
                                                    + 1454, (android.os.Process.myPid() >> 22) + 19);
                                            byte start = (byte) 0;
                                            byte span = start;
                                            Object[] nameOut = new Object[1];
                                            decodeMemberName(start, span, (byte) span, nameOut);
                                            method = target.getMethod((String) nameOut[0], String.class);
                                            cache.put(2028288649, method);
                                        }
                                        number = (Long) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (Exception rethrown) {
                                            lookupError = rethrown;
                                            break fallback;
                                        }
                                    }
                                    long constant = 557543825;
                                    long factor = 521;
                                    long allOnes = -1;
                                    long notConstant = constant ^ allOnes;
                                    long wide = value;
                                    long masked = (number ^ allOnes | constant) ^ allOnes;
                                    long mixed = factor * ((notConstant | wide ^ allOnes | number) ^ allOnes | masked) + (-1042 * masked
                                            + (((notConstant | number | wide) ^ allOnes) * factor + (522 * number + -520 * constant)))
                                            + 98767580;
                                    int high = (int) (mixed << 49) & (~(0x9c5e479b | value) | 0xf2089d46) * 376 + ((~(inverted
                                            | 0x63a1b864) | 0xc564299) * -376 + ((0x6e56dadd | value) * 376 - 2088991750));
                                    int low = (int) mixed & (0x8595a821 | value) * 397 + ((~(0x698fd6e5 | inverted) | 0x84102800
                                            | ~(inverted | 0x13e5813b)) * -397 + 1313732392);
                                    // (high & low | high ^ low) is high | low; a zero result sets
                                    // matched, anything else leaves matched false.
                                    if ((high & low | high ^ low) == 0) {
                                        stateNow = flagState;
                                        flagSeed = ((stateNow & 0x5f) + (stateNow | 0x5f)) % 128;
                                        matched = true;
                                        break decided;
                                    }
                                } else {
                                    String query;
                                    try {
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        int sign = -(threadTime < -1L ? -1
                                                : threadTime == -1L ? 0 : 1);
                                        Object[] queryOut = new Object[1];
                                        decodeText((sign & 0x80) + (sign | 0x80), null, null,
                                                "",
                                                queryOut);
                                        query = (String) queryOut[0];
                                    } catch (Exception caught) {
                                        lookupError = caught;
                                        break fallback;
                                    }
                                    long number;
                                    try {
                                        Object[] args = {query};
                                        Object method = cache.get(2028288649);
                                        if (method == null) {
                                            long uptime = SystemClock.uptimeMillis();
                                            Class target = (Class) ReflectionCache.loadClass((char) ((uptime < 0L ? -1
                                                    : uptime == 0L ? 0 : 1) + 64510),
                                                    1454 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                    19 - ExpandableListView.getPackedPositionType(0L));
                                            byte start = (byte) 0;
                                            byte span = start;
                                            Object[] nameOut = new Object[1];
                                            decodeMemberName(start, span, (byte) span, nameOut);
                                            method = target.getMethod((String) nameOut[0], String.class);
                                            cache.put(2028288649, method);
                                        }
                                        number = (Long) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (Exception rethrown) {
                                            lookupError = rethrown;
                                            break fallback;
                                        }
                                    }
                                    long constant = -410686292;
                                    long allOnes = -1;
                                    long notNumber = number ^ allOnes;
                                    long factor = 959;
                                    long wide = value;
                                    long notWide = wide ^ allOnes;
                                    long mixed = ((notNumber | wide) ^ allOnes | (notWide | constant) ^ allOnes) * factor + (-959 * notNumber
                                            + (((notNumber | notWide) ^ allOnes | (constant | wide) ^ allOnes) * factor
                                            + (-1917 * number + 960 * constant)))
                                            + 1066997697;
                                    // This variant takes the high word as mixed >> 32 and needs
                                    // high | low to equal 1.
                                    int high = (int) (mixed >> 32) & IntMixer.multiplyAdd(~(0x9deb97ea | inverted), -948,
                                            (~(0x9d6b136a | value) | 0xcea96ea) * -948 + 970804138, 605377100);
                                    int low = (int) mixed & (~(0x9c1e81fe | value) | 0x980a81aa) * 433 + ((~(0xb98bd3ab | value)
                                            | 0x9c1e81fe) * -433 + (~(inverted | 0xde7eadfe) * 433 - 462519112));
                                    if ((high & low | high ^ low) == 1) {
                                        stateNow = flagState;
                                        flagSeed = ((stateNow & 0x5f) + (stateNow | 0x5f)) % 128;
                                        matched = true;
                                        break decided;
                                    }
                                }
                            }
                        }
                        matched = false;
                    }
                    // A match flips bits 1 and 3 (value XOR 0xa) and sends middle argument 16.
                    if (matched) {
                        int stateNow = flagState;
                        flagSeed = (((stateNow | 0x21) << 1) - (stateNow ^ 0x21)) % 128;
                        Object[] flagged = new Object[4];
                        int[] first = (int[]) (flagged[0] = new int[1]);
                        int[] second = (int[]) (flagged[1] = new int[1]);
                        flagged[3] = new int[1];
                        first[0] = value;
                        second[0] = ~(value & 0xa) & (value | 0xa);
                        flagged[2] = null;
                        int masked = ~(0xedbed2b4 | value) | 0x1241240b;
                        int weighted = (value | 0xf2eba6bb) * 496 + ((masked | ~(inverted | 0xf2ebaffb)) * -496
                                + (masked * 992 - 28178330));
                        Object[] args;
                        Object method;
                        cached: {
                            Map lookup;
                            Class target;
                            String name;
                            Class<Integer> intType;
                            Class[] types;
                            try {
                                args = new Object[3];
                                args[2] = weighted;
                                args[1] = 16;
                                args[0] = key;
                                lookup = ReflectionCache.cache;
                                method = lookup.get(-92680163);
                                if (method != null) {
                                    break cached;
                                }
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                // The sign of elapsedRealtimeNanos minus 1 is 0 for a positive
                                // reading, and MeasureSpec.getMode(0) is 0, giving offset 1843.
                                target = (Class) ReflectionCache.loadClass((char) ((nanos < 0L ? -1
                                        : nanos == 0L ? 0 : 1) - 1), 1843 - View.MeasureSpec.getMode(0),
                                        20 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte start = (byte) memberBytes.length;
                                byte span = (byte) (start - 4);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(start, span, (byte) span, nameOut);
                                name = (String) nameOut[0];
                                types = new Class[3];
                                intType = int.class;
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            try {
                                method = target.getMethod(name, types);
                                lookup.put(-92680163, method);
                            } catch (Throwable caught) {
                                failure = caught;
                                break outer;
                            }
                        }
                        int code;
                        try {
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        ((int[]) flagged[3])[0] = code;
                        return flagged;
                    }
                    // No check fired: slot 1 equals value, slot 2 is null and the middle argument
                    // is 0.
                    Object[] cleared = new Object[4];
                    int[] first = (int[]) (cleared[0] = new int[1]);
                    int[] second = (int[]) (cleared[1] = new int[1]);
                    cleared[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    cleared[2] = null;
                    int finalWeight = (~(value | 0x3df72cff) | 0x308200f8) * 130 + (~(inverted | 0x3df72cff) * 130 - 626184170);
                    Object[] args;
                    Object method;
                    cached: {
                        Map lookup;
                        Class target;
                        String name;
                        Class<Integer> intType;
                        Class[] types;
                        try {
                            args = new Object[3];
                            args[2] = finalWeight;
                            args[1] = 0;
                            args[0] = key;
                            lookup = ReflectionCache.cache;
                            method = lookup.get(-92680163);
                            if (method != null) {
                                break cached;
                            }
                            // View.getDefaultSize(0, 0) and getTrimmedLength("") are both 0, so
                            // kind is 0 and the offset 1843.
                            target = (Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                    TextUtils.getTrimmedLength("") + 1843,
                                    20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            byte start = (byte) memberBytes.length;
                            byte span = (byte) (start - 4);
                            Object[] nameOut = new Object[1];
                            decodeMemberName(start, span, (byte) span, nameOut);
                            name = (String) nameOut[0];
                            types = new Class[3];
                            intType = int.class;
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        try {
                            method = target.getMethod(name, types);
                            lookup.put(-92680163, method);
                        } catch (Throwable caught) {
                            failure = caught;
                            break outer;
                        }
                    }
                    int code;
                    try {
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break outer;
                    }
                    ((int[]) cleared[3])[0] = code;
                    return cleared;
                }
                // Reached only by breaking outer; a wrapping exception's cause is rethrown in its
                // place.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Builds a string of count * 4 + 1 chars (count 1 gives five) from memberBytes: the
         * running value starts at base + 97, the cursor at 3 - 4 * offset, and before each later
         * char the table byte at the cursor is subtracted. Index and cursor both start one before
         * their first use and are incremented at the top of the loop.
         */
        private static void decodeMemberName(byte base, short count, int offset, Object[] out) {
            int cursor = 3 - offset * 4;
            int last = count * 4;
            int current = base + 97;
            byte[] table = memberBytes;
            byte[] bytes = new byte[last + 1];
            int index = -1;
            // A null table starts the running value at last - cursor instead.
            if (table == null) {
                current = last + -cursor;
                index = -1;
            }
            while (true) {
                index++;
                cursor++;
                bytes[index] = (byte) current;
                if (index == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                current += -table[cursor];
            }
        }

        /**
         * Translates one of three inputs into out[0]. byteInput selects the bytes of encoded;
         * otherwise charInput false selects codes, else the chars of text. Each output char is
         * alphabet[input + shift] for bytes or alphabet[input - shift] for codes and text, minus
         * an offset, with the input read from its last element backwards. The offset comes from
         * alphabetShift through the method cached under 1603121196.
         */
        private static void decodeText(int shift, int[] codes, String text, String encoded, Object[] out) {
            try {
                Object source = encoded;
                // encoded is turned into bytes with String.getBytes(String charsetName); with null
                // encoded, bytes stays null and byte mode cannot be used.
                if (encoded != null) {
                    int next = textSeed + 41;
                    textState = next % 128;
                    if (next % 2 != 0) {
                        encoded.getBytes("");
                        throw null;
                    }
                    source = encoded.getBytes("");
                }
                byte[] bytes = (byte[]) source;
                Object chars;
                // text becomes a char array when present; otherwise textChars stays null and text
                // mode cannot be used.
                if (text != null) {
                    textState = (textSeed + 23) % 128;
                    chars = text.toCharArray();
                } else {
                    chars = text;
                }
                char[] textChars = (char[]) chars;
                CharDecoder2 decoder = new CharDecoder2();
                char[] table = alphabet;
                Throwable failure;
                decoding: {
                    // Each alphabet entry is widened to int, transformed by the cached method and
                    // narrowed back to a char; the parity of textSeed + 101 chooses between two
                    // loader-argument variants.
                    if (table != null) {
                        int count = table.length;
                        char[] decodedTable = new char[count];
                        int k = 0;
                        while (k < count) {
                            int next = textSeed + 101;
                            textState = next % 128;
                            if (next % 2 != 0) {
                                char entry = table[k];
                                char decodedEntry;
                                try {
                                    Object[] args = {(int) entry};
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(729814081);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                                478 - (byte) KeyEvent.getModifierMetaStateMask(),
                                                53 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", int.class);
                                        cache.put(729814081, method);
                                    }
                                    decodedEntry = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break decoding;
                                }
                                decodedTable[k] = decodedEntry;
                                k %= 1;
                                continue;
                            }
                            char entry = table[k];
                            char decodedEntry;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(729814081);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                            479 - View.combineMeasuredStates(0, 0), 52 - TextUtils.indexOf("", '0', 0)))
                                            .getMethod("", int.class);
                                    cache.put(729814081, method);
                                }
                                decodedEntry = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decoding;
                            }
                            decodedTable[k] = decodedEntry;
                            k++;
                        }
                        table = decodedTable;
                    }
                    // offset is computed once per call and subtracted from every translated char.
                    int shiftKey = alphabetShift;
                    int offset;
                    try {
                        Object[] args = {shiftKey};
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(1603121196);
                        if (method == null) {
                            // getScrollDefaultDelay() >> 16 and getMaximumDrawingCacheSize() >> 24
                            // adjust kind and position; the sign of the thread time, 1 for any
                            // reading of 0 or more, is subtracted from 21.
                            char kind = (char) (52143 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            int position = 1736 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class target = (Class) ReflectionCache.loadClass(kind, position,
                                    21 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            // start -1 and span 0 give decodeKeyName offset 0 and count 0, so the
                            // name has one char.
                            byte start = (byte) -1;
                            byte span = (byte) (start + 1);
                            Object[] nameOut = new Object[1];
                            decodeKeyName(start, span, (byte) span, nameOut);
                            method = target.getMethod((String) nameOut[0], int.class);
                            cache.put(1603121196, method);
                        }
                        offset = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break decoding;
                    }
                    if (byteInput) {
                        // decoder.length records the input size; each char uses index (length - 1)
                        // - position, so for a 3-byte input the read order is 2, 1, 0.
                        char[] result = new char[decoder.length = bytes.length];
                        decoder.position = 0;
                        while (true) {
                            int position = decoder.position;
                            int end = decoder.length;
                            if (position >= end) {
                                out[0] = new String(result);
                                return;
                            }
                            end--;
                            // A byte is signed, so table[bytes[i] + shift] needs shift large
                            // enough to keep the index inside the table for bytes from -128 to
                            // 127.
                            result[position] = (char) (table[bytes[end - position] + shift] - offset);
                            // The loop ends only once decoder.position reaches decoder.length, and
                            // the only code left to change position here is the reflective call
                            // cached under -547433537, which receives the decoder.
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    char kind = (char) View.getDefaultSize(0, 0);
                                    float friction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(kind,
                                            90 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 47))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decoding;
                            }
                        }
                    }
                    // Codes mode: unlike the other two loops this one advances decoder.position
                    // itself with no reflective call, and it moves textSeed on once before the
                    // loop.
                    if (!charInput) {
                        char[] result = new char[decoder.length = codes.length];
                        decoder.position = 0;
                        textSeed = (textState + 47) % 128;
                        while (true) {
                            int position = decoder.position;
                            int end = decoder.length;
                            if (position >= end) {
                                break;
                            }
                            end--;
                            // codes entries are shifted down rather than up: alphabet[codes[i] -
                            // shift] - offset.
                            result[position] = (char) (table[codes[end - position] - shift] - offset);
                            position++;
                            decoder.position = position;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Text mode, the remaining case: reads textChars backwards with index (length
                    // - 1) - position and again leaves position to the reflective call.
                    char[] result = new char[decoder.length = textChars.length];
                    decoder.position = 0;
                    while (true) {
                        int position = decoder.position;
                        int end = decoder.length;
                        if (position >= end) {
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        result[position] = (char) (table[textChars[end - position] - shift] - offset);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                        89 - ExpandableListView.getPackedPositionGroup(0L),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Builds a name of 1 - 3 * count chars (count 0 gives one) from keyBytes: the cursor
         * starts at base + 4 and is incremented before each store, the running value starts at 76
         * - 2 * offset, and the next table byte is subtracted after each stored char.
         */
        private static void decodeKeyName(byte base, short offset, short count, Object[] out) {
            int span = count * 3;
            byte[] table = keyBytes;
            int cursor = base + 4;
            int current = 76 - offset * 2;
            byte[] bytes = new byte[1 - span];
            int last = 0 - span;
            int index;
            // A null table starts the running value at last - current instead.
            if (table == null) {
                current = -current + last;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                cursor++;
                bytes[index] = (byte) current;
                int nextIndex = index + 1;
                if (index == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                current = -table[cursor] + current;
                index = nextIndex;
            }
        }

        /**
         * Replaces memberBytes and resets memberSeed to 92; checkDeviceCapability takes
         * memberBytes.length as its decoder start, so a different table changes the names it
         * decodes.
         */
        public static void initMemberTable() {
            memberBytes = new byte[]{};
            memberSeed = 92;
        }

        /**
         * Replaces keyBytes and resets keySeed to 199; runs first in the Builder static
         * initializer.
         */
        public static void initKeyTable() {
            keyBytes = new byte[]{};
            keySeed = 199;
        }

        /**
         * True when any second-byte setting is active: last-authentication info disabled, a static
         * or dynamic mode, or biometrics. That is exactly when build computes a non-zero second
         * byte, keeping bit 4 of the first byte consistent with that byte's presence.
         */
        private boolean requiresSecondByte(){
            if (!disableLastAuthenticationInfo) {
                flagSeed = (flagState + 97) % 128;
                if (kekMode == KekMode.NONE && !requireBiometrics) {
                    flagState = (flagSeed + 59) % 128;
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes the first flag byte, then the second byte only when non-zero, then a 0x00 byte,
         * then the two seed bytes if pseudoRandomCardData is set. Bit 1 of the second byte is
         * never set here, which is how fromKeysetData tells this layout, three bytes with a second
         * byte, from AkeBuilder's two.
         */
        public AuthenticationKeysetFlags build(){
            FluentOutputStream output = new FluentOutputStream();
            int keysetFlags = commonFlags(KeyType.AUTHENTICATION_KEY);
            // Pseudo-random mode follows from a stored seed; there is no separate switch.
            keysetFlags = BitOperation.setBit(keysetFlags, PSEUDO_RANDOM_MODE_BIT, pseudoRandomCardData != null);
            // Bit 4 records whether the second byte follows; since requiresSecondByte and the
            // non-zero test on otherSetting agree, a parser can use it to find the zero byte and
            // the seed.
            keysetFlags = BitOperation.setBit(keysetFlags, 4, requiresSecondByte());
            keysetFlags = BitOperation.setBit(keysetFlags, OPTIONAL_BIT, optional);
            keysetFlags = BitOperation.setBit(keysetFlags, SECURE_MESSAGING_BIT, secureMessagingRequired);
            output.write(BitOperation.asByte(keysetFlags));
            int otherSetting = BitOperation.setBit(0x00, DISABLE_LAST_AUTH_BIT, disableLastAuthenticationInfo);
            boolean staticKek;
            if (kekMode == KekMode.STATIC) {
                flagState = (flagSeed + 61) % 128;
                staticKek = true;
            } else {
                staticKek = false;
            }
            // kekMode holds a single value, so at most one of bits 2 and 3 is set here.
            otherSetting = BitOperation.setBit(otherSetting, REQUIRE_STATIC_KEK, staticKek);
            boolean dynamicKek = true;
            if (kekMode == KekMode.DYNAMIC) {
                flagSeed = (flagState + 93) % 128;
            } else {
                dynamicKek = false;
            }
            otherSetting = BitOperation.setBit(otherSetting, REQUIRE_DYNAMIC_KEK, dynamicKek);
            otherSetting = BitOperation.setBit(otherSetting, REQUIRE_BIOMETRICS, requireBiometrics);
            // Example: withKekMode(STATIC) alone gives otherSetting 0x04, so the output is the
            // first byte, 0x04, 0x00; with no second-byte setting it is just the first byte and
            // 0x00.
            if (otherSetting != 0) {
                int next = flagState + 121;
                flagSeed = next % 128;
                if (next % 2 == 0) {
                    output.write(BitOperation.asByte(otherSetting));
                    throw null;
                }
                output.write(BitOperation.asByte(otherSetting));
            }
            // The zero byte sits right after the flag bytes; encode clears the same position for
            // non-AKE keys.
            output.write((byte) 0x00);
            if (pseudoRandomCardData != null) {
                flagSeed = (flagState + 29) % 128;
                // ShortToByteArray's two bytes end the array, where pseudoRandomSeed reads them
                // back.
                output.write(ByteUtils.shortToByteArray(pseudoRandomCardData));
            }
            return new AuthenticationKeysetFlags(output.toByteArray());
        }

        /**
         * Stores the flag for OPTIONAL_BIT (bit 5 of the first byte) and returns this for
         * chaining; flagState and flagSeed advance on each call.
         */
        public Builder withOptional(boolean optional) {
            int next = flagSeed + 115;
            int state = next % 128;
            flagState = state;
            if (next % 2 != 0) {
                this.optional = optional;
                throw null;
            }
            this.optional = optional;
            state += 67;
            flagSeed = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * Clears the default of required secure messaging, so bit 7 of the first byte is written
         * as 0.
         */
        public Builder withOptionalSecureMessaging() {
            int next = flagSeed + 75;
            int state = flagState = next % 128;
            int parity = next % 2;
            this.secureMessagingRequired = false;
            flagSeed = (state + 19) % 128;
            return this;
        }

        /**
         * Sets REQUIRE_BIOMETRICS, which on its own forces a second flag byte.
         */
        public Builder withBiometricsRequired() {
            int next = flagState + 35;
            flagSeed = next % 128;
            int parity = next % 2;
            this.requireBiometrics = true;
            return this;
        }

        /**
         * Sets bit 0 of the second byte and so forces that byte to be written.
         */
        public Builder withLastAuthenticationInfoDisabled() {
            int seed = flagSeed;
            this.disableLastAuthenticationInfo = true;
            int next = seed + 85;
            flagState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Replaces any earlier mode, so the last call wins, and NONE clears both mode bits again.
         */
        public Builder withKekMode(final KekMode kekMode){
            int next = flagState + 39;
            flagSeed = next % 128;
            if (next % 2 == 0) {
                DataValidator.notNull(kekMode, "");
                this.kekMode = kekMode;
                int trap = 39 / 0;
            } else {
                DataValidator.notNull(kekMode, "");
                this.kekMode = kekMode;
            }
            flagState = (flagSeed + 57) % 128;
            return this;
        }

        /**
         * Storing a seed, boxed to Short, turns pseudo-random mode on; this builder has no way to
         * turn it off again.
         */
        public Builder withPseudoRandomMode(final short cardPseudoRandomData){
            flagState = (flagSeed + 49) % 128;
            this.pseudoRandomCardData = cardPseudoRandomData;
            int next = flagSeed + 7;
            flagState = next % 128;
            if (next % 2 != 0) {
                int trap = 43 / 0;
            }
            return this;
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The erased cast lets the throwable propagate unchanged; the declared return type
            // lets call sites use throw for flow analysis.
            throw (T) thrown;
        }
    }
}
