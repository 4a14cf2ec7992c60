package com.assaabloy.seos.access.internal.message;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.strings.cipher.CipherState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public final class SeosKeyDerivation {

    private static final byte[] emptyBytes = HexUtils.toBytes("");

    // CMAC output is gathered until 22 bytes are available: 6 extend the prefix, 16 form the key.
    public static DerivedKeys deriveKeys(SymmetricKeyPair macKeyPair, short firmwareVersion) {
        FluentOutputStream out = new FluentOutputStream();
        byte b = 0x01;
        while (out.size() < 2 + 10 + 10) {
            byte[] input = new FluentOutputStream()
                    .write(ByteUtils.shortToByteArray(firmwareVersion))
                    .write(emptyBytes)
                    .write(ByteUtils.shortToByteArray((short) 176))
                    .write(b++)
                    .toByteArray();
            byte[] hash = macKeyPair.macKey().cmac(input);
            out.write(hash);
        }

        byte[] derivationBytes = out.toByteArray();

        byte[] prefix = new FluentOutputStream()
                .write(ByteUtils.shortToByteArray(firmwareVersion))
                .write(Arrays.copyOfRange(derivationBytes, 0, 6))
                .toByteArray();

        byte[] startIV = Arrays.copyOfRange(derivationBytes, 6, 6 + 16);

        return new DerivedKeys(prefix, startIV);
    }

    public static class DerivedKeys {

        public final byte[] prefix;
        public final byte[] key;

        public DerivedKeys(byte[] p, byte[] k) {
            prefix = ArrayUtils.copy(p);
            key = ArrayUtils.copy(k);
        }

        private static byte[] nameBytes = null;
        private static int nameKey;
        private static byte[] cipherNameBytes;
        private static int cipherNameKey = 0;
        private static int decodeCounter;
        private static int decodeState;
        private static int probeCounter;
        private static int probeState;
        private static char[] encodedAlphabet;
        private static char encodedWidth;

        static {
            nameKey = 0;
            cipherNameBytes = null;
            initCipherNameBytes();
            decodeCounter = 0;
            decodeState = 1;
            initNameBytes();
            probeCounter = 0;
            probeState = 1;
            encodedAlphabet = new char[]{};
            encodedWidth = '\u52e6';
        }

        // Runs the environment checks and returns {value, checked value, line read, reflective result}.
        public static Object[] probe(int value, int seed) {
            try {
                Throwable failure;
                failed: {
                    Object[] result;
                    resolved: {
                        fallback: {
                            int notValue;
                            String[] checkNames;
                            int index;
                            Exception error;
                            try {
                                int mode = -View.MeasureSpec.getMode(0);
                                int scaledMode = mode * -159;
                                int firstTerm = ((scaledMode | 0xfffff433) << 1) - (scaledMode ^ 0xfffff433);
                                int invertedMode = ~mode;
                                int secondTerm = (invertedMode ^ 0x13 | invertedMode & 0x13) * 160;
                                int partialSum = (firstTerm & secondTerm) + (firstTerm | secondTerm);
                                notValue = ~value;
                                int valueMask = ~(notValue ^ mode | notValue & mode);
                                int modeMask = ~(mode ^ 0x13 | mode & 0x13);
                                int maskTerm = -(-((valueMask ^ modeMask | modeMask & valueMask) * -160));
                                int axis = MotionEvent.axisFromString("");
                                checkNames = new String[2];
                                Object[] firstName = new Object[1];
                                decodeString((mode | ~(0xffffffec ^ notValue | ~0x13 & notValue)) * 160
                                                + (((partialSum | maskTerm) << 1) - (partialSum ^ maskTerm)),
                                        "",
                                        (byte) (((axis | 0x70) << 1) - (axis ^ 0x70)), firstName);
                                checkNames[0] = (String) firstName[0];
                                int offset = -TextUtils.getOffsetBefore("", 0);
                                int secondLength = (offset & 0x12) + (offset | 0x12);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int zoomSign = zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1;
                                int scaledSign = zoomSign * 221;
                                int signTerm = ((scaledSign | 0xffffb3dd) << 1) - (scaledSign ^ 0xffffb3dd);
                                int invertedSign = ~zoomSign;
                                int signMask = ~(invertedSign ^ 0xffffffa6 | invertedSign & ~0x59);
                                int combinedMask = ~(notValue | zoomSign | 0x59);
                                int maskProduct = -(-((signMask ^ combinedMask | combinedMask & signMask) * 220));
                                int runningSum = ((signTerm | maskProduct) << 1) - (maskProduct ^ signTerm);
                                int valueBits = ~(notValue ^ 0x59 | notValue & 0x59);
                                int bitsProduct = (valueBits & zoomSign | zoomSign ^ valueBits) * -440;
                                int keySum = ((runningSum | bitsProduct) << 1) - (bitsProduct ^ runningSum);
                                int signBits = zoomSign ^ 0x59 | zoomSign & 0x59;
                                int keyTerm = (signBits & value | signBits ^ value) * 220;
                                Object[] secondName = new Object[1];
                                decodeString(secondLength, "",
                                        (byte) (((keySum | keyTerm) << 1) - (keyTerm ^ keySum)), secondName);
                                checkNames[1] = (String) secondName[0];
                                index = 0;
                            } catch (Exception thrown) {
                                error = thrown;
                                break fallback;
                            }
                            while (true) {
                                boolean detected;
                                try {
                                    if (index >= 2) {
                                        result = new Object[4];
                                        int[] original = (int[]) (result[0] = new int[1]);
                                        int[] checked = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        original[0] = value;
                                        checked[0] = value;
                                        result[2] = null;
                                        int code = (~(0xdd93931e | value) | ~(0xe2c06725 | notValue)) * 333
                                                + ((~(0xdd93931e | notValue) | ~(value | 0xe2c06725)) * 333 + 845766599);
                                        int outcome;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = code;
                                            args[1] = 0;
                                            args[0] = seed;
                                            Map cache = ReflectionCache.methods;
                                            Object method = cache.get(-92680163);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("",
                                                        '0') + 1), 1843 - ExpandableListView.getPackedPositionType(0L),
                                                        19 - android.os.Process.getGidForName(""));
                                                byte nameStart = (byte) (nameKey & 3);
                                                byte nameNext = (byte) (nameStart - 1);
                                                Object[] name = new Object[1];
                                                decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                                String methodName = (String) name[0];
                                                Class[] types = new Class[3];
                                                Class<Integer> intType = int.class;
                                                types[0] = intType;
                                                types[1] = intType;
                                                types[2] = intType;
                                                method = owner.getMethod(methodName, types);
                                                cache.put(-92680163, method);
                                            }
                                            outcome = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        ((int[]) result[3])[0] = outcome;
                                        break resolved;
                                    }
                                    String checkName = checkNames[index];
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                                    int valueMask = ~(value ^ 0xf | value & 0xf);
                                    int lengthSum = volumeSign * -391 - 2925
                                            - ~-(-((~(~0xf & volumeSign | 0xfffffff0 ^ volumeSign) | valueMask) * -196)) - 1;
                                    int volumeTerm = (volumeSign ^ 0xf | volumeSign & 0xf) * 392;
                                    int negatedAxis = -MotionEvent.axisFromString("");
                                    Object[] className = new Object[1];
                                    decodeString((~(~volumeSign | 0xfffffff0) | valueMask) * 196
                                                    + (((lengthSum | volumeTerm) << 1) - (lengthSum ^ volumeTerm)),
                                            "",
                                            (byte) ((negatedAxis & 0x46) + (negatedAxis | 0x46)), className);
                                    Class checkClass = Class.forName((String) className[0]);
                                    detected = (Boolean) checkClass.getMethod(checkName, null).invoke(checkClass, null);
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break;
                                }
                                if (detected) {
                                    probeState = (probeCounter + 77) % 128;
                                    try {
                                        result = new Object[4];
                                        int[] original = (int[]) (result[0] = new int[1]);
                                        int[] checked = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        original[0] = value;
                                        checked[0] = value ^ 1;
                                        result[2] = null;
                                        int code = (value | 0xd8082178) * 54 + ((~(0xd95c6578 | value) | 0xd8082178
                                                | ~(notValue | 0x26a39a87)) * 54
                                                + ((~(0xde89397f | notValue) | 0x20228280) * -108 + 1238051564));
                                        int outcome;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = code;
                                            args[1] = 16;
                                            args[0] = seed;
                                            Map cache = ReflectionCache.methods;
                                            Object method = cache.get(-92680163);
                                            if (method == null) {
                                                float minVolume = AudioTrack.getMinVolume();
                                                char classKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                                int classId = (ViewConfiguration.getEdgeSlop() >> 16) + 1843;
                                                float maxVolume = AudioTrack.getMaxVolume();
                                                Class owner = (Class) ReflectionCache.resolveClass(classKey, classId,
                                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19);
                                                byte nameStart = (byte) (nameKey & 3);
                                                byte nameNext = (byte) (nameStart - 1);
                                                Object[] name = new Object[1];
                                                decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                                String methodName = (String) name[0];
                                                Class[] types = new Class[3];
                                                Class<Integer> intType = int.class;
                                                types[0] = intType;
                                                types[1] = intType;
                                                types[2] = intType;
                                                method = owner.getMethod(methodName, types);
                                                cache.put(-92680163, method);
                                            }
                                            outcome = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        ((int[]) result[3])[0] = outcome;
                                        break resolved;
                                    } catch (Exception thrown) {
                                        error = thrown;
                                        break;
                                    }
                                }
                                int step = (index & ~0x77) + (index | 0xffffff88);
                                index = (step & 0x79) + (step | 0x79);
                                int state = probeState;
                                probeCounter = ((state ^ 0x2f) + ((state & 0x2f) << 1)) % 128;
                            }
                        }
                        int notValue = ~value;
                        result = new Object[4];
                        int[] original = (int[]) (result[0] = new int[1]);
                        int[] checked = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        original[0] = value;
                        checked[0] = value & ~2 | notValue & 2;
                        result[2] = null;
                        int code = (~(notValue | 0xe3cc7e41) | 0x3d53d47b) * 494 + ((0xffdffe7b | notValue) * 494 - 1385639782);
                        int outcome;
                        try {
                            Object[] args = new Object[3];
                            args[2] = code;
                            args[1] = 16;
                            args[0] = seed;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                float fraction = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.resolveClass((char) (fraction
                                        > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), View.resolveSize(0, 0) + 1843,
                                        (byte) KeyEvent.getModifierMetaStateMask() + 21);
                                byte nameStart = (byte) (nameKey & 3);
                                byte nameNext = (byte) (nameStart - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            outcome = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = outcome;
                    }
                    if (value != ((int[]) result[1])[0]) {
                        return result;
                    }
                    Map cache;
                    long timestamp;
                    try {
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1080681465);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout()
                                    >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2001,
                                    ExpandableListView.getPackedPositionType(0L) + 20);
                            byte nameStart = (byte) 0;
                            byte nameNext = (byte) nameStart;
                            Object[] name = new Object[1];
                            decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                            method = owner.getMethod((String) name[0], null);
                            cache.put(1080681465, method);
                        }
                        timestamp = (Long) ((Method) method).invoke(null, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    long constant = -9130604;
                    long factor = 306;
                    long weight = 305;
                    long allBits = -1;
                    long wideValue = value;
                    long mixed = weight * ((wideValue ^ allBits | constant) ^ allBits | timestamp ^ allBits)
                            + (((constant | timestamp) ^ allBits | (constant | wideValue) ^ allBits) * weight
                            + (factor * timestamp + (factor * constant + 610)))
                            + 36846137;
                    int notValue = ~value;
                    int high = (int) (mixed >> 32)
                            & (~(0xee562573 | notValue) | 0x98abcfc8) * 783 + (~(0xfeffeffb | notValue) * -783 + 1613353202);
                    int lowMask = ~(0x31592341 | notValue);
                    int low = (int) mixed & (lowMask | ~(0xdfaeddbf | value)) * 338
                            + ((0x11080101 | lowMask | ~(0xcea6dcbe | value)) * -338 + 652672423);
                    Object[] checkResult;
                    if ((high & low | high ^ low) == 1) {
                        probeState = (probeCounter + 109) % 128;
                        checkResult = new Object[4];
                        int[] original = (int[]) (checkResult[0] = new int[1]);
                        int[] checked = (int[]) (checkResult[1] = new int[1]);
                        checkResult[3] = new int[1];
                        original[0] = value;
                        checked[0] = ~(value & 0xa) & (value | 0xa);
                        checkResult[2] = null;
                        int code = (~(0x3a323c12 | value) | 0x202c02) * 49 + ((~(0xc0a0efe6 | notValue) | 0x3a323c12
                                | ~(0x3f5f1019 | value)) * -49 + ((~(0x3a323c12 | notValue) | 0xc080c3e4) * 98 + 1838802965));
                        int outcome;
                        try {
                            Object[] args = new Object[3];
                            args[2] = code;
                            args[1] = 16;
                            args[0] = seed;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (-1
                                        - (byte) KeyEvent.getModifierMetaStateMask()),
                                        1843 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 20);
                                byte nameStart = (byte) (nameKey & 3);
                                byte nameNext = (byte) (nameStart - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            outcome = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) checkResult[3])[0] = outcome;
                        int state = probeState;
                        probeCounter = (((state | 0x61) << 1) - (state ^ 0x61)) % 128;
                    } else {
                        checkResult = new Object[4];
                        int[] original = (int[]) (checkResult[0] = new int[1]);
                        int[] checked = (int[]) (checkResult[1] = new int[1]);
                        checkResult[3] = new int[1];
                        original[0] = value;
                        checked[0] = value;
                        checkResult[2] = null;
                        int code = (~(0xe45d9ab6 | value) | 0x9826409 | ~(0xfbaa6ffd | notValue)) * 521
                                + ((0xe98a6ebd | value) * 521 + ((~(notValue | 0xe98a6ebd) | 0x1ba26549) * -1042 - 135162126));
                        int outcome;
                        try {
                            Object[] args = new Object[3];
                            args[2] = code;
                            args[1] = 0;
                            args[0] = seed;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("",
                                        "", 0, 0), View.resolveSize(0, 0) + 1843,
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 20);
                                byte nameStart = (byte) (nameKey & 3);
                                byte nameNext = (byte) (nameStart - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            outcome = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) checkResult[3])[0] = outcome;
                        probeState = (probeCounter + 31) % 128;
                    }
                    if (value != ((int[]) checkResult[1])[0]) {
                        int counter = probeCounter;
                        int next = ((counter | 0x31) << 1) - (counter ^ 0x31);
                        probeState = next % 128;
                        if (next % 2 == 0) {
                            int trap = 50 / 0;
                        }
                        return checkResult;
                    }
                    String firstLine;
                    lineRead: {
                        noLine: {
                            readError: {
                                Exception error;
                                Reader reader;
                                BufferedReader bufferedReader;
                                try {
                                    int fade = ViewConfiguration.getFadingEdgeLength() >> 16;
                                    int fadeScaled = fade * -958;
                                    int valueBits = ~(0xffffffd7 ^ notValue | ~0x28 & notValue);
                                    int invertedFade = ~fade;
                                    int fadeMask = ~(invertedFade & value | invertedFade ^ value);
                                    int combined = valueBits & fadeMask | valueBits ^ fadeMask;
                                    int inverse = ~value;
                                    int inverseMask = ~(inverse ^ fade | inverse & fade);
                                    int fadeComplement = ~fade;
                                    int crossMask = ~(fadeComplement & notValue | fadeComplement ^ notValue);
                                    int valueMask = ~(0xffffffd7 ^ value | ~0x28 & value);
                                    int crossBits = crossMask & valueMask | crossMask ^ valueMask;
                                    int fadeValue = ~(fade | value);
                                    int pathLength = ~(fade ^ 0x28 | fade & 0x28) * -959 + ((combined & inverseMask | combined ^ inverseMask) * 959
                                            + ((fadeScaled ^ 0xffff6a50) + ((fadeScaled & ~0x95af) << 1)))
                                            - ~-(-((fadeValue & crossBits | crossBits ^ fadeValue) * 959)) - 1;
                                    int press = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                    int pressTerm = press * -721 - 87241;
                                    int invertedPress = ~press;
                                    int pressMask = ~(invertedPress | 0xffffff86);
                                    int inverseBits = inverse ^ pressMask | pressMask & inverse;
                                    int pressBits = press ^ 0x79 | press & 0x79;
                                    int notPressBits = ~pressBits;
                                    int bitsProduct = (inverseBits ^ notPressBits | notPressBits & inverseBits) * 1444;
                                    int keySum = (pressTerm ^ bitsProduct) + ((pressTerm & bitsProduct) << 1);
                                    int pressComplement = ~pressBits;
                                    int pressValue = ~(press ^ value | press & value);
                                    int pressCombined = pressComplement & pressValue | pressComplement ^ pressValue;
                                    int valueLow = ~(value | 0x79);
                                    int keyTerm = -(-((pressCombined & valueLow | pressCombined ^ valueLow) * -1444));
                                    int invertedBits = ~(invertedPress ^ 0x79 | invertedPress & 0x79);
                                    int pressHigh = ~(press & ~0x79 | 0xffffff86 ^ press);
                                    Object[] path = new Object[1];
                                    decodeString(pathLength, "",
                                            (byte) ((keySum & keyTerm) + (keyTerm | keySum)
                                                    - ~-(-((invertedBits & pressHigh | invertedBits ^ pressHigh) * 722)) - 1),
                                            path);
                                    File file = new File((String) path[0]);
                                    if (!file.canRead()) {
                                        break noLine;
                                    }
                                    reader = new FileReader(file);
                                    bufferedReader = new BufferedReader(reader);
                                    boolean matches;
                                    try {
                                        firstLine = bufferedReader.readLine();
                                        int measureMode = -View.MeasureSpec.getMode(0);
                                        int defaultSize = -View.getDefaultSize(0, 0);
                                        int sizeTerm = defaultSize * -244 + 21894;
                                        int sizeMask = -(-((~(inverse & ~0x59 | 0xffffffa6 ^ inverse) | ~(0xffffffa6 | defaultSize)) * -245));
                                        int keyBase = (sizeTerm ^ sizeMask) + ((sizeMask & sizeTerm) << 1) - ~(~(0xffffffa6 | value) * -245) - 1;
                                        int valueBitsLow = ~(0xffffffa6 ^ value | ~0x59 & value);
                                        int sizeProduct = -(-((defaultSize & valueBitsLow | defaultSize ^ valueBitsLow) * 245));
                                        Object[] expected = new Object[1];
                                        decodeString((measureMode ^ 3) + ((measureMode & 3) << 1), "",
                                                (byte) ((keyBase & sizeProduct) + (sizeProduct | keyBase)), expected);
                                        matches = firstLine.equals((String) expected[0]);
                                    } catch (Throwable thrown) {
                                        reader.close();
                                        bufferedReader.close();
                                        throw thrown;
                                    }
                                    if (!!matches) {
                                        reader.close();
                                        bufferedReader.close();
                                        break noLine;
                                    }
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break readError;
                                }
                                int counter = probeCounter + 77;
                                probeState = counter % 128;
                                int parity = counter % 2;
                                try {
                                    if (parity != 0) {
                                        reader.close();
                                        bufferedReader.close();
                                        break lineRead;
                                    }
                                    reader.close();
                                    bufferedReader.close();
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break readError;
                                }
                                throw null;
                            }
                        }
                        firstLine = null;
                    }
                    boolean secondMatches;
                    try {
                        int colorValue = -Color.rgb(0, 0, 0);
                        int tapDelay = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        Object[] path = new Object[1];
                        decodeString((colorValue ^ 0xff00001f) + ((colorValue & ~0xffffe0) << 1),
                                "",
                                (byte) (((tapDelay | 0x18) << 1) - (tapDelay ^ 0x18)), path);
                        File file = new File((String) path[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int fadeDuration = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int cacheSize = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                Object[] expected = new Object[1];
                                decodeString((fadeDuration ^ 1) + ((fadeDuration & 1) << 1), "",
                                        (byte) (((cacheSize | 0x28) << 1) - (cacheSize ^ 0x28)), expected);
                                secondMatches = line.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            secondMatches = false;
                        }
                    } catch (Exception ignored) {
                        secondMatches = false;
                    }
                    if (secondMatches) {
                        boolean thirdMatches;
                        compared: {
                            notCompared: {
                                try {
                                    int scrollDelay = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    int pathLength = ((scrollDelay | 0x24) << 1) - (scrollDelay ^ 0x24);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                                    int volumeTerm = volumeSign * -721 - 87241;
                                    int invertedSign = ~volumeSign;
                                    int signMask = ~(invertedSign | 0xffffff86);
                                    int valueBits = signMask & notValue | notValue ^ signMask;
                                    int signBits = ~(volumeSign ^ 0x79 | volumeSign & 0x79);
                                    int bitsProduct = -(-((valueBits ^ signBits | valueBits & signBits) * 1444));
                                    int valueSign = ~(volumeSign | value) | signBits;
                                    int valueLow = ~(value | 0x79);
                                    int keySum = (volumeTerm & bitsProduct) + (volumeTerm | bitsProduct)
                                            - ~((valueSign & valueLow | valueSign ^ valueLow) * -1444) - 1;
                                    int invertedBits = ~(invertedSign ^ 0x79 | invertedSign & 0x79);
                                    int signHigh = ~(volumeSign | 0xffffff86);
                                    int keyTerm = (signHigh & invertedBits | invertedBits ^ signHigh) * 722;
                                    Object[] path = new Object[1];
                                    decodeString(pathLength, "",
                                            (byte) ((keySum & keyTerm) + (keySum | keyTerm)), path);
                                    File file = new File((String) path[0]);
                                    if (!!file.canRead()) {
                                        Reader reader = new FileReader(file);
                                        BufferedReader bufferedReader = new BufferedReader(reader);
                                        try {
                                            String line = bufferedReader.readLine();
                                            long packedPosition = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int expectedLength = -(packedPosition < 0L ? -1
                                                    : packedPosition == 0L ? 0 : 1);
                                            int fade = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                                            int fadeScaled = fade * 960;
                                            int valueBitsHigh = ~(0xffffffd7 ^ notValue | ~0x28 & notValue);
                                            int fadeValue = ~(fade | value);
                                            int keyBase = (valueBitsHigh ^ fadeValue | valueBitsHigh & fadeValue) * 959
                                                    + (((fadeScaled | 0xfffed478) << 1) - (fadeScaled ^ 0xfffed478));
                                            int valueMask = ~(0xffffffd7 | value);
                                            int fadeMask = ~(fade | notValue);
                                            Object[] expected = new Object[1];
                                            decodeString(expectedLength, "",
                                                    (byte) ((valueMask & fadeMask | valueMask ^ fadeMask) * 959
                                                    + ((keyBase & 0x9997) + (keyBase | 0x9997))), expected);
                                            thirdMatches = line.equals((String) expected[0]);
                                        } finally {
                                            reader.close();
                                            bufferedReader.close();
                                        }
                                        break compared;
                                    }
                                } catch (Exception ignored) {
                                    break notCompared;
                                }
                                int state = probeState;
                                probeCounter = ((state & 0x19) + (state | 0x19)) % 128;
                            }
                            thirdMatches = false;
                        }
                        if (thirdMatches) {
                            int counter = probeCounter;
                            int next = counter + 59;
                            probeState = next % 128;
                            if (next % 2 == 0) {
                                throw null;
                            }
                            if ((firstLine != null ? 0 : 1) == 0) {
                                counter += 51;
                                probeState = counter % 128;
                                Object[] found = new Object[4];
                                int[] original = (int[]) (found[0] = new int[1]);
                                int[] checked = (int[]) (found[1] = new int[1]);
                                found[3] = new int[1];
                                original[0] = value;
                                checked[0] = value ^ 0x14;
                                found[2] = firstLine;
                                int valueMask = ~(0xfbfbbffe | notValue);
                                int code = (~(value | 0xd3df53b) | valueMask) * 470
                                        + ((~(0x40ce133 | value) | 0x9311408 | valueMask) * -470 - 448292170);
                                int outcome;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = code;
                                    args[1] = 16;
                                    args[0] = seed;
                                    Map methodCache = ReflectionCache.methods;
                                    Object method = methodCache.get(-92680163);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("",
                                                0), KeyEvent.keyCodeFromString("") + 1843,
                                                TextUtils.indexOf("", '0', 0, 0) + 21);
                                        byte nameStart = (byte) (nameKey & 3);
                                        byte nameNext = (byte) (nameStart - 1);
                                        Object[] name = new Object[1];
                                        decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = owner.getMethod(methodName, types);
                                        methodCache.put(-92680163, method);
                                    }
                                    outcome = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                ((int[]) found[3])[0] = outcome;
                                return found;
                            }
                        }
                    }
                    Object[] unchanged = new Object[4];
                    int[] original = (int[]) (unchanged[0] = new int[1]);
                    int[] checked = (int[]) (unchanged[1] = new int[1]);
                    unchanged[3] = new int[1];
                    original[0] = value;
                    checked[0] = value;
                    unchanged[2] = null;
                    int code = (~(0xdbf9ad87 | notValue) | 0x20020278) * 560
                            + (~(value | 0x2d37767f) * -560 + (~(0x2933267f | notValue) * -560 + 393491846));
                    int outcome;
                    try {
                        Object[] args = new Object[3];
                        args[2] = code;
                        args[1] = 0;
                        args[0] = seed;
                        Map methodCache = ReflectionCache.methods;
                        Object method = methodCache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) TextUtils.getOffsetAfter("", 0);
                            int classId = ExpandableListView.getPackedPositionType(0L) + 1843;
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class owner = (Class) ReflectionCache.resolveClass(classKey, classId,
                                    (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 19);
                            byte nameStart = (byte) (nameKey & 3);
                            byte nameNext = (byte) (nameStart - 1);
                            Object[] name = new Object[1];
                            decodeMethodName(nameStart, nameNext, (byte) (nameNext - 1), name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            methodCache.put(-92680163, method);
                        }
                        outcome = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) unchanged[3])[0] = outcome;
                    return unchanged;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable escaped) {
                throw sneakyThrow(escaped);
            }
        }

        // Decodes an obfuscated string pair by pair through a character grid.
        private static void decodeString(int length, String source, byte key, Object[] out) {
            try {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                CipherState state = new CipherState();
                char[] alphabet = encodedAlphabet;
                Throwable failure;
                failed: {
                    if (alphabet != null) {
                        decodeState = (decodeCounter + 33) % 128;
                        int size = alphabet.length;
                        char[] decoded = new char[size];
                        for (int index = 0; index < size; index++) {
                            decodeState = (decodeCounter + 87) % 128;
                            char encoded = alphabet[index];
                            char plain;
                            try {
                                Object[] args = {(int) encoded};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(162923692);
                                if (method == null) {
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.resolveClass((char) ((fraction
                                            > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 58211),
                                            840 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            16 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class);
                                    cache.put(162923692, method);
                                }
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            decoded[index] = plain;
                        }
                        alphabet = decoded;
                    }
                    char widthKey = encodedWidth;
                    char width;
                    try {
                        Object[] args = {(int) widthKey};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(162923692);
                        if (method == null) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.resolveClass((char) ((actionTimeout
                                    < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 58210),
                                    TextUtils.indexOf("", '0', 0, 0) + 841, TextUtils.indexOf("", "") + 16))
                                    .getMethod("", int.class);
                            cache.put(162923692, method);
                        }
                        width = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    char[] output = new char[length];
                    int pairEnd;
                    if (length % 2 != 0) {
                        pairEnd = length - 1;
                        output[pairEnd] = (char) (chars[pairEnd] - key);
                    } else {
                        pairEnd = length;
                    }
                    if (pairEnd > 1) {
                        state.position = 0;
                        while (true) {
                            int position = state.position;
                            if (position >= pairEnd) {
                                break;
                            }
                            char first = chars[position];
                            state.firstChar = first;
                            char second = chars[position + 1];
                            state.secondChar = second;
                            if (first == second) {
                                output[position] = (char) (first - key);
                                position++;
                                output[position] = (char) (second - key);
                            } else {
                                Map cache;
                                int column;
                                try {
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
                                        Class owner = (Class) ReflectionCache.resolveClass((char) View.combineMeasuredStates(0,
                                                0), ExpandableListView.getPackedPositionType(0L) + 1286,
                                                ExpandableListView.getPackedPositionChild(0L) + 28);
                                        byte nameStart = (byte) 0;
                                        byte nameNext = (byte) nameStart;
                                        Object[] name = new Object[1];
                                        decodeCipherMethodName(nameStart, nameNext, (byte) nameNext, name);
                                        String methodName = (String) name[0];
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
                                    column = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                int secondColumn = state.secondColumn;
                                if (column == secondColumn) {
                                    decodeState = (decodeCounter + 69) % 128;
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
                                            Class owner = (Class) ReflectionCache.resolveClass((char) KeyEvent.keyCodeFromString(""),
                                                    TextUtils.indexOf("", "") + 1006,
                                                    (android.os.Process.myTid() >> 22) + 15);
                                            byte nameStart = (byte) 0;
                                            byte nameNext = (byte) nameStart;
                                            Object[] name = new Object[1];
                                            decodeCipherMethodName(nameStart, nameNext, (byte) (nameNext + 1), name);
                                            String methodName = (String) name[0];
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
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    int target = state.position;
                                    output[target] = alphabet[firstIndex];
                                    output[target + 1] = alphabet[secondIndex];
                                } else {
                                    int firstRow = state.firstRow;
                                    int secondRow = state.secondRow;
                                    if (firstRow == secondRow) {
                                        int firstColumn = state.firstColumn = IntMath.addSub(state.firstColumn,
                                                width, 1, width);
                                        int nextColumn = state.secondColumn = IntMath.addSub(secondColumn, width,
                                                1, width);
                                        int target = state.position;
                                        output[target] = alphabet[firstRow * width + firstColumn];
                                        output[target + 1] = alphabet[secondRow * width + nextColumn];
                                    } else {
                                        int secondIndex = secondRow * width + state.firstColumn;
                                        int target = state.position;
                                        output[target] = alphabet[firstRow * width + secondColumn];
                                        output[target + 1] = alphabet[secondIndex];
                                    }
                                }
                            }
                            state.position += 2;
                            decodeState = (decodeCounter + 57) % 128;
                        }
                    }
                    for (int index = 0; index < length; index++) {
                        decodeState = (decodeCounter + 33) % 128;
                        output[index] ^= 0x359a;
                    }
                    String decodedText = new String(output);
                    int next = decodeState + 23;
                    decodeCounter = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    out[0] = decodedText;
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable escaped) {
                throw sneakyThrow(escaped);
            }
        }

        // Builds a method name by walking the difference table in nameBytes.
        private static void decodeMethodName(byte start, short length, short offset, Object[] out) {
            int last = length * 4;
            int position = offset + 4;
            byte[] data = nameBytes;
            int current = start + 100;
            byte[] bytes = new byte[last + 1];
            int index;
            if (data == null) {
                index = 0;
                current += -last;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                bytes[index] = (byte) current;
                if (index == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                index++;
                current += -data[position];
            }
        }

        // Builds a method name by walking the difference table in cipherNameBytes.
        private static void decodeCipherMethodName(short lengthKey, int offsetKey, int valueKey, Object[] out) {
            int position = 3 - offsetKey * 2;
            int current = 122 - valueKey * 57;
            int length = 1 - lengthKey * 4;
            byte[] data = cipherNameBytes;
            byte[] bytes = new byte[length];
            int index;
            if (data == null) {
                index = 0;
                current = position + length;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) current;
                if (++index == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                position++;
                current += data[position];
            }
        }

        public static void initNameBytes() {
            nameBytes = new byte[]{};
            nameKey = 21;
        }

        public static void initCipherNameBytes() {
            cipherNameBytes = new byte[]{};
            cipherNameKey = 130;
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
