/*
 * Defines an exception that carries a 16-bit counter value, together with static helpers that
 * build a four-slot result around one int method found at run time through reflection.
 * queryDeviceState reads a chain of objects through the given context, turns each element of an
 * array it reaches into bytes, parses them and compares a value from each parsed object with two
 * objects it constructs itself; that outcome chooses the arguments for the reflective call whose
 * return value fills slot 3. Class, method and field names on that path come from decryptString
 * and decryptKeyedString, while the names of cached methods are rebuilt by decodeStringA and
 * decodeStringB from the byte tables the static initializer installs. Resolved Method objects are
 * shared through ReflectionCache.methodCache under fixed integer keys. The decrypt helpers also
 * update the shared counters toggleFlag and counterSeed, each kept in 0..127.
 */
package com.assaabloy.seos.access.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.KeyedCipherState;
import com.lorrivel.state.StreamCipherState;

import util.math.IntMixer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Extends SeosException with an empty message, so the counter field is the only payload this type
 * adds.
 */
public class InvalidCounterException extends SeosException {
    /**
     * Counter value supplied when the exception is created; expectedCounter() returns it widened
     * to int.
     */
    private final short expectedCounter;
    /**
     * Byte table read by decodeStringA, whose first read is at index 4 - 3 * offset.
     */
    private static byte[] stringTableA = null;
    private static int stringTableOffsetA;
    /**
     * Byte table read by decodeStringB, starting at index indexBase * 4 + 4.
     */
    private static byte[] stringTableB = null;
    private static int stringTableOffsetB;
    /**
     * Shared with counterSeed: the decrypt helpers set each one from the other plus a constant,
     * reduced modulo 128, so both stay in 0..127.
     */
    private static int toggleFlag = 0;
    private static int counterSeed = 1;
    /**
     * Read by expectedCounter(); the shown code assigns it only in the static initializer, where
     * it becomes 0.
     */
    private static int pathCounter;
    /**
     * Written by expectedCounter() as (pathCounter + 99) % 128; with pathCounter at 0 that is 99
     * after the first call.
     */
    private static int pathState;

    /**
     * Set once in the static initializer: decryptString folds A, B and C into every output char,
     * and decryptKeyedString passes D as a mask argument and, XORed with a literal, as the first
     * argument of KeyedCipherState.expand.
     */
    private static long A_CONSTANT;
    private static int B_CONSTANT;
    private static char C_CONSTANT;
    private static long D_CONSTANT;

    static {
        // Both tables are installed here, before any decode helper can run, because decodeStringA
        // and decodeStringB read the static fields directly with no setup of their own.
        InvalidCounterException.initStringTableB();
        // The counters are reset after table setup; neither table initializer touches them.
        InvalidCounterException.toggleFlag = 0;
        InvalidCounterException.counterSeed = 1;
        InvalidCounterException.initStringTableA();
        InvalidCounterException.pathCounter = 0;
        InvalidCounterException.pathState = 1;
        InvalidCounterException.A_CONSTANT = 1080560914056155102L;
        InvalidCounterException.B_CONSTANT = 545066974;
        InvalidCounterException.C_CONSTANT = '\u3385';
        InvalidCounterException.D_CONSTANT = -5578290644723878374L;
    }

    /**
     * The superclass receives an empty message; the counter is available only through
     * expectedCounter().
     */
    public InvalidCounterException(short expectedCounter) {
        super("");
        this.expectedCounter = expectedCounter;
    }

    /**
     * Returns the stored short sign-extended to int, so a stored (short) 0xFFFF comes back as -1,
     * not 65535; the pathState update does not affect the returned value.
     */
    public int expectedCounter() {
        int counter = InvalidCounterException.pathCounter;
        short value = this.expectedCounter;
        InvalidCounterException.pathState = (counter + 99) % 128;
        return value;
    }

