package app.buffer;

import android.graphics.Color;
import android.graphics.ImageFormat;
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
import com.crypto.state.CipherState2;
import com.crypto.state.DecodeState3;

import app.security.StringDecoder;
import app.reflect.AbstractCommand;
import app.reflect.ByteArrays;
import java.lang.reflect.Method;
import java.util.Map;

public class BlockCipher extends AbstractCommand implements Codec {
    private static short[] shortTable;
    private short headerSize;
    private short mode;
    private short base;
    private final StringDecoder delegate;
    private Object[] blocks;
    private static char charCode ;
    private static long tempLong ;

    public static void initTables() {
        tempLong = 1080560914056155102L;
        tempInt = -1234232967;
        charCode = '\u0fde';
    }
    private static byte[] cipherDataD;
    private static int cipherKeyE;

    public static void initCipherD() {
        byte[] cipherData = {  };

        cipherDataD = cipherData;
        cipherKeyE = 191;
    }
    private static byte[] cipherDataJ;
    private static int cipherKeyK;

    public static void initCipherJ() {
        byte[] cipherData = {  };

        cipherDataJ = cipherData;
        cipherKeyK = 145;
    }
    private static byte[] cipherDataP;

    private static int cipherKeyQ;
    public static void initCipherP() {
        byte[] cipherData = {  };

        cipherDataP = cipherData;
        cipherKeyQ = 95;
    }

    private static int tempInt ;

    private static int offsetT ;
    private static int offsetR ;

    private static int seedC ;

    private static byte[] byteTable;

    @Override
    public final short decryptChunk(byte[] storage, short size, short blockStart, short accuSize, short maxSize) {
        int roll = baseIndex + 25;
        currentPhase = roll % 128;
        if (roll % 2 == 0) {
            ByteArrays.transform(size, accuSize, maxSize, storage, (byte[]) this.blocks[blockStart]);
            throw null;
        }
        short var10000 = ByteArrays.transform(size, accuSize, maxSize, storage, (byte[]) this.blocks[blockStart]);
        baseIndex = (currentPhase + 17) % 128;
        return var10000;
    }
    private static int baseIndex ;

