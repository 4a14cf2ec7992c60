/*
 * Holds the key number and flag set that every key object carries, and hands tag, data, TLV
 * encoding, priority, equality and text queries to the writable base class, stepping two static
 * counters modulo 128 on each call. A key-encryption key pair can be attached with protectWithKek
 * and read back with wrappingKeys; it stays null until then. The static resolveProvider$ method
 * looks up classes, methods and fields by name at run time, using names built by four private
 * decoders from two static byte blobs, a long key and four char keys, all set in the static
 * initializer. It walks entries reached through a Context, compares a value taken from each with
 * two expected objects, and either throws or returns a four-slot array whose last slot comes from
 * a static method cached in ReflectionCache.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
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
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.codec.support.CharDecoder;
import com.codec.support.IndexHolder2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Base class for all SEOS Key objects. This holds the key number and flags of a key object.
 */
public abstract class KeysetObject<T extends KeysetFlags> extends WritableSeosObjectBase {
    /**
     * Byte blob that decodeNameA adds up byte by byte; initKeyBlobA sets it, and the static
     * initializer calls that after initKeyBlobB.
     */
    private static byte[] keyBlobA = null;
    private static int blobOffsetA = 0;
    /**
     * Byte blob that decodeNameD subtracts byte by byte; decodeNameB also reads its element 2 to
     * get the start index it passes to decodeNameD.
     */
    private static byte[] keyBlobB = null;
    /**
     * Its low four bits become the key byte that decodeNameB passes to decodeNameD; with the 150
     * set by initKeyBlobB, 150 & 0xf gives 6.
     */
    private static int blobOffsetB;
    /**
     * Exposed to subclasses; no method of this class reads it.
     */
    protected static final int KEY_SIZE = 16;
    /**
     * Counter kept in 0..127 that decodeNameC updates from stateB and whose parity picks branches;
     * decodeNameB reads it to update stateB.
     */
    private static int stateA;
    /**
     * Partner of stateA: decodeNameB writes it as a sum with a fixed step taken modulo 128, and
     * decodeNameC reads it to update stateA.
     */
    private static int stateB;
    // Counters stepped by the branch guards in the methods below
    private static int guardIndexA;
    /**
     * Paired with guardIndexA: every instance method sets one of the two from the other plus a
     * fixed step, modulo 128, so both stay in 0..127 and depend on the order of earlier calls.
     */
    private static int guardIndexB;
    /**
     * decodeNameB XORs this with a constant to seed CharDecoder.decode, and also passes it
     * unchanged as the third long argument of the per-character helper.
     */
    private static long xorKeyLong;
    /**
     * Mixed into the second half-round of each decodeNameC round, after being XORed with a long
     * constant and cut to a char.
     */
    private static char charKeyD;
    /**
     * Passed as the fourth int argument to the helper in the second half-round of each decodeNameC
     * round.
     */
    private static char charKeyC;
    /**
     * Mixed into the first half-round of each decodeNameC round, in the same way charKeyD is used
     * in the second.
     */
    private static char charKeyE;
    /**
     * Passed as the fourth int argument to the helper in the first half-round of each decodeNameC
     * round.
     */
    private static char charKeyA;
    /**
     * Set once in the constructor; at that point its seosTag also became the tag given to the base
     * class.
     */
    private final KeyNumber keyNumber;
    /**
     * Set once in the constructor after validation, and returned as is by getKeyFlags.
     */
    private final T flags;
    /**
     * Null until protectWithKek stores a pair; a later call replaces the earlier pair.
     */
    private SymmetricKeyPair kekWrappingKeys;
    private EncryptionAlgorithm encryptionAlgorithm;

    static {
        // Assigned before initKeyBlobB runs, which sets it to 150; every blob, counter and key is
        // in place before any decoder can be called.
        blobOffsetB = 0;
        initKeyBlobB();
        stateA = 0;
        stateB = 1;
        initKeyBlobA();
        guardIndexA = 0;
        guardIndexB = 1;
        // The decoders depend on these exact values, so changing one changes every name they build
        // and the reflective lookups that use those names stop resolving.
        xorKeyLong = -5686922464054478657L;
        charKeyD = '\ua057';
        charKeyC = '\u1fe8';
        charKeyE = '\u2d64';
        charKeyA = '\u5a34';
    }

    /**
     * Builds the object for a given key number and flag set; neither may be null.
     */
    public KeysetObject(KeyNumber keyNumber, T flags) {
        // A super call has to come first, so the ternary lets it run even for a null key number,
        // and the validation happens only afterwards; the object starts with empty data, false for
        // the third argument and KEYS_PRIORITY.
        super(keyNumber != null ? keyNumber.seosTag() : null, new byte[0], false, AmrObjectPriority.KEYS_PRIORITY);
        DataValidator.notNull(keyNumber, "");
        DataValidator.notNull(flags, "");
        // Both fields are assigned only after both notNull checks have returned.
        this.keyNumber = keyNumber;
        this.flags = flags;
    }

