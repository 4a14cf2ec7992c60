package com.assaabloy.seos.access.internal.util;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.block.BlockCipher;

import util.math.IntMixer;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1OutputStream;

public class StreamUtils {

    // Encoded table read by decodeStringA
    private static byte[] encodedStringsA = null;

    private static int stringKeyOffsetA = 0;

    // Encoded table read by decodeStringB
    private static byte[] encodedStringsB = null;

    private static int stringKeyOffsetB = 0;

    // Opaque counters updated along the control flow
    private static int stateCounterB;
    private static int stateCounterA;
    private static int cursorB;
    private static int cursorA;
    private static int[] keyCacheB;

    static {
        initEncodedStringsB();
        stateCounterB = 0;
        stateCounterA = 1;
        initEncodedStringsA();
        cursorB = 0;
        cursorA = 1;
        keyCacheB = new int[]{};
    }

    public static void close(Closeable c) {
        if (c != null) {
            cursorA = (cursorB + 97) % 128;
            try {
                c.close();
            } catch (IOException ignore) {
                return;
            }
            cursorA = (cursorB + 75) % 128;
        }
    }

    public static void close(ASN1OutputStream c) {
        if (c != null) {
            int step = cursorB + 89;
            cursorA = step % 128;
            int parity = step % 2;
            closed: {
                try {
                    if (parity != 0) {
                        c.close();
                        break closed;
                    }
                    c.close();
                } catch (IOException ignore) {
                    return;
                }
                throw null;
            }
            cursorA = (cursorB + 43) % 128;
        }
    }

