/*
 * Turns a PIN into a pair of symmetric keys, and also runs a chain of reflective environment
 * checks. deriveFromPin builds a salt from the Seos root OID, a zero separator, both algorithm
 * ids, the key reference and the ADF OID. It then runs an iterated HMAC block loop in the PBKDF2
 * shape and splits the output into an encryption half and a MAC half. probeEnvironment looks up
 * methods, types and fields by names produced by decryptString and the two blob decoders, and
 * caches resolved Method objects in ReflectionCache.cache under integer keys. The static counters
 * stateFlagA, stateFlagB and stateIndex are shared by every method and are rewritten on each call.
 */
package com.assaabloy.seos.access.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosConstants;
import com.lorrivel.core.CipherState2;

import util.math.IntMixer;

import org.bouncycastle.crypto.PBEParametersGenerator;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import keygen.ApiResult;

import hashing.MacEngine;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Derivation of mobile access keys from PIN.
 */
public final class SeosPinKeyDeriver {

    /**
     * Key number whose key reference, taken with the false flag, goes into the salt just before
     * the OID bytes.
     */
    private final KeyNumber keyNumber;
    /**
     * Seos-encoded bytes of the selected OID, read once at construction and appended last to the
     * salt.
     */
    private final byte[] oid;
    /**
     * Supplies one salt byte source through algorithmId() and, through keySize(), the length of
     * each derived key half.
     */
    private final EncryptionAlgorithm encryptionAlgorithm;
    /**
     * Only its algorithmId() is used, as part of the salt; the HMAC that does the derivation is
     * the mac field of ApiResult, not this value.
     */
    private final HashAlgorithm hashAlgorithm;

    /**
     * HMAC rounds per output block; copied into generator.iterations and checked against zero
     * inside the block loop.
     */
    private static final int ITERATION_COUNT = 4096;
    /**
     * Zero byte written between the root OID and the algorithm ids in the salt.
     */
    private static final byte SEPARATOR = (byte) 0x00;

    /**
     * Paired counters stateFlagA and stateFlagB: each update adds a positive constant to the other
     * and takes the remainder mod 128, so both stay in 0..127; their parity picks branches in
     * deriveFromPin(char[]) and decryptString.
     */
    private static int stateFlagB = 1;
    private static int stateIndex = 0;
    private static int stateStep = 1;
    private static int stateFlagA = 0;
    private static int blobSeed;
    /**
     * Filled by initSecondStringBlob and read only by decodeSecondBlobString.
     */
    private static byte[] secondStringBlob;
    /**
     * Its low two bits (3 & blobSalt) give the base argument for one name decoded in
     * decryptString.
     */
    private static int blobSalt;
    /**
     * Filled by initStringBlob; its length is used as the base for most names decoded in
     * probeEnvironment.
     */
    private static byte[] stringBlob;
    /**
     * The three mask fields are each XORed with the same long constant inside decryptString, and
     * the three results are XORed into every plaintext character there.
     */
    private static long keyMaskLong = 1080560914056155102L;
    private static int keyMaskInt = 545066974;
    private static char keyMaskChar = '丘';

    static {
        // Runs once at class load; both blobs must be set before any decode call, because the
        // decoders read the static fields directly.
        initSecondStringBlob();
        initStringBlob();
    }

    /**
     * Builds a deriver from explicit parameters; all four arguments must be non-null or
     * DataValidator rejects them before any field is set.
     */
    public SeosPinKeyDeriver(KeyNumber keyNumber, Oid oid, EncryptionAlgorithm encryptionAlgorithm,
        HashAlgorithm hashAlgorithm) {
        DataValidator.notNull(keyNumber, "");
        DataValidator.notNull(oid, "");
        DataValidator.notNull(encryptionAlgorithm, "");
        DataValidator.notNull(hashAlgorithm, "");
        this.keyNumber = keyNumber;
        // Only the Seos encoding is kept, so later changes to the Oid object cannot affect the
        // salt.
        this.oid = oid.seosData();
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.hashAlgorithm = hashAlgorithm;
    }

