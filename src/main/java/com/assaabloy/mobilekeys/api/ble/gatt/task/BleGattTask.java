/*
 * Runs one GATT operation as a Runnable and sends any BleRuntimeException it throws to a callback.
 * Alongside this, a static helper builds a four-slot result from an integer input and a code. The
 * helper finds classes, method names and field names at runtime through ReflectionCache and three
 * private string decoders. It caches each resolved Method in ReflectionCache.methodCache under a
 * fixed integer key, so later calls skip the lookup. The static counters stateA, stateB, counterA
 * and counterB are static, so every instance and thread shares them, and the code reads and writes
 * them without synchronization. The static initializer must fill both key tables before any
 * decoder runs.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.task;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor;
import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.CipherState2;
import com.runtime.reflect.util.FieldValues;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * A task that performs an operation on a GATT interface.
 */
public abstract class BleGattTask implements Runnable {

    /**
     * Byte table read by decodeKeyString, which walks it from offset + 5. One method-name lookup
     * also derives its arguments from this table's length.
     */
    private static byte[] keyTableA = null;
    private static int keyOffsetA;
    private static byte[] keyTableB = null;
    private static int keyOffsetB;
    /**
     * Only decodeCipherText reads this counter, where it seeds the updates to counterA. Shown code
     * assigns it only in the static initializer.
     */
    private static int counterB;
    private static int counterA;
    /**
     * stateA and stateB hold values in the range 0 to 127. Each update sets one of them from the
     * other plus a constant, modulo 128.
     */
    private static int stateA;
    private static int stateB;
    /**
     * decodeCipherText XORs each of these three masks with the same long constant and folds the
     * results into every decoded character, so changing any mask changes every decoded string.
     */
    private static long keyMaskLong;
    private static int keyMaskInt;
    private static char keyMaskChar;
    /**
     * Receives the gatt and the exception when executeGattOperation throws BleRuntimeException.
     */
    private final BleGattCallback callback;
    /**
     * Passed unchanged both to executeGattOperation and to the callback.
     */
    private final BluetoothGatt gatt;

    static {
        // Table B is filled before table A. Both tables must exist before any decode call, and
        // decodeCipherText reads keyTableB[1] when its method lookup misses the cache.
        initKeyTableB();
        counterB = 0;
        counterA = 1;
        initKeyTableA();
        stateA = 0;
        stateB = 1;
        // decodeCipherText XORs these masks with 0xefeec6d207d0fdeL, so the two sides must change
        // together to keep decoded text stable.
        keyMaskLong = 1080560914056155102L;
        keyMaskInt = -1804100098;
        keyMaskChar = '\u0fde';
    }

    /**
     * Constructs a new instance of this class.
     *
     * @param gatt GATT interface to perform operations on.
     * @param callback A callback notified when the operation fails.
     */
    public BleGattTask(BluetoothGatt gatt, BleGattCallback callback) {
        // Both references are stored as given, with no null check. run dereferences callback only
        // when the operation throws BleRuntimeException.
        this.gatt = gatt;
        this.callback = callback;
    }

