package com.selbevia.origo.ip;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selbevia.origo.analytics.crypto.AnalyticsReflector;
import com.protect.runtime.BlockCipher;
import com.protect.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs as a LocationService that is started in the foreground with a Notification from the caller.
 * startForegroundService first calls a reflected helper with the context, this class and true. It
 * then builds an Intent whose two extra names are produced by decryptString and starts the service
 * with it. decryptString turns pairs of ints into chars with a BlockCipher whose round step and
 * block step are reflected methods; its round keys are table entries passed through another
 * reflected method. decodeMethodName rebuilds those method names from keyBytes3, and onBind
 * returns null when it completes.
 */
public final class OrigoNotificationService extends LocationService {
    /**
     * Holds the byte deltas that decodeMethodName adds up; initBytes fills it from the static
     * initializer.
     */
    public static byte[] keyBytes3 = null;
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    /**
     * Source values for the round keys. Each entry is passed through a reflected int-to-int
     * method, and at least 18 entries are needed because keys 16 and 17 are read after the 16
     * rounds.
     */
    public static final int[] tableIds;

    static {
        // keyBytes3 has to be filled before any method name can be rebuilt.
        initBytes();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        tableIds = new int[]{};
    }

    public static void initBytes() {
        keyBytes3 = new byte[]{};
    }