    /**
     * Runs the environment checks and returns the resulting state arrays.
     */
    public static Object[] probeEnvironment(Context ctx, int x, int y) {
        // Returns a four-slot array: slot 0 holds x, slot 1 holds x or an altered copy, slot 2 is
        // null and slot 3 holds the int returned by a cached static method taking three ints (y, 0
        // or 16, and a value mixed from x). A caller can tell that a check tripped because slot 1
        // differs from slot 0. Any reflective failure is stored in error and leaves the labelled
        // block, so one unwrap-and-rethrow path at the end handles all of them.
        try {
            Throwable error;
            failed: {
                // With no context none of the checks can run, so the result keeps slot 1 equal to
                // x and passes 0 as the second argument.
                if (ctx == null) {
                    // stateFlagB starts at 1, so the first call sets stateFlagA to 30.
                    stateFlagA = (stateFlagB + 29) % 128;
                    Object[] values = new Object[4];
                    int[] original = (int[]) (values[0] = new int[1]);
                    int[] adjusted = (int[]) (values[1] = new int[1]);
                    values[3] = new int[1];
                    original[0] = x;
                    adjusted[0] = x;
                    values[2] = null;
                    // The mixed value is built from x and fixed masks; it is consumed only as the
                    // third argument of the reflective call below.
                    int masked = ~(~x | 0xd1ac6e15);
                    int mixed = (masked | 0x11806411) * 970 + ((0xc02c0a04 | masked) * -970 - 611344700);
                    Object[] args;
                    Object method;
                    resolved: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = y;
                            cache = ReflectionCache.cache;
                            // Key -92680163 names the same three-int method in every branch of
                            // this method, so whichever branch resolves it first caches it and all
                            // later calls skip the lookup.
                            method = cache.get(-92680163);
                            if (method != null) {
                                break resolved;
                            }
                            // Class-lookup arguments come from platform calls with fixed inputs;
                            // for example PointF.length(0, 0) is 0, so the selector char is 0.
                            float length = PointF.length(0.0F, 0.0F);
                            char selector = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int classId = 1843 - Drawable.resolveOpacity(0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            owner = (Class) ReflectionCache.resolveClass(selector, classId,
                                    21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte blobLength = (byte) stringBlob.length;
                            Object[] decoded = new Object[1];
                            // Size 0 makes the decoded name one character long, so the blob is
                            // never indexed and the result depends only on the base value.
                            decodeBlobString(zero, (byte) (zero - 1), blobLength, decoded);
                            name = (String) decoded[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            // getMethod throws if the name or signature does not match; that
                            // exception is routed to the shared error path, not thrown from here.
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    int code;
                    try {
                        // The null receiver means a static method; the Integer result is unboxed,
                        // so a null return would throw and also take the error path.
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((int[]) values[3])[0] = code;
                    return values;
                }
                // With a context present, stateFlagA is derived differently before the context is
                // inspected.
                stateFlagA = (stateFlagB + 37) % 128;
                Object info;
                try {
                    int negIndex = -TextUtils.indexOf("", '0', 0);
                    int scaled = negIndex * -751;
                    // (a ^ b) + ((a & b) << 1) equals a + b, the usual carry split; this and the
                    // OR/XOR forms below only combine x with fixed values to form the key char.
                    int sum = (scaled ^ 0x2ef) + ((scaled & 0x2ef) << 1);
                    int same = ~~negIndex;
                    int inverted = ~negIndex;
                    int cleared = ~(inverted ^ x | inverted & x);
                    int term = (same ^ cleared | cleared & same) * 1504;
                    int total = ((sum | term) << 1) - (sum ^ term);
                    int weighted = ~negIndex * 752;
                    // Thread priority sits in a small range, so after adding 20 and shifting by 6
                    // the first term is tiny and the large constant dominates the offset.
                    int keyOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1356860903;
                    Object[] className = new Object[1];
                    // The decrypted text is used as a class name, and a no-argument method named
                    // by the next decryption is then invoked on ctx.
                    decryptString((char) ((total & weighted) + (weighted | total)), "", "", "", keyOffset, className);
                    Class<?> contextType = Class.forName((String) className[0]);
                    int pressedShift = ViewConfiguration.getPressedStateDuration() >> 16;
                    int longPressShift = ViewConfiguration.getLongPressTimeout() >> 16;
                    Object[] methodName = new Object[1];
                    decryptString((char) ((pressedShift & 0x11d4) + (pressedShift | 0x11d4)), "", "", "",
                            longPressShift, methodName);
                    info = contextType.getMethod((String) methodName[0], null).invoke(ctx, null);
                } catch (Throwable thrown) {
                    // Reflection wraps the real failure, so the cause is thrown if one exists;
                    // either way it reaches the outer catch and rethrowUnchecked.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                char typeSelector = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int typeOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                Object[] typeName = new Object[1];
                // The type, field name and offset decrypted here select an int field read from the
                // object returned above.
                decryptString(typeSelector, "", "", "", typeOffset, typeName);
                Class<?> infoType = Class.forName((String) typeName[0]);
                int threadPriority = android.os.Process.getThreadPriority(0);
                int deadChar = -KeyEvent.getDeadChar(0, 0);
                int deadTerm = (deadChar ^ x | deadChar & x) * -859 + (deadChar * 860 - 282414604);
                int notX = ~x;
                int clearedBits = ~(notX ^ deadChar | notX & deadChar);
                int maskedDead = ~deadChar | 0x7bcda021;
                int clearedMask = ~(maskedDead ^ x | maskedDead & x);
                int maskTerm = -(-((clearedBits ^ clearedMask | clearedBits & clearedMask) * 859));
                int partialSum = (deadTerm ^ maskTerm) + ((deadTerm & maskTerm) << 1);
                int maskProduct = (~(0x7bcda021 ^ deadChar | 0x7bcda021 & deadChar) | ~(0x7bcda021 | notX)) * 859;
                Object[] fieldName = new Object[1];
                decryptString((char) (19240 - ((threadPriority & 0x14) + (threadPriority | 0x14) >> 6)), "",
                        "", "", (partialSum & maskProduct) + (maskProduct | partialSum), fieldName);
                Object[] values;
                // Only the bit with value 2 of that int decides the branch; when it is set, slot 1
                // is altered and 16 is passed as the second call argument.
                if ((infoType.getField((String) fieldName[0]).getInt(info) & 2) != 0) {
                    values = new Object[4];
                    int[] original = (int[]) (values[0] = new int[1]);
                    int[] adjusted = (int[]) (values[1] = new int[1]);
                    values[3] = new int[1];
                    original[0] = x;
                    // ~(x & 1) & (x | 1) equals x ^ 1: for x = 6 it gives -1 & 7 = 7, and for x =
                    // 7 it gives ~1 & 7 = 6.
                    adjusted[0] = ~(x & 1) & (x | 1);
                    values[2] = null;
                    int mixed = (~(0x1d8e1cc9 | x) | 0x2230e010 | ~(0xe2fbf3f6 | notX)) * 164
                            + ((0x22baf0d0 | x) * 164 + ((~(0xe271e336 | notX) | 0x22baf0d0) * -328 + 871991982));
                    Object[] args;
                    Object method;
                    resolved: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = y;
                            cache = ReflectionCache.cache;
                            method = cache.get(-92680163);
                            if (method != null) {
                                break resolved;
                            }
                            // Same cached key as the other branches; only the way the lookup
                            // arguments are computed differs, from thread id and clock signs.
                            char selector = (char) (android.os.Process.myTid() >> 22);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            owner = (Class) ReflectionCache.resolveClass(selector,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1842,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19);
                            byte zero = (byte) 0;
                            byte blobLength = (byte) stringBlob.length;
                            Object[] decoded = new Object[1];
                            decodeBlobString(zero, (byte) (zero - 1), blobLength, decoded);
                            name = (String) decoded[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    int code;
                    try {
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((int[]) values[3])[0] = code;
                } else {
                    // Bit clear: slot 1 stays equal to x and the second call argument is 0, so the
                    // checks below still run.
                    values = new Object[4];
                    int[] original = (int[]) (values[0] = new int[1]);
                    int[] adjusted = (int[]) (values[1] = new int[1]);
                    values[3] = new int[1];
                    original[0] = x;
                    adjusted[0] = x;
                    values[2] = null;
                    int mixed = ~(0x213c554b | x) * 113 + ((~(0xd996d6ad | x) | 0x20280142 | ~(0x277d7d5b | notX)) * -113
                            + ((~(0x213c554b | notX) | 0x26692952) * 226 - 1134346912));
                    Object[] args;
                    Object method;
                    resolved: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = y;
                            cache = ReflectionCache.cache;
                            method = cache.get(-92680163);
                            if (method != null) {
                                break resolved;
                            }
                            char selector = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                            long uptimeMillis = SystemClock.uptimeMillis();
                            owner = (Class) ReflectionCache.resolveClass(selector,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1842,
                                    Drawable.resolveOpacity(0, 0) + 20);
                            byte zero = (byte) 0;
                            byte blobLength = (byte) stringBlob.length;
                            Object[] decoded = new Object[1];
                            decodeBlobString(zero, (byte) (zero - 1), blobLength, decoded);
                            name = (String) decoded[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    int code;
                    try {
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((int[]) values[3])[0] = code;
                }
                // Only the bit-set branch changes slot 1, and x ^ 1 is never equal to x, so that
                // branch always returns here and the later checks run only when the bit was clear.
                if (((int[]) values[1])[0] != x) {
                    return values;
                }
                Map cache;
                Set registered;
                try {
                    cache = ReflectionCache.cache;
                    // Key -1309175216 caches a static no-argument method whose result is used as a
                    // Set of values for the membership checks below.
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (-1 - MotionEvent.axisFromString("")),
                                1530 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                ImageFormat.getBitsPerPixel(0) + 19);
                        byte zero = (byte) 0;
                        byte blobLength = (byte) stringBlob.length;
                        Object[] name = new Object[1];
                        decodeBlobString(zero, (byte) (zero - 1), blobLength, name);
                        method = owner.getMethod((String) name[0], null);
                        cache.put(-1309175216, method);
                    }
                    registered = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                Class checkClass = (Class) ReflectionCache.resolveClass(
                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1530,
                        17 - ExpandableListView.getPackedPositionChild(0L));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] checkName = new Object[1];
                // Base minusOne + 3 = 2 is used here instead of the blob length, so this name
                // differs from the fallback name decoded below.
                decodeBlobString(zero, minusOne, (byte) (minusOne + 3), checkName);
                checked: {
                    // containsFieldValue is given a null instance, so the named field is read as a
                    // static field of checkClass and tested against the registered set.
                    if (!FirebaseVersionExtractor.containsFieldValue(checkClass, (String) checkName[0], null, registered)) {
                        // If the first class's value is not in the set, a second class and field
                        // are tried; if neither matches, the label exits and the API-level step is
                        // skipped.
                        Class fallbackClass = (Class) ReflectionCache.resolveClass(
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                1529 - TextUtils.lastIndexOf("", '0', 0, 0), 18 - View.resolveSize(0, 0));
                        byte blobLength = (byte) stringBlob.length;
                        Object[] fallbackName = new Object[1];
                        decodeBlobString(zero, minusOne, blobLength, fallbackName);
                        if (!FirebaseVersionExtractor.containsFieldValue(fallbackClass, (String) fallbackName[0], null,
                                registered)) {
                            break checked;
                        }
                    }
                    // Runs only when a membership check matched and the device reports API level
                    // 30; it returns with slot 1 unchanged after updating both counters.
                    if (Build.VERSION.SDK_INT == 30) {
                        int counter = stateFlagB;
                        // (a & 0x33) + (a | 0x33) equals a + 0x33; with counter 1 it is 1 + 51 =
                        // 52, so stateFlagA becomes 52.
                        stateFlagA = ((counter & 0x33) + (counter | 0x33)) % 128;
                        Object[] sdkValues = new Object[4];
                        int[] original = (int[]) (sdkValues[0] = new int[1]);
                        int[] adjusted = (int[]) (sdkValues[1] = new int[1]);
                        sdkValues[3] = new int[1];
                        original[0] = x;
                        adjusted[0] = x;
                        sdkValues[2] = null;
                        int mixed = (~(0x2f6be3e5 | notX) | 0x554ec3b) * 184 + ((0x2f7fefff | notX) * 184 + 807602774);
                        Object[] args;
                        Object method;
                        resolved: {
                            Class owner;
                            String name;
                            Class<Integer> intType;
                            Class[] paramTypes;
                            try {
                                args = new Object[3];
                                args[2] = mixed;
                                args[1] = 0;
                                args[0] = y;
                                method = cache.get(-92680163);
                                if (method != null) {
                                    break resolved;
                                }
                                float length = PointF.length(0.0F, 0.0F);
                                owner = (Class) ReflectionCache.resolveClass(
                                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        1843 - View.MeasureSpec.getSize(0), 20 - View.resolveSizeAndState(0, 0, 0));
                                byte blobLength = (byte) stringBlob.length;
                                Object[] decoded = new Object[1];
                                decodeBlobString(zero, minusOne, blobLength, decoded);
                                name = (String) decoded[0];
                                paramTypes = new Class[3];
                                intType = int.class;
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            try {
                                method = owner.getMethod(name, paramTypes);
                                cache.put(-92680163, method);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                        int code;
                        try {
                            code = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        ((int[]) sdkValues[3])[0] = code;
                        int current = stateFlagA;
                        stateFlagB = ((current & 0x5f) + (current | 0x5f)) % 128;
                        return sdkValues;
                    }
                }
                // Decides matched from one lookup that depends on API level: above 33 a
                // Long-returning method is called, otherwise a string property is compared. Every
                // failure leaves through notMatched and sets matched to false.
                boolean matched;
                decided: {
                    notMatched: {
                        int sdkInt;
                        try {
                            sdkInt = Build.VERSION.SDK_INT;
                        } catch (Exception ignored) {
                            break notMatched;
                        }
                        if (sdkInt > 33) {
                            int counter = stateFlagB;
                            stateFlagA = ((counter & 0x2f) + (counter | 0x2f)) % 128;
                            String lookupKey;
                            try {
                                char keySelector = (char) (19514 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                // Both forms of the key and offset are computed from fixed-input
                                // platform calls, so they do not vary with device state.
                                int keyOffset = 0 - ~-(-TextUtils.lastIndexOf("", '0', 0));
                                Object[] decoded = new Object[1];
                                decryptString(keySelector, "", "", "", keyOffset, decoded);
                                lookupKey = (String) decoded[0];
                            } catch (Exception ignored) {
                                break notMatched;
                            }
                            long reportedValue;
                            try {
                                Object[] args = {lookupKey};
                                // Key 2028288649 caches a static method taking one String and
                                // returning a Long; its name is decoded with base minusOne + 1 =
                                // 0.
                                Object method = cache.get(2028288649);
                                if (method == null) {
                                    char selector = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 64511);
                                    int classId = 1454 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class owner = (Class) ReflectionCache.resolveClass(selector, classId,
                                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 20);
                                    Object[] name = new Object[1];
                                    decodeBlobString(zero, minusOne, (byte) (minusOne + 1), name);
                                    method = owner.getMethod((String) name[0], String.class);
                                    cache.put(2028288649, method);
                                }
                                reportedValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // The wrapped cause is rethrown only to be caught here, so a
                                // failed lookup turns into matched = false instead of an
                                // exception.
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception ignored) {
                                    break notMatched;
                                }
                            }
                            // The reported value, x and fixed constants are combined into one long
                            // and then split into its high and low ints for the test below.
                            long constant = 256218766;
                            long input = x;
                            long factor = 50;
                            long allOnes = -1;
                            long notValue = reportedValue ^ allOnes;
                            long notInput = input ^ allOnes;
                            long either = notValue | notInput;
                            long mixed = factor * ((notValue | constant) ^ allOnes | either ^ allOnes
                                    | allOnes ^ (notInput | constant))
                                    + (((constant ^ allOnes | notValue | input) ^ allOnes | (either | constant) ^ allOnes)
                                    * factor + (-50 * (constant | input) + (-49 * reportedValue + 51 * constant)))
                                    + 400092639;
                            // Each half is ANDed with a mask derived from x before the test.
                            int high = (int) (mixed >> 32) & IntMixer.multiplyAdd(
                                    ~(0x2911317b | x) | ~(0x814478d9 | notX) | 0x1003059,
                                    -370, (~(0x2911317b | notX) | ~(0x814478d9 | x)) * -370 + 635053406, 1917182114);
                            int low = (int) mixed & (0xfffefabf | x) * 465 + ((0xa7ec628b | ~(0xfd96b835 | x)) * 930
                                    + ((~(0xa7ec628b | x) | 0xfd96b835) * -465 + 1079789429));
                            // (a & b) | (a ^ b) equals a | b, so this holds exactly when high |
                            // low is 1: one half is 1 and the other is 0 or 1.
                            if ((high & low | high ^ low) == 1) {
                                int current = stateFlagA;
                                // ((a | b) << 1) - (a ^ b) equals a + b; with stateFlagA 5 it
                                // gives 254 - 126 = 128 = 5 + 123. matched is then the parity of
                                // that sum, not simply true.
                                int next = ((current | 0x7b) << 1) - (current ^ 0x7b);
                                stateFlagB = next % 128;
                                matched = next % 2 != 0;
                                break decided;
                            }
                            // A failed test falls out of the branch to the matched = false
                            // assignment below after updating stateFlagA.
                            int last = stateFlagB;
                            stateFlagA = ((last ^ 0x29) + ((last & 0x29) << 1)) % 128;
                        } else {
                            String lookupKey;
                            try {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int degreesSign = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                                int slopShift = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                                Object[] decoded = new Object[1];
                                // Key char and offset come from a zero-quarter-second conversion
                                // and the touch slop, combined with fixed constants.
                                decryptString((char) (((degreesSign | 0x3b80) << 1) - (degreesSign ^ 0x3b80)), "",
                                        "", "", ((slopShift | 0xa81b302a) << 1) - (slopShift ^ 0xa81b302a), decoded);
                                lookupKey = (String) decoded[0];
                            } catch (Exception ignored) {
                                break notMatched;
                            }
                            Object property;
                            try {
                                Object[] args = {lookupKey};
                                // Key 750495215 caches a static method taking one String; its
                                // result is compared by equals, so a null result throws and counts
                                // as not matched.
                                Object method = cache.get(750495215);
                                if (method == null) {
                                    char selector = (char) (15698
                                            - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    int classId = 1642 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    float length = PointF.length(0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(selector, classId,
                                            18 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                                    Object[] name = new Object[1];
                                    // Base minusOne + 4 = 3 gives yet another one-character name
                                    // from the same decoder.
                                    decodeBlobString(zero, minusOne, (byte) (minusOne + 4), name);
                                    method = owner.getMethod((String) name[0], String.class);
                                    cache.put(750495215, method);
                                }
                                property = ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception ignored) {
                                    break notMatched;
                                }
                            }
                            try {
                                int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                char selector = (char) ((flingShift & 0x9bdf) + (flingShift | 0x9bdf));
                                int tidShift = android.os.Process.myTid() >> 22;
                                // Subtracting a negative constant adds it; the terms that follow
                                // mix the thread id shift with x and fixed masks to form the
                                // decryption offset for the expected value.
                                int base = tidShift * -375 - -1462149331;
                                int inverted = ~tidShift;
                                int cleared = ~(inverted & 0x70309284 | inverted ^ 0x70309284);
                                int combined = cleared & x | x ^ cleared;
                                int maskedTid = ~(tidShift | 0x8fcf6d7b);
                                int product = (combined ^ maskedTid | combined & maskedTid) * 376;
                                int partial = ((base | product) << 1) - (base ^ product);
                                int notXTid = ~(notX ^ tidShift | notX & tidShift);
                                int notMaskTid = ~(tidShift ^ 0x8fcf6d7b | tidShift & 0x8fcf6d7b);
                                int negProduct = (notXTid ^ notMaskTid | notXTid & notMaskTid) * -376;
                                int invertedTid = ~tidShift;
                                int clearedX = ~(invertedTid & x | invertedTid ^ x);
                                Object[] decoded = new Object[1];
                                decryptString(selector, "", "", "",
                                        (clearedX & 0x8fcf6d7b | clearedX ^ 0x8fcf6d7b) * 376
                                        + ((partial ^ negProduct) + ((negProduct & partial) << 1)), decoded);
                                // property is the receiver of equals, so the comparison uses that
                                // object's own equals with the decrypted String.
                                matched = property.equals(decoded[0]);
                            } catch (Exception ignored) {
                                break notMatched;
                            }
                            // Unlike the Long branch, a completed comparison updates stateFlagB
                            // whether or not it matched.
                            stateFlagB = (stateFlagA + 15) % 128;
                            break decided;
                        }
                    }
                    // Reached when any step above failed or the above-33 test did not pass.
                    matched = false;
                }
                if (!matched) {
                    // Not matched: slot 1 stays equal to x and the second call argument is 0, the
                    // same shape as the null-context result.
                    Object[] unmatched = new Object[4];
                    int[] original = (int[]) (unmatched[0] = new int[1]);
                    int[] adjusted = (int[]) (unmatched[1] = new int[1]);
                    unmatched[3] = new int[1];
                    original[0] = x;
                    adjusted[0] = x;
                    unmatched[2] = null;
                    int cleared = ~(0xd61dbc40 | notX);
                    int mixed = (cleared | 0x60d1440) * 970 + ((0xd010a800 | cleared) * -970 + 1991944582);
                    Object[] args;
                    Object method;
                    resolved: {
                        Map methodCache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = y;
                            methodCache = ReflectionCache.cache;
                            method = methodCache.get(-92680163);
                            if (method != null) {
                                break resolved;
                            }
                            char selector = (char) View.resolveSizeAndState(0, 0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            owner = (Class) ReflectionCache.resolveClass(selector,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1842,
                                    20 - View.resolveSize(0, 0));
                            byte blobLength = (byte) stringBlob.length;
                            Object[] decoded = new Object[1];
                            decodeBlobString(zero, minusOne, blobLength, decoded);
                            name = (String) decoded[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            methodCache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    int code;
                    try {
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((int[]) unmatched[3])[0] = code;
                    return unmatched;
                }
                // Matched: slot 1 becomes x ^ 0xa, so for x = 5 it holds 15, and the second
                // argument is 16, the same as the bit-set branch.
                Object[] checkedValues = new Object[4];
                int[] original = (int[]) (checkedValues[0] = new int[1]);
                int[] adjusted = (int[]) (checkedValues[1] = new int[1]);
                checkedValues[3] = new int[1];
                original[0] = x;
                adjusted[0] = x ^ 0xa;
                checkedValues[2] = null;
                int cleared = ~(0xf836e2c5 | notX);
                int mixed = (0x4c11100 | cleared) * 516 + ((~(x | 0xf7cb1fbe) | ~(notX | 0xfb3eeeff)) * 516
                        + ((~(0x7c91d3a | x) | ~(0xcf5f141 | notX) | cleared) * -516 + 873701910));
                Object[] args;
                Object method;
                resolved: {
                    Map methodCache;
                    Class owner;
                    String name;
                    Class<Integer> intType;
                    Class[] paramTypes;
                    try {
                        args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = y;
                        methodCache = ReflectionCache.cache;
                        method = methodCache.get(-92680163);
                        if (method != null) {
                            break resolved;
                        }
                        owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                1843 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                20 - View.MeasureSpec.getSize(0));
                        byte blobLength = (byte) stringBlob.length;
                        Object[] decoded = new Object[1];
                        decodeBlobString(zero, minusOne, blobLength, decoded);
                        name = (String) decoded[0];
                        paramTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    paramTypes[0] = intType;
                    paramTypes[1] = intType;
                    paramTypes[2] = intType;
                    try {
                        method = owner.getMethod(name, paramTypes);
                        methodCache.put(-92680163, method);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                }
                int code;
                try {
                    code = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                ((int[]) checkedValues[3])[0] = code;
                int counter = stateFlagB;
                // stateFlagA becomes stateFlagB + 0x19 mod 128, because (a & b) + (a | b) equals a
                // + b.
                stateFlagA = ((counter & 0x19) + (counter | 0x19)) % 128;
                return checkedValues;
            }
            // Method.invoke wraps target failures, so one level of cause is unwrapped and the
            // underlying throwable is thrown instead.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves the method unchanged through the generic
            // cast in rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Decodes a string from {@link #stringBlob} into {@code out[0]}.
     */
    private static void decodeBlobString(byte size, int offset, int base, Object[] out) {
        // Produces size * 4 + 1 characters. The first is base + 97, and each later one subtracts
        // the next blob byte from the previous character, reading from index offset + 5 onward.
        // For size 0 the loop returns after storing one character and never touches the blob.
        byte[] blob = stringBlob;
        int current = base + 97;
        int length = size * 4 + 1;
        int index = offset + 4;
        byte[] decoded = new byte[length];
        int position;
        if (blob == null) {
            position = 0;
            current = -index + length;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // Characters are truncated to bytes, and new String(bytes, 0) widens each byte into a
            // char with a zero high byte, so the values are not decoded as UTF-8.
            decoded[position] = (byte) current;
            index++;
            if (next == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = blob[index];
            position = next;
            current = -delta + current;
        }
    }

    /**
     * Decrypts an obfuscated string into {@code out[0]}.
     */
    private static void decryptString(char keyChar, String keyText, String stateText, String cipherText, int offset,
            Object[] out) {
        // Copies the key and state texts, XORs the first key char with keyChar and adds offset to
        // the third state char. For each cipher char, two cached methods read state to give
        // indices first and second, a third updates state from a scaled key char and table[first],
        // and a fourth returns a char stored into table[second]. state.nextKey then becomes
        // key[second] and is XORed with the cipher char and the mask term.
        try {
            char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
            char[] stateChars = stateText != null ? stateText.toCharArray() : null;
            char[] keyChars;
            if (keyText != null) {
                int counter = stateStep + 107;
                stateIndex = counter % 128;
                if (counter % 2 != 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keyChars = keyText.toCharArray();
            } else {
                keyChars = null;
            }
            // A fresh CipherState2 per call, so position and key state never carry between
            // decryptions; only the shared counters do.
            CipherState2 state = new CipherState2();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = stateChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(stateChars, 0, table, 0, tableLength);
            // Changing keyChar or offset changes every later character, since both values feed the
            // per-character mixing.
            key[0] ^= keyChar;
            table[2] += (char) offset;
            int length = cipherChars.length;
            char[] plain = new char[length];
            state.index = 0;
            while (state.index < length) {
                Throwable error;
                failed: {
                    Map cache;
                    int first;
                    int second;
                    try {
                        Object[] firstArgs = {state};
                        cache = ReflectionCache.cache;
                        // Key -2147178761 caches the static Object-taking method that gives the
                        // first index; the name comes from the second blob with base 0.
                        Object firstMethod = cache.get(-2147178761);
                        if (firstMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(
                                    (char) (-1 - MotionEvent.axisFromString("")),
                                    1378 - View.combineMeasuredStates(0, 0), 19 - Color.alpha(0));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] name = new Object[1];
                            // decodeSecondBlobString with size 0 yields a single character that
                            // depends only on base, so no blob byte is read.
                            decodeSecondBlobString(zero, same, (byte) same, name);
                            firstMethod = owner.getMethod((String) name[0], Object.class);
                            cache.put(-2147178761, firstMethod);
                        }
                        first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondMethod = cache.get(-1346553599);
                        if (secondMethod == null) {
                            char selector = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            int classId = MotionEvent.axisFromString("") + 1531;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class owner = (Class) ReflectionCache.resolveClass(selector, classId,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17);
                            byte two = (byte) 2;
                            byte zero = (byte) (two - 2);
                            Object[] name = new Object[1];
                            decodeSecondBlobString(two, zero, (byte) zero, name);
                            secondMethod = owner.getMethod((String) name[0], Object.class);
                            cache.put(-1346553599, secondMethod);
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // Key chars cycle with period 4 through state.index % 4 before being scaled by
                    // 32718.
                    int scaledKey = key[state.index % 4] * 32718;
                    char tableChar = table[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = scaledKey;
                        args[0] = state;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            char selector = (char) TextUtils.getOffsetAfter("", 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class owner = (Class) ReflectionCache.resolveClass(selector,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2020,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 20);
                            // blobSalt is 61 after initSecondStringBlob, so 3 & blobSalt is 1 and
                            // previous is 0; both feed the decoder as base and size.
                            byte selectorByte = (byte) (3 & blobSalt);
                            byte previous = (byte) (selectorByte - 1);
                            Object[] name = new Object[1];
                            decodeSecondBlobString(selectorByte, previous, (byte) previous, name);
                            String methodName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            paramTypes[0] = Object.class;
                            // The chained assignment sets both int parameter slots, giving the
                            // signature (Object, int, int).
                            paramTypes[2] = paramTypes[1] = int.class;
                            method = owner.getMethod(methodName, paramTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int scaledState = key[second] * 32718;
                    char firstChar = table[first];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) firstChar;
                        args[0] = scaledState;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class owner = (Class) ReflectionCache.resolveClass((char) (-1
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    2195 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 19);
                            Class[] paramTypes = new Class[2];
                            paramTypes[1] = paramTypes[0] = int.class;
                            method = owner.getMethod("", paramTypes);
                            cache.put(-1551595854, method);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // Writing back into table and key means each character depends on every
                    // earlier one, so order matters and chars cannot be decrypted independently.
                    table[second] = mixedChar;
                    char keyValue = key[second] = state.nextKey;
                    int index = state.index;
                    // The three masked fields collapse to one fixed XOR term, applied to every
                    // character on top of the key char.
                    plain[index] = (char) (int) (keyValue ^ cipherChars[index] ^ (keyMaskLong ^ 0xefeec6d207d0fdeL)
                            ^ (int) (keyMaskInt ^ 0xefeec6d207d0fdeL) ^ (char) (int) (keyMaskChar ^ 0xefeec6d207d0fdeL));
                    state.index = index + 1;
                    stateIndex = (stateStep + 51) % 128;
                    continue;
                }
                // Same unwrap as probeEnvironment: the invocation cause is thrown if present,
                // otherwise the original error.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Only reached after every character has been produced; out[0] is left untouched when
            // any step throws.
            out[0] = new String(plain);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Decodes a string from {@link #secondStringBlob} into {@code out[0]}.
     */
    private static void decodeSecondBlobString(byte base, int offset, int size, Object[] out) {
        // Produces 1 - size * 4 characters, starting at 116 - base and subtracting successive blob
        // bytes read from index offset * 2 + 4 onward. The loop stops when position reaches -size
        // * 4, so callers pass a size of zero or below, and zero gives a one-character result that
        // reads no blob byte.
        int current = 116 - base;
        int scaledSize = size * 4;
        int index = offset * 2 + 4;
        byte[] blob = secondStringBlob;
        byte[] decoded = new byte[1 - scaledSize];
        int last = 0 - scaledSize;
        int position;
        if (blob == null) {
            position = 0;
            index++;
            current += -last;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) current;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            position++;
            int delta = -blob[index];
            index++;
            current += delta;
        }
    }

    /**
     * Run from the static initializer after initSecondStringBlob; it replaces the blob and sets
     * blobSeed.
     */
    public static void initStringBlob() {
        stringBlob = new byte[]{};
        blobSeed = 130;
    }

    /**
     * Sets the blob and the salt whose low bits decryptString uses as a decoder base.
     */
    public static void initSecondStringBlob() {
        secondStringBlob = new byte[]{};
        blobSalt = 61;
    }

    /**
     * Derives an encryption and a MAC key from PIN.
     *
     * @return the derived key pair
     */
    public final KeyDerivationResult deriveFromPin(char[] pin) {
        // Updates stateFlagA from stateFlagB before deriving, then stateFlagB from stateFlagA
        // afterwards; both stay within 0..127.
        int counter = stateFlagB + 17;
        stateFlagA = counter % 128;
        int parity = counter % 2;
        // PKCS5PasswordToUTF8Bytes encodes the PIN chars as UTF-8, so non-ASCII digits become
        // multi-byte sequences in the password.
        byte[] pinBytes = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(pin);
        KeyDerivationResult result;
        if (parity != 0) {
            result = deriveFromPin(pinBytes);
            int trap = 40 / 0;
        } else {
            result = deriveFromPin(pinBytes);
        }
        int next = stateFlagA + 35;
        stateFlagB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Derives an encryption and a MAC key from PIN.
     *
     * @return the derived key pair
     */
    public final KeyDerivationResult deriveFromPin(byte[] pin) {
        // The PIN must be non-null; an empty array passes and is used as a zero-length HMAC key.
        DataValidator.notNull(pin, "");

        // Salt layout: root OID, 0x00, encryption algorithm id, hash algorithm id, key reference,
        // OID bytes. Any change in order or content gives different keys for the same PIN.
        byte[] salt = new FluentOutputStream()
            .write(SeosConstants.getSeosRootOid()).write(SEPARATOR)
            .write(encryptionAlgorithm.algorithmId())
            .write(hashAlgorithm.algorithmId())
            .write(keyNumber.keyReference(false)).write(oid)
            .toByteArray();

        // ApiResult carries the password, salt and iteration count, plus the MAC engine and the
        // reusable state buffer used below.
        ApiResult generator = new ApiResult();
        generator.password = pin;
        generator.salt = salt;
        generator.iterations = ITERATION_COUNT;

        // Two key halves are needed, so the requested byte count is twice the key size.
        int numKeyBytes = encryptionAlgorithm.keySize();
        int numBytes = 2 * numKeyBytes;
        // Multiplying by 8 and dividing by 8 leaves numBytes unchanged; for a 16-byte key size
        // derivedLength is 32.
        int derivedLength = (8 * numBytes) / 8;
        MacEngine hmac = generator.mac;
        int macSize = hmac.macSize;
        // Ceiling division: 32 bytes with a 20-byte MAC needs 2 blocks (40 bytes, cut to 32
        // later); with a 32-byte MAC one block suffices.
        int blocks = (derivedLength + macSize - 1) / macSize;
        byte[] blockCounter = new byte[4];
        byte[] output = new byte[blocks * macSize];
        byte[] password = generator.password;
        // The HMAC is keyed once with the password; every block and round then feeds data through
        // the same keyed instance.
        hmac.init(new KeyParameter(password, 0, password.length));
        int offset = 0;
        for (int block = 1; block <= blocks; block++) {
            // increment the big-endian block counter
            for (int pos = 3; ++blockCounter[pos] == 0; pos--) {}
            byte[] generatorSalt = generator.salt;
            int iterations = generator.iterations;
            // Zero iterations would give an output with no HMAC rounds, so it is rejected before
            // any digest update of this block.
            if (iterations == 0) {
                throw new IllegalArgumentException("");
            }
            if (generatorSalt != null) {
                int length = generatorSalt.length;
                // Salt first, then the counter, so the first round hashes salt || INT(block).
                hmac.digest.update(generatorSalt, 0, length);
            }
            hmac.digest.update(blockCounter, 0, 4);
            byte[] state = generator.state;
            // The first round result goes into the state buffer and is copied as the starting
            // value of this block.
            hmac.doFinal(0, state);
            System.arraycopy(state, 0, output, offset, state.length);
            // Each further round hashes the previous round's output and XORs it into this block's
            // output slice.
            for (int round = 1; round < iterations; round++) {
                int length = state.length;
                hmac.digest.update(state, 0, length);
                hmac.doFinal(0, state);
                for (int j = 0; j != state.length; j++) {
                    output[offset + j] ^= state[j];
                }
            }
            // Blocks sit at multiples of macSize in output, matching the blocks * macSize
            // allocation.
            offset += macSize;
        }
        byte[] array = new byte[derivedLength];
        // The tail of the last block past derivedLength is dropped.
        System.arraycopy(output, 0, array, 0, derivedLength);

        // First numKeyBytes bytes become the encryption key, the next numKeyBytes the MAC key;
        // with keySize 16, bytes 0-15 and 16-31.
        byte[] enc = Arrays.copyOf(array, numKeyBytes);
        byte[] mac = Arrays.copyOfRange(array, numKeyBytes, numBytes);

        // Both keys are tagged with the encryption algorithm, including the MAC half.
        KeyDerivationResult result = new KeyDerivationResult(new SymmetricKeyBc(encryptionAlgorithm, enc),
            new SymmetricKeyBc(encryptionAlgorithm, mac));

        // Updated only after the derivation succeeds; an exception above leaves stateFlagB as it
        // was.
        stateFlagB = (stateFlagA + 41) % 128;
        return result;
    }

    /**
     * Alternative construction from a selection: the OID comes from the selected ADF and both
     * algorithms from the selection result, so salts match what that selection reports.
     */
    public SeosPinKeyDeriver(KeyNumber keyNumber, SelectionResult selectionResult) {
        DataValidator.notNull(keyNumber, "");
        DataValidator.notNull(selectionResult, "");
        this.keyNumber = keyNumber;
        this.oid = selectionResult.selectedAdf().seosData();
        this.encryptionAlgorithm = selectionResult.encryptionAlgorithm();
        this.hashAlgorithm = selectionResult.hashAlgorithm();
    }

    /**
     * T is erased, so the cast does no check and the throwable, checked or not, is thrown as is;
     * the RuntimeException return type lets callers write throw rethrowUnchecked(...) so the
     * compiler treats the call as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