    // Returns four slots: int[1] values in slots 0, 1 and 3, null in slot 2. Slot 3 is filled by a cached
    // reflective call whose arguments depend on whether a value read through the context matched one of two
    // expected objects; a missing context or any failure leads to the default result.
    public static Object[] queryDeviceState(Context context, int seed, int token) {
        // The whole body sits in one try so that anything thrown, checked or not, leaves through
        // rethrow(t) unchanged. Errors in the reflective cached call break to label failed and are
        // rethrown after unwrapping, whereas errors in the context lookups break out to the
        // default result instead.
        try {
            // Key of the one Method used by all three call sites; whichever site resolves it first
            // stores it, and later calls that find it cached skip their own resolveClass call.
            Integer cacheKey = -92680163;
            // Boxed middle argument for the null-context and default calls; the matched case
            // passes 16 instead.
            Integer zero = 0;
            Throwable failure;
            failed: {
                // Without a context nothing can be looked up, so this branch builds the default
                // slots and makes the cached call directly.
                if (context == null) {
                    // Layout shared by every result built here: slots 0, 1 and 3 each hold an
                    // int[1], slot 2 stays null, and slot 3 is written only after the reflective
                    // call returns.
                    Object[] result = new Object[4];
                    int[] firstSlot = (int[]) (result[0] = new int[1]);
                    int[] secondSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    firstSlot[0] = seed;
                    secondSlot[0] = seed;
                    result[2] = null;
                    // checkValue is derived from the inverted seed through IntMixer.multiplyAdd
                    // and becomes the third argument of the call.
                    int inverted = ~seed;
                    int checkValue = IntMixer.multiplyAdd(inverted | 0xfd1eafff, -828,
                            (~(inverted | 0xfd1eafff) | 0x80e2407) * -828 - 1037396114, 1354678272);
                    Object[] arguments;
                    Object method;
                    resolved: {
                        Map cache;
                        Class ownerClass;
                        String methodName;
                        Class<Integer> intType;
                        Class[] parameterTypes;
                        try {
                            // Arguments are (token, 0, checkValue), matching the three int
                            // parameters looked up below; Method.invoke unboxes each Integer.
                            arguments = new Object[3];
                            arguments[2] = checkValue;
                            arguments[1] = zero;
                            arguments[0] = token;
                            cache = ReflectionCache.methodCache;
                            // A cache hit jumps straight to the invocation, skipping class
                            // resolution and name decoding.
                            method = cache.get(cacheKey);
                            if (method != null) {
                                break resolved;
                            }
                            ownerClass = (Class) ReflectionCache.resolveClass(
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    Gravity.getAbsoluteGravity(0, 0) + 1843, TextUtils.getCapsMode("", 0, 0) + 20);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            // The method name is rebuilt from stringTableA each time the cache
                            // misses.
                            decodeStringA(nameStart, nameLength, (byte) nameLength, nameHolder);
                            methodName = (String) nameHolder[0];
                            parameterTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        try {
                            // getMethod finds only public methods, including inherited ones; the
                            // cache entry is written only after a successful lookup, so a failed
                            // lookup is attempted again on the next call.
                            method = ownerClass.getMethod(methodName, parameterTypes);
                            cache.put(cacheKey, method);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    int returned;
                    try {
                        // The receiver is null, so the target must be static, and its result must
                        // box to Integer or the cast throws; an exception thrown by the target
                        // arrives wrapped in InvocationTargetException, which the handler at
                        // failed unwraps.
                        returned = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) result[3])[0] = returned;
                    return result;
                }
                // A context is present from here on: the code assembles two expected objects, then
                // walks values reachable from the context looking for one equal to either of them.
                verification: {
                    Object[] expected;
                    int invertedSeed;
                    String firstName;
                    int complementSeed;
                    Throwable verificationError;
                    try {
                        // The terms below mix seed with values returned by Android static helpers
                        // to form the key char and offset for each decryptString call; none of
                        // them is used for anything else.
                        int missingIndex = TextUtils.indexOf("", '0');
                        int term4 = missingIndex * 624;
                        int term5 = (term4 & ~0x26d) + (term4 | 0xfffffd92);
                        int term6 = 0xfffffffe ^ missingIndex | ~1 & missingIndex;
                        int term7 = ~(term6 ^ seed | term6 & seed) * 623;
                        int term8 = ((term5 | term7) << 1) - (term7 ^ term5);
                        complementSeed = ~seed;
                        int term9 = ~missingIndex;
                        int term10 = ~(term9 ^ 1 | term9 & 1);
                        int term11 = (complementSeed ^ term10 | term10 & complementSeed) * -623;
                        int term12 = (term8 ^ term11) + ((term8 & term11) << 1);
                        int term13 = ~(0xfffffffe ^ missingIndex | ~1 & missingIndex);
                        int term14 = ~(0xfffffffe ^ seed | ~1 & seed);
                        int term15 = term13 ^ term14 | term13 & term14;
                        int term16 = ~(missingIndex ^ seed | missingIndex & seed);
                        int term17 = -(-((term15 & term16 | term15 ^ term16) * 623));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // Collapses the long to its sign, -1, 0 or 1; the same sign pattern recurs
                        // below for other long and float helper results.
                        int groupSign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                        Object[] classNameHolder = new Object[1];
                        decryptString((char) ((term12 & term17) + (term12 | term17)), "", "",
                                "",
                                groupSign, classNameHolder);
                        // Array.newInstance gives an array typed to the decrypted class, so
                        // storing an object of an unrelated class into it throws
                        // ArrayStoreException and ends the check at the default result.
                        expected = (Object[]) Array.newInstance(Class.forName((String) classNameHolder[0]), 2);
                        int delay = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int term20 = ~(0xffffd343 ^ delay | ~0x2cbc & delay);
                        int term21 = ~(complementSeed ^ delay | complementSeed & delay);
                        int term22 = (term20 ^ term21 | term20 & term21) * -712 + (delay * -711 + 8165276);
                        invertedSeed = ~seed;
                        int term23 = 0xffffd343 ^ invertedSeed | ~0x2cbc & invertedSeed;
                        int term24 = ~(term23 ^ delay | term23 & delay);
                        int term25 = delay ^ 0x2cbc | delay & 0x2cbc;
                        int term26 = ~(term25 & seed | term25 ^ seed);
                        int term27 = (term26 & term24 | term24 ^ term26) * -712;
                        int term28 = (term22 ^ term27) + ((term22 & term27) << 1);
                        int term29 = (0xffffd343 | ~(invertedSeed ^ delay | invertedSeed & delay)) * 712;
                        int cacheSize = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int term31 = ~(0xe63c7f64 | cacheSize);
                        int term32 = ~cacheSize;
                        int term33 = term32 ^ 0x19c3809b | term32 & 0x19c3809b;
                        int term34 = ~(term33 ^ seed | term33 & seed);
                        int term35 = ~(0xe63c7f64 & term32 | term32 ^ 0xe63c7f64) * 1002
                                + (cacheSize * -500 - 1373056700 - ~-(-((term31 ^ term34 | term34 & term31) * 501)) - 1);
                        int term36 = ~cacheSize;
                        int term37 = term36 & invertedSeed | term36 ^ invertedSeed;
                        int term38 = ~(term37 & 0x19c3809b | term37 ^ 0x19c3809b) * 501;
                        Object[] nameHolder = new Object[1];
                        decryptString((char) (((term28 | term29) << 1) - (term29 ^ term28)), "", "",
                                "",
                                ((term35 | term38) << 1) - (term38 ^ term35), nameHolder);
                        firstName = (String) nameHolder[0];
                    } catch (Throwable t) {
                        verificationError = t;
                        break verification;
                    }
                    lookup: {
                        int lowBit;
                        int lowBitSet;
                        Object firstExpected;
                        Throwable lookupError;
                        try {
                            // The first expected object is built through the declared constructor
                            // that takes one String, with firstName as its argument.
                            Object[] constructorArgs = {firstName};
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int childSign = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                            int term7 = childSign * -391;
                            int term8 = ((term7 | 0xffffff3d) << 1) - (term7 ^ 0xffffff3d);
                            int term9 = ~(0xfffffffe ^ childSign | ~1 & childSign);
                            lowBit = seed & 1;
                            lowBitSet = seed ^ 1 | lowBit;
                            int term10 = ~lowBitSet;
                            int term11 = -(-((term9 ^ term10 | term9 & term10) * -196));
                            int term12 = ~childSign;
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            Object[] classNameHolder = new Object[1];
                            decryptString((char) ((childSign ^ 1 | childSign & 1) * 392
                                    + (((term8 | term11) << 1) - (term11 ^ term8))
                                    - ~((~(term12 & ~1 | term12 ^ 0xfffffffe) | ~lowBitSet) * 196) - 1), "",
                                    "",
                                    "",
                                    trimmedLength, classNameHolder);
                            firstExpected = Class.forName((String) classNameHolder[0])
                                    .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                        } catch (Throwable t) {
                            // Reflection wraps exceptions thrown by the target, so the cause, when
                            // present, is the error recorded; either way control leaves the lookup
                            // block and continues at the default result.
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        String secondName;
                        try {
                            // Stored into the typed array; an object of the wrong class throws
                            // here and leads to the default result.
                            expected[0] = firstExpected;
                            // nameKey and the offset computed below feed decryptString to produce
                            // the String argument for the second expected object.
                            char nameKey = (char) (16498 - ~-(-View.resolveSizeAndState(0, 0, 0)));
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            int term6 = trimmedLength * 284 - -1623766754;
                            int term7 = ~trimmedLength;
                            int term8 = ~(term7 ^ 0x458eb88b | 0x458eb88b & term7);
                            int term9 = ~(term7 ^ seed | term7 & seed);
                            int term10 = (term8 ^ term9 | term9 & term8) * -283;
                            int term11 = ~(trimmedLength | 0xba714774) * 283 + ((term6 & term10) + (term6 | term10));
                            int term12 = 0xba714774 & term7 | term7 ^ 0xba714774;
                            int term13 = ~(term12 & seed | term12 ^ seed) * 283;
                            Object[] nameHolder = new Object[1];
                            decryptString(nameKey, "", "",
                                    "",
                                    ((term11 | term13) << 1) - (term11 ^ term13), nameHolder);
                            secondName = (String) nameHolder[0];
                        } catch (Throwable t) {
                            verificationError = t;
                            break verification;
                        }
                        Object secondExpected;
                        try {
                            Object[] constructorArgs = {secondName};
                            char nameKey = (char) View.getDefaultSize(0, 0);
                            int barSize = ViewConfiguration.getScrollBarSize() >> 8;
                            Object[] classNameHolder = new Object[1];
                            decryptString(nameKey, "", "",
                                    "",
                                    barSize, classNameHolder);
                            // Built like the first expected object, from its own decrypted class
                            // name with secondName as the constructor argument.
                            secondExpected = Class.forName((String) classNameHolder[0])
                                    .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        try {
                            expected[1] = secondExpected;
                        } catch (Throwable t) {
                            verificationError = t;
                            break verification;
                        }
                        // Three reflective steps follow: a no-argument method on context gives
                        // contextService, another no-argument method gives contextName, and a
                        // method taking (String, int) on contextService, called with contextName
                        // and 64, gives info.
                        Object contextService;
                        try {
                            int alpha = Color.alpha(0);
                            int term6 = alpha * 193 + 193;
                            int term7 = ~alpha;
                            int term8 = (~(term7 ^ 1 | term7 & 1) | invertedSeed) * -192;
                            int term9 = ~alpha;
                            int term10 = ~(term9 & ~1 | term9 ^ 0xfffffffe);
                            int term11 = ~(0xfffffffe ^ invertedSeed | ~1 & invertedSeed);
                            int term12 = (term10 ^ term11 | term10 & term11) * -384 + ((term6 & term8) + (term6 | term8));
                            int term13 = term7 & ~1 | term7 ^ 0xfffffffe;
                            int term14 = ~(term13 & seed | term13 ^ seed);
                            int term15 = 0xfffffffe | invertedSeed;
                            int term16 = ~(term15 & alpha | term15 ^ alpha);
                            int term17 = term14 & term16 | term14 ^ term16;
                            int term18 = ~(alpha & 1 | alpha ^ 1 | seed);
                            int term19 = (term18 & term17 | term17 ^ term18) * 192;
                            Object[] classNameHolder = new Object[1];
                            decryptKeyedString("",
                                    ((term12 | term19) << 1) - (term12 ^ term19), classNameHolder);
                            Class<?> contextClass = Class.forName((String) classNameHolder[0]);
                            int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                            int term21 = ~(~edgeSlop | 0xffff1424);
                            int term22 = ~(0xffff1424 ^ invertedSeed | ~0xebdb & invertedSeed);
                            int term23 = edgeSlop | 0xebdb;
                            int term24 = edgeSlop * 253 + 15275887
                                    - ~((term21 ^ term22 | term21 & term22 | ~(term23 ^ seed | term23 & seed)) * -252)
                                    - 1;
                            int term25 = edgeSlop ^ 0xebdb | edgeSlop & 0xebdb;
                            int term26 = -(-(term25 * -252));
                            int term27 = (term24 & term26) + (term24 | term26);
                            int term28 = ~0xebdb & invertedSeed | 0xffff1424 ^ invertedSeed;
                            int term29 = (~(edgeSlop & term28 | term28 ^ edgeSlop) | ~(term25 | seed)) * 252;
                            int tapTimeout = -(ViewConfiguration.getTapTimeout() >> 16);
                            Object[] methodNameHolder = new Object[1];
                            decryptString((char) (((term27 | term29) << 1) - (term29 ^ term27)), "", "",
                                    "",
                                    (tapTimeout & 0xad81b111) + (tapTimeout | 0xad81b111), methodNameHolder);
                            // getMethod and invoke treat null parameter-type and argument arrays
                            // as empty, so this finds and calls a public no-argument method with
                            // context as the receiver.
                            contextService = contextClass.getMethod((String) methodNameHolder[0], null).invoke(context, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        Object contextName;
                        try {
                            int green = -Color.green(0);
                            Object[] classNameHolder = new Object[1];
                            decryptKeyedString("",
                                    (green ^ 1) + ((green & 1) << 1), classNameHolder);
                            Class<?> contextClass = Class.forName((String) classNameHolder[0]);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int elapsedSign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                            Object[] methodNameHolder = new Object[1];
                            decryptKeyedString("",
                                    elapsedSign, methodNameHolder);
                            // contextName comes from a second no-argument method on the same
                            // context, looked up on a class named by decryptKeyedString.
                            contextName = contextClass.getMethod((String) methodNameHolder[0], null).invoke(context, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        Object info;
                        try {
                            // Argument order matches the (String, int) signature used below; if
                            // contextName is not a String, invoke throws IllegalArgumentException
                            // and the check ends at the default result.
                            Object[] infoArgs = new Object[2];
                            infoArgs[1] = 64;
                            infoArgs[0] = contextName;
                            char nameKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            int nameOffset = Color.rgb(0, 0, 0) - 1872840344;
                            Object[] classNameHolder = new Object[1];
                            decryptString(nameKey, "", "",
                                    "",
                                    nameOffset, classNameHolder);
                            Class<?> serviceClass = Class.forName((String) classNameHolder[0]);
                            float length = PointF.length(0.0F, 0.0F);
                            int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                            int term8 = lengthSign * -244 + 246;
                            int term9 = -(-((~(0xfffffffe ^ lengthSign | ~1 & lengthSign)
                                    | ~(0xfffffffe ^ complementSeed | ~1 & complementSeed)) * -245));
                            int term10 = ~(0xfffffffe ^ seed | ~1 & seed);
                            Object[] methodNameHolder = new Object[1];
                            decryptKeyedString("",
                                    term10 * -245 + ((term8 ^ term9) + ((term9 & term8) << 1))
                                            - ~-(-((term10 & lengthSign | lengthSign ^ term10) * 245)) - 1,
                                    methodNameHolder);
                            info = serviceClass.getMethod((String) methodNameHolder[0], String.class, int.class)
                                    .invoke(contextService, infoArgs);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                lookupError = unwrapped;
                                break lookup;
                            }
                        }
                        // The scan reads a public array field of info and tests each element in
                        // turn; the first element whose parsed value equals either expected object
                        // returns the matched result.
                        scanEntries: {
                            Object[] entries;
                            int entryCount;
                            int entryIndex;
                            int seedWithLowBit;
                            Throwable scanError;
                            try {
                                int delay = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int term9 = delay * -830 + 832;
                                int term10 = delay | 1;
                                int term11 = (~(0xfffffffe ^ invertedSeed | ~1 & invertedSeed)
                                        | ~(term10 & seed | term10 ^ seed)) * -831;
                                int term12 = (term9 & term11) + (term9 | term11);
                                int term13 = 0xfffffffe ^ delay | ~1 & delay;
                                int term14 = -(-(~(term13 & seed | term13 ^ seed) * -1662));
                                int term15 = ~delay;
                                int term16 = ~(term15 & complementSeed | term15 ^ complementSeed);
                                int term17 = ~(delay & seed | delay ^ seed);
                                int term18 = term17 & term16 | term16 ^ term17;
                                seedWithLowBit = seed | 1;
                                int term19 = ~seedWithLowBit;
                                Object[] classNameHolder = new Object[1];
                                decryptKeyedString("",
                                        (term18 & term19 | term18 ^ term19) * 831
                                                + ((term12 ^ term14) + ((term14 & term12) << 1)), classNameHolder);
                                Class<?> infoClass = Class.forName((String) classNameHolder[0]);
                                char nameKey = (char) (47 - ~-AndroidCharacter.getMirror('0'));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int elapsedSign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                                Object[] fieldNameHolder = new Object[1];
                                decryptString(nameKey, "", "",
                                        "",
                                        ~elapsedSign + (elapsedSign << 1), fieldNameHolder);
                                // getField sees only public fields; a null field value or a value
                                // that is not an object array throws here or at the length read
                                // and ends the check at the default result.
                                entries = (Object[]) infoClass.getField((String) fieldNameHolder[0]).get(info);
                                entryCount = entries.length;
                                // With zero entries the loop body does not run and control reaches
                                // the default result.
                                entryIndex = 0;
                            } catch (Throwable t) {
                                scanError = t;
                                break scanEntries;
                            }
                            // The plain break statements in this loop body, before the inner
                            // while, leave the whole entry loop, not just the current iteration,
                            // so one failing entry ends the scan.
                            scan: for (; entryIndex < entryCount; entryIndex++) {
                                Object entry;
                                String lookupName;
                                try {
                                    entry = entries[entryIndex];
                                    int childPosition = -ExpandableListView.getPackedPositionChild(0L);
                                    int term9 = childPosition * -1335 - 12801731;
                                    int term10 = ~(childPosition ^ seed | childPosition & seed);
                                    int term11 = (0xffffb506 ^ term10 | ~0x4af9 & term10) * -668;
                                    int term12 = (term9 & term11) + (term9 | term11);
                                    int term13 = -(-((~(0xffffb506 | seed) | childPosition) * 1336));
                                    int term14 = (term12 & term13) + (term12 | term13);
                                    int term15 = (childPosition | seed | 0xffffb506) * 668;
                                    int mode = View.MeasureSpec.getMode(0);
                                    int term16 = mode * -300;
                                    int term17 = (term16 & 0x842af826) + (term16 | 0x842af826);
                                    int term18 = -(-(~(mode ^ 0xa5bc53e5 | 0xa5bc53e5 & mode | seed) * -301));
                                    int term19 = (~(invertedSeed ^ mode | invertedSeed & mode) | ~(0x5a43ac1a | seed)) * -301
                                            + ((term17 & term18) + (term17 | term18));
                                    int term20 = ~mode;
                                    int term21 = ~(term20 & seed | term20 ^ seed);
                                    int term22 = -(-((0x5a43ac1a ^ term21 | term21 & 0x5a43ac1a) * 301));
                                    Object[] nameHolder = new Object[1];
                                    decryptString((char) ((term14 & term15) + (term14 | term15)), "", "",
                                            "", ((term19 | term22) << 1) - (term19 ^ term22), nameHolder);
                                    lookupName = (String) nameHolder[0];
                                } catch (Throwable t) {
                                    scanError = t;
                                    break;
                                }
                                Object factory;
                                try {
                                    // factory comes from a static method taking one String on a
                                    // decrypted class; lookupName, decrypted again for each entry,
                                    // is its argument.
                                    Object[] factoryArgs = {lookupName};
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    char nameKey = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                    int nameOffset = KeyEvent.keyCodeFromString("") + 1521442562;
                                    Object[] classNameHolder = new Object[1];
                                    decryptString(nameKey, "", "",
                                            "",
                                            nameOffset, classNameHolder);
                                    Class<?> factoryClass = Class.forName((String) classNameHolder[0]);
                                    int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
                                    Object[] methodNameHolder = new Object[1];
                                    decryptKeyedString("",
                                            bitsPerPixel, methodNameHolder);
                                    factory = factoryClass.getMethod((String) methodNameHolder[0], String.class)
                                            .invoke(null, factoryArgs);
                                } catch (Throwable t) {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                byte[] encoded;
                                try {
                                    int maxKeyCode = KeyEvent.getMaxKeyCode() >> 16;
                                    int term9 = maxKeyCode * 495;
                                    int term10 = (term9 ^ 0xfffffe13) + ((term9 & ~0x1ec) << 1)
                                            - ~-(-((maxKeyCode ^ 0xfffffffe | maxKeyCode & ~1) * -988)) - 1;
                                    int term11 = ~maxKeyCode;
                                    int term12 = term11 ^ 1 | term11 & 1;
                                    int term13 = -(-((term12 ^ invertedSeed | term12 & invertedSeed) * 494));
                                    int term14 = ~(term11 | 0xfffffffe);
                                    int term15 = ~(complementSeed ^ 1 | complementSeed & 1);
                                    int term16 = term14 & term15 | term14 ^ term15;
                                    int term17 = ~(maxKeyCode | 1);
                                    Object[] classNameHolder = new Object[1];
                                    decryptKeyedString("",
                                            ((term10 | term13) << 1) - (term13 ^ term10)
                                                    - ~-(-((term16 & term17 | term16 ^ term17) * 494)) - 1,
                                            classNameHolder);
                                    Class<?> entryClass = Class.forName((String) classNameHolder[0]);
                                    int offsetAfter = -TextUtils.getOffsetAfter("", 0);
                                    Object[] methodNameHolder = new Object[1];
                                    decryptKeyedString("",
                                            ((offsetAfter | 1) << 1) - (offsetAfter ^ 1), methodNameHolder);
                                    // The entry's bytes come from a public no-argument method on
                                    // the entry; a result that is not a byte[] fails the cast and
                                    // ends the scan.
                                    encoded = (byte[]) entryClass.getMethod((String) methodNameHolder[0], null)
                                            .invoke(entry, null);
                                } catch (Throwable t) {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                ByteArrayInputStream stream;
                                try {
                                    // A null byte array makes this constructor throw
                                    // NullPointerException, which ends the scan.
                                    stream = new ByteArrayInputStream(encoded);
                                } catch (Throwable t) {
                                    scanError = t;
                                    break;
                                }
                                Object parsed;
                                int expectedIndex;
                                try {
                                    Object[] parseArgs = {stream};
                                    int childPosition = -ExpandableListView.getPackedPositionChild(0L);
                                    int term10 = childPosition * 399;
                                    int term11 = (term10 & ~0x18e) + (term10 | 0xfffffe71);
                                    int term12 = ~childPosition;
                                    int term13 = ~(~term12 | term12);
                                    int term14 = ~childPosition;
                                    int term15 = (term13 & term14 | term13 ^ term14 | ~seed) * 398;
                                    int term16 = (term11 ^ term15) + ((term11 & term15) << 1)
                                            - ~((term12 | childPosition) * -1194) - 1;
                                    int term17 = ~childPosition;
                                    int term18 = -(-((~childPosition | (~complementSeed | ~(term17 | ~term17))) * 398));
                                    char nameKey = (char) ((term16 ^ term18) + ((term18 & term16) << 1));
                                    int red = Color.red(0);
                                    int term19 = red * 503;
                                    int term20 = red ^ 0x5aaf5f02 | red & 0x5aaf5f02;
                                    int term21 = ((term19 | 0x2e93acee) << 1) - (term19 ^ 0x2e93acee)
                                            - ~-(-(term20 * -502)) - 1;
                                    int term22 = ~red;
                                    int term23 = ~(term22 ^ 0xa550a0fd | term22 & 0xa550a0fd);
                                    int term24 = ~red;
                                    int term25 = ~(term24 ^ invertedSeed | term24 & invertedSeed);
                                    int term26 = term23 ^ term25 | term25 & term23;
                                    int term27 = ~(term20 & seed | term20 ^ seed);
                                    int term28 = (term26 & term27 | term26 ^ term27) * -502;
                                    int term29 = ((term21 | term28) << 1) - (term28 ^ term21);
                                    int term30 = ~(term24 & invertedSeed | term24 ^ invertedSeed | 0x5aaf5f02);
                                    int term31 = ~(0x5aaf5f02 | red | seed);
                                    int term32 = -(-((term30 & term31 | term30 ^ term31) * 502));
                                    Object[] classNameHolder = new Object[1];
                                    decryptString(nameKey, "", "",
                                            "",
                                            (term29 ^ term32) + ((term32 & term29) << 1), classNameHolder);
                                    Class<?> factoryClass = Class.forName((String) classNameHolder[0]);
                                    int emptyIndex = TextUtils.indexOf("", "");
                                    int term33 = emptyIndex * -496 - 496;
                                    int term34 = ~emptyIndex;
                                    int term35 = ~(term34 ^ 0xfffffffe | term34 & ~1) * 497;
                                    int term36 = ((term33 | term35) << 1) - (term33 ^ term35);
                                    int term37 = ~emptyIndex;
                                    int term38 = term37 & ~1 | term37 ^ 0xfffffffe;
                                    int term39 = ~(term38 & seed | term38 ^ seed);
                                    int term40 = 0xfffffffe | complementSeed;
                                    int term41 = ~(term40 ^ emptyIndex | term40 & emptyIndex);
                                    int term42 = (term39 ^ term41 | term39 & term41) * 497;
                                    int term43 = (term36 & term42) + (term42 | term36);
                                    int term44 = ~(term34 ^ complementSeed | term34 & complementSeed);
                                    int term45 = ~(term34 & 1 | term34 ^ 1);
                                    int term46 = term44 & term45 | term44 ^ term45;
                                    int term47 = emptyIndex | 0xfffffffe;
                                    int term48 = ~(term47 & seed | term47 ^ seed);
                                    int term49 = (term48 & term46 | term46 ^ term48) * 497;
                                    Object[] methodNameHolder = new Object[1];
                                    decryptKeyedString("",
                                            (term43 ^ term49) + ((term49 & term43) << 1), methodNameHolder);
                                    // parsed is produced by a method on factory that takes one
                                    // InputStream, fed with this entry's bytes.
                                    parsed = factoryClass.getMethod((String) methodNameHolder[0], InputStream.class)
                                            .invoke(factory, parseArgs);
                                    // Resets the expected index so the inner loop tests
                                    // expected[0] first, then expected[1].
                                    expectedIndex = 0;
                                } catch (Throwable t) {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break;
                                    }
                                }
                                // Compares the parsed object's value with each expected object in
                                // order; the first equal one returns the matched result.
                                while (expectedIndex < 2) {
                                    Object expectedValue;
                                    try {
                                        expectedValue = expected[expectedIndex];
                                    } catch (Throwable t) {
                                        scanError = t;
                                        break scan;
                                    }
                                    Object actualValue;
                                    try {
                                        int black = -Color.rgb(0, 0, 0);
                                        int term10 = -965 - ~-(-(black * -963));
                                        int term11 = (term10 & 0x3b000000) + (term10 | 0x3b000000);
                                        int term12 = ~black;
                                        int term13 = ~(0xffffff ^ seed | 0xffffff & seed);
                                        int term14 = -(-((term12 ^ term13 | term12 & term13) * -964));
                                        int term15 = ((term11 | term14) << 1) - (term14 ^ term11);
                                        int term16 = ~(0xffffff ^ complementSeed | 0xffffff & complementSeed);
                                        int term17 = ~(black | 0xffffff);
                                        int term18 = -(-((term17 & term16 | term16 ^ term17) * -964));
                                        int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                        Object[] classNameHolder = new Object[1];
                                        decryptString((char) (((term15 | term18) << 1) - (term18 ^ term15)), "",
                                                "",
                                                "",
                                                resolveOpacity, classNameHolder);
                                        Class<?> parsedClass = Class.forName((String) classNameHolder[0]);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int floatSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                        int term20 = floatSign * -380;
                                        int term21 = ~floatSign;
                                        int term22 = ~(invertedSeed ^ 1 | invertedSeed & 1)
                                                | ~(term21 ^ 0xfffffffe | term21 & ~1);
                                        int term23 = ~(floatSign | 1);
                                        Object[] methodNameHolder = new Object[1];
                                        decryptKeyedString("",
                                                (term22 ^ term23 | term22 & term23) * 381
                                                + ((term20 ^ 0x17e) + ((term20 & 0x17e) << 1)
                                                        - ~-(-((lowBitSet | term21) * -381)) - 1)
                                                - ~(~(term21 ^ 1 | term21 & 1) * 381) - 1, methodNameHolder);
                                        // actualValue is re-read for each expected index, so the
                                        // no-argument method on parsed runs up to twice per entry.
                                        actualValue = parsedClass.getMethod((String) methodNameHolder[0], null)
                                                .invoke(parsed, null);
                                    } catch (Throwable t) {
                                        try {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        } catch (Throwable unwrapped) {
                                            lookupError = unwrapped;
                                            break scan;
                                        }
                                    }
                                    Object[] verified;
                                    int resultCheck;
                                    try {
                                        // equals is called on the expected object, so a null
                                        // actualValue simply does not match.
                                        if (!expectedValue.equals(actualValue)) {
                                            // Advances to the next expected object: 0 becomes (0
                                            // << 1) + (0 ^ 1) = 1, and 1 becomes (1 << 1) + (1 ^
                                            // 1) = 2, which ends the inner loop and moves on to
                                            // the next entry.
                                            expectedIndex = ((expectedIndex & 1) << 1) + (expectedIndex ^ 1);
                                            continue;
                                        }
                                        // Matched result: slot 0 keeps seed and slot 1 receives
                                        // seed with its lowest bit flipped.
                                        verified = new Object[4];
                                        int[] firstSlot = (int[]) (verified[0] = new int[1]);
                                        int[] secondSlot = (int[]) (verified[1] = new int[1]);
                                        verified[3] = new int[1];
                                        firstSlot[0] = seed;
                                        // ~lowBit & (seed | 1) flips bit 0: seed 6 gives lowBit 0
                                        // and 7 & ~0 = 7, while seed 7 gives lowBit 1 and 7 & ~1 =
                                        // 6.
                                        secondSlot[0] = ~lowBit & seedWithLowBit;
                                        verified[2] = null;
                                        // resultCheck depends only on seed and the literals here,
                                        // and becomes the third argument of the matched call.
                                        resultCheck = (~(0x20f121f9 | invertedSeed) | 0x1bc44df2) * 305
                                                + ((~(seed | 0x20f121f9) | 0x1b044c02) * 305 + 798323086);
                                    } catch (Throwable t) {
                                        scanError = t;
                                        break scan;
                                    }
                                    Throwable callError;
                                    resultCall: {
                                        Object[] arguments;
                                        Object method;
                                        resultResolved: {
                                            Map cache;
                                            Class ownerClass;
                                            String methodName;
                                            Class<Integer> intType;
                                            Class[] parameterTypes;
                                            try {
                                                // Same cached method and key as the other two call
                                                // sites, but with 16 as the middle argument, which
                                                // is what separates the matched outcome from the
                                                // default one.
                                                arguments = new Object[3];
                                                arguments[2] = resultCheck;
                                                arguments[1] = 16;
                                                arguments[0] = token;
                                                cache = ReflectionCache.methodCache;
                                                method = cache.get(cacheKey);
                                                if (method != null) {
                                                    break resultResolved;
                                                }
                                                // Runs only on a cache miss; the resolveClass
                                                // arguments at this site are computed from Android
                                                // helpers.
                                                ownerClass = (Class) ReflectionCache.resolveClass(
                                                        (char) KeyEvent.keyCodeFromString(""),
                                                        (byte) KeyEvent.getModifierMetaStateMask() + 1844,
                                                        20 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                                byte nameStart = (byte) 0;
                                                byte nameLength = (byte) nameStart;
                                                Object[] nameHolder = new Object[1];
                                                decodeStringA(nameStart, nameLength, (byte) nameLength, nameHolder);
                                                methodName = (String) nameHolder[0];
                                                parameterTypes = new Class[3];
                                                intType = int.class;
                                            } catch (Throwable t) {
                                                callError = t;
                                                break resultCall;
                                            }
                                            parameterTypes[0] = intType;
                                            parameterTypes[1] = intType;
                                            parameterTypes[2] = intType;
                                            try {
                                                // A failed lookup or call at this site does not
                                                // propagate: it breaks to resultCall, is unwrapped
                                                // below and leads to the default result, which then
                                                // tries the same cached method again.
                                                method = ownerClass.getMethod(methodName, parameterTypes);
                                                cache.put(cacheKey, method);
                                            } catch (Throwable t) {
                                                callError = t;
                                                break resultCall;
                                            }
                                        }
                                        int returned;
                                        try {
                                            returned = (Integer) ((Method) method).invoke(null, arguments);
                                        } catch (Throwable t) {
                                            callError = t;
                                            break resultCall;
                                        }
                                        try {
                                            ((int[]) verified[3])[0] = returned;
                                            // Returning here skips the default path, so the cached
                                            // method runs once for a match.
                                            return verified;
                                        } catch (Throwable t) {
                                            lookupError = t;
                                            break scan;
                                        }
                                    }
                                    // The call error is unwrapped and recorded, then control
                                    // leaves the scan and continues at the default result.
                                    try {
                                        Throwable cause = callError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw callError;
                                    } catch (Throwable unwrapped) {
                                        lookupError = unwrapped;
                                        break scan;
                                    }
                                }
                            }
                        }
                    }
                }
                // Default result, reached when a lookup fails, throws or finds no match: both int
                // slots hold seed and the cached method receives (token, 0, checkValue).
                Object[] result = new Object[4];
                int[] firstSlot = (int[]) (result[0] = new int[1]);
                int[] secondSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                firstSlot[0] = seed;
                secondSlot[0] = seed;
                result[2] = null;
                // This checkValue is computed from seed with its own literals, separately from the
                // null-context value.
                int checkValue = ~(seed | 0xf6bdfbf7) * 283 + ((~(0xd615b8a1 | seed) | 0x20a84356) * -283 + 523191320);
                Object[] arguments;
                Object method;
                fallbackResolved: {
                    Map cache;
                    Class ownerClass;
                    String methodName;
                    Class<Integer> intType;
                    Class[] parameterTypes;
                    try {
                        arguments = new Object[3];
                        arguments[2] = checkValue;
                        arguments[1] = zero;
                        arguments[0] = token;
                        cache = ReflectionCache.methodCache;
                        method = cache.get(cacheKey);
                        if (method != null) {
                            break fallbackResolved;
                        }
                        ownerClass = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getSize(0),
                                1843 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                20 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        Object[] nameHolder = new Object[1];
                        decodeStringA(nameStart, nameLength, (byte) nameLength, nameHolder);
                        methodName = (String) nameHolder[0];
                        parameterTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable t) {
                        // Unlike the lookup steps, a failure while resolving or calling the method
                        // on this path is rethrown to the caller.
                        failure = t;
                        break failed;
                    }
                    parameterTypes[0] = intType;
                    parameterTypes[1] = intType;
                    parameterTypes[2] = intType;
                    try {
                        method = ownerClass.getMethod(methodName, parameterTypes);
                        cache.put(cacheKey, method);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                }
                int returned;
                try {
                    returned = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                ((int[]) result[3])[0] = returned;
                return result;
            }
            // Rethrows the underlying cause when the failure wraps one, otherwise the throwable
            // itself; the outer catch then passes it through rethrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // rethrow does not return; the throw keyword only satisfies Java's rule that every
            // path must return or throw.
            throw rethrow(t);
        }
    }

    /**
     * Public and callable at any time; a later call replaces the shared table and offset for every
     * subsequent decodeStringB call.
     */
    public static void initStringTableB() {
        InvalidCounterException.stringTableB = new byte[]{};
        InvalidCounterException.stringTableOffsetB = 131;
    }

    /**
     * Public and callable at any time; a later call replaces the shared table and offset for every
     * subsequent decodeStringA call.
     */
    public static void initStringTableA() {
        InvalidCounterException.stringTableA = new byte[]{};
        InvalidCounterException.stringTableOffsetA = 124;
    }

    // Decrypts encryptedString with the keyed cipher state and stores the text after the four-char header in output[0].
    private static void decryptKeyedString(String encryptedString, int key, Object[] output) {
        try {
            // Each call sets counterSeed from toggleFlag; the pair is shared with decryptString
            // and stays in 0..127.
            int selector = InvalidCounterException.toggleFlag + 13;
            InvalidCounterException.counterSeed = selector % 128;
            if (selector % 2 == 0) {
                throw null;
            }
            char[] encryptedChars;
            // A null input leaves keyChars null, and that null is passed to
            // KeyedCipherState.expand as is.
            if (encryptedString != null) {
                encryptedChars = encryptedString.toCharArray();
                InvalidCounterException.counterSeed = (InvalidCounterException.toggleFlag + 69) % 128;
            } else {
                encryptedChars = null;
            }
            char[] keyChars = encryptedChars;
            KeyedCipherState cipherState = new KeyedCipherState();
            // expand receives the constant-derived long, the input chars and key; the loop
            // rewrites the array it returns in place.
            char[] charArray = KeyedCipherState.expand(InvalidCounterException.D_CONSTANT ^ 0x28fcb50c7cf4d4cbL, keyChars, key);
            // Positions 0 to 3 form a header: the loop starts at 4 and the result omits them, but
            // each step XORs its char with header char position % 4.
            cipherState.position = 4;
            while (true) {
                // The loop re-reads cipherState.position at the top and does not advance it
                // itself; it ends only when the call at the end of a step moves position to or
                // past the array length.
                int position = cipherState.position;
                if (position >= charArray.length) {
                    break;
                }
                InvalidCounterException.toggleFlag = (InvalidCounterException.counterSeed + 71) % 128;
                // offset counts from the first char after the header, so position 6 gives offset 2
                // and mixes with header char 2.
                int offset = cipherState.offset = position - 4;
                // The three longs passed to the cached method are the header-mixed char, its
                // offset and D_CONSTANT; the Character it returns replaces the char at position.
                long keyByte = charArray[position] ^ charArray[position % 4];
                long keyOffset = offset;
                long mask = InvalidCounterException.D_CONSTANT;
                Throwable failure;
                step: {
                    Map cache;
                    char charValue;
                    try {
                        Object[] charArgs = new Object[3];
                        charArgs[2] = mask;
                        charArgs[1] = keyOffset;
                        charArgs[0] = keyByte;
                        cache = ReflectionCache.methodCache;
                        // Cached under its own key; the class is resolved and the method named
                        // through decodeStringB only on the first miss.
                        Object charCode = cache.get(-255104783);
                        if (charCode == null) {
                            char classKey = (char) (64682 - android.os.Process.getGidForName(""));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class keygenClass = (Class) ReflectionCache.resolveClass(classKey,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1586,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            decodeStringB(nameStart, nameLength, (byte) (nameLength + 5), nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            charCode = keygenClass.getMethod(methodName, parameterTypes);
                            cache.put(-255104783, charCode);
                        }
                        charValue = (Character) ((Method) charCode).invoke(null, charArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    charArray[position] = charValue;
                    try {
                        Object[] advanceArgs = new Object[2];
                        // The cipher state is passed as both parameters of the (Object, Object)
                        // method.
                        advanceArgs[1] = cipherState;
                        advanceArgs[0] = cipherState;
                        Object decryptor = cache.get(1413830415);
                        if (decryptor == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cryptoClass = (Class) ReflectionCache.resolveClass((char) (1
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    1863 - KeyEvent.getDeadChar(0, 0), 18 - MotionEvent.axisFromString(""));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            decodeStringB(nameStart, nameLength, (byte) (nameLength | 7), nameHolder);
                            decryptor = cryptoClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                            cache.put(1413830415, decryptor);
                        }
                        ((Method) decryptor).invoke(null, advanceArgs);
                        // continue goes back to the length check; reaching the code after this
                        // block means one of the two reflective calls failed.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // Unwraps a reflection wrapper so that the target's own exception is what
                // propagates.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four header chars, so an expanded array of length n yields a string of n -
            // 4 chars.
            output[0] = new String(charArray, 4, charArray.length - 4);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decrypts additionalData with a key schedule built from key and encryptedData and stores the result in output[0].
    private static void decryptString(char xorValue, String key, String encryptedData, String additionalData, int operation, Object[] output) {
        try {
            char[] additionalChars;
            // Each non-null argument is turned into a char array; the counter updates along the
            // way only touch the shared toggleFlag and counterSeed.
            if (additionalData != null) {
                additionalChars = additionalData.toCharArray();
                InvalidCounterException.toggleFlag = (InvalidCounterException.counterSeed + 27) % 128;
            } else {
                additionalChars = null;
            }
            char[] additionalContent = additionalChars;
            char[] encryptedChars;
            if (encryptedData != null) {
                int selector = InvalidCounterException.counterSeed + 101;
                InvalidCounterException.toggleFlag = selector % 128;
                if (selector % 2 != 0) {
                    encryptedChars = encryptedData.toCharArray();
                    int trap = 27 / 0;
                } else {
                    encryptedChars = encryptedData.toCharArray();
                }
            } else {
                encryptedChars = null;
            }
            char[] encryptedContent = encryptedChars;
            char[] keyChars;
            if (key != null) {
                int selector = InvalidCounterException.counterSeed + 121;
                InvalidCounterException.toggleFlag = selector % 128;
                if (selector % 2 != 0) {
                    key.toCharArray();
                    throw null;
                }
                keyChars = key.toCharArray();
                InvalidCounterException.toggleFlag = (InvalidCounterException.counterSeed + 95) % 128;
            } else {
                keyChars = null;
            }
            char[] keyContent = keyChars;
            // A fresh state per call, so nothing carries over between decryptions except the
            // shared Method cache and counters.
            StreamCipherState cipherState = new StreamCipherState();
            // key must be non-null because its length is read without a check; a null key ends in
            // NullPointerException passed through rethrow.
            int keyLength = keyContent.length;
            char[] workingKey = new char[keyLength];
            int dataLength = encryptedContent.length;
            char[] workingData = new char[dataLength];
            // The working arrays are rewritten on every step, so the schedule evolves from these
            // copies rather than from the source arrays.
            System.arraycopy(keyContent, 0, workingKey, 0, keyLength);
            System.arraycopy(encryptedContent, 0, workingData, 0, dataLength);
            // xorValue perturbs key char 0 and operation is added to data char 2 with char
            // wraparound, so data char 10 plus operation 65540 becomes 14; this needs at least one
            // key char and three data chars.
            workingKey[0] ^= xorValue;
            workingData[2] += (char) operation;
            // One output char per char of additionalData; the other two strings only drive the key
            // schedule.
            int outputLength = additionalContent.length;
            char[] decrypted = new char[outputLength];
            cipherState.index = 0;
            while (cipherState.index < outputLength) {
                Throwable failure;
                step: {
                    Map cache;
                    int currentRadix;
                    int digestKey;
                    try {
                        // Two cached calls on the state give currentRadix and digestKey, which
                        // index into workingData and workingKey; an out-of-range value throws and
                        // ends the call through rethrow.
                        Object[] radixArgs = {cipherState};
                        cache = ReflectionCache.methodCache;
                        Object radixMethod = cache.get(-2147178761);
                        if (radixMethod == null) {
                            Class keygenClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                    1377 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            decodeStringB(nameStart, nameLength, (byte) (nameLength + 2), nameHolder);
                            radixMethod = keygenClass.getMethod((String) nameHolder[0], Object.class);
                            cache.put(-2147178761, radixMethod);
                        }
                        currentRadix = (Integer) ((Method) radixMethod).invoke(null, radixArgs);
                        Object[] digestArgs = {cipherState};
                        Object digestMethod = cache.get(-1346553599);
                        if (digestMethod == null) {
                            char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class digestKeygenClass = (Class) ReflectionCache.resolveClass(classKey,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1529,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 17);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            decodeStringB(nameStart, nameLength, (byte) nameLength, nameHolder);
                            digestMethod = digestKeygenClass.getMethod((String) nameHolder[0], Object.class);
                            cache.put(-1346553599, digestMethod);
                        }
                        digestKey = (Integer) ((Method) digestMethod).invoke(null, digestArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    // Key char index % 4 is scaled by the literal and mixed into the state
                    // together with the data char at currentRadix, so only the first four key
                    // chars feed this step.
                    int scaledKey = workingKey[cipherState.index % 4] * 32718;
                    char dataChar = workingData[currentRadix];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = (int) dataChar;
                        mixArgs[1] = scaledKey;
                        mixArgs[0] = cipherState;
                        Object mixMethod = cache.get(-1500492389);
                        if (mixMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class decodeKeygenClass = (Class) ReflectionCache.resolveClass((char) (1
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2021,
                                    AndroidCharacter.getMirror('0') - 28);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameHolder = new Object[1];
                            decodeStringB(nameStart, nameLength, (byte) (nameLength + 1), nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            mixMethod = decodeKeygenClass.getMethod(methodName, parameterTypes);
                            cache.put(-1500492389, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    // digestKey selects the key char scaled here and, below, the data and key
                    // slots that get overwritten.
                    int scaledSwap = workingKey[digestKey] * 32718;
                    char swapChar = workingData[currentRadix];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) swapChar;
                        charArgs[0] = scaledSwap;
                        Object charMethod = cache.get(-1551595854);
                        if (charMethod == null) {
                            Class decodeDigestKeygenClass = (Class) ReflectionCache.resolveClass(
                                    (char) Gravity.getAbsoluteGravity(0, 0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 2195,
                                    19 - View.combineMeasuredStates(0, 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            charMethod = decodeDigestKeygenClass.getMethod("", parameterTypes);
                            cache.put(-1551595854, charMethod);
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    // The returned char replaces workingData[digestKey] and the state's current
                    // char replaces workingKey[digestKey], so later steps read an evolving
                    // schedule.
                    workingData[digestKey] = charValue;
                    char keyChar = workingKey[digestKey] = cipherState.current;
                    int position = cipherState.index;
                    // Output char = schedule char ^ input char ^ a mask built from A, B and C; the
                    // mask does not depend on position, so it is the same for the whole call.
                    decrypted[position] = (char) (int) (keyChar ^ additionalContent[position]
                            ^ (InvalidCounterException.A_CONSTANT ^ 0xefeec6d207d0fdeL)
                            ^ (int) (InvalidCounterException.B_CONSTANT ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (InvalidCounterException.C_CONSTANT ^ 0xefeec6d207d0fdeL));
                    // Unlike decryptKeyedString, this loop advances the index itself after each
                    // char.
                    cipherState.index = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            output[0] = new String(decrypted);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds a string from stringTableA by running sums of its bytes.
    private static void decodeStringA(short offset, byte keySize, int position, Object[] outputArray) {
        // Produces length + 1 bytes, so position 2 gives length 6 and seven chars.
        int length = position * 3;
        byte[] keyBytes = InvalidCounterException.stringTableA;
        // currentOffset is incremented before each read, so the first table byte used is at 4 - 3
        // * offset; offset 0 reads from index 4 upward.
        int currentOffset = 3 - offset * 3;
        // The first output byte is 101 - 2 * keySize truncated to a byte; each later byte adds the
        // next table byte to the running value.
        int currentKey = 101 - keySize * 2;
        byte[] decodedBytes = new byte[length + 1];
        int index;
        // With no table, length is added to the starting value.
        if (keyBytes == null) {
            index = 0;
            currentKey = length + currentKey;
        } else {
            index = 0;
        }
        while (true) {
            // Each step stores the running value truncated to 8 bits; the loop stops after storing
            // index length.
            decodedBytes[index] = (byte) currentKey;
            if (index == length) {
                // The high-byte String constructor with 0 maps each byte to a char in 0..255, so a
                // byte of -1 becomes char 255.
                outputArray[0] = new String(decodedBytes, 0);
                return;
            }
            currentOffset++;
            byte keyByte = keyBytes[currentOffset];
            index++;
            currentKey += keyByte;
        }
    }

    // Builds a string from stringTableB by running sums of its bytes.
    private static void decodeStringB(int lengthFactor, byte indexBase, short valueBase, Object[] output) {
        // length = 3 * lengthFactor, so lengthFactor 1 gives four bytes and reads table indices 4,
        // 5 and 6 when indexBase is 0.
        int length = lengthFactor * 3;
        byte[] keyBytes = InvalidCounterException.stringTableB;
        // The starting value is valueBase + 114; the call sites in this class each pass a
        // different valueBase, which shifts the first value written.
        int currentValue = valueBase + 114;
        int currentIndex = indexBase * 4 + 4;
        byte[] decodedBytes = new byte[length + 1];
        int index = -1;
        // Without a table, the read position moves one further and length is added to the starting
        // value.
        if (keyBytes == null) {
            currentIndex++;
            currentValue = length + currentValue;
        }
        while (true) {
            index++;
            decodedBytes[index] = (byte) currentValue;
            if (index == length) {
                // Same byte-to-char mapping as decodeStringA: each byte becomes a char in 0..255.
                output[0] = new String(decodedBytes, 0);
                return;
            }
            byte keyByte = keyBytes[currentIndex];
            currentIndex++;
            currentValue += keyByte;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates unchanged,
        // checked or not; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
