/*
 * Supplies the SQL text for a Room shared statement by building it at run time instead of storing
 * it as a literal. createQuery first maps each character of charTable through a static method
 * found by reflection. It then gets an int offset from a second reflected method fed intKey, and
 * turns each encoded byte, read from the end, into a character by table lookup minus that offset,
 * calling a third reflected method after each character to move an IndexRange forward. Reflected
 * methods are cached in ReflectionCache.methodCache under fixed int keys, and their names come
 * from decodeString, which reads scrambleKey. Any failure in these steps is unwrapped to its cause
 * and rethrown unchecked.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;

import com.guard.runtime.IndexRange;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class ClientFactory extends SharedSQLiteStatement {
    /**
     * Key bytes that decodeString subtracts from its running value; initKey sets it during class
     * initialization.
     */
    public static byte[] scrambleKey = null;
    /**
     * These four counters are rewritten in createQuery as (other + constant) % 128, so they stay
     * in 0 to 127; the returned string does not depend on them.
     */
    public static int loopState;
    public static int branchState;
    public static int entryState;
    public static int exitState;
    /**
     * Source table; each entry is replaced by a reflected lookup before use, and encoded bytes
     * index into the mapped copy shifted by tableOffset.
     */
    public static final char[] charTable;
    /**
     * Argument passed to the reflected method that yields the offset subtracted from every
     * character.
     */
    public static final int intKey;
    public static final boolean fallbackEnabled;
    /**
     * When false, createQuery skips building the string and ends in a throw.
     */
    public static final boolean decodeEnabled;

    static {
        // Runs first so scrambleKey is in place before anything can reach decodeString.
        initKey();
        loopState = 0;
        branchState = 1;
        entryState = 0;
        exitState = 1;
        charTable = new char[]{};
        intKey = -2086026357;
        fallbackEnabled = true;
        decodeEnabled = true;
    }

    // Decodes a scrambled method name into out[0].
    public static void decodeString(byte lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
        // The result has 1 - 4 * lengthSeed bytes, so lengthSeed 0 gives one byte and lengthSeed
        // -1 gives five; last is the index of the final byte.
        int scaled = lengthSeed * 4;
        int current = valueSeed + 108;
        // keyIndex is incremented before each read, so the first key byte used is key[4 - 2 *
        // offsetSeed]; offsetSeed 0 starts at key[4].
        int keyIndex = 3 - offsetSeed * 2;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = -1;
        byte[] key = ClientFactory.scrambleKey;
        // With no key, the starting value is negated and shifted by last instead of being
        // valueSeed + 108.
        if (key == null) {
            current = -current + last;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) current;
            keyIndex++;
            // Stops once index reaches last, so exactly 1 - 4 * lengthSeed bytes are written.
            if (index == last) {
                // The hibyte constructor with 0 maps each byte b to the char b & 0xFF, so negative
                // bytes give chars 128 to 255.
                out[0] = new String(result, 0);
                return;
            }
            // Each following byte is the previous value minus the next key byte; for example, 100
            // followed by key byte 3 gives 97.
            current = -key[keyIndex] + current;
        }
    }

    public static void initKey() {
        scrambleKey = new byte[]{};
    }

    /**
     * SharedSQLiteStatement compiles the SQL returned here and reuses the compiled statement
     * across acquire and release.
     */
    @Override
    public final String createQuery() {
        try {
            entryState = (exitState + 71) % 128;
            ViewConfiguration.getJumpTapTimeout();
            // For any double-tap timeout under 65536 ms the shift yields 0, giving tableOffset
            // 127.
            int tableOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
            // ISO-8859-1 encodes each char as one byte, so bytes.length equals the source length.
            byte[] bytes = ""
                    .getBytes("ISO-8859-1");
            // IndexRange holds the read position (index) and bound (limit) that are shared with
            // the reflected advance method.
            IndexRange range = new IndexRange();
            char[] table = ClientFactory.charTable;
            Throwable failure;
            decode: {
                // A null charTable skips mapping, and the loop below then reads the raw table.
                if (table != null) {
                    branchState = (loopState + 79) % 128;
                    int length = table.length;
                    // Mapping writes into a fresh array, so the static charTable itself is left
                    // untouched.
                    char[] mappedTable = new char[length];
                    int index = 0;
                    while (index < length) {
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Map cache = ReflectionCache.methodCache;
                            // Once a method has been resolved and stored, later calls take it from
                            // methodCache instead of reflecting again.
                            Object method = cache.get(-1038436066);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24) + 5215), 19 - Color.red(0),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 411);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                // lengthSeed 0 makes the looked-up name exactly one character
                                // long.
                                decodeString(first, second, (byte) (second + 1), name);
                                // Looked up as a public method with one int parameter;
                                // invoke(null, ...) below needs it to be static.
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1038436066, method);
                            }
                            // Unboxing a null Character result throws a NullPointerException,
                            // which the catch below records as failure.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Breaking out of the labeled block jumps straight to the
                            // cause-unwrapping code, skipping the rest of the build.
                            failure = thrown;
                            break decode;
                        }
                        mappedTable[index] = charValue;
                        index++;
                        loopState = (branchState + 33) % 128;
                    }
                    table = mappedTable;
                }
                int seed = ClientFactory.intKey;
                int offset;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1098213546);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) Color.red(0),
                                19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                633 - ImageFormat.getBitsPerPixel(0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeString(first, second, (byte) second, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(1098213546, method);
                    }
                    // This offset is subtracted from every looked-up table char below.
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                if (decodeEnabled) {
                    // The assignment sets limit and sizes chars in one step, giving one output
                    // char per encoded byte.
                    char[] chars = new char[range.limit = bytes.length];
                    range.index = 0;
                    while (true) {
                        // The loop never advances range.index itself; it ends only when the
                        // reflected call below moves index up to limit.
                        int position = range.index;
                        int end = range.limit;
                        if (position >= end) {
                            // intern returns the pooled instance, so equal query texts share one
                            // String object.
                            String query = new String(chars).intern();
                            exitState = (entryState + 27) % 128;
                            return query;
                        }
                        branchState = (loopState + 61) % 128;
                        // After the decrement, end - position equals limit - 1 - position: with
                        // limit 3, position 0 reads bytes[2] and position 2 reads bytes[0].
                        end--;
                        // Characters are read from the end of the encoded bytes.
                        chars[position] = (char) (table[bytes[end - position] + tableOffset] - offset);
                        try {
                            Object[] args = new Object[2];
                            args[1] = range;
                            // range is passed as both arguments, matching the two Object
                            // parameters used in the lookup.
                            args[0] = range;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1192437306);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getSize(0),
                                        Color.argb(0, 0, 0, 0) + 18, 523 - View.getDefaultSize(0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) (second + 3), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1192437306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                // This point is reached only when decodeEnabled is false, and each path from here
                // throws.
                if (!fallbackEnabled) {
                    throw null;
                }
                int next = loopState + 51;
                branchState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                throw null;
            }
            // Unwrap reflective invocation failures.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The database is handed to SharedSQLiteStatement, which uses it to compile createQuery's text
     * on demand.
     */
    public ClientFactory(RoomDatabase database) {
        super(database);
    }

    /**
     * Casting to the inferred type parameter lets checked throwables escape without being
     * declared; it never returns, and callers write throw rethrowUnchecked(...) only to end the
     * path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
