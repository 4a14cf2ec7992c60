/*
 * Holds argument checks that throw IllegalArgumentException with a message built from a
 * caller-supplied field name, plus clearCommand, which reaches data through a Context by
 * reflection and returns a four-slot result. The last slot of that result comes from an int method
 * that is resolved once and then cached. Private decoders rebuild the class, method and field
 * names that clearCommand and the decoders themselves look up. They read static tables that the
 * static initializer fills before any of them can run. Every reflective Method is stored in
 * ReflectionCache.methods under a fixed int key, so the lookup cost is paid only on the first use
 * of each key. All methods also rewrite four shared counter fields modulo 128 on each call.
 */
package com.assaabloy.seos.access.internal.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.BleStatus;
import com.codec.state.IndexHolder;
import com.codec.state.CipherState;

import util.math.IntMixer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class DataValidator {
    /**
     * Byte table walked by decodeStringA. Each byte after the first output byte is found by
     * subtracting the next entry of this table from the running value.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * Byte table walked by decodeMethodName in the same running-difference way. It produces the
     * method names that the decoders pass to getMethod.
     */
    private static byte[] keyTable = null;
    private static int keyTableSeed = 0;
    // Counters advanced on every call; they only steer opaque branches.
    private static int decodeTick;
    private static int decodeTock;
    private static int validateTick;
    private static int validateTock;
    /**
     * Source characters for decodeChars. Each entry is first mapped through the single-int
     * reflective method cached under -202039225, and only then is a slice of the mapped copy
     * taken. The field itself is never overwritten.
     */
    private static char[] charTable;
    /**
     * Character grid for decodeStringD. Once mapped, a letter at row r and column c of the grid is
     * read at index r * width + c.
     */
    private static char[] pairTable;
    /**
     * Mapped through the same cached single-int method as pairTable. The resulting char is the
     * grid width that decodeStringD uses for all of its row and column arithmetic.
     */
    private static char pairKey;

    static {
        initKeyTable();
        decodeTick = 0;
        decodeTock = 1;
        initNameTable();
        validateTick = 0;
        validateTock = 1;
        charTable = new char[]{};
        pairTable = new char[]{};
        pairKey = '\u52e6';
    }

    /**
     * The constructor is private, so no code outside this class can create an instance; the static
     * checks are called on the class itself.
     */
    private DataValidator() {
    }

    /**
     * Both bounds are inclusive. For example, between(10, 1, 10, "size") passes, while between(11,
     * 1, 10, "size") throws "size must be between 1 and 10, got value: 11". If min is greater than
     * max, every value throws.
     */
    public static void between(int value, int min, int max, String name) {
        // The counter writes in this method never affect whether it throws; only the range test
        // decides that.
        int tock = validateTock;
        validateTick = (tock + 19) % 128;
        if (value < min || value > max) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be between ").append(min).append(" and ").append(max).append(", got value: ").append(value).toString());
        }
        tock += 25;
        validateTick = tock % 128;
    }

    /**
     * Returns an array of four slots: slot 0 holds {seed}, slot 1 holds {seed} or {seed ^ 1}, slot
     * 2 is null, and slot 3 holds the int returned by the method cached under methodKey. That
     * method is called with (command, flag, mixed), where flag is 0 or 16 and mixed is derived
     * from seed. A null context skips all lookups. Otherwise, a match found during the Context
     * lookups selects flag 16 and seed ^ 1; any other outcome, including a thrown exception,
     * selects flag 0.
     */
    public static Object[] clearCommand(Context context, int seed, int command) {
        try {
            Integer methodKey = -92680163;
            Integer zero = 0;
            Throwable error;
            failed: {
                // With no Context there is nothing to inspect, so this path goes straight to the
                // cached call with flag 0. It leaves slots 0 and 1 both equal to seed.
                if (context == null) {
                    Object[] result = new Object[4];
                    // Slots 0, 1 and 3 are one-element int arrays, so the caller reads each value
                    // with [0]. Slot 3 is filled only after the reflective call returns, just
                    // before the array is returned.
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = seed;
                    second[0] = seed;
                    result[2] = null;
                    int inverted = ~seed;
                    // mixed depends only on seed through fixed masks and multipliers, so equal
                    // seeds always give equal third arguments on this path.
                    int mixed = (~(seed | 0x27596245) | (~(inverted | 0xd8a69dba) | ~(0x222c8e3e | seed))) * 959
                            + ((~(0x222c8e3e | inverted) | ~(0xd8a69dba | seed) | ~(inverted | 0x27596245)) * 959 + 425018438);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = zero;
                        args[0] = command;
                        // The three paths share one cache entry under methodKey. Whichever path
                        // runs first resolves the Method, and every later call from any path
                        // reuses it without reloading the class.
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(methodKey);
                        if (method == null) {
                            // The owner class comes from ReflectionCache.loadClass, whose three
                            // arguments are computed from platform calls. Those calls serve only
                            // to build the arguments, and this runs only when the cache has no
                            // entry yet.
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    TextUtils.indexOf("", '0') + 1844,
                                    20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte seedByte = (byte) 0;
                            byte seedCopy = (byte) seedByte;
                            Object[] nameOut = new Object[1];
                            // With all three arguments at 0, decodeStringA makes an output of
                            // count * 2 + 1 = 1 byte. It therefore returns before reading any
                            // entry of nameTable.
                            decodeStringA(seedByte, seedCopy, (byte) seedCopy, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            // getMethod finds only a public method taking three ints. If none
                            // exists, the NoSuchMethodException is caught below and rethrown
                            // through the failed label.
                            method = owner.getMethod(methodName, types);
                            cache.put(methodKey, method);
                        }
                        // A null receiver means the target must be static. The boxed Integer
                        // result is unboxed into intValue.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        // Leaving the labelled block skips the return and lands at the code after
                        // it, which rethrows the cause of a reflective failure when one exists and
                        // otherwise the error itself.
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Every throwable raised anywhere in this try block, including the causes rethrown
                // after a failed reflective call, is swallowed by the empty catch at its end. A
                // failed lookup therefore falls through to the flag-0 result instead of
                // propagating.
                try {
                    int[] layout = {};
                    Object[] classOut = new Object[1];
                    decodeChars("", layout, false, classOut);
                    // expected is a two-slot array whose element type is a class named by a
                    // decoded string. Both slots are filled below by constructing that same kind
                    // of class from a decoded String.
                    Object[] expected = (Object[]) Array.newInstance(Class.forName((String) classOut[0]), 2);
                    int t2 = -(-Color.argb(0, 0, 0, 0));
                    int t3 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                    int t4 = t3 * 370;
                    int t5 = t3 | 0x7c;
                    int t6 = ~seed;
                    int t7 = ~t3;
                    int t8 = ~seed;
                    int t9 = ~(t7 ^ t8 | t7 & t8);
                    int t10 = ~(0xffffff83 ^ t3 | ~0x7c & t3) | ~(t3 | seed);
                    int t11 = t7 & t8 | t7 ^ t8;
                    int t12 = ~(t11 & 0x7c | t11 ^ 0x7c);
                    Object[] nameOut = new Object[1];
                    // The length and offset arguments for decodeStringD are computed from seed and
                    // from platform return values. The decoded result names the value passed to
                    // the first constructor.
                    decodeStringD((t2 & 0x1f) + (t2 | 0x1f),
                            "",
                            (byte) ((t9 ^ 0x7c | t9 & 0x7c) * -369
                            + ((t5 ^ t6 | t5 & t6) * -369 + ((t4 & 0xb338) + (t4 | 0xb338)))
                            - ~-(-((t12 & t10 | t10 ^ t12) * 369)) - 1), nameOut);
                    String firstName = (String) nameOut[0];
                    Object expectedFirst;
                    try {
                        Object[] args = {firstName};
                        int[] typeLayout = {};
                        Object[] typeOut = new Object[1];
                        decodeChars("", typeLayout, false, typeOut);
                        // getDeclaredConstructor(String.class) also finds a non-public
                        // constructor. However, newInstance still checks access and throws if the
                        // constructor cannot be reached.
                        expectedFirst = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable caught) {
                        // Reflective calls wrap the callee's exception, so its cause is rethrown
                        // when present; a failure with no cause is rethrown as it is. Inside this
                        // try block, either throw ends up at the empty catch.
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    expected[0] = expectedFirst;
                    int[] secondLayout = {};
                    Object[] secondOut = new Object[1];
                    decodeChars("", secondLayout, false, secondOut);
                    String secondName = (String) secondOut[0];
                    Object expectedSecond;
                    try {
                        Object[] args = {secondName};
                        int[] typeLayout = {};
                        Object[] typeOut = new Object[1];
                        decodeChars("", typeLayout, false, typeOut);
                        expectedSecond = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    expected[1] = expectedSecond;
                    Object service;
                    try {
                        int t13 = (byte) KeyEvent.getModifierMetaStateMask() + 24;
                        byte offset = (byte) (26 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        Object[] typeOut = new Object[1];
                        decodeStringD(t13, "", offset, typeOut);
                        Class<?> type = Class.forName((String) typeOut[0]);
                        int[] methodLayout = {};
                        Object[] methodOut = new Object[1];
                        decodeChars("", methodLayout, false, methodOut);
                        // Calls a no-argument method, named by decoded strings, on the context.
                        // Its result is the receiver of the (String, int) lookup further down.
                        service = type.getMethod((String) methodOut[0], null).invoke(context, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    Object contextValue;
                    try {
                        int t13 = 23 - KeyEvent.normalizeMetaState(0);
                        int resolveOpacity = Drawable.resolveOpacity(0, 0);
                        int t14 = resolveOpacity * -55;
                        int t15 = (~(resolveOpacity | seed) | 0x1a) * 56 + ((t14 ^ 0xfffffa6a) + ((t14 & ~0x595) << 1));
                        int t16 = -(-(~(resolveOpacity ^ 0x1a | resolveOpacity & 0x1a) * -56));
                        int t17 = ~(t8 ^ 0x1a | t8 & 0x1a);
                        Object[] typeOut = new Object[1];
                        decodeStringD(t13, "",
                                (byte) ((resolveOpacity & t17 | resolveOpacity ^ t17) * 56
                                + (((t15 | t16) << 1) - (t15 ^ t16))), typeOut);
                        Class<?> type = Class.forName((String) typeOut[0]);
                        int t18 = -TextUtils.indexOf("", '0', 0);
                        int t19 = -TextUtils.indexOf("", "", 0);
                        int t20 = t19 * 866;
                        int t21 = ~t19;
                        int t22 = (~(t21 & t6 | t21 ^ t6) | 0xffffff81) * -865 + ((t20 & ~0x1a93f) + (t20 | 0xfffe56c0));
                        int t23 = -(-(~(t19 ^ seed | t19 & seed) * 865));
                        int t24 = (t22 & t23) + (t22 | t23);
                        int t25 = ~(~0x7e & t6 | 0xffffff81 ^ t6);
                        int t26 = ~(t19 & t6 | t6 ^ t19);
                        int t27 = (t26 & t25 | t25 ^ t26) * 865;
                        Object[] methodOut = new Object[1];
                        decodeStringD((t18 & 0xd) + (t18 | 0xd),
                                "",
                                (byte) ((t24 & t27) + (t27 | t24)), methodOut);
                        // A second no-argument method on the same context supplies the first
                        // argument of that lookup. invoke requires it to be a String at run time,
                        // or the call throws IllegalArgumentException.
                        contextValue = type.getMethod((String) methodOut[0], null).invoke(context, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    Object lookupResult;
                    try {
                        Object[] args = new Object[2];
                        // The lookup receives (contextValue, 64) and is invoked on service, which
                        // must be an instance of the decoded class or invoke throws.
                        args[1] = 64;
                        args[0] = contextValue;
                        int[] typeLayout = {};
                        Object[] typeOut = new Object[1];
                        decodeChars("", typeLayout, false, typeOut);
                        Class<?> type = Class.forName((String) typeOut[0]);
                        int[] methodLayout = {};
                        Object[] methodOut = new Object[1];
                        decodeChars("", methodLayout, true, methodOut);
                        // The Method is looked up with exactly the parameter types String and int,
                        // so an overload with other types is not matched.
                        lookupResult = type.getMethod((String) methodOut[0], String.class, int.class).invoke(service, args);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int t13 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                    int t14 = t13 * 50 - 2813;
                    int t15 = ~(0xffffffe2 ^ t6 | ~0x1d & t6);
                    int t16 = ~(~0x1d & t13 | 0xffffffe2 ^ t13);
                    int t17 = -(-((t15 & t16 | t15 ^ t16) * 98));
                    int t18 = ~t13;
                    int t19 = ~(t18 & t8 | t18 ^ t8) | 0xffffffe2;
                    int t20 = ~(t13 ^ seed | t13 & seed);
                    int t21 = ~(0xffffffe2 ^ seed | ~0x1d & seed);
                    int t22 = ~(t13 & 0x1d | t13 ^ 0x1d);
                    float length = PointF.length(0.0F, 0.0F);
                    int t23 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    int t24 = t23 * 765;
                    int t25 = ~(t8 | t23);
                    int t26 = (t25 & 0x53 | t25 ^ 0x53) * 764 + ((t24 ^ 0xfffe10eb) + ((t24 & ~0x1ef14) << 1));
                    int t27 = ~t23;
                    int t28 = ~(t27 & 0x53 | t27 ^ 0x53);
                    int t29 = ~(t6 ^ 0x53 | t6 & 0x53);
                    int t30 = (t29 & t28 | t28 ^ t29) * -1528;
                    int t31 = ~(~0x53 & t23 | 0xffffffac ^ t23);
                    Object[] resultTypeOut = new Object[1];
                    decodeStringD((t22 & t21 | t21 ^ t22) * 49
                            + (((t14 | t17) << 1) - (t14 ^ t17) - ~-(-((t19 & t20 | t19 ^ t20) * -49)) - 1),
                            "",
                            (byte) ((~(t23 & t6 | t6 ^ t23) | (t31 & t28 | t28 ^ t31)) * 764
                            + (((t26 | t30) << 1) - (t26 ^ t30))), resultTypeOut);
                    Class<?> resultType = Class.forName((String) resultTypeOut[0]);
                    int[] fieldLayout = {};
                    Object[] fieldOut = new Object[1];
                    decodeChars("", fieldLayout, true, fieldOut);
                    // The named field of lookupResult is cast to Object[] and walked. A null field
                    // makes the loop throw NullPointerException, and an empty array skips the
                    // loop; either way the result is the flag-0 fallback.
                    for (Object entry : (Object[]) resultType.getField((String) fieldOut[0]).get(lookupResult)) {
                        int[] nameLayout = {};
                        Object[] entryNameOut = new Object[1];
                        decodeChars("", nameLayout, false, entryNameOut);
                        // The factory name is decoded again for every entry, but the inputs are
                        // the same each time, so every entry uses the same factory name.
                        String factoryName = (String) entryNameOut[0];
                        Object factory;
                        try {
                            Object[] args = {factoryName};
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int t32 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int t33 = t32 * -129 + 4847;
                            int t34 = ~(0xffffffda ^ t8 | ~0x25 & t8 | t32) * 130;
                            int t35 = ((t33 | t34) << 1) - (t33 ^ t34);
                            int t36 = ~(~0x25 & t32 | 0xffffffda ^ t32) * -260;
                            int t37 = ((t35 | t36) << 1) - (t35 ^ t36);
                            int t38 = ~t32;
                            int t39 = ~(t38 ^ 0x25 | t38 & 0x25);
                            int t40 = 0xffffffda ^ t32 | t32 & ~0x25;
                            int t41 = ~(t40 ^ seed | t40 & seed);
                            int t42 = -(-((t39 ^ t41 | t41 & t39) * 130));
                            int t43 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int t44 = t43 * 46;
                            int t45 = ~(0xffffffad ^ t6 | ~0x52 & t6);
                            int t46 = ~(0xffffffad ^ seed | ~0x52 & seed);
                            int t47 = ~(t43 ^ 0x52 | t43 & 0x52);
                            int t48 = ~t43;
                            int t49 = ~(t48 & seed | t48 ^ seed);
                            int t50 = 0xffffffad ^ t49 | t49 & ~0x52;
                            int t51 = ~(t6 ^ t43 | t43 & t6);
                            Object[] factoryTypeOut = new Object[1];
                            decodeStringD((t37 ^ t42) + ((t42 & t37) << 1),
                                    "",
                                    (byte) ((t43 ^ t45 | t45 & t43) * -90 + ((t44 & 0xebc) + (t44 | 0xebc))
                                    - ~-(-((t46 ^ t47 | t47 & t46) * -45)) - 1 - ~((t50 & t51 | t50 ^ t51) * 45) - 1),
                                    factoryTypeOut);
                            Class<?> factoryType = Class.forName((String) factoryTypeOut[0]);
                            int[] methodLayout = {};
                            Object[] methodOut = new Object[1];
                            decodeChars("", methodLayout, false, methodOut);
                            // The factory comes from a static method taking one String, so a null
                            // receiver is passed to invoke.
                            factory = factoryType.getMethod((String) methodOut[0], String.class).invoke(null, args);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        byte[] encoded;
                        try {
                            int[] typeLayout = {};
                            Object[] entryTypeOut = new Object[1];
                            decodeChars("", typeLayout, true, entryTypeOut);
                            Class<?> entryType = Class.forName((String) entryTypeOut[0]);
                            int[] methodLayout = {};
                            Object[] methodOut = new Object[1];
                            decodeChars("", methodLayout, false, methodOut);
                            // Each entry supplies its own byte[] through a no-argument method. The
                            // cast fails with ClassCastException if a different type is returned.
                            encoded = (byte[]) entryType.getMethod((String) methodOut[0], null).invoke(entry, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        // Wrapping the bytes in a ByteArrayInputStream lets the factory's
                        // InputStream-taking method parse them.
                        ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                        Object parsed;
                        int index;
                        try {
                            Object[] args = {stream};
                            int t33 = android.os.Process.myPid() >> 22;
                            int t34 = ~t33;
                            int t35 = t34 & 0x25 | t34 ^ 0x25;
                            int t36 = ~t35;
                            int t37 = ~(seed ^ 0x25 | seed & 0x25);
                            int t38 = t33 * 71 - 2553 - ~((t36 & t37 | t36 ^ t37) * -140) - 1;
                            int t39 = t33 ^ 0x25 | t33 & 0x25;
                            int t40 = -(-(~(t39 & seed | t39 ^ seed) * 70));
                            int t41 = ((t38 | t40) << 1) - (t38 ^ t40);
                            int t42 = ~t35;
                            int t43 = ~(0xffffffda | t33);
                            int t44 = t42 & t43 | t42 ^ t43;
                            int t45 = ~(t33 | seed);
                            int t46 = (t45 & t44 | t44 ^ t45) * 70;
                            byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                            Object[] parserTypeOut = new Object[1];
                            decodeStringD((t41 & t46) + (t46 | t41),
                                    "",
                                    (byte) ((metaMask & 0x53) + (metaMask | 0x53)), parserTypeOut);
                            Class<?> parserType = Class.forName((String) parserTypeOut[0]);
                            int[] methodLayout = {};
                            Object[] methodOut = new Object[1];
                            decodeChars("", methodLayout, true, methodOut);
                            parsed = parserType.getMethod((String) methodOut[0], InputStream.class).invoke(factory, args);
                            // index is reset to 0 only after parsing succeeds, so each entry is
                            // compared against both expected slots from the start.
                            index = 0;
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        int step;
                        // The update adds one: step = (index ^ 0x33) + ((index & 0x33) << 1)
                        // equals index + 51, and step ^ 0xffffffce + ((step & ~0x31) << 1) equals
                        // step - 50. For example, index 0 gives step 51, which gives index 1.
                        // Together with the bound of 2, this means only expected[0] and
                        // expected[1] are tested.
                        for (; index < 2; index = (step ^ 0xffffffce) + ((step & ~0x31) << 1)) {
                            Object candidate = expected[index];
                            Object actual;
                            try {
                                int[] typeLayout = {};
                                Object[] parsedTypeOut = new Object[1];
                                decodeChars("", typeLayout, false, parsedTypeOut);
                                Class<?> parsedType = Class.forName((String) parsedTypeOut[0]);
                                int[] methodLayout = {};
                                Object[] methodOut = new Object[1];
                                decodeChars("", methodLayout, false, methodOut);
                                // actual is fetched again from parsed on each pass, with the same
                                // no-argument method, and then compared against the current
                                // expected slot.
                                actual = parsedType.getMethod((String) methodOut[0], null).invoke(parsed, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // The expected object's own equals decides the match. A null actual
                            // does not match, and the first slot that matches returns at once.
                            if (candidate.equals(actual)) {
                                Object[] result = new Object[4];
                                int[] first = (int[]) (result[0] = new int[1]);
                                int[] second = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                first[0] = seed;
                                // XOR with 1 flips the lowest bit, so seed 6 gives 7 and seed 7
                                // gives 6. This slot is how the caller can tell a match from the
                                // other outcomes.
                                second[0] = seed ^ 1;
                                result[2] = null;
                                // On the match path mixed is built from different masks and
                                // constants than on the other two paths, although it still depends
                                // only on seed.
                                int mixed = ~(0xfacff6ff | seed) * 283
                                        + ((~(0xe2cfb4f9 | seed) | 0x18004206) * -283 - 1921658712);
                                int intValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = mixed;
                                    // 16 is passed as the second argument only here; the
                                    // null-context path and the fallback both pass 0.
                                    args[1] = 16;
                                    args[0] = command;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(methodKey);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        // This is the same cache miss as on the other paths, but
                                        // the loadClass arguments are computed from other platform
                                        // values.
                                        Class owner = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
                                                : minVolume == 0.0F ? 0 : -1),
                                                (ViewConfiguration.getTouchSlop() >> 8) + 1843,
                                                20 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                        byte seedByte = (byte) 0;
                                        byte seedCopy = (byte) seedByte;
                                        Object[] methodNameOut = new Object[1];
                                        decodeStringA(seedByte, seedCopy, (byte) seedCopy, methodNameOut);
                                        String methodName = (String) methodNameOut[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(methodKey, method);
                                    }
                                    // An exception from this call is unwrapped and rethrown, but
                                    // it is still inside the outer try, so it is swallowed there
                                    // and the fallback runs, calling the same cached method again.
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                ((int[]) result[3])[0] = intValue;
                                return result;
                            }
                            step = (index ^ 0x33) + ((index & 0x33) << 1);
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Fallback for a non-null context when nothing matched or any step above threw.
                // Slots 0 and 1 both hold seed, and the flag is 0.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                first[0] = seed;
                second[0] = seed;
                result[2] = null;
                // IntMixer.multiplyAdd combines seed-derived values with fixed constants into the
                // third argument. Its result depends only on seed.
                int mixed = IntMixer.multiplyAdd(~(seed | 0xef3e1f11) | ~(0x15eeb4f5 | seed), -1324, (~seed | 0x52e1411) * 1324 - 1556050814,
                        -1751351400);
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = zero;
                    args[0] = command;
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(methodKey);
                    if (method == null) {
                        // On this path the first loadClass argument is derived from
                        // getPackedPositionChild, and the other two from packed-position and
                        // resolveSize results.
                        char classKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class owner = (Class) ReflectionCache.loadClass(classKey,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1843,
                                20 - View.resolveSize(0, 0));
                        byte seedByte = (byte) 0;
                        byte seedCopy = (byte) seedByte;
                        Object[] nameOut = new Object[1];
                        decodeStringA(seedByte, seedCopy, (byte) seedCopy, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] types = new Class[3];
                        Class<Integer> intType = int.class;
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        method = owner.getMethod(methodName, types);
                        cache.put(methodKey, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    // Unlike failures on the match path, a failure here is not swallowed. It
                    // leaves through the label and reaches the caller.
                    error = caught;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // A reflective failure usually carries the target's exception as its cause, so that
            // cause is preferred; otherwise the caught throwable itself is rethrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave a method that declares none, and the throw
            // keyword tells the compiler that this path ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Membership follows the collection's own contains, so a HashSet uses hashCode and equals. A
     * missing value throws, for example "roles is missing required value admin".
     */
    public static void contains(Collection<?> collection, Object obj, String name) {
        validateTock = (validateTick + 79) % 128;
        if (!collection.contains(obj)) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" is missing required value ").append(obj).toString());
        }
        int next = validateTock + 35;
        validateTick = next % 128;
        if (next % 2 != 0) {
            int trap = 86 / 0;
        }
    }

    /**
     * Each element of collection2 is checked through contains, so the first missing element throws
     * with that element in the message. An empty collection2 always passes this loop.
     */
    public static void containsAll(Collection<?> collection, Collection<?> collection2, String name) {
        validateTick = (validateTock + 5) % 128;
        for (Object value : collection2) {
            contains(collection, value, name);
        }
        int next = validateTock + 117;
        validateTick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The message names keyName, not the key value itself. A key present with a null value still
     * passes, because only containsKey is tested.
     */
    public static <T> void containsKey(Map<T, ?> map, T key, String name, String keyName) {
        validateTock = (validateTick + 55) % 128;
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" is missing required value ").append(keyName).toString());
        }
        validateTock = (validateTick + 35) % 128;
    }

    /**
     * Compares the tail of data with suffix byte by byte from the end.
     */
    public static void endsWith(byte[] data, byte[] suffix, String name) {
        int next = validateTick + 85;
        validateTock = next % 128;
        int i;
        if (next % 2 == 0) {
            i = 0;
        } else {
            i = 1;
        }
        for (; i <= suffix.length; i++) {
            validateTock = (validateTick + 75) % 128;
            // With i counting from the end, i = 1 compares the last bytes. For example, data
            // {1,2,3} with suffix {2,3} compares 3 with 3, then 2 with 2. Data shorter than the
            // suffix reaches a negative index and throws ArrayIndexOutOfBoundsException.
            if (data[data.length - i] != suffix[suffix.length - i]) {
                throw new IllegalArgumentException(new StringBuilder().append(name).append(" data invalid").toString());
            }
        }
    }

    // Builds a string from running differences read out of nameTable.
    private static void decodeStringA(byte base, short start, short count, Object[] result) {
        // The starting point comes from the arguments: index = start * 3 + 4, value = base * 4 +
        // 101 and length = count * 2 + 1. For example, start 2, base 1 and count 3 give index 10,
        // a first value of 105 and a 7-byte result.
        byte[] table = nameTable;
        int index = start * 3 + 4;
        int value = base * 4 + 101;
        int length = count * 2 + 1;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            value = -value + index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass stores the low 8 bits of value and then stops once length bytes are written.
        // Only if another byte is needed does it read table[index] and subtract it, so the table
        // is read length - 1 times.
        while (true) {
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            if (nextPos == length) {
                // The (byte[], int) String constructor sets the high byte of every char to the
                // given value, here 0. Each output char therefore equals its byte read as an
                // unsigned value from 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = -delta + value;
            pos = nextPos;
        }
    }

    // Decodes a slice of charTable, applying the mask, rotation, reversal and shift given by layout.
    private static void decodeChars(String mask, int[] layout, boolean reverse, Object[] result) {
        // layout holds, in order, the slice start, slice length, subtracted shift and rotation
        // count. The stages run in a fixed order: map the table, slice, mix with the mask, rotate,
        // reverse, then shift.
        try {
            decodeTick = (decodeTock + 7) % 128;
            // ISO-8859-1 turns every mask char into exactly one byte, so mask positions line up
            // with slice positions. A null mask skips the mixing stage entirely.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
            IndexHolder holder = new IndexHolder();
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = DataValidator.charTable;
            Throwable error;
            failed: {
                // Maps every charTable entry into a fresh array through the reflective single-int
                // method. The static table stays unchanged, so each call repeats the mapping.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    for (int pos = 0; pos < tableLength; pos++) {
                        char ch = table[pos];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-202039225);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "", 0, 0) + 40677),
                                        1660 - TextUtils.getTrimmedLength(""), 18 - (android.os.Process.myTid() >> 22));
                                byte seedByte = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(seedByte, (byte) (seedByte | 0x23), seedByte, nameOut);
                                method = owner.getMethod((String) nameOut[0], int.class);
                                cache.put(-202039225, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        decoded[pos] = charValue;
                    }
                    table = decoded;
                }
                char[] chars = new char[length];
                // The slice must fit, with start + length no greater than the mapped table length.
                // Otherwise arraycopy throws, and the exception leaves through rethrow.
                System.arraycopy(table, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = holder.index;
                        if (index >= length) {
                            chars = mixed;
                            break;
                        }
                        int next = decodeTick + 5;
                        decodeTock = next % 128;
                        // Both arms of the condition make the same test, so the choice depends
                        // only on whether the mask byte equals 1. That byte picks between the
                        // two-int methods cached under -422236074 and 555335990.
                        if (next % 2 == 0 ? maskBytes[index] == 1 : maskBytes[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                // The second argument is the previously produced char, starting at
                                // '\0', so each mixed char depends on the one before it.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-422236074);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char classKey = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    int classIndex = View.getDefaultSize(0, 0) + 1902;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.loadClass(classKey, classIndex, 20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                    byte seedByte = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(seedByte, (byte) (seedByte | 0x20), seedByte, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(-422236074, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            mixed[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(555335990);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0') + 1),
                                            1187 - TextUtils.getCapsMode("", 0, 0), 19 - Color.green(0));
                                    byte seedByte = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(seedByte, (byte) (seedByte | 0x2c), seedByte, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(555335990, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            mixed[index] = charValue;
                        }
                        // previous is read at holder.index before the holder is advanced, so it is
                        // the char just written.
                        previous = mixed[holder.index];
                        // The loop has no increment of its own. It ends only when this reflective
                        // call, which receives the holder twice, moves holder.index up to length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-699338306);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) ReflectionCache.loadClass((char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2119,
                                        19 - TextUtils.getOffsetBefore("", 0));
                                byte seedByte = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(seedByte, (byte) (seedByte | 0x2d), seedByte, nameOut);
                                method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-699338306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                }
                // This rotates left by rotation places: chars[0, split) takes copy[rotation,
                // length) and the tail takes copy[0, rotation). For example, "abcde" with rotation
                // 2 becomes "cdeab". A rotation larger than length makes split negative, and
                // arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                    decodeTock = (decodeTick + 119) % 128;
                }
                // Reversal runs after rotation, so "cdeab" reversed gives "baedc".
                if (reverse) {
                    int tick = decodeTick;
                    decodeTock = (tick + 111) % 128;
                    char[] reversed = new char[length];
                    holder.index = 0;
                    decodeTock = (tick + 77) % 128;
                    while (true) {
                        int index = holder.index;
                        if (index >= length) {
                            break;
                        }
                        decodeTock = (decodeTick + 105) % 128;
                        reversed[index] = chars[length - index - 1];
                        index++;
                        holder.index = index;
                    }
                    chars = reversed;
                }
                // shift is subtracted from every char of the final array, and the char wraps
                // modulo 65536 if the result would go below zero.
                if (shift > 0) {
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        index = holder.index;
                        if (index >= length) {
                            break;
                        }
                        decodeTock = (decodeTick + 53) % 128;
                        // layout[2] is the same value as shift, which was read at the start.
                        chars[index] -= layout[2];
                        index++;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // This is the same unwrapping as in clearCommand: the cause of a reflective failure is
            // preferred over the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string from character pairs looked up in pairTable.
    private static void decodeStringD(int length, String text, byte offset, Object[] result) {
        try {
            // The length argument, not text.length(), sizes the output. If text is shorter than
            // length, reading input throws ArrayIndexOutOfBoundsException.
            char[] input = (char[]) (text != null ? text.toCharArray() : text);
            CipherState state = new CipherState();
            char[] table = DataValidator.pairTable;
            Throwable error;
            failed: {
                // The table is mapped into a fresh array through the method cached under
                // 162923692. The same cache entry later maps pairKey into the width.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    int pos = 0;
                    while (pos < tableLength) {
                        int next = decodeTock + 19;
                        decodeTick = next % 128;
                        if (next % 2 != 0) {
                            char ch = table[pos];
                            char charValue;
                            try {
                                Object[] args = {(int) ch};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(162923692);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.normalizeMetaState(0) + 58211),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 840,
                                            View.MeasureSpec.getSize(0) + 16)).getMethod("", int.class);
                                    cache.put(162923692, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            decoded[pos] = charValue;
                            continue;
                        }
                        char ch = table[pos];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(162923692);
                            if (method == null) {
                                char classKey = (char) (58211 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 841,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16))
                                        .getMethod("", int.class);
                                cache.put(162923692, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        decoded[pos] = charValue;
                        pos++;
                    }
                    table = decoded;
                }
                // width is the number of columns in the mapped grid. Every row and column becomes
                // an index in the form row * width + column.
                char key = DataValidator.pairKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(162923692);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (Drawable.resolveOpacity(0, 0) + 58211),
                                840 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                16 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
                        cache.put(162923692, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // An odd length leaves one unpaired last char, which is only shifted down by
                // offset. For example, length 5 pairs positions 0-1 and 2-3, and decodes position
                // 4 alone.
                char[] output = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    output[pairLength] = (char) (input[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                // Pairs are decoded only when at least two chars exist, so a length of 0 or 1
                // never touches the grid or the reflective pair methods.
                if (pairLength > 1) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= pairLength) {
                            break;
                        }
                        decodeTick = (decodeTock + 13) % 128;
                        char firstChar = input[position];
                        state.first = firstChar;
                        char secondChar = input[position + 1];
                        state.second = secondChar;
                        // Two identical chars are not looked up in the grid. Each is only lowered
                        // by offset, for example 'e','e' with offset 1 gives 'd','d'.
                        if (firstChar == secondChar) {
                            output[position] = (char) (firstChar - offset);
                            position++;
                            output[position] = (char) (secondChar - offset);
                        } else {
                            Map cache;
                            int intValue;
                            try {
                                // The same CipherState is passed in nine of the thirteen slots,
                                // and width in the other four. After the call, the code reads
                                // state.secondColumn, firstRow, secondRow and firstColumn, none of
                                // which this method assigns.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methods;
                                Object method = cache.get(1649662992);
                                if (method == null) {
                                    char classKey = (char) KeyEvent.normalizeMetaState(0);
                                    int classIndex = View.resolveSize(0, 0) + 1286;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class owner = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 26);
                                    byte seedByte = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(seedByte, (byte) (seedByte | 0x39), seedByte, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(1649662992, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            int secondColumn = state.secondColumn;
                            // When the call's return equals state.secondColumn, both output chars
                            // come from positions that the 11-argument method and the state
                            // supply. Otherwise the row comparison below decides.
                            if (intValue == secondColumn) {
                                decodeTick = (decodeTock + 17) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(2123651890);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                                1006 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                14 - (byte) KeyEvent.getModifierMetaStateMask());
                                        byte seedByte = (byte) 0;
                                        byte seedCopy = (byte) seedByte;
                                        Object[] nameOut = new Object[1];
                                        decodeMethodName(seedByte, seedCopy, (byte) seedCopy, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(2123651890, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                // The second char's index follows the grid rule: row 2 and column
                                // 3 with width 5 give index 13.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int pos = state.position;
                                output[pos] = table[firstIndex];
                                output[pos + 1] = table[secondIndex];
                                decodeTock = (decodeTick + 75) % 128;
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    // For a pair in the same row, both columns are recomputed
                                    // through IntMath.addSub with width and 1. The updated columns
                                    // are written back into state before the grid is read.
                                    int firstColumn = state.firstColumn = IntMath.addSub(state.firstColumn, width, 1, width);
                                    int nextSecondColumn = state.secondColumn = IntMath.addSub(secondColumn, width, 1, width);
                                    int pos = state.position;
                                    output[pos] = table[firstRow * width + firstColumn];
                                    output[pos + 1] = table[secondRow * width + nextSecondColumn];
                                } else {
                                    // For a pair in different rows, the columns are swapped. For
                                    // example, with width 5, (row 1, col 3) and (row 2, col 0)
                                    // give table[5] for the first char and table[13] for the
                                    // second.
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int pos = state.position;
                                    output[pos] = table[firstRow * width + secondColumn];
                                    output[pos + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Advancing by two keeps position on even indices, so every pair starts on
                        // an even index and the loop ends at pairLength.
                        state.position += 2;
                    }
                }
                // Each pass XORs output[pos] with a constant picked by the parity of decodeTick +
                // 49. The odd choice advances by 1, the even one by 19. decodeTick does not change
                // inside this loop, so one choice holds for the whole string.
                int pos = 0;
                while (pos < length) {
                    int next = decodeTick + 49;
                    decodeTock = next % 128;
                    if (next % 2 == 0) {
                        output[pos] ^= 0x45be;
                        pos += 19;
                        continue;
                    }
                    output[pos] ^= 0x359a;
                    pos++;
                }
                result[0] = new String(output);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a method name from running differences read out of keyTable.
    private static void decodeMethodName(int base, int start, short count, Object[] result) {
        // For example, base 0 makes index 3, so the first table read is at index 4. count 2 makes
        // last 8, giving a 9-byte name whose first byte is start + 65.
        int index = 3 - base * 2;
        byte[] table = keyTable;
        int last = count * 4;
        int value = start + 65;
        byte[] out = new byte[last + 1];
        int pos = -1;
        // Without a table, the starting value is lowered by last before the first byte is stored.
        if (table == null) {
            value += -last;
        }
        while (true) {
            pos++;
            // Each pass stores the low 8 bits of value. The loop reads the table only after
            // checking that more bytes are needed, so a count of 0 reads nothing.
            out[pos] = (byte) value;
            if (pos == last) {
                // High byte 0 makes each char the unsigned value of its byte, as in decodeStringA.
                result[0] = new String(out, 0);
                return;
            }
            index++;
            value += -table[index];
        }
    }

    /**
     * Public and callable at any time. Calling it again puts a new array in place of nameTable, so
     * decodeStringA reads whatever array was assigned last.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 148;
    }

    /**
     * Likewise, this replaces keyTable, which decodeMethodName reads on every call.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
        keyTableSeed = 161;
    }

    /**
     * The inverse of notNull: it throws "name must not be set" for any non-null object, including
     * an empty string.
     */
    public static void isNull(Object object, String name) {
        int next = (validateTick + 35) % 128;
        validateTock = next;
        if (object != null) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" must not be set").toString());
        }
        next += 119;
        validateTick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * notNull runs first, so a null array throws "is required" rather than a length message. After
     * that, only an exact match passes: length(data, 16, "key") with 15 bytes throws "key must be
     * 16 bytes".
     */
    public static void length(byte[] data, int expectedLength, String name) {
        validateTock = (validateTick + 25) % 128;
        notNull(data, name);
        if (data.length != expectedLength) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be ").append(expectedLength).append(" bytes").toString());
        }
        int next = validateTock + 73;
        validateTick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Both null and "" throw "name is empty". A whitespace-only string such as " " passes, because
     * only isEmpty is tested.
     */
    public static void notEmpty(String value, String name) {
        int next = validateTock + 27;
        int counter = next % 128;
        validateTick = counter;
        if (next % 2 != 0) {
            throw null;
        }
        if (value != null) {
            counter += 47;
            validateTock = counter % 128;
            if (!value.isEmpty()) {
                int after = validateTock + 111;
                validateTick = after % 128;
                if (after % 2 != 0) {
                    int trap = 35 / 0;
                }
                return;
            }
        }
        throw new IllegalArgumentException(new StringBuilder().append(name).append(" is empty").toString());
    }

    /**
     * Zero passes, although the message says "positive". Only values below 0L throw.
     */
    public static void notNegative(long value, String name) {
        int tock = validateTock;
        validateTick = (tock + 119) % 128;
        if (value < 0L) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be a positive number").toString());
        }
        tock += 47;
        validateTick = tock % 128;
    }

    /**
     * Throws "name is required" for a null object. Any non-null value, including an empty
     * collection or array, passes this test.
     */
    public static void notNull(Object object, String name) {
        int tock = validateTock;
        int next = tock + 57;
        validateTick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (object == null) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" is required").toString());
        }
        tock += 25;
        validateTick = tock % 128;
    }

    /**
     * A null first collection returns without any check, and a null second collection skips the
     * size test. For example, sizes 3 and 2 throw "a must be of equal size as b (2), got value:
     * 3".
     */
    public static void ofEqualSize(Collection<?> collection, Collection<?> collection2, String name, String otherName) {
        int tick = validateTick;
        int next = tick + 15;
        validateTock = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
            if (collection == null) {
                return;
            }
        } else if (collection == null) {
            return;
        }
        if (collection2 != null) {
            tick += 61;
            validateTock = tick % 128;
            if (collection.size() != collection2.size()) {
                throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be of equal size as ").append(otherName).append(" (").append(collection2.size()).append("), got value: ").append(collection.size()).toString());
            }
        }
    }

    /**
     * Compares data[i] with prefix[i] from the front. An empty prefix always passes, and data
     * shorter than a matching prefix throws ArrayIndexOutOfBoundsException instead of the
     * IllegalArgumentException.
     */
    public static void startsWith(byte[] data, byte[] prefix, String name) {
        validateTick = (validateTock + 41) % 128;
        for (int i = 0; i < prefix.length; i++) {
            validateTock = (validateTick + 51) % 128;
            if (data[i] != prefix[i]) {
                throw new IllegalArgumentException(new StringBuilder().append(name).append(" data invalid").toString());
            }
        }
    }

    /**
     * notEmpty runs first, so null or "" throws "is empty" even when min is 0. After that,
     * length() counts UTF-16 units, and both bounds are inclusive.
     */
    public static void validateLength(String value, int min, int max, String name) {
        notEmpty(value, name);
        check: {
            if (value.length() <= max) {
                int next = validateTick + 101;
                validateTock = next % 128;
                if (next % 2 == 0) {
                    int length = value.length();
                    int trap = 63 / 0;
                    if (length < min) {
                        break check;
                    }
                } else if (value.length() < min) {
                    break check;
                }
                int after = validateTick + 19;
                validateTock = after % 128;
                if (after % 2 == 0) {
                    int trap = 1 / 0;
                }
                return;
            }
        }
        throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be between ").append(min).append(" and ").append(max).append(" characters").toString());
    }

    /**
     * Every element goes through inCollection, so the first element that is not a valid value
     * throws. An empty collection passes the loop.
     */
    public final <T> void elementsInCollection(Collection<T> collection, Collection<T> validValues, String field) {
        Iterator<T> iterator = collection.iterator();
        validateTick = (validateTock + 107) % 128;
        while (iterator.hasNext()) {
            inCollection(iterator.next(), validValues, field);
        }
        int next = validateTick + 89;
        validateTock = next % 128;
        if (next % 2 == 0) {
            int trap = 93 / 0;
        }
    }

    /**
     * The message lists the valid values through the collection's own toString, after the text
     * that BleStatus.builderOf builds from the field name.
     */
    public final <T> void inCollection(T obj, Collection<T> collection, String field) {
        validateTock = (validateTick + 3) % 128;
        if (!collection.contains(obj)) {
            throw new IllegalArgumentException(BleStatus.builderOf(field, " is invalid. Valid values are ").append(collection.toString()).toString());
        }
        validateTock = (validateTick + 25) % 128;
    }

    /**
     * notNull runs first. The bounds are then inclusive: with min 4 and max 8, a 3-byte or 9-byte
     * array throws "name must be between 4 and 8 bytes".
     */
    public static void length(byte[] data, int min, int max, String name) {
        DataValidator.validateTock = (validateTick + 45) % 128;
        notNull(data, name);
        if (data.length <= max) {
            int tock = DataValidator.validateTock;
            int next = tock + 47;
            validateTick = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            if (data.length >= min) {
                tock += 89;
                validateTick = tock % 128;
                if (tock % 2 != 0) {
                    throw null;
                }
                return;
            }
        }
        throw new IllegalArgumentException(new StringBuilder().append(name).append(" must be between ").append(min).append(" and ").append(max).append(" bytes").toString());
    }

    /**
     * A null array throws "is required" through notNull, and a zero-length array throws "name is
     * empty".
     */
    public static void notEmpty(byte[] data, String name) {
        validateTick = (validateTock + 13) % 128;
        notNull(data, name);
        if (data.length == 0) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" is empty").toString());
        }
        validateTock = (validateTick + 85) % 128;
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler accepts throwing a
     * checked Throwable without declaring it. The declared return value is never produced, because
     * the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
