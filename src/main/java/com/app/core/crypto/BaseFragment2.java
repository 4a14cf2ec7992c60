/*
 * Turns encrypted int arrays and small byte arguments into strings, then uses those strings with
 * reflection to build a four-slot result from a Context, a set of values, the SDK level and a
 * property lookup. evaluate calls decryptBlocks to get class, method, field and property names,
 * and decodeString to get the method names it resolves on classes returned by d_2.b. Each resolved
 * Method is cached in the shared map d_2.u under a fixed integer key, so each lookup runs once per
 * key. The static initializer fills keyBytes, seed and tableBytes before any decode reads them.
 * The flowState/flowStep and cipherState/cipherStep counters are shared static state that these
 * paths step modulo 128.
 */
package com.app.core.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.security.LongHasher;
import app.security.StringDecoder;
import arith.IntMixer;
import app.crypto.ApduException;
import app.crypto.ApduMessage;
import com.app.core.checks.MemberLookup;
import com.assaabloy.mobilekeys.api.internal.d_2;
import com.lorrivel.block.BlockCipher;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class BaseFragment2 extends StringDecoder {
    /**
     * Byte key that decodeString steps through; initKeyBytes fills it in the static block.
     * evaluate also uses its length (4) as the start byte for one name decode.
     */
    public static byte[] keyBytes = null;
    /**
     * Set to 135 by initKeyBytes, replacing the 0 written first in the static block. evaluate
     * masks it to derive decodeString arguments: 135 & 0xa = 2 and 135 & 1 = 1.
     */
    public static int seed;
    /**
     * decodeChar only tests this for null to choose between two base codes; its contents are not
     * read in this class.
     */
    public static byte[] tableBytes;
    /**
     * Pair of counters stepped inside decryptBlocks, each new value computed from the other plus a
     * constant modulo 128. Both start non-negative, so they stay in 0..127.
     */
    public static int cipherState;
    public static int cipherStep;
    /**
     * Counters shared by evaluate and init, each assigned from the other plus a constant modulo
     * 128. In several places evaluate tests the parity of the sum to decide whether to throw
     * instead of returning.
     */
    public static int flowState;
    public static int flowStep;
    /**
     * Eighteen schedule entries. decryptBlocks maps each through a reflected int-to-int method to
     * get round keys: the first sixteen are used in the rounds, and entries 16 and 17 are XORed
     * into the final halves.
     */
    public static final int[] keySchedule;

    static {
        seed = 0;
        tableBytes = null;
        // Must run before decodeChar is called, because decodeChar picks its base code from
        // whether tableBytes is null.
        initTableBytes();
        cipherState = 0;
        cipherStep = 1;
        // Also sets seed to 135, so the seed = 0 above is overwritten. Moving that assignment
        // after this call would change every seed-derived decode argument in evaluate.
        initKeyBytes();
        flowState = 0;
        flowStep = 1;
        // Assigned last in the static block. Every decryptBlocks call reads this array and derives
        // its round keys from it, so its length must stay at eighteen.
        keySchedule = new int[]{1853376177, -105888167, -1593562203, -1512741636, 1200460691, -1642259228, 140124372,
                2133424389, 1217191472, -1639148742, -1905051977, 1675035223, -129784507, -58546360, -1492630267,
                -937371139, -1361335766, -1166667811};
    }

    /**
     * Returns a four-slot array: slot 0 holds value, slot 1 holds value or value with some bits
     * flipped, slot 2 is null, and slot 3 holds the int returned by a reflected three-int method
     * called with (tag, 0 or 16, a value-derived number). A null context takes the last path.
     * Otherwise the code reads an object from the context and tests one flag bit. When the flag is
     * clear it runs set, field, SDK and property checks that choose among the remaining results.
     * Any failure is rethrown unchecked through sneakyThrow.
     */
    public static Object[] evaluate(Context context, int value, int tag) {
        try {
            Throwable failure;
            failed: {
                if (context != null) {
                    Object info;
                    try {
                        int[] classNameData = {-553878592, 1406758006, 1896994313, 1461780878, 2027611281, -737330830,
                                1930590875, 1481292226, -328356063, 571294124, 820660425, 764358173};
                        // (red & 0x17) + (red | 0x17) equals red + 0x17. Color.red(0) is 0, so the
                        // decrypted class name is cut to 23 characters.
                        int red = -(-Color.red(0));
                        Object[] classOut = new Object[1];
                        decryptBlocks(classNameData, (red & 0x17) + (red | 0x17), classOut);
                        // Class.forName throws if the decrypted name does not resolve, and that
                        // failure reaches the outer catch.
                        Class<?> contextClass = Class.forName((String) classOut[0]);
                        int[] methodNameData = {-1977836521, -826983467, 146197354, -1300994755, 635500850, 1013738703,
                                -1068425526, -931779888, -1628255392, -910922898};
                        int threadPriority = android.os.Process.getThreadPriority(0);
                        // (p ^ 0x14) + ((p & 0x14) << 1) equals p + 20. For nice values p in
                        // -20..19 the sum is 0..39, and the shift by 6 gives 0. The length on the
                        // next line then works out to 36 - 18 = 18.
                        int priorityShift = -((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6);
                        Object[] methodOut = new Object[1];
                        decryptBlocks(methodNameData, ((priorityShift | 0x12) << 1) - (priorityShift ^ 0x12), methodOut);
                        // A null parameter-type array and a null argument array both mean a
                        // no-argument method, so this invokes a no-arg instance method on context.
                        info = contextClass.getMethod((String) methodOut[0], null).invoke(context, null);
                    } catch (Throwable e) {
                        // Unwraps an InvocationTargetException so the exception thrown inside the
                        // reflected method surfaces instead of its wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int[] infoClassData = {-553878592, 1406758006, 1896994313, 1461780878, 2027611281, -737330830,
                            1930590875, 1481292226, 324024701, -627639676, 146197354, -1300994755, 635500850, 1013738703,
                            -1068425526, -931779888, -1628255392, -910922898};
                    int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                    int scaled = combineMeasuredStates * -55;
                    int notEither = ~(combineMeasuredStates ^ value | combineMeasuredStates & value);
                    int masked = ~(~value | 0x22);
                    Object[] infoClassOut = new Object[1];
                    // combineMeasuredStates(0, 0) is 0, so the length reduces to 56 * ((value &
                    // ~0x22) + ~(value & ~0x22)) + 1960 - 1870. x + ~x is -1, so for any value
                    // this is -56 + 90 = 34, within the 36 characters that 18 ints decrypt to.
                    decryptBlocks(infoClassData, (combineMeasuredStates ^ masked | combineMeasuredStates & masked) * 56
                            + (~(combineMeasuredStates ^ 0x22 | combineMeasuredStates & 0x22) * -56
                            + ((notEither ^ 0x22 | notEither & 0x22) * 56 + (((scaled | 0xfffff8b2) << 1)
                            - (scaled ^ 0xfffff8b2)))), infoClassOut);
                    Class<?> infoClass = Class.forName((String) infoClassOut[0]);
                    int[] fieldNameData = {-1947317279, 308322283, 185818989, 339113137};
                    int tidShift = android.os.Process.myTid() >> 22;
                    Object[] fieldOut = new Object[1];
                    // myTid() is below 2^22 for ordinary thread ids, so tidShift is 0 and (0 & 5)
                    // + (0 | 5) gives a length of 5 from the 8 decrypted characters.
                    decryptBlocks(fieldNameData, (tidShift & 5) + (tidShift | 5), fieldOut);
                    // Bit 2 of the looked-up field selects the first result
                    int flagSet;
                    // getInt reads an int field of info. Only the bit with value 2 matters here,
                    // so other bits in the field have no effect on the branch taken.
                    if ((infoClass.getField((String) fieldOut[0]).getInt(info) & 2) == 0) {
                        flagSet = 0;
                    } else {
                        int step = BaseFragment2.flowStep;
                        BaseFragment2.flowState = ((step & 0x45) + (step | 0x45)) % 128;
                        flagSet = 1;
                    }
                    Object[] result;
                    // Flag-set path. Slot 1 gets value with bit 0 flipped and the reflected call
                    // gets 16 as its second argument. For value 5, slot 1 becomes 4.
                    if (flagSet != 0) {
                        int step = BaseFragment2.flowStep;
                        BaseFragment2.flowState = ((step ^ 0x45) + ((step & 0x45) << 1)) % 128;
                        int inverted = ~value;
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        ((int[]) first)[0] = value;
                        ((int[]) second)[0] = value & ~1 | inverted & 1;
                        result[2] = null;
                        // The third argument of the reflected call is derived from value through
                        // IntMixer.mix and fixed constants, so the same value always gives the
                        // same argument.
                        int mixed = IntMixer.mix(~(0x1ed576fd | inverted) | 0x10002284, 576,
                                (~(0x14d462bd | value) | 0xa011440) * 576 + 1615840902, -2106748928);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = tag;
                            // d_2.u caches Method objects by integer key. Every call site in
                            // evaluate that uses key -92680163 shares one entry, so whichever path
                            // runs first resolves the method and all later paths reuse it, even
                            // though each path builds different d_2.b arguments.
                            Map cache = d_2.u;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                char marker = (char) TextUtils.indexOf("", "", 0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class target = (Class) d_2.b(marker,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 1842, TextUtils.indexOf("", '0') + 21);
                                Object[] nameOut = new Object[1];
                                // Every decodeString call in this class passes a length of 0, so
                                // the loop stops after its first byte and the name is always a
                                // single character.
                                decodeString((byte) 0, 0, 0, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                // Resolves a public method taking three ints. The invoke below
                                // passes null as the receiver, which is only valid for a static
                                // method.
                                method = target.getMethod(name, types);
                                cache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            // Stores the failure and leaves the whole failed block, so the code
                            // after it unwraps the cause and rethrows it unchecked.
                            failure = e;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        int state = BaseFragment2.flowState;
                        // (state & 0x31) + (state | 0x31) equals state + 49, taken modulo 128.
                        BaseFragment2.flowStep = ((state & 0x31) + (state | 0x31)) % 128;
                    } else {
                        // Flag-clear path. Slots 0 and 1 both hold value and the second reflected
                        // argument is 0; because slot 1 equals value, control enters the checks
                        // below.
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        ((int[]) first)[0] = value;
                        ((int[]) second)[0] = value;
                        result[2] = null;
                        int inverted = ~value;
                        int mixed = (~(inverted | 0x3eabc5ee) | ~(0x397ef1e7 | inverted)) * 865
                                + (~(0x3eabc5ee | value) * 865 + ((~(0xc1543a11 | inverted) | 0x397ef1e7) * -865 + 226754076));
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = tag;
                            Map cache = d_2.u;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class target = (Class) d_2.b((char) KeyEvent.keyCodeFromString(""),
                                        TextUtils.lastIndexOf("", '0') + 1844,
                                        20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                Object[] nameOut = new Object[1];
                                decodeString((byte) 0, 0, 0, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(name, types);
                                cache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                    }
                    // True only after the flag-clear branch, because the flag-set branch always
                    // flips bit 0 of slot 1.
                    if (((int[]) result[1])[0] == value) {
                        Map cache;
                        Set set;
                        try {
                            cache = d_2.u;
                            // Resolves and caches a no-argument static method under its own key.
                            // The Set it returns is used for every membership test in this block.
                            Object method = cache.get(-1309175216);
                            if (method == null) {
                                char marker = (char) (android.os.Process.myPid() >> 22);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class target = (Class) d_2.b(marker,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1529,
                                        18 - TextUtils.indexOf("", ""));
                                Object[] nameOut = new Object[1];
                                decodeString((byte) 0, 0, 0, nameOut);
                                method = target.getMethod((String) nameOut[0], null);
                                cache.put(-1309175216, method);
                            }
                            // The cast fails with ClassCastException if the reflected method
                            // returns something that is not a Set, and the outer handler rethrows
                            // it.
                            set = (Set) ((Method) method).invoke(null, null);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        Class fieldOwner = (Class) d_2.b((char) (-1
                                - android.os.Process.getGidForName("")), Color.red(0) + 1530,
                                18 - (KeyEvent.getMaxKeyCode() >> 16));
                        int seedValue = BaseFragment2.seed;
                        // With seed 135, start is 2 and count is 0, so decodeString yields a
                        // one-character field name.
                        byte start = (byte) (seedValue & 0xa);
                        byte count = (byte) (start - 2);
                        Object[] ownerFieldOut = new Object[1];
                        decodeString(start, count, (byte) count, ownerFieldOut);
                        // Reaches the SDK test below only if one of the two containsField lookups
                        // returns true. When both return false, break checked skips straight to
                        // the property checks.
                        checked: {
                            if (!MemberLookup.containsField(fieldOwner, (String) ownerFieldOut[0], null, set)) {
                                int step = BaseFragment2.flowStep;
                                // (step & 0x7d) + (step | 0x7d) equals step + 125. With flowStep 1
                                // the sum is 126, which is even, so this branch does not throw.
                                int next = (step & 0x7d) + (step | 0x7d);
                                BaseFragment2.flowState = next % 128;
                                if (next % 2 != 0) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class owner = (Class) d_2.b((char) (packedPositionForGroup
                                            < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            ExpandableListView.getPackedPositionType(0L) + 1530,
                                            MotionEvent.axisFromString("") + 19);
                                    Object[] nameOut = new Object[1];
                                    decodeString((byte) 0, 0, 0, nameOut);
                                    // This branch always ends with an ArithmeticException. The
                                    // contains result is discarded, but a failing getField or get
                                    // throws before it.
                                    set.contains(owner.getField((String) nameOut[0]).get(null));
                                    throw new ArithmeticException();
                                }
                                char marker = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) d_2.b(marker,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1529,
                                        19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                Object[] nameOut = new Object[1];
                                decodeString((byte) 0, 0, 0, nameOut);
                                if (!MemberLookup.containsField(owner, (String) nameOut[0], null, set)) {
                                    break checked;
                                }
                            }
                            // On SDK level 30 the method returns right away with slot 1 equal to
                            // value and 0 as the second reflected argument, so the property checks
                            // below never run.
                            if (Build.VERSION.SDK_INT == 30) {
                                int step = BaseFragment2.flowStep;
                                BaseFragment2.flowState = ((step ^ 0x49) + ((step & 0x49) << 1)) % 128;
                                Object[] sdkResult = new Object[4];
                                int[] first = (int[]) (sdkResult[0] = new int[1]);
                                int[] second = (int[]) (sdkResult[1] = new int[1]);
                                sdkResult[3] = new int[1];
                                ((int[]) first)[0] = value;
                                ((int[]) second)[0] = value;
                                sdkResult[2] = null;
                                // Value-derived third argument. It is computed fresh on each call
                                // and is not cached with the method.
                                int mixed = (~(~value | 0xd28e2a64) | 0x20108182) * 191
                                        + ((~(0xd28e2a64 | value) | 0x329ea9a2) * 191 + 1490937219);
                                int intValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    args[1] = 0;
                                    args[0] = tag;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        Class target = (Class) d_2.b((char) (convertQuartSecToDecDegrees
                                                > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                1843 - KeyEvent.normalizeMetaState(0),
                                                20 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                        Object[] nameOut = new Object[1];
                                        decodeString((byte) 0, 0, 0, nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = target.getMethod(name, types);
                                        cache.put(-92680163, method);
                                    }
                                    intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                ((int[]) sdkResult[3])[0] = intValue;
                                // Early exit. flowStep is not updated on this path, unlike the
                                // match path further down.
                                return sdkResult;
                            }
                        }
                        boolean equals;
                        // Nested labels route to a single outcome: break decided keeps equals as
                        // already set, while break checkFailed and break lookupFailed both fall
                        // through to equals = false.
                        decided: {
                            lookupFailed: {
                                checkFailed: {
                                    Exception error;
                                    try {
                                        // Up to SDK 33 the outcome is a string comparison. Above
                                        // 33, control passes to the long-valued lookup further
                                        // down.
                                        if (Build.VERSION.SDK_INT <= 33) {
                                            int[] propertyData = {579530201, 2089988049, -425598436, -1338775827, -120195639,
                                                    -1883543493, -1197208251, -1306936436};
                                            // ~-x equals x - 1, so with combineMeasuredStates(0,
                                            // 0) = 0 the length is 12 - (-1) = 13 characters out
                                            // of 16.
                                            int length = 12 - ~-View.combineMeasuredStates(0, 0);
                                            Object[] propertyOut = new Object[1];
                                            decryptBlocks(propertyData, length, propertyOut);
                                            String key = (String) propertyOut[0];
                                            Object property;
                                            try {
                                                Object[] args = {key};
                                                Object method = cache.get(750495215);
                                                if (method == null) {
                                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                    Class target = (Class) d_2.b((char) (15699
                                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                            1643 - (globalActionKeyTimeout < 0L ? -1
                                                            : globalActionKeyTimeout == 0L ? 0 : 1),
                                                            18 - KeyEvent.normalizeMetaState(0));
                                                    // seed & 1 is 1, so nameStart is 1 and nameCount is
                                                    // 0: a one-character method name taking a single
                                                    // String.
                                                    byte nameStart = (byte) (seedValue & 1);
                                                    byte nameCount = (byte) (nameStart - 1);
                                                    Object[] nameOut = new Object[1];
                                                    decodeString(nameStart, nameCount, (byte) nameCount, nameOut);
                                                    method = target.getMethod((String) nameOut[0], String.class);
                                                    cache.put(750495215, method);
                                                }
                                                property = ((Method) method).invoke(null, args);
                                            } catch (Throwable e) {
                                                // Unwraps the reflected call's cause. An Exception
                                                // here is caught at the catch below and makes equals
                                                // false, while an Error escapes to the outer
                                                // handler.
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            int[] expectedData = {522072406, 221482876};
                                            int slopShift = ViewConfiguration.getEdgeSlop() >> 16;
                                            Object[] expectedOut = new Object[1];
                                            // Edge slop is far below 2^16, so slopShift is 0 and
                                            // (0 ^ 1) + 0 gives a length of 1.
                                            decryptBlocks(expectedData, (slopShift ^ 1) + ((slopShift & 1) << 1), expectedOut);
                                            // equals throws NullPointerException if the lookup
                                            // returned null. As an Exception, that is caught below
                                            // and ends as a failed check.
                                            equals = property.equals((String) expectedOut[0]);
                                            break decided;
                                        }
                                    } catch (Exception e) {
                                        error = e;
                                        break checkFailed;
                                    }
                                    // Reached only when SDK_INT is above 33, because the branch
                                    // above always breaks out of decided.
                                    int step = BaseFragment2.flowStep;
                                    BaseFragment2.flowState = ((step & 0x6f) + (step | 0x6f)) % 128;
                                    String propertyName;
                                    try {
                                        int[] propertyData = {537663314, 776834760, 114450348, 1927042629, -204906267,
                                                2054289555, -528767202, 410223002, -425598436, -1338775827, -120195639,
                                                -1883543493, 917463434, -540073193};
                                        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                        int base = resolveSizeAndState * -109 + 3108;
                                        int notSize = ~resolveSizeAndState;
                                        int orBits = value ^ 0x1c | value & 0x1c;
                                        int notOrBits = ~orBits;
                                        int leftTerm = (notOrBits & notSize | notSize ^ notOrBits) * -220;
                                        int partial = (base ^ leftTerm) + ((base & leftTerm) << 1);
                                        int notSizeOr = ~(resolveSizeAndState ^ 0x1c | resolveSizeAndState & 0x1c);
                                        int notOrBitsAgain = ~orBits;
                                        int rightTerm = (notSizeOr & notOrBitsAgain | notSizeOr ^ notOrBitsAgain) * 220;
                                        int combined = ((partial | rightTerm) << 1) - (rightTerm ^ partial);
                                        int notInvertedOr = ~(notSize ^ 0x1c | notSize & 0x1c);
                                        int clearedSize = ~(resolveSizeAndState & ~0x1c | resolveSizeAndState ^ 0xffffffe3);
                                        int lastTerm = (clearedSize & notInvertedOr | notInvertedOr ^ clearedSize) * 110;
                                        Object[] propertyOut = new Object[1];
                                        // resolveSizeAndState(0, 0, 0) is 0, and the terms reduce
                                        // to base 3108 + leftTerm 220 + rightTerm -6380 + lastTerm
                                        // 3080. For any value that is 28, exactly the 28
                                        // characters that 14 ints decrypt to.
                                        decryptBlocks(propertyData, (combined & lastTerm) + (lastTerm | combined), propertyOut);
                                        propertyName = (String) propertyOut[0];
                                    } catch (Exception e) {
                                        error = e;
                                        break checkFailed;
                                    }
                                    long longValue;
                                    try {
                                        Object[] args = {propertyName};
                                        Object method = cache.get(2028288649);
                                        if (method == null) {
                                            Class target = (Class) d_2.b((char) (64511
                                                    - View.resolveSizeAndState(0, 0, 0)),
                                                    TextUtils.lastIndexOf("", '0', 0, 0) + 1455,
                                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19);
                                            // keyBytes.length is 4, so nameStart is 4 and
                                            // nameCount is 0, again giving a single-character
                                            // method name.
                                            byte nameStart = (byte) keyBytes.length;
                                            byte nameCount = (byte) (nameStart - 4);
                                            Object[] nameOut = new Object[1];
                                            decodeString(nameStart, nameCount, (byte) nameCount, nameOut);
                                            method = target.getMethod((String) nameOut[0], String.class);
                                            cache.put(2028288649, method);
                                        }
                                        // The reflected method must return a Long. Any other
                                        // result throws ClassCastException, which the handler
                                        // below treats like a failed lookup.
                                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                                    } catch (Throwable e) {
                                        // Rethrows the unwrapped cause just so it can be caught at
                                        // once. An Exception becomes break lookupFailed and so
                                        // equals = false; an Error propagates.
                                        try {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        } catch (Exception ignored) {
                                            break lookupFailed;
                                        }
                                    }
                                    long notLong = ~longValue;
                                    long wideValue = value;
                                    long notWide = ~wideValue;
                                    long orMask = 0xffffffffd30b3125L | longValue;
                                    long neither = ~(notWide | longValue);
                                    // Folds the looked-up long and value into one 64-bit number
                                    // through LongHasher.mix with fixed constants. The upper and
                                    // lower halves are then masked separately below.
                                    long hashed = LongHasher.mix(neither | ~orMask, 84L,
                                            (~(wideValue | notLong) | 0xffffffffd30b3125L | neither) * -84L + ((~(notWide | 0x2cf4cedaL)
                                            | ~(notLong | 0x2cf4cedaL) | ~(notLong | notWide) | ~(orMask | wideValue)) * -84L
                                            + (85L * longValue + -64110505655L)), 1410552648L);
                                    int inverted = ~value;
                                    int high = (int) (hashed >> 32) & (~(0xdf15a786 | inverted) | 0x400048) * 52 + ((~(0x20ea5879
                                            | inverted) | (~(0xcb4002ce | inverted) | 0x1415a500)) * -52
                                            + (~(0x34fffd79 | inverted) * 52 + 1561316106));
                                    int low = (int) hashed & IntMixer.mix(~(0xbe5df7f7 | value) | 0x14082101, 446,
                                            (~(0x94083751 | inverted) | 0x2a55c0a6) * 446 - 384374209, -1050304204);
                                    // (low & high) | (high ^ low) equals low | high, so the check
                                    // passes only when the OR of the two masked halves is exactly
                                    // 1.
                                    if ((low & high | high ^ low) == 1) {
                                        equals = true;
                                        break decided;
                                    }
                                    // flowStep + 85 modulo 128. This mismatch path then falls
                                    // through to equals = false.
                                    BaseFragment2.flowState = (BaseFragment2.flowStep + 85) % 128;
                                }
                            }
                            equals = false;
                        }
                        // Failure result: slot 1 equals value, and the reflected call gets 0 as
                        // its second argument. This is the same shape as the flag-clear result but
                        // with a different third argument.
                        if (!equals) {
                            Object[] failResult = new Object[4];
                            int[] first = (int[]) (failResult[0] = new int[1]);
                            int[] second = (int[]) (failResult[1] = new int[1]);
                            failResult[3] = new int[1];
                            ((int[]) first)[0] = value;
                            ((int[]) second)[0] = value;
                            failResult[2] = null;
                            int inverted = ~value;
                            int mixed = (~(0x14f85002 | inverted) | 0xe1028bf4 | ~(inverted | 0x1a252409)) * 50 + ((~(0xf5fadbf6 | value)
                                    | ~(0x1efd740b | inverted)) * 50 + ((0x1a252409 | value) * -50 + 955088478));
                            int intValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 0;
                                args[0] = tag;
                                Map methods = d_2.u;
                                Object method = methods.get(-92680163);
                                if (method == null) {
                                    Class target = (Class) d_2.b((char) (ViewConfiguration.getPressedStateDuration()
                                            >> 16), TextUtils.indexOf("", "", 0) + 1843,
                                            19 - TextUtils.indexOf("", '0', 0));
                                    Object[] nameOut = new Object[1];
                                    decodeString((byte) 0, 0, 0, nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] types = new Class[3];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    method = target.getMethod(name, types);
                                    methods.put(-92680163, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            ((int[]) failResult[3])[0] = intValue;
                            return failResult;
                        }
                        // (state ^ 0x49) + ((state & 0x49) << 1) equals state + 73, modulo 128.
                        int state = BaseFragment2.flowState;
                        BaseFragment2.flowStep = ((state ^ 0x49) + ((state & 0x49) << 1)) % 128;
                        int inverted = ~value;
                        Object[] matchResult = new Object[4];
                        int[] first = (int[]) (matchResult[0] = new int[1]);
                        int[] second = (int[]) (matchResult[1] = new int[1]);
                        matchResult[3] = new int[1];
                        ((int[]) first)[0] = value;
                        ((int[]) second)[0] = value & ~0xa | 0xa & inverted;
                        matchResult[2] = null;
                        int notMask = ~(0x25062134 | inverted);
                        int mixed = (~(0x1fd94d2d | inverted) | 0xc02092c2 | notMask) * 594 + ((~(value | 0x1fd94d2d) | 0x5000124 | notMask)
                                * 594 + ((~(0xe026b2d2 | inverted) | 0x5000124) * -1188 - 1177548762));
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            // A passing check gets 16 as the second reflected argument, the same
                            // as the flag-set path.
                            args[1] = 16;
                            args[0] = tag;
                            Map methods = d_2.u;
                            Object method = methods.get(-92680163);
                            if (method == null) {
                                Class target = (Class) d_2.b((char) (ViewConfiguration.getTouchSlop()
                                        >> 8), 1843 - TextUtils.indexOf("", "", 0, 0),
                                        20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                Object[] nameOut = new Object[1];
                                decodeString((byte) 0, 0, 0, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = target.getMethod(name, types);
                                methods.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) matchResult[3])[0] = intValue;
                        return matchResult;
                    }
                    int state = BaseFragment2.flowState;
                    int next = ((state | 0x3d) << 1) - (state ^ 0x3d);
                    BaseFragment2.flowStep = next % 128;
                    // An even sum throws NullPointerException instead of returning. Each call's
                    // parity comes from the counters left by earlier calls.
                    if (next % 2 == 0) {
                        throw new NullPointerException();
                    }
                    return result;
                }
                // Null-context path. flowStep becomes flowState + 103, so with flowState 0 it is
                // 103.
                BaseFragment2.flowStep = (BaseFragment2.flowState + 103) % 128;
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) first)[0] = value;
                ((int[]) second)[0] = value;
                result[2] = null;
                int inverted = ~value;
                int mixed = (~(inverted | 0x2aee9697) | ~(value | 0x25c1c290)) * 959
                        + ((~(0x25c1c290 | inverted) | ~(0x2aee9697 | value)) * 959 + 1238029469);
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = tag;
                    Map cache = d_2.u;
                    Object method = cache.get(-92680163);
                    if (method == null) {
                        Class target = (Class) d_2.b((char) (KeyEvent.getMaxKeyCode()
                                >> 16), 1843 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                KeyEvent.getDeadChar(0, 0) + 20);
                        Object[] nameOut = new Object[1];
                        decodeString((byte) 0, 0, 0, nameOut);
                        String name = (String) nameOut[0];
                        Class[] types = new Class[3];
                        Class<Integer> intType = int.class;
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        method = target.getMethod(name, types);
                        cache.put(-92680163, method);
                    }
                    intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                // With flowStep 103, next is 104, which is even, so the result is returned. An odd
                // next throws ArithmeticException.
                int next = BaseFragment2.flowStep + 1;
                BaseFragment2.flowState = next % 128;
                if (next % 2 != 0) {
                    throw new ArithmeticException();
                }
                return result;
            }
            // Every break out of failed lands here. The stored failure's cause is preferred so
            // that reflection wrappers do not hide the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw in front of it lets the compiler accept
            // this as the method's exit.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills tableBytes. Only its null or non-null state is used, by decodeChar.
     */
    public static void initTableBytes() {
        tableBytes = new byte[]{22, 74, -50, -24};
    }

    /**
     * Builds a string of length * 3 + 1 bytes. It starts at 101 - offset and subtracts keyBytes
     * entries from index 4 - start * 3 onward, one per added byte, so start and length must keep
     * those indices within keyBytes. The String(byte[], int) constructor uses 0 as the high byte,
     * so each byte maps to a char in 0..255.
     */
    public static void decodeString(byte offset, int length, int start, Object[] out) {
        int last = length * 3;
        int index = 3 - start * 3;
        int current = 101 - offset;
        byte[] bytes = new byte[last + 1];
        byte[] key = BaseFragment2.keyBytes;
        int position;
        if (key == null) {
            current = last - index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The byte is written before the end test, so a length of 0 still produces exactly one
            // character.
            bytes[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            // key[index] throws ArrayIndexOutOfBoundsException once index passes the key's last
            // entry, which bounds the usable length for a given start.
            byte delta = key[index];
            position++;
            current -= delta;
        }
    }

    /**
     * Also sets seed, so seed-derived arguments in evaluate depend on this call having run.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{30, -91, 75, -36};
        seed = 135;
    }

    /**
     * Returns a one-character string whose code is 66 or 69 minus twice index, depending on
     * whether tableBytes is null.
     */
    public static void decodeChar(int index, Object[] out) {
        int doubled = index * 2;
        byte value = (byte) (tableBytes == null ? 66 - doubled : 69 - doubled);
        byte[] bytes = {value};
        out[0] = new String(bytes, 0);
    }

    /**
     * Decrypts data as 64-bit blocks, each built from two ints, into data.length * 2 chars and
     * returns the first length chars in out[0]. data.length must be even, and length must not
     * exceed data.length * 2, or the array access or String constructor throws. Round keys come
     * from keySchedule mapped through a reflected int-to-int method cached under key 1559710604.
     */
    public static void decryptBlocks(int[] data, int length, Object[] out) {
        try {
            BlockCipher cipher = new BlockCipher();
            char[] chars = new char[4];
            char[] output = new char[data.length << 1];
            int[] schedule = BaseFragment2.keySchedule;
            Throwable failure;
            failed: {
                int[] transformed;
                // The first pass fills transformed, but only its length is used (as count). The
                // keys themselves come from the second pass below.
                if (schedule != null) {
                    cipherState = (cipherStep + 81) % 128;
                    int count = schedule.length;
                    transformed = new int[count];
                    for (int i = 0; i < count; i++) {
                        cipherStep = (cipherState + 109) % 128;
                        int entry = schedule[i];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Map cache = d_2.u;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                char marker = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int offset = ImageFormat.getBitsPerPixel(0) + 1864;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class target = (Class) d_2.b(marker, offset,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19);
                                Object[] nameOut = new Object[1];
                                decodeChar(1, nameOut);
                                method = target.getMethod((String) nameOut[0], int.class);
                                cache.put(1559710604, method);
                            }
                            // Each schedule entry is passed to the reflected static method, and
                            // its Integer result becomes a round key.
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        transformed[i] = intValue;
                    }
                } else {
                    transformed = schedule;
                }
                int count = transformed.length;
                int[] keys = new int[count];
                if (schedule != null) {
                    int scheduleLength = schedule.length;
                    int[] copy = new int[scheduleLength];
                    for (int i = 0; i < scheduleLength; i++) {
                        cipherStep = (cipherState + 117) % 128;
                        int entry = schedule[i];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Map cache = d_2.u;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class target = (Class) d_2.b((char) TextUtils.indexOf("",
                                        "", 0, 0), 1863 - ExpandableListView.getPackedPositionGroup(0L),
                                        TextUtils.lastIndexOf("", '0', 0) + 20);
                                Object[] nameOut = new Object[1];
                                decodeChar(1, nameOut);
                                method = target.getMethod((String) nameOut[0], int.class);
                                cache.put(1559710604, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        copy[i] = intValue;
                    }
                    // From here on, schedule refers to the mapped copy, so the arraycopy below
                    // fills keys with mapped entries rather than raw ones.
                    schedule = copy;
                }
                System.arraycopy(schedule, 0, keys, 0, count);
                // The block loop moves forward only through cipher.index. This method sets it only
                // here, so progress relies on the reflected call at the end of each block updating
                // it.
                cipher.index = 0;
                blocks: while (true) {
                    int index = cipher.index;
                    if (index >= data.length) {
                        // Output is cut to length, which drops any padding characters at the end
                        // of the last block.
                        out[0] = new String(output, 0, length);
                        return;
                    }
                    cipherState = (cipherStep + 95) % 128;
                    int word = data[index];
                    // Each int is split into high and low chars. The sum below rebuilds the same
                    // int, because the low char is unsigned and the high char shifted by 16
                    // restores the upper bits.
                    char wordHigh = chars[0] = (char) (word >> 16);
                    char wordLow = chars[1] = (char) word;
                    index++;
                    int nextWord = data[index];
                    char nextHigh = chars[2] = (char) (nextWord >> 16);
                    char nextLow = chars[3] = (char) nextWord;
                    cipher.left = (wordHigh << 16) + wordLow;
                    cipher.right = (nextHigh << 16) + nextLow;
                    // transformKeys is called before the rounds and again after each block is
                    // written, so the key state seen by each block depends on the blocks before
                    // it.
                    BlockCipher.transformKeys(keys);
                    cipherState = (cipherStep + 93) % 128;
                    // Sixteen Feistel rounds over the first sixteen round keys
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with the next round key, feeds it through
                        // roundValue and the reflected method D, and then swaps. The reflected
                        // result becomes the new right half.
                        int mixed = BlockCipher.roundValue(cipher.left ^= keys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            Map cache = d_2.u;
                            Object method = cache.get(-2017208632);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) d_2.b((char) ((currentThreadTimeMillis
                                        < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        955 - ImageFormat.getBitsPerPixel(0), TextUtils.indexOf("", '0', 0, 0) + 18))
                                        .getMethod("D", Object.class, int.class, Object.class, Object.class);
                                cache.put(-2017208632, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break blocks;
                        }
                        cipher.left = cipher.right;
                        cipher.right = intValue;
                    }
                    // The rounds end with one swap too many. These lines swap the halves back,
                    // then XOR keys[16] into the right half and keys[17] into the left.
                    int left = cipher.left;
                    int right = cipher.left = cipher.right;
                    cipher.right = left;
                    int newRight = left ^ keys[16];
                    cipher.right = newRight;
                    int newLeft = right ^ keys[17];
                    cipher.left = newLeft;
                    // Unsigned shifts split each half back into two chars, written in the same
                    // high-then-low order used when reading.
                    chars[0] = (char) (newLeft >>> 16);
                    chars[1] = (char) newLeft;
                    chars[2] = (char) (newRight >>> 16);
                    chars[3] = (char) newRight;
                    BlockCipher.transformKeys(keys);
                    // cipher.index counts ints, and each int gives two chars, so the char offset
                    // is index * 2 and a block fills four chars.
                    int position = cipher.index << 1;
                    output[position] = chars[0];
                    output[position + 1] = chars[1];
                    output[position + 2] = chars[2];
                    output[position + 3] = chars[3];
                    // Calls a two-argument static method with the cipher object after each block.
                    // It is resolved by the single-character name from decodeChar(0) and cached
                    // under key 1249939603.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Map cache = d_2.u;
                        Object method = cache.get(1249939603);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class target = (Class) d_2.b((char) ((currentThreadTimeMillis
                                    < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1167,
                                    TextUtils.getOffsetBefore("", 0) + 19);
                            Object[] nameOut = new Object[1];
                            decodeChar(0, nameOut);
                            method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1249939603, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        // A failure here or in a round leaves the loop, and control reaches the
                        // rethrow below. Normal completion returns from inside the loop instead.
                        break;
                    }
                }
            }
            // Rethrows the cause if there is one, otherwise the failure itself, converted to
            // unchecked by sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls ApduException.raise with 4 and then throws null. Whatever raise does, no short is ever
     * returned.
     */
    @Override
    public final short process(short first, short second, short third, byte[] source, byte[] target) throws ApduException {
        // Status 4 is raised before target is read, so a null target is only dereferenced if raise
        // returns.
        ApduException.raise((short) 4);
        int length = target.length;
        throw null;
    }

    /**
     * Behaves like process: raises status 4 and then throws, so it never returns a value.
     */
    @Override
    public final short processFinal(short first, short second, short third, byte[] source, byte[] target) throws ApduException {
        ApduException.raise((short) 4);
        throw null;
    }

    @Override
    public final void init(ApduMessage message, byte mode) throws ApduException {
        // A null message raises status 2 and steps the flow counters around the raise.
        if (message == null) {
            flowState = (flowStep + 79) % 128;
            ApduException.raise((short) 2);
            flowStep = (flowState + 83) % 128;
        }
        // Status 2 is also raised for a message that reports itself uninitialized.
        if (!message.isInitialized()) {
            flowState = (flowStep + 91) % 128;
            ApduException.raise((short) 2);
        }
        // Messages that are not LoginFragment instances raise status 1. Only after these checks is
        // the message cast and resolve called, and the method then ends by throwing null.
        if (!(message instanceof LoginFragment)) {
            ApduException.raise((short) 1);
        }
        ((LoginFragment) message).resolve();
        throw null;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, leave methods that do not
     * declare it. The RuntimeException return type exists only so callers can write throw in front
     * of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