    /**
     * Compares entries obtained through the given context with two expected values and
     * fills the returned holders through a reflectively resolved method.
     */
    public static Object[] resolveProvider$(Context context, int value, int param) {
        // Three labelled blocks decide the outcome. A failure while resolving or invoking the
        // reporting method breaks out of failed and is rethrown. A failure during the comparison
        // breaks out of checked or scanned and leads to the fallback report at the end, so it is
        // never passed to the caller. Every report has the same shape: slot 0 and slot 1 are
        // one-element int arrays, slot 2 is null, and slot 3 holds the int returned by the
        // reporting method.
        try {
            // Cache key shared by all three report paths, so the reporting method is resolved once
            // and then reused from ReflectionCache.cache.
            Integer methodKey = -92680163;
            // Second argument of the reporting method for the null-context and fallback reports; a
            // matching entry passes 16 there instead.
            Integer baseStatus = 0;
            Throwable failure;
            failed: {
                // With no context nothing can be compared, so the value goes unchanged into both
                // int slots and the method reports at once.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) first)[0] = value;
                    ((int[]) second)[0] = value;
                    result[2] = null;
                    // Each of the three report paths builds its third argument from value through
                    // its own bitwise expression and constants, so the reporting method gets a
                    // different code for the same value depending on the path taken.
                    int code = (~(value | 0xd44956ae) | 0x2689d54a) * 318 + ((~(0x2bb6a951 | value) | 0xd04002a4) * -318
                            + ((~(0xf6c9d7ee | value) | ~(~value | 0xfbf6abf5)) * -318 - 653291970));
                    Object[] args;
                    Object method;
                    resolved: {
                        Map cache;
                        Class owner;
                        String methodName;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            // Arguments are stored as (param, baseStatus, code), matching the
                            // three int parameters of the resolved method.
                            args = new Object[3];
                            args[2] = code;
                            args[1] = baseStatus;
                            args[0] = param;
                            cache = ReflectionCache.cache;
                            // Cache hit jumps straight to the call. On a miss the owner class
                            // comes from ReflectionCache.lookup, the method name from decodeNameA,
                            // and the Method is stored under methodKey before it is used.
                            method = cache.get(methodKey);
                            if (method != null) {
                                break resolved;
                            }
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            owner = (Class) ReflectionCache.lookup((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                    1843 - View.getDefaultSize(0, 0),
                                    20 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte nameKey = (byte) 0;
                            byte nameKeyCopy = (byte) nameKey;
                            Object[] nameOut = new Object[1];
                            // The name comes from decodeNameA, called with one byte value in all
                            // three argument positions.
                            decodeNameA(nameKey, nameKeyCopy, (byte) nameKeyCopy, nameOut);
                            methodName = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        // getMethod needs the exact parameter list, so the three types are
                        // int.class to match the three boxed Integer arguments.
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(methodName, paramTypes);
                            cache.put(methodKey, method);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    int intValue;
                    try {
                        // The call has a null receiver, so the resolved method must be static; its
                        // boxed Integer result is stored in slot 3.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Any exception thrown directly in this block is stored in checkFailure and ends
                // the comparison; the code after the block builds the fallback report, so the
                // exception is dropped.
                checked: {
                    int notValue;
                    int notValue2;
                    Object[] expected;
                    String firstName;
                    Throwable checkFailure;
                    try {
                        // These term chains rely on sum identities: (a & b) + (a | b), ((a | b) <<
                        // 1) - (a ^ b) and (a ^ b) + ((a & b) << 1) all equal a + b. For a = 5 and
                        // b = 3 they give 1 + 7, 14 - 6 and 6 + 2, each 8.
                        int seed = -TextUtils.indexOf("", '0');
                        int term1 = seed * 46 - 46;
                        // notValue and notValue2 both hold ~value and are reused by many later
                        // term chains, so each chain ends up depending on value.
                        notValue = ~value;
                        int term2 = ~notValue;
                        int term3 = -(-((seed ^ term2 | term2 & seed) * -90));
                        int term4 = ((term1 | term3) << 1) - (term1 ^ term3);
                        int term5 = ~value;
                        int term6 = ~seed;
                        int term7 = ~(term6 | seed);
                        int term8 = -(-((term5 ^ term7 | term7 & term5) * -45));
                        int term9 = (term4 ^ term8) + ((term4 & term8) << 1);
                        notValue2 = ~value;
                        int term10 = (~(notValue2 ^ seed | seed & notValue2) | ~(term6 & value | term6 ^ value)) * 45;
                        Object[] nameOut = new Object[1];
                        decodeNameB("",
                                (term9 & term10) + (term10 | term9), nameOut);
                        // Holds the two objects each entry is compared against, in an array whose
                        // element class is named by decodeNameB.
                        expected = (Object[]) Array.newInstance(Class.forName((String) nameOut[0]), 2);
                        int seed2 = -(-TextUtils.indexOf("", '0', 0, 0));
                        Object[] nameOut2 = new Object[1];
                        decodeNameC("",
                                (seed2 & 0x20) + (seed2 | 0x20), nameOut2);
                        firstName = (String) nameOut2[0];
                    } catch (Throwable t) {
                        checkFailure = t;
                        break checked;
                    }
                    // Exceptions from reflective calls inside this block are unwrapped to their
                    // cause when one exists and stored in scanFailure; leaving the block also
                    // leads to the fallback report.
                    scanned: {
                        Object firstEntry;
                        Throwable scanFailure;
                        try {
                            Object[] ctorArgs = {firstName};
                            int offsetBefore = TextUtils.getOffsetBefore("", 0);
                            Object[] nameOut = new Object[1];
                            decodeNameB("",
                                    offsetBefore, nameOut);
                            // The first expected object is built through a constructor that takes
                            // one String, here the name from decodeNameC.
                            firstEntry = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable t) {
                            // Reflective calls wrap what the target throws, so the cause is kept
                            // when present; throwing and catching it again just moves it into
                            // scanFailure.
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                scanFailure = unwrapped;
                                break scanned;
                            }
                        }
                        String secondName;
                        try {
                            // Slot 0 of the expected array is filled before the second name is
                            // built, so an exception after this point leaves slot 1 null; that
                            // cannot be seen, because such exceptions also end the comparison.
                            expected[0] = firstEntry;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int seed = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            int term1 = seed * -665;
                            int term2 = (term1 & 0x29c0) + (term1 | 0x29c0);
                            int term3 = -(-(~seed * -333));
                            int term4 = ~seed;
                            int term5 = ~(term4 | notValue);
                            int term6 = ~(value ^ 0x20 | value & 0x20);
                            int term7 = (term5 ^ term6 | term5 & term6) * 333 + ((term2 ^ term3) + ((term2 & term3) << 1));
                            int term8 = ~(term4 & value | term4 ^ value);
                            int term9 = ~(notValue | 0x20);
                            int term10 = -(-((term8 ^ term9 | term8 & term9) * 333));
                            Object[] nameOut = new Object[1];
                            decodeNameC("",
                                    (term7 & term10) + (term10 | term7), nameOut);
                            secondName = (String) nameOut[0];
                        } catch (Throwable t) {
                            checkFailure = t;
                            break checked;
                        }
                        Object secondEntry;
                        try {
                            Object[] ctorArgs = {secondName};
                            int seed = -1 - ExpandableListView.getPackedPositionChild(0L);
                            Object[] nameOut = new Object[1];
                            decodeNameB("",
                                    seed, nameOut);
                            // Built in the same way as the first entry from the second decoded
                            // string, using the class named by this call to decodeNameB.
                            secondEntry = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                scanFailure = unwrapped;
                                break scanned;
                            }
                        }
                        try {
                            expected[1] = secondEntry;
                        } catch (Throwable t) {
                            checkFailure = t;
                            break checked;
                        }
                        Object contextService;
                        try {
                            // The owner class and the no-argument method called on context both
                            // come from decodeNameC; the result is kept as contextService and
                            // becomes the receiver of the lookup further down.
                            int seed = (ViewConfiguration.getLongPressTimeout() >> 16) + 23;
                            Object[] nameOut = new Object[1];
                            decodeNameC("",
                                    seed, nameOut);
                            Class<?> owner = Class.forName((String) nameOut[0]);
                            int seed2 = -Color.green(0);
                            int term1 = seed2 * 193;
                            int term2 = (term1 & 0xcd1) + (term1 | 0xcd1);
                            int term3 = ~seed2;
                            int term4 = -(-((~(term3 ^ 0x11 | term3 & 0x11) | notValue2) * -192));
                            int term5 = (term2 & term4) + (term4 | term2);
                            int term6 = ~seed2;
                            int term7 = ~(term6 | 0xffffffee);
                            int term8 = ~(0xffffffee ^ notValue | ~0x11 & notValue);
                            int term9 = -(-((term7 ^ term8 | term8 & term7) * -384));
                            int term10 = term6 & ~0x11 | term6 ^ 0xffffffee;
                            int term11 = ~(term10 & value | term10 ^ value);
                            int term12 = 0xffffffee | notValue2;
                            int term13 = ~(term12 ^ seed2 | term12 & seed2);
                            int term14 = term11 ^ term13 | term11 & term13;
                            int term15 = seed2 | 0x11;
                            int term16 = ~(term15 & value | term15 ^ value);
                            Object[] nameOut2 = new Object[1];
                            decodeNameC("",
                                    (term16 & term14 | term14 ^ term16) * 192 + (((term5 | term9) << 1) - (term5 ^ term9)), nameOut2);
                            contextService = owner.getMethod((String) nameOut2[0], null).invoke(context, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                scanFailure = unwrapped;
                                break scanned;
                            }
                        }
                        int maskedValue;
                        Object contextName;
                        try {
                            // The term chains below only produce the charCount arguments for the
                            // two decodeNameC calls; the value obtained is a second no-argument
                            // result read from context.
                            byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                            int term1 = metaMask * -958 - 22992;
                            int term2 = ~(~0x18 & notValue2 | 0xffffffe7 ^ notValue2) | ~(~metaMask | value);
                            int term3 = ~(notValue2 | metaMask);
                            int term4 = -(-((term2 ^ term3 | term2 & term3) * 959));
                            int term5 = (term1 & term4) + (term1 | term4);
                            int term6 = -(-(~(metaMask | 0x18) * -959));
                            int term7 = ((term5 | term6) << 1) - (term6 ^ term5);
                            int term8 = ~metaMask;
                            int term9 = ~(term8 & notValue2 | term8 ^ notValue2);
                            int term10 = ~(0xffffffe7 ^ value | ~0x18 & value);
                            int term11 = term9 ^ term10 | term9 & term10;
                            int term12 = ~(metaMask & value | metaMask ^ value);
                            int term13 = (term12 & term11 | term11 ^ term12) * 959;
                            Object[] nameOut = new Object[1];
                            decodeNameC("",
                                    ((term7 | term13) << 1) - (term13 ^ term7), nameOut);
                            Class<?> owner = Class.forName((String) nameOut[0]);
                            int seed = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            int term14 = seed * 46;
                            int term15 = (term14 & 0x284) + (term14 | 0x284);
                            maskedValue = ~(0xfffffff1 ^ notValue2 | ~0xe & notValue2);
                            int term16 = (seed ^ maskedValue | seed & maskedValue) * -90;
                            int term17 = (term15 ^ term16) + ((term15 & term16) << 1);
                            int term18 = ~(0xfffffff1 ^ value | ~0xe & value);
                            int term19 = ~(seed | 0xe);
                            int term20 = (term18 ^ term19 | term19 & term18) * -45;
                            int term21 = ~seed;
                            Object[] nameOut2 = new Object[1];
                            decodeNameC("",
                                    ((term17 | term20) << 1) - (term17 ^ term20)
                                    - ~((~(seed | notValue2) | (0xfffffff1 | ~(term21 ^ value | term21 & value))) * 45) - 1, nameOut2);
                            contextName = owner.getMethod((String) nameOut2[0], null).invoke(context, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                scanFailure = unwrapped;
                                break scanned;
                            }
                        }
                        Object lookupResult;
                        try {
                            // The lookup is called on contextService with contextName as its
                            // String argument and the int 64 as its second argument.
                            Object[] callArgs = new Object[2];
                            callArgs[1] = 64;
                            callArgs[0] = contextName;
                            int offsetBefore = TextUtils.getOffsetBefore("", 0);
                            int term1 = offsetBefore * 989 - 32571;
                            int term2 = ~(0xffffffde | notValue2 | offsetBefore);
                            int term3 = ~(offsetBefore ^ 0x21 | offsetBefore & 0x21 | value);
                            int term4 = -(-((term2 ^ term3 | term3 & term2) * 988));
                            int term5 = (term1 & term4) + (term1 | term4);
                            int term6 = -(-((offsetBefore | 0xffffffde) * -988));
                            int term7 = (term5 ^ term6) + ((term6 & term5) << 1);
                            int term8 = ~offsetBefore;
                            int term9 = ~(term8 & ~0x21 | term8 ^ 0xffffffde);
                            int term10 = ~(0xffffffde ^ value | ~0x21 & value);
                            int term11 = term9 ^ term10 | term9 & term10;
                            int term12 = offsetBefore & notValue | notValue ^ offsetBefore;
                            int term13 = ~(term12 & 0x21 | term12 ^ 0x21);
                            int term14 = (term11 & term13 | term11 ^ term13) * 988;
                            Object[] nameOut = new Object[1];
                            decodeNameC("",
                                    (term7 & term14) + (term14 | term7), nameOut);
                            Class<?> owner = Class.forName((String) nameOut[0]);
                            int alpha = Color.alpha(0);
                            int term15 = alpha * -445;
                            // Same sum identities as above: term19 and term25 add pairs of terms
                            // through their AND and OR or XOR parts.
                            int term16 = (term15 & ~0x1855) + (term15 | 0xffffe7aa);
                            int term17 = ~alpha;
                            int term18 = (~(term17 ^ 0xfffffff1 | term17 & ~0xe) | maskedValue) * 446;
                            int term19 = (term16 & term18) + (term18 | term16);
                            int term20 = ~alpha;
                            int term21 = ~(term20 | 0xe);
                            int term22 = 0xfffffff1 ^ alpha | ~0xe & alpha;
                            int term23 = ~(term22 ^ value | term22 & value);
                            int term24 = (term21 ^ term23 | term23 & term21) * 446;
                            int term25 = (term19 ^ term24) + ((term24 & term19) << 1);
                            int term26 = -(-(~(term20 & ~0xe | term20 ^ 0xfffffff1) * 446));
                            Object[] nameOut2 = new Object[1];
                            decodeNameC("",
                                    (term25 ^ term26) + ((term26 & term25) << 1), nameOut2);
                            lookupResult = owner.getMethod((String) nameOut2[0], String.class, int.class).invoke(contextService, callArgs);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable unwrapped) {
                                scanFailure = unwrapped;
                                break scanned;
                            }
                        }
                        int index;
                        Object[] entries;
                        int length;
                        try {
                            int indexOf = TextUtils.indexOf("", "", 0, 0);
                            Object[] nameOut = new Object[1];
                            decodeNameB("",
                                    indexOf, nameOut);
                            Class<?> owner = Class.forName((String) nameOut[0]);
                            int seed = 10 - Drawable.resolveOpacity(0, 0);
                            Object[] nameOut2 = new Object[1];
                            decodeNameC("", seed, nameOut2);
                            // Reads a public field of the lookup result by decoded name and treats
                            // it as an array of entries; an empty array makes the loop below skip
                            // and produces the fallback report.
                            entries = (Object[]) owner.getField((String) nameOut2[0]).get(lookupResult);
                            length = entries.length;
                            index = 0;
                        } catch (Throwable t) {
                            checkFailure = t;
                            break checked;
                        }
                        // The step (index & 1) + (index | 1) equals index + 1 by the sum identity;
                        // for index 2 it gives 0 + 3 = 3.
                        entryLoop: for (; index < length; index = (index & 1) + (index | 1)) {
                            Object entry;
                            String factoryName;
                            try {
                                // An exception before an entry is parsed ends the whole loop
                                // through break, not only this entry, and then leads to the
                                // fallback report.
                                entry = entries[index];
                                int seed = -1 - TextUtils.lastIndexOf("", '0', 0);
                                Object[] nameOut = new Object[1];
                                decodeNameB("", seed, nameOut);
                                factoryName = (String) nameOut[0];
                            } catch (Throwable t) {
                                checkFailure = t;
                                break;
                            }
                            Object factory;
                            try {
                                Object[] factoryArgs = {factoryName};
                                int seed = -android.os.Process.getGidForName("");
                                int term1 = ~seed;
                                int term2 = seed * -445 - 16020 - ~((~(term1 | 0xffffffdb) | ~(0xffffffdb | notValue)) * 446) - 1;
                                int term3 = ~(term1 & 0x24 | term1 ^ 0x24);
                                int term4 = ~0x24 & seed | 0xffffffdb ^ seed;
                                int term5 = ~(term4 & value | term4 ^ value);
                                int term6 = -(-((term3 & term5 | term3 ^ term5) * 446));
                                int term7 = ~seed;
                                Object[] nameOut = new Object[1];
                                decodeNameC("",
                                        (term2 ^ term6) + ((term6 & term2) << 1) - ~-(-(~(term7 & ~0x24 | term7 ^ 0xffffffdb) * 446))
                                        - 1, nameOut);
                                Class<?> owner = Class.forName((String) nameOut[0]);
                                int seed2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 11;
                                Object[] nameOut2 = new Object[1];
                                decodeNameC("", seed2, nameOut2);
                                // The factory comes from a static method that takes one String,
                                // called with a null receiver and the decoded factory name.
                                factory = owner.getMethod((String) nameOut2[0], String.class).invoke(null, factoryArgs);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Throwable unwrapped) {
                                    scanFailure = unwrapped;
                                    break;
                                }
                            }
                            byte[] encoded;
                            try {
                                int seed = ViewConfiguration.getLongPressTimeout() >> 16;
                                Object[] nameOut = new Object[1];
                                decodeNameB("",
                                        seed, nameOut);
                                Class<?> owner = Class.forName((String) nameOut[0]);
                                int seed2 = -AndroidCharacter.getMirror('0');
                                int term1 = seed2 * 367 + 21653 - ~-(-((seed2 ^ 0x3b | seed2 & 0x3b) * -366)) - 1;
                                int term2 = ~(0xffffffc4 ^ value | ~0x3b & value);
                                int term3 = (seed2 ^ term2 | term2 & seed2) * -366;
                                int term4 = ((term1 | term3) << 1) - (term1 ^ term3);
                                int term5 = ~seed2;
                                int term6 = ~(term5 & 0x3b | term5 ^ 0x3b);
                                int term7 = 0xffffffc4 ^ seed2 | seed2 & ~0x3b;
                                int term8 = ~(term7 & value | term7 ^ value);
                                int term9 = (term8 & term6 | term6 ^ term8) * 366;
                                Object[] nameOut2 = new Object[1];
                                decodeNameC("",
                                        (term4 & term9) + (term4 | term9), nameOut2);
                                // A no-argument method on the entry returns the raw bytes that the
                                // factory parses next.
                                encoded = (byte[]) owner.getMethod((String) nameOut2[0], null).invoke(entry, null);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Throwable unwrapped) {
                                    scanFailure = unwrapped;
                                    break;
                                }
                            }
                            ByteArrayInputStream stream;
                            try {
                                // Wraps the entry bytes in a stream because the parse method found
                                // below takes an InputStream.
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable t) {
                                scanFailure = t;
                                break;
                            }
                            Object parsed;
                            int slot;
                            try {
                                Object[] parseArgs = {stream};
                                int seed = -(-ImageFormat.getBitsPerPixel(0));
                                Object[] nameOut = new Object[1];
                                decodeNameC("",
                                        (seed ^ 0x26) + ((seed & 0x26) << 1), nameOut);
                                Class<?> owner = Class.forName((String) nameOut[0]);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int seed2 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int term1 = seed2 * 46;
                                int term2 = ~(0xffffffec ^ notValue | ~0x13 & notValue);
                                int term3 = (seed2 ^ term2 | term2 & seed2) * -90 + ((term1 & 0x36a) + (term1 | 0x36a));
                                int term4 = ~(0xffffffec ^ value | ~0x13 & value);
                                int term5 = ~(seed2 ^ 0x13 | seed2 & 0x13);
                                int term6 = -(-((term4 ^ term5 | term5 & term4) * -45));
                                int term7 = (term3 & term6) + (term6 | term3);
                                int term8 = ~seed2;
                                int term9 = ~(term8 & value | term8 ^ value);
                                int term10 = 0xffffffec ^ term9 | term9 & ~0x13;
                                int term11 = ~(seed2 & notValue2 | notValue2 ^ seed2);
                                int term12 = -(-((term11 & term10 | term10 ^ term11) * 45));
                                Object[] nameOut2 = new Object[1];
                                decodeNameC("",
                                        ((term7 | term12) << 1) - (term12 ^ term7), nameOut2);
                                // Parses the entry bytes through the factory; slot is reset to 0
                                // here so each entry is compared with both expected objects.
                                parsed = owner.getMethod((String) nameOut2[0], InputStream.class).invoke(factory, parseArgs);
                                slot = 0;
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Throwable unwrapped) {
                                    scanFailure = unwrapped;
                                    break;
                                }
                            }
                            // Compares a no-argument result of the parsed object with expected[0]
                            // and then expected[1]; if neither matches, the for loop moves on to
                            // the next entry.
                            while (slot < 2) {
                                Object candidate;
                                try {
                                    candidate = expected[slot];
                                } catch (Throwable t) {
                                    scanFailure = t;
                                    break entryLoop;
                                }
                                Object actual;
                                try {
                                    int seed = -Color.green(0);
                                    int term1 = seed * -129;
                                    int term2 = 0xffffffdd ^ notValue2 | ~0x22 & notValue2;
                                    int term3 = (term1 & 0x1166) + (term1 | 0x1166) - ~(~(term2 ^ seed | term2 & seed) * 130) - 1;
                                    int term4 = -(-(~(0xffffffdd ^ seed | ~0x22 & seed) * -260));
                                    int term5 = ~(~seed | 0x22);
                                    int term6 = seed & ~0x22 | 0xffffffdd ^ seed;
                                    int term7 = ~(term6 & value | term6 ^ value);
                                    Object[] nameOut = new Object[1];
                                    decodeNameC("",
                                            ((term3 | term4) << 1) - (term4 ^ term3) - ~((term7 & term5 | term5 ^ term7) * 130) - 1,
                                            nameOut);
                                    Class<?> owner = Class.forName((String) nameOut[0]);
                                    int seed2 = -2 - ~-TextUtils.lastIndexOf("", '0');
                                    Object[] nameOut2 = new Object[1];
                                    decodeNameB("",
                                            seed2, nameOut2);
                                    // The compared value is read again from parsed on every slot,
                                    // through a method whose name comes from decodeNameB.
                                    actual = owner.getMethod((String) nameOut2[0], null).invoke(parsed, null);
                                } catch (Throwable t) {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Throwable unwrapped) {
                                        scanFailure = unwrapped;
                                        break entryLoop;
                                    }
                                }
                                Object[] matched;
                                int code;
                                try {
                                    // equals is called on the expected object, so that object's
                                    // class decides what counts as a match.
                                    if (!candidate.equals(actual)) {
                                        slot++;
                                        continue;
                                    }
                                    matched = new Object[4];
                                    int[] first = (int[]) (matched[0] = new int[1]);
                                    int[] second = (int[]) (matched[1] = new int[1]);
                                    matched[3] = new int[1];
                                    ((int[]) first)[0] = value;
                                    ((int[]) second)[0] = value & ~1 | notValue2 & 1;
                                    matched[2] = null;
                                    code = (0x15c6eb1c | ~(notValue2 | 0x1af3bf23)) * 168 + ((~(value | 0x1af3bf23) | 0x504401c)
                                            * -168 + ((~(0x15c6eb1c | value) | 0xa311423) * 336 - 1614696426));
                                } catch (Throwable t) {
                                    scanFailure = t;
                                    break entryLoop;
                                }
                                Throwable invokeFailure;
                                invokeFailed: {
                                    Object[] args;
                                    Object method;
                                    methodReady: {
                                        Map cache;
                                        Class owner;
                                        String methodName;
                                        Class<Integer> intType;
                                        Class[] paramTypes;
                                        try {
                                            args = new Object[3];
                                            args[2] = code;
                                            // A match passes 16 as the second argument, where the
                                            // null-context and fallback reports pass 0.
                                            args[1] = 16;
                                            args[0] = param;
                                            cache = ReflectionCache.cache;
                                            method = cache.get(methodKey);
                                            // Uses the same cache key as the other two report
                                            // paths, so a Method resolved by either of them is
                                            // reused here.
                                            if (method != null) {
                                                break methodReady;
                                            }
                                            char lookupChar = (char) Gravity.getAbsoluteGravity(0, 0);
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            owner = (Class) ReflectionCache.lookup(lookupChar,
                                                    1843 - (packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1),
                                                    TextUtils.lastIndexOf("", '0', 0) + 21);
                                            byte nameKey = (byte) 0;
                                            byte nameKeyCopy = (byte) nameKey;
                                            Object[] nameOut = new Object[1];
                                            decodeNameA(nameKey, nameKeyCopy, (byte) nameKeyCopy, nameOut);
                                            methodName = (String) nameOut[0];
                                            paramTypes = new Class[3];
                                            intType = int.class;
                                        } catch (Throwable t) {
                                            invokeFailure = t;
                                            break invokeFailed;
                                        }
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        try {
                                            method = owner.getMethod(methodName, paramTypes);
                                            cache.put(methodKey, method);
                                        } catch (Throwable t) {
                                            invokeFailure = t;
                                            break invokeFailed;
                                        }
                                    }
                                    int intValue;
                                    try {
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        invokeFailure = t;
                                        break invokeFailed;
                                    }
                                    try {
                                        ((int[]) matched[3])[0] = intValue;
                                        // Returns at the first matching entry; later entries and
                                        // any remaining expected slot are not examined.
                                        return matched;
                                    } catch (Throwable t) {
                                        scanFailure = t;
                                        break entryLoop;
                                    }
                                }
                                // When reporting a match fails, the exception is unwrapped and
                                // stored as scanFailure, and control reaches the fallback report,
                                // which resolves and invokes the same method again.
                                try {
                                    Throwable cause = invokeFailure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeFailure;
                                } catch (Throwable t) {
                                    scanFailure = t;
                                    break entryLoop;
                                }
                            }
                        }
                    }
                }
                // Reached when the context is non-null and no entry matched, the entry array was
                // empty, or any comparison step threw; both int slots get value unchanged.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) first)[0] = value;
                ((int[]) second)[0] = value;
                result[2] = null;
                int code = (~(value | 0x22feb8dd) | 0xc0d0a3f4) * 70
                        + (~(0xe2febbfd | value) * 70 + ((~(0xe22e1b29 | value) | 0xd0a0d4) * -140 - 1103629506));
                Object[] args;
                Object method;
                fallbackResolved: {
                    Map cache;
                    Class owner;
                    String methodName;
                    Class<Integer> intType;
                    Class[] paramTypes;
                    try {
                        args = new Object[3];
                        args[2] = code;
                        // The fallback report passes baseStatus, 0, as its second argument, the
                        // same as the null-context report.
                        args[1] = baseStatus;
                        args[0] = param;
                        cache = ReflectionCache.cache;
                        method = cache.get(methodKey);
                        if (method != null) {
                            break fallbackResolved;
                        }
                        char lookupChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        owner = (Class) ReflectionCache.lookup(lookupChar, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1842,
                                20 - View.MeasureSpec.getMode(0));
                        byte nameKey = (byte) 0;
                        byte nameKeyCopy = (byte) nameKey;
                        Object[] nameOut = new Object[1];
                        decodeNameA(nameKey, nameKeyCopy, (byte) nameKeyCopy, nameOut);
                        methodName = (String) nameOut[0];
                        paramTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    paramTypes[0] = intType;
                    paramTypes[1] = intType;
                    paramTypes[2] = intType;
                    try {
                        method = owner.getMethod(methodName, paramTypes);
                        cache.put(methodKey, method);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                }
                int intValue;
                try {
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // Only failures from resolving or invoking the reporting method get here; the cause is
            // preferred over the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the blob read by decodeNameA together with its offset; the static initializer calls it
     * after initKeyBlobB.
     */
    public static void initKeyBlobA() {
        keyBlobA = new byte[]{};
        blobOffsetA = 21;
    }

    /**
     * Sets the blob read by decodeNameD and by decodeNameB, along with the offset whose low bits
     * decodeNameB uses as a key.
     */
    public static void initKeyBlobB() {
        keyBlobB = new byte[]{};
        blobOffsetB = 150;
    }

    // Rebuilds a name by summing bytes of the first blob
    private static void decodeNameA(int length, byte key, short initialValue, Object[] result) {
        // Output has initialValue * 4 + 1 bytes: for initialValue 2, last is 8 and nine bytes are
        // written. Output starts at 101 - key * 3, and each next byte adds the blob byte at length
        // * 2 + 4, then the one after it, and so on.
        int last = initialValue * 4;
        int index = length * 2 + 4;
        byte[] blob = keyBlobA;
        int current = 101 - key * 3;
        byte[] out = new byte[last + 1];
        int pos;
        // With no blob, the start index moves one place and the first value also adds that index;
        // with a blob, pos starts at 0 and nothing else changes.
        if (blob == null) {
            int next = index;
            next++;
            pos = 0;
            current = index + current;
            index = next;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (pos == last) {
                // The String(byte[], int) constructor puts the given high byte, 0 here, above each
                // byte, so each output byte becomes one char from 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            // The pos == last check comes before the blob read, so exactly last blob bytes are
            // read and the final byte is written without reading further.
            byte step = blob[index];
            pos++;
            index++;
            current = step + current;
        }
    }

    // Decodes a name with the char decoder and reflectively resolved helpers
    private static void decodeNameB(String nameD, int charCount, Object[] result) {
        try {
            // Sets stateB to (stateA + 77) % 128 and branches on its parity; in the branch that
            // completes, a non-null name is turned into its char array and a null name stays null.
            int state = stateA;
            int next = state + 77;
            stateB = next % 128;
            Object source;
            if (next % 2 == 0) {
                int trap = 66 / 0;
                if (nameD == null) {
                    source = nameD;
                } else {
                    state += 111;
                    stateB = state % 128;
                    source = nameD.toCharArray();
                }
            } else if (nameD == null) {
                source = nameD;
            } else {
                state += 111;
                stateB = state % 128;
                source = nameD.toCharArray();
            }
            char[] encodedChars = (char[]) source;
            CharDecoder decoder = new CharDecoder();
            // CharDecoder.decode takes the mixed long key, the chars and charCount, and returns an
            // array whose first four chars are only used as mixing seeds; real output starts at
            // index 4.
            char[] decoded = CharDecoder.decode(KeysetObject.xorKeyLong ^ 0x28fcb50c7cf4d4cbL, encodedChars, charCount);
            decoder.position = 4;
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                stateB = (stateA + 35) % 128;
                int offset = decoder.offset = position - 4;
                // Each char is XORed with one of the four seed chars, chosen by position % 4;
                // position 6 uses decoded[2].
                long mixed = decoded[position] ^ decoded[position % 4];
                long offsetLong = offset;
                long key = KeysetObject.xorKeyLong;
                Throwable failure;
                invoke: {
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        // The helper gets three longs in the order (mixed char, offset from index
                        // 4, raw xorKeyLong) and returns the final Character for this position.
                        args[2] = key;
                        args[1] = offsetLong;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(-255104783);
                        if (method == null) {
                            char lookupChar = (char) (MotionEvent.axisFromString("") + 64684);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class owner = (Class) ReflectionCache.lookup(lookupChar,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1586,
                                    18 - TextUtils.lastIndexOf("", '0'));
                            // The helper's name comes from decodeNameD, with key blobOffsetB & 0xf
                            // and start index keyBlobB[2] + 1; the Method is cached under its own
                            // key so later characters skip the lookup.
                            byte nameKey = (byte) (blobOffsetB & 0xf);
                            byte nameStart = (byte) (keyBlobB[2] + 1);
                            Object[] nameOut = new Object[1];
                            decodeNameD(nameKey, nameStart, (byte) (nameStart + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            method = owner.getMethod(methodName, paramTypes);
                            cache.put(-255104783, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break invoke;
                    }
                    decoded[position] = charValue;
                    try {
                        // The advancing helper gets the decoder as both arguments; the loop moves
                        // only through this call changing decoder.position, and continue is
                        // reached only when it succeeds.
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = cache.get(1413830415);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.lookup((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    1863 - TextUtils.getOffsetBefore("", 0), 19 - View.getDefaultSize(0, 0));
                            byte nameStart = (byte) (keyBlobB[2] + 1);
                            Object[] nameOut = new Object[1];
                            decodeNameD((byte) 7, nameStart, (byte) (nameStart + 1), nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1413830415, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // The unwrapped failure is rethrown out of the loop and reaches the caller through
                // rethrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Leaves out the four seed chars: a decoded array of 10 chars yields a 6-char name.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a name pairwise in 16 rounds through reflectively resolved helpers
    private static void decodeNameC(String nameD, int charCount, Object[] result) {
        try {
            Object source;
            // Sets stateA to (stateB + 119) % 128 before picking a branch; a null name reaches the
            // array-length check below as a null array.
            if (nameD != null) {
                int next = stateB + 119;
                stateA = next % 128;
                if (next % 2 != 0) {
                    source = nameD.toCharArray();
                    int trap = 22 / 0;
                } else {
                    source = nameD.toCharArray();
                }
            } else {
                source = nameD;
            }
            char[] encodedChars = (char[]) source;
            // The cursor gives the start of each pair and is moved on only by the reflective
            // helper at the end of a pair.
            IndexHolder2 cursor = new IndexHolder2();
            char[] decoded = new char[encodedChars.length];
            cursor.index = 0;
            char[] pair = new char[2];
            pairs: while (true) {
                int index = cursor.index;
                if (index >= encodedChars.length) {
                    break;
                }
                int next = stateA + 71;
                stateB = next % 128;
                // The parity of stateA + 71 decides whether one char or two consecutive chars are
                // loaded into the working pair.
                if (next % 2 == 0) {
                    pair[0] = encodedChars[index];
                    pair[0] = encodedChars[index];
                } else {
                    pair[0] = encodedChars[index];
                    index++;
                    pair[1] = encodedChars[index];
                }
                // Each pair goes through 16 rounds; sum starts at 58224 and drops by 40503 after
                // each round, so it goes 58224, 17721, -22782 and so on, reaching -589824 after
                // the last round.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        stateB = (stateA + 93) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Since + binds tighter than ^, this is (left + sum) XOR ((left << 4) +
                        // key), where the key is charKeyE XORed with a long constant and cut to a
                        // char.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (KeysetObject.charKeyE ^ 0x4e3f407314d47848L);
                        int shifted = left >>> 5;
                        char keyA = KeysetObject.charKeyA;
                        Map cache;
                        char charValue;
                        try {
                            // The helper gets four ints in the order (right char, mixed, left >>>
                            // 5, charKeyA) and returns the new right half of the pair.
                            Object[] args = new Object[4];
                            args[3] = (int) keyA;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.lookup((char) View.resolveSizeAndState(0, 0, 0),
                                        View.getDefaultSize(0, 0) + 1397, Drawable.resolveOpacity(0, 0) + 19);
                                byte nameKey = (byte) 0;
                                byte nameStart = (byte) (nameKey - 1);
                                Object[] nameOut = new Object[1];
                                decodeNameD(nameKey, nameStart, (byte) (nameStart + 1), nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod(methodName, paramTypes);
                                cache.put(1531987314, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        // The updated right half feeds the second half-round, which updates the
                        // left half the same way with charKeyD and charKeyC; both halves reuse the
                        // same cached helper.
                        pair[1] = charValue;
                        char left2 = pair[0];
                        int mixed2 = charValue + sum ^ (charValue << 4) + (char) (int) (charKeyD ^ 0x4e3f407314d47848L);
                        int shifted2 = charValue >>> 5;
                        char keyC = KeysetObject.charKeyC;
                        char charValue2;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyC;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) left2;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                char lookupChar = (char) Drawable.resolveOpacity(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) ReflectionCache.lookup(lookupChar,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1396,
                                        19 - TextUtils.getOffsetBefore("", 0));
                                byte nameKey = (byte) 0;
                                byte nameStart = (byte) (nameKey - 1);
                                Object[] nameOut = new Object[1];
                                decodeNameD(nameKey, nameStart, (byte) (nameStart + 1), nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod(methodName, paramTypes);
                                cache.put(1531987314, method);
                            }
                            charValue2 = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        pair[0] = charValue2;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the pair is stored at the cursor position, so decoded is
                    // written two chars at a time, and the helper then moves the cursor on.
                    int slot = cursor.index;
                    decoded[slot] = pair[0];
                    decoded[slot + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            char lookupChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.lookup(lookupChar, 907 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    KeyEvent.normalizeMetaState(0) + 16)).getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable t) {
                        failure = t;
                    }
                    break;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first charCount decoded chars form the name, so charCount must not exceed
            // the number of chars decoded.
            result[0] = new String(decoded, 0, charCount);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rebuilds a name by subtracting bytes of the second blob
    private static void decodeNameD(byte key, short initialValue, int length, Object[] result) {
        // Output has length * 4 + 1 bytes and starts at key * 2 + 107. index is raised before each
        // write, so the first blob byte subtracted is at initialValue + 5; for length 1, five
        // bytes are written and blob[initialValue + 5] through blob[initialValue + 8] are read.
        int current = key * 2 + 107;
        byte[] blob = keyBlobB;
        int size = length * 4 + 1;
        int index = initialValue + 4;
        byte[] out = new byte[size];
        int pos;
        if (blob == null) {
            // With no blob, the start value is replaced by index minus itself; with a blob, pos
            // starts at 0 and nothing else changes.
            current = -current + index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) current;
            if (++pos == size) {
                result[0] = new String(out, 0);
                return;
            }
            // Each later output byte subtracts the next blob byte from the previous value; the
            // (byte) cast on write keeps only the low eight bits.
            current = -blob[index] + current;
        }
    }

    @Override
    public AmrObjectPriority amrObjectPriority() {
        // Returns the base class's priority, which the constructor set to KEYS_PRIORITY, and steps
        // the guard counters around the call.
        guardIndexB = (guardIndexA + 27) % 128;
        AmrObjectPriority priority = super.amrObjectPriority();
        guardIndexA = (guardIndexB + 83) % 128;
        return priority;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the base class alone; keyNumber and flags are not compared in
        // this method.
        guardIndexB = (guardIndexA + 65) % 128;
        boolean equals = super.equals(obj);
        int next = guardIndexB + 35;
        guardIndexA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return equals;
    }

    public T getKeyFlags() {
        // Returns the flag set stored in the constructor, which is never null because notNull
        // checked it first.
        int counter = guardIndexB;
        T flags = this.flags;
        guardIndexA = (counter + 111) % 128;
        return flags;
    }

    public KeyNumber getKeyNumber() {
        // Returns the key number whose tag was given to the base class at construction.
        int counter = guardIndexA;
        KeyNumber keyNumber = this.keyNumber;
        guardIndexB = (counter + 119) % 128;
        return keyNumber;
    }

    @Override
    public int hashCode() {
        // Hash comes from the base class, matching equals, which also uses only the base class.
        int next = guardIndexA + 3;
        guardIndexB = next % 128;
        if (next % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return super.hashCode();
    }

    public void protectWithKek(SymmetricKeyPair kekWrappingKeys) {
        int next = guardIndexB + 41;
        guardIndexA = next % 128;
        if (next % 2 != 0) {
            // The key pair is checked for null before it is stored, and it replaces any pair
            // stored earlier.
            DataValidator.notNull(kekWrappingKeys, "");
            this.kekWrappingKeys = kekWrappingKeys;
            throw null;
        }
        DataValidator.notNull(kekWrappingKeys, "");
        this.kekWrappingKeys = kekWrappingKeys;
        int after = guardIndexB + 53;
        guardIndexA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    @Override
    public byte[] seosData() {
        // Data comes from the base class, which started with an empty array in the constructor.
        guardIndexB = (guardIndexA + 107) % 128;
        byte[] data = super.seosData();
        int next = guardIndexA + 25;
        guardIndexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return data;
    }

    @Override
    public SeosTag seosTag() {
        // The tag comes from the base class, which got it from keyNumber.seosTag() in the
        // constructor.
        int next = guardIndexB + 33;
        guardIndexA = next % 128;
        if (next % 2 != 0) {
            super.seosTag();
            throw null;
        }
        return super.seosTag();
    }

    @Override
    public byte[] tlvEncode() {
        // The encoding is built entirely by the base class; this override only steps the guard
        // counters around it.
        guardIndexA = (guardIndexB + 31) % 128;
        byte[] encoded = super.tlvEncode();
        int next = guardIndexA + 47;
        guardIndexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    @Override
    public String toString() {
        // Text comes from the base class; the guard counters are stepped before and after the
        // call.
        guardIndexB = (guardIndexA + 53) % 128;
        String text = super.toString();
        guardIndexA = (guardIndexB + 95) % 128;
        return text;
    }

    /**
     * Get the encryption keys used to encrypt the KeysetObject keys.
     *
     * @return an {@link SymmetricKeyPair} value
     */
    public SymmetricKeyPair wrappingKeys() {
        // Returns null until protectWithKek has stored a pair, and otherwise the last pair stored.
        int next = guardIndexB + 115;
        guardIndexA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return kekWrappingKeys;
    }

    @Override
    public boolean writeEmpty() {
        // The answer comes from the base class, which got false as its third constructor argument.
        int next = guardIndexA + 49;
        guardIndexB = next % 128;
        if (next % 2 == 0) {
            super.writeEmpty();
            throw null;
        }
        return super.writeEmpty();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so any throwable, checked or not, leaves
        // without being declared; the RuntimeException return type lets callers write throw
        // rethrow(t), which satisfies the compiler's flow checks.
        throw (T) thrown;
    }
}
