/*
 * Holds shared static state plus static helpers that build names and text into one-element
 * Object[] output arrays, which resolveContext then uses to find classes, constructors, methods
 * and fields by reflection. Method objects found this way are stored in the Map read from d_2.u
 * under fixed integer keys, so each lookup happens at most once and later calls reuse the stored
 * Method. resolveContext starts from the supplied Context and follows a chain of reflective calls.
 * It compares values taken from each array entry it reaches with two objects it builds itself, and
 * returns a four-slot array whose last slot comes from one more cached call. The static
 * initializer must run initKeyBytes and initSeedBytes before any helper is used, because
 * decodeString and makeLabel branch on the arrays those methods install. Failures are unwrapped to
 * their cause and rethrown unchecked through rethrow.
 */
package com.a.b.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.crypto.ApduMessage;

import com.assaabloy.mobilekeys.api.internal.d_2;
import com.shared.cursor.PairCursor;
import com.shared.cursor.ReverseCursor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Abstract, so instances exist only through subclasses. The instance fields tag and weight back
 * the two overridden getters near the end, and every other member is static and shared by all
 * instances and threads.
 */
public abstract class StringDecoder implements EcKey, ApduMessage {
    /**
     * Stays null until initSeedBytes runs from the static initializer. makeLabel tests only
     * whether it is null, never its length or contents.
     */
    public static byte[] fallbackBytes = null;
    /**
     * Step table for decodeString: after the first byte, each output byte is the previous one
     * minus the entry at the current cursor. When the table is null, decodeString instead rewrites
     * its seed and moves the cursor one place before starting.
     */
    public static byte[] keyBytes = null;
    /**
     * Set to 0 in the static block and then to 21 by initKeyBytes. decodeChars keeps only the low
     * two bits, so 21 & 3 gives lowBits 1 and previous 0 when it builds a method name through
     * decodeString.
     */
    public static int offset;
    /**
     * Parity guard read by decodeChars and decodeText. With the value 1, (1 + 117) % 2, (1 + 109)
     * % 2 and (1 + 83) % 2 are all 0, so decodeChars does not throw and decodeText takes the else
     * side of both of its parity tests.
     */
    public static final int flags;
    /**
     * Shared counter used by getTag and getWeight. It starts at 1 and getWeight moves it between 1
     * and 65: 1 + 125 = 126, 126 + 67 = 193, 193 % 128 = 65; then 65 + 125 = 190, 190 % 128 = 62,
     * 62 + 67 = 129, 129 % 128 = 1.
     */
    public static int cycle;
    /**
     * Table that decodeText maps element by element through a cached reflective call and then
     * indexes with each byte plus size. It is empty here, so the mapping loop runs zero times;
     * only a null value would skip the mapping step.
     */
    public static final char[] charTable;
    /**
     * Passed as the single int argument of a cached reflective method in decodeText. The int that
     * method returns is subtracted from every output character.
     */
    public static final int magic;
    public static final boolean strict;
    /**
     * decodeText throws when verified is false, whichever value strict holds, so strict has no
     * effect on the outcome. Both are true here, so that check passes.
     */
    public static final boolean verified;
    /**
     * The four char keys feed decodeChars. keyThree and keyOne are XORed with a long constant and
     * cut back to 16 bits by the char cast inside the mixing terms, while keyFour and keyTwo go
     * unchanged as the fourth argument of the per-round reflective call.
     */
    public static final char keyOne;
    public static final char keyTwo;
    public static final char keyThree;
    public static final char keyFour;
    /**
     * The instance values returned by getWeight and getTag. Nothing in this class assigns them, so
     * they hold 0 unless set from outside, since both are public.
     */
    public short weight;
    public byte tag;

    static {
        // offset is zeroed before initKeyBytes runs, so the 21 written by initKeyBytes is the
        // value that stays. Swapping these two lines would leave offset at 0 and change the low
        // bits decodeChars uses.
        offset = 0;
        initKeyBytes();
        flags = 1;
        // initSeedBytes must run before makeLabel is first called, or makeLabel would pick code 3
        // instead of 101 for the names it builds.
        initSeedBytes();
        cycle = 1;
        // An empty but non-null table, so decodeText still enters its mapping branch, which
        // allocates a zero-length copy and maps nothing.
        charTable = new char[]{};
        magic = -834329652;
        strict = true;
        verified = true;
        keyOne = '\u6f92';
        keyTwo = '\u7b29';
        keyThree = '\uf44a';
        keyFour = '\u82a4';
    }