    // Decodes an obfuscated string; each character step is a reflectively resolved, cached method.
    private static void decryptChars(char seed, String keyText, String tableText, String inputText, int shift, Object[] result) {
        try {
            char[] inputChars = (char[]) (inputText != null ? inputText.toCharArray() : inputText);
            char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            CipherState2 ctx = new CipherState2();
            int keyLength = keyChars.length;
            char[] key2 = new char[keyLength];
            int tableLength = tableChars.length;
            char[] data2 = new char[tableLength];
            System.arraycopy(keyChars, 0, key2, 0, keyLength);
            System.arraycopy(tableChars, 0, data2, 0, tableLength);
            key2[0] ^= seed;
            data2[2] += (char) shift;
            int length = inputChars.length;
            char[] resultArray = new char[length];
            ctx.position = 0;
            while (ctx.position < length) {
                Throwable failure;
                step: {
                    Map cache;
                    int tableIndex;
                    int swapIndex;
                    try {
                        Object[] args = {ctx};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                                    1377 - TextUtils.indexOf("", '0', 0, 0), 18 - android.os.Process.getGidForName(""));
                            byte start = (byte) 0;
                            byte count = (byte) (start + 2);
                            Object[] name = new Object[1];
                            decodeName(start, count, (byte) (count - 2), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] swapArgs = {ctx};
                        Object swapMethod = cache.get(-1346553599);
                        if (swapMethod == null) {
                            char classKey = (char) KeyEvent.normalizeMetaState(0);
                            int classOffset = 1530 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte count = (byte) cipherDataP.length;
                            Object[] name = new Object[1];
                            decodeName((byte) 0, count, (byte) (count - 4), name);
                            swapMethod = type.getMethod((String) name[0], Object.class);
                            cache.put(-1346553599, swapMethod);
                        }
                        swapIndex = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    int mixed = key2[ctx.position % 4] * 32718;
                    char tableChar = data2[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = ctx;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int classOffset = 2021 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    20 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                            byte start = (byte) 0;
                            byte count = (byte) (start + 3);
                            Object[] name = new Object[1];
                            decodeName(start, count, (byte) (count - 3), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    int swapMixed = key2[swapIndex] * 32718;
                    char swapChar = data2[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) swapChar;
                        args[0] = swapMixed;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0), 2195 - TextUtils.indexOf("", ""),
                                    19 - View.getDefaultSize(0, 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-1551595854, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    data2[swapIndex] = charValue;
                    char current = key2[swapIndex] = ctx.current;
                    int index = ctx.position;
                    resultArray[index] = (char) (int) (current ^ inputChars[index] ^ (tempLong ^ 0xefeec6d207d0fdeL) ^ (int) (tempInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (charCode ^ 0xefeec6d207d0fdeL));
                    ctx.position = index + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(resultArray);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the short table or, when present, the byte table.
    private static void decodeString(byte mask, int shift, short delta, int offset, int lengthCode, Object[] result) {
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int lengthKey = offsetR;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthCode;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(classKey,
                                940 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                15 - android.os.Process.getGidForName(""));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(1387733312, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break decode;
                }
                int fromTable;
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableSize = table.length;
                        byte[] decoded = new byte[tableSize];
                        for (int i = 0; i < tableSize; i++) {
                            counterA = (counterB + 77) % 128;
                            byte raw = table[i];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (31442 - TextUtils.lastIndexOf("", '0', 0)),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1804,
                                            19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte start = (byte) 0;
                                    byte count = (byte) start;
                                    Object[] name = new Object[1];
                                    decodeName(start, count, (byte) count, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(42343022, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            decoded[i] = byteValue;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int tableOffset = offsetT;
                        int lookup;
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableOffset;
                            args[0] = offset;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                int classOffset = ImageFormat.getBitsPerPixel(0) + 941;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 15);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                cache.put(1387733312, method);
                            }
                            lookup = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (source[lookup] ^ 0xd6d35beeb685e1d4L)
                                + (int) (offsetR ^ 0xd6d35beeb685e1d4L));
                    } else {
                        length = (short) ((short) (int) (shortTable[offset + (int) (offsetT ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (offsetR ^ 0xd6d35beeb685e1d4L));
                        counterA = (counterB + 109) % 128;
                    }
                }
                if (length > 0) {
                    int start = offset + length - 2 + (int) (offsetT ^ 0xd6d35beeb685e1d4L);
                    int adjust;
                    if (fromTable != 0) {
                        int roll = counterB + 15;
                        counterA = roll % 128;
                        if (roll % 2 == 0) {
                            adjust = 1;
                        } else {
                            adjust = 0;
                        }
                    } else {
                        adjust = 0;
                    }
                    state.index = start + adjust;
                    int seed = seedC;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = shift;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.loadClass((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 586, 54 - (android.os.Process.myPid() >> 22));
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(931731501, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableSize = table.length;
                        byte[] decoded = new byte[tableSize];
                        for (int j = 0; j < tableSize; j++) {
                            decoded[j] = (byte) (int) (table[j] ^ 0xd6d35beeb685e1d4L);
                        }
                        table = decoded;
                    }
                    int useBytes;
                    if (table != null) {
                        int roll = counterA + 107;
                        counterB = roll % 128;
                        if (roll % 2 != 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        useBytes = 0;
                    }
                    int counter = 1;
                    while (true) {
                        state.count = counter;
                        if (state.count >= length) {
                            break;
                        }
                        if (useBytes == 0) {
                            short entry = (short) (int) (shortTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (entry + delta) ^ mask));
                        } else {
                            byte entry = (byte) (int) (byteTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((byte) (entry + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        counter = state.count + 1;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a member name from the running differences stored in cipherDataP.
    private static void decodeName(byte index, short offset, byte count, Object[] result) {
        byte[] data = cipherDataP;
        int position = 3 - index * 3;
        int last = count * 4;
        int value = 118 - offset;
        byte[] chars = new byte[last + 1];
        int i;
        if (data == null) {
            i = 0;
            value = -position + value;
        } else {
            i = 0;
        }
        while (true) {
            chars[i] = (byte) value;
            if (i == last) {
                result[0] = new String(chars, 0);
                return;
            }
            position++;
            i++;
            value = -data[position] + value;
        }
    }

    private static int counterA ;
    private static int counterB ;
    private static int currentPhase ;

    public static Object dispatch2(Object[] args, int first, int second, int third) {
        int inverted = ~first;
        int phaseCode = (~(first | ~second) | ~(second | inverted | third)) * 235
                + ((~(inverted | third) | second) * -470 + ((~(~third | inverted) | second) * -235 + (second * 471 + first * 236)));
        return switch (phaseCode) {
            case 1 -> {
                BlockCipher self = (BlockCipher) args[0];
                currentPhase = (baseIndex + 65) % 128;
                yield (short) 4218;
            }
            case 2 -> runCopy(args);
            case 3 -> initFields(args);
            case 4 -> isCurrent(args);
            default -> bootstrap(args);
        };
    }
}
