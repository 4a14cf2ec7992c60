package com.assaabloy.mobilekeys.api.ble.exception;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.CipherState;

import arith.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public class BleRuntimeException extends RuntimeException {
    private static byte[] keyBytes = null;
    private static int keyLength = 0;
    private static byte[] altKeyBytes = null;
    private static int tableOffset;
    private static int opCounter;
    private static int opIndex;
    private static int phase;
    private static int sequence;
    private static long seedLong;
    private static int seedInt;
    private static char seedChar;
    private final boolean enabled;

    static {
        tableOffset = 0;
        initAltKeyBytes();
        opCounter = 0;
        opIndex = 1;
        initKeyBytes();
        phase = 0;
        sequence = 1;
        seedLong = 1080560914056155102L;
        seedInt = 545066974;
        seedChar = '\ua489';
    }

    public BleRuntimeException(String s) {
        this(s, true);
    }

    public static Object[] resolveArgs(int value, int extra) {
        try {
            phase = (sequence + 21) % 128;
            Throwable failure;
            failed: {
                Object[] result;
                initialDone: {
                    checkHit: {
                        checkError: {
                            Exception caught;
                            try {
                                int firstOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 714346531;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char firstMask = (char) (1757 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                String[] methodNames = new String[2];
                                Object[] firstName = new Object[1];
                                decryptString(firstOffset, "\0\0\0\0", firstMask,
                                        "",
                                        "", firstName);
                                methodNames[0] = ((String) firstName[0]).intern();
                                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char secondMask = (char) (13799 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                Object[] secondName = new Object[1];
                                decryptString(keyCodeFromString, "\0\0\0\0", secondMask,
                                        "",
                                        "", secondName);
                                methodNames[1] = ((String) secondName[0]).intern();
                                int index = 0;
                                while (true) {
                                    if (index >= 2) {
                                        result = new Object[4];
                                        int[] inputSlot = (int[]) (result[0] = new int[1]);
                                        int[] outputSlot = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        inputSlot[0] = value;
                                        outputSlot[0] = value;
                                        result[2] = null;
                                        break;
                                    }
                                    String methodName = methodNames[index];
                                    int green = Color.green(0);
                                    char classMask = (char) (Color.blue(0) + 61921);
                                    Object[] className = new Object[1];
                                    decryptString(green, "\0\0\0\0", classMask,
                                            "",
                                            "", className);
                                    Class checkClass = Class.forName(((String) className[0]).intern());
                                    if ((Boolean) checkClass.getMethod(methodName, (Class[]) null).invoke(checkClass, (Object[]) null)) {
                                        result = new Object[4];
                                        int[] inputSlot = (int[]) (result[0] = new int[1]);
                                        int[] outputSlot = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        inputSlot[0] = value;
                                        outputSlot[0] = value ^ 1;
                                        result[2] = null;
                                        int mixed = (~(~value | 0xfcfa346a) | ~(0x8329f9c | value)) * 627 + ((~(0x305cb95 | value)
                                                | 0x8329f9c) * -627 + ((0xffff746b | value) * -627 - 1309139272));
                                        int intValue;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = mixed;
                                            args[1] = 16;
                                            args[0] = extra;
                                            Map cache = ReflectionCache.methodCache;
                                            Object method = cache.get(-92680163);
                                            if (method == null) {
                                                Class mixerClass = (Class) ReflectionCache.resolveClass((char) (Color.rgb(0,
                                                        0, 0) + 16777216), TextUtils.getOffsetBefore("", 0) + 1843,
                                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 20);
                                                byte base = keyBytes[0];
                                                byte baseCopy = (byte) base;
                                                Object[] nameOut = new Object[1];
                                                buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                                                String mixerName = (String) nameOut[0];
                                                Class[] paramTypes = new Class[3];
                                                Class<Integer> intType = int.class;
                                                paramTypes[0] = intType;
                                                paramTypes[1] = intType;
                                                paramTypes[2] = intType;
                                                method = mixerClass.getMethod(mixerName, paramTypes);
                                                cache.put(-92680163, method);
                                            }
                                            intValue = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable error) {
                                            Throwable cause = error.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw error;
                                        }
                                        ((int[]) result[3])[0] = intValue;
                                        break checkHit;
                                    }
                                    index++;
                                }
                            } catch (Exception error) {
                                caught = error;
                                break checkError;
                            }
                            int mixed = IntMixer.mix(~(~value | 0xf4b7a159) | 0x1b3d6c0b, 381, (0xffbfed5b | value) * -381 - 1140094462,
                                    1599847956);
                            int intValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 0;
                                args[0] = extra;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class mixerClass = (Class) ReflectionCache.resolveClass(classKey,
                                            1844 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1),
                                            19 - TextUtils.lastIndexOf("", '0'));
                                    byte base = keyBytes[0];
                                    byte baseCopy = (byte) base;
                                    Object[] nameOut = new Object[1];
                                    buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                                    String mixerName = (String) nameOut[0];
                                    Class[] paramTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    method = mixerClass.getMethod(mixerName, paramTypes);
                                    cache.put(-92680163, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                try {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                } catch (Exception rethrown) {
                                    caught = rethrown;
                                    break checkError;
                                }
                            }
                            try {
                                ((int[]) result[3])[0] = intValue;
                                break initialDone;
                            } catch (Exception error) {
                                caught = error;
                            }
                        }
                        result = new Object[4];
                        int[] inputSlot = (int[]) (result[0] = new int[1]);
                        int[] outputSlot = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        inputSlot[0] = value;
                        outputSlot[0] = value ^ 2;
                        result[2] = null;
                        int mixed = (~(0xe3232f3e | value) | 0x17affcba) * 301 + ((~(0x17affcba | value) | ~(~value | 0x1cdcd0c1))
                                * -301 + (~(0xfcdcd3c5 | value) * -301 + 1000290618));
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = extra;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class mixerClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16), 1842 - TextUtils.lastIndexOf("", '0', 0),
                                        20 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte base = keyBytes[0];
                                byte baseCopy = (byte) base;
                                Object[] nameOut = new Object[1];
                                buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                                String mixerName = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = mixerClass.getMethod(mixerName, paramTypes);
                                cache.put(-92680163, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        break initialDone;
                    }
                    sequence = (phase + 63) % 128;
                }
                if (value != ((int[]) result[1])[0]) {
                    return result;
                }
                Map cache;
                long longValue;
                try {
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        Class sourceClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout()
                                >> 16), MotionEvent.axisFromString("") + 2002, 20 - KeyEvent.keyCodeFromString(""));
                        byte base = (byte) (keyBytes[0] - 1);
                        byte baseCopy = (byte) base;
                        Object[] nameOut = new Object[1];
                        buildNameFromKey(base, baseCopy, (byte) baseCopy, nameOut);
                        method = sourceClass.getMethod((String) nameOut[0], (Class[]) null);
                        cache.put(1080681465, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                long constant = -1547465396;
                long factorA = -575;
                long factorB = 576;
                long allBits = -1;
                long invertedConstant = constant ^ allBits;
                long invertedValue = longValue ^ allBits;
                long combined = (invertedConstant | invertedValue) ^ allBits;
                long input = value;
                long mixedLong = factorB * combined + (((invertedConstant | longValue) ^ allBits | (invertedValue | input ^ allBits | constant) ^ allBits) * factorB
                        + ((combined | (invertedValue | input) ^ allBits) * factorB + (factorA * longValue + factorA * constant))) + 1575180929;
                int inverted = ~value;
                Object[] checked;
                if (((int) (mixedLong >> 32) & IntMixer.mix(~(0x2c8a927d | inverted) | 0xfa6aaeaf, 381,
                        (0xfeeabeff | value) * -381 + 1805705146, -1667121920)
                        | (int) mixedLong & ~(0xdbfe7fba | inverted) * 501 + ((~(0xdbfe7fba | value) | 0x81900100) * 501 - 1533825460))
                        == 1) {
                    sequence = (phase + 121) % 128;
                    checked = new Object[4];
                    int[] inputSlot = (int[]) (checked[0] = new int[1]);
                    int[] outputSlot = (int[]) (checked[1] = new int[1]);
                    checked[3] = new int[1];
                    inputSlot[0] = value;
                    outputSlot[0] = value ^ 0xa;
                    checked[2] = null;
                    int masked = ~(0xde83661f | inverted);
                    int mixed = (masked | 0x6816407) * 970 + ((0xd8020218 | masked) * -970 - 696008592);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = extra;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class mixerClass = (Class) ReflectionCache.resolveClass((char) (-1
                                    - TextUtils.lastIndexOf("", '0')), 1843 - Color.green(0),
                                    ExpandableListView.getPackedPositionChild(0L) + 21);
                            byte base = keyBytes[0];
                            byte baseCopy = (byte) base;
                            Object[] nameOut = new Object[1];
                            buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                            String mixerName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = mixerClass.getMethod(mixerName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    ((int[]) checked[3])[0] = intValue;
                } else {
                    checked = new Object[4];
                    int[] inputSlot = (int[]) (checked[0] = new int[1]);
                    int[] outputSlot = (int[]) (checked[1] = new int[1]);
                    checked[3] = new int[1];
                    inputSlot[0] = value;
                    outputSlot[0] = value;
                    checked[2] = null;
                    int mixed = (~(0x2659274c | inverted) | ~(inverted | 0x2b85fb53)) * 865
                            + (~(value | 0x2b85fb53) * 865 + ((~(0xd47a04ac | inverted) | 0x2659274c) * -865 - 1474243930));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = extra;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class mixerClass = (Class) ReflectionCache.resolveClass(classKey,
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 1843,
                                    19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte base = keyBytes[0];
                            byte baseCopy = (byte) base;
                            Object[] nameOut = new Object[1];
                            buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                            String mixerName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = mixerClass.getMethod(mixerName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    ((int[]) checked[3])[0] = intValue;
                }
                if (value != ((int[]) checked[1])[0]) {
                    return checked;
                }
                String firstLine;
                try {
                    int pathOffset = KeyEvent.getMaxKeyCode() >> 16;
                    char pathMask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 25747);
                    Object[] pathOut = new Object[1];
                    decryptString(pathOffset, "\0\0\0\0", pathMask,
                            "",
                            "", pathOut);
                    File file = new File(((String) pathOut[0]).intern());
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        boolean equals;
                        try {
                            firstLine = bufferedReader.readLine();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int expectedOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 247790420;
                            char expectedMask = (char) (63912 - AndroidCharacter.getMirror('0'));
                            Object[] expectedOut = new Object[1];
                            decryptString(expectedOffset, "\0\0\0\0", expectedMask, "", "", expectedOut);
                            equals = firstLine.equals(((String) expectedOut[0]).intern());
                        } catch (Throwable error) {
                            reader.close();
                            bufferedReader.close();
                            throw error;
                        }
                        if (!equals) {
                            reader.close();
                            bufferedReader.close();
                        } else {
                            reader.close();
                            bufferedReader.close();
                            firstLine = null;
                        }
                    } else {
                        firstLine = null;
                    }
                } catch (Exception error) {
                    firstLine = null;
                }
                boolean equals;
                secondRead: {
                    secondReadFailed: {
                        try {
                            int pathOffset = -176963747 - ImageFormat.getBitsPerPixel(0);
                            char pathMask = (char) (19694 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            Object[] pathOut = new Object[1];
                            decryptString(pathOffset, "\0\0\0\0", pathMask,
                                    "",
                                    "", pathOut);
                            File file = new File(((String) pathOut[0]).intern());
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int expectedOffset = 1778714853 - Gravity.getAbsoluteGravity(0, 0);
                                    char expectedMask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 6498);
                                    Object[] expectedOut = new Object[1];
                                    decryptString(expectedOffset, "\0\0\0\0", expectedMask, "", "", expectedOut);
                                    equals = line.equals(((String) expectedOut[0]).intern());
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                                break secondRead;
                            }
                        } catch (Exception error) {
                            break secondReadFailed;
                        }
                        phase = (sequence + 11) % 128;
                    }
                    equals = false;
                }
                if (equals) {
                    boolean confirmed;
                    try {
                        int pathOffset = ViewConfiguration.getTouchSlop() >> 8;
                        char pathMask = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        Object[] pathOut = new Object[1];
                        decryptString(pathOffset, "\0\0\0\0", pathMask,
                                "",
                                "", pathOut);
                        File file = new File(((String) pathOut[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int expectedOffset = View.getDefaultSize(0, 0) + 1778714853;
                                char expectedMask = (char) (View.resolveSizeAndState(0, 0, 0) + 6498);
                                Object[] expectedOut = new Object[1];
                                decryptString(expectedOffset, "\0\0\0\0", expectedMask, "", "", expectedOut);
                                confirmed = line.equals(((String) expectedOut[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            confirmed = false;
                        }
                    } catch (Exception error) {
                        confirmed = false;
                    }
                    if (confirmed && firstLine != null) {
                        sequence = (phase + 9) % 128;
                        Object[] flagged = new Object[4];
                        int[] inputSlot = (int[]) (flagged[0] = new int[1]);
                        int[] outputSlot = (int[]) (flagged[1] = new int[1]);
                        flagged[3] = new int[1];
                        inputSlot[0] = value;
                        outputSlot[0] = value ^ 0x14;
                        flagged[2] = firstLine;
                        int mixed = (~(0x32744426 | inverted) | 0xfa2aa3f4) * 262
                                + ((~(value | 0x32744426) | 0xfa2aa3f4) * 262 + 1405526880);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = extra;
                            Map mixerCache = ReflectionCache.methodCache;
                            Object method = mixerCache.get(-92680163);
                            if (method == null) {
                                Class mixerClass = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
                                        1843 - (android.os.Process.myPid() >> 22), TextUtils.indexOf("", '0', 0) + 21);
                                byte base = keyBytes[0];
                                byte baseCopy = (byte) base;
                                Object[] nameOut = new Object[1];
                                buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                                String mixerName = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = mixerClass.getMethod(mixerName, paramTypes);
                                mixerCache.put(-92680163, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        ((int[]) flagged[3])[0] = intValue;
                        return flagged;
                    }
                }
                Object[] fallback = new Object[4];
                int[] inputSlot = (int[]) (fallback[0] = new int[1]);
                int[] outputSlot = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                inputSlot[0] = value;
                outputSlot[0] = value;
                fallback[2] = null;
                int mixed = (~(value | 0xefcb1bf7) | (~(0x1034e58a | inverted) | ~(inverted | 0xf4f7ee7c))) * 568 + ((~(0xefcb1a75 | value)
                        | ~(0xb081183 | value) | ~(0xf4f7effe | inverted)) * -568
                        + ((~(0xefcb1a75 | inverted) | 0x1034e408 | ~(0xb081183 | inverted)) * -1136 - 2136784554));
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = extra;
                    Map mixerCache = ReflectionCache.methodCache;
                    Object method = mixerCache.get(-92680163);
                    if (method == null) {
                        Class mixerClass = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "",
                                0, 0), TextUtils.indexOf("", '0', 0, 0) + 1844, AndroidCharacter.getMirror('0') - 28);
                        byte base = keyBytes[0];
                        byte baseCopy = (byte) base;
                        Object[] nameOut = new Object[1];
                        buildNameFromKey((byte) (base - 1), baseCopy, (byte) (baseCopy - 1), nameOut);
                        String mixerName = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = mixerClass.getMethod(mixerName, paramTypes);
                        mixerCache.put(-92680163, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                ((int[]) fallback[3])[0] = intValue;
                return fallback;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void decryptString(int keyOffset, String key, char mask, String data, String seed, Object[] out) {
        try {
            int counter = opCounter + 121;
            opIndex = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            Object dataObject;
            if (data != null) {
                dataObject = data.toCharArray();
                opCounter = (opIndex + 125) % 128;
            } else {
                dataObject = data;
            }
            char[] dataChars = (char[]) dataObject;
            Object keyObject;
            if (key != null) {
                opCounter = (opIndex + 117) % 128;
                keyObject = key.toCharArray();
            } else {
                keyObject = key;
            }
            char[] keyChars = (char[]) keyObject;
            CipherState state = new CipherState();
            int seedCharsLength = seedChars.length;
            char[] seedCopy = new char[seedCharsLength];
            int keyCharsLength = keyChars.length;
            char[] keyCopy = new char[keyCharsLength];
            System.arraycopy(seedChars, 0, seedCopy, 0, seedCharsLength);
            System.arraycopy(keyChars, 0, keyCopy, 0, keyCharsLength);
            seedCopy[0] ^= mask;
            keyCopy[2] += (char) keyOffset;
            int dataLength = dataChars.length;
            char[] plain = new char[dataLength];
            state.index = 0;
            while (state.index < dataLength) {
                Throwable failure;
                failed: {
                    Map cache;
                    int keyPosition;
                    int swapPosition;
                    try {
                        Object[] stateArgs = {state};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class helperClass = (Class) ReflectionCache.resolveClass((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    1379 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18);
                            byte base = (byte) tableOffset;
                            byte sizeKey = (byte) (base - 2);
                            Object[] nameOut = new Object[1];
                            buildNameFromData(base, sizeKey, (byte) (sizeKey - 1), nameOut);
                            method = helperClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        keyPosition = (Integer) ((Method) method).invoke(null, stateArgs);
                        Object[] swapArgs = {state};
                        Object swapMethod = cache.get(-1346553599);
                        if (swapMethod == null) {
                            Class helperClass = (Class) ReflectionCache.resolveClass((char) Color.red(0),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1530,
                                    18 - TextUtils.indexOf("", ""));
                            byte base = (byte) (tableOffset - 2);
                            byte baseCopy = (byte) base;
                            Object[] nameOut = new Object[1];
                            buildNameFromData(base, baseCopy, (byte) (baseCopy - 1), nameOut);
                            swapMethod = helperClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-1346553599, swapMethod);
                        }
                        swapPosition = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    int scaledSeed = seedCopy[state.index % 4] * 32718;
                    char keyChar = keyCopy[keyPosition];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = scaledSeed;
                        args[0] = state;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class helperClass = (Class) ReflectionCache.resolveClass((char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    2020 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte base = (byte) (tableOffset - 1);
                            byte sizeKey = (byte) (base - 1);
                            Object[] nameOut = new Object[1];
                            buildNameFromData(base, sizeKey, (byte) (sizeKey - 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            method = helperClass.getMethod(methodName, paramTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    int scaledSwap = seedCopy[swapPosition] * 32718;
                    char swapKeyChar = keyCopy[keyPosition];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) swapKeyChar;
                        args[0] = scaledSwap;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionCache.resolveClass((char) (-1
                                    - (byte) KeyEvent.getModifierMetaStateMask()),
                                    2195 - ExpandableListView.getPackedPositionGroup(0L),
                                    19 - TextUtils.indexOf("", "", 0, 0));
                            Class[] paramTypes = new Class[2];
                            paramTypes[1] = paramTypes[0] = int.class;
                            method = helperClass.getMethod("", paramTypes);
                            cache.put(-1551595854, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    keyCopy[swapPosition] = charValue;
                    char stateChar = seedCopy[swapPosition] = state.output;
                    int position = state.index;
                    plain[position] = (char) (int) (stateChar ^ dataChars[position] ^ (seedLong ^ 0xefeec6d207d0fdeL) ^ (int) (seedInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (seedChar ^ 0xefeec6d207d0fdeL));
                    state.index = position + 1;
                    opIndex = (opCounter + 65) % 128;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(plain);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void buildNameFromKey(short sizeKey, byte base, short offsetKey, Object[] out) {
        int current = base + 100;
        int size = 1 - sizeKey * 2;
        int position = 4 - offsetKey * 4;
        byte[] table = keyBytes;
        byte[] bytes = new byte[size];
        int index;
        if (table == null) {
            index = 0;
            position++;
            current += size;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (++index == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            current += delta;
        }
    }

    private static void buildNameFromData(byte base, int sizeKey, short offsetKey, Object[] out) {
        int scaled = sizeKey * 3;
        int position = offsetKey + 4;
        byte[] table = altKeyBytes;
        int current = base + 114;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = -1;
        if (table == null) {
            current = -current + last;
            index = -1;
        }
        while (true) {
            index++;
            bytes[index] = (byte) current;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            current = -table[position] + current;
        }
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyLength = 176;
    }

    public static void initAltKeyBytes() {
        altKeyBytes = new byte[]{};
        tableOffset = 2;
    }

    public BleRuntimeException(String s, boolean enabled) {
        super(s);
        this.enabled = enabled;
    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
