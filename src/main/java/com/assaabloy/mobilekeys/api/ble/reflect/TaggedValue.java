package com.assaabloy.mobilekeys.api.ble.reflect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.state.CharCursor;
import com.crypto.state.IndexHolder;

import mixing.IntMixer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

public final class TaggedValue<T> {
    private static byte[] byteTableA = null;
    private static int byteOffsetA;
    private static byte[] byteTableB;
    private static int byteOffsetB;
    private static int rotorA;
    private static int rotorB;
    private static int countValue;
    private static int nextValue;
    private static char[] charTable;
    private static char[] charTableAlt;
    private static long seed;
    private final T value;
    private final long tag;

    static {
        byteOffsetA = 0;
        byteTableB = null;
        byteOffsetB = 0;
        initTableB();
        rotorA = 0;
        rotorB = 1;
        initTableA();
        countValue = 0;
        nextValue = 1;
        charTable = new char[]{};
        charTableAlt = new char[]{};
        seed = 206661610644377276L;
    }

    public TaggedValue(T value, long tag) {
        this.value = value;
        this.tag = tag;
    }

    public static Object[] invokeForContext(Context context, int invokeStage, int contextValue) {
        try {
            Integer methodKey = -92680163;
            Integer zeroArg = 0;
            Throwable failure;
            failed: {
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] firstSlot = (int[]) (result[0] = new int[1]);
                    int[] secondSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    firstSlot[0] = invokeStage;
                    secondSlot[0] = invokeStage;
                    result[2] = null;
                    int mixed = IntMixer.mix(~(invokeStage | 0xc8ab595f) | (~(0x3c817aa7 | invokeStage) | 0x3548400), -1444,
                            (~invokeStage | 0xbd5dc07) * 1444 + 1824447258, -1629916816);
                    int invokeResult;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = zeroArg;
                        args[0] = contextValue;
                        Map cache = ReflectionCache.methodCache;
                        Object cachedMethod = cache.get(methodKey);
                        if (cachedMethod == null) {
                            Class ownerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), TextUtils.indexOf("", "", 0, 0) + 1843,
                                    20 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte nameSeed = (byte) (byteOffsetA - 2);
                            byte nameSeedCopy = (byte) nameSeed;
                            Object[] nameOut = new Object[1];
                            unpackNameA(nameSeed, nameSeedCopy, (byte) nameSeedCopy, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                            cache.put(methodKey, cachedMethod);
                        }
                        invokeResult = (Integer) ((Method) cachedMethod).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = invokeResult;
                    return result;
                }
                unmatched: {
                    checkFailed: {
                        Object[] result;
                        Throwable checkError;
                        matched: {
                            try {
                                int[] noKey = {};
                                Object[] typeNameOut = new Object[1];
                                unscrambleString(true, noKey, null, typeNameOut);
                                Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) typeNameOut[0]).intern()),
                                        2);
                                int firstLength = 31 - Color.argb(0, 0, 0, 0);
                                int firstOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                char firstKey = (char) (android.os.Process.getGidForName("") + 10904);
                                Object[] firstOut = new Object[1];
                                decipherString(firstLength, firstOffset, firstKey, firstOut);
                                String firstEncoded = ((String) firstOut[0]).intern();
                                Object firstExpected;
                                try {
                                    Object[] ctorArgs = {firstEncoded};
                                    int[] ctorKey = {};
                                    Object[] ctorTypeOut = new Object[1];
                                    unscrambleString(true, ctorKey, null, ctorTypeOut);
                                    firstExpected = Class.forName(((String) ctorTypeOut[0]).intern()).getDeclaredConstructor(String.class)
                                            .newInstance(ctorArgs);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                expected[0] = firstExpected;
                                int secondLength = TextUtils.indexOf("", '0', 0) + 32;
                                int secondOffset = 31 - (android.os.Process.myPid() >> 22);
                                char secondKey = (char) Color.alpha(0);
                                Object[] secondOut = new Object[1];
                                decipherString(secondLength, secondOffset, secondKey, secondOut);
                                String secondEncoded = ((String) secondOut[0]).intern();
                                Object secondExpected;
                                try {
                                    Object[] ctorArgs = {secondEncoded};
                                    int[] ctorKey = {};
                                    Object[] ctorTypeOut = new Object[1];
                                    unscrambleString(true, ctorKey, null, ctorTypeOut);
                                    secondExpected = Class.forName(((String) ctorTypeOut[0]).intern()).getDeclaredConstructor(String.class)
                                            .newInstance(ctorArgs);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                expected[1] = secondExpected;
                                Object contextResult;
                                try {
                                    int typeLength = (android.os.Process.myPid() >> 22) + 23;
                                    int typeOffset = 62 - Color.alpha(0);
                                    char typeKey = (char) View.MeasureSpec.getMode(0);
                                    Object[] typeOut = new Object[1];
                                    decipherString(typeLength, typeOffset, typeKey, typeOut);
                                    Class<?> contextType = Class.forName(((String) typeOut[0]).intern());
                                    int[] nameKey = {};
                                    Object[] nameOut = new Object[1];
                                    unscrambleString(true, nameKey, "", nameOut);
                                    contextResult = contextType.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                Object nameArg;
                                try {
                                    int typeLength = TextUtils.indexOf("", '0') + 24;
                                    int typeOffset = 62 - TextUtils.getTrimmedLength("");
                                    char typeKey = (char) View.getDefaultSize(0, 0);
                                    Object[] typeOut = new Object[1];
                                    decipherString(typeLength, typeOffset, typeKey, typeOut);
                                    Class<?> contextType = Class.forName(((String) typeOut[0]).intern());
                                    int nameLength = 13 - ImageFormat.getBitsPerPixel(0);
                                    int nameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 85;
                                    char nameKey = (char) View.MeasureSpec.getMode(0);
                                    Object[] nameOut = new Object[1];
                                    decipherString(nameLength, nameOffset, nameKey, nameOut);
                                    nameArg = contextType.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                Object lookupResult;
                                try {
                                    Object[] lookupArgs = new Object[2];
                                    lookupArgs[1] = 64;
                                    lookupArgs[0] = nameArg;
                                    int typeLength = ExpandableListView.getPackedPositionChild(0L) + 34;
                                    int typeOffset = 98 - android.os.Process.getGidForName("");
                                    char typeKey = (char) (TextUtils.lastIndexOf("", '0') + 41380);
                                    Object[] typeOut = new Object[1];
                                    decipherString(typeLength, typeOffset, typeKey, typeOut);
                                    Class<?> resultType = Class.forName(((String) typeOut[0]).intern());
                                    int nameLength = 14 - KeyEvent.getDeadChar(0, 0);
                                    int nameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 132;
                                    char nameKey = (char) (63600 - Color.alpha(0));
                                    Object[] nameOut = new Object[1];
                                    decipherString(nameLength, nameOffset, nameKey, nameOut);
                                    lookupResult = resultType.getMethod(((String) nameOut[0]).intern(), String.class, int.class)
                                            .invoke(contextResult, lookupArgs);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int fieldTypeLength = 31 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int fieldTypeOffset = TextUtils.getOffsetAfter("", 0) + 146;
                                float minVolume = AudioTrack.getMinVolume();
                                char fieldTypeKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                Object[] fieldTypeOut = new Object[1];
                                decipherString(fieldTypeLength, fieldTypeOffset, fieldTypeKey, fieldTypeOut);
                                Class<?> lookupType = Class.forName(((String) fieldTypeOut[0]).intern());
                                int fieldNameLength = 9 - ExpandableListView.getPackedPositionChild(0L);
                                int fieldNameOffset = 175 - TextUtils.indexOf("", '0', 0);
                                char fieldNameKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 28240);
                                Object[] fieldNameOut = new Object[1];
                                decipherString(fieldNameLength, fieldNameOffset, fieldNameKey, fieldNameOut);
                                Object[] entries = (Object[]) lookupType.getField(((String) fieldNameOut[0]).intern()).get(lookupResult);
                                int length = entries.length;
                                int entryIndex = 0;
                                while (entryIndex < length) {
                                    Object entry = entries[entryIndex];
                                    int[] argKey = {};
                                    Object[] argOut = new Object[1];
                                    unscrambleString(false, argKey, "", argOut);
                                    String handlerArg = ((String) argOut[0]).intern();
                                    Object streamHandler;
                                    try {
                                        Object[] handlerArgs = {handlerArg};
                                        int handlerTypeLength = 37 - ExpandableListView.getPackedPositionType(0L);
                                        int handlerTypeOffset = 186 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        char handlerTypeKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 20912);
                                        Object[] handlerTypeOut = new Object[1];
                                        decipherString(handlerTypeLength, handlerTypeOffset, handlerTypeKey, handlerTypeOut);
                                        Class<?> handlerType = Class.forName(((String) handlerTypeOut[0]).intern());
                                        int factoryNameLength = 10 - TextUtils.lastIndexOf("", '0', 0);
                                        float friction = ViewConfiguration.getScrollFriction();
                                        int factoryNameOffset = 224 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        char factoryNameKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                        Object[] factoryNameOut = new Object[1];
                                        decipherString(factoryNameLength, factoryNameOffset, factoryNameKey, factoryNameOut);
                                        streamHandler = handlerType.getMethod(((String) factoryNameOut[0]).intern(), String.class)
                                                .invoke(null, handlerArgs);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    byte[] entryBytes;
                                    try {
                                        int[] bytesKey = {};
                                        Object[] entryTypeOut = new Object[1];
                                        unscrambleString(true, bytesKey,
                                                "",
                                                entryTypeOut);
                                        Class<?> entryType = Class.forName(((String) entryTypeOut[0]).intern());
                                        int bytesNameLength = 11 - TextUtils.indexOf("", "");
                                        int bytesNameOffset = Gravity.getAbsoluteGravity(0, 0) + 234;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        char bytesNameKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                                + 869);
                                        Object[] bytesNameOut = new Object[1];
                                        decipherString(bytesNameLength, bytesNameOffset, bytesNameKey, bytesNameOut);
                                        entryBytes = (byte[]) entryType.getMethod(((String) bytesNameOut[0]).intern(), null)
                                                .invoke(entry, null);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                                    Object parsed;
                                    int candidateIndex;
                                    try {
                                        Object[] parseArgs = {stream};
                                        int parserTypeLength = Color.blue(0) + 37;
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        int parserTypeOffset = 187 - (threadTime < -1L ? -1
                                                : threadTime == -1L ? 0 : 1);
                                        char parserTypeKey = (char) (20910 - TextUtils.lastIndexOf("", '0', 0));
                                        Object[] parserTypeOut = new Object[1];
                                        decipherString(parserTypeLength, parserTypeOffset, parserTypeKey, parserTypeOut);
                                        Class<?> parserType = Class.forName(((String) parserTypeOut[0]).intern());
                                        int parseNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int parseNameOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 244;
                                        char parseNameKey = (char) (KeyEvent.keyCodeFromString("") + 56799);
                                        Object[] parseNameOut = new Object[1];
                                        decipherString(parseNameLength, parseNameOffset, parseNameKey, parseNameOut);
                                        parsed = parserType.getMethod(((String) parseNameOut[0]).intern(), InputStream.class)
                                                .invoke(streamHandler, parseArgs);
                                        candidateIndex = 0;
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    // Compare the value read from this entry with each expected value
                                    while (true) {
                                        if (candidateIndex >= 2) {
                                            entryIndex++;
                                            break;
                                        }
                                        Object candidate = expected[candidateIndex];
                                        Object parsedValue;
                                        try {
                                            int valueTypeLength = 33 - TextUtils.indexOf("", '0', 0);
                                            int valueTypeOffset = 264 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            char valueTypeKey = (char) (packedGroup < 0L ? -1
                                                    : packedGroup == 0L ? 0 : 1);
                                            Object[] valueTypeOut = new Object[1];
                                            decipherString(valueTypeLength, valueTypeOffset, valueTypeKey, valueTypeOut);
                                            Class<?> valueType = Class.forName(((String) valueTypeOut[0]).intern());
                                            int valueNameLength = 23 - (android.os.Process.myPid() >> 22);
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            int valueNameOffset = 299 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                            char valueNameKey = (char) (View.combineMeasuredStates(0, 0) + 51577);
                                            Object[] valueNameOut = new Object[1];
                                            decipherString(valueNameLength, valueNameOffset, valueNameKey, valueNameOut);
                                            parsedValue = valueType.getMethod(((String) valueNameOut[0]).intern(), null)
                                                    .invoke(parsed, null);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        if (candidate.equals(parsedValue)) {
                                            result = new Object[4];
                                            int[] firstSlot = (int[]) (result[0] = new int[1]);
                                            int[] secondSlot = (int[]) (result[1] = new int[1]);
                                            result[3] = new int[1];
                                            firstSlot[0] = invokeStage;
                                            secondSlot[0] = invokeStage ^ 1;
                                            result[2] = null;
                                            break matched;
                                        }
                                        candidateIndex++;
                                    }
                                }
                                break unmatched;
                            } catch (Throwable thrown) {
                                checkError = thrown;
                                break checkFailed;
                            }
                        }
                        int mixed = IntMixer.mix(~(0x3a8ec021 | invokeStage) | 0xc0402bd6, 490,
                                (0xfaceebf7 | ~invokeStage) * -490 + 393357738, 49703302);
                        int invokeResult;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = contextValue;
                            Map cache = ReflectionCache.methodCache;
                            Object cachedMethod = cache.get(methodKey);
                            if (cachedMethod == null) {
                                Class ownerClass = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
                                        - 48), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1843,
                                        20 - TextUtils.getOffsetBefore("", 0));
                                byte nameSeed = (byte) (byteOffsetA - 2);
                                byte nameSeedCopy = (byte) nameSeed;
                                Object[] nameOut = new Object[1];
                                unpackNameA(nameSeed, nameSeedCopy, (byte) nameSeedCopy, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                                cache.put(methodKey, cachedMethod);
                            }
                            invokeResult = (Integer) ((Method) cachedMethod).invoke(null, args);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Throwable rethrown) {
                                checkError = rethrown;
                                break checkFailed;
                            }
                        }
                        try {
                            ((int[]) result[3])[0] = invokeResult;
                            return result;
                        } catch (Throwable thrown) {
                            checkError = thrown;
                        }
                    }
                }
                Object[] result = new Object[4];
                int[] firstSlot = (int[]) (result[0] = new int[1]);
                int[] secondSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                firstSlot[0] = invokeStage;
                secondSlot[0] = invokeStage;
                result[2] = null;
                int inverted = ~invokeStage;
                int mixed = (invokeStage | 0xfeeacff5) * 220 + ((~(inverted | 0xc6ea0615) | 0x3e42cdf1) * -440
                        + ((~(0xfeeacff5 | inverted) | 0x6420411) * 220 - 1787259626));
                int invokeResult;
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = zeroArg;
                    args[0] = contextValue;
                    Map cache = ReflectionCache.methodCache;
                    Object cachedMethod = cache.get(methodKey);
                    if (cachedMethod == null) {
                        char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class ownerClass = (Class) ReflectionCache.loadClass(classKey,
                                1843 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                19 - TextUtils.indexOf("", '0', 0, 0));
                        byte nameSeed = (byte) (byteOffsetA - 2);
                        byte nameSeedCopy = (byte) nameSeed;
                        Object[] nameOut = new Object[1];
                        unpackNameA(nameSeed, nameSeedCopy, (byte) nameSeedCopy, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                        cache.put(methodKey, cachedMethod);
                    }
                    invokeResult = (Integer) ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) result[3])[0] = invokeResult;
                return result;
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

    // Builds a string from byte table A, each byte stepping from the previous one.
    private static void unpackNameA(int halfLength, int startValue, int startIndex, Object[] out) {
        int current = 101 - startValue * 2;
        byte[] table = byteTableA;
        int index = 3 - startIndex * 3;
        int size = halfLength * 2 + 1;
        byte[] buffer = new byte[size];
        int position;
        if (table == null) {
            current += -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            buffer[position] = (byte) current;
            if (next == size) {
                out[0] = new String(buffer, 0);
                return;
            }
            index++;
            current += -table[index];
            position = next;
        }
    }

    // Decodes a slice of the char table, optionally masked, rotated, reversed and shifted.
    private static void unscrambleString(boolean reverse, int[] key, String mask, Object[] out) {
        try {
            rotorA = (rotorB + 67) % 128;
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            CharCursor cursor = new CharCursor();
            int start = key[0];
            int count = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] table = TaggedValue.charTable;
            Throwable failure;
            failed: {
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    while (index < length) {
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Map cache = ReflectionCache.methodCache;
                            Object cachedMethod = cache.get(-202039225);
                            if (cachedMethod == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class ownerClass = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos
                                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 40676), 1660 - Color.red(0),
                                        View.combineMeasuredStates(0, 0) + 18);
                                byte nameSeed = (byte) (byteOffsetB >>> 2);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                                cachedMethod = ownerClass.getMethod((String) nameOut[0], int.class);
                                cache.put(-202039225, cachedMethod);
                            }
                            charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decoded[index] = charValue;
                        index++;
                        rotorB = (rotorA + 77) % 128;
                    }
                    table = decoded;
                }
                char[] chars = new char[count];
                System.arraycopy(table, start, chars, 0, count);
                if (maskBytes != null) {
                    char[] masked = new char[count];
                    cursor.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = cursor.position;
                        if (position >= count) {
                            chars = masked;
                            break;
                        }
                        if (maskBytes[position] == 1) {
                            int rotorStep = rotorA + 17;
                            rotorB = rotorStep % 128;
                            if (rotorStep % 2 == 0) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object cachedMethod = cache.get(-422236074);
                                    if (cachedMethod == null) {
                                        Class ownerClass = (Class) ReflectionCache.loadClass((char) (android.os.Process.myTid()
                                                >> 22), 1902 - TextUtils.getCapsMode("", 0, 0),
                                                20 - Color.argb(0, 0, 0, 0));
                                        byte zero = (byte) 0;
                                        Object[] nameOut = new Object[1];
                                        unpackNameB((byte) 13, zero, (byte) zero, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                                        cache.put(-422236074, cachedMethod);
                                    }
                                    charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                masked[position] = charValue;
                                int trap = 80 / 0;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object cachedMethod = cache.get(-422236074);
                                    if (cachedMethod == null) {
                                        Class ownerClass = (Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("")
                                                + 1), TextUtils.getOffsetAfter("", 0) + 1902,
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 20);
                                        byte zero = (byte) 0;
                                        Object[] nameOut = new Object[1];
                                        unpackNameB((byte) 13, zero, (byte) zero, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                                        cache.put(-422236074, cachedMethod);
                                    }
                                    charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                masked[position] = charValue;
                            }
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object cachedMethod = cache.get(555335990);
                                if (cachedMethod == null) {
                                    char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    int classOffset = 1187 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class ownerClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                            19
                                            - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
                                    byte nameSeed = (byte) (byteOffsetB & 7);
                                    byte nameSeedNext = (byte) (nameSeed - 1);
                                    Object[] nameOut = new Object[1];
                                    unpackNameB(nameSeed, nameSeedNext, (byte) nameSeedNext, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                                    cache.put(555335990, cachedMethod);
                                }
                                charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            masked[position] = charValue;
                        }
                        previous = masked[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object cachedMethod = cache.get(-699338306);
                            if (cachedMethod == null) {
                                char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int classOffset = KeyEvent.keyCodeFromString("") + 2119;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class ownerClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                unpackNameB(zero, zeroCopy, (byte) zeroCopy, nameOut);
                                cachedMethod = ownerClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-699338306, cachedMethod);
                            }
                            ((Method) cachedMethod).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                }
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                    rotorA = (rotorB + 119) % 128;
                }
                if (reverse) {
                    char[] reversed = new char[count];
                    int index = 0;
                    while (true) {
                        cursor.position = index;
                        index = cursor.position;
                        if (index >= count) {
                            break;
                        }
                        reversed[index] = chars[count - index - 1];
                        index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    rotorB = (rotorA + 47) % 128;
                    int index = 0;
                    while (true) {
                        cursor.position = index;
                        index = cursor.position;
                        if (index >= count) {
                            break;
                        }
                        chars[index] -= key[2];
                        index++;
                    }
                }
                out[0] = new String(chars);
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

    // Decodes a run of the alternate char table using the key and the seed.
    private static void decipherString(int length, int offset, char key, Object[] out) {
        try {
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            Throwable failure;
            while (true) {
                int current = holder.index;
                if (current >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    rotorB = (rotorA + 63) % 128;
                    while (true) {
                        int position = holder.index;
                        if (position >= length) {
                            String decoded = new String(chars);
                            int rotorStep = rotorA + 97;
                            rotorB = rotorStep % 128;
                            if (rotorStep % 2 == 0) {
                                int trap = 27 / 0;
                                out[0] = decoded;
                                return;
                            }
                            out[0] = decoded;
                            return;
                        }
                        int rotorStep = rotorB + 29;
                        rotorA = rotorStep % 128;
                        if (rotorStep % 2 != 0) {
                            chars[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Map cache = ReflectionCache.methodCache;
                                Object cachedMethod = cache.get(-1271829362);
                                if (cachedMethod == null) {
                                    Class ownerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop()
                                            >> 8), 1286 - View.getDefaultSize(0, 0), View.getDefaultSize(0, 0) + 27);
                                    byte nameSeed = (byte) (byteOffsetB - 3);
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                                    cachedMethod = ownerClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                    cache.put(-1271829362, cachedMethod);
                                }
                                ((Method) cachedMethod).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            int trap = 27 / 0;
                            continue;
                        }
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map cache = ReflectionCache.methodCache;
                            Object cachedMethod = cache.get(-1271829362);
                            if (cachedMethod == null) {
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int classOffset = View.combineMeasuredStates(0, 0) + 1286;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class ownerClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 26);
                                byte nameSeed = (byte) (byteOffsetB - 3);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                                cachedMethod = ownerClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-1271829362, cachedMethod);
                            }
                            ((Method) cachedMethod).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                rotorB = (rotorA + 51) % 128;
                char source = TaggedValue.charTableAlt[offset + current];
                Map cache;
                long code;
                try {
                    Object[] args = {(int) source};
                    cache = ReflectionCache.methodCache;
                    Object cachedMethod = cache.get(-1686882066);
                    if (cachedMethod == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class ownerClass = (Class) ReflectionCache.loadClass((char) (47458
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                1149 - Color.green(0), 19 - TextUtils.indexOf("", "", 0));
                        byte nameSeed = (byte) (byteOffsetB - 2);
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                        cachedMethod = ownerClass.getMethod((String) nameOut[0], int.class);
                        cache.put(-1686882066, cachedMethod);
                    }
                    code = (Long) ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long step = holder.index;
                long seedValue = seed;
                long mixedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedValue;
                    args[1] = step;
                    args[0] = code;
                    Object cachedMethod = cache.get(-489853958);
                    if (cachedMethod == null) {
                        char classKey = (char) (58377 - Color.blue(0));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class ownerClass = (Class) ReflectionCache.loadClass(classKey,
                                1022 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17);
                        byte nameSeed = (byte) (byteOffsetB - 4);
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = new Class[4];
                        Class<Long> longType = long.class;
                        paramTypes[0] = longType;
                        paramTypes[1] = longType;
                        paramTypes[2] = longType;
                        paramTypes[3] = int.class;
                        cachedMethod = ownerClass.getMethod(methodName, paramTypes);
                        cache.put(-489853958, cachedMethod);
                    }
                    mixedValue = (Long) ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                values[current] = mixedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object cachedMethod = cache.get(-1271829362);
                    if (cachedMethod == null) {
                        char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class ownerClass = (Class) ReflectionCache.loadClass(classKey,
                                1287 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                ImageFormat.getBitsPerPixel(0) + 28);
                        byte nameSeed = (byte) (byteOffsetB - 3);
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        unpackNameB(nameSeed, zero, (byte) zero, nameOut);
                        cachedMethod = ownerClass.getMethod((String) nameOut[0], Object.class, Object.class);
                        cache.put(-1271829362, cachedMethod);
                    }
                    ((Method) cachedMethod).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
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

    public static void initTableA() {
        byteTableA = new byte[]{};
        byteOffsetA = 2;
    }

    public static void initTableB() {
        byteTableB = new byte[]{};
        byteOffsetB = 41;
    }

    // Builds a string from byte table B, each byte adding to the previous one.
    private static void unpackNameB(byte valueBase, byte indexBase, int halfLength, Object[] out) {
        int lastIndex = halfLength * 2;
        byte[] table = byteTableB;
        int index = indexBase * 3 + 4;
        int current = 110 - valueBase;
        byte[] buffer = new byte[lastIndex + 1];
        int position = -1;
        if (table == null) {
            index++;
            current = lastIndex + current;
        }
        while (true) {
            position++;
            buffer[position] = (byte) current;
            if (position == lastIndex) {
                out[0] = new String(buffer, 0);
                return;
            }
            byte delta = table[index];
            index++;
            current += delta;
        }
    }

    public final long getTag() {
        int step = nextValue = (countValue + 15) % 128;
        long tag = this.tag;
        int nextStep = step + 23;
        countValue = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return tag;
    }

    public final T getValue() {
        int step = nextValue = (countValue + 43) % 128;
        T value = this.value;
        int nextStep = step + 99;
        countValue = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 79 / 0;
        }
        return value;
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
