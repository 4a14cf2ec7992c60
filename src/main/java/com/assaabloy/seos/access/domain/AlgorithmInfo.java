/*
 * Pairs an EncryptionAlgorithm with a HashAlgorithm behind two getters, and adds a static check
 * routine that inspects a Context through reflection. check gets class, method and field names at
 * run time from decrypt and decode. Those two get their own helper methods from
 * ReflectionCache.methods, naming them with the readName and readKeyName byte builders and caching
 * each Method under an integer key. The routine walks an array reached from the Context, parses
 * each entry's bytes and compares a derived value against two expected objects. It packs the
 * outcome into a four-slot array whose last slot comes from a reflected static int method. Every
 * call updates class-wide counters (decodeCounter/decodeParity and accessCounter/accessParity),
 * and those counters pick branches, so all static and instance methods share that state.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.runtime.support.CipherState2;
import com.runtime.support.IndexHolder2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

public class AlgorithmInfo {
    /**
     * Difference table for readName: each byte after the first is made by subtracting the next
     * table entry from a running value. initNameBytes replaces it, and readName reads whatever
     * array it holds at call time.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed;
    /**
     * Difference table for readKeyName. decode also reads index 2 of it directly to derive a start
     * and a size, so that path needs at least three entries.
     */
    private static byte[] keyNameBytes = null;
    private static int keyNameSeed;
    /**
     * Class-wide counter pair. Every write to decodeCounter is (decodeParity + odd offset) % 128,
     * and decodeParity is only written as (decodeCounter + 95) % 128. Starting from 0 and 1,
     * decodeCounter therefore stays even and decodeParity stays odd on every call, and the branch
     * tests in decrypt and decode rely on that.
     */
    private static int decodeCounter;
    private static int decodeParity;
    /**
     * Counter pair touched only by the two getters. Starting from accessParity = 1, both getters
     * keep accessParity odd; the worked numbers are in encryptionAlgorithm and hashAlgorithm.
     */
    private static int accessCounter;
    private static int accessParity;
    /**
     * Keys and masks for the two Feistel halves in decrypt. Each mask is XORed with a long
     * constant and cast to char, so only the low 16 bits of that XOR reach the round.
     */
    private static char secondRoundMask;
    private static char secondRoundKey;
    private static char firstRoundMask;
    private static char firstRoundKey;
    /**
     * Masks for the last XOR in decode. Each is combined with the same long constant, and the
     * result is cast to char, so only the low 16 bits of each term affect the output.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;
    /**
     * Set only by the constructor; no setter is shown, so the pair stays as constructed.
     */
    private EncryptionAlgorithm encryptionAlgorithm;
    private HashAlgorithm hashAlgorithm;

    static {
        // Fills both lookup tables and seeds every counter and mask before any static method of
        // the class can run, so decrypt, decode and the name builders never see the fields unset.
        initKeyNameBytes();
        // Even start for decodeCounter and odd start for decodeParity; the parity invariant
        // described at the field declarations depends on these initial values.
        decodeCounter = 0;
        decodeParity = 1;
        initNameBytes();
        // accessParity must start odd for the getters' branch test to always take the returning
        // path.
        accessCounter = 0;
        accessParity = 1;
        // The round constants for decrypt; changing any of them changes every string decrypt
        // produces.
        secondRoundMask = '\u77c5';
        secondRoundKey = '\ue2ed';
        firstRoundMask = '\ueb70';
        firstRoundKey = '\u24e7';
        longMask = 1080560914056155102L;
        intMask = 545066974;
        charMask = '\u02a5';
    }

    /**
     * Stores both references exactly as passed, with no null check, so either getter can return
     * null.
     */
    public AlgorithmInfo(final EncryptionAlgorithm encryptionAlgorithm, final HashAlgorithm hashAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.hashAlgorithm = hashAlgorithm;
    }

    // Results are packed as {int[1], int[1], null, int[1]}.
    public static Object[] check(Context context, int input, int token) {
        // Null context skips inspection and returns the default packed result. Otherwise the
        // reflective inspection runs, and any failure during it, or a missing match, also falls
        // back to the default result. Only failures while resolving or invoking the final int
        // method in the null or fallback branch escape, rethrown through sneakyThrow with the
        // cause unwrapped.
        try {
            // One key shared by all three int-method lookups, so whichever branch first resolves
            // the (int,int,int) method stores it, and later calls on any branch reuse that Method
            // without loading a class.
            Integer cacheKey = -92680163;
            // Middle argument for the null and fallback branches; a matching entry passes 16 in
            // that position instead.
            Integer zero = 0;
            Throwable failure;
            // Any break to this label leaves a Throwable in failure, which is unwrapped and
            // rethrown after the block.
            failed: {
                // With no Context there is nothing to inspect, so the result is built directly,
                // with both leading slots holding input unchanged.
                if (context == null) {
                    // Result layout used by every return path: slots 0, 1 and 3 are one-element
                    // int arrays, and slot 2 stays null.
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) first)[0] = input;
                    ((int[]) second)[0] = input;
                    result[2] = null;
                    // notInput feeds the bitwise mixing below, which turns input into the third
                    // argument of the reflected int method.
                    int notInput = ~input;
                    int mixed = (~(input | 0xe516bbf6) | (~(notInput | 0x1be9e78b) | 0x20161810)) * 757
                            + (~(0x3bffff9b | input) * 1514 + ((0x2116bb92 | notInput) * -757 + 1745824700));
                    Object[] args;
                    Object method;
                    resolved: {
                        Map cache;
                        Class ownerClass;
                        String methodName;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            // Argument order is token, the middle value, then the mixed value,
                            // matching the three int parameter types built below.
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = zero;
                            args[0] = token;
                            // A cache hit skips class loading and name building entirely.
                            cache = ReflectionCache.methods;
                            method = cache.get(cacheKey);
                            if (method != null) {
                                break resolved;
                            }
                            char classKey = (char) KeyEvent.normalizeMetaState(0);
                            int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1843;
                            float maxVolume = AudioTrack.getMaxVolume();
                            // The third loadClass argument maps the sign of
                            // AudioTrack.getMaxVolume to -1, 0 or 1 and adds 19, so a positive
                            // volume gives 20.
                            ownerClass = (Class) ReflectionCache.loadClass(classKey, classId, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            // All three arguments are zero, so readName builds a one-byte name and
                            // never reads nameBytes.
                            readName(nameStart, nameLength, (byte) nameLength, nameOut);
                            methodName = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            // getMethod only finds public methods, so the target must be public
                            // and take exactly three ints; the Method is cached only after the
                            // lookup succeeds.
                            method = ownerClass.getMethod(methodName, paramTypes);
                            cache.put(cacheKey, method);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    int intValue;
                    try {
                        // The receiver is null, so the resolved method must be static. A null or
                        // non-Integer return fails the cast and is rethrown through the failed
                        // path.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Any break to inspect ends up at the fallback result built at the end of the
                // failed block.
                inspect: {
                    int notInput;
                    Object[] expected;
                    String firstValue;
                    Throwable inspectError;
                    try {
                        // The partN values below fold platform query results and input into the
                        // length argument for decrypt, which cuts its output to that many
                        // characters.
                        int mode = View.MeasureSpec.getMode(0);
                        int part3 = ~mode;
                        int part4 = ~(part3 ^ 0x26 | part3 & 0x26);
                        int part5 = ~(0xffffffd9 | mode);
                        int part6 = (part4 ^ part5 | part4 & part5 | ~(0xffffffd9 | input)) * 398 + (mode * 399 + 15162);
                        int part7 = (mode ^ 0x26 | mode & 0x26) * -1194;
                        notInput = ~input;
                        int part8 = ~(0xffffffd9 ^ notInput | ~0x26 & notInput);
                        int part9 = ~(part3 | 0x26);
                        int part10 = part8 ^ part9 | part9 & part8;
                        int part11 = ~(0xffffffd9 ^ mode | ~0x26 & mode);
                        Object[] classOut = new Object[1];
                        decrypt("",
                                (part10 & part11 | part10 ^ part11) * 398 + (((part6 | part7) << 1) - (part6 ^ part7)), classOut);
                        // The expected values live in a two-slot array whose component type comes
                        // from a decrypted class name; each parsed entry is later compared against
                        // both slots in order.
                        expected = (Object[]) Array.newInstance(Class.forName((String) classOut[0]), 2);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int part12 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                        int part13 = part12 * 319;
                        int part14 = (part13 & 0xfec672e5) + (part13 | 0xfec672e5);
                        int part15 = ~part12;
                        int part16 = -(-((~(part15 & input | part15 ^ input) | 0xffff02c8) * -318));
                        int part17 = ~(0xffff02c8 ^ input | ~0xfd37 & input);
                        int part18 = notInput | part12;
                        int part19 = ~(part18 ^ 0xfd37 | part18 & 0xfd37);
                        int part20 = ((part14 | part16) << 1) - (part14 ^ part16) - ~((part17 ^ part19 | part19 & part17) * 318) - 1;
                        int part21 = 0xffff02c8 ^ notInput | ~0xfd37 & notInput;
                        int part22 = ~(part21 & part12 | part21 ^ part12);
                        int part23 = ~(part12 | 0xfd37 | input);
                        int part24 = -(-((part22 & part23 | part22 ^ part23) * 318));
                        int part25 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] valueOut = new Object[1];
                        // Decodes the text for the first expected value; the char seed and the
                        // shift are both derived from input and timing or view queries.
                        decode((char) (((part20 | part24) << 1) - (part20 ^ part24)), "", "",
                                "",
                                (part25 ^ 0x3613ca48) + ((part25 & 0x3613ca48) << 1), valueOut);
                        firstValue = (String) valueOut[0];
                    } catch (Throwable thrown) {
                        inspectError = thrown;
                        break inspect;
                    }
                    // Failures caught inside scan go to swallowed and are then dropped, so they
                    // lead to the same fallback result as a normal miss.
                    scan: {
                        int invertedInput;
                        Object firstEntry;
                        Throwable swallowed;
                        try {
                            // The decoded text is the only argument to a single-String
                            // constructor.
                            Object[] args = {firstValue};
                            int part4 = -(KeyEvent.getMaxKeyCode() >> 16);
                            int part5 = part4 * -1529;
                            int part6 = ~part4;
                            int part7 = part6 ^ 0xffffffd9 | part6 & ~0x26;
                            invertedInput = ~input;
                            int part8 = ~(part7 ^ invertedInput | part7 & invertedInput);
                            int part9 = part6 | 0x26;
                            int part10 = ~(part9 ^ input | part9 & input);
                            int part11 = part8 ^ part10 | part8 & part10;
                            int part12 = ~(0xffffffd9 ^ part4 | ~0x26 & part4 | input);
                            int part13 = ((part5 | 0xffff8e98) << 1) - (part5 ^ 0xffff8e98) - ~((part11 ^ part12 | part11 & part12) * 765)
                                    - 1;
                            int part14 = ~part4;
                            int part15 = (~(part14 & ~0x26 | part14 ^ 0xffffffd9) | ~(part6 ^ notInput | part6 & notInput)) * 1530;
                            int part16 = ~(part6 & input | part6 ^ input);
                            int part17 = ~(part4 | (0xffffffd9 ^ notInput | ~0x26 & notInput));
                            Object[] classOut = new Object[1];
                            decrypt("",
                                    (part17 & part16 | part16 ^ part17) * 765 + ((part13 ^ part15) + ((part15 & part13) << 1)), classOut);
                            // The class is looked up by a decrypted name and built through its
                            // declared String constructor, which must exist or the lookup throws.
                            firstEntry = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                        } catch (Throwable thrown) {
                            // Rethrowing the cause and catching it again keeps the wrapped
                            // exception rather than InvocationTargetException in swallowed; either
                            // way control leaves scan.
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                swallowed = rethrown;
                                break scan;
                            }
                        }
                        String secondValue;
                        try {
                            // Storing into the typed array throws ArrayStoreException if the
                            // constructed object is not of its component type, which ends
                            // inspection through break inspect.
                            expected[0] = firstEntry;
                            int mode = View.MeasureSpec.getMode(0);
                            int part4 = mode * 46;
                            int part5 = ((part4 | 0x592) << 1) - (part4 ^ 0x592);
                            int part6 = ~(0xffffffe0 | notInput);
                            int part7 = (part6 & mode | mode ^ part6) * -90;
                            int part8 = (part5 & part7) + (part5 | part7);
                            int part9 = ~(0xffffffe0 ^ input | ~0x1f & input);
                            int part10 = ~(mode ^ 0x1f | mode & 0x1f);
                            int part11 = -(-((part9 ^ part10 | part9 & part10) * -45));
                            int part12 = ~mode;
                            int part13 = 0xffffffe0 | ~(part12 & input | part12 ^ input);
                            int part14 = ~(mode | invertedInput);
                            Object[] valueOut = new Object[1];
                            // The same decrypt path, with its own derived length, produces the
                            // text for the second expected value.
                            decrypt("",
                                    ((part8 | part11) << 1) - (part11 ^ part8) - ~((part13 & part14 | part13 ^ part14) * 45) - 1, valueOut);
                            secondValue = (String) valueOut[0];
                        } catch (Throwable thrown) {
                            inspectError = thrown;
                            break inspect;
                        }
                        Object secondEntry;
                        try {
                            Object[] args = {secondValue};
                            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                            Object[] classOut = new Object[1];
                            decrypt("",
                                    (combineMeasuredStates ^ 0x26) + ((combineMeasuredStates & 0x26) << 1), classOut);
                            // Built like the first expected value, from a separately decrypted
                            // class name.
                            secondEntry = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                swallowed = rethrown;
                                break scan;
                            }
                        }
                        try {
                            // Both expected slots must be filled before the entry loop runs,
                            // because the comparison walks slots 0 and 1.
                            expected[1] = secondEntry;
                        } catch (Throwable thrown) {
                            inspectError = thrown;
                            break inspect;
                        }
                        Object owner;
                        try {
                            int part4 = -KeyEvent.getDeadChar(0, 0);
                            int part5 = part4 * 495;
                            int part6 = (part4 ^ 0xffffffe8 | part4 & ~0x17) * -988 + ((part5 ^ 0xffffd3b5) + ((part5 & ~0x2c4a) << 1));
                            int part7 = ~part4;
                            int part8 = part7 | 0x17;
                            int part9 = (part8 & notInput | part8 ^ notInput) * 494;
                            int part10 = ~(part7 ^ 0xffffffe8 | part7 & ~0x17);
                            int part11 = ~(notInput | 0x17);
                            int part12 = part10 & part11 | part10 ^ part11;
                            int part13 = ~(part4 | 0x17);
                            Object[] classOut = new Object[1];
                            decrypt("",
                                    ((part6 | part9) << 1) - (part6 ^ part9) - ~((part13 & part12 | part12 ^ part13) * 494) - 1, classOut);
                            Class<?> type = Class.forName((String) classOut[0]);
                            char seedChar = (char) (9599 - ~-(-TextUtils.indexOf("", '0', 0)));
                            int part14 = -Color.red(0);
                            int part15 = ~part14;
                            int part16 = ~(part15 & 0xf2c0f1dc | part15 ^ 0xf2c0f1dc);
                            int part17 = invertedInput ^ part14 | invertedInput & part14;
                            int part18 = ~(part17 ^ 0xd3f0e23 | part17 & 0xd3f0e23);
                            int part19 = (part16 ^ part18 | part16 & part18) * -828 + (part14 * 829 - 449788073);
                            int part20 = part14 & 0xd3f0e23 | part14 ^ 0xd3f0e23;
                            int part21 = (part20 ^ notInput | part20 & notInput) * -828;
                            int part22 = ((part19 | part21) << 1) - (part21 ^ part19);
                            int part23 = -(-(~part20 * 828));
                            Object[] methodOut = new Object[1];
                            decode(seedChar, "", "",
                                    "",
                                    ((part22 | part23) << 1) - (part23 ^ part22), methodOut);
                            // A public no-argument method of a decrypted class is invoked on the
                            // Context, so the Context must be an instance of that class or invoke
                            // throws.
                            owner = type.getMethod((String) methodOut[0], null).invoke(context, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                swallowed = rethrown;
                                break scan;
                            }
                        }
                        Object ownerName;
                        try {
                            int part4 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] classOut = new Object[1];
                            decrypt("",
                                    ((part4 | 0x17) << 1) - (part4 ^ 0x17), classOut);
                            Class<?> type = Class.forName((String) classOut[0]);
                            int part5 = -TextUtils.indexOf("", '0', 0, 0);
                            int part6 = part5 * 569;
                            int part7 = ~part5;
                            int part8 = ~(part7 & ~0xc78d | part7 ^ 0xffff3872);
                            int part9 = ~part5;
                            int part10 = ~(part9 ^ invertedInput | part9 & invertedInput);
                            int part11 = part8 ^ part10 | part8 & part10;
                            int part12 = ~(0xffff3872 ^ invertedInput | ~0xc78d & invertedInput);
                            int part13 = ~(part9 ^ input | part9 & input);
                            int part14 = ~(0xffff3872 ^ input | ~0xc78d & input);
                            int part15 = part13 ^ part14 | part13 & part14;
                            int part16 = ~(notInput ^ part5 | notInput & part5 | 0xc78d);
                            int part17 = ((part6 | 0x1bb8865) << 1) - (part6 ^ 0x1bb8865)
                                    - ~-(-((part11 ^ part12 | part11 & part12) * -1136)) - 1 - ~-(-((part15 ^ part16 | part15 & part16) * -568))
                                    - 1;
                            int part18 = ~(part5 & invertedInput | invertedInput ^ part5);
                            int part19 = ~(notInput ^ 0xc78d | notInput & 0xc78d);
                            int part20 = part18 & part19 | part18 ^ part19;
                            int part21 = ~(~0xc78d & part9 | part9 ^ 0xffff3872 | input);
                            int part22 = -(-((part20 & part21 | part20 ^ part21) * 568));
                            int part23 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                            Object[] methodOut = new Object[1];
                            decode((char) ((part17 & part22) + (part22 | part17)), "", "",
                                    "",
                                    part23, methodOut);
                            // A second no-argument call on the Context yields the value passed as
                            // the first argument of the next call.
                            ownerName = type.getMethod((String) methodOut[0], null).invoke(context, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                swallowed = rethrown;
                                break scan;
                            }
                        }
                        Object details;
                        try {
                            // Arguments for a (String, int) method on owner: ownerName first, then
                            // the literal 64.
                            Object[] args = new Object[2];
                            args[1] = 64;
                            args[0] = ownerName;
                            int part4 = 32 - ~-(-Color.green(0));
                            Object[] classOut = new Object[1];
                            decrypt("",
                                    part4, classOut);
                            Class<?> type = Class.forName((String) classOut[0]);
                            int part5 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            int part6 = part5 * -445 - 25149175;
                            int part7 = ~part5;
                            int part8 = ~(part7 ^ 0xffff233c | part7 & ~0xdcc3);
                            int part9 = ~(0xffff233c | notInput);
                            int part10 = (part8 ^ part9 | part9 & part8) * 446;
                            int part11 = ~part5;
                            int part12 = ~(part11 ^ 0xdcc3 | part11 & 0xdcc3);
                            int part13 = part5 | 0xffff233c;
                            int part14 = ~(part13 & input | part13 ^ input);
                            int part15 = (part6 & part10) + (part6 | part10) - ~-(-((part14 & part12 | part12 ^ part14) * 446)) - 1;
                            int part16 = ~(part7 ^ 0xffff233c | part7 & ~0xdcc3) * 446;
                            int part17 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            Object[] methodOut = new Object[1];
                            decode((char) ((part15 ^ part16) + ((part16 & part15) << 1)), "", "",
                                    "",
                                    part17, methodOut);
                            // The result becomes the object whose array field is read next.
                            details = type.getMethod((String) methodOut[0], String.class, int.class).invoke(owner, args);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                swallowed = rethrown;
                                break scan;
                            }
                        }
                        int index;
                        Object[] entries;
                        int count;
                        try {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int part5 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                            int part6 = ViewConfiguration.getTapTimeout() >> 16;
                            Object[] classOut = new Object[1];
                            decode((char) (((part5 | 0xbecf) << 1) - (part5 ^ 0xbecf)), "", "",
                                    "",
                                    part6, classOut);
                            // The class named here declares the public field read from details.
                            Class<?> type = Class.forName((String) classOut[0]);
                            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                            int part7 = packedPositionChild * -109;
                            int part8 = (part7 & 0x6f) + (part7 | 0x6f);
                            int part9 = ~packedPositionChild;
                            int part10 = input ^ 1 | input & 1;
                            int part11 = ~part10;
                            int part12 = (part11 & part9 | part9 ^ part11) * -220;
                            int part13 = (part8 & part12) + (part8 | part12);
                            int part14 = ~(packedPositionChild | 1);
                            int part15 = ~part10;
                            int part16 = (part14 & part15 | part14 ^ part15) * 220;
                            int part17 = ((part13 | part16) << 1) - (part16 ^ part13);
                            int part18 = ~(part9 & 1 | part9 ^ 1);
                            int part19 = ~(packedPositionChild | 0xfffffffe);
                            int part20 = -(-((part19 & part18 | part18 ^ part19) * 110));
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            Object[] fieldOut = new Object[1];
                            decode((char) ((part17 ^ part20) + ((part20 & part17) << 1)), "", "",
                                    "", packedPositionType,
                                    fieldOut);
                            // The field value must be an Object[]; anything else fails the cast
                            // and ends inspection, leading to the fallback result. An empty array
                            // skips the loop and also leads there.
                            entries = (Object[]) type.getField((String) fieldOut[0]).get(details);
                            count = entries.length;
                            index = 0;
                        } catch (Throwable thrown) {
                            inspectError = thrown;
                            break inspect;
                        }
                        // Each entry is processed in order, and the first entry whose parsed value
                        // equals an expected value returns at once.
                        scanEntries: for (; index < count; index++) {
                            Object entry;
                            String typeName;
                            try {
                                entry = entries[index];
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int part5 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4;
                                Object[] nameOut = new Object[1];
                                // The type name is decrypted again on every iteration; nothing
                                // caches it between entries.
                                decrypt("", part5, nameOut);
                                typeName = (String) nameOut[0];
                            } catch (Throwable thrown) {
                                inspectError = thrown;
                                // A plain break leaves only the entry loop, but nothing follows
                                // the loop inside scan, so control still reaches the fallback
                                // result.
                                break;
                            }
                            Object factory;
                            try {
                                Object[] args = {typeName};
                                int part5 = KeyEvent.normalizeMetaState(0) + 37;
                                Object[] classOut = new Object[1];
                                decrypt("",
                                        part5, classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int rgb = Color.rgb(0, 0, 0);
                                int part6 = rgb * -711 - 922739037;
                                int part7 = ~(0xfefffff4 ^ rgb | 0xfefffff4 & rgb);
                                int part8 = ~(notInput | rgb);
                                int part9 = (part7 ^ part8 | part7 & part8) * -712;
                                int part10 = ((part6 | part9) << 1) - (part9 ^ part6);
                                int part11 = 0xfefffff4 ^ notInput | 0xfefffff4 & notInput;
                                int part12 = ~(part11 & rgb | part11 ^ rgb);
                                int part13 = 0x100000b | rgb;
                                int part14 = ~(part13 ^ input | part13 & input);
                                int part15 = (part12 ^ part14 | part12 & part14) * -712;
                                int part16 = (part10 & part15) + (part15 | part10);
                                int part17 = ~(notInput ^ rgb | notInput & rgb);
                                int part18 = -(-((0xfefffff4 & part17 | 0xfefffff4 ^ part17) * 712));
                                Object[] methodOut = new Object[1];
                                decrypt("",
                                        (part16 & part18) + (part18 | part16), methodOut);
                                // The factory comes from a static single-String method, so it is
                                // invoked with a null receiver.
                                factory = type.getMethod((String) methodOut[0], String.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Throwable rethrown) {
                                    swallowed = rethrown;
                                    break;
                                }
                            }
                            byte[] encoded;
                            try {
                                int part5 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                int part6 = part5 * -405 - -26550238;
                                int part7 = ~(0xffff012d ^ input | ~0xfed2 & input);
                                int part8 = notInput ^ part5 | notInput & part5;
                                int part9 = ~(part8 ^ 0xfed2 | part8 & 0xfed2);
                                int part10 = (part7 ^ part9 | part7 & part9) * -406;
                                int part11 = ((part6 | part10) << 1) - (part6 ^ part10);
                                int part12 = ~(0xffff012d ^ notInput | ~0xfed2 & notInput | part5) * -406;
                                int part13 = ~(~part5 | input);
                                int part14 = ~(notInput ^ 0xfed2 | notInput & 0xfed2);
                                int gidForName = android.os.Process.getGidForName("");
                                int part15 = gidForName * 1773 - 885;
                                int part16 = ~gidForName;
                                int part17 = ~(part16 & ~1 | part16 ^ 0xfffffffe);
                                int part18 = ~(0xfffffffe ^ input | ~1 & input);
                                int part19 = part17 ^ part18 | part17 & part18;
                                int part20 = ~(notInput ^ gidForName | notInput & gidForName | 1);
                                int part21 = -(-((part19 ^ part20 | part19 & part20) * 886));
                                Object[] classOut = new Object[1];
                                // The char seed and the shift for this decode both mix input with
                                // platform query results; the decoded text names the class
                                // declaring the byte accessor.
                                decode((char) (((part11 | part12) << 1) - (part12 ^ part11) - ~((part13 & part14 | part13 ^ part14) * 406) - 1),
                                        "", "",
                                        "",
                                        (part15 & part21) + (part15 | part21) - ~((~(invertedInput | 1) | gidForName) * -1772) - 1
                                        - ~-(-(~(gidForName & invertedInput | invertedInput ^ gidForName) * 886)) - 1, classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char seedChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int part22 = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
                                Object[] methodOut = new Object[1];
                                decode(seedChar, "", "",
                                        "",
                                        ((part22 | 0x604eba43) << 1) - (part22 ^ 0x604eba43), methodOut);
                                // A no-argument method on the entry must return byte[]; a wrong
                                // type fails the cast and ends the loop through swallowed.
                                encoded = (byte[]) type.getMethod((String) methodOut[0], null).invoke(entry, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Throwable rethrown) {
                                    swallowed = rethrown;
                                    break;
                                }
                            }
                            ByteArrayInputStream stream;
                            try {
                                // A null encoded value makes this constructor throw, which ends
                                // the loop.
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable thrown) {
                                swallowed = thrown;
                                break;
                            }
                            Object parsed;
                            int slot;
                            try {
                                Object[] args = {stream};
                                int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                                int part6 = packedPositionChild * 370;
                                int part7 = ((part6 | 0x36ec) << 1) - (part6 ^ 0x36ec);
                                int part8 = packedPositionChild ^ 0x26 | packedPositionChild & 0x26;
                                int part9 = (part8 & notInput | part8 ^ notInput) * -369;
                                int part10 = ~packedPositionChild;
                                int part11 = (~(part10 | notInput) | 0x26) * -369 + (((part7 | part9) << 1) - (part9 ^ part7));
                                int part12 = ~(0xffffffd9 ^ packedPositionChild | ~0x26 & packedPositionChild);
                                int part13 = ~(packedPositionChild & input | packedPositionChild ^ input);
                                int part14 = part13 & part12 | part12 ^ part13;
                                int part15 = ~(part10 & notInput | part10 ^ notInput | 0x26);
                                int part16 = -(-((part14 & part15 | part14 ^ part15) * 369));
                                Object[] classOut = new Object[1];
                                decrypt("",
                                        ((part11 | part16) << 1) - (part16 ^ part11), classOut);
                                Class<?> type = Class.forName((String) classOut[0]);
                                int part17 = android.os.Process.myTid() >> 22;
                                int part18 = part17 * 866;
                                int part19 = (part18 & ~0x2bcbbf) + (part18 | 0xffd43440);
                                int part20 = ~(~part17 | notInput);
                                int part21 = -(-((part20 & ~0xcfa | 0xfffff305 ^ part20) * -865));
                                int part22 = (part19 & part21) + (part21 | part19);
                                int part23 = ~(part17 ^ input | part17 & input) * 865;
                                int part24 = (part22 ^ part23) + ((part23 & part22) << 1);
                                int part25 = ~(0xfffff305 | notInput);
                                int part26 = ~(part17 & invertedInput | invertedInput ^ part17);
                                int part27 = (part26 & part25 | part25 ^ part26) * 865;
                                int part28 = -TextUtils.indexOf("", "");
                                int part29 = part28 * -1965;
                                int part30 = (part29 ^ 0xd8aee20) + ((part29 & 0xd8aee20) << 1);
                                int part31 = (part28 | 0x1eaf77f3) * 983;
                                int part32 = ((part30 | part31) << 1) - (part31 ^ part30);
                                int part33 = (~(0x1eaf77f3 | invertedInput) | ~part28) * -983;
                                int part34 = ~part28;
                                int part35 = ~(part34 ^ notInput | part34 & notInput);
                                int part36 = ~(part34 ^ 0xe150880c | part34 & 0xe150880c);
                                Object[] methodOut = new Object[1];
                                decode((char) (((part24 | part27) << 1) - (part27 ^ part24)), "", "",
                                        "",
                                        ((part32 | part33) << 1) - (part32 ^ part33) - ~-(-((part36 & part35 | part35 ^ part36) * 983)) - 1,
                                        methodOut);
                                // The factory parses the stream through a method taking
                                // InputStream; slot is reset to 0 only after parsing succeeds.
                                parsed = type.getMethod((String) methodOut[0], InputStream.class).invoke(factory, args);
                                slot = 0;
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Throwable rethrown) {
                                    swallowed = rethrown;
                                    break;
                                }
                            }
                            // Compares the parsed entry against expected[0] and then expected[1];
                            // the first equal slot ends the method.
                            while (slot < 2) {
                                Object expectedValue;
                                try {
                                    expectedValue = expected[slot];
                                } catch (Throwable thrown) {
                                    swallowed = thrown;
                                    break scanEntries;
                                }
                                Object actualValue;
                                try {
                                    int part6 = 33 - ~-(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    Object[] classOut = new Object[1];
                                    decrypt("",
                                            part6, classOut);
                                    Class<?> type = Class.forName((String) classOut[0]);
                                    char seedChar = (char) TextUtils.indexOf("", "");
                                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                                    Object[] methodOut = new Object[1];
                                    decode(seedChar, "", "",
                                            "",
                                            (bitsPerPixel & 0xe15554a2) + (0xe15554a2 | bitsPerPixel), methodOut);
                                    // The value compared is a no-argument method result on the
                                    // parsed object, fetched again for each slot.
                                    actualValue = type.getMethod((String) methodOut[0], null).invoke(parsed, null);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Throwable rethrown) {
                                        swallowed = rethrown;
                                        break scanEntries;
                                    }
                                }
                                Object[] match;
                                int mixedValue;
                                try {
                                    // equals is called on the expected side, so a null actual
                                    // value simply counts as a mismatch.
                                    if (!expectedValue.equals(actualValue)) {
                                        // (slot | 1) + (slot & 1) equals slot + 1: slot 0 gives 1
                                        // + 0 = 1, slot 1 gives 1 + 1 = 2, which ends the while
                                        // loop.
                                        slot = (slot | 1) + (slot & 1);
                                        continue;
                                    }
                                    match = new Object[4];
                                    int[] first = (int[]) (match[0] = new int[1]);
                                    int[] second = (int[]) (match[1] = new int[1]);
                                    match[3] = new int[1];
                                    ((int[]) first)[0] = input;
                                    ((int[]) second)[0] = input & ~1 | notInput & 1;
                                    match[2] = null;
                                    // mixedValue is derived from input alone, with constants
                                    // different from the other branches.
                                    int part7 = ~(0x790116 | input);
                                    mixedValue = (part7 | 0x482d2e0) * 658 + ((0x4cad3e6 | part7) * -658 - 1103137422);
                                } catch (Throwable thrown) {
                                    swallowed = thrown;
                                    break scanEntries;
                                }
                                Throwable lookupError;
                                lookupFailed: {
                                    Object[] args;
                                    Object method;
                                    resolvedAgain: {
                                        Map cache;
                                        Class ownerClass;
                                        String methodName;
                                        Class<Integer> intType;
                                        Class[] paramTypes;
                                        try {
                                            // A match passes 16 as the middle argument, where the
                                            // other branches pass zero.
                                            args = new Object[3];
                                            args[2] = mixedValue;
                                            args[1] = 16;
                                            args[0] = token;
                                            cache = ReflectionCache.methods;
                                            method = cache.get(cacheKey);
                                            if (method != null) {
                                                break resolvedAgain;
                                            }
                                            char classKey = (char) KeyEvent.keyCodeFromString("");
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            // This loadClass call is reached only on a cache miss;
                                            // its arguments come from key-code, timeout and
                                            // thread-id queries.
                                            ownerClass = (Class) ReflectionCache.loadClass(classKey,
                                                    (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1) + 1842,
                                                    (android.os.Process.myTid() >> 22) + 20);
                                            byte nameStart = (byte) 0;
                                            byte nameLength = (byte) nameStart;
                                            Object[] nameOut = new Object[1];
                                            readName(nameStart, nameLength, (byte) nameLength, nameOut);
                                            methodName = (String) nameOut[0];
                                            paramTypes = new Class[3];
                                            intType = int.class;
                                        } catch (Throwable thrown) {
                                            lookupError = thrown;
                                            break lookupFailed;
                                        }
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        try {
                                            method = ownerClass.getMethod(methodName, paramTypes);
                                            cache.put(cacheKey, method);
                                        } catch (Throwable thrown) {
                                            lookupError = thrown;
                                            break lookupFailed;
                                        }
                                    }
                                    int intValue;
                                    try {
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        lookupError = thrown;
                                        break lookupFailed;
                                    }
                                    try {
                                        ((int[]) match[3])[0] = intValue;
                                        // Returns the match layout with slot 3 filled by the
                                        // reflected int method.
                                        return match;
                                    } catch (Throwable thrown) {
                                        swallowed = thrown;
                                        break scanEntries;
                                    }
                                }
                                // A failure here does not escape: it is unwrapped into swallowed,
                                // and the method returns the fallback result instead of the match.
                                try {
                                    Throwable cause = lookupError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupError;
                                } catch (Throwable rethrown) {
                                    swallowed = rethrown;
                                    break scanEntries;
                                }
                            }
                        }
                    }
                }
                // Fallback result, reached when the entry loop finds no match or when any
                // inspection step fails; both leading slots hold input unchanged.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) first)[0] = input;
                ((int[]) second)[0] = input;
                result[2] = null;
                int notInput = ~input;
                // The mixing constants differ from the null-context branch, so the fallback and
                // null branches pass different third arguments for the same input.
                int mixed = (~(0x23b90d68 | notInput) | 0xd71a1e90) * 68 + (~(0xdf5efe97 | notInput) * -68
                        + ((~(input | 0xdc46f297) | (~(0xf7bb1ff8 | notInput) | 0x3180c00)) * -68 + 1600406886));
                Object[] args;
                Object method;
                resolvedDefault: {
                    Map cache;
                    Class ownerClass;
                    String methodName;
                    Class<Integer> intType;
                    Class[] paramTypes;
                    try {
                        args = new Object[3];
                        args[2] = mixed;
                        args[1] = zero;
                        args[0] = token;
                        cache = ReflectionCache.methods;
                        method = cache.get(cacheKey);
                        if (method != null) {
                            break resolvedDefault;
                        }
                        // Reached only when the shared cache key is absent, which happens only if
                        // no earlier branch has stored the method.
                        ownerClass = (Class) ReflectionCache.loadClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                KeyEvent.keyCodeFromString("") + 1843,
                                20 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        Object[] nameOut = new Object[1];
                        readName(nameStart, nameLength, (byte) nameLength, nameOut);
                        methodName = (String) nameOut[0];
                        paramTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    paramTypes[0] = intType;
                    paramTypes[1] = intType;
                    paramTypes[2] = intType;
                    try {
                        method = ownerClass.getMethod(methodName, paramTypes);
                        cache.put(cacheKey, method);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                }
                int intValue;
                try {
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // Rethrows the underlying cause when there is one, so callers see the target's
            // exception rather than the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a lookup name from nameBytes.
    private static void readName(int start, byte size, int base, Object[] out) {
        // position is incremented before each read, so the first table entry used is one past 3 -
        // start * 3.
        int position = 3 - start * 3;
        // The name length is 1 - size * 4: size 0 gives one byte, size -1 gives five. A positive
        // size makes a negative length and a NegativeArraySizeException.
        int scaled = size * 4;
        int current = base * 3 + 101;
        byte[] table = nameBytes;
        byte[] result = new byte[1 - scaled];
        // last is the final index; writing at index last ends the loop after exactly 1 - size * 4
        // bytes.
        int last = 0 - scaled;
        int count;
        // With no table, the starting value becomes position - last, that is position + size * 4,
        // in place of base * 3 + 101.
        if (table == null) {
            count = 0;
            current = position + -last;
        } else {
            count = 0;
        }
        while (true) {
            // Only the low 8 bits of the running value are kept for each byte.
            result[count] = (byte) current;
            if (count == last) {
                // The hibyte form of the String constructor maps each byte to the char with code
                // byte & 0xff.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            byte delta = table[position];
            count++;
            // Each later byte is the previous value minus the next table entry.
            current += -delta;
        }
    }

    /**
     * Public, so callers can reset the table; any readName call made afterwards reads the new
     * array.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 229;
    }

    /**
     * Resets the table that readKeyName and decode read.
     */
    public static void initKeyNameBytes() {
        keyNameBytes = new byte[]{};
        keyNameSeed = 166;
    }

    // Decrypts the text two characters at a time over 16 rounds.
    private static void decrypt(String encrypted, int length, Object[] out) {
        try {
            // A null input leaves source null, which then throws at source.length.
            char[] source = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
            // The holder tracks the start of the current two-character block; only the reflected
            // call after the rounds changes it.
            IndexHolder2 position = new IndexHolder2();
            // The output buffer matches the input length and is cut to length at the end.
            char[] decoded = new char[source.length];
            position.index = 0;
            char[] pair = new char[2];
            blocks: while (true) {
                int index = position.index;
                if (index >= source.length) {
                    break;
                }
                // By the parity invariant, decodeCounter is even, so step is odd and branch is
                // always 1; both characters of the block are read.
                int step = decodeCounter + 95;
                decodeParity = step % 128;
                int branch = step % 2;
                // sum starts at 58224 and drops by 40503 each round, giving the per-round constant
                // mixed into both halves.
                int sum = 58224;
                if (branch == 0) {
                    pair[0] = source[index];
                    pair[0] = source[index];
                } else {
                    // Reads two characters per block, so source must have an even length or the
                    // last block throws ArrayIndexOutOfBoundsException.
                    pair[0] = source[index];
                    index++;
                    pair[1] = source[index];
                }
                // Runs 16 rounds, each updating first the right half and then the left half.
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decodeCounter = (decodeParity + 91) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Java precedence makes this (left + sum) ^ ((left << 4) + maskChar),
                        // since + binds tighter than ^.
                        int leftMix = left + sum ^ (left << 4) + (char) (int) (AlgorithmInfo.firstRoundMask ^ 0x4e3f407314d47848L);
                        // left is a char, so it is non-negative and the unsigned shift drops its
                        // low 5 bits.
                        int leftShift = left >>> 5;
                        char firstKey = AlgorithmInfo.firstRoundKey;
                        Map cache;
                        char newRight;
                        try {
                            // Argument order is the half being replaced, then the two mixes, then
                            // the round key, matching four int parameters.
                            Object[] args = new Object[4];
                            args[3] = (int) firstKey;
                            args[2] = leftShift;
                            args[1] = leftMix;
                            args[0] = (int) right;
                            cache = ReflectionCache.methods;
                            // The key is shared with the second half, so after the first half
                            // resolves and stores the Method, the second half normally finds it in
                            // the cache.
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                Class ownerClass = (Class) ReflectionCache.loadClass((char) Color.green(0), Drawable.resolveOpacity(0, 0) + 1397,
                                        19 - Gravity.getAbsoluteGravity(0, 0));
                                byte nameStart = (byte) 0;
                                Object[] nameOut = new Object[1];
                                readKeyName((byte) 9, nameStart, (byte) nameStart, nameOut);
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
                            // The round method must return a Character; another boxed type fails
                            // this cast and the failure is rethrown after unwrapping.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The right half is updated before the second half reads it; swapping
                        // these steps would change every decrypted string.
                        pair[1] = newRight;
                        char currentLeft = pair[0];
                        // Same shape as the first half, but it mixes the new right half with
                        // secondRoundMask.
                        int rightMix = newRight + sum
                                ^ (newRight << 4) + (char) (int) (AlgorithmInfo.secondRoundMask ^ 0x4e3f407314d47848L);
                        int rightShift = newRight >>> 5;
                        char secondKey = AlgorithmInfo.secondRoundKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = rightShift;
                            args[1] = rightMix;
                            args[0] = (int) currentLeft;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                Class ownerClass = (Class) ReflectionCache.loadClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        TextUtils.indexOf("", "") + 1397, 19 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte nameStart = (byte) 0;
                                Object[] nameOut = new Object[1];
                                readKeyName((byte) 9, nameStart, (byte) nameStart, nameOut);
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
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The left half is stored before sum changes, so the next round starts
                        // from both updated halves.
                        pair[0] = newLeft;
                        sum -= 40503;
                        round++;
                        decodeCounter = (decodeParity + 39) % 128;
                        continue;
                    }
                    // Writes the finished block at the holder's index; the local index++ above
                    // never moved position.index.
                    int slot = position.index;
                    decoded[slot] = pair[0];
                    decoded[slot + 1] = pair[1];
                    try {
                        // Nothing else in this method changes position.index, and the outer loop
                        // ends only when it reaches source.length, so this reflected call is what
                        // moves on to the next block.
                        Object[] args = new Object[2];
                        args[1] = position;
                        args[0] = position;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            char classKey = (char) (android.os.Process.myPid() >> 22);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, 907 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    16 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decodeCounter = (decodeParity + 93) % 128;
                    continue blocks;
                }
                // A failure from either round or from the advance call is unwrapped and rethrown,
                // then passed out unchecked.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // length must lie between 0 and source.length, or the String constructor throws.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns text into a string one character per step, using a keyed state in CipherState2. The
     * key and table copies are changed as it goes, so each output character depends on every
     * earlier step. seed is XORed into key character 0, and shift is added to table character 2.
     * The key needs at least four characters because of the position % 4 index, and the table
     * needs at least three.
     */
    private static void decode(char seed, String keyText, String tableText, String text, int shift, Object[] out) {
        try {
            Object textChars;
            // A null text leaves source null, which throws at source.length further down.
            if (text != null) {
                textChars = text.toCharArray();
                decodeCounter = (decodeParity + 37) % 128;
            } else {
                textChars = text;
            }
            char[] source = (char[]) textChars;
            Object tableChars;
            if (tableText != null) {
                // decodeParity is always odd, so step is even and the else branch runs; the other
                // branch would throw ArithmeticException from the division by zero.
                int step = decodeParity + 87;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    tableChars = tableText.toCharArray();
                    int trap = 21 / 0;
                } else {
                    tableChars = tableText.toCharArray();
                }
                decodeCounter = (decodeParity + 119) % 128;
            } else {
                tableChars = tableText;
            }
            char[] table = (char[]) tableChars;
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            // The state carries the position and the current value read by the reflected helpers;
            // one fresh instance is used per call.
            CipherState2 state = new CipherState2();
            int keyLength = keyChars.length;
            // Working copies are made because both the key and the table are overwritten during
            // decoding.
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= seed;
            // The shift is added with char wraparound, so it is effectively taken modulo 65536.
            tableCopy[2] += (char) shift;
            int textLength = source.length;
            char[] decoded = new char[textLength];
            state.position = 0;
            // Each pass produces exactly one output character at state.position.
            while (state.position < textLength) {
                Throwable failure;
                failedStep: {
                    Map cache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        cache = ReflectionCache.methods;
                        // Both index helpers take only the state object; their Methods are cached
                        // under separate keys.
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            char classKey = (char) View.resolveSize(0, 0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class ownerClass = (Class) ReflectionCache.loadClass(classKey, 1378 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    19 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            readKeyName(nameStart, nameLength, (byte) nameLength, nameOut);
                            method = ownerClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        // The table index comes from the state, and the reflected result must be
                        // an Integer inside the table bounds.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] keyArgs = {state};
                        Object keyMethod = cache.get(-1346553599);
                        if (keyMethod == null) {
                            Class ownerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1530,
                                    KeyEvent.keyCodeFromString("") + 18);
                            // The name start and size for the key-index helper come from
                            // keyNameBytes[2], negated, with size two below start.
                            byte nameStart = (byte) -keyNameBytes[2];
                            byte nameLength = (byte) (nameStart - 2);
                            Object[] nameOut = new Object[1];
                            readKeyName(nameStart, nameLength, (byte) nameLength, nameOut);
                            keyMethod = ownerClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-1346553599, keyMethod);
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failedStep;
                    }
                    // The key character is picked by position modulo 4 and scaled; the product
                    // fits in an int because a char times 32718 stays below 2^31.
                    int keyProduct = keyCopy[state.position % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = keyProduct;
                        args[0] = state;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            Class ownerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 2022,
                                    20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte nameStart = (byte) 1;
                            byte nameLength = (byte) (nameStart - 1);
                            Object[] nameOut = new Object[1];
                            readKeyName(nameStart, nameLength, (byte) nameLength, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            method = ownerClass.getMethod(methodName, paramTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failedStep;
                    }
                    // Read after the update, so it uses the key index and table entry as they
                    // stand following the state change.
                    int mixedProduct = keyCopy[keyIndex] * 32718;
                    char nextTableChar = tableCopy[tableIndex];
                    char replacement;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextTableChar;
                        args[0] = mixedProduct;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int classId = TextUtils.getTrimmedLength("") + 2195;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class ownerClass = (Class) ReflectionCache.loadClass(classKey, classId,
                                    20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            Class[] paramTypes = new Class[2];
                            paramTypes[1] = paramTypes[0] = int.class;
                            method = ownerClass.getMethod("", paramTypes);
                            cache.put(-1551595854, method);
                        }
                        replacement = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failedStep;
                    }
                    // The replacement goes into the table at keyIndex, so later steps see a
                    // changed table.
                    tableCopy[keyIndex] = replacement;
                    // The state's current value overwrites the key at keyIndex and is also the key
                    // character for this output position.
                    char keyChar = keyCopy[keyIndex] = state.current;
                    int pos = state.position;
                    // The XOR of the key character, the source character and three masked
                    // constants is cast down to char, so only its low 16 bits form the output
                    // character.
                    decoded[pos] = (char) (int) (keyChar ^ source[pos] ^ (AlgorithmInfo.longMask ^ 0xefeec6d207d0fdeL)
                            ^ (int) (intMask ^ 0xefeec6d207d0fdeL) ^ (char) (int) (charMask ^ 0xefeec6d207d0fdeL));
                    // Advancing position is the only way out of the while loop; the reflected
                    // helpers read this position from the state.
                    state.position = pos + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Unlike decrypt, the output is never cut; it always has the same length as text.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a lookup name from keyNameBytes.
    private static void readKeyName(byte base, short size, byte start, Object[] out) {
        // The start offset for table reads is 4 - start * 3, and the name length is 1 - size * 4,
        // so size 0 gives a one-byte name and size -1 gives five bytes.
        int position = 4 - start * 3;
        int length = 1 - size * 4;
        byte[] table = keyNameBytes;
        // The first byte is always 116 - base, truncated to 8 bits when stored.
        int current = 116 - base;
        byte[] result = new byte[length];
        int count;
        if (table == null) {
            // With no table, the first value becomes position - current, and position moves one
            // step on.
            current = -current + position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            result[count] = (byte) current;
            // The loop stops once the next count would reach length, so the table is read length -
            // 1 times.
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            // Each following byte is the previous value minus the next table entry.
            current = -delta + current;
            count = next;
        }
    }

    public EncryptionAlgorithm encryptionAlgorithm() {
        // accessParity stays odd, so counter = (odd + 15) % 128 is even and next = counter + 63 is
        // odd. Starting from parity 1: counter 16, next 79, and the new parity is 79.
        int counter = accessCounter = (AlgorithmInfo.accessParity + 15) % 128;
        EncryptionAlgorithm encryptionAlgorithm = this.encryptionAlgorithm;
        int next = counter + 63;
        AlgorithmInfo.accessParity = next % 128;
        // Since next is always odd, the NullPointerException raised by throw null is never
        // reached, and the field is returned.
        if (next % 2 == 0) {
            throw null;
        }
        return encryptionAlgorithm;
    }

    public HashAlgorithm hashAlgorithm() {
        // Preserves odd parity: the new parity is (p + 121 + 89) % 128, which is (p + 210) % 128.
        // For example, p = 79 gives counter 72 and new parity 33.
        int counter = accessCounter = (AlgorithmInfo.accessParity + 121) % 128;
        HashAlgorithm hashAlgorithm = this.hashAlgorithm;
        AlgorithmInfo.accessParity = (counter + 89) % 128;
        return hashAlgorithm;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so any Throwable, checked or not, is
        // rethrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