    /**
     * Returns a four-element array. Slots 0 and 1 are int[1] holders, slot 2 is null, and slot 3
     * holds the int returned by a static (int, int, int) method invoked reflectively with code,
     * then 0 or 16, then a value mixed from input. Slot 0 always holds input. Slot 1 holds input ^
     * 1 when the field-bit check fires, input ^ 0xA when the final check is flagged, and input
     * otherwise; the second argument is 16 in those two cases and 0 in the rest.
     */
    public static Object[] probeSystemState(Context context, int input, int code) {
        try {
            Throwable failure;
            // Every caught reflective failure inside this block uses break failed and lands on the
            // unwrapping code after the block, so all paths share one exit route for errors.
            failed: {
                // With a null context, no lookup on the context runs. The method returns at once,
                // with slot 1 equal to input and a second argument of 0.
                if (context == null) {
                    stateB = (stateA + 31) % 128;
                    Object[] outcome = new Object[4];
                    int[] first = (int[]) (outcome[0] = new int[1]);
                    int[] second = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    first[0] = input;
                    second[0] = input;
                    outcome[2] = null;
                    int inverted = ~input;
                    // This mix uses only 32-bit int arithmetic. The multiplications and additions
                    // wrap on overflow, so the argument is defined for every input, negative ones
                    // included.
                    int mixed = ~(0x3ab4c313 | inverted) | 0xc00a28e4 | ~(0x3fe1971a | inverted);
                    int argument = (~(0xc01e68e5 | inverted) | ~(inverted | 0xc54b3cec)) * 590
                            + (mixed * -1180 + ((~(input | 0xc55f7ced) | mixed) * 590 + 2125004290));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = argument;
                        args[1] = 0;
                        args[0] = code;
                        // All branches use cache key -92680163 for the same three-int method.
                        // Whichever branch resolves it first stores it, and later calls reuse that
                        // Method whatever owner arguments their own branch would have computed.
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // The owner class comes from ReflectionCache.loadClass with three
                            // values computed from platform calls. The result is cast to Class, so
                            // a non-Class return fails here and is rethrown through the failure
                            // path.
                            Class owner = (Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0,
                                    0), 1842 - android.os.Process.getGidForName(""),
                                    20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            Object[] name = new Object[1];
                            // decodeKeyString writes its result into name[0]. Callers pass
                            // one-element arrays because Java has no out parameters.
                            decodeKeyString(base, offset, (byte) (offset + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            // getMethod finds only public methods. A missing name throws
                            // NoSuchMethodException, which is caught below and rethrown unchanged
                            // because it has no cause.
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. The unwrapping after the failed block
                        // rethrows that cause directly.
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = computed;
                    return outcome;
                }
                Object target;
                try {
                    // Each decodeCipherText call gets a shift and a mask that the code computes
                    // from platform calls. Any change in those calls' return values changes the
                    // decoded name.
                    int keyA = TextUtils.lastIndexOf("", '0', 0, 0) + 1050210255;
                    char maskA = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] className = new Object[1];
                    decodeCipherText(keyA, "\0\0\0\0", maskA,
                            "",
                            "", className);
                    // The decoded name is interned and resolved with Class.forName. A missing
                    // class throws ClassNotFoundException, which the catch below rethrows.
                    Class<?> contextType = Class.forName(((String) className[0]).intern());
                    int keyB = Color.argb(0, 0, 0, 0);
                    char maskB = (char) (View.combineMeasuredStates(0, 0) + 46460);
                    Object[] methodName = new Object[1];
                    decodeCipherText(keyB, "\0\0\0\0", maskB,
                            "",
                            "", methodName);
                    // Passing null as the parameter types and the arguments selects and calls a
                    // no-argument method on context. Its return value becomes the target for the
                    // field read below.
                    target = contextType.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    // One level of cause is stripped, so an exception thrown inside the invoked
                    // method surfaces as itself rather than as InvocationTargetException.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int keyC = ExpandableListView.getPackedPositionChild(0L) + 1;
                char maskC = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] ownerName = new Object[1];
                decodeCipherText(keyC, "\0\0\0\0", maskC,
                        "",
                        "", ownerName);
                Class ownerType = Class.forName(((String) ownerName[0]).intern());
                int keyD = 1911747447 - View.MeasureSpec.getSize(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                // The mask subtracts only the sign of the thread time (-1, 0 or 1) from 10008, so
                // it takes one of three values.
                char maskD = (char) (10008 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                Object[] fieldName = new Object[1];
                decodeCipherText(keyD, "\0\0\0\0", maskD, "", "", fieldName);
                Object[] result;
                // Bit 0x2 of the looked-up int value selects the result variant
                if ((ComponentProcessor.readIntField(target, (String) fieldName[0], ownerType) & 2) != 0) {
                    // On this path stateB becomes (stateA + 103) % 128; for example, stateA = 30
                    // gives 5.
                    stateB = (stateA + 103) % 128;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = input;
                    // Setting slot 1 to input ^ 1 makes it differ from input, so the check after
                    // the if/else returns this result immediately.
                    second[0] = input ^ 1;
                    result[2] = null;
                    int inverted = ~input;
                    int argument = (~(inverted | 0xed3b461a) | 0x84a1c4 | ~(0x1fd7fdff | input)) * 168
                            + (~(0xedbfe7de | input) * 168 + ((~(0xd97e5de | inverted) | 0x12401821) * 168 - 1614696426));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = argument;
                        args[1] = 16;
                        args[0] = code;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            float complexValue = TypedValue.complexToFloat(0);
                            Class owner = (Class) ReflectionCache.loadClass((char) (complexValue > 0.0F
                                    ? 1 : complexValue == 0.0F ? 0 : -1),
                                    1843 - View.MeasureSpec.makeMeasureSpec(0, 0), 20 - Color.red(0));
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            Object[] name = new Object[1];
                            decodeKeyString(base, offset, (byte) (offset + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                } else {
                    // Unlike the other branch, this one leaves slot 1 equal to input. Execution
                    // therefore falls through the comparison below into the further checks, and
                    // this result is discarded.
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = input;
                    second[0] = input;
                    result[2] = null;
                    int argument = (~(0xdaed2984 | ~input) | 0xa2d2880) * 420 + (~(input | 0xdaed2984) * 420 - 2144436166);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = argument;
                        args[1] = 0;
                        args[0] = code;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char ownerChar = (char) Color.blue(0);
                            int ownerIndex = 1843 - TextUtils.getOffsetBefore("", 0);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            Class owner = (Class) ReflectionCache.loadClass(ownerChar, ownerIndex,
                                    21 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            Object[] name = new Object[1];
                            decodeKeyString(base, offset, (byte) (offset + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                }
                // Only the field-bit branch returns here. For example, input = 6 gives slot 1 = 7,
                // which differs from 6. The other branch stores 6, so the comparison fails and
                // probing continues.
                if (((int[]) result[1])[0] != input) {
                    return result;
                }
                Map cache;
                Set fields;
                try {
                    // This cache map is reused by the SDK-30 and decided blocks further down,
                    // which do not fetch it again.
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                View.resolveSizeAndState(0, 0, 0) + 1530, 18 - TextUtils.getOffsetBefore("", 0));
                        byte base = (byte) 0;
                        byte offset = (byte) (base - 1);
                        Object[] name = new Object[1];
                        decodeKeyString(base, offset, (byte) (offset + 1), name);
                        method = owner.getMethod((String) name[0], null);
                        cache.put(-1309175216, method);
                    }
                    // The no-argument static method must return a Set. Any other type fails the
                    // cast inside the try and leaves through the failure path.
                    fields = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The third loadClass argument adds the sign of elapsedRealtime to 17, giving 18
                // for any positive uptime.
                char lookupChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                int lookupIndex = 1530 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long realtime = SystemClock.elapsedRealtime();
                Class fieldsOwner = (Class) ReflectionCache.loadClass(lookupChar, lookupIndex,
                        (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 17);
                byte nameBase = (byte) 2;
                byte nameOffset = (byte) (nameBase - 3);
                Object[] firstFieldName = new Object[1];
                decodeKeyString(nameBase, nameOffset, (byte) (nameOffset + 1), firstFieldName);
                // The checked block reaches the SDK test only when containsFieldValue is true for
                // the first decoded field name, or, on the odd path, for the second. Otherwise
                // break checked skips the SDK test.
                checked: {
                    if (!FieldValues.containsFieldValue(fieldsOwner, (String) firstFieldName[0], null, fields)) {
                        // stateB becomes (stateA + 85) % 128, and the parity of the unreduced sum
                        // picks the path. For example, stateA = 1 gives 86, which is even.
                        int step = stateA + 85;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class owner = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
                                    : minVolume == 0.0F ? 0 : -1), Gravity.getAbsoluteGravity(0, 0) + 1530,
                                    18 - TextUtils.getTrimmedLength(""));
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            Object[] name = new Object[1];
                            decodeKeyString(base, offset, (byte) (offset + 1), name);
                            // On the even path, the membership result is discarded and the method
                            // throws. The outer catch passes that throwable through rethrow
                            // unchanged.
                            fields.contains(owner.getField((String) name[0]).get(null));
                            throw null;
                        }
                        Class owner = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0,
                                0), View.getDefaultSize(0, 0) + 1530, 18 - View.resolveSizeAndState(0, 0, 0));
                        byte base = (byte) 0;
                        byte offset = (byte) (base - 1);
                        Object[] name = new Object[1];
                        decodeKeyString(base, offset, (byte) (offset + 1), name);
                        if (!FieldValues.containsFieldValue(owner, (String) name[0], null, fields)) {
                            break checked;
                        }
                    }
                    // Only API level 30 returns here. Slot 1 stays equal to input and the second
                    // argument is 0. Any other level continues to the decided block.
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] outcome = new Object[4];
                        int[] first = (int[]) (outcome[0] = new int[1]);
                        int[] second = (int[]) (outcome[1] = new int[1]);
                        outcome[3] = new int[1];
                        first[0] = input;
                        second[0] = input;
                        outcome[2] = null;
                        int argument = (input | 0xcf6dff5f) * 465 + ((0xcb6dff5d | ~(0xc6412b56 | input)) * 930
                                + ((~(input | 0xcb6dff5d) | 0xc6412b56) * -465 + 468901171));
                        int computed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = argument;
                            args[1] = 0;
                            args[0] = code;
                            // This lookup reads the cache map captured earlier rather than
                            // fetching ReflectionCache.methodCache again; the two are the same map
                            // unless that static is reassigned in between.
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                Class owner = (Class) ReflectionCache.loadClass((char) (packedPosition
                                        < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        TextUtils.indexOf("", '0', 0) + 1844, KeyEvent.keyCodeFromString("") + 20);
                                byte base = (byte) 0;
                                byte offset = (byte) (base - 1);
                                Object[] name = new Object[1];
                                decodeKeyString(base, offset, (byte) (offset + 1), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(-92680163, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) outcome[3])[0] = computed;
                        return outcome;
                    }
                }
                // There are two nested labels. break decided leaves with flagged already assigned,
                // while break notMatched falls to the line that sets flagged to false.
                boolean flagged;
                decided: {
                    notMatched: {
                        try {
                            // API levels up to 33 decide by comparing a string value. Newer levels
                            // decide by comparing a long value through a bitwise check.
                            if (Build.VERSION.SDK_INT <= 33) {
                                int key = -1393125577 - android.os.Process.getGidForName("");
                                char mask = (char) (57805 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                Object[] lookupKey = new Object[1];
                                decodeCipherText(key, "\0\0\0\0", mask,
                                        "",
                                        "", lookupKey);
                                String keyName = ((String) lookupKey[0]).intern();
                                Object value;
                                try {
                                    // The decoded key is the only argument to a static
                                    // String-taking method, which is cached under 750495215.
                                    Object[] args = {keyName};
                                    Object method = cache.get(750495215);
                                    if (method == null) {
                                        char ownerChar = (char) (15698 - TextUtils.indexOf("", ""));
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        long uptime = SystemClock.uptimeMillis();
                                        Class owner = (Class) ReflectionCache.loadClass(ownerChar,
                                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1641,
                                                19 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                                        byte base = (byte) 1;
                                        byte offset = (byte) -base;
                                        Object[] name = new Object[1];
                                        decodeKeyString(base, offset, (byte) (offset + 1), name);
                                        method = owner.getMethod((String) name[0], String.class);
                                        cache.put(750495215, method);
                                    }
                                    value = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    // Unwrapping happens inside the try covered by catch
                                    // (Exception). An unwrapped Exception therefore leaves flagged
                                    // false, while an Error escapes to the method's outer handler.
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int expectedKey = (ViewConfiguration.getJumpTapTimeout() >> 16) + 686060743;
                                char expectedMask = (char) (33960 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                Object[] expected = new Object[1];
                                decodeCipherText(expectedKey, "\0\0\0\0", expectedMask, "", "", expected);
                                // A null value makes equals throw NullPointerException. That is an
                                // Exception, so the case counts as not flagged. This path never
                                // updates stateA.
                                flagged = value.equals(((String) expected[0]).intern());
                                break decided;
                            }
                            long uptime = SystemClock.uptimeMillis();
                            int key = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1;
                            char mask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 18443);
                            Object[] lookupKey = new Object[1];
                            decodeCipherText(key, "\0\0\0\0", mask,
                                    "",
                                    "", lookupKey);
                            String keyName = ((String) lookupKey[0]).intern();
                            long reported;
                            try {
                                Object[] args = {keyName};
                                Object method = cache.get(2028288649);
                                if (method == null) {
                                    char ownerChar = (char) (64511 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    Class owner = (Class) ReflectionCache.loadClass(ownerChar,
                                            1455 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            20 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
                                    // The decode arguments derive from keyTableA's length.
                                    // Replacing that table changes which method name this lookup
                                    // asks for.
                                    byte base = (byte) keyTableA.length;
                                    byte offset = (byte) (base - 5);
                                    Object[] name = new Object[1];
                                    decodeKeyString(base, offset, (byte) (offset + 1), name);
                                    method = owner.getMethod((String) name[0], String.class);
                                    cache.put(2028288649, method);
                                }
                                // The invoked method must return a Long. A null return fails while
                                // unboxing, and the resulting NullPointerException is caught below
                                // as not flagged.
                                reported = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            long constant = -815637156;
                            long oddWeight = 399;
                            long evenWeight = 398;
                            long allBits = -1;
                            // XOR with allBits is bitwise NOT. So partA equals constant &
                            // ~reported, partB equals reported & ~constant, and partA | partB
                            // equals reported ^ constant.
                            long partA = (constant ^ allBits | reported) ^ allBits;
                            long invertedValue = reported ^ allBits;
                            long partB = (invertedValue | constant) ^ allBits;
                            // Widening sign-extends input. A negative input such as -1 becomes
                            // 0xFFFFFFFFFFFFFFFFL, not 0xFFFFFFFFL.
                            long widenedInput = input;
                            // The weighted sum uses 64-bit arithmetic and wraps on overflow. Only
                            // its two 32-bit halves are used below.
                            long combined = evenWeight * (allBits ^ (invertedValue | widenedInput ^ allBits) | partA | partB)
                                    + (-1194 * (reported | constant)
                                    + ((partA | partB | (invertedValue | widenedInput) ^ allBits) * evenWeight
                                    + (oddWeight * reported + oddWeight * constant))) + 1471948561;
                            int inverted = ~input;
                            // Because & binds tighter than |, the test is (high half & maskA) |
                            // (low half & maskB). Both masks are mixed from input, and only an
                            // exact result of 1 keeps flagged true.
                            if (((int) (combined >> 32) & (~(0x858a4a7f | input) | 0xd0200b2b) * 519 + ((~(0xafdffeff | inverted)
                                    | ~(0xd5aa4b7f | input)) * -519 + ((~(0x2fdff4d4 | inverted) | 0x858a4a7f) * 519 - 1453938172))
                                    | (int) combined & ~(inverted | 0xfeff5a35) * 886 + ((~(inverted | 0xab565020) | 0xfeff5a35) * -1772
                                    + ((~(0x54a9afdf | input) | 0xaa565020 | ~(0xffff5a35 | inverted)) * 886 - 1121926543))) != 1) {
                                break notMatched;
                            }
                        } catch (Exception ignored) {
                            break notMatched;
                        }
                        // Only the newer-API path that passes the bitwise check updates stateA
                        // here, setting it to (stateB + 65) % 128.
                        stateA = (stateB + 65) % 128;
                        flagged = true;
                        break decided;
                    }
                    flagged = false;
                }
                if (flagged) {
                    Object[] outcome = new Object[4];
                    int[] first = (int[]) (outcome[0] = new int[1]);
                    int[] second = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    first[0] = input;
                    // Slot 1 becomes input ^ 0xA. For example, input = 3 gives 9, which tells
                    // callers the flagged case occurred.
                    second[0] = input ^ 0xa;
                    outcome[2] = null;
                    int inverted = ~input;
                    int argument = (~(0x22a3d6c | input) | 0x2021160 | ~(0x7571173 | inverted)) * 904 + ((~(inverted | 0xffd7d3f3)
                            | ~(0xfaaaffec | input)) * 904 + ((~(0xf8a8ee8c | input) | ~(0xfdd5c293 | inverted)) * -1808 - 1781835002));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = argument;
                        args[1] = 16;
                        args[0] = code;
                        Map methods = ReflectionCache.methodCache;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getWindowTouchSlop()
                                    >> 8), 1843 - KeyEvent.normalizeMetaState(0), Color.argb(0, 0, 0, 0) + 20);
                            byte base = (byte) 0;
                            byte offset = (byte) (base - 1);
                            Object[] name = new Object[1];
                            decodeKeyString(base, offset, (byte) (offset + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            methods.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = computed;
                    return outcome;
                }
                // This is the fallback when nothing is flagged. Slot 1 equals input, the second
                // argument is 0, and stateB is updated just before returning.
                Object[] fallback = new Object[4];
                int[] first = (int[]) (fallback[0] = new int[1]);
                int[] second = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                first[0] = input;
                second[0] = input;
                fallback[2] = null;
                int inverted = ~input;
                int argument = (~(input | 0x1df4d7ef) | ~(inverted | 0xeffffc1b)) * 210
                        + ((~(0x146403e6 | inverted) | ~(0xe66f2812 | input)) * 210 - 1623927172);
                int computed;
                try {
                    Object[] args = new Object[3];
                    args[2] = argument;
                    args[1] = 0;
                    args[0] = code;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop()
                                >> 16), 1843 - KeyEvent.getDeadChar(0, 0), KeyEvent.getDeadChar(0, 0) + 20);
                        byte base = (byte) 0;
                        byte offset = (byte) (base - 1);
                        Object[] name = new Object[1];
                        decodeKeyString(base, offset, (byte) (offset + 1), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = owner.getMethod(methodName, parameterTypes);
                        methods.put(-92680163, method);
                    }
                    computed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) fallback[3])[0] = computed;
                // stateB becomes (stateA + 91) % 128; for example, stateA = 40 gives 3.
                stateB = (stateA + 91) % 128;
                return fallback;
            }
            // This code is reached only through break failed. It strips one level of cause and
            // throws the result, which the outer catch then passes through rethrow.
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
     * Allocates a fresh empty keyTableA and sets keyOffsetA to 60. Because the method is public,
     * any later call swaps the table for every decode that follows.
     */
    public static void initKeyTableA() {
        keyTableA = new byte[]{};
        keyOffsetA = 60;
    }

    /**
     * Allocates a fresh empty keyTableB and sets keyOffsetB to 150. The static initializer calls
     * this before initKeyTableA.
     */
    public static void initKeyTableB() {
        keyTableB = new byte[]{};
        keyOffsetB = 150;
    }

    /**
     * Decodes a string from the first key table into {@code out[0]}.
     */
    private static void decodeKeyString(short base, short offset, byte length, Object[] out) {
        // The output holds 1 - 2*length bytes and the loop stops when position reaches -2*length.
        // So length must be zero or negative; length 0 writes exactly one byte.
        int count = length * 2;
        byte[] table = keyTableA;
        // index is incremented before each write, so the first table entry consumed is at offset +
        // 5.
        int index = offset + 4;
        // Without the null-table adjustment, the first byte is 101 - base. Each later byte is the
        // previous one minus the next table entry, truncated to a byte.
        int current = 101 - base;
        byte[] bytes = new byte[1 - count];
        int last = 0 - count;
        int position;
        if (table == null) {
            current += -last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                // The deprecated String(byte[], int hibyte) constructor sets each char's high byte
                // to 0, so each byte maps to one char from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            current += -table[index];
            position = next;
        }
    }

    /**
     * Decodes an encrypted character sequence into {@code out[0]}.
     */
    private static void decodeCipherText(int shift, String keyText, char mask, String cipherText, String seedText,
            Object[] out) {
        try {
            // A null seedText leaves seed null. The length read below then throws
            // NullPointerException, which reaches the caller through rethrow.
            char[] seed = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
            Object cipherChars;
            if (cipherText != null) {
                // counterA becomes (counterB + 65) % 128, and the parity of the sum picks the
                // branch. With counterB at its initial 0 the sum is 65, which is odd.
                int step = counterB + 65;
                counterA = step % 128;
                if (step % 2 == 0) {
                    cipherText.toCharArray();
                    throw null;
                }
                cipherChars = cipherText.toCharArray();
            } else {
                cipherChars = cipherText;
            }
            char[] cipher = (char[]) cipherChars;
            Object keyChars;
            if (keyText != null) {
                // When keyText is non-null, this assignment replaces the counterA value set above
                // with (counterB + 13) % 128.
                counterA = (counterB + 13) % 128;
                keyChars = keyText.toCharArray();
            } else {
                keyChars = keyText;
            }
            char[] key = (char[]) keyChars;
            // Each call creates its own CipherState2. Its index field drives the loop, and its
            // value field supplies each output character.
            CipherState2 state = new CipherState2();
            int seedLength = seed.length;
            char[] seedCopy = new char[seedLength];
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            // The loop writes into seedCopy and keyCopy, so the working copies are the arrays that
            // get mutated.
            System.arraycopy(seed, 0, seedCopy, 0, seedLength);
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            // Fixed indexes apply here: seedText needs at least one char, and keyText needs at
            // least three for the shift at index 2. The state.index % 4 read below also needs four
            // seed chars.
            seedCopy[0] ^= mask;
            keyCopy[2] += (char) shift;
            int length = cipher.length;
            char[] plain = new char[length];
            state.index = 0;
            while (state.index < length) {
                Throwable failure;
                failed: {
                    Map cache;
                    int keyIndex;
                    int seedIndex;
                    try {
                        Object[] args = {state};
                        cache = ReflectionCache.methodCache;
                        // The first call receives state and returns the key index. The iteration
                        // uses that index for both reads of keyCopy.
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            char ownerChar = (char) (android.os.Process.myPid() >> 22);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionCache.loadClass(ownerChar,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1377,
                                    19 - Gravity.getAbsoluteGravity(0, 0));
                            // When this lookup misses the cache, it reads keyTableB[1], so
                            // keyTableB needs at least two entries at that point.
                            byte base = (byte) -keyTableB[1];
                            Object[] name = new Object[1];
                            decodeAsciiString((byte) 0, base, (byte) (base - 2), name);
                            method = owner.getMethod((String) name[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        // The second call, cached under -1346553599, returns the seed index. The
                        // code reads seedCopy at that index and then writes both working arrays
                        // there.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = cache.get(-1346553599);
                        if (secondMethod == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                    '0', 0, 0) + 1), AndroidCharacter.getMirror('0') + 1482,
                                    18 - (KeyEvent.getMaxKeyCode() >> 16));
                            byte base = (byte) 0;
                            byte offset = (byte) base;
                            Object[] name = new Object[1];
                            decodeAsciiString(base, offset, (byte) offset, name);
                            secondMethod = owner.getMethod((String) name[0], Object.class);
                            cache.put(-1346553599, secondMethod);
                        }
                        seedIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The largest char, 65535, times 32718 is 2,144,174,130. That is below
                    // Integer.MAX_VALUE, so this product cannot overflow.
                    int scaledSeed = seedCopy[state.index % 4] * 32718;
                    char keyChar = keyCopy[keyIndex];
                    try {
                        // The three-argument call receives state, a scaled seed char and a key
                        // char, and its return value is discarded. state.value is read only after
                        // this call.
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = scaledSeed;
                        args[0] = state;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 2021,
                                    TextUtils.getTrimmedLength("") + 20);
                            byte base = (byte) 0;
                            byte offset = (byte) (base + 1);
                            Object[] name = new Object[1];
                            decodeAsciiString(base, offset, (byte) (offset - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // These reads come before the writes below, so they see the seed and key
                    // values as they stood before this iteration's update.
                    int scaledSeedAtIndex = seedCopy[seedIndex] * 32718;
                    char currentKeyChar = keyCopy[keyIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) currentKeyChar;
                        args[0] = scaledSeedAtIndex;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            char ownerChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(ownerChar,
                                    2195 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), 19 - Color.green(0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(-1551595854, method);
                        }
                        // The two-argument method must return a Character. Its result becomes the
                        // new key char at seedIndex.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // keyCopy[seedIndex] takes the mixed char and seedCopy[seedIndex] takes
                    // state.value, so later iterations read the updated tables.
                    keyCopy[seedIndex] = mixed;
                    char stateChar = seedCopy[seedIndex] = state.value;
                    int position = state.index;
                    // Each output char is state.value XOR the cipher char XOR the three mask
                    // terms. The expression is computed as a long and then truncated to char, so
                    // only the low 16 bits survive.
                    plain[position] = (char) (int) (stateChar ^ cipher[position] ^ (keyMaskLong ^ 0xefeec6d207d0fdeL)
                            ^ (int) (keyMaskInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (keyMaskChar ^ 0xefeec6d207d0fdeL));
                    state.index = position + 1;
                    continue;
                }
                // Like probeSystemState, this strips one level of cause, so an exception raised
                // inside an invoked method surfaces directly.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // new String(char[]) copies the buffer, and the result goes to out[0] only when every
            // position has been filled without error.
            out[0] = new String(plain);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes a string from the second key table into {@code out[0]}.
     */
    private static void decodeAsciiString(byte start, short base, int length, Object[] out) {
        // The first byte is base + 114 when the table is present. Unlike decodeKeyString, each
        // later byte adds the next table entry instead of subtracting it.
        int current = base + 114;
        byte[] table = keyTableB;
        int count = length * 2;
        // The read position starts at start * 3 + 4 and advances by one per byte after the first.
        int index = start * 3 + 4;
        // As in decodeKeyString, 1 - 2*length bytes are written, so length must be zero or
        // negative.
        byte[] bytes = new byte[1 - count];
        int last = 0 - count;
        int position;
        if (table == null) {
            int nextIndex = index;
            position = 0;
            nextIndex++;
            current = index + last;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            current += delta;
        }
    }

    @Override
    public void run() {
        // stateA is updated before the operation and again after it succeeds. The callback path
        // returns early, which skips the second update.
        stateA = (stateB + 107) % 128;
        try {
            // Only BleRuntimeException is caught. Any other exception from the subclass propagates
            // out of run to whatever thread or executor runs the task.
            executeGattOperation(this.gatt);
        } catch (BleRuntimeException e) {
            this.callback.onGattEvent(this.gatt, e);
            return;
        }
        stateA = (stateB + 31) % 128;
    }

    /**
     * Subclasses perform the operation on the given gatt. Throwing BleRuntimeException hands the
     * failure to the callback instead of ending run abnormally.
     */
    public abstract void executeGattOperation(BluetoothGatt bluetoothGatt) throws BleRuntimeException;

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable, checked ones included, is
     * thrown as is. The declared RuntimeException is never returned; it only lets callers write
     * throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