    public static void startForegroundService(Context context, Notification notification) {
        try {
            try {
                Object[] callArgs = new Object[3];
                // The argument order matches the (Context, Class, boolean) signature passed to
                // getMethod.
                callArgs[2] = Boolean.TRUE;
                callArgs[1] = OrigoNotificationService.class;
                callArgs[0] = context;
                Map cache = AnalyticsReflector.cache;
                Object method = cache.get(-1840935735);
                if (method == null) {
                    method = ((Class) AnalyticsReflector.findClass((char) KeyEvent.keyCodeFromString(""),
                            23 - (ViewConfiguration.getLongPressTimeout() >> 16), 104 - View.MeasureSpec.getMode(0)))
                            .getMethod("", Context.class, Class.class, boolean.class);
                    cache.put(-1840935735, method);
                }
                ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                // Unwraps InvocationTargetException so the helper's own exception reaches the
                // caller.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Intent intent = new Intent(context, OrigoNotificationService.class);
            int[] notificationKey = {};
            // The second argument sets how many decrypted chars form the extra name, so it can be
            // at most twice the key array's length.
            int notificationKeyLength = (ViewConfiguration.getTouchSlop() >> 8) + 22;
            Object[] decodedNotificationKey = new Object[1];
            decryptString(notificationKey, notificationKeyLength, decodedNotificationKey);
            // The decrypted extra name is interned, and the Notification is stored under it as a
            // Parcelable extra.
            intent.putExtra(((String) decodedNotificationKey[0]).intern(), notification);
            int[] flagKey = {};
            int flagKeyLength = Drawable.resolveOpacity(0, 0) + 14;
            Object[] decodedFlagKey = new Object[1];
            decryptString(flagKey, flagKeyLength, decodedFlagKey);
            intent.putExtra(((String) decodedFlagKey[0]).intern(), true);
            // The shared counter steps by 45 modulo 128, and the parity of the sum picks the path.
            int next = stateC + 45;
            OrigoNotificationService.stateD = next % 128;
            if (next % 2 == 0) {
                context.startForegroundService(intent);
                throw null;
            }
            // Android expects a service started this way to call startForeground within a short
            // time, or the system stops the app.
            context.startForegroundService(intent);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    // Decrypts pairs of ints as 64-bit blocks in a 16-round Feistel cipher.
    public static void decryptString(int[] encrypted, int length, Object[] out) {
        try {
            // cipher holds the two 32-bit halves and the current int position, and it is shared
            // with the reflected round and step helpers.
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so 4 encrypted ints give 8 chars.
            char[] chars = new char[encrypted.length * 2];
            int[] table = OrigoNotificationService.tableIds;
            Throwable error;
            // A failed reflected call uses this label to jump straight to the shared unwrap code
            // after the block.
            decode: {
                int[] mapped;
                if (table != null) {
                    int next = stateB + 15;
                    stateA = next % 128;
                    int tableLength;
                    if (next % 2 != 0) {
                        tableLength = table.length;
                        mapped = new int[tableLength];
                    } else {
                        tableLength = table.length;
                        mapped = new int[tableLength];
                    }
                    for (int idx = 0; idx < tableLength; idx++) {
                        int entry = table[idx];
                        int value;
                        try {
                            Object[] callArgs = {entry};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-1487668163);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.findClass((char) (-1
                                        - (byte) KeyEvent.getModifierMetaStateMask()),
                                        18 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        135 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(b1, b, (byte) (b1 + 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class);
                                cache.put(-1487668163, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        mapped[idx] = value;
                    }
                } else {
                    mapped = table;
                }
                // keyLength equals the table length, so the arraycopy below fills keys completely.
                int keyLength = mapped.length;
                int[] keys = new int[keyLength];
                if (table != null) {
                    stateB = (stateA + 27) % 128;
                    int tableLength = table.length;
                    int[] converted = new int[tableLength];
                    // Each table entry is converted again, and converted replaces table, so keys
                    // receive the converted values.
                    for (int idx = 0; idx < tableLength; idx++) {
                        stateA = (stateB + 31) % 128;
                        int entry = table[idx];
                        int value;
                        try {
                            Object[] callArgs = {entry};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-1487668163);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.findClass((char) (TextUtils.lastIndexOf("", '0') + 1),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 18,
                                        (android.os.Process.myTid() >> 22) + 135);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(b1, b, (byte) (b1 + 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class);
                                cache.put(-1487668163, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        converted[idx] = value;
                    }
                    table = converted;
                }
                System.arraycopy(table, 0, keys, 0, keyLength);
                // position counts ints consumed, and each block consumes two of them.
                cipher.position = 0;
                rounds: while (true) {
                    int position = cipher.position;
                    if (position < encrypted.length) {
                        int first = encrypted[position];
                        char c1 = block[0] = (char) (first >> 16);
                        char c2 = block[1] = (char) first;
                        // Only the local copy moves here, and encrypted needs an even length so
                        // every block has a second int.
                        position++;
                        int second = encrypted[position];
                        char c3 = block[2] = (char) (second >> 16);
                        char c4 = block[3] = (char) second;
                        // Rejoining the halves gives back the original int: the split of
                        // 0x00410042 into 0x0041 and 0x0042 recombines to 0x00410042.
                        cipher.left = (c1 << 16) + c2;
                        cipher.right = (c3 << 16) + c4;
                        BlockCipher.setKey(keys);
                        int round = 0;
                        while (round < 16) {
                            // Each round XORs left with its round key and mixes the result with
                            // ghash. The reflected helper turns that into the new right half, and
                            // the old right half becomes the new left.
                            int mixed = BlockCipher.ghash(cipher.left ^= keys[round]);
                            int value;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = cipher;
                                callArgs[2] = cipher;
                                callArgs[1] = mixed;
                                callArgs[0] = cipher;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(2087890440);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    char classKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                            + 19367);
                                    int classLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class cls = (Class) ReflectionCache.findClass(classKey, classLength,
                                            815 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(b1, b, (byte) (b1 + 3), nameOut);
                                    method = cls.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(2087890440, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break rounds;
                            }
                            // This is the Feistel swap: the new left is the old right.
                            cipher.left = cipher.right;
                            cipher.right = value;
                            round++;
                            stateA = (stateB + 45) % 128;
                        }
                        // The last swap is undone and the halves are whitened. A final left P and
                        // right R become right P ^ keys[16] and left R ^ keys[17].
                        int previousLeft = cipher.left;
                        int swappedLeft = cipher.left = cipher.right;
                        cipher.right = previousLeft;
                        int right = previousLeft ^ keys[16];
                        cipher.right = right;
                        int left = swappedLeft ^ keys[17];
                        cipher.left = left;
                        // The unsigned shift and the char cast split each half into its high and
                        // low 16 bits.
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        BlockCipher.setKey(keys);
                        // cipher.position still points at the block's first int, so the block at
                        // ints 2 and 3 fills chars 4 to 7.
                        int offset = cipher.position * 2;
                        chars[offset] = block[0];
                        chars[offset + 1] = block[1];
                        chars[offset + 2] = block[2];
                        chars[offset + 3] = block[3];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cipher;
                            callArgs[0] = cipher;
                            Map cache = ReflectionCache.cache;
                            // Inside the block loop, only this reflected call receives cipher and
                            // can move cipher.position, so the loop depends on it to reach the
                            // next block.
                            Object method = cache.get(-675891773);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.findClass((char) (Color.rgb(0, 0, 0) + 16796714),
                                        View.getDefaultSize(0, 0) + 18, TextUtils.indexOf("", '0', 0, 0) + 854);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(b1, b, (byte) b1, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-675891773, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                    // The loop ends once position reaches encrypted.length. length trims any
                    // padding chars and must not exceed chars.length.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Unwraps InvocationTargetException so the underlying failure propagates.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a method name by accumulating byte deltas from the key table.
    public static void decodeMethodName(byte base, int negLength, int offset, Object[] out) {
        // The first delta is read at index 4*base + 4.
        int tableIndex = base * 4 + 4;
        // The first byte is offset + 113; callers pass offsets 0, 1 or 3.
        int value = offset + 113;
        // negLength is zero or negative, and the name holds 1 - 4*negLength bytes: 0 gives one
        // byte, -1 gives five.
        int scaled = negLength * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] table = OrigoNotificationService.keyBytes3;
        // index starts at -1 because it is incremented before each store.
        int index = -1;
        if (table == null) {
            value = tableIndex + last;
            tableIndex++;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            // Writing ends with the byte at index last, so no delta is read after it.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
            tableIndex++;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Both counter steps start from this one read of stateD.
        int parity = OrigoNotificationService.stateD;
        int next = parity + 73;
        stateC = next % 128;
        if (next % 2 != 0) {
            int unused = 99 / 0;
        }
        // The second step adds 15 to the value read from stateD, not to the first sum.
        parity += 15;
        stateC = parity % 128;
        if (parity % 2 != 0) {
            throw null;
        }
        // Returning null tells Android that clients cannot bind to this service.
        return null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, including checked types.
        throw (T) thrown;
    }
}
