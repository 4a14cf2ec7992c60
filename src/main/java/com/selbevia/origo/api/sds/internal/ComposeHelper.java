/*
 * Supplies the SQL text for a Room shared statement, built at run time in two passes. The first
 * pass walks indexes 0 to length - 1. At each index it takes a char from charTable, maps it to a
 * long through one reflected method, mixes that with the current position, longKey and salt
 * through a second, and stores the result in values. The second pass casts each stored long to a
 * char. After each entry, in both passes, a third reflected method is called with the LoopCounter,
 * and both loops depend on it to advance counter.index. Method names come from decodeString and
 * scrambleKey, lookups are cached in ReflectionCache.methodCache, and failures are unwrapped and
 * rethrown unchecked.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.guard.runtime.LoopCounter;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class ComposeHelper extends SharedSQLiteStatement {
    /**
     * Key bytes read by decodeString; initKey sets them first in the static block, before the
     * other constants.
     */
    public static byte[] scrambleKey = null;
    /**
     * Value state is reset to at the top of every iteration; with 1, the first pass sees state 2
     * after the increment and the second pass sees state 1.
     */
    public static final int baseOffset;
    /**
     * Source chars, read in the first pass at tableOffset + index.
     */
    public static final char[] charTable;
    /**
     * Passed unchanged as the third argument of the mixing method for every index.
     */
    public static final long longKey;

    static {
        initKey();
        baseOffset = 1;
        charTable = new char[]{};
        longKey = -977429745725615667L;
    }

    // Decodes a scrambled method name into out[0].
    public static void decodeString(short lengthSeed, byte valueSeed, short offsetSeed, Object[] out) {
        // current first holds the key start; the key is read before each later byte, in order from
        // key[4 - 2 * offsetSeed], so offsetSeed 0 starts at key[4].
        int current = 4 - offsetSeed * 2;
        // The first byte, when a key is present, is valueSeed * 2 + 98; for example, valueSeed 10
        // gives 118.
        int start = valueSeed * 2 + 98;
        // length = 1 - 3 * lengthSeed: lengthSeed 0 gives one byte and lengthSeed -2 gives seven.
        int length = 1 - lengthSeed * 3;
        byte[] result = new byte[length];
        byte[] key = ComposeHelper.scrambleKey;
        decode: {
            int delta;
            int keyIndex;
            int written;
            // With no key, the first byte becomes (4 - 2 * offsetSeed) - length instead of the
            // valueSeed-based start.
            if (key == null) {
                delta = length;
                keyIndex = current;
                written = 0;
            } else {
                int index = 0;
                keyIndex = current;
                current = start;
                written = index + 1;
                result[index] = (byte) current;
                // A one-byte result finishes here without reading the key.
                if (written == length) {
                    break decode;
                }
                delta = key[keyIndex];
            }
            while (true) {
                // Each next byte is the previous value minus the key byte just read, stored as a
                // signed byte.
                current += -delta;
                keyIndex++;
                int index = written;
                written = index + 1;
                result[index] = (byte) current;
                if (written == length) {
                    break;
                }
                delta = key[keyIndex];
            }
        }
        // hibyte 0 maps each byte b to the char b & 0xFF.
        out[0] = new String(result, 0);
    }

    public static void initKey() {
        scrambleKey = new byte[]{};
    }

    /**
     * SharedSQLiteStatement calls this when it needs to compile the statement, and the interned
     * result lets equal texts share one String.
     */
    @Override
    public final String createQuery() {
        try {
            View.MeasureSpec.getSize(0);
            AudioTrack.getMinVolume();
            AndroidCharacter.getMirror('0');
            // Packed position 0 has its top bit clear and is not the null marker, so the type is
            // the group type, 0; salt becomes the last argument of the mixing method.
            char salt = (char) ExpandableListView.getPackedPositionType(0L);
            // Number of chars in the result; both passes run from 0 to length - 1, and values
            // holds one long per char.
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 67;
            // tableOffset is the first charTable position read by the first pass.
            int tableOffset = -1 - TextUtils.indexOf("", '0', 0);
            // counter.index is the shared position for both passes and is reset to 0 before each
            // one.
            LoopCounter counter = new LoopCounter();
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                int index = counter.index;
                // state is reread from baseOffset on each iteration, so it never accumulates
                // across indexes.
                int state = ComposeHelper.baseOffset;
                byte[] key = ComposeHelper.scrambleKey;
                // Once every slot of values is filled, control moves to the second pass.
                if (index >= length) {
                    // Second pass: turn the computed values into characters.
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int position = counter.index;
                        // The second pass also advances only through the reflected call, and it
                        // ends when counter.index reaches length.
                        if (position >= length) {
                            // The string goes into a one-element array and is read back unchanged
                            // before interning.
                            return ((String) (new Object[]{new String(chars)})[0]).intern();
                        }
                        if ((state + 65) % 2 != 0) {
                            chars[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = counter;
                                args[0] = counter;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1025659173);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (3346
                                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            578 - TextUtils.indexOf("", '0', 0, 0));
                                    byte keyLength = (byte) key.length;
                                    Object[] name = new Object[1];
                                    decodeString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(1025659173, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            throw null;
                        }
                        // With state equal to baseOffset 1, (1 + 65) % 2 is 0, so this is the path
                        // taken; casting through int keeps the low 16 bits, for example 0x10041
                        // becomes 0x0041.
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Map cache = ReflectionCache.methodCache;
                            // This shares cache key 1025659173 with the first pass, so whichever
                            // lookup runs first stores the method that both passes reuse.
                            Object method = cache.get(1025659173);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) ((KeyEvent.getMaxKeyCode() >> 16) + 3345),
                                        Color.alpha(0) + 18, View.MeasureSpec.getSize(0) + 579);
                                // The advance method's name depends only on scrambleKey's length,
                                // passed as valueSeed and as offsetSeed plus 4.
                                byte keyLength = (byte) key.length;
                                Object[] name = new Object[1];
                                decodeString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(1025659173, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // baseOffset 1 becomes 2 here, so parity is 0 and the else branch reading
                // table[tableOffset + index] is the one taken.
                state++;
                int parity = state % 2;
                long seed = ComposeHelper.longKey;
                char[] table = ComposeHelper.charTable;
                if (parity != 0) {
                    char source = table[tableOffset >> index];
                    Map cache;
                    Long mapped;
                    try {
                        Object[] args = {(int) source};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1038763767);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (5215 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    View.resolveSize(0, 0) + 19,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 411);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], int.class);
                            cache.put(-1038763767, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                        mapped.getClass();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long step = counter.index;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) salt;
                        args[2] = seed;
                        args[1] = step;
                        args[0] = mapped;
                        Object method = cache.get(423834831);
                        if (method == null) {
                            float magnitude = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.resolveClass((char) (magnitude > 0.0F ? 1 : magnitude == 0.0F ? 0 : -1),
                                    19 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    466 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 3);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 3), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(423834831, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = cache.get(1025659173);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (3345 - KeyEvent.normalizeMetaState(0)),
                                    18 - View.getDefaultSize(0, 0),
                                    579 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte keyLength = (byte) key.length;
                            Object[] name = new Object[1];
                            decodeString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1025659173, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    // Chars are read in order, so index i uses table[tableOffset + i].
                    char source = table[tableOffset + index];
                    Map cache;
                    Long mapped;
                    try {
                        Object[] args = {(int) source};
                        cache = ReflectionCache.methodCache;
                        // Looked up as a static method that takes an int and returns a Long; it is
                        // cached after the first resolution.
                        Object method = cache.get(-1038763767);
                        if (method == null) {
                            char classSeed = (char) (Color.green(0) + 5215);
                            int classLength = View.resolveSizeAndState(0, 0, 0) + 19;
                            float magnitude = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.resolveClass(classSeed, classLength,
                                    (magnitude > 0.0F ? 1 : magnitude == 0.0F ? 0 : -1) + 411);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], int.class);
                            cache.put(-1038763767, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                        // getClass forces a NullPointerException when the lookup returns null, so
                        // the catch records the failure before the value is used.
                        mapped.getClass();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // step equals index here, because counter.index has not moved since it was
                    // read at the top of the loop.
                    long step = counter.index;
                    long mixed;
                    try {
                        // The arguments are the mapped value, step, longKey and salt, matching the
                        // (long, long, long, int) parameters built below; invoke unboxes the Long
                        // and Integer wrappers.
                        Object[] args = new Object[4];
                        args[3] = (int) salt;
                        args[2] = seed;
                        args[1] = step;
                        args[0] = mapped;
                        Object method = cache.get(423834831);
                        if (method == null) {
                            char classSeed = (char) Color.alpha(0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.resolveClass(classSeed,
                                    20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    465 - ImageFormat.getBitsPerPixel(0));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 3);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 3), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(423834831, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // values keeps the full long; only the second pass narrows it to a char.
                    values[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        // The counter is advanced only after the value is stored, and continue
                        // then restarts the first pass at the new position.
                        Object method = cache.get(1025659173);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class owner = (Class) ReflectionCache.resolveClass((char) (3346
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17,
                                    Color.red(0) + 579);
                            byte keyLength = (byte) key.length;
                            Object[] name = new Object[1];
                            decodeString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1025659173, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // A failed advance falls through to this break, which, like each catch above,
                // leaves the outer loop for the unwrapping code.
                break;
            }
            // Unwrap reflective invocation failures.
            Throwable cause = failure.getCause();
            // InvocationTargetException carries the invoked method's own exception as its cause,
            // and that cause is what the caller receives.
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The database is handed to SharedSQLiteStatement, which uses it to compile createQuery's
     * text.
     */
    public ComposeHelper(RoomDatabase database) {
        super(database);
    }

    /**
     * Casting to the inferred type parameter lets checked throwables escape without being
     * declared; the RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
