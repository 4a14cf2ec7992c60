/*
 * Builds tag descriptor command data and runs a series of runtime checks. extendedHeaderList and
 * taglistObject wrap tag bytes in nested tag-length-value records through FluentOutputStream and
 * store them in a new instance, which asBytes and tag read back. queryCapabilities works through
 * reflected boolean checks, a clock-derived test and first-line comparisons of up to three files.
 * It returns a four-slot array whose second slot differs from the input type once a check fires.
 * decrypt and the two table decoders turn integer keys into the class, method and file names it
 * needs, reflected Method objects are memoized in ReflectionCache.methodCache under integer keys,
 * and most methods step the shared static counters tokenCounter and tokenPosition modulo 128.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.codec.state.CharDecoder;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public final class TagDescriptor {

    /**
     * Byte table read by decodeStringFromTableD, which decrypt calls when it resolves its key
     * method; the static block fills it through initStringTableD before any decoding can run.
     */
    private static byte[] stringTableD = null;
    /**
     * Set together with stringTableD by initStringTableD.
     */
    private static int stringTableDOffset = 0;
    /**
     * Byte table read by decodeStringFromTableA, which queryCapabilities uses for the names of the
     * methods it reflects.
     */
    private static byte[] stringTableA = null;
    private static int stringTableAOffset = 0;
    /**
     * Counter pair written only inside decrypt: each write sets one of them to the other plus a
     * constant, modulo 128, so starting from 0 and 1 both stay within 0 to 127.
     */
    private static int stateIndexA;
    private static int stateIndexB;
    /**
     * Counter pair shared by the public methods and queryCapabilities; each step writes one from
     * the other plus a constant modulo 128, e.g. tokenCounter 0 in asBytes gives tokenPosition (0
     * + 13) % 128 = 13.
     */
    private static int tokenCounter;
    private static int tokenPosition;
    /**
     * Starting table for decrypt; its length sets how many reflected transforms each decrypt call
     * performs before any decoding begins.
     */
    private static char[] charTable;
    /**
     * Input to the reflected method whose int result decrypt combines with each table entry it
     * looks up.
     */
    private static int keySeed;
    /**
     * Selects decrypt's char-array branch over its int-array branch; it is consulted only when
     * fallbackEnabled is false.
     */
    private static boolean decodeEnabled;
    /**
     * When true, as the static block sets it, decrypt decodes from the bytes of its encodedBytes
     * argument and does not read codes or encodedChars.
     */
    private static boolean fallbackEnabled;

    /**
     * Outer tag byte of the record that extendedHeaderList builds around the tag and custom data.
     */
    private static final byte EXTENDED_HEADER_LIST_OBJECT = (byte) 0x4D;
    /**
     * Outer tag byte of the record that taglistObject builds around the tag bytes alone.
     */
    private static final byte TAGLIST_OBJECT = (byte) 0x5C;

    /**
     * Tag handed to the factory method; tag() returns it and its bytes are already encoded inside
     * getCommandData.
     */
    private final SeosTag tag;
    /**
     * Full encoded record that asBytes hands out; the constructor stores what ArrayUtils.copy
     * returns for the caller's array.
     */
    private final byte[] getCommandData;

    static {
        // Both tables are set first, before the counters and flags, because the decoders index
        // them directly and decrypt reads stringTableD on its first key lookup.
        initStringTableD();
        stateIndexA = 0;
        stateIndexB = 1;
        initStringTableA();
        tokenCounter = 0;
        tokenPosition = 1;
        // Empty starting table, so the per-entry transform loop in decrypt makes no reflected
        // calls.
        charTable = new char[]{};
        keySeed = -834329654;
        decodeEnabled = true;
        fallbackEnabled = true;
    }

    /**
     * Private, so instances come only from the two static factories, which pass a fully built
     * record.
     */
    private TagDescriptor(SeosTag tag, byte[] commandData) {
        this.tag = tag;
        this.getCommandData = ArrayUtils.copy(commandData);
    }

    // Runs environment checks; the result holds the type, the checked type, an optional detail line and a scrambled value.
    public static Object[] queryCapabilities(int capabilitiesType, int mode) {
        // Every throwable raised below, checked or not, ends in the catch at the bottom and leaves
        // through sneakyThrow, which lets this method throw checked exceptions without a throws
        // clause.
        try {
            // Holds the error that ends the method; each break to label failed sets it first, and
            // the code after that block rethrows its cause when it has one, otherwise the error
            // itself.
            Throwable failure;
            // Labels route control: leaving resolved means the two named checks produced a result,
            // leaving fallback means their names could not be prepared or the loop threw, and
            // leaving failed means a reflected call threw.
            failed: {
                Object[] result;
                resolved: {
                    fallback: {
                        int notType;
                        int complementType;
                        String[] checkNames;
                        int checkIndex;
                        Exception error;
                        try {
                            // The first name key comes from a framework call with a zero argument;
                            // if getMode(0) returns 0 then ((0 | 0x7f) << 1) - (0 ^ 0x7f) = 254 -
                            // 127 = 127, since ((a | b) << 1) - (a ^ b) equals a + b.
                            int measureMode = -(-View.MeasureSpec.getMode(0));
                            checkNames = new String[2];
                            Object[] decoded = new Object[1];
                            decrypt(((measureMode | 0x7f) << 1) - (measureMode ^ 0x7f), null, null,
                                    "",
                                    decoded);
                            checkNames[0] = (String) decoded[0];
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            // Reduces the packed position to its sign, -1, 0 or 1, which then
                            // feeds the key arithmetic together with capabilitiesType.
                            int groupSign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                            int scaledSign = groupSign * 55;
                            int base = (scaledSign & ~0x3514) + (scaledSign | 0xffffcaeb);
                            int notSign = ~groupSign;
                            // ~(x ^ 0x7f | x & 0x7f) equals ~(x | 0x7f), because x ^ m together
                            // with x & m covers exactly the bits of x | m; with x = ~groupSign
                            // this keeps groupSign's bits above the low seven.
                            int signMask = ~(notSign ^ 0x7f | notSign & 0x7f);
                            notType = ~capabilitiesType;
                            int typeMask = ~(notType ^ 0x7f | notType & 0x7f);
                            int maskTerm = (signMask ^ typeMask | typeMask & signMask) * -108;
                            // (a ^ b) + ((a & b) << 1) adds a and b as a carry-free sum plus the
                            // shifted carries; for a = 5 and b = 3 it is 6 + 2 = 8.
                            int partial = (base ^ maskTerm) + ((maskTerm & base) << 1);
                            int signTypeMask = ~(notSign & capabilitiesType | notSign ^ capabilitiesType);
                            int lowMask = ~(0xffffff80 | groupSign);
                            complementType = ~capabilitiesType;
                            int combinedTerm = (signTypeMask & lowMask | signTypeMask ^ lowMask
                                    | ~(complementType ^ groupSign | complementType & groupSign)) * 54;
                            // Another spelling of partial + combinedTerm: for 5 and 3, ((5 | 3) <<
                            // 1) - (5 ^ 3) = 14 - 6 = 8.
                            int partialSum = ((partial | combinedTerm) << 1) - (combinedTerm ^ partial);
                            int highMask = ~(groupSign & ~0x7f | 0xffffff80 ^ groupSign);
                            int highTerm = -(-((highMask & capabilitiesType | capabilitiesType ^ highMask) * 54));
                            Object[] decodedSecond = new Object[1];
                            // Second check name; its key mixes groupSign with capabilitiesType, so
                            // a different type gives a different key.
                            decrypt((partialSum ^ highTerm) + ((highTerm & partialSum) << 1), null, null,
                                    "",
                                    decodedSecond);
                            checkNames[1] = (String) decodedSecond[0];
                            // Index into checkNames; the loop below advances it until a check
                            // reports true or both names have been tried.
                            checkIndex = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break fallback;
                        }
                        // Each pass reflects a no-argument static method named
                        // checkNames[checkIndex] on a class whose name is decoded. A true answer
                        // builds a result with the check slot flipped; a false one moves on to the
                        // next name. After two false answers the check slot equals the type.
                        while (true) {
                            try {
                                if (checkIndex >= 2) {
                                    // Result layout used by every branch: slot 0 holds the type,
                                    // slot 1 the type with check-specific bits flipped (unchanged
                                    // when nothing fired), slot 2 an optional detail line and slot
                                    // 3 the int from the scrambling call; each number sits in a
                                    // one-element int array.
                                    result = new Object[4];
                                    int[] typeHolder = (int[]) (result[0] = new int[1]);
                                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    ((int[]) typeHolder)[0] = capabilitiesType;
                                    ((int[]) checkHolder)[0] = capabilitiesType;
                                    result[2] = null;
                                    // Seed for the scrambling call, derived from capabilitiesType
                                    // alone, so the same type always yields the same seed here.
                                    int seed = (~(0xfad32bef | notType) | ~(notType | 0xfffffff6)) * 614
                                            + ((~(0xd090094f | notType) | 0x2a4322a0 | ~(0xd5bcdd56 | notType)) * -1228
                                            + ((0xfad32be6 | capabilitiesType) * 614 + 683385314));
                                    int scrambled;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = seed;
                                        args[1] = 0;
                                        args[0] = mode;
                                        // The scrambling method is resolved once and cached under
                                        // key -92680163; every scrambling call in this method
                                        // reads that same entry, so whichever branch runs first
                                        // fills it for the rest.
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.resolveClass(
                                                    (char) TextUtils.getOffsetAfter("", 0),
                                                    1843 - Color.blue(0),
                                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20);
                                            byte zero = (byte) 0;
                                            byte one = (byte) (zero + 1);
                                            Object[] nameHolder = new Object[1];
                                            // With count 0 the decoder writes a single byte taken
                                            // from the start argument alone, so no table byte is
                                            // read.
                                            decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                                            String methodName = (String) nameHolder[0];
                                            Class[] parameterTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            parameterTypes[0] = intType;
                                            parameterTypes[1] = intType;
                                            parameterTypes[2] = intType;
                                            method = owner.getMethod(methodName, parameterTypes);
                                            cache.put(-92680163, method);
                                        }
                                        // Static call with arguments (mode, 0 or 16, seed); this
                                        // branch passes 0, and the returned int is stored in slot
                                        // 3.
                                        scrambled = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable invokeFailure) {
                                        // Reflection wraps the target's exception, so rethrowing
                                        // the cause hands the caller the target's own error rather
                                        // than the wrapper.
                                        Throwable cause = invokeFailure.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeFailure;
                                    }
                                    ((int[]) result[3])[0] = scrambled;
                                    break resolved;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            int counter = tokenCounter;
                            // Same as (counter + 0x7d) % 128 by the add identity; e.g. counter 3
                            // gives 128 % 128 = 0.
                            tokenPosition = ((counter ^ 0x7d) + ((counter & 0x7d) << 1)) % 128;
                            try {
                                String checkName = checkNames[checkIndex];
                                // Key for the name of the class that holds the checks, built from
                                // a meta state value and capabilitiesType with the same add and
                                // mask identities as above.
                                int metaState = -KeyEvent.normalizeMetaState(0);
                                int scaledMeta = metaState * -1529;
                                int notMeta = ~metaState;
                                int lowNotMeta = notMeta ^ 0xffffff80 | notMeta & ~0x7f;
                                int lowNotMetaType = ~(lowNotMeta ^ complementType | lowNotMeta & complementType);
                                int highNotMeta = notMeta ^ 0x7f | notMeta & 0x7f;
                                int highNotMetaType = ~(highNotMeta ^ capabilitiesType | highNotMeta & capabilitiesType);
                                int combinedMask = lowNotMetaType ^ highNotMetaType | lowNotMetaType & highNotMetaType;
                                int lowMeta = 0xffffff80 ^ metaState | ~0x7f & metaState;
                                int lowMetaType = ~(lowMeta ^ capabilitiesType | lowMeta & capabilitiesType);
                                int firstSum = (combinedMask ^ lowMetaType | combinedMask & lowMetaType) * 765
                                        + (((scaledMeta | 0xfffe84fc) << 1) - (scaledMeta ^ 0xfffe84fc));
                                int notMetaAgain = ~metaState;
                                int highMeta = ~(notMetaAgain ^ 0xffffff80 | notMetaAgain & ~0x7f);
                                int notMetaType = ~(notMeta ^ complementType | notMeta & complementType);
                                int secondTerm = -(-((highMeta ^ notMetaType | notMetaType & highMeta) * 1530));
                                int secondSum = ((firstSum | secondTerm) << 1) - (secondTerm ^ firstSum);
                                int metaTypeMask = ~(notMeta ^ capabilitiesType | notMeta & capabilitiesType);
                                int lowNotType = 0xffffff80 ^ notType | ~0x7f & notType;
                                int lowNotTypeMask = ~(metaState & lowNotType | lowNotType ^ metaState);
                                int thirdTerm = (metaTypeMask & lowNotTypeMask | metaTypeMask ^ lowNotTypeMask) * 765;
                                Object[] classNameHolder = new Object[1];
                                decrypt((secondSum & thirdTerm) + (thirdTerm | secondSum), null, null,
                                        "",
                                        classNameHolder);
                                // A missing class or method throws here; the catch below leaves
                                // the loop, and control reaches the type ^ 2 result after the
                                // fallback block.
                                Class checkClass = Class.forName((String) classNameHolder[0]);
                                // getMethod with a null parameter list selects the no-argument
                                // method, and invoke passes the class as a receiver that a static
                                // method ignores; the Boolean result is unboxed.
                                if (!(Boolean) checkClass.getMethod(checkName, null).invoke(checkClass, null)) {
                                    // Advances checkIndex by one in two steps: stepped is
                                    // checkIndex + 32, and because ~0x1e equals 0xffffffe1 the
                                    // next line adds 0xffffffe1, i.e. subtracts 31; from 0 this
                                    // gives 32, then 1.
                                    int stepped = ((checkIndex | 0x20) << 1) - (checkIndex ^ 0x20);
                                    checkIndex = (stepped ^ 0xffffffe1) + ((stepped & ~0x1e) << 1);
                                    continue;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            int position = tokenPosition;
                            // Same as (position + 0x4f) % 128.
                            tokenCounter = ((position ^ 0x4f) + ((position & 0x4f) << 1)) % 128;
                            try {
                                // A check answered true: slot 1 becomes type ^ 1, e.g. type 6
                                // gives 7, so the test after the resolved block returns this
                                // result.
                                result = new Object[4];
                                int[] typeHolder = (int[]) (result[0] = new int[1]);
                                int[] checkHolder = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) typeHolder)[0] = capabilitiesType;
                                ((int[]) checkHolder)[0] = capabilitiesType ^ 1;
                                result[2] = null;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // Seed for this path comes from IntMixer.multiplyAdd over type-derived
                            // terms instead of an inline sum.
                            int mixed = IntMixer.multiplyAdd(~(0x24f7f14 | capabilitiesType) | ~(0xf883ace4 | notType) | 0x32c04, -370,
                                    (~(0x24f7f14 | notType) | ~(0xf883ace4 | capabilitiesType)) * -370 + 2146911410, 76914120);
                            int scrambled;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                // Unlike the all-false path, this call passes 16 as the second
                                // argument, as do the other paths whose check fired.
                                args[1] = 16;
                                args[0] = mode;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int classId = (ViewConfiguration.getScrollBarSize() >> 8) + 1843;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classId,
                                            19
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    Object[] nameHolder = new Object[1];
                                    decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                                    String methodName = (String) nameHolder[0];
                                    Class[] parameterTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    cache.put(-92680163, method);
                                }
                                scrambled = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable invokeFailure) {
                                try {
                                    Throwable cause = invokeFailure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeFailure;
                                } catch (Exception rethrown) {
                                    error = rethrown;
                                    // A failure at any point in the loop leaves it and falls
                                    // through to the type ^ 2 result below, not to the failed
                                    // handler.
                                    break;
                                }
                            }
                            try {
                                ((int[]) result[3])[0] = scrambled;
                                break resolved;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                    }
                    // Reached when the check names could not be decoded or a step of the loop
                    // threw: slot 1 becomes type ^ 2, e.g. type 5 gives 7.
                    result = new Object[4];
                    int[] typeHolder = (int[]) (result[0] = new int[1]);
                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) typeHolder)[0] = capabilitiesType;
                    ((int[]) checkHolder)[0] = capabilitiesType ^ 2;
                    result[2] = null;
                    int notType = ~capabilitiesType;
                    int seed = (~(capabilitiesType | 0xda9e28cd) | 0x2a8eab39) * 519
                            + ((~(notType | 0xdfff7ccf) | ~(0xfa9eabfd | capabilitiesType)) * -519
                            + ((~(0xd57154c6 | notType) | 0xda9e28cd) * 519 - 2025128996));
                    int scrambled;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 16;
                        args[0] = mode;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                    1843 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    20 - TextUtils.getOffsetAfter("", 0));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] nameHolder = new Object[1];
                            decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        scrambled = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        // A failing scrambling call here is not absorbed; it goes to the rethrow
                        // at the end of the method.
                        failure = caught;
                        break failed;
                    }
                    ((int[]) result[3])[0] = scrambled;
                }
                // A differing slot 1 means a check fired, so that result returns at once; an equal
                // slot 1 means both named checks were false, and the remaining checks run.
                if (capabilitiesType != ((int[]) result[1])[0]) {
                    int counter = tokenCounter;
                    tokenPosition = ((counter ^ 0x2d) + ((counter & 0x2d) << 1)) % 128;
                    return result;
                }
                Map cache;
                long clockValue;
                try {
                    cache = ReflectionCache.methodCache;
                    // A second cached no-argument method, under key 1080681465, whose long result
                    // is mixed with capabilitiesType below.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                2001 - Color.blue(0),
                                20 - (android.os.Process.myPid() >> 22));
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        Object[] nameHolder = new Object[1];
                        // All three decoder arguments are zero here; count 0 again gives a
                        // one-byte name, and start 0 rather than 1 makes it differ from the
                        // scrambling-method name.
                        decodeStringFromTableA(zero, same, (byte) same, nameHolder);
                        method = owner.getMethod((String) nameHolder[0], null);
                        cache.put(1080681465, method);
                    }
                    clockValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                long mask = -2021745589;
                long allOnes = -1;
                long notMask = mask ^ allOnes;
                long notClock = clockValue ^ allOnes;
                long typeValue = capabilitiesType;
                // Combines the clock value, a fixed mask and the type through weighted bitwise
                // terms; the arithmetic is carried out in long before the halves are split below.
                long mixedClock = 591 * (typeValue | notMask | notClock)
                        + (((notMask | notClock | typeValue ^ allOnes) ^ allOnes | (clockValue | mask) ^ allOnes) * -591
                        + (-1182 * ((notMask | clockValue) ^ allOnes) + (-590 * clockValue + 592 * mask))) + 2049461122;
                int notType = ~capabilitiesType;
                int typeBits = ~(0x80705bc6 | notType);
                // & binds more loosely than + and *, so the high 32 bits are ANDed with the whole
                // type-derived sum and not with typeBits alone; lowCheck does the same with the
                // low 32 bits.
                int highCheck = (int) (mixedClock >> 32) & (typeBits | 0x2ac6061b) * 712
                        + ((~(0xaaf65fdf | notType) | ~(0xd579fbe6 | capabilitiesType)) * -712
                        + ((0x5509a020 | typeBits) * -712 + 644487450));
                int lowCheck = (int) mixedClock & (0x22b4a8cc | ~(0x785efe76 | notType)) * 160
                        + ((~(notType | 0x22b4a8cc) | 0x584a5632) * -160 + 669125141);
                Object[] checked;
                // (h & l | h ^ l) is h | l, so this branch runs only when the two masked halves OR
                // to exactly 1.
                if ((highCheck & lowCheck | highCheck ^ lowCheck) == 1) {
                    checked = new Object[4];
                    int[] typeHolder = (int[]) (checked[0] = new int[1]);
                    int[] checkHolder = (int[]) (checked[1] = new int[1]);
                    checked[3] = new int[1];
                    ((int[]) typeHolder)[0] = capabilitiesType;
                    ((int[]) checkHolder)[0] = capabilitiesType & ~0xa | notType & 0xa;
                    checked[2] = null;
                    int mixed = IntMixer.multiplyAdd(~(0xebaf1e07 | notType) | 0xd2d5407, 381,
                            (0xefaf5e07 | capabilitiesType) * -381 - 659249170, 1208028696);
                    int scrambled;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = mode;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                    1844 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    View.getDefaultSize(0, 0) + 20);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] nameHolder = new Object[1];
                            decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        scrambled = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    ((int[]) checked[3])[0] = scrambled;
                } else {
                    // The clock test did not fire: slot 1 keeps the type, and the file checks
                    // follow.
                    checked = new Object[4];
                    int[] typeHolder = (int[]) (checked[0] = new int[1]);
                    int[] checkHolder = (int[]) (checked[1] = new int[1]);
                    checked[3] = new int[1];
                    ((int[]) typeHolder)[0] = capabilitiesType;
                    ((int[]) checkHolder)[0] = capabilitiesType;
                    checked[2] = null;
                    // Seed for the case where the clock test did not fire; the call passes 0 as
                    // its second argument, matching the other paths where nothing fired.
                    int seed = (~(notType | 0xf0359f23) | ~(0x14f734e3 | capabilitiesType)) * 950
                            + ((~(notType | 0x14f734e3) | ~(capabilitiesType | 0xf0359f23))
                            * -950 + ((~(0xfca60dc | notType) | ~(0xeb08cb1c | capabilitiesType)) * 1900 - 791542334));
                    int scrambled;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 0;
                        args[0] = mode;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (Color.rgb(0, 0, 0) + 16777216),
                                    MotionEvent.axisFromString("") + 1844, 19 - TextUtils.indexOf("", '0', 0));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] nameHolder = new Object[1];
                            decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        scrambled = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    ((int[]) checked[3])[0] = scrambled;
                }
                // Only the clock-fired result differs here; it returns after tokenPosition is
                // stepped by 0xb.
                if (capabilitiesType != ((int[]) checked[1])[0]) {
                    int counter = tokenCounter;
                    int next = (counter ^ 0xb) + ((counter & 0xb) << 1);
                    tokenPosition = next % 128;
                    if (next % 2 == 0) {
                        int trap = 91 / 0;
                    }
                    return checked;
                }
                // First line of the first file. It is kept only when the file is readable, its
                // line differs from the decoded expected line and the readers close cleanly; every
                // other outcome leaves it null.
                String firstLine;
                lineRead: {
                    noLine: {
                        unreadable: {
                            // readFailed collects any exception from opening, reading or
                            // comparing; that path, like a matching line or an unreadable file,
                            // ends with firstLine set to null.
                            readFailed: {
                                Reader fileReader;
                                BufferedReader lineReader;
                                Exception readError;
                                mismatch: {
                                    try {
                                        int trimmedLength = TextUtils.getTrimmedLength("");
                                        int scaled = trimmedLength * 477 - 60325;
                                        int lowBits = 0xffffff80 | trimmedLength;
                                        int maskTerm = -(-((~(~trimmedLength | 0x7f)
                                                | ~(lowBits ^ capabilitiesType | lowBits & capabilitiesType)) * -476));
                                        int partialSum = ((scaled | maskTerm) << 1) - (scaled ^ maskTerm);
                                        int lowTrimmed = 0xffffff80 ^ trimmedLength | ~0x7f & trimmedLength;
                                        int typeTerm = -(-(~(lowTrimmed & capabilitiesType | lowTrimmed ^ capabilitiesType) * 952));
                                        int lowNotType = 0xffffff80 | notType;
                                        Object[] pathHolder = new Object[1];
                                        // x - ~y - 1 equals x + y, so this key is the sum of the
                                        // three type-derived terms built above.
                                        decrypt((partialSum & typeTerm) + (typeTerm | partialSum)
                                                - ~(~(trimmedLength & lowNotType | lowNotType ^ trimmedLength) * 476) - 1, null, null,
                                                "",
                                                pathHolder);
                                        File file = new File((String) pathHolder[0]);
                                        // A missing or unreadable file skips the read and leaves
                                        // firstLine null.
                                        if (!file.canRead()) {
                                            break unreadable;
                                        }
                                        fileReader = new FileReader(file);
                                        lineReader = new BufferedReader(fileReader);
                                        boolean matches;
                                        try {
                                            // An empty file makes readLine return null, so equals
                                            // throws NullPointerException; the catch closes both
                                            // readers and rethrows, and the outer catch routes to
                                            // readFailed.
                                            firstLine = lineReader.readLine();
                                            // The expected-line key does not involve
                                            // capabilitiesType, unlike the path key above.
                                            int expectedKey = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
                                            Object[] expectedLine = new Object[1];
                                            decrypt(expectedKey, null, null, "", expectedLine);
                                            matches = firstLine.equals((String) expectedLine[0]);
                                        } catch (Throwable readFailure) {
                                            // Closing here covers the read failure; the mismatch
                                            // path closes at its own label, and the match path
                                            // closes just below.
                                            fileReader.close();
                                            lineReader.close();
                                            throw readFailure;
                                        }
                                        if (!matches) {
                                            // A differing line is the one case that keeps
                                            // firstLine, later used as the detail slot.
                                            break mismatch;
                                        }
                                        fileReader.close();
                                        lineReader.close();
                                    } catch (Exception caught) {
                                        readError = caught;
                                        break readFailed;
                                    }
                                    // Matching line: firstLine is dropped, so no detail line can
                                    // come from this file.
                                    tokenCounter = (tokenPosition + 93) % 128;
                                    break noLine;
                                }
                                int position = tokenPosition;
                                tokenCounter = ((position ^ 0x5f) + ((position & 0x5f) << 1)) % 128;
                                try {
                                    fileReader.close();
                                    lineReader.close();
                                    // Leaving lineRead skips the assignment to null; if closing
                                    // throws instead, control falls through to the null path.
                                    break lineRead;
                                } catch (Exception caught) {
                                    readError = caught;
                                }
                            }
                            break noLine;
                        }
                        int position = tokenPosition;
                        tokenCounter = (((position | 0x63) << 1) - (position ^ 0x63)) % 128;
                    }
                    firstLine = null;
                }
                // Whether the second file's first line equals its decoded expected line; only a
                // true value lets the third file be read.
                boolean secondMatches;
                secondDone: {
                    secondFailed: {
                        secondUnreadable: {
                            try {
                                int defaultSize = -(-View.getDefaultSize(0, 0));
                                Object[] pathHolder = new Object[1];
                                decrypt(((defaultSize | 0x7f) << 1) - (defaultSize ^ 0x7f), null, null,
                                        "",
                                        pathHolder);
                                File file = new File((String) pathHolder[0]);
                                // An unreadable second file is not simply false: the parity of
                                // tokenPosition + 47 decides, odd giving true and even giving
                                // false.
                                if (!file.canRead()) {
                                    break secondUnreadable;
                                }
                                Reader fileReader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(fileReader);
                                try {
                                    String line = lineReader.readLine();
                                    int lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0);
                                    int scaled = lastIndex * 165;
                                    int base = ((scaled | 0xffffafc6) << 1) - (scaled ^ 0xffffafc6);
                                    int notTypeMask = ~(notType ^ 0x7e | notType & 0x7e);
                                    int maskTerm = -(-((notTypeMask & lastIndex | lastIndex ^ notTypeMask) * -328));
                                    int notIndex = ~lastIndex;
                                    int indexMask = ~(notIndex & ~0x7e | notIndex ^ 0xffffff81);
                                    int typeMask = ~(0xffffff81 | capabilitiesType);
                                    int combinedMask = indexMask & typeMask | indexMask ^ typeMask;
                                    int complementType = ~capabilitiesType;
                                    int indexType = lastIndex & complementType | complementType ^ lastIndex;
                                    int indexTypeMask = ~(indexType & 0x7e | indexType ^ 0x7e);
                                    Object[] expectedLine = new Object[1];
                                    decrypt((lastIndex | capabilitiesType) * 164 + ((base & maskTerm) + (maskTerm | base))
                                            - ~((indexTypeMask & combinedMask | combinedMask ^ indexTypeMask) * 164) - 1,
                                            null, null, "", expectedLine);
                                    // A null first line throws NullPointerException, which the
                                    // catch below turns into false after the finally block closes
                                    // both readers.
                                    secondMatches = line.equals((String) expectedLine[0]);
                                } finally {
                                    // finally closes both readers on every way out of the read,
                                    // including the comparison throwing.
                                    fileReader.close();
                                    lineReader.close();
                                }
                            } catch (Exception caught) {
                                break secondFailed;
                            }
                            tokenPosition = (tokenCounter + 61) % 128;
                            break secondDone;
                        }
                        // tokenCounter gets next % 128, and next's parity picks the outcome; e.g.
                        // tokenPosition 0 gives 47, which is odd, so secondMatches becomes true.
                        int next = tokenPosition + 47;
                        tokenCounter = next % 128;
                        if (next % 2 != 0) {
                            secondMatches = true;
                            break secondDone;
                        }
                    }
                    secondMatches = false;
                }
                if (secondMatches) {
                    boolean thirdMatches;
                    try {
                        int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout() >> 16;
                        int scaled = jumpTapTimeout * -344;
                        int notTimeout = ~jumpTapTimeout;
                        int timeoutMask = ~(notTimeout ^ 0xffffff80 | notTimeout & ~0x7f);
                        int timeoutTypeMask = ~(notTimeout ^ capabilitiesType | notTimeout & capabilitiesType);
                        int complementType = ~capabilitiesType;
                        int notBoth = ~(notTimeout & complementType | notTimeout ^ complementType);
                        int lowTimeout = ~(0xffffff80 ^ jumpTapTimeout | ~0x7f & jumpTapTimeout);
                        int notTimeoutAgain = ~jumpTapTimeout;
                        int highTimeout = notTimeoutAgain & ~0x7f | notTimeoutAgain ^ 0xffffff80;
                        Object[] pathHolder = new Object[1];
                        // Path key for the third file, built from a tap timeout and
                        // capabilitiesType; the trailing - ~(...) - 1 again adds that term.
                        decrypt(~(highTimeout & capabilitiesType | highTimeout ^ capabilitiesType) * 345
                                + ((timeoutMask & timeoutTypeMask | timeoutMask ^ timeoutTypeMask) * 345
                                + (((scaled | 0xffff5558) << 1) - (scaled ^ 0xffff5558))
                                - ~((notBoth & lowTimeout | notBoth ^ lowTimeout) * 345) - 1),
                                null, null,
                                "",
                                pathHolder);
                        File file = new File((String) pathHolder[0]);
                        // The third file must be readable and its first line must match; otherwise
                        // thirdMatches is false, and any exception here also gives false.
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader lineReader = new BufferedReader(fileReader);
                            try {
                                String line = lineReader.readLine();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                                int scaledSign = fractionSign * 755 - 95631;
                                int notSign = ~fractionSign;
                                int signMask = ~(notSign ^ 0x7f | notSign & 0x7f);
                                int notSignAgain = ~fractionSign;
                                int signTypeMask = ~(notSignAgain ^ capabilitiesType | notSignAgain & capabilitiesType);
                                int combinedMask = signMask & signTypeMask | signMask ^ signTypeMask;
                                int typeMask = ~(capabilitiesType ^ 0x7f | capabilitiesType & 0x7f);
                                int maskTerm = -(-((combinedMask & typeMask | combinedMask ^ typeMask) * -754));
                                int partialSum = (scaledSign ^ maskTerm) + ((scaledSign & maskTerm) << 1);
                                int lowSignMask = ~(notSignAgain ^ 0x7f | notSignAgain & 0x7f | capabilitiesType);
                                int lowNotTypeMask = ~(fractionSign | notType | 0x7f);
                                int lowTerm = -(-((lowSignMask & lowNotTypeMask | lowSignMask ^ lowNotTypeMask) * -754));
                                int secondSum = (partialSum ^ lowTerm) + ((lowTerm & partialSum) << 1);
                                int signTypeTerm = (notSign ^ complementType | complementType & notSign) * 754;
                                Object[] expectedLine = new Object[1];
                                decrypt(((secondSum | signTypeTerm) << 1) - (signTypeTerm ^ secondSum), null, null, "",
                                        expectedLine);
                                thirdMatches = line.equals((String) expectedLine[0]);
                            } finally {
                                fileReader.close();
                                lineReader.close();
                            }
                        } else {
                            thirdMatches = false;
                        }
                    } catch (Exception caught) {
                        thirdMatches = false;
                    }
                    // The detected result needs the second and third lines to match and the first
                    // line to differ from its expected value.
                    if (thirdMatches) {
                        int position = tokenPosition;
                        int next = (position & 0x77) + (position | 0x77);
                        tokenCounter = next % 128;
                        if ((next % 2 != 0 ? 1 : 0) != 0) {
                            throw null;
                        }
                        // The values 42 and 22 only encode whether firstLine is non-null.
                        if ((firstLine != null ? 42 : 22) == 42) {
                            Object[] detected = new Object[4];
                            int[] typeHolder = (int[]) (detected[0] = new int[1]);
                            int[] checkHolder = (int[]) (detected[1] = new int[1]);
                            detected[3] = new int[1];
                            ((int[]) typeHolder)[0] = capabilitiesType;
                            ((int[]) checkHolder)[0] = capabilitiesType & ~0x14 | notType & 0x14;
                            // The only result that carries a detail line: the differing first line
                            // of the first file.
                            detected[2] = firstLine;
                            int seed = (0x10842282 | ~(0x1df7fe9b | notType)) * 449
                                    + ((~(0x1df7fe9b | capabilitiesType) | 0x10842282) * 449 - 1516152930);
                            int scrambled;
                            try {
                                Object[] args = new Object[3];
                                args[2] = seed;
                                args[1] = 16;
                                args[0] = mode;
                                Map methods = ReflectionCache.methodCache;
                                Object method = methods.get(-92680163);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class owner = (Class) ReflectionCache.resolveClass(
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            1844 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            Color.alpha(0) + 20);
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    Object[] nameHolder = new Object[1];
                                    decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                                    String methodName = (String) nameHolder[0];
                                    Class[] parameterTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    methods.put(-92680163, method);
                                }
                                scrambled = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                            ((int[]) detected[3])[0] = scrambled;
                            return detected;
                        }
                    }
                }
                // Reached when no check fired: slot 1 equals slot 0 and slot 2 is null, so
                // comparing those two slots tells whether any check fired.
                Object[] defaultResult = new Object[4];
                int[] typeHolder = (int[]) (defaultResult[0] = new int[1]);
                int[] checkHolder = (int[]) (defaultResult[1] = new int[1]);
                defaultResult[3] = new int[1];
                ((int[]) typeHolder)[0] = capabilitiesType;
                ((int[]) checkHolder)[0] = capabilitiesType;
                defaultResult[2] = null;
                int seed = (~(capabilitiesType | 0xc6c7f9f5) | (~(notType | 0xf9bb27ee) | 0x118040a)) * 717
                        + ((~(notType | 0xc6c7f9f5) | 0x118040a | ~(0xf9bb27ee | capabilitiesType)) * 717 + 607089253);
                int scrambled;
                try {
                    Object[] args = new Object[3];
                    args[2] = seed;
                    // Paths where nothing fired pass 0 as the second argument, while those where a
                    // check fired pass 16.
                    args[1] = 0;
                    args[0] = mode;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionCache.resolveClass(
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1) + 1842,
                                KeyEvent.getDeadChar(0, 0) + 20);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        Object[] nameHolder = new Object[1];
                        decodeStringFromTableA(zero, one, (byte) (one - 1), nameHolder);
                        String methodName = (String) nameHolder[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = owner.getMethod(methodName, parameterTypes);
                        methods.put(-92680163, method);
                    }
                    scrambled = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                ((int[]) defaultResult[3])[0] = scrambled;
                return defaultResult;
            }
            // Error from a reflected call: the cause is rethrown when present, otherwise the error
            // itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // reachability rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds nested records. The inner one is the tag bytes, then customData's length, then
     * customData. The outer one is EXTENDED_HEADER_LIST_OBJECT, the inner record's length, then
     * the inner record. A null tag or customData throws NullPointerException before anything is
     * built.
     */
    public static TagDescriptor extendedHeaderList(final SeosTag tag, byte[] customData) {
        final byte[] payload = new FluentOutputStream().write(tag.toBytes()).writeLength(customData.length).write(customData).toByteArray();
        final byte[] vals = new FluentOutputStream().write(EXTENDED_HEADER_LIST_OBJECT).writeLength(payload.length).write(payload).toByteArray();
        TagDescriptor descriptor = new TagDescriptor(tag, vals);
        // Steps the shared counter pair; this does not affect the returned descriptor.
        tokenPosition = (tokenCounter + 31) % 128;
        return descriptor;
    }

    // Decodes an obfuscated string into out[0].
    private static void decrypt(int shift, int[] codes, String encodedChars, String encodedBytes, Object[] out) {
        // shift is added to or subtracted from every table index; codes, encodedChars and
        // encodedBytes are alternative encoded sources, and the two static flags decide which one
        // is read.
        try {
            // encodedBytes is converted to bytes with the named charset; only the byte branch
            // reads the result.
            Object source = encodedBytes;
            stateIndexA = (stateIndexB + 105) % 128;
            if (encodedBytes != null) {
                source = encodedBytes.getBytes("");
                stateIndexA = (stateIndexB + 79) % 128;
            }
            byte[] bytes = (byte[]) source;
            // chars is null whenever encodedChars is; only the char branch reads it.
            char[] chars = (char[]) (encodedChars != null ? encodedChars.toCharArray() : encodedChars);
            CharDecoder decoder = new CharDecoder();
            char[] table = TagDescriptor.charTable;
            Throwable failure;
            failed: {
                // Each entry goes through a reflected int-to-char method cached under 729814081,
                // and the results form a fresh array used for this call only; charTable keeps its
                // own entries.
                if (table != null) {
                    int length = table.length;
                    char[] transformed = new char[length];
                    for (int index = 0; index < length; index++) {
                        char entry = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) entry};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 479,
                                        53 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        transformed[index] = charValue;
                    }
                    // table now refers to the transformed copy; a null charTable would skip this
                    // step and leave table null.
                    table = transformed;
                }
                // The key comes from keySeed through a reflected int method cached under
                // 1603121196; its name is decoded from stringTableD, so that table must be set
                // before the first decrypt.
                int seed = TagDescriptor.keySeed;
                int key;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (52143 - Color.red(0)),
                                1736 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20);
                        byte first = (byte) (stringTableD[0] - 1);
                        byte second = (byte) first;
                        Object[] nameHolder = new Object[1];
                        decodeStringFromTableD(first, second, (byte) second, nameHolder);
                        method = owner.getMethod((String) nameHolder[0], int.class);
                        cache.put(1603121196, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                // With fallbackEnabled true, as the static block leaves it, this whole block is
                // skipped and the byte branch below runs.
                if (!fallbackEnabled) {
                    if (decodeEnabled) {
                        // Char branch: position i takes chars[limit - 1 - i], so the input is read
                        // back to front, and each table entry minus key becomes one output char;
                        // e.g. for three chars, position 0 reads chars[2].
                        char[] decoded = new char[decoder.limit = chars.length];
                        decoder.position = 0;
                        while (true) {
                            int current = decoder.position;
                            int end = decoder.limit;
                            if (current >= end) {
                                out[0] = new String(decoded);
                                return;
                            }
                            end--;
                            decoded[current] = (char) (table[chars[end - current] - shift] - key);
                            // Only this reflected call, cached under -547433537 and given the
                            // decoder twice, can move decoder.position; the loop ends once
                            // position reaches limit.
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) ReflectionCache.resolveClass(classKey,
                                            (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 89,
                                            46 - ImageFormat.getBitsPerPixel(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                        }
                    }
                    // Int branch, reached only when decodeEnabled is false, since the char branch
                    // either returns or breaks to failed. It reverses codes the same way: with
                    // three codes, index 0 reads codes[2], index 1 codes[1] and index 2 codes[0].
                    int index = 0;
                    char[] decoded = new char[decoder.limit = codes.length];
                    while (true) {
                        decoder.position = index;
                        index = decoder.position;
                        int end = decoder.limit;
                        if (index >= end) {
                            break;
                        }
                        end--;
                        decoded[index] = (char) (table[codes[end - index] - shift] - key);
                        index++;
                    }
                    String text = new String(decoded);
                    // Steps the decrypt counter pair before the decoded string is handed back.
                    stateIndexA = (stateIndexB + 13) % 128;
                    out[0] = text;
                    return;
                }
                // Byte branch. stateIndexB starts at 1 and is written only here, adding 32 or 58
                // modulo 128 per call, so it stays odd and next = stateIndexB + 35 is always even.
                // This selects the formula in the else part for every character, e.g. 33 + 35 = 68
                // on the first call.
                stateIndexB = (stateIndexA + 81) % 128;
                char[] decoded = new char[decoder.limit = bytes.length];
                decoder.position = 0;
                while (true) {
                    int current = decoder.position;
                    int end = decoder.limit;
                    if (current >= end) {
                        out[0] = new String(decoded);
                        return;
                    }
                    int next = stateIndexB + 35;
                    stateIndexA = next % 128;
                    if (next % 2 != 0) {
                        decoded[current] = (char) (table[bytes[end / current] + shift] << key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.resolveClass(classKey,
                                        89 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        TextUtils.indexOf("", "", 0, 0) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            // A failing reflected call leaves the loop and reaches the rethrow
                            // below with failure set.
                            break;
                        }
                    } else {
                        end--;
                        // Like the char branch, this reads bytes back to front, but it adds shift
                        // to the byte before indexing the table and then subtracts key.
                        decoded[current] = (char) (table[bytes[end - current] + shift] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                        Color.green(0) + 89, (ViewConfiguration.getJumpTapTimeout() >> 16) + 47))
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
            }
            // Reached only after a break out of failed; the wrapped cause, when present, is what
            // surfaces to the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the bytes of stringTableA into out[0].
    private static void decodeStringFromTableA(byte offset, int start, short count, Object[] out) {
        // Output length is count * 4 + 1 bytes, e.g. count 0 gives 1 and count 2 gives 9.
        int size = count * 4 + 1;
        byte[] tableA = TagDescriptor.stringTableA;
        // The first byte is start + 100. Each later byte is the previous one minus the next table
        // byte, reading from index 4 - offset * 3; e.g. start 1 gives 101, and a table byte 2 at
        // that index makes the second byte 99.
        int value = start + 100;
        int current = 4 - offset * 3;
        byte[] addedResult = new byte[size];
        done: {
            int delta;
            int written;
            int cursor;
            // With no table, the first difference is start + 100 itself and the first written byte
            // is (4 - offset * 3) - (start + 100); any size above 1 then reads the null table and
            // throws NullPointerException.
            if (tableA == null) {
                delta = value;
                written = 0;
                cursor = current;
            } else {
                int slot = 0;
                written = slot + 1;
                addedResult[slot] = (byte) value;
                // A one-byte result stops here without reading the table, as happens for every
                // count 0 call in queryCapabilities.
                if (written == size) {
                    break done;
                }
                delta = tableA[current];
                cursor = current;
                current = value;
            }
            while (true) {
                cursor++;
                int slot = written;
                current += -delta;
                written = slot + 1;
                addedResult[slot] = (byte) current;
                if (written == size) {
                    break;
                }
                // The cursor moves one place per written byte, so byte k + 1 subtracts the table
                // byte at 4 - offset * 3 + k.
                delta = tableA[cursor];
            }
        }
        // String(byte[], int hibyte) maps each byte b to the char (hibyte << 8) | (b & 0xff); with
        // hibyte 0 each byte becomes a char in 0 to 255.
        out[0] = new String(addedResult, 0);
    }

    // Builds a string from the bytes of stringTableD into out[0].
    private static void decodeStringFromTableD(short count, short offset, byte start, Object[] out) {
        // Reading starts at index 4 - offset * 2, and the first byte is start * 3 + 76.
        int index = 4 - offset * 2;
        int value = start * 3 + 76;
        // count must be 0 or negative: count 0 gives one byte and -1 gives three, while count 1
        // gives -1, which makes the allocation throw NegativeArraySizeException.
        int size = 1 - count * 2;
        byte[] tableD = TagDescriptor.stringTableD;
        byte[] addedResult = new byte[size];
        int written;
        // Without a table, the first byte becomes index - value and reading would start one place
        // later; any size above 1 then indexes the null table.
        if (tableD == null) {
            written = 0;
            value = index + -value;
            index++;
        } else {
            written = 0;
        }
        while (true) {
            addedResult[written] = (byte) value;
            if (++written == size) {
                // Same one-char-per-byte conversion with a zero high byte as in
                // decodeStringFromTableA.
                out[0] = new String(addedResult, 0);
                return;
            }
            // Each next byte is the previous one minus the table byte at the cursor; e.g. start 0
            // gives 76 first, and a table byte 3 at index 4 makes the next byte 73.
            value += -tableD[index];
            index++;
        }
    }

    /**
     * Sets stringTableD and its offset; because this method is public, a call after class
     * initialization replaces the table that later decoding reads.
     */
    public static void initStringTableD() {
        stringTableD = new byte[]{};
        stringTableDOffset = 116;
    }

    /**
     * Same for stringTableA, whose bytes feed the method-name lookups in queryCapabilities.
     */
    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringTableAOffset = 12;
    }

    /**
     * The record is TAGLIST_OBJECT, the length of the tag bytes, then the tag bytes; tag.toBytes()
     * is called twice, once for the length and once for the content, so both calls must return
     * equal bytes.
     */
    public static TagDescriptor taglistObject(final SeosTag tag) {
        final byte[] vals = new FluentOutputStream().write(TAGLIST_OBJECT).writeLength(tag.toBytes().length).write(tag.toBytes()).toByteArray();
        TagDescriptor descriptor = new TagDescriptor(tag, vals);
        // Steps tokenPosition from tokenCounter + 1; the descriptor itself is already complete.
        int next = tokenCounter + 1;
        tokenPosition = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return descriptor;
    }

    /**
     * Returns what ArrayUtils.copy gives for the stored record, after stepping tokenPosition from
     * tokenCounter + 13.
     */
    public final byte[] asBytes() {
        int next = tokenCounter + 13;
        tokenPosition = next % 128;
        byte[] copy;
        if (next % 2 == 0) {
            copy = ArrayUtils.copy(this.getCommandData);
            int trap = 73 / 0;
        } else {
            copy = ArrayUtils.copy(this.getCommandData);
        }
        return copy;
    }

    /**
     * Returns the tag given to the factory method, after stepping tokenPosition from tokenCounter
     * + 91.
     */
    public final SeosTag tag() {
        int next = tokenCounter + 91;
        tokenPosition = next % 128;
        SeosTag current;
        if (next % 2 == 0) {
            current = this.tag;
            int trap = 69 / 0;
        } else {
            current = this.tag;
        }
        return current;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast check runs and the same throwable
        // object is thrown; at the call sites T is inferred as RuntimeException, so callers need
        // no throws clause.
        throw (T) thrown;
    }
}
