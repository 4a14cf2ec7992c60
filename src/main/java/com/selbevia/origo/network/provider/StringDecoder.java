/*
 * Turns stored encoded text back into strings through two routines that write their result into
 * out[0]. decodeChars first converts the whole encodedChars table through a reflected single-int
 * method and cuts a slice from it. It then mixes each character with the previous output through
 * one of two reflected two-int methods, picked by a per-character flag, and finally rotates,
 * reverses and shifts the slice. decodeString runs CharDecoder.decode with a key derived from
 * xorSeed, treats the first four characters as a key block and passes each later character through
 * a reflected three-long method. Each reflected method is resolved once, cached in
 * ReflectionCache.methodCache and named by buildName.
 */
package com.selbevia.origo.network.provider;

import android.graphics.Color;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.CharCursor;
import com.guard.runtime.CharDecoder;
import com.guard.runtime.cache.ReflectionCache;
import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class StringDecoder {
    /**
     * The = null initializer runs before the static block, so it is initKeyBytes, called first in
     * that block, that leaves the array filled.
     */
    public static byte[] nameDeltas = null;
    /**
     * Set to 1 in the static block, so every parity test on it, such as (1 + 7) % 2, picks the
     * same branch on every call.
     */
    public static final int flowSeed;
    public static int flowCounter;
    /**
     * Source table for decodeChars; each call converts all of it before slicing, so offset plus
     * length must stay within its size.
     */
    public static final char[] encodedChars;
    /**
     * XORed with a fixed constant to form the CharDecoder.decode key, and passed unchanged as the
     * third argument of each per-character step in decodeString.
     */
    public static final long xorSeed;

    static {
        initKeyBytes();
        flowSeed = 1;
        flowCounter = 1;
        encodedChars = new char[]{'\u0ccf', '\u0c72', '\u0c7f', '\u0c6c', '\u0c68', '\u0c7b', '\u0c78', '\u0c6c', '\u0c67',
                '\u0ce8', '\u0c10', '\u0c0e', '\u0c00', '\u0c77', '\u0c7c', '\u0c79', '\u0c69', '\u0c71', '\u0c66',
                '\u0c67', '\u0c62', '\u0c5a', '\u0c6f', '\u0c6e', '\u0c5d', '\u0c4d', '\u0c66', '\u0c66', '\u0c6c',
                '\u0c76', '\u0c5c', '\u0c65', '\u0c72', '\u0c69', '\u0c75', '\u0c6e', '\u0c51', '\u0c4c', '\u0c5f',
                '\u0cc9', '\u0c4f', '\u0c51', '\u0c24', '\u0d94', '\u0d9c', '\u0d9a', '\u0c2a', '\u0d8e', '\u0da8',
                '\u0db6', '\u0d92', '\u0d93', '\u0da3', '\u0dab', '\u0da1', '\u0daa', '\u0dbd', '\u0d98', '\u0d8a',
                '\u0d8b', '\u0d9c', '\u0d9e'};
        xorSeed = -6333739446091212735L;
    }

    // Decodes a slice of the encoded table; params hold offset, length, shift and rotation.
    public static void decodeChars(String data, boolean reverse, int[] params, Object[] out) {
        try {
            // ISO-8859-1 gives one byte per char, so flags lines up with positions in the slice;
            // data shorter than length fails when flags[position] is read.
            byte[] flags = (byte[]) data.getBytes("ISO-8859-1");
            // The cursor holds the loop position for the mixing pass and for the reverse and shift
            // loops.
            CharCursor cursor = new CharCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            int seed = StringDecoder.flowSeed;
            char[] source = StringDecoder.encodedChars;
            Throwable failure;
            decode: {
                if (source != null) {
                    int sourceLength = source.length;
                    // The conversion goes into a fresh array, so encodedChars itself stays
                    // unchanged and every call repeats the full conversion.
                    char[] decoded = new char[sourceLength];
                    int index = 0;
                    while (index < sourceLength) {
                        // flowSeed is 1, so (seed + 7) % 2 is 0 and the else branch runs for each
                        // character, advancing index by one.
                        if ((seed + 7) % 2 != 0) {
                            char encoded = source[index];
                            char charValue;
                            try {
                                Object[] args = {(int) encoded};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(105933775);
                                if (method == null) {
                                    // On a miss the declaring class is loaded from three computed
                                    // arguments and the name comes from buildName with base 0; the
                                    // Method found is stored so later characters and later calls
                                    // skip this step.
                                    Class target = (Class) ReflectionCache.loadClass((char) (Color.red(0) + 24103),
                                            18 - KeyEvent.keyCodeFromString(""), 709 - View.getDefaultSize(0, 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    buildName(zero, zeroCopy, (byte) zeroCopy, name);
                                    method = target.getMethod((String) name[0], int.class);
                                    cache.put(105933775, method);
                                }
                                // If the reflected call fails, failure is set and the labeled
                                // block is left, which skips the rest of the decoding.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = charValue;
                            index >>>= 1;
                        } else {
                            char encoded = source[index];
                            char charValue;
                            try {
                                Object[] args = {(int) encoded};
                                Map cache = ReflectionCache.methodCache;
                                // Both branches use the same cache key and the same base, so
                                // whichever branch resolves the method first serves the other.
                                Object method = cache.get(105933775);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) (24103
                                            - (ViewConfiguration.getTapTimeout() >> 16)), Color.green(0) + 18,
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 709);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    buildName(zero, zeroCopy, (byte) zeroCopy, name);
                                    method = target.getMethod((String) name[0], int.class);
                                    cache.put(105933775, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = charValue;
                            index++;
                        }
                    }
                    // From here on, source is the converted table, not the stored one.
                    source = decoded;
                }
                char[] chars = new char[length];
                // Copies the slice [offset, offset + length); arraycopy throws if the slice runs
                // past the converted table or if either value is negative.
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    cursor.index = 0;
                    // Each call receives the current input char and the previous output char,
                    // starting from '\0', so positions are handled strictly in order.
                    char previous = '\0';
                    while (true) {
                        int position = cursor.index;
                        if (position >= length) {
                            chars = mixed;
                            break;
                        }
                        // With flowSeed 1, (seed + 37) % 2 is 0, so the test is flags[position] ==
                        // 1: flag 1 picks the method cached under -1774870159, and any other flag
                        // picks the one under 1927843407.
                        if ((seed + 37) % 2 != 0 ? flags[position] == 0 : flags[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1774870159);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) (36664
                                            - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                            20 - TextUtils.indexOf("", ""), TextUtils.indexOf("", '0') + 795);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    // Base 6 here and base 5 in the other branch give the two
                                    // mixing methods different one-byte names.
                                    buildName(zero, zeroCopy, (byte) (zeroCopy | 6), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod(methodName, parameterTypes);
                                    cache.put(-1774870159, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            mixed[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1927843407);
                                if (method == null) {
                                    // Cache-miss path for the other mixing method; it mirrors the
                                    // one above with a different class and base 5.
                                    char classKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 22462);
                                    int classLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    float distance = PointF.length(0.0F, 0.0F);
                                    Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                                            171 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    buildName(zero, zeroCopy, (byte) (zeroCopy + 5), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod(methodName, parameterTypes);
                                    cache.put(1927843407, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            mixed[position] = charValue;
                        }
                        // previous is read from the output just written, before the cursor call
                        // moves the position.
                        previous = mixed[cursor.index];
                        // The loop never increments cursor.index itself; the index moves only
                        // through this reflected call on the cursor, so the pass ends only once
                        // that call brings it to length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1513533334);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getMode(0) + 7337),
                                        19 - TextUtils.lastIndexOf("", '0'),
                                        1067 - ExpandableListView.getPackedPositionType(0L));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                buildName(zero, zeroCopy, (byte) (zeroCopy + 2), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1513533334, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                int index;
                // This is a left rotation: for length 5 and rotation 2, abcde becomes cdeab,
                // because copy[2..5) moves to the front and copy[0..2) to the end. A rotation
                // above length makes split negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    index = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    index = 0;
                }
                // Reversal runs after the rotation, so the order of these steps matters: cdeab
                // reverses to baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        cursor.index = index;
                        index = cursor.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                    chars = reversed;
                }
                // The shift is subtracted from each char last; char arithmetic wraps modulo 65536,
                // so for example 'c' shifted by 2 becomes 'a'.
                if (shift > 0) {
                    int position = 0;
                    while (true) {
                        cursor.index = position;
                        position = cursor.index;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                    }
                }
                // The result is returned through out[0], so callers must pass an array with at
                // least one slot.
                out[0] = new String(chars);
                return;
            }
            // Reached only through break decode; the target's own exception is unwrapped from
            // InvocationTargetException when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes the string with a keyed character transform; the first four chars are the key block.
    public static void decodeString(String data, int key, Object[] out) {
        try {
            int seed = StringDecoder.flowSeed;
            char[] chars;
            // flowSeed is 1, so (seed + 85) % 2 is 0 and the input is taken by the else branch.
            if ((seed + 85) % 2 != 0) {
                chars = data.toCharArray();
                int trap = 12 / 0;
            } else {
                chars = data.toCharArray();
            }
            char[] input = (char[]) chars;
            CharDecoder decoder = new CharDecoder();
            long seedKey = StringDecoder.xorSeed;
            // The long key is the fixed constant XORed with xorSeed; the caller's int key is
            // passed alongside it.
            char[] decoded = CharDecoder.decode(0xf794b2dfeae2ef87L ^ seedKey, input, key);
            // Starting at 4 skips the four-char key block; the loop rewrites only positions 4 and
            // above.
            decoder.index = 4;
            while (true) {
                int current = decoder.index;
                if (current >= decoded.length) {
                    break;
                }
                // decoder.offset and relative count positions from the end of the key block, so
                // index 4 gives 0.
                int relative = decoder.offset = current - 4;
                // current % 4 always falls in 0..3, so each char is XORed with one key-block char
                // in turn: index 4 uses decoded[0], index 5 uses decoded[1] and index 8 uses
                // decoded[0] again.
                long mixed = decoded[current] ^ decoded[current % 4];
                long relativeLong = relative;
                Throwable failure;
                step: {
                    Map cache;
                    char charValue;
                    try {
                        // mixed, relative and seedKey are boxed as Long, and Method.invoke unboxes
                        // them to the three long parameters.
                        Object[] args = new Object[3];
                        args[2] = seedKey;
                        args[1] = relativeLong;
                        args[0] = mixed;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-420489294);
                        if (method == null) {
                            char classKey = (char) (28762 - TextUtils.indexOf("", "", 0, 0));
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class target = (Class) ReflectionCache.loadClass(classKey,
                                    24 - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 269);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            buildName(zero, zeroCopy, (byte) (zeroCopy | 0x24), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = target.getMethod(methodName, parameterTypes);
                            cache.put(-420489294, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The new char replaces the old one in place; positions 0 to 3 are never
                    // rewritten, so later positions keep XORing with the original key block.
                    decoded[current] = charValue;
                    // As in decodeChars, the loop advances only through this reflected call on the
                    // decoder; on success, continue skips the error handling below.
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = cache.get(-1205371658);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (20472 - Color.alpha(0)),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 18, 597 - Color.argb(0, 0, 0, 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            buildName(zero, zeroCopy, (byte) (zeroCopy | 0x23), name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1205371658, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four-char key block; if decoded has fewer than four chars, this
            // constructor throws because the offset is past the end.
            String result = new String(decoded, 4, decoded.length - 4);
            // seed is 1, so seed + 97 is 98, which is even, and the result is stored.
            seed += 97;
            if (seed % 2 != 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a reflective method name from a base byte and the name deltas.
    public static void buildName(short start, byte size, int base, Object[] out) {
        // Every caller passes size 0 and start 0, so length is 1 and deltaIndex is 3; the loop
        // stores only the starting byte, base + 67, and returns before any delta is read, so each
        // distinct base gives a distinct name.
        int length = 1 - size * 4;
        int deltaIndex = 3 - start * 3;
        int current = base + 67;
        byte[] nameBytes = new byte[length];
        byte[] deltas = StringDecoder.nameDeltas;
        int index;
        // If nameDeltas is still null, the starting byte becomes deltaIndex + length instead of
        // base + 67; for a one-byte name that is 3 + 1 = 4, whatever the base.
        if (deltas == null) {
            index = 0;
            current = deltaIndex + length;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            nameBytes[index] = (byte) current;
            deltaIndex++;
            if (next == length) {
                out[0] = new String(nameBytes, 0);
                return;
            }
            // Reached only for names longer than one byte; each later byte adds the next delta to
            // the byte before it.
            byte delta = deltas[deltaIndex];
            index = next;
            current = delta + current;
        }
    }

    /**
     * Must run before any buildName call; the static block calls it first, so every decode sees
     * the filled array.
     */
    public static void initKeyBytes() {
        nameDeltas = new byte[]{43, 66, 72, 46};
    }

    /**
     * Throws any Throwable unchecked through the generic cast; the return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callback that receives a non-null error code and a non-null message.
     */
    public interface ErrorCallback {
        void onError(@NotNull OrigoInternalIPApiErrorCodes origoInternalIPApiErrorCodes, @NotNull String str);

        final class Defaults {
            public static int slot;
            public static int flowCounter = 1;

            // Reports the error with an empty message.
            public static void onError(ErrorCallback callback, OrigoInternalIPApiErrorCodes codes) {
                // slot and flowCounter move modulo 128 around the callback and do not change what
                // is reported.
                slot = (flowCounter + 81) % 128;
                callback.onError(codes, "");
                flowCounter = (slot + 87) % 128;
            }
        }
    }
}
