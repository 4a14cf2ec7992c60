package com.assaabloy.mobilekeys.api.ble.adapter.codec.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.analytics.device.IntMath;
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.core.CipherState;
import com.security.runtime.reflect.MemberSetChecker;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class StringDecoder {
    private static byte[] checkNameBytes = null;
    private static int checkNameSeed = 0;
    private static byte[] cipherNameBytes = null;
    private static int cipherNameSeed = 0;
    private static int decodeFlowCounter;
    private static int decodeFlowToggle;
    private static int resolveFlowToggle;
    private static int resolveFlowCounter;
    private static char[] encodedAlphabet;
    private static char encodedWidth;

    static {
        initDataB();
        decodeFlowCounter = 0;
        decodeFlowToggle = 1;
        initDataA();
        resolveFlowToggle = 0;
        resolveFlowCounter = 1;
        encodedAlphabet = new char[]{};
        encodedWidth = '\u52e6';
    }

    private static void decodeA(byte length, byte start, int base, Object[] ret) {
        int index = 3 - start * 3;
        int current = 101 - base;
        byte[] table = checkNameBytes;
        int size = length * 4;
        byte[] out = new byte[1 - size];
        int last = 0 - size;
        int pos;
        if (table == null) {
            pos = 0;
            current = -index + last;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (pos == last) {
                ret[0] = new String(out, 0);
                return;
            }
            index++;
            byte delta = table[index];
            pos++;
            current = -delta + current;
        }
    }

    public static Object[] resolve(Context activity, int count, int seed) {
        try {
            int flow = resolveFlowCounter + 23;
            StringDecoder.resolveFlowToggle = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            Throwable failure;
            failed: {
                if (activity == null) {
                    Object[] result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    original[0] = count;
                    adjusted[0] = count;
                    result[2] = null;
                    int inverted = ~count;
                    int mixed = (~(count | 0xe79c2b11) | ~(inverted | 0x1b77d4ef)) * 765 + ((0x840d408 | ~(0xe79c2b11 | inverted)) * 1530
                            + ((~(0xf7bf2bf7 | inverted) | ~(0xefdcff19 | count) | ~(0x1b77d4ef | count)) * 765 - 1411124510));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = seed;
                        // reflected methods are cached by id
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class target = (Class) ReflectionCache.loadClass((char) (1
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    1843 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    Drawable.resolveOpacity(0, 0) + 20);
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] name = new Object[1];
                            decodeA(zero, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                    return result;
                }
                Object contextValue;
                try {
                    byte keyA = (byte) (82 - (ViewConfiguration.getScrollBarSize() >> 8));
                    int lengthA = 23 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] decodedA = new Object[1];
                    decodeString(keyA, "",
                            lengthA, decodedA);
                    Class<?> contextType = Class.forName(((String) decodedA[0]).intern());
                    long uptimeMillis = SystemClock.uptimeMillis();
                    byte keyB = (byte) (105 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    int lengthB = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18;
                    Object[] decodedB = new Object[1];
                    decodeString(keyB, "", lengthB, decodedB);
                    contextValue = contextType.getMethod(((String) decodedB[0]).intern(), null).invoke(activity, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                byte keyC = (byte) (14 - Color.red(0));
                int lengthC = TextUtils.getOffsetBefore("", 0) + 34;
                Object[] decodedC = new Object[1];
                decodeString(keyC, "",
                        lengthC, decodedC);
                Class valueType = Class.forName(((String) decodedC[0]).intern());
                byte keyD = (byte) (70 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int lengthD = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4;
                Object[] decodedD = new Object[1];
                decodeString(keyD, "", lengthD, decodedD);
                Object[] result;
                if ((ComponentProcessor.readIntField(contextValue, (String) decodedD[0], valueType) & 2) != 0) {
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    original[0] = count;
                    adjusted[0] = count ^ 1;
                    result[2] = null;
                    int inverted = ~count;
                    int masked = ~(0xfc9b7ffe | count);
                    int mixed = (~(inverted | 0xeff7f479) | masked) * 502
                            + ((~(0xe766a071 | inverted) | 0x8915408 | masked) * -502 - 769156170);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = seed;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (android.os.Process.myPid()
                                    >> 22), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1843,
                                    20 - (ViewConfiguration.getTapTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] name = new Object[1];
                            decodeA(zero, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                } else {
                    resolveFlowCounter = (StringDecoder.resolveFlowToggle + 19) % 128;
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    original[0] = count;
                    adjusted[0] = count;
                    result[2] = null;
                    int inverted = ~count;
                    int masked = ~(0x2b99ad98 | inverted);
                    int mixed = (~(inverted | 0x266cd991) | 0xd0020266 | masked) * 594 + ((0x22088990 | ~(0x266cd991 | count) | masked) * 594
                            + ((~(0xd993266e | inverted) | 0x22088990) * -1188 - 2132588482));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = seed;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char marker = (char) (decDegrees > 0.0 ? 1
                                    : decDegrees == 0.0 ? 0 : -1);
                            int offset = 1843 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class target = (Class) ReflectionCache.loadClass(marker, offset,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19);
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] name = new Object[1];
                            decodeA(zero, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                }
                if (((int[]) result[1])[0] != count) {
                    return result;
                }
                Map cache;
                Set names;
                try {
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
                                >> 16), 1530 - View.combineMeasuredStates(0, 0), Color.argb(0, 0, 0, 0) + 18);
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        Object[] name = new Object[1];
                        decodeA(zero, start, (byte) start, name);
                        method = target.getMethod((String) name[0], null);
                        cache.put(-1309175216, method);
                    }
                    names = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                char marker = (char) Color.blue(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class firstTarget = (Class) ReflectionCache.loadClass(marker,
                        1531 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                byte zero = (byte) 0;
                byte start = (byte) zero;
                byte[] table = checkNameBytes;
                byte firstByte = (byte) table[0];
                Object[] firstName = new Object[1];
                decodeA(zero, start, firstByte, firstName);
                checked: {
                    if (!MemberSetChecker.containsMember(firstTarget, (String) firstName[0], null, names)) {
                        char secondMarker = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int offset = Color.argb(0, 0, 0, 0) + 1530;
                        float minVolume = AudioTrack.getMinVolume();
                        Class secondTarget = (Class) ReflectionCache.loadClass(secondMarker, offset,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18);
                        Object[] secondName = new Object[1];
                        decodeA(zero, start, (byte) start, secondName);
                        if (!MemberSetChecker.containsMember(secondTarget, (String) secondName[0], null, names)) {
                            break checked;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        resolveFlowCounter = (StringDecoder.resolveFlowToggle + 101) % 128;
                        Object[] matched = new Object[4];
                        int[] original = (int[]) (matched[0] = new int[1]);
                        int[] adjusted = (int[]) (matched[1] = new int[1]);
                        matched[3] = new int[1];
                        original[0] = count;
                        adjusted[0] = count;
                        matched[2] = null;
                        int masked = ~(0x1b6f7d7f | count);
                        int mixed = ~(~count | 0x1b6f7d7f) * 476 + (masked * 952 + ((0x10421166 | masked) * -476 + 1129482158));
                        int computed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = seed;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                char thirdMarker = (char) TextUtils.getOffsetAfter("", 0);
                                int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1843;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class target = (Class) ReflectionCache.loadClass(thirdMarker, offset,
                                        21 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                Object[] name = new Object[1];
                                decodeA(zero, start, (byte) start, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                method = target.getMethod(methodName, parameterTypes);
                                cache.put(-92680163, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) matched[3])[0] = computed;
                        return matched;
                    }
                }
                boolean matches;
                decided: {
                    rejected: {
                        try {
                            if (Build.VERSION.SDK_INT <= 33) {
                                byte keyE = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 57);
                                int lengthE = 13 - (ViewConfiguration.getTouchSlop() >> 8);
                                Object[] decodedE = new Object[1];
                                decodeString(keyE, "", lengthE, decodedE);
                                String property = ((String) decodedE[0]).intern();
                                Object propertyValue;
                                try {
                                    Object[] args = {property};
                                    Object method = cache.get(750495215);
                                    if (method == null) {
                                        float length = PointF.length(0.0F, 0.0F);
                                        Class target = (Class) ReflectionCache.loadClass((char) (15698
                                                - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                                1642 - View.combineMeasuredStates(0, 0),
                                                ExpandableListView.getPackedPositionGroup(0L) + 18);
                                        Object[] name = new Object[1];
                                        decodeA(zero, start, (byte) (start + 1), name);
                                        method = target.getMethod((String) name[0], String.class);
                                        cache.put(750495215, method);
                                    }
                                    propertyValue = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                byte keyF = (byte) (63 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                int lengthF = -TextUtils.indexOf("", '0', 0, 0);
                                Object[] decodedF = new Object[1];
                                decodeString(keyF, "", lengthF, decodedF);
                                matches = propertyValue.equals(((String) decodedF[0]).intern());
                                break decided;
                            }
                            byte keyG = (byte) (Color.rgb(0, 0, 0) + 16777231);
                            int lengthG = TextUtils.lastIndexOf("", '0', 0, 0) + 29;
                            Object[] decodedG = new Object[1];
                            decodeString(keyG, "",
                                    lengthG, decodedG);
                            String longProperty = ((String) decodedG[0]).intern();
                            long longValue;
                            try {
                                Object[] args = {longProperty};
                                Object method = cache.get(2028288649);
                                if (method == null) {
                                    long currentThreadTime = SystemClock.currentThreadTimeMillis();
                                    Class target = (Class) ReflectionCache.loadClass((char) (64512
                                            - (currentThreadTime < -1L ? -1
                                            : currentThreadTime == -1L ? 0 : 1)),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 1454,
                                            TextUtils.indexOf("", '0', 0, 0) + 20);
                                    byte tableLength = (byte) table.length;
                                    Object[] name = new Object[1];
                                    decodeA(zero, start, tableLength, name);
                                    method = target.getMethod((String) name[0], String.class);
                                    cache.put(2028288649, method);
                                }
                                longValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            long constant = -591381620;
                            long countLong = count;
                            long allBits = -1;
                            long countInverted = countLong ^ allBits;
                            long factor = 164;
                            long valueInverted = longValue ^ allBits;
                            long mixedLong = factor * ((longValue | (countInverted | constant)) ^ allBits | ((valueInverted | countLong) ^ allBits | (constant ^ allBits | valueInverted) ^ allBits)) + ((constant
                                    | countLong) * factor + (-328 * (constant | (countInverted | longValue) ^ allBits) + (-163 * longValue + 165 * constant)))
                                    + 1247693025;
                            int inverted = ~count;
                            if (((int) (mixedLong >> 32) & (0xa3a6b462 | ~(0x6aef5f2 | count)) * 502 + (~(0xfbf7be6f | inverted) * -502
                                    + ((~(0xa3a6b462 | count) | 0x2a6b462) * -502 - 2015697398)) | (int) mixedLong & (~(0xb8a7074
                                    | count) | 0x9ecb39e1) * 519 + ((~(0x6bbef67e | inverted) | ~(0x9fcb79f5 | count)) * -519
                                    + ((~(0x6134c61e | inverted) | 0xb8a7074) * 519 + 1453938690))) != 1) {
                                break rejected;
                            }
                        } catch (Exception ignored) {
                            break rejected;
                        }
                        StringDecoder.resolveFlowToggle = (resolveFlowCounter + 117) % 128;
                        matches = true;
                        break decided;
                    }
                    matches = false;
                }
                if (matches) {
                    Object[] flagged = new Object[4];
                    int[] original = (int[]) (flagged[0] = new int[1]);
                    int[] adjusted = (int[]) (flagged[1] = new int[1]);
                    flagged[3] = new int[1];
                    original[0] = count;
                    adjusted[0] = count ^ 0xa;
                    flagged[2] = null;
                    int inverted = ~count;
                    int masked = ~(count | 0xf4f67ffd);
                    int mixed = (~(inverted | 0x3f3ff60b) | masked) * 252
                            + ((~(0x2f09a202 | inverted) | 0x10365409 | masked) * -252 - 89682718);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = seed;
                        Map currentCache = ReflectionCache.cache;
                        Object method = currentCache.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                    >> 24), Color.argb(0, 0, 0, 0) + 1843, (android.os.Process.myPid() >> 22) + 20);
                            Object[] name = new Object[1];
                            decodeA(zero, start, (byte) start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            currentCache.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) flagged[3])[0] = computed;
                    return flagged;
                }
                Object[] fallback = new Object[4];
                int[] original = (int[]) (fallback[0] = new int[1]);
                int[] adjusted = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                original[0] = count;
                adjusted[0] = count;
                fallback[2] = null;
                int masked = ~(0x39dcb0e | count);
                int mixed = (~(count | 0x18f08f8) | (~(0xfc6234f1 | count) | 0x210c306)) * 407
                        + ((masked | (~(~count | 0xfe70f707) | 0x210c306)) * 407 + ((0x200f0 | masked) * -814 - 2592822));
                int computed;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = 0;
                    args[0] = seed;
                    Map currentCache = ReflectionCache.cache;
                    Object method = currentCache.get(-92680163);
                    if (method == null) {
                        char fallbackMarker = (char) Gravity.getAbsoluteGravity(0, 0);
                        int offset = 1843 - Color.argb(0, 0, 0, 0);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class target = (Class) ReflectionCache.loadClass(fallbackMarker, offset,
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 19);
                        Object[] name = new Object[1];
                        decodeA(zero, start, (byte) start, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = target.getMethod(methodName, parameterTypes);
                        currentCache.put(-92680163, method);
                    }
                    computed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) fallback[3])[0] = computed;
                return fallback;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Pairwise table cipher over the decoded alphabet, followed by an XOR mask.
    private static void decodeString(byte key, String str, int length, Object[] ret) {
        try {
            int flow = decodeFlowCounter + 119;
            decodeFlowToggle = flow % 128;
            if (flow % 2 == 0) {
                throw null;
            }
            char[] charArray = str != null ? str.toCharArray() : null;
            CipherState state = new CipherState();
            char[] alphabet = StringDecoder.encodedAlphabet;
            Throwable failure;
            failed: {
                if (alphabet != null) {
                    int size = alphabet.length;
                    char[] decodedAlphabet = new char[size];
                    for (int index = 0; index < size; index++) {
                        char encoded = alphabet[index];
                        char plain;
                        try {
                            Object[] args = {(int) encoded};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(162923692);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (58211
                                        - ExpandableListView.getPackedPositionGroup(0L)),
                                        840 - (android.os.Process.myTid() >> 22),
                                        TextUtils.lastIndexOf("", '0', 0) + 17)).getMethod("", int.class);
                                cache.put(162923692, method);
                            }
                            plain = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decodedAlphabet[index] = plain;
                    }
                    alphabet = decodedAlphabet;
                }
                char rawWidth = StringDecoder.encodedWidth;
                char width;
                try {
                    Object[] args = {(int) rawWidth};
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(162923692);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (Color.green(0) + 58211),
                                TextUtils.indexOf("", '0', 0) + 841, 16 - Color.argb(0, 0, 0, 0)))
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
                    output[pairEnd] = (char) (charArray[pairEnd] - key);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    int counter = decodeFlowCounter = (decodeFlowToggle + 1) % 128;
                    state.position = 0;
                    decodeFlowToggle = (counter + 25) % 128;
                    while (true) {
                        int position = state.position;
                        if (position >= pairEnd) {
                            break;
                        }
                        char first = charArray[position];
                        state.firstChar = first;
                        char second = charArray[position + 1];
                        state.secondChar = second;
                        if (first == second) {
                            int flowValue = decodeFlowCounter;
                            decodeFlowToggle = (flowValue + 109) % 128;
                            output[position] = (char) (first - key);
                            position++;
                            output[position] = (char) (second - key);
                            decodeFlowToggle = (flowValue + 105) % 128;
                        } else {
                            Map cache;
                            int lookupColumn;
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
                                cache = ReflectionCache.cache;
                                Object method = cache.get(1649662992);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                            1285 - TextUtils.lastIndexOf("", '0'), ImageFormat.getBitsPerPixel(0) + 28);
                                    byte zero = (byte) 0;
                                    byte start = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeB(zero, start, (byte) (start + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = target.getMethod(methodName, parameterTypes);
                                    cache.put(1649662992, method);
                                }
                                lookupColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            int secondColumn = state.secondColumn;
                            if (lookupColumn == secondColumn) {
                                int lookupIndex;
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
                                        Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                                >> 16), 1006 - ExpandableListView.getPackedPositionType(0L),
                                                TextUtils.lastIndexOf("", '0', 0) + 16);
                                        byte zero = (byte) 0;
                                        byte start = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeB(zero, start, (byte) start, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = target.getMethod(methodName, parameterTypes);
                                        cache.put(2123651890, method);
                                    }
                                    lookupIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int slot = state.position;
                                output[slot] = alphabet[lookupIndex];
                                output[slot + 1] = alphabet[secondIndex];
                                decodeFlowCounter = (decodeFlowToggle + 99) % 128;
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    int shiftedFirst = state.firstColumn = IntMath.addSubMod(state.firstColumn, width, 1, width);
                                    int shiftedSecond = state.secondColumn = IntMath.addSubMod(secondColumn, width, 1, width);
                                    int slot = state.position;
                                    output[slot] = alphabet[firstRow * width + shiftedFirst];
                                    output[slot + 1] = alphabet[secondRow * width + shiftedSecond];
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int slot = state.position;
                                    output[slot] = alphabet[firstRow * width + secondColumn];
                                    output[slot + 1] = alphabet[secondIndex];
                                }
                            }
                        }
                        state.position += 2;
                    }
                }
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                ret[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void decodeB(short length, int start, byte base, Object[] ret) {
        byte[] table = cipherNameBytes;
        int current = base * 57 + 65;
        int index = start * 2 + 4;
        int size = length * 2;
        byte[] out = new byte[1 - size];
        int last = 0 - size;
        int pos;
        if (table == null) {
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
            int next = pos + 1;
            if (pos == last) {
                ret[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            pos = next;
            current += delta;
        }
    }

    public static void initDataA() {
        checkNameBytes = new byte[]{};
        checkNameSeed = 144;
    }

    public static void initDataB() {
        cipherNameBytes = new byte[]{};
        cipherNameSeed = 159;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