    // Builds the default result when the context is missing or no entry matches; otherwise the matched result.
    public static Object[] resolveContext(Context context, int value, int extra) {
        // The outer try sends every Throwable, checked or not, through rethrow, so resolveContext
        // needs no throws clause even though it throws whatever the reflective steps raise.
        try {
            // cacheKey is shared by all three exits, so whichever exit runs first stores the
            // three-int Method and the other exits reuse it. zero is the boxed middle argument on
            // both default exits, while the matched exit passes 16.
            Integer cacheKey = -92680163;
            Integer zero = 0;
            Throwable error;
            failure: {
                // Without a Context, the default result is built and returned at once. Slots 0 and
                // 1 both hold value, slot 2 is null, and slot 3 receives the integer returned by
                // the cached reflective call.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) first)[0] = value;
                    ((int[]) second)[0] = value;
                    result[2] = null;
                    // code depends only on value and becomes the third int argument. The other two
                    // exits compute it with different constants, so each exit passes a different
                    // third argument for the same value.
                    int code = (~(~value | 0x1ffefc3b) | 0xd21000) * 449 + ((~(0x1ffefc3b | value) | 0xd21000) * 449 + 1116281154);
                    Object[] args;
                    Object method;
                    cached: {
                        Map cache;
                        Class ownerClass;
                        String methodName;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = code;
                            args[1] = zero;
                            args[0] = extra;
                            cache = d_2.u;
                            // On a cache hit the class and name lookup below is skipped. On a miss
                            // the Method that getMethod finds is stored under cacheKey for every
                            // later call.
                            method = cache.get(cacheKey);
                            if (method != null) {
                                break cached;
                            }
                            // The owner class is the value returned by d_2.b for three arguments
                            // taken from ViewConfiguration and the process id. The method name
                            // comes from makeLabel and is therefore a single character.
                            ownerClass = (Class) d_2.b((char) (ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1843,
                                    20 - (android.os.Process.myPid() >> 22));
                            Object[] nameOut = new Object[1];
                            makeLabel(nameOut);
                            methodName = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            // getMethod finds only a public method taking exactly three ints. A
                            // missing one throws NoSuchMethodException, which is rethrown like any
                            // other failure on this path.
                            method = ownerClass.getMethod(methodName, paramTypes);
                            cache.put(cacheKey, method);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                    }
                    int resultCode;
                    try {
                        // invoke with a null target requires a static method. The cast to Integer
                        // fails with ClassCastException if the method returns another type, and
                        // null would fail on unboxing.
                        resultCode = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    ((int[]) result[3])[0] = resultCode;
                    return result;
                }
                // Inside the verify block every failure is stored in verifyError, lookupError or
                // scanError and control leaves the block. It then reaches the default exit below,
                // so an error during the check yields the default result instead of an exception.
                verify: {
                    Object[] expected;
                    int notValue;
                    int notValueAlt;
                    String firstText;
                    Throwable verifyError;
                    try {
                        int gidForName = android.os.Process.getGidForName("");
                        Object[] nameOut = new Object[1];
                        // Each decodeText or decodeChars call returns its string in a one-element
                        // array. Here the size argument (g ^ 0x80) + ((g & 0x80) << 1) equals g +
                        // 0x80, since x ^ y plus twice x & y is the sum x + y.
                        decodeText("",
                                (gidForName ^ 0x80) + ((gidForName & 0x80) << 1), nameOut);
                        // expected is a typed array of length 2 whose component type is the class
                        // named in nameOut[0]. Storing an object of another type later raises
                        // ArrayStoreException, which ends the check with the default result.
                        expected = (Object[]) Array.newInstance(Class.forName((String) nameOut[0]), 2);
                        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                        int scaled = absoluteGravity * -496 - 15376;
                        int notGravity = ~absoluteGravity;
                        int weighted = ~(notGravity ^ 0xffffffe0 | notGravity & ~0x1f) * 497;
                        int notGravityAlt = ~absoluteGravity;
                        int masked = notGravityAlt & ~0x1f | notGravityAlt ^ 0xffffffe0;
                        int cleared = ~(masked & value | masked ^ value);
                        // notValue and notValueAlt both hold ~value. They are declared at the top
                        // of the verify block so the later lookup and scan stages can reuse them
                        // without recomputing.
                        notValue = ~value;
                        int flipped = notValue ^ 0xffffffe0 | notValue & ~0x1f;
                        int folded = ~(flipped ^ absoluteGravity | flipped & absoluteGravity);
                        // partial and blended are built from absoluteGravity and value. ((a | b)
                        // << 1) - (a ^ b) equals a + b, and x - ~y - 1 equals x + y, so these
                        // masks only add terms together. The call below then passes partial +
                        // blended.
                        int partial = ((scaled | weighted) << 1) - (weighted ^ scaled) - ~((cleared ^ folded | cleared & folded) * 497) - 1;
                        notValueAlt = ~value;
                        int joined = ~(notGravity | notValueAlt);
                        int trimmed = ~(notGravity | 0x1f);
                        int widened = absoluteGravity | 0xffffffe0;
                        int blended = -(-((~(widened & value | widened ^ value) | (joined ^ trimmed | trimmed & joined)) * 497));
                        Object[] textOut = new Object[1];
                        decodeChars("",
                                (partial ^ blended) + ((partial & blended) << 1), textOut);
                        firstText = (String) textOut[0];
                    } catch (Throwable caught) {
                        verifyError = caught;
                        break verify;
                    }
                    lookup: {
                        Object firstKey;
                        Throwable lookupError;
                        try {
                            // firstKey is a fresh instance of the named class, made with its
                            // String constructor from firstText. If the constructor throws,
                            // newInstance wraps the exception and the getCause step below recovers
                            // it.
                            Object[] ctorArgs = {firstText};
                            int seed = -TextUtils.indexOf("", '0', 0, 0);
                            int maskedValue = ~(notValue ^ 0xffffff81 | notValue & ~0x7e);
                            int notSeed = ~seed;
                            int cleared = ~(notSeed ^ value | notSeed & value);
                            int partial = (maskedValue ^ cleared | maskedValue & cleared) * -370 + (seed * 371 + 46746);
                            int notSeedAlt = ~seed;
                            int joined = ~(notSeedAlt & notValue | notSeedAlt ^ notValue);
                            int flipped = ~(value ^ 0xffffff81 | value & ~0x7e);
                            int merged = joined ^ flipped | joined & flipped;
                            int trimmed = ~(seed | 0x7e);
                            int weighted = -(-((merged ^ trimmed | merged & trimmed) * -370));
                            int sum = ((partial | weighted) << 1) - (partial ^ weighted);
                            int adjust = ~(seed ^ 0x7e | seed & 0x7e) * 370;
                            Object[] nameOut = new Object[1];
                            decodeText("",
                                    ((sum | adjust) << 1) - (adjust ^ sum), nameOut);
                            firstKey = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable caught) {
                            // Throwing the cause and catching it at once swaps a reflection
                            // wrapper for the exception it carries. An exception without a cause
                            // is kept as it is, and either way the result is stored and the lookup
                            // stage ends.
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        String secondText;
                        try {
                            // firstKey fills slot 0 of expected. The second key built next fills
                            // slot 1, so both slots are set before any entry is compared.
                            expected[0] = firstKey;
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            int scaled = trimmedLength * -494;
                            int shifted = (scaled & ~0x3bd1) + (scaled | 0xffffc42e);
                            int weighted = ~(trimmedLength ^ 0x1f | trimmedLength & 0x1f) * -495;
                            int joined = trimmedLength ^ notValue | trimmedLength & notValue;
                            // joined keeps trimmedLength together with ~value. The final argument
                            // (partial ^ adjust) + ((adjust & partial) << 1) is simply partial +
                            // adjust.
                            int partial = joined * 495 + ((shifted & weighted) + (weighted | shifted));
                            int notLength = ~trimmedLength;
                            int cleared = ~(notLength & ~0x1f | notLength ^ 0xffffffe0);
                            int notJoined = ~joined;
                            int adjust = (cleared & notJoined | cleared ^ notJoined) * 495;
                            Object[] textOut = new Object[1];
                            decodeChars("",
                                    (partial ^ adjust) + ((adjust & partial) << 1), textOut);
                            secondText = (String) textOut[0];
                        } catch (Throwable caught) {
                            verifyError = caught;
                            break verify;
                        }
                        int lowValue;
                        Object secondKey;
                        try {
                            Object[] ctorArgs = {secondText};
                            int resolveSize = View.resolveSize(0, 0);
                            int notSize = ~resolveSize;
                            int cleared = ~(notSize ^ 0x7f | notSize & 0x7f);
                            int notSizeAlt = ~resolveSize;
                            int masked = ~(notSizeAlt ^ value | notSizeAlt & value);
                            int partial = (cleared ^ masked | masked & cleared) * -280 + (resolveSize * 141 - 17653);
                            int folded = ~(notSize ^ value | notSize & value);
                            // lowValue is ~(value | 0xffffff80), which is ~value & 0x7f, the low
                            // seven bits of the complement. For value 5 that is 0x7a. It is reused
                            // when the first method-name index is computed in the scan stage.
                            lowValue = ~(value | 0xffffff80);
                            int weighted = -(-((folded ^ lowValue | folded & lowValue) * 140));
                            int joined = ~(notSizeAlt ^ 0xffffff80 | notSizeAlt & ~0x7f | value);
                            int merged = notSize | notValue;
                            int trimmed = ~(merged & 0x7f | merged ^ 0x7f);
                            Object[] nameOut = new Object[1];
                            decodeText("",
                                    (joined & trimmed | joined ^ trimmed | ~(resolveSize | (notValue | 0xffffff80))) * 140
                                    + (((partial | weighted) << 1) - (weighted ^ partial)), nameOut);
                            // secondKey is built the same way as firstKey, from secondText and a
                            // String constructor. Its constructor errors are unwrapped the same
                            // way.
                            secondKey = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        scan: {
                            Throwable scanError;
                            try {
                                // A type mismatch here raises ArrayStoreException, recorded as
                                // scanError. Like every scan failure, it leaves the block without
                                // checking any entry.
                                expected[1] = secondKey;
                            } catch (Throwable caught) {
                                scanError = caught;
                                break scan;
                            }
                            Object contextResult;
                            try {
                                int argb = Color.argb(0, 0, 0, 0);
                                int cleared = ~(notValue | argb);
                                int merged = cleared & lowValue | lowValue ^ cleared;
                                int masked = ~(notValue ^ 0x7f | notValue & 0x7f);
                                int partial = (merged & masked | merged ^ masked) * -516 + (argb * -515 + 65659);
                                int notArgb = ~argb;
                                int flipped = notArgb ^ 0xffffff80 | notArgb & ~0x7f;
                                int folded = ~(flipped & value | flipped ^ value);
                                int joined = ~(notArgb & notValue | notArgb ^ notValue | 0x7f);
                                int weighted = (joined & folded | folded ^ joined) * 516;
                                int sum = (partial ^ weighted) + ((weighted & partial) << 1);
                                int trimmed = ~(~argb | 0x7f);
                                int adjust = -(-((trimmed & masked | trimmed ^ masked) * 516));
                                Object[] classOut = new Object[1];
                                decodeText("",
                                        (sum ^ adjust) + ((adjust & sum) << 1), classOut);
                                // contextResult is the return value of a public no-argument method
                                // of the class named in classOut[0], called on context.
                                // Method.invoke throws IllegalArgumentException if context is not
                                // an instance of that class.
                                Class<?> type = Class.forName((String) classOut[0]);
                                int barSeed = ViewConfiguration.getScrollBarSize() >> 8;
                                int scaled = barSeed * 217;
                                int shifted = ~(barSeed | value) * 216 + ((scaled ^ 0xffff9557) + ((scaled & ~0x6aa8) << 1));
                                int widened = barSeed ^ 0xffffff80 | barSeed & ~0x7f;
                                int narrowed = (widened & notValue | widened ^ notValue) * -216;
                                // shifted folds barSeed * 217 with a constant using the same add
                                // identity, and (total & tail) + (tail | total) below is total +
                                // tail.
                                int total = (shifted & narrowed) + (shifted | narrowed);
                                int complement = ~(barSeed & notValueAlt | notValueAlt ^ barSeed);
                                int tail = (complement & 0x7f | complement ^ 0x7f) * 216;
                                Object[] methodOut = new Object[1];
                                decodeText("",
                                        (total & tail) + (tail | total), methodOut);
                                contextResult = type.getMethod((String) methodOut[0], null).invoke(context, null);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable unwrapped) {
                                    lookupError = unwrapped;
                                    break lookup;
                                }
                            }
                            Object contextValue;
                            try {
                                // A second no-argument method called on context gives
                                // contextValue, which becomes the String argument of the next
                                // call.
                                int seed = -TextUtils.getCapsMode("", 0, 0);
                                int scaled = seed * 302;
                                int shifted = (scaled ^ 0x12b25) + ((scaled & 0x12b25) << 1);
                                int notSeed = ~seed;
                                int cleared = ~(notSeed | notValue);
                                int weighted = (cleared & 0x7f | cleared ^ 0x7f) * -602;
                                int masked = ~(notSeed & ~0x7f | notSeed ^ 0xffffff80);
                                int joined = ~(~seed | value);
                                int merged = masked & joined | masked ^ joined;
                                int combined = seed & notValue | notValue ^ seed;
                                int trimmed = ~(combined & 0x7f | combined ^ 0x7f);
                                Object[] classOut = new Object[1];
                                decodeText("",
                                        ~(notValue | 0x7f) * 301
                                        + ((shifted & weighted) + (weighted | shifted) - ~((trimmed & merged | merged ^ trimmed) * -301) - 1), classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                // lastIndexOf in the empty string moves this index, and the
                                // resulting value is the size argument of decodeChars.
                                int nameIndex = TextUtils.lastIndexOf("", '0', 0) + 15;
                                Object[] methodOut = new Object[1];
                                decodeChars("",
                                        nameIndex, methodOut);
                                contextValue = type.getMethod((String) methodOut[0], null).invoke(context, null);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable unwrapped) {
                                    lookupError = unwrapped;
                                    break lookup;
                                }
                            }
                            Object lookupResult;
                            try {
                                Object[] callArgs = new Object[2];
                                // The next call takes (String, int), so contextValue must be a
                                // String or invoke fails. The int 64 is passed unchanged.
                                callArgs[1] = 64;
                                callArgs[0] = contextValue;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                // sign is the negated sign of complexToFloat(0). The next size
                                // argument (sign & 0x7f) + (sign | 0x7f) is sign + 127.
                                int sign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                Object[] classOut = new Object[1];
                                decodeText("",
                                        (sign & 0x7f) + (sign | 0x7f), classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int seed = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                int scaled = seed * -494;
                                int shifted = ((scaled | 0xffffe4fc) << 1) - (scaled ^ 0xffffe4fc);
                                int weighted = ~(seed | 0xe) * -495;
                                int partial = (shifted & weighted) + (weighted | shifted);
                                int joined = seed ^ notValue | seed & notValue;
                                int scaledJoined = joined * 495;
                                int notSeed = ~seed;
                                Object[] methodOut = new Object[1];
                                decodeChars("",
                                        (~(notSeed & ~0xe | notSeed ^ 0xfffffff1) | ~joined) * 495
                                        + (((partial | scaledJoined) << 1) - (scaledJoined ^ partial)), methodOut);
                                // lookupResult comes from calling the (String, int) method on
                                // contextResult, not on context. This is the object whose field
                                // supplies the entries.
                                lookupResult = type.getMethod((String) methodOut[0], String.class, int.class).invoke(contextResult, callArgs);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable unwrapped) {
                                    lookupError = unwrapped;
                                    break lookup;
                                }
                            }
                            Object[] entries;
                            int length;
                            int index;
                            try {
                                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                                int scaled = -(-(packedPositionType * 530));
                                int shifted = (scaled & 0x422) + (scaled | 0x422);
                                int partial = (0x106ee & shifted) + (shifted | 0x106ee);
                                int weighted = -(-((~(notValue ^ packedPositionType | notValue & packedPositionType)
                                        | ~(packedPositionType ^ 0x7f | packedPositionType & 0x7f)) * 529));
                                // The same identities again: sum is partial + weighted, and the
                                // size argument below is sum + adjust.
                                int sum = ((partial | weighted) << 1) - (partial ^ weighted);
                                int cleared = ~(packedPositionType & value | packedPositionType ^ value);
                                int adjust = -(-((cleared & ~0x7f | cleared ^ 0xffffff80) * 529));
                                Object[] classOut = new Object[1];
                                decodeText("",
                                        (sum ^ adjust) + ((adjust & sum) << 1), classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int red = Color.red(0);
                                int scaledRed = red * 302 + 6030;
                                int notRed = ~red;
                                int folded = ~(notRed ^ notValue | notRed & notValue);
                                int weightedRed = -(-((folded ^ 0xa | folded & 0xa) * -602));
                                int lowRed = ~(notRed | 0xfffffff5);
                                int notRedAlt = ~red;
                                int masked = ~(notRedAlt & value | notRedAlt ^ value);
                                int merged = lowRed & masked | lowRed ^ masked;
                                int joined = red | notValue;
                                int trimmed = ~(joined & 0xa | joined ^ 0xa);
                                Object[] fieldOut = new Object[1];
                                decodeChars("",
                                        (merged & trimmed | merged ^ trimmed) * -301 + (((scaledRed | weightedRed) << 1) - (scaledRed ^ weightedRed))
                                        - ~(~(notValue ^ 0xa | notValue & 0xa) * 301) - 1, fieldOut);
                                // entries is read from a public field of lookupResult and cast to
                                // Object[]. A null field fails on .length, and a primitive array
                                // fails the cast; both end the check with the default result.
                                entries = (Object[]) type.getField((String) fieldOut[0]).get(lookupResult);
                                length = entries.length;
                                index = 0;
                            } catch (Throwable caught) {
                                scanError = caught;
                                break scan;
                            }
                            // (index ^ 1) + ((index & 1) << 1) equals index + 1. For index 3, 3 ^
                            // 1 = 2 and (3 & 1) << 1 = 2, giving 4. An empty entries array skips
                            // the loop and falls through to the default exit.
                            entriesLoop: for (; index < length; index = (index ^ 1) + ((index & 1) << 1)) {
                                Object entry;
                                String factoryText;
                                try {
                                    entry = entries[index];
                                    // ~(-x) equals x - 1, so 3 - ~-x is 4 - x, where x is the
                                    // index returned by lastIndexOf.
                                    int nameIndex = 3 - ~-TextUtils.lastIndexOf("", '0', 0);
                                    Object[] textOut = new Object[1];
                                    decodeChars("", nameIndex, textOut);
                                    factoryText = (String) textOut[0];
                                } catch (Throwable caught) {
                                    scanError = caught;
                                    // A failure at any step of an entry breaks out of the whole
                                    // loop, so later entries are never examined and the default
                                    // result follows.
                                    break;
                                }
                                int lowMask;
                                Object factory;
                                try {
                                    Object[] factoryArgs = {factoryText};
                                    int seed = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                    int scaled = seed * -209 - 7733;
                                    int notSeed = ~seed;
                                    int weighted = ~(notSeed ^ 0xffffffda | notSeed & ~0x25) * 210;
                                    // lowMask is ~(notValue | ~0x25), which is value & 0x25. For
                                    // value 0xff it is 0x25, and for 0x10 it is 0. It is kept
                                    // outside the try so the parse step for the same entry can
                                    // reuse it.
                                    lowMask = ~(notValue ^ 0xffffffda | notValue & ~0x25);
                                    int cleared = ~(notSeed ^ value | notSeed & value);
                                    int partial = (lowMask ^ cleared | cleared & lowMask) * 210 + (((scaled | weighted) << 1) - (weighted ^ scaled));
                                    int joined = notSeed ^ notValueAlt | notSeed & notValueAlt;
                                    int flipped = seed ^ 0xffffffda | seed & ~0x25;
                                    int adjust = -(-((~(flipped ^ value | flipped & value) | ~(joined ^ 0x25 | joined & 0x25)) * 210));
                                    Object[] classOut = new Object[1];
                                    decodeChars("",
                                            (partial & adjust) + (adjust | partial), classOut);
                                    Class<?> type = Class.forName((String) classOut[0]);
                                    // The name index is 10 minus the child position that
                                    // getPackedPositionChild returns for 0L.
                                    int nameIndex = 10 - ExpandableListView.getPackedPositionChild(0L);
                                    Object[] methodOut = new Object[1];
                                    decodeChars("", nameIndex, methodOut);
                                    // The factory is the return value of a static method taking
                                    // one String, invoked with a null target and factoryText. A
                                    // fresh factory is obtained for every entry.
                                    factory = type.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                byte[] encodedBytes;
                                try {
                                    int seed = -android.os.Process.getGidForName("");
                                    int scaled = seed * 829;
                                    int shifted = (scaled & 0x19806) + (scaled | 0x19806);
                                    int notSeed = ~seed;
                                    int cleared = ~(notSeed & ~0x7e | notSeed ^ 0xffffff81);
                                    int joined = notValueAlt ^ seed | notValueAlt & seed;
                                    int trimmed = ~(joined ^ 0x7e | joined & 0x7e);
                                    int weighted = -(-((cleared ^ trimmed | cleared & trimmed) * -828));
                                    int partial = (shifted ^ weighted) + ((weighted & shifted) << 1);
                                    int masked = seed & 0x7e | seed ^ 0x7e;
                                    int adjust = (masked | notValue) * -828;
                                    Object[] classOut = new Object[1];
                                    decodeText("",
                                            ~masked * 828 + (((partial | adjust) << 1) - (adjust ^ partial)), classOut);
                                    Class<?> type = Class.forName((String) classOut[0]);
                                    int edgeSeed = ViewConfiguration.getFadingEdgeLength() >> 16;
                                    int scaledEdge = edgeSeed * -1529 - 8404;
                                    int notEdge = ~edgeSeed;
                                    int flipped = notEdge ^ 0xfffffff4 | notEdge & ~0xb;
                                    int folded = ~(flipped | notValue);
                                    int narrowed = ~(notEdge ^ 0xb | notEdge & 0xb | value);
                                    int merged = folded ^ narrowed | folded & narrowed;
                                    int widened = edgeSeed ^ 0xfffffff4 | edgeSeed & ~0xb;
                                    int reduced = ~(widened ^ value | widened & value);
                                    int product = (merged ^ reduced | merged & reduced) * 765;
                                    int sum = (scaledEdge & product) + (product | scaledEdge);
                                    int notFlipped = ~flipped;
                                    int complement = ~(notEdge & notValue | notEdge ^ notValue);
                                    int doubled = -(-((complement & notFlipped | notFlipped ^ complement) * 1530));
                                    int total = ((sum | doubled) << 1) - (doubled ^ sum);
                                    int notEdgeAlt = ~edgeSeed;
                                    int stripped = ~(notEdgeAlt & value | notEdgeAlt ^ value);
                                    int padded = notValue | 0xfffffff4;
                                    int pruned = ~(padded & edgeSeed | padded ^ edgeSeed);
                                    int tail = (stripped & pruned | stripped ^ pruned) * 765;
                                    Object[] methodOut = new Object[1];
                                    decodeChars("",
                                            (total ^ tail) + ((tail & total) << 1), methodOut);
                                    // encodedBytes is the result of a no-argument method called on
                                    // the current entry. The cast fails if that method does not
                                    // return a byte array.
                                    encodedBytes = (byte[]) type.getMethod((String) methodOut[0], null).invoke(entry, null);
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                ByteArrayInputStream stream;
                                try {
                                    stream = new ByteArrayInputStream(encodedBytes);
                                } catch (Throwable caught) {
                                    scanError = caught;
                                    break;
                                }
                                Object parsed;
                                int slot;
                                try {
                                    // The stream over encodedBytes is handed to the factory's
                                    // InputStream method, and the object returned becomes parsed.
                                    Object[] parseArgs = {stream};
                                    int seed = -Color.blue(0);
                                    int scaled = seed * 69;
                                    int shifted = (scaled ^ 0xfffff651) + ((scaled & ~0x9ae) << 1);
                                    int notSeed = ~seed;
                                    int widened = notSeed | 0xffffffda;
                                    int cleared = ~(widened & notValue | widened ^ notValue);
                                    int trimmed = ~(seed & 0x25 | seed ^ 0x25);
                                    int weighted = (trimmed & cleared | cleared ^ trimmed | ~(value ^ 0x25 | value & 0x25)) * -68;
                                    int joined = notSeed ^ notValueAlt | notSeed & notValueAlt;
                                    int partial = ((shifted | weighted) << 1) - (weighted ^ shifted) - ~(~(joined & 0x25 | joined ^ 0x25) * -68) - 1;
                                    int adjust = -(-((lowMask | notSeed) * 68));
                                    Object[] classOut = new Object[1];
                                    decodeChars("",
                                            ((partial | adjust) << 1) - (adjust ^ partial), classOut);
                                    Class<?> type = Class.forName((String) classOut[0]);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    // cpuSign is the sign of the process CPU time, -1, 0 or 1. It
                                    // feeds the index of the parse method name.
                                    int cpuSign = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                                    int scaledSign = cpuSign * -813 + 51408;
                                    int masked = ~(cpuSign ^ 0xffffff81 | cpuSign & ~0x7e);
                                    int merged = cpuSign ^ value | cpuSign & value;
                                    int notMerged = ~merged;
                                    int product = (masked & notMerged | masked ^ notMerged) * -814;
                                    int sum = (scaledSign ^ product) + ((scaledSign & product) << 1);
                                    int lowBits = ~(notValue | 0xffffff81);
                                    int notSign = ~cpuSign;
                                    int stripped = ~(notSign & 0x7e | notSign ^ 0x7e);
                                    int combined = lowBits & stripped | lowBits ^ stripped;
                                    int notMergedAlt = ~merged;
                                    int tail = (combined & notMergedAlt | combined ^ notMergedAlt) * 407;
                                    int notSignAlt = ~cpuSign;
                                    int folded = ~(notSignAlt & value | notSignAlt ^ value) | ~(notSignAlt ^ 0x7e | notSignAlt & 0x7e);
                                    int pruned = ~(value ^ 0x7e | value & 0x7e);
                                    Object[] methodOut = new Object[1];
                                    decodeText("",
                                            (folded & pruned | folded ^ pruned) * 407 + ((sum ^ tail) + ((tail & sum) << 1)), methodOut);
                                    parsed = type.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                                    // slot starts at 0 for each entry, so every parsed object is
                                    // compared against both expected keys.
                                    slot = 0;
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                // Each pass reads expected[slot] and calls the no-argument method
                                // on parsed again. The extracted value is therefore fetched once
                                // per slot, not once per entry.
                                while (slot < 2) {
                                    Object candidate;
                                    try {
                                        candidate = expected[slot];
                                    } catch (Throwable caught) {
                                        scanError = caught;
                                        break entriesLoop;
                                    }
                                    Object extracted;
                                    try {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int seed = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                        int scaled = seed * 193;
                                        int shifted = (scaled & 0x1a63) + (scaled | 0x1a63);
                                        int notSeed = ~seed;
                                        int cleared = ~(notSeed & 0x23 | notSeed ^ 0x23);
                                        int weighted = (cleared & notValue | notValue ^ cleared) * -192;
                                        int partial = (shifted & weighted) + (weighted | shifted);
                                        int notSeedAlt = ~seed;
                                        int flipped = notSeedAlt & ~0x23 | notSeedAlt ^ 0xffffffdc;
                                        int notFlipped = ~flipped;
                                        int masked = ~(notValue ^ 0xffffffdc | notValue & ~0x23);
                                        int doubled = (notFlipped & masked | notFlipped ^ masked) * -384;
                                        int sum = ((partial | doubled) << 1) - (doubled ^ partial);
                                        int folded = ~(flipped | value);
                                        int widened = notValue ^ 0xffffffdc | notValue & ~0x23;
                                        int narrowed = ~(widened & seed | widened ^ seed);
                                        int merged = folded & narrowed | folded ^ narrowed;
                                        int padded = seed | 0x23;
                                        int stripped = ~(padded & value | padded ^ value);
                                        int tail = -(-((stripped & merged | merged ^ stripped) * 192));
                                        Object[] classOut = new Object[1];
                                        decodeChars("",
                                                (sum & tail) + (tail | sum), classOut);
                                        Class<?> type = Class.forName((String) classOut[0]);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int childSign = -(packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1);
                                        Object[] methodOut = new Object[1];
                                        // (childSign ^ 0x16) + ((childSign & 0x16) << 1) is
                                        // childSign + 22, the size for the method-name call.
                                        decodeChars("",
                                                (childSign ^ 0x16) + ((childSign & 0x16) << 1), methodOut);
                                        extracted = type.getMethod((String) methodOut[0], null).invoke(parsed, null);
                                    } catch (Throwable caught) {
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (Throwable unwrapped) {
                                            lookupError = unwrapped;
                                            break entriesLoop;
                                        }
                                    }
                                    Object[] matched;
                                    int code;
                                    try {
                                        // Equality is decided by the candidate's own equals
                                        // method, with extracted as its argument. Order matters if
                                        // that equals is not symmetric.
                                        if (!candidate.equals(extracted)) {
                                            // These two lines add 1 to slot. The first adds ~0x52,
                                            // which is -83, and the second adds 0x54, which is 84.
                                            // For slot 0: step is -83 and slot becomes 1. After
                                            // slot 1 fails, slot becomes 2 and the next entry is
                                            // tried.
                                            int step = (slot ^ 0xffffffad) + ((slot & ~0x52) << 1);
                                            slot = ((step | 0x54) << 1) - (step ^ 0x54);
                                            continue;
                                        }
                                        matched = new Object[4];
                                        int[] first = (int[]) (matched[0] = new int[1]);
                                        int[] second = (int[]) (matched[1] = new int[1]);
                                        matched[3] = new int[1];
                                        ((int[]) first)[0] = value;
                                        ((int[]) second)[0] = ~(value & 1) & (value | 1);
                                        matched[2] = null;
                                        // The matched code mixes value and notValue with their own
                                        // constants. For a given value it differs from both
                                        // default exits.
                                        code = ~(0xfe7efff4 | value) * 345 + ((~(0xfc5cae64 | notValue) | 0x88260) * 345
                                                + ((~(0xfc5cae64 | value) | 0x181000b) * 345 + 197335024));
                                    } catch (Throwable caught) {
                                        scanError = caught;
                                        break entriesLoop;
                                    }
                                    Throwable callError;
                                    call: {
                                        Object[] callArgs;
                                        Object method;
                                        cached: {
                                            Map cache;
                                            Class ownerClass;
                                            String methodName;
                                            Class<Integer> intType;
                                            Class[] paramTypes;
                                            try {
                                                callArgs = new Object[3];
                                                // The argument order is (extra, 16, code), against
                                                // (extra, 0, code) on the default exits.
                                                callArgs[2] = code;
                                                callArgs[1] = 16;
                                                callArgs[0] = extra;
                                                cache = d_2.u;
                                                // Same cacheKey as the default exits, so a Method
                                                // stored by either path is shared with the other.
                                                method = cache.get(cacheKey);
                                                if (method != null) {
                                                    break cached;
                                                }
                                                ownerClass = (Class) d_2.b((char) (TextUtils.indexOf("",
                                                        '0') + 1), 1842 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                        Color.blue(0) + 20);
                                                Object[] nameOut = new Object[1];
                                                makeLabel(nameOut);
                                                methodName = (String) nameOut[0];
                                                paramTypes = new Class[3];
                                                intType = int.class;
                                            } catch (Throwable caught) {
                                                callError = caught;
                                                break call;
                                            }
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            try {
                                                method = ownerClass.getMethod(methodName, paramTypes);
                                                cache.put(cacheKey, method);
                                            } catch (Throwable caught) {
                                                callError = caught;
                                                break call;
                                            }
                                        }
                                        int resultCode;
                                        try {
                                            resultCode = ((Integer) ((Method) method).invoke(null, callArgs)).intValue();
                                        } catch (Throwable caught) {
                                            callError = caught;
                                            break call;
                                        }
                                        try {
                                            ((int[]) matched[3])[0] = resultCode;
                                            return matched;
                                        } catch (Throwable caught) {
                                            lookupError = caught;
                                            break entriesLoop;
                                        }
                                    }
                                    // A failed call on the matched path is unwrapped but not
                                    // thrown. It ends the scan, and the default exit then calls
                                    // the same cached method again with 0 as the middle argument.
                                    try {
                                        Throwable cause = callError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw callError;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break entriesLoop;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when context is non-null and no entry matched, when entries was empty,
                // or when any step of the check failed. The result has the same shape as the
                // null-context exit but uses its own constants for code.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) first)[0] = value;
                ((int[]) second)[0] = value;
                result[2] = null;
                int code = (~(~value | 0xfcc6474d) | 0x2caa3e6) * 398 + ((~(0xfcc6474d | value) | 0x2caa3e6) * 398 + 2093206526);
                Object[] args;
                Object method;
                cached: {
                    Map cache;
                    Class ownerClass;
                    String methodName;
                    Class<Integer> intType;
                    Class[] paramTypes;
                    try {
                        args = new Object[3];
                        args[2] = code;
                        args[1] = zero;
                        args[0] = extra;
                        cache = d_2.u;
                        method = cache.get(cacheKey);
                        if (method != null) {
                            break cached;
                        }
                        // The owner-class arguments come from KeyEvent, Color and Process calls.
                        // The Method stored under cacheKey is the same whichever exit looked it up
                        // first.
                        ownerClass = (Class) d_2.b((char) KeyEvent.getDeadChar(0, 0),
                                Color.alpha(0) + 1843, android.os.Process.getGidForName("") + 21);
                        Object[] nameOut = new Object[1];
                        makeLabel(nameOut);
                        methodName = (String) nameOut[0];
                        paramTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    paramTypes[0] = intType;
                    paramTypes[1] = intType;
                    paramTypes[2] = intType;
                    try {
                        method = ownerClass.getMethod(methodName, paramTypes);
                        cache.put(cacheKey, method);
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                }
                int resultCode;
                try {
                    resultCode = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable caught) {
                    error = caught;
                    break failure;
                }
                ((int[]) result[3])[0] = resultCode;
                return result;
            }
            // Only failures from the two default exits arrive here. A wrapped exception's cause,
            // if present, is thrown in place of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a byte string of 1 - 2 * index bytes. The first byte is the seed length * 31 + 76,
     * and each later byte subtracts keyBytes[cursor], with cursor starting at 4 - 4 * bval. The
     * size is always odd, so never 0, and any index above 0 makes the allocation throw. Example:
     * bval 1, length 2, index -1 gives 3 bytes: 138, then 138 - keyBytes[0], then that minus
     * keyBytes[1], each truncated to a byte.
     */
    public static void decodeString(byte bval, short length, short index, Object[] output) {
        int total = 1 - index * 2;
        int seed = length * 31 + 76;
        int cursor = 4 - bval * 4;
        byte[] buffer = new byte[total];
        byte[] lookup = StringDecoder.keyBytes;
        int out;
        // With no table the seed becomes cursor - seed, using the old cursor, and the cursor then
        // moves one place.
        if (lookup == null) {
            int next = cursor;
            next++;
            out = 0;
            seed = cursor - seed;
            cursor = next;
        } else {
            out = 0;
        }
        while (true) {
            int written = out + 1;
            // The byte is stored before the size test, so a one-byte result returns without
            // reading the table at all.
            buffer[out] = (byte) seed;
            if (written == total) {
                // The hibyte form of the String constructor with 0 turns each byte into a char of
                // 0 to 255, without any charset lookup.
                output[0] = new String(buffer, 0);
                return;
            }
            byte step = lookup[cursor];
            cursor++;
            out = written;
            seed -= step;
        }
    }

    /**
     * Stores a one-character string in contextRef[0], with character code 101 once initSeedBytes
     * has set fallbackBytes and code 3 before that. The argument is used only as an output slot.
     */
    public static void makeLabel(Object[] contextRef) {
        final byte[] value = new byte[1];
        int pick;
        if (fallbackBytes == null) {
            pick = 3;
        } else {
            pick = 101;
        }

        value[0] = (byte) pick;
        contextRef[0] = new String(value, 0);
    }

    // Sixteen rounds over each character pair, then the cursor is advanced.
    public static void decodeChars(String encoded, int length, Object[] out) {
        try {
            // With flags at 1 this test is false, so decoding proceeds; an even flags value would
            // make every call throw NullPointerException.
            if ((flags + 117) % 2 != 0) {
                throw new NullPointerException();
            }
            char[] chars = encoded.toCharArray();
            PairCursor cursor = new PairCursor();
            // The output has the input's length, and characters are read two at a time from
            // cursor.position. An odd-length input reads past the end on its last pair and throws
            // ArrayIndexOutOfBoundsException, which is rethrown.
            char[] decoded = new char[chars.length];
            cursor.position = 0;
            char[] pair = new char[2];
            pairs: while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    break;
                }
                pair[0] = chars[position];
                position++;
                pair[1] = chars[position];
                // sum restarts at 58224 for every pair and drops by 40503 after each round. Round
                // 0 uses 58224, round 1 uses 17721 and round 2 uses -22782. It stays an int and is
                // never masked.
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char second = pair[1];
                        char first = pair[0];
                        // Java gives + priority over ^, so this is (first + sum) ^ ((first << 4) +
                        // key). The char cast keeps only the low 16 bits of the XOR with the long
                        // constant.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (keyThree ^ 0x4e3f407314d47848L);
                        int shifted = first >>> 5;
                        char key = keyFour;
                        Object[] args;
                        Map cache;
                        Object method;
                        try {
                            // The four int arguments are, in order: the second char, the mixed
                            // value, first >>> 5 and keyFour.
                            args = new Object[4];
                            args[3] = (int) key;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            cache = d_2.u;
                            method = cache.get(1531987314);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        int offsetValue = StringDecoder.offset;
                        char updated;
                        try {
                            // On a cache miss the method name comes from decodeString with index
                            // previous. With offset 21, previous is 0, so decodeString returns a
                            // single byte.
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class ownerClass = (Class) d_2.b((char) ((currentThreadTimeMillis
                                        < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        1397 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19);
                                byte lowBits = (byte) (offsetValue & 3);
                                byte previous = (byte) (lowBits - 1);
                                Object[] nameOut = new Object[1];
                                decodeString(previous, lowBits, (byte) previous, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = ownerClass.getMethod(methodName, paramTypes);
                                cache.put(1531987314, method);
                            }
                            // The cached method must return a Character; the cast and unboxing
                            // fail on any other result, and that failure ends decoding with an
                            // exception.
                            updated = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        pair[1] = updated;
                        char left = pair[0];
                        // The second half of the round mixes the newly updated second char with
                        // keyOne and passes keyTwo. This way each round changes both chars and the
                        // first depends on the second's new value.
                        int mixedBack = updated + sum ^ (updated << 4) + (char) (int) (keyOne ^ 0x4e3f407314d47848L);
                        int shiftedBack = updated >>> 5;
                        char keyBack = keyTwo;
                        char updatedFirst;
                        try {
                            Object[] backArgs = new Object[4];
                            backArgs[3] = (int) keyBack;
                            backArgs[2] = shiftedBack;
                            backArgs[1] = mixedBack;
                            backArgs[0] = (int) left;
                            // The same cache key is used as in the first half, so after the first
                            // half stores its Method this lookup finds it and both halves call one
                            // method.
                            Object backMethod = cache.get(1531987314);
                            if (backMethod == null) {
                                Class ownerClass = (Class) d_2.b((char) (-1
                                        - TextUtils.indexOf("", '0', 0, 0)), Drawable.resolveOpacity(0, 0) + 1397,
                                        19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                byte lowBits = (byte) (offsetValue & 3);
                                byte previous = (byte) (lowBits - 1);
                                Object[] nameOut = new Object[1];
                                decodeString(previous, lowBits, (byte) previous, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                backMethod = ownerClass.getMethod(methodName, paramTypes);
                                cache.put(1531987314, backMethod);
                            }
                            updatedFirst = (Character) ((Method) backMethod).invoke(null, backArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        pair[0] = updatedFirst;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished pair is written back at the position it was read from, so
                    // output order matches input order.
                    int slot = cursor.position;
                    decoded[slot] = pair[0];
                    decoded[slot + 1] = pair[1];
                    try {
                        // The cursor is passed as both arguments. The pair loop ends only when
                        // cursor.position reaches the input length, and this call is the only
                        // thing given the cursor, so it has to move the position forward.
                        Object[] cursorArgs = new Object[2];
                        cursorArgs[1] = cursor;
                        cursorArgs[0] = cursor;
                        Map cache = d_2.u;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            char ownerSeed = (char) TextUtils.getOffsetAfter("", 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) d_2.b(ownerSeed,
                                    908 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    15 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        ((Method) method).invoke(null, cursorArgs);
                        continue pairs;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // length sets how many decoded chars are kept. It must not exceed the decoded length,
            // or the String constructor throws, and that exception is rethrown.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Replaces the null fallbackBytes with an empty array. Only its non-null state matters,
     * switching makeLabel from code 3 to 101.
     */
    public static void initSeedBytes() {
        fallbackBytes = new byte[0];
    }

    /**
     * Installs an empty step table and sets offset to 21. decodeString then starts on its non-null
     * branch, and decodeChars derives lowBits 1 from the offset.
     */
    public static void initKeyBytes() {
        final byte[] dummy = new byte[0];
        StringDecoder.keyBytes = dummy;
        StringDecoder.offset = 21;
    }

    /**
     * Returns tag after a parity test on cycle. The test throws NullPointerException only when
     * cycle + 113 is odd, that is when cycle is even. getWeight keeps an odd cycle odd, so from
     * the starting value 1 the test passes.
     */
    @Override
    public final byte getTag() {
        int cycle = StringDecoder.cycle;
        byte tag = this.tag;
        if ((cycle + 113) % 2 != 0) {
            throw new NullPointerException();
        }
        return tag;
    }

    /**
     * Tests and advances the shared cycle. It throws NullPointerException if cycle + 125 is odd,
     * and ArithmeticException if the advanced value is even. For an odd cycle, next is even,
     * wrapped stays even, and adding 67 makes it odd, so neither exception fires and the new cycle
     * stays odd.
     */
    @Override
    public final short getWeight() {
        int next = cycle + 125;
        int wrapped = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        short weight = this.weight;
        wrapped += 67;
        // cycle is stored before the second test, and getTag reads this same static value.
        cycle = wrapped % 128;
        if (wrapped % 2 == 0) {
            throw new ArithmeticException();
        }
        return weight;
    }

    /**
     * Returns text's bytes as characters in reverse order. Position p reads bytes[length - 1 - p],
     * adds size, looks that index up in the mapped table and subtracts shift. For three bytes,
     * output 0 uses bytes[2], output 1 uses bytes[1] and output 2 uses bytes[0]. Bytes are signed,
     * so size has to lift each one into the table's range or the lookup throws, and the error is
     * rethrown.
     */
    public static void decodeText(String text, int size, Object[] output) {
        try {
            byte[] bytes = text.getBytes("");
            ReverseCursor decoder = new ReverseCursor();
            char[] table = StringDecoder.charTable;
            Throwable error;
            failure: {
                if (table != null) {
                    int currentFlag = StringDecoder.flags;
                    int length;
                    char[] mapped;
                    // Both branches allocate the same array, so the parity of flags does not
                    // change the mapping.
                    if ((currentFlag + 109) % 2 != 0) {
                        length = table.length;
                        mapped = new char[length];
                    } else {
                        length = table.length;
                        mapped = new char[length];
                    }
                    int index = 0;
                    while (index < length) {
                        // Either branch looks up the cached single-int method under key 729814081
                        // and stores it under that key when missing. They differ only in how the
                        // owner-class arguments are formed, so the first lookup serves every later
                        // element.
                        if ((currentFlag + 83) % 2 != 0) {
                            char tableValue = table[index];
                            char converted;
                            try {
                                Object[] args = {(int) tableValue};
                                Map cache = d_2.u;
                                Object method = cache.get(729814081);
                                if (method == null) {
                                    char ownerSeed = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) d_2.b(ownerSeed,
                                            480 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            TextUtils.lastIndexOf("", '0') + 54)).getMethod("", int.class);
                                    cache.put(729814081, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failure;
                            }
                            mapped[index] = converted;
                            index++;
                            continue;
                        }
                        char tableValue = table[index];
                        char converted;
                        try {
                            Object[] args = {(int) tableValue};
                            Map cache = d_2.u;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                method = ((Class) d_2.b((char) (ViewConfiguration.getScrollBarSize()
                                        >> 8), View.MeasureSpec.getSize(0) + 479, ImageFormat.getBitsPerPixel(0) + 54))
                                        .getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        mapped[index] = converted;
                        index++;
                    }
                    // Only the local table is replaced. charTable keeps its original contents, so
                    // the mapping is repeated on every call.
                    table = mapped;
                }
                int magic = StringDecoder.magic;
                int shift;
                try {
                    Object[] args = {magic};
                    Map cache = d_2.u;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        Class ownerClass = (Class) d_2.b((char) (TextUtils.lastIndexOf("",
                                '0', 0, 0) + 52144), 1736 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 20);
                        Object[] nameOut = new Object[1];
                        // The method name on a cache miss is the one-byte string that decodeString
                        // builds from zeros.
                        decodeString((byte) 0, (short) 0, (short) 0, nameOut);
                        method = ownerClass.getMethod((String) nameOut[0], int.class);
                        cache.put(1603121196, method);
                    }
                    shift = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable caught) {
                    error = caught;
                    break failure;
                }
                if (!StringDecoder.verified) {
                    if (!StringDecoder.strict) {
                        throw null;
                    }
                    throw null;
                }
                // One assignment both records the input length in the cursor and sizes the result,
                // so the two always agree.
                final char[] result = new char[decoder.length = bytes.length];
                decoder.position = 0;

                while (true) {
                    int position = decoder.position;
                    int end = decoder.length;
                    if (position >= end) {
                        output[0] = new String(result);
                        return;
                    }
                    end--;
                    // The subtraction is done in int, and the char cast keeps its low 16 bits, so
                    // a shift larger than the table value wraps around.
                    result[position] = (char) (table[bytes[end - position] + size] - shift);
                    try {
                        // The cursor is passed as both arguments. As in decodeChars, the loop ends
                        // only when this call has moved decoder.position up to the length.
                        Object[] cursorArgs = new Object[2];
                        cursorArgs[1] = decoder;
                        cursorArgs[0] = decoder;
                        Map cache = d_2.u;
                        Object method = cache.get(-547433537);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) d_2.b((char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                    88 - TextUtils.indexOf("", '0', 0, 0), Color.rgb(0, 0, 0) + 16777263))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-547433537, method);
                        }
                        ((Method) method).invoke(null, cursorArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                }
            }
            // Errors from the table mapping, the shift lookup or the cursor call end up here. A
            // reflection wrapper is replaced by its cause before it is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws its argument cast to T. The cast is unchecked and T is inferred at the call sites, so
     * checked exceptions pass through with no throws clause. The RuntimeException return type lets
     * callers write throw rethrow(x), which tells the compiler the path ends; the method itself
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