    // Returns four slots: the input value, the possibly altered value, null and the reflectively computed code.
    public static Object[] fetchSystemInfo(Context context, int value, int key) {
        try {
            Throwable error;
            failure: {
                if (context == null) {
                    cursorA = (cursorB + 59) % 128;
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int mask = ~(~value | 0xfaac7386);
                    int seed = (~(value | 0x2fd7edf9) | mask) * 470 + ((~(0x25578d79 | value) | 0xa806080 | mask) * -470 + 1289617158);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 0;
                        args[0] = key;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char marker = (char) KeyEvent.keyCodeFromString("");
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class target = (Class) ReflectionCache.findClass(marker,
                                    1844 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    TextUtils.lastIndexOf("", '0', 0) + 21);
                            byte[] table = encodedStringsA;
                            byte start = (byte) table[1];
                            byte length = (byte) table.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(start, (byte) (start + 1), length, decoded);
                            String methodName = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    ((int[]) result[3])[0] = computed;
                    int counter = cursorA;
                    cursorB = ((counter ^ 1) + ((counter & 1) << 1)) % 128;
                    return result;
                }
                int counter = cursorA;
                cursorB = (((counter | 0x1d) << 1) - (counter ^ 0x1d)) % 128;
                int inverted;
                Object info;
                try {
                    int[] classBlocks = {};
                    int scrollBits = ViewConfiguration.getScrollBarSize() >> 8;
                    int base = 1057 - ~(scrollBits * 530);
                    inverted = ~value;
                    int norInverted = ~(inverted ^ scrollBits | inverted & scrollBits);
                    int norConst = ~(scrollBits ^ 0x17 | scrollBits & 0x17);
                    int partial = ((base | 0x2f9e) << 1) - (base ^ 0x2f9e) - ~((norInverted ^ norConst | norConst & norInverted) * 529) - 1;
                    int term = -(-((~(scrollBits ^ value | scrollBits & value) | 0xffffffe8) * 529));
                    Object[] decodedClass = new Object[1];
                    decryptIntBlocks(classBlocks, ((partial | term) << 1) - (term ^ partial), decodedClass);
                    Class<?> infoClass = Class.forName((String) decodedClass[0]);
                    int[] methodBlocks = {};
                    int repeatBits = ViewConfiguration.getKeyRepeatDelay() >> 16;
                    int scaled = repeatBits * 477;
                    int shifted = (scaled ^ 0xffffde9a) + ((scaled & ~0x2165) << 1);
                    int notRepeat = ~repeatBits;
                    int orMask = 0xffffffed | repeatBits;
                    int weighted = -(-((~(orMask ^ value | orMask & value) | ~(notRepeat ^ 0x12 | notRepeat & 0x12)) * -476));
                    int combined = ((shifted | weighted) << 1) - (weighted ^ shifted);
                    int xorMask = 0xffffffed ^ repeatBits | ~0x12 & repeatBits;
                    int negated = ~(xorMask & value | xorMask ^ value) * 952;
                    int invertedMask = 0xffffffed | inverted;
                    Object[] decodedMethod = new Object[1];
                    decryptIntBlocks(methodBlocks, ~(invertedMask & repeatBits | invertedMask ^ repeatBits) * 476
                            + (((combined | negated) << 1) - (negated ^ combined)), decodedMethod);
                    info = infoClass.getMethod((String) decodedMethod[0], null).invoke(context, null);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                int[] fieldClassBlocks = {};
                int pressBits = -(ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] decodedFieldClass = new Object[1];
                decryptIntBlocks(fieldClassBlocks, (pressBits & 0x22) + (pressBits | 0x22), decodedFieldClass);
                Class<?> fieldClass = Class.forName((String) decodedFieldClass[0]);
                int[] fieldBlocks = {};
                int green = Color.green(0);
                int greenBase = green * -317 + 1595;
                int notGreen = ~green;
                int greenMask = notGreen | 0xfffffffa;
                int norGreenMask = ~(greenMask ^ value | greenMask & value);
                int greenInverted = inverted ^ green | inverted & green;
                int norGreenInverted = ~(greenInverted ^ 5 | greenInverted & 5);
                int greenWeighted = (norGreenMask ^ norGreenInverted | norGreenInverted & norGreenMask) * -318;
                int greenSum = (greenBase & greenWeighted) + (greenWeighted | greenBase);
                int greenTerm = -(-((~(0xfffffffa ^ green | ~5 & green) | ~(green & value | green ^ value)) * -318));
                int norValue = ~(notGreen ^ value | notGreen & value);
                Object[] decodedField = new Object[1];
                decryptIntBlocks(fieldBlocks, ((greenSum | greenTerm) << 1) - (greenTerm ^ greenSum)
                        - ~-(-((~5 & norValue | 0xfffffffa ^ norValue) * 318)) - 1, decodedField);
                Object[] result;
                if ((fieldClass.getField((String) decodedField[0]).getInt(info) & 2) != 0) {
                    int current = cursorB;
                    cursorA = ((current ^ 0x17) + ((current & 0x17) << 1)) % 128;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value & ~1 | inverted & 1;
                    result[2] = null;
                    int seed = (~(0x314a0d3 | value) | 0x81320 | ~(0xfefb7f3f | inverted)) * 369
                            + ((~(0xfceb5f2c | inverted) | 0x2183333) * -369 + ((0x31cb3f3 | inverted) * -369 + 2060087468));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 16;
                        args[0] = key;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class target = (Class) ReflectionCache.findClass((char) ((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) - 1),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 1843,
                                    20 - (android.os.Process.myPid() >> 22));
                            byte[] table = encodedStringsA;
                            byte start = (byte) table[1];
                            byte length = (byte) table.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(start, (byte) (start + 1), length, decoded);
                            String methodName = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    ((int[]) result[3])[0] = computed;
                } else {
                    cursorB = (cursorA + 115) % 128;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int seed = (~(0xfaa9ebf6 | inverted) | ~(0xffd6bffd | inverted)) * 614 + ((~(0xc2296362 | inverted) | 0x38808894
                            | ~(0xc7563769 | inverted)) * -1228 + ((0xfa80abf4 | value) * 614 + 1025478334));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 0;
                        args[0] = key;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char marker = (char) (-1 - TextUtils.indexOf("", '0', 0));
                            int classId = 1842 - TextUtils.lastIndexOf("", '0', 0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class target = (Class) ReflectionCache.findClass(marker, classId,
                                    21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            byte[] table = encodedStringsA;
                            byte start = (byte) table[1];
                            byte length = (byte) table.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(start, (byte) (start + 1), length, decoded);
                            String methodName = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    ((int[]) result[3])[0] = computed;
                }
                if (((int[]) result[1])[0] != value) {
                    int current = cursorB;
                    cursorA = ((current & 0x45) + (current | 0x45)) % 128;
                    return result;
                }
                Map cache;
                Set entries;
                try {
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class target = (Class) ReflectionCache.findClass((char) (-1
                                - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)),
                                ExpandableListView.getPackedPositionChild(0L) + 1531,
                                18 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte[] table = encodedStringsA;
                        byte start = (byte) table[1];
                        byte length = (byte) table.length;
                        Object[] decoded = new Object[1];
                        decodeStringA(start, (byte) (start + 1), length, decoded);
                        method = target.getMethod((String) decoded[0], null);
                        cache.put(-1309175216, method);
                    }
                    entries = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable caught) {
                    error = caught;
                    break failure;
                }
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long packedChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class checkedClass = (Class) ReflectionCache.findClass((char) ((packedChild < 0L ? -1
                        : packedChild == 0L ? 0 : 1) + 1),
                        1529 - (packedChildAgain < 0L ? -1 : packedChildAgain == 0L ? 0 : 1),
                        18 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
                byte[] table = encodedStringsA;
                byte start = (byte) table[1];
                byte next = (byte) (start + 1);
                Object[] decodedMember = new Object[1];
                decodeStringA(start, next, (byte) (next + 2), decodedMember);
                buildCheck: {
                    if (!FirebaseVersionExtractor.containsFieldValue(checkedClass, (String) decodedMember[0], null, entries)) {
                        char marker = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int classId = 1530 - TextUtils.getOffsetBefore("", 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class fallbackClass = (Class) ReflectionCache.findClass(marker, classId,
                                18
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                        byte fallbackStart = (byte) table[1];
                        byte fallbackLength = (byte) table.length;
                        Object[] decodedFallback = new Object[1];
                        decodeStringA(fallbackStart, (byte) (fallbackStart + 1), fallbackLength, decodedFallback);
                        if (!FirebaseVersionExtractor.containsFieldValue(fallbackClass, (String) decodedFallback[0], null, entries)) {
                            break buildCheck;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        int current = cursorB;
                        cursorA = ((current ^ 0x6b) + ((current & 0x6b) << 1)) % 128;
                        Object[] versionResult = new Object[4];
                        int[] first = (int[]) (versionResult[0] = new int[1]);
                        int[] second = (int[]) (versionResult[1] = new int[1]);
                        versionResult[3] = new int[1];
                        first[0] = value;
                        second[0] = value;
                        versionResult[2] = null;
                        int seed = (~(value | 0x36fdeeeb) | 0x302882e0) * 366
                                + ((~(0x30fccee2 | value) | 0x3629a2e9) * -366 - 1698127644);
                        int computed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = seed;
                            args[1] = 0;
                            args[0] = key;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.findClass((char) (-1 - TextUtils.lastIndexOf("", '0')),
                                        1843 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        20 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte nameStart = (byte) table[1];
                                byte nameLength = (byte) table.length;
                                Object[] decoded = new Object[1];
                                decodeStringA(nameStart, (byte) (nameStart + 1), nameLength, decoded);
                                String methodName = (String) decoded[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = target.getMethod(methodName, paramTypes);
                                cache.put(-92680163, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        ((int[]) versionResult[3])[0] = computed;
                        return versionResult;
                    }
                }
                boolean detected;
                decided: {
                    notDetected: {
                        lookupFailed: {
                            Exception failureCause;
                            legacyCheck: {
                                String propertyName;
                                try {
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        break legacyCheck;
                                    }
                                    int[] propertyBlocks = {};
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int sign = -(degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    int signBase = sign * -1335 - 18676;
                                    int signOr = sign ^ value | sign & value;
                                    int notSignOr = ~signOr;
                                    int signWeighted = (0xffffffe3 ^ notSignOr | notSignOr & ~0x1c) * -668;
                                    Object[] decodedProperty = new Object[1];
                                    decryptIntBlocks(propertyBlocks, (sign | ~(0xffffffe3 | value)) * 1336
                                            + (((signBase | signWeighted) << 1) - (signBase ^ signWeighted))
                                            - ~((signOr ^ 0xffffffe3 | signOr & ~0x1c) * 668) - 1, decodedProperty);
                                    propertyName = (String) decodedProperty[0];
                                } catch (Exception caught) {
                                    break notDetected;
                                }
                                long propertyValue;
                                try {
                                    Object[] args = {propertyName};
                                    Object method = cache.get(2028288649);
                                    if (method == null) {
                                        char marker = (char) (64511 - TextUtils.indexOf("", "", 0, 0));
                                        float complex = TypedValue.complexToFloat(0);
                                        Class target = (Class) ReflectionCache.findClass(marker,
                                                1454 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                                                19 - TextUtils.getOffsetAfter("", 0));
                                        byte nameStart = (byte) table[1];
                                        byte nameNext = (byte) (nameStart + 1);
                                        Object[] decoded = new Object[1];
                                        decodeStringA(nameStart, nameNext, (byte) nameNext, decoded);
                                        method = target.getMethod((String) decoded[0], String.class);
                                        cache.put(2028288649, method);
                                    }
                                    propertyValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Exception rethrown) {
                                        failureCause = rethrown;
                                        break lookupFailed;
                                    }
                                }
                                long factor = 298319783;
                                long weight = -783;
                                long allBits = -1;
                                long invertedFactor = factor ^ allBits;
                                long invertedValue = value ^ allBits;
                                long mixed = 783 * (invertedFactor | (invertedValue | propertyValue) ^ allBits)
                                        + (weight * ((invertedFactor | invertedValue | propertyValue) ^ allBits)
                                        + ((propertyValue ^ allBits) * weight + (-782 * propertyValue + 784 * factor))) + 357991622;
                                int high = (int) (mixed >> 32) & IntMixer.multiplyAdd(~(0x3b3ba5da | value) | 0x44000020, 490,
                                        (0x7f3ba5fa | inverted) * -490 + 235485034, -1479765628);
                                int norHigh = ~(0xee7ebeff | value);
                                int low = (int) mixed & ~(0xa4269467 | inverted) * 713
                                        + (norHigh * 1426 + ((~(0xb183c142 | inverted) | 0x4241425 | norHigh) * -713 + 1909701730));
                                if ((low & high | high ^ low) == 1) {
                                    cursorA = (cursorB + 75) % 128;
                                    detected = true;
                                    break decided;
                                }
                                cursorA = (cursorB + 97) % 128;
                                break notDetected;
                            }
                            try {
                                int[] propertyBlocks = {};
                                int cacheBits = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                int cacheBase = cacheBits * -589 + 7683;
                                int firstNor = ~(0xfffffff2 | inverted) | ~(0xfffffff2 ^ cacheBits | ~0xd & cacheBits);
                                int secondNor = ~(inverted ^ cacheBits | inverted & cacheBits);
                                int notCache = ~cacheBits;
                                int cacheOr = notCache & 0xd | notCache ^ 0xd;
                                int cacheWeighted = (firstNor & secondNor | firstNor ^ secondNor | ~(cacheOr & value | cacheOr ^ value)) * 590;
                                int cacheSum = ((cacheBase | cacheWeighted) << 1) - (cacheBase ^ cacheWeighted);
                                int invertedNor = ~(0xfffffff2 ^ inverted | ~0xd & inverted);
                                int cacheNor = ~(~0xd & cacheBits | 0xfffffff2 ^ cacheBits);
                                int norUnion = invertedNor & cacheNor | invertedNor ^ cacheNor;
                                int notValue = ~value;
                                int valueCacheNor = ~(notValue | cacheBits);
                                int unionWeighted = -(-((norUnion & valueCacheNor | norUnion ^ valueCacheNor) * -1180));
                                int partialSum = ((cacheSum | unionWeighted) << 1) - (unionWeighted ^ cacheSum);
                                int notCacheAgain = ~cacheBits;
                                int tailWeighted = -(-((~(notCacheAgain & inverted | notCacheAgain ^ inverted)
                                        | ~(notValue ^ 0xd | notValue & 0xd)) * 590));
                                Object[] decodedProperty = new Object[1];
                                decryptIntBlocks(propertyBlocks, (partialSum ^ tailWeighted) + ((tailWeighted & partialSum) << 1), decodedProperty);
                                String propertyKey = (String) decodedProperty[0];
                                Object property;
                                try {
                                    Object[] args = {propertyKey};
                                    Object method = cache.get(750495215);
                                    if (method == null) {
                                        char marker = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 15698);
                                        int classId = Color.rgb(0, 0, 0) + 16778858;
                                        float friction = ViewConfiguration.getScrollFriction();
                                        Class target = (Class) ReflectionCache.findClass(marker, classId,
                                                (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 17);
                                        byte nameStart = (byte) table[1];
                                        byte nameNext = (byte) (nameStart + 1);
                                        Object[] decoded = new Object[1];
                                        decodeStringA(nameStart, nameNext, (byte) (nameNext + 3), decoded);
                                        method = target.getMethod((String) decoded[0], String.class);
                                        cache.put(750495215, method);
                                    }
                                    property = ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                int[] expectedBlocks = {1478369378, 1873821663};
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                int expectedLength = cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1;
                                Object[] decodedExpected = new Object[1];
                                decryptIntBlocks(expectedBlocks, expectedLength, decodedExpected);
                                detected = property.equals((String) decodedExpected[0]);
                                break decided;
                            } catch (Exception caught) {
                                failureCause = caught;
                            }
                        }
                    }
                    detected = false;
                }
                if ((detected ? 71 : 81) != 71) {
                    Object[] unchanged = new Object[4];
                    int[] first = (int[]) (unchanged[0] = new int[1]);
                    int[] second = (int[]) (unchanged[1] = new int[1]);
                    unchanged[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    unchanged[2] = null;
                    int maskNor = ~(0xf317d26 | inverted);
                    int seed = (~(0xa04a91f | inverted) | 0xf0ca02c0 | maskNor) * 594
                            + ((0xa002906 | ~(0xa04a91f | value) | maskNor) * 594
                            + ((~(0xf5fb56e0 | inverted) | 0xa002906) * -1188 - 1012789582));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = 0;
                        args[0] = key;
                        Map methods = ReflectionCache.methodCache;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            char marker = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) ReflectionCache.findClass(marker,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1842,
                                    21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            byte[] nameTable = encodedStringsA;
                            byte nameStart = (byte) nameTable[1];
                            byte nameLength = (byte) nameTable.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(nameStart, (byte) (nameStart + 1), nameLength, decoded);
                            String methodName = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            methods.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failure;
                    }
                    ((int[]) unchanged[3])[0] = computed;
                    return unchanged;
                }
                Object[] adjusted = new Object[4];
                int[] first = (int[]) (adjusted[0] = new int[1]);
                int[] second = (int[]) (adjusted[1] = new int[1]);
                adjusted[3] = new int[1];
                first[0] = value;
                second[0] = value ^ 0xa;
                adjusted[2] = null;
                int seed = (~(0xe5181a36 | inverted) | ~(value | 0x2014b9d0)) * 627
                        + ((~(0x1ae7e5c9 | value) | 0x2014b9d0) * -627 + ((0xfffb5e3f | value) * -627 - 1309139272));
                int computed;
                try {
                    Object[] args = new Object[3];
                    args[2] = seed;
                    args[1] = 16;
                    args[0] = key;
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class target = (Class) ReflectionCache.findClass((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                TextUtils.getOffsetAfter("", 0) + 1843, View.MeasureSpec.makeMeasureSpec(0, 0) + 20);
                        byte[] nameTable = encodedStringsA;
                        byte nameStart = (byte) nameTable[1];
                        byte nameLength = (byte) nameTable.length;
                        Object[] decoded = new Object[1];
                        decodeStringA(nameStart, (byte) (nameStart + 1), nameLength, decoded);
                        String methodName = (String) decoded[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = target.getMethod(methodName, paramTypes);
                        methods.put(-92680163, method);
                    }
                    computed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failure;
                }
                ((int[]) adjusted[3])[0] = computed;
                return adjusted;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void initEncodedStringsA() {
        encodedStringsA = new byte[]{};
        stringKeyOffsetA = 0x36;
    }

    // Builds a string from table A, walking backwards through byte deltas.
    private static void decodeStringA(int offset, short count, int seed, Object[] out) {
        byte[] table = encodedStringsA;
        int doubled = count * 2;
        int index = offset + 4;
        int current = seed + 97;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        if (table == null) {
            position = 0;
            current = index + -last;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = table[index];
            position++;
            current += -delta;
        }
    }

    public static void initEncodedStringsB() {
        encodedStringsB = new byte[]{};
        stringKeyOffsetB = 0x2b;
    }

    // Builds a string from table B, adding byte deltas.
    private static void decodeStringB(short count, byte offset, short seed, Object[] out) {
        byte[] table = encodedStringsB;
        int doubled = count * 2;
        int current = 69 - seed * 2;
        int index = offset + 4;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        if (table == null) {
            current += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            int nextPosition = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            current += table[index];
            position = nextPosition;
        }
    }

    // Decrypts pairs of ints with a 16-round Feistel cipher and stores the first chars as a string.
    private static void decryptIntBlocks(int[] blocks, int length, Object[] out) {
        try {
            BlockCipher blockCipher = new BlockCipher();
            char[] chunk = new char[4];
            char[] chars = new char[blocks.length * 2];
            int[] keys = keyCacheB;
            Throwable error;
            failure: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] transformed = new int[keyCount];
                    int index = 0;
                    while (index < keyCount) {
                        int keyWord = keys[index];
                        int computed;
                        try {
                            Object[] args = {keyWord};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                char marker = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class target = (Class) ReflectionCache.findClass(marker, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1862,
                                        19 - KeyEvent.keyCodeFromString(""));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] decoded = new Object[1];
                                decodeStringB(zero, minusOne, (byte) -minusOne, decoded);
                                method = target.getMethod((String) decoded[0], int.class);
                                cache.put(1559710604, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        transformed[index] = computed;
                        index++;
                        stateCounterA = (stateCounterB + 63) % 128;
                    }
                    keys = transformed;
                }
                int keyLength = keys.length;
                int[] roundKeys = new int[keyLength];
                int[] source = keyCacheB;
                if (source != null) {
                    int step = stateCounterB + 97;
                    stateCounterA = step % 128;
                    int[] converted;
                    int position;
                    int sourceLength;
                    if (step % 2 == 0) {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                        position = 1;
                    } else {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                        position = 0;
                    }
                    for (; position < sourceLength; position++) {
                        int keyWord = source[position];
                        int computed;
                        try {
                            Object[] args = {keyWord};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.findClass((char) (TextUtils.indexOf("", '0', 0) + 1),
                                        KeyEvent.getDeadChar(0, 0) + 1863, TextUtils.lastIndexOf("", '0', 0, 0) + 20);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] decoded = new Object[1];
                                decodeStringB(zero, minusOne, (byte) -minusOne, decoded);
                                method = target.getMethod((String) decoded[0], int.class);
                                cache.put(1559710604, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        converted[position] = computed;
                    }
                    source = converted;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyLength);
                blockCipher.round = 0;
                blocksLoop: while (true) {
                    int offset = blockCipher.round;
                    if (offset < blocks.length) {
                        stateCounterB = (stateCounterA + 33) % 128;
                        int word = blocks[offset];
                        char high = chunk[0] = (char) (word >> 16);
                        char low = chunk[1] = (char) word;
                        char nextHigh = chunk[2] = (char) (blocks[offset + 1] >> 16);
                        offset++;
                        char nextLow = chunk[3] = (char) blocks[offset];
                        blockCipher.left = (high << 16) + low;
                        blockCipher.right = (nextHigh << 16) + nextLow;
                        BlockCipher.expandKey(roundKeys);
                        for (int pass = 0; pass < 16; pass++) {
                            stateCounterB = (stateCounterA + 25) % 128;
                            int roundInput = BlockCipher.transform(blockCipher.left ^= roundKeys[pass]);
                            int computed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = blockCipher;
                                args[2] = blockCipher;
                                args[1] = roundInput;
                                args[0] = blockCipher;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-2017208632);
                                if (method == null) {
                                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.findClass((char) ((packedChild < 0L ? -1
                                            : packedChild == 0L ? 0 : 1) + 1),
                                            TextUtils.indexOf("", '0', 0, 0) + 957,
                                            TextUtils.getOffsetAfter("", 0) + 17))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-2017208632, method);
                                }
                                computed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break blocksLoop;
                            }
                            blockCipher.left = blockCipher.right;
                            blockCipher.right = computed;
                        }
                        int savedLeft = blockCipher.left;
                        int swapped = blockCipher.left = blockCipher.right;
                        blockCipher.right = savedLeft;
                        int finalRight = savedLeft ^ roundKeys[16];
                        blockCipher.right = finalRight;
                        int finalLeft = roundKeys[17] ^ swapped;
                        blockCipher.left = finalLeft;
                        chunk[0] = (char) (finalLeft >>> 16);
                        chunk[1] = (char) finalLeft;
                        chunk[2] = (char) (finalRight >>> 16);
                        chunk[3] = (char) finalRight;
                        BlockCipher.expandKey(roundKeys);
                        int outIndex = blockCipher.round;
                        chars[outIndex * 2] = chunk[0];
                        chars[outIndex * 2 + 1] = chunk[1];
                        chars[outIndex * 2 + 2] = chunk[2];
                        chars[outIndex * 2 + 3] = chunk[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = blockCipher;
                            args[0] = blockCipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1249939603);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.findClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                        1167 - TextUtils.lastIndexOf("", '0'), 19 - (KeyEvent.getMaxKeyCode() >> 16));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] decoded = new Object[1];
                                decodeStringB(zero, minusOne, (byte) (minusOne + 1), decoded);
                                method = target.getMethod((String) decoded[0], Object.class, Object.class);
                                cache.put(1249939603, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
