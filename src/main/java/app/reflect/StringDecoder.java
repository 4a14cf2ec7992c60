/*
 * Keeps a short byte payload per instance and, through static methods, turns encoded char and int
 * data into text that names classes, methods and a field reached by reflection. decodeChars maps
 * character pairs through a grid of width pivot and then XOR-masks the result; decodeInts runs a
 * 16-round two-half block routine over pairs of ints. Both decoders share the static
 * cursorA/cursorB counters and fetch Method objects from ReflectionCache.cache under fixed integer
 * keys, resolving and storing them only on a miss. resolveHandles feeds decoded names into a chain
 * of reflective calls starting from a Context, compares values read from each entry of an array
 * field against two expected objects, and builds a four-slot result whose second and fourth slots
 * depend on whether a match was found. Exceptions raised inside reflective calls are unwrapped to
 * their cause, and every method funnels failures through sneakyThrow so checked throwables leave
 * unwrapped.
 */
package app.reflect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.block.BlockCipher;
import com.codec.block.CipherState;
import com.assaabloy.mobilekeys.api.analytics.internal.util.IndexMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

public class StringDecoder {

    /**
     * Set by initKey during class initialization; decodeName only tests it for null, choosing a
     * fixed byte when null and a byte derived from its argument otherwise.
     */
    public static byte[] keyBytes = null;

    /**
     * Step counter shared with cursorB; every assignment takes % 128 of a non-negative sum, so
     * both stay in 0..127, and decodeChars reads cursorA to pick the mask in its last loop.
     */
    public static int cursorA;

    public static int cursorB;

    /**
     * Changed only by equals when it receives null; from the initial 1 the first such call leaves
     * 55.
     */
    public static int state;

    /**
     * Encoded character grid for decodeChars; each entry is converted through a cached reflective
     * method, and a cell is read at row * width + column, where width is the converted pivot.
     */
    public static final char[] table;

    /**
     * Encoded grid width; decodeChars converts it through the same reflective method as the grid
     * entries and uses the result as the row stride and as the bound for column shifts.
     */
    public static final char pivot;

    /**
     * Encoded round keys for decodeInts; after conversion, entries 0..15 are mixed into the rounds
     * and entries 16 and 17 whiten each output block.
     */
    public static final int[] intTable;

    // Keep the bytes in a specific byte array
    public final byte[] data;

    static {
        // Must run first in this block, since it makes keyBytes non-null and so fixes which branch
        // decodeName takes for every later call.
        initKey();
        // Starting counters; decodeChars advances them from here, so the first call sees cursorA
        // 0.
        cursorA = 0;
        cursorB = 1;
        warmUp();
        state = 1;
        table = new char[]{};
        pivot = '\u52e7';
        intTable = new int[]{};
    }

    /**
     * Copies a range of the buffer into this instance.
     *
     * @param buffer - The packet buffer
     * @param offset - The buffer offset
     * @param len    - The array length
     *
     * @throws ApduException if the length is outside 5..16
     */
    public StringDecoder(byte[] buffer, short offset, byte len)
            throws ApduException, NullPointerException,
                   ArrayIndexOutOfBoundsException,
                   SecurityException {

        // Check the length
        if (len < 5 || len > 16) {
            // Raises the failure with reason code 1 for any length outside 5..16; because len is a
            // byte, a negative value such as -3 fails the first test.
            ApduException.fail((short) 1);
        }

        // Initialize the data
        data = new byte[len];
        // Fills data from buffer starting at the given offset; data was sized to exactly len
        // bytes, which lets equals compare lengths before contents.
        ByteArrays.copyBytes(offset, (short)0, (short)len, buffer, data);
    }

    public static void warmUp() {
    }

    /**
     * This function takes in an encrypted string buffer and outputs the
     * decrypted string.
     *
     * @param key = the value subtracted from characters that are not
     *              decoded through the table
     * @param encrypted = the encrypted string
     * @param len = the length of the encrypted string
     * @param deciphered = the holder receiving the decrypted string
     */
    public static void decodeChars(byte key,
                                   String encrypted, int len, Object[] deciphered) {
        // Covers the whole body so any throwable, checked or not, leaves through sneakyThrow
        // unchanged.
        try {
            // Convert to a local char array
            char[] data = encrypted.toCharArray();

            // Carries the current pair position, both characters and the row and column fields
            // between this loop and the reflective helpers, which each receive this object as an
            // argument.
            CipherState cipherState = new CipherState();

            char[] localTable = table;

            // The static table is never replaced, so the converted copy is rebuilt on every call
            // while the field keeps its encoded form.
            if (localTable != null) {

                // Advances the shared counter; from the initial cursorA 0 this gives cursorB 89.
                cursorB = (cursorA + 89) % 128;
                int length = localTable.length;
                // A fresh array per call, so converting never writes into the static table.
                char[] decodedTable = new char[length];

                for (int i = 0; i < length; i++) {

                    char entry = localTable[i];
                    char charValue;

                    try {
                        Object[] argArray = {(int) entry};
                        Map cache = ReflectionCache.cache;
                        // Looks up the converter by its fixed key; only on a miss is the class
                        // resolved and the Method stored, so later entries and later calls skip
                        // the lookup.
                        Object toChar = cache.get(162923692);
                        if (toChar == null) {
                            toChar = ((Class) ReflectionCache.resolveClass(
                                    (char) (Drawable.resolveOpacity(0, 0) + 58211),
                                    840 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 16))
                                    .getMethod("", int.class);
                            cache.put(162923692, toChar);
                        }
                        // Calls the static converter with a null receiver and the boxed entry; a
                        // non-Character result raises ClassCastException, which the outer catch
                        // rethrows.
                        charValue = (Character) ((Method) toChar).invoke(null, argArray);
                    } catch (Throwable throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original,
                        // while lookup failures with no cause are rethrown as they are.
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }
                    decodedTable[i] = charValue;
                }
                localTable = decodedTable;
            }

            // The width is converted the same way as the table entries, before any pair is
            // decoded, because every grid index below uses it.
            char pivotChar = pivot;
            char decodePivot;

            try {
                Object[] argArray = {(int) pivotChar};
                Map cache = ReflectionCache.cache;
                // Same key as the table loop, so whichever resolution ran first supplies the
                // Method here, even though the class arguments are computed from different
                // platform calls.
                Object toChar = cache.get(162923692);
                if (toChar == null) {
                    toChar = ((Class) ReflectionCache.resolveClass(
                            (char) (58211 - (ViewConfiguration.getTapTimeout() >> 16)),
                            840 - TextUtils.indexOf("", ""),
                            (android.os.Process.myPid() >> 22) + 16))
                            .getMethod("", int.class);
                    cache.put(162923692, toChar);
                }
                // decodePivot is the grid width: the stride between rows and the bound passed to
                // IndexMath.shift.
                decodePivot = (Character) ((Method) toChar).invoke(null, argArray);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) throw cause;
                throw throwable;
            }

            // The output always has exactly len characters, whatever the input length.
            char[] decodeData = new char[len];

            // Handle an odd length of characters
            int charOffset;

            // An odd length leaves one character without a partner; for len 5 index 4 is decoded
            // alone and the pairs cover indices 0..3.
            if (len % 2 != 0) {

                charOffset = len - 1;
                // Char arithmetic wraps at 16 bits and key is a signed byte, so a key of -2 adds
                // 2, and an input of 1 minus key 3 gives 0xfffe.
                decodeData[charOffset] = (char)(data[charOffset] - key);
            } else {
                // With an even length the pairs cover every index, so charOffset stays even in
                // both cases and the pair loop lands exactly on it.
                charOffset = len;
            }

            // Decode the characters two at a time
            if (charOffset > 1) {

                // Rederives cursorA from cursorB; continuing the first-call example, cursorB 89
                // gives (89 + 51) % 128 = 12.
                int counter = cursorB + 51;
                cursorA = counter % 128;
                cipherState.position = 0;

                while (true) {

                    int position = cipherState.position;
                    // The loop steps by two from 0 and charOffset is even, so it exits exactly at
                    // charOffset without reading past the paired range.
                    if (position >= charOffset) {
                        break;
                    }

                    // Keeps the shared counter moving per pair; with cursorA 12 this gives 83.
                    cursorB = (cursorA + 71) % 128;

                    char first = data[position];
                    cipherState.firstChar = first;
                    int next = position + 1;
                    char second = data[next];
                    cipherState.secondChar = second;

                    // Check if the characters can be reverted easily
                    if (first == second) {

                        // Equal characters skip the grid and are shifted by the key alone, so a
                        // pair of two 0x0064 values with key 3 becomes two 0x0061 values.
                        decodeData[position] = (char)(first - key);
                        decodeData[next] = (char)(second - key);
                    } else {

                        Map cache;
                        int located;

                        try {
                            // Thirteen arguments whose order and types must match the parameter
                            // list passed to getMethod below, or the lookup fails with
                            // NoSuchMethodException.
                            Object[] argArray = {
                                    cipherState, cipherState, (int) decodePivot,
                                    cipherState, cipherState, (int) decodePivot,
                                    cipherState, cipherState, (int) decodePivot,
                                    cipherState, cipherState, (int) decodePivot,
                                    cipherState};
                            cache = ReflectionCache.cache;
                            // Cached under its own key; on a miss the one-character name comes
                            // from decodeName(0).
                            Object locate = cache.get(1649662992);
                            if (locate == null) {
                                Class type = (Class) ReflectionCache.resolveClass(
                                        (char) Drawable.resolveOpacity(0, 0),
                                        Drawable.resolveOpacity(0, 0) + 1286,
                                        27 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                Object[] nameHolder = new Object[1];
                                // With keyBytes set, decodeName(0) yields a single character with
                                // code 122 - 0 = 122.
                                decodeName((short) 0, nameHolder);
                                String name = (String) nameHolder[0];
                                locate = type.getMethod(name, new Class[]{
                                        Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class,
                                        Object.class});
                                cache.put(1649662992, locate);
                            }
                            // The returned int is compared with the second column of the pair read
                            // from the state object right after this call.
                            located = ((Integer) ((Method) locate).invoke(null, argArray)).intValue();
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) throw cause;
                            throw throwable;
                        }

                        // Read after the helper ran, so it reflects whatever that call left in the
                        // state object for the current pair.
                        int secondColumn = cipherState.secondColumn;

                        // A match sends the pair to a second helper that computes the index of the
                        // first output character directly.
                        if (located == secondColumn) {

                            int shifted;

                            try {
                                Object[] argArray = {
                                        cipherState, cipherState, (int) decodePivot,
                                        (int) decodePivot, cipherState, cipherState,
                                        (int) decodePivot, (int) decodePivot, cipherState,
                                        (int) decodePivot, cipherState};
                                // Reuses the map fetched in the locate step; this branch is
                                // reached only after that step succeeded, so cache is already
                                // assigned.
                                Object shift = cache.get(2123651890);
                                if (shift == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    // The ternaries reduce the platform result to -1, 0 or 1
                                    // before it enters the class lookup arguments.
                                    char classKey = (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1);
                                    int classOffset = 1006 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class type = (Class) ReflectionCache.resolveClass(classKey, classOffset,
                                            16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                    Object[] nameHolder = new Object[1];
                                    // decodeName(57) gives a single character with code 122 - 57 =
                                    // 65.
                                    decodeName((short) 57, nameHolder);
                                    String name = (String) nameHolder[0];
                                    shift = type.getMethod(name, new Class[]{
                                            Object.class, Object.class, int.class,
                                            int.class, Object.class, Object.class,
                                            int.class, int.class, Object.class,
                                            int.class, Object.class});
                                    cache.put(2123651890, shift);
                                }
                                shifted = ((Integer) ((Method) shift).invoke(null, argArray)).intValue();
                            } catch (Throwable throwable) {
                                Throwable cause = throwable.getCause();
                                if (cause != null) throw cause;
                                throw throwable;
                            }

                            // The second character keeps its own row and column; with width 5, row
                            // 2 and column 3 it reads cell 13.
                            int secondIndex = cipherState.secondRow * decodePivot + cipherState.secondColumn;
                            int target = cipherState.position;
                            // shifted must fall inside the converted table or this throws
                            // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
                            decodeData[target] = localTable[shifted];
                            decodeData[target + 1] = localTable[secondIndex];

                        } else {

                            // A shared row shifts both columns by one within the row; otherwise
                            // the pair swaps columns across two rows.
                            int firstRow = cipherState.firstRow;
                            int secondRow = cipherState.secondRow;

                            if (firstRow == secondRow) {

                                // Both columns are shifted by step 1 with the width as bound, and
                                // the new values are written back into the state object as well as
                                // used here.
                                int firstColumn = cipherState.firstColumn = IndexMath.shift(
                                        cipherState.firstColumn, decodePivot, 1, decodePivot);
                                int nextColumn = cipherState.secondColumn = IndexMath.shift(
                                        secondColumn, decodePivot, 1, decodePivot);
                                int target = cipherState.position;
                                decodeData[target] = localTable[firstRow * decodePivot + firstColumn];
                                decodeData[target + 1] = localTable[secondRow * decodePivot + nextColumn];

                            } else {

                                // Two rows: each character keeps its row and takes the other's
                                // column, so with width 5, first at row 1 column 3 and second at
                                // row 2 column 0 give cells 5 and 13.
                                int secondIndex = secondRow * decodePivot + cipherState.firstColumn;
                                int target = cipherState.position;
                                decodeData[target] = localTable[firstRow * decodePivot + secondColumn];
                                decodeData[target + 1] = localTable[secondIndex];
                            }
                        }
                    }

                    // Moves to the next pair; the helpers read the position from the state object,
                    // so it has to be updated there rather than in a local.
                    cipherState.position += 2;
                }
            }

            // Mask the decoded characters
            int index = 0;
            // cursorA is not changed inside this loop, so every iteration takes the same branch;
            // on the first call cursorA 12 gives step 23, which is odd.
            while (index < len) {

                int counter = cursorA;
                int step = counter + 11;
                cursorB = step % 128;

                if (step % 2 == 0) {
                    // The even branch masks one character and then skips seven, so for len 10 only
                    // indices 0 and 8 are masked.
                    decodeData[index] ^= 0x57ee;
                    index += 8;
                } else {
                    // The odd branch masks every character in turn; an entry of 0x0000 becomes
                    // 0x359a.
                    decodeData[index] ^= 0x359a;
                    index++;
                }

                // Leaves cursorB at (cursorA + 79) % 128, which is 91 when cursorA is 12.
                counter += 79;
                cursorB = counter % 128;
            }

            // Set the output
            deciphered[0] = new String(decodeData);

        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw here lets the compiler see that
            // the method ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string stored as an array of integers.
     *
     * @param code          the encoded integers
     * @param pivotInt      the number of characters of the result
     * @param deciphered    the holder receiving the decoded string
     */
    public static void decodeInts(int[] code,
                                  int pivotInt, Object[] deciphered) {
        // Same pattern as decodeChars: every failure leaves through sneakyThrow without being
        // wrapped.
        try {
            // Holds the two 32-bit halves of the current block and the read position in code,
            // which the reflective helpers receive and update.
            BlockCipher cipher = new BlockCipher();
            // Four-character scratch for one block: two characters per int, high half first.
            char[] encoded = new char[4];

            // Initialize the locals
            char[] decoded = new char[code.length << 1];

            int[] keys = intTable;

            // Only the length of this decoded copy is used
            int[] localIntTable;

            // The first pass converts each encoded key, but only the length of the resulting copy
            // is read afterwards.
            if (keys != null) {

                int count = keys.length;
                localIntTable = new int[count];

                for (int i = 0; i < count; i++) {

                    int entry = keys[i];
                    int intValue;

                    try {
                        Object[] argArray = {entry};
                        Map cache = ReflectionCache.cache;
                        // Shared key with the second pass below, so whichever pass resolves the
                        // Method first stores it for both.
                        Object toInt = cache.get(1559710604);
                        if (toInt == null) {
                            Class type = (Class) ReflectionCache.resolveClass(
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 1863,
                                    19 - View.MeasureSpec.getSize(0));
                            Object[] nameHolder = new Object[1];
                            // decodeName(55) gives a single character with code 122 - 55 = 67.
                            decodeName((short) 55, nameHolder);
                            toInt = type.getMethod((String) nameHolder[0], int.class);
                            cache.put(1559710604, toInt);
                        }
                        intValue = ((Integer) ((Method) toInt).invoke(null, argArray)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }
                    localIntTable[i] = intValue;
                }

            } else {
                localIntTable = keys;
            }

            // The length drives both the size of decodeCode and the number of entries copied into
            // it.
            int length = localIntTable.length;
            int[] decodeCode = new int[length];

            // The second pass converts the keys again, and this result replaces keys, so it is
            // what the rounds actually use.
            if (keys != null) {

                int count = keys.length;
                int[] decodedKeys = new int[count];

                for (int i = 0; i < count; i++) {

                    int entry = keys[i];
                    int intValue;

                    try {
                        Object[] argArray = {entry};
                        Map cache = ReflectionCache.cache;
                        Object toInt = cache.get(1559710604);
                        if (toInt == null) {
                            char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.resolveClass(classKey,
                                    1863 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    19 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            Object[] nameHolder = new Object[1];
                            decodeName((short) 55, nameHolder);
                            toInt = type.getMethod((String) nameHolder[0], int.class);
                            cache.put(1559710604, toInt);
                        }
                        intValue = ((Integer) ((Method) toInt).invoke(null, argArray)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }
                    decodedKeys[i] = intValue;
                }

                // Keeps the shared counter moving; it is overwritten again at the top of each
                // block.
                cursorB = (cursorA + 107) % 128;
                keys = decodedKeys;
            }

            // Copies the converted keys into decodeCode, which both arrays size from the same
            // table, so every converted entry arrives.
            System.arraycopy(keys, 0, decodeCode, 0, length);

            // Solve each portion of the code
            cipher.position = 0;

            // Each pass handles two ints; the only exit is position reaching or passing
            // code.length.
            while (true) {

                int position = cipher.position;

                if (position >= code.length) {
                    // Prepare the output
                    deciphered[0] = new String(decoded, 0, pivotInt);
                    return;
                }

                // cursorB is rederived from cursorA on every block, so its value from earlier
                // steps is not carried into this block.
                cursorB = (cursorA + 61) % 128;

                // Split the input into integer chunks
                int upper = code[position];
                // Splits the int into its high and low 16 bits; 0x12345678 gives 0x1234 and
                // 0x5678.
                char upperHigh = encoded[0] = (char) (upper >> 16);
                char upperLow = encoded[1] = (char) upper;
                position++;
                // Reads the int after position, so code must hold an even number of ints or the
                // last block throws ArrayIndexOutOfBoundsException; the local increment leaves
                // cipher.position unchanged.
                int lower = code[position];
                char lowerHigh = encoded[2] = (char) (lower >> 16);
                char lowerLow = encoded[3] = (char) lower;

                // Rejoining the halves rebuilds the original bits, so left equals the first int of
                // the pair and right the second, even when the high bit is set.
                cipher.left = (upperHigh << 16) + upperLow;
                cipher.right = (lowerHigh << 16) + lowerLow;

                // Permute the initial portion
                BlockCipher.permute(decodeCode);

                // Feed the rounds
                for (int j = 0; j < 16; j++) {

                    // The left half is XORed with key j in place before substitution, so the state
                    // object already holds the keyed value when the round helper receives it.
                    int mixed = BlockCipher.substitute(cipher.left ^= decodeCode[j]);
                    int roundValue;

                    try {
                        // Argument order must match the parameter types passed to getMethod below:
                        // state, int, state, state.
                        Object[] args = {cipher, mixed, cipher, cipher};
                        Map cache = ReflectionCache.cache;
                        // On a miss the round helper is resolved once and cached; every later
                        // round and block reuses it.
                        Object round = cache.get(-2017208632);
                        if (round == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            round = ((Class) ReflectionCache.resolveClass(
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 956,
                                    17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            cache.put(-2017208632, round);
                        }
                        // The helper's int result becomes the new right half on the next line.
                        roundValue = ((Integer) ((Method) round).invoke(null, args)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }

                    // Shifts the halves: with left L and right R before the round, the round ends
                    // with left R and right set to the helper's result.
                    cipher.left = cipher.right;
                    cipher.right = roundValue;
                }

                // Swap the registers around
                int left = cipher.left;
                // Undoes the swap made by the last round, so the halves enter whitening in the
                // opposite order.
                int right = cipher.left = cipher.right;
                cipher.right = left;

                // Whiten
                int whitenedRight = left ^ decodeCode[16];
                cipher.right = whitenedRight;
                int whitenedLeft = right ^ decodeCode[17];
                cipher.left = whitenedLeft;

                // Unsigned and signed shifts give the same 16 bits once cast to char; the order
                // here is left high, left low, right high, right low.
                encoded[0] = (char) (whitenedLeft >>> 16);
                encoded[1] = (char) whitenedLeft;
                encoded[2] = (char) (whitenedRight >>> 16);
                encoded[3] = (char) whitenedRight;

                // Permute the final portion
                BlockCipher.permute(decodeCode);

                // Store the decoded value
                int offset = cipher.position << 1;
                // The offset is cipher.position * 2, because each input int yields two characters;
                // the block at position 4 fills characters 8 through 11.
                decoded[offset] = encoded[0];
                decoded[offset + 1] = encoded[1];
                decoded[offset + 2] = encoded[2];
                decoded[offset + 3] = encoded[3];

                // Move onto the next portion
                try {
                    // Only this helper can change cipher.position inside the loop, so the loop
                    // relies on it to move forward past the two ints just read.
                    Object[] args = {cipher, cipher};
                    Map cache = ReflectionCache.cache;
                    Object advance = cache.get(1249939603);
                    if (advance == null) {
                        Class type = (Class) ReflectionCache.resolveClass(
                                (char) View.MeasureSpec.getSize(0),
                                TextUtils.getOffsetBefore("", 0) + 1168,
                                19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        Object[] nameHolder = new Object[1];
                        // decodeName(53) gives a single character with code 122 - 53 = 69.
                        decodeName((short) 53, nameHolder);
                        advance = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                        cache.put(1249939603, advance);
                    }
                    ((Method) advance).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }

                // Rederives cursorA from the cursorB set at the start of this block; from cursorA
                // 12 this gives ((12 + 61) + 45) % 128 = 118.
                cursorA = (cursorB + 45) % 128;
            }

        } catch (Throwable thrown) {
            // Same exit as decodeChars; callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills name[0] with a one-character string built from a single byte and a zero high byte, so
     * the character code equals the byte read as unsigned.
     */
    public static void decodeName(short num, Object[] name) {

        // Once initKey has run the byte is 122 - num, so num 0 gives 122 and num 57 gives 65;
        // before that every num gives 3.
        byte nameByte = (byte) (keyBytes == null ? 3 : 122 - num);
        byte[] tempName = {nameByte};

        // The deprecated String(byte[], int) constructor puts the second argument in the high 8
        // bits of each char; 0 keeps the char equal to the unsigned byte.
        name[0] = new String(tempName, 0);
    }

    /**
     * Replaces keyBytes with a new non-null array; decodeName depends only on it being non-null.
     */
    public static void initKey() {

        keyBytes = new byte[]{};
    }

    /**
     * Compares the data of two decoders.
     */
    @Override
    public final boolean equals(Object to)
            throws SecurityException {

        // A null argument also steps the static state counter: from 1 it becomes ((1 + 35) % 128 +
        // 19) % 128 = 55.
        if (to == null) {
            state = ((state + 35) % 128 + 19) % 128;

            return false;
        }

        // Objects of any other type are unequal; instances of subclasses are compared by their
        // data like direct instances.
        if (to instanceof StringDecoder) {

            // Reads the other instance's bytes directly; the length test runs first, so
            // compareRange only ever sees two arrays of the same size and a content mismatch must
            // return nonzero.
            byte[] otherData = ((StringDecoder) to).data;
            int length = otherData.length;
            byte[] ownData = this.data;

            // Check the lengths, then compare the contents
            if (length == ownData.length
                    && ByteArrays.compareRange(
                            (short)0, (short)0,
                            (short)ownData.length,
                            otherData,
                            ownData) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the four-element handle array for the given indices. With a
     * context, the values read through it decide how the array is filled;
     * any failure there falls back to the default array.
     */
    public static Object[] resolveHandles(
            Context context,
            int strIndexA, int strIndexB) {
        // Failures outside the inner try below (the null-context path and the fallback) leave
        // through sneakyThrow.
        try {
            // All three handler lookups in this method share this key, so the Method resolved
            // first is reused by the other two paths.
            Integer handlerKey = -92680163;
            Integer zero = 0;

            // Without a context the result is built at once, with both index slots holding
            // strIndexA.
            if (context == null) {

                // Slots 0, 1 and 3 each hold a one-element int array and slot 2 holds null; the
                // other two return paths use the same layout.
                Object[] handles = new Object[4];
                int[] first = (int[]) (handles[0] = new int[1]);
                int[] second = (int[]) (handles[1] = new int[1]);
                handles[3] = new int[1];
                first[0] = strIndexA;
                second[0] = strIndexA;
                handles[2] = null;

                // Mixes strIndexA with fixed masks and multipliers; Java int arithmetic wraps
                // silently, so the result is a 32-bit value that depends only on strIndexA.
                int inverted = ~strIndexA;
                int code = (~(inverted | 0xffd67fe6) | ~(0xfaa9abdf | inverted)) * 614
                        + ((~(0xc029a2dd | inverted) | 0x3a800902 | ~(0xc55676e4 | inverted)) * -1228
                        + ((0xfa802bc6 | strIndexA) * 614 - 739308358));

                int intValue;
                try {
                    // Boxed in the order the handler's three int parameters expect; this path
                    // passes 0 as the middle argument, while the match path passes 16.
                    Object[] args = {strIndexB, zero, code};
                    Map cache = ReflectionCache.cache;
                    Object handler = cache.get(handlerKey);
                    if (handler == null) {
                        char classKey = (char) Color.green(0);
                        float length = PointF.length(0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.resolveClass(classKey,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1843,
                                KeyEvent.keyCodeFromString("") + 20);
                        // The handler name is a single character with code 101, built with the
                        // same zero high byte as in decodeName.
                        byte[] nameBytes = {101};
                        String name = new String(nameBytes, 0);
                        handler = type.getMethod(name, int.class, int.class, int.class);
                        cache.put(handlerKey, handler);
                    }
                    // The handler's result goes into slot 3 as the only value not copied from the
                    // arguments.
                    intValue = ((Integer) ((Method) handler).invoke(null, args)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }

                ((int[]) handles[3])[0] = intValue;
                return handles;
            }

            // Covers the whole context path: any throwable here, such as a class or method that
            // can't be found, a cast that fails or an exception from an invoked method, is
            // swallowed and the fallback result below is built.
            try {
                // The length passed below is metaState + 38, because (a & b) + (a | b) always
                // equals a + b.
                int metaState = -KeyEvent.normalizeMetaState(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // ~-x equals x - 1, so the key is 35 minus the sign of the thread time compared
                // with -1.
                byte typeKey = (byte) (34
                        - ~-(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                Object[] typeName = new Object[1];
                decodeChars(typeKey, "", (metaState & 0x26) + (metaState | 0x26), typeName);
                // A two-slot array whose element type is the class named by the decoded text;
                // storing an object of an unrelated class into it throws ArrayStoreException,
                // which leads to the fallback.
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);

                // The terms below fold strIndexA into the length of the next decoded name, so
                // different indices give different lengths and different text.
                int trimmedLength = TextUtils.getTrimmedLength("");
                int scaledLength = trimmedLength * 567 - 17515;
                int invertedLength = ~trimmedLength;
                int lengthMask = ~(invertedLength | 0x1f);
                int lengthSeedMask = ~(invertedLength ^ strIndexA | invertedLength & strIndexA);
                int lengthSeedTerm = (lengthMask ^ lengthSeedMask | lengthMask & lengthSeedMask) * -566;
                int partialLength = ~(trimmedLength & ~0x1f | trimmedLength ^ 0xffffffe0) * 566
                        + ((scaledLength & lengthSeedTerm) + (lengthSeedTerm | scaledLength));
                int lengthPattern = invertedLength & ~0x1f | invertedLength ^ 0xffffffe0;
                int lengthPatternTerm = -(-(~(lengthPattern & strIndexA | lengthPattern ^ strIndexA) * 566));
                // (a & b) + (a | b) is a + b, so nameLength is partialLength plus
                // lengthPatternTerm.
                int nameLength = (partialLength & lengthPatternTerm) + (partialLength | lengthPatternTerm);
                int argb = -Color.argb(0, 0, 0, 0);
                int argbScaled = argb * 615;
                int argbBase = (argbScaled ^ 0xffff8aab) + ((argbScaled & ~0x7554) << 1);
                int invertedArgb = ~argb;
                int argbMask = ~(invertedArgb ^ 0x31 | invertedArgb & 0x31);
                int argbSeedBits = strIndexA ^ argbMask | argbMask & strIndexA;
                int argbBits = ~(argb ^ 0xffffffce | argb & ~0x31);
                int argbBitsTerm = -(-((argbSeedBits ^ argbBits | argbBits & argbSeedBits) * 614));
                int invertedIndex = ~strIndexA;
                int argbJointMask = ~(invertedArgb ^ invertedIndex | invertedArgb & invertedIndex);
                int invertedArgbCopy = ~argb;
                int argbMaskCopy = ~(invertedArgbCopy ^ 0x31 | invertedArgbCopy & 0x31);
                int argbJointBits = argbJointMask ^ argbMaskCopy | argbJointMask & argbMaskCopy;
                int complementIndex = ~strIndexA;
                int complementLowMask = ~(complementIndex ^ 0x31 | complementIndex & 0x31);
                // ((a | b) << 1) - (a ^ b) and x - ~y - 1 both reduce to a plain sum, so this is
                // argbBase + argbBitsTerm plus the last product.
                int argbKeyPartial = ((argbBase | argbBitsTerm) << 1) - (argbBase ^ argbBitsTerm)
                        - ~((argbJointBits ^ complementLowMask | argbJointBits & complementLowMask) * -1228) - 1;
                int argbPattern = invertedArgb & ~0x31 | invertedArgb ^ 0xffffffce;
                int argbPatternMask = ~(argbPattern & complementIndex | argbPattern ^ complementIndex);
                int argbIndex = argb & complementIndex | complementIndex ^ argb;
                int argbIndexMask = ~(argbIndex & 0x31 | argbIndex ^ 0x31);
                int argbKeyTerm = (argbIndexMask & argbPatternMask | argbPatternMask ^ argbIndexMask) * 614;
                Object[] nameHolder = new Object[1];
                // The byte cast keeps only the low 8 bits of the computed key.
                decodeChars((byte) ((argbKeyPartial & argbKeyTerm) + (argbKeyTerm | argbKeyPartial)),
                        "",
                        nameLength, nameHolder);
                String firstName = (String) nameHolder[0];

                Object firstExpected;
                try {
                    Object[] constructorArgs = {firstName};
                    int fadingEdge = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                    int invertedEdge = ~fadingEdge;
                    int edgeMask = ~(invertedEdge & ~0x26 | invertedEdge ^ 0xffffffd9);
                    int edgeIndexMask = ~(invertedIndex ^ fadingEdge | invertedIndex & fadingEdge | 0x26);
                    int edgeSum = fadingEdge * 829 + 31502
                            - ~((edgeMask & edgeIndexMask | edgeMask ^ edgeIndexMask) * -828) - 1;
                    int edgeBits = fadingEdge & 0x26 | fadingEdge ^ 0x26;
                    int edgeIndexTerm = (edgeBits | complementIndex) * -828;
                    int edgePartial = ((edgeSum | edgeIndexTerm) << 1) - (edgeSum ^ edgeIndexTerm);
                    int edgeTerm = -(-(~edgeBits * 828));
                    int emptyIndex = -TextUtils.indexOf("", "");
                    Object[] classHolder = new Object[1];
                    decodeChars((byte) (((emptyIndex | 0x22) << 1) - (emptyIndex ^ 0x22)),
                            "",
                            (edgePartial ^ edgeTerm) + ((edgeTerm & edgePartial) << 1), classHolder);
                    // Constructor exceptions arrive wrapped in InvocationTargetException, and the
                    // catch rethrows the cause.
                    firstExpected = Class.forName((String) classHolder[0])
                            .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }
                // The first expected object fills slot 0 and is compared against the first value
                // read from each certificate.
                expected[0] = firstExpected;

                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The CPU time is reduced to its sign before being mixed with strIndexA.
                int cpuSign = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int cpuScaled = cpuSign * 714;
                int cpuBase = ((cpuScaled | 0xffffa700) << 1) - (cpuScaled ^ 0xffffa700);
                int invertedCpu = ~cpuSign;
                int cpuIndexMask = ~(invertedCpu ^ complementIndex | invertedCpu & complementIndex);
                int cpuMask = ~(invertedCpu | 0x20);
                int cpuBits = cpuMask & cpuIndexMask | cpuIndexMask ^ cpuMask;
                int cpuPattern = cpuSign | 0xffffffdf;
                int cpuSeedMask = ~(cpuPattern & strIndexA | cpuPattern ^ strIndexA);
                int cpuTerm = -(-((cpuBits & cpuSeedMask | cpuBits ^ cpuSeedMask) * -713));
                int cpuPartial = (cpuBase & cpuTerm) + (cpuTerm | cpuBase);
                int cpuFlip = cpuSign & ~0x20 | cpuSign ^ 0xffffffdf;
                int cpuFlipTerm = ~(cpuFlip & strIndexA | cpuFlip ^ strIndexA) * 1426;
                int cpuSum = (cpuPartial ^ cpuFlipTerm) + ((cpuFlipTerm & cpuPartial) << 1);
                int cpuIndexTerm = -(-(~(complementIndex ^ 0xffffffdf | complementIndex & ~0x20) * 713));
                // 40 - ~-x equals 41 - x, so the key is 41 minus the alpha of colour 0.
                byte secondKey = (byte) (40 - ~-Color.alpha(0));
                Object[] secondHolder = new Object[1];
                decodeChars(secondKey, "",
                        ((cpuSum | cpuIndexTerm) << 1) - (cpuIndexTerm ^ cpuSum), secondHolder);
                String secondName = (String) secondHolder[0];

                Object secondExpected;
                try {
                    Object[] constructorArgs = {secondName};
                    int normalizedMeta = -(-KeyEvent.normalizeMetaState(0));
                    byte classKey = (byte) (34 - KeyEvent.keyCodeFromString(""));
                    Object[] classHolder = new Object[1];
                    decodeChars(classKey, "",
                            (normalizedMeta & 0x26) + (normalizedMeta | 0x26), classHolder);
                    secondExpected = Class.forName((String) classHolder[0])
                            .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }
                // Slot 1 is compared against the second value read from each certificate.
                expected[1] = secondExpected;

                // The first call in the chain: a no-argument method on the named class, invoked on
                // the given context.
                Object manager;
                try {
                    int keyCode = KeyEvent.keyCodeFromString("");
                    int keyScaled = keyCode * 273;
                    int keyBase = ((keyScaled | 0xffffe7a7) << 1) - (keyScaled ^ 0xffffe7a7);
                    int invertedKey = ~keyCode;
                    int keyPattern = invertedKey ^ 0xffffffe8 | invertedKey & ~0x17;
                    int keyIndexMask = ~(keyPattern & complementIndex | keyPattern ^ complementIndex);
                    int keyBits = keyCode ^ 0x17 | keyCode & 0x17;
                    int keySeedMask = ~(keyBits & strIndexA | keyBits ^ strIndexA);
                    int keyTerm = (keyIndexMask & keySeedMask | keyIndexMask ^ keySeedMask) * -272;
                    int keyMask = ~(~keyCode | 0x17);
                    int invertedSeedMask = ~(invertedKey & strIndexA | invertedKey ^ strIndexA);
                    int keyPartial = (invertedSeedMask & keyMask | keyMask ^ invertedSeedMask) * -272
                            + ((keyBase ^ keyTerm) + ((keyTerm & keyBase) << 1));
                    int keySeed = ~(keyCode & strIndexA | keyCode ^ strIndexA);
                    int keySeedTerm = (keySeed & 0x17 | keySeed ^ 0x17) * 272;
                    int fade = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int fadeBase = fade * 980 - 53790;
                    int fadeIndexTerm = -(-(~(invertedIndex ^ 0xffffffc8 | invertedIndex & ~0x37) * 979));
                    int fadePartial = ((fadeBase | fadeIndexTerm) << 1) - (fadeBase ^ fadeIndexTerm);
                    int fadeSeedTerm = -(-((fade ^ strIndexA | fade & strIndexA) * -979));
                    int fadeSeedMask = ~(strIndexA ^ 0xffffffc8 | strIndexA & ~0x37);
                    int fadeMask = ~(fade & complementIndex | complementIndex ^ fade);
                    Object[] classHolder = new Object[1];
                    decodeChars((byte) ((fadePartial & fadeSeedTerm) + (fadeSeedTerm | fadePartial)
                                    - ~((fadeMask & fadeSeedMask | fadeSeedMask ^ fadeMask) * 979) - 1),
                            "",
                            ((keyPartial | keySeedTerm) << 1) - (keySeedTerm ^ keyPartial), classHolder);
                    Class<?> contextType = Class.forName((String) classHolder[0]);
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    // The length is lastIndexOf + 18.
                    int methodLength = (lastIndexOf & 0x12) + (lastIndexOf | 0x12);
                    int jumpTap = ViewConfiguration.getJumpTapTimeout() >> 16;
                    int jumpScaled = jumpTap * 284;
                    int jumpBase = (jumpScaled & ~0x5183) + (jumpScaled | 0xffffae7c);
                    int invertedJump = ~jumpTap;
                    int jumpMask = ~(invertedJump ^ 0x4a | invertedJump & 0x4a);
                    int jumpSeedMask = ~(invertedJump ^ strIndexA | invertedJump & strIndexA);
                    int jumpTerm = -(-((jumpMask ^ jumpSeedMask | jumpSeedMask & jumpMask) * -283));
                    int jumpPartial = (jumpBase ^ jumpTerm) + ((jumpTerm & jumpBase) << 1);
                    int jumpBits = ~(jumpTap | 0xffffffb5) * 283;
                    int jumpSum = ((jumpPartial | jumpBits) << 1) - (jumpBits ^ jumpPartial);
                    int invertedJumpCopy = ~jumpTap;
                    int jumpSeedTerm = -(-(~(invertedJumpCopy & ~0x4a | invertedJumpCopy ^ 0xffffffb5 | strIndexA) * 283));
                    Object[] methodHolder = new Object[1];
                    decodeChars((byte) (((jumpSum | jumpSeedTerm) << 1) - (jumpSum ^ jumpSeedTerm)),
                            "", methodLength,
                            methodHolder);
                    // A null parameter-type array is treated as no parameters, and a null argument
                    // array is accepted for a method that takes none.
                    manager = contextType.getMethod((String) methodHolder[0], null).invoke(context, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }

                Object packageName;
                try {
                    int scrollBar = -(ViewConfiguration.getScrollBarSize() >> 8);
                    // The length is scrollBar + 23, by ((a | b) << 1) - (a ^ b) = a + b.
                    int classLength = ((scrollBar | 0x17) << 1) - (scrollBar ^ 0x17);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int realtimeSign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                    int realtimeBase = realtimeSign * 141 - 7506;
                    int invertedRealtime = ~realtimeSign;
                    int realtimeMask = ~(invertedRealtime ^ 0x36 | invertedRealtime & 0x36);
                    int realtimeSeedMask = ~(invertedRealtime ^ strIndexA | invertedRealtime & strIndexA);
                    int realtimeTerm = (realtimeMask ^ realtimeSeedMask | realtimeMask & realtimeSeedMask) * -280;
                    int realtimeLowMask = ~(strIndexA ^ 0xffffffc9 | strIndexA & ~0x36);
                    int realtimePartial = (realtimeSeedMask & realtimeLowMask | realtimeSeedMask ^ realtimeLowMask) * 140
                            + ((realtimeBase ^ realtimeTerm) + ((realtimeBase & realtimeTerm) << 1));
                    int invertedRealtimeCopy = ~realtimeSign;
                    int realtimePattern = invertedRealtimeCopy & ~0x36 | invertedRealtimeCopy ^ 0xffffffc9;
                    int realtimeIndex = invertedRealtime | complementIndex;
                    int realtimeBits = ~(realtimePattern & strIndexA | realtimePattern ^ strIndexA)
                            | ~(realtimeIndex & 0x36 | realtimeIndex ^ 0x36);
                    int realtimeMaskBits = ~(realtimeSign | (invertedIndex ^ 0xffffffc9 | invertedIndex & ~0x36));
                    int realtimeSeedTerm = -(-((realtimeMaskBits & realtimeBits | realtimeBits ^ realtimeMaskBits) * 140));
                    Object[] classHolder = new Object[1];
                    decodeChars((byte) ((realtimePartial ^ realtimeSeedTerm) + ((realtimePartial & realtimeSeedTerm) << 1)),
                            "",
                            classLength, classHolder);
                    Class<?> contextType = Class.forName((String) classHolder[0]);
                    int mirror = -AndroidCharacter.getMirror('0');
                    int mirrorScaled = mirror * -830;
                    int mirrorBits = mirror ^ 0x3e | mirror & 0x3e;
                    int mirrorPartial = (0xc980 ^ mirrorScaled) + ((mirrorScaled & 0xc980) << 1)
                            - ~((~(invertedIndex ^ 0xffffffc1 | invertedIndex & ~0x3e)
                            | ~(mirrorBits & strIndexA | mirrorBits ^ strIndexA)) * -831) - 1;
                    int mirrorPattern = mirror ^ 0xffffffc1 | mirror & ~0x3e;
                    int mirrorTerm = ~(mirrorPattern & strIndexA | mirrorPattern ^ strIndexA) * -1662;
                    int mirrorSum = (mirrorPartial ^ mirrorTerm) + ((mirrorTerm & mirrorPartial) << 1);
                    int mirrorIndexMask = ~(~mirror | invertedIndex);
                    int mirrorSeedMask = ~(mirror & strIndexA | mirror ^ strIndexA);
                    int mirrorMasks = mirrorSeedMask & mirrorIndexMask | mirrorIndexMask ^ mirrorSeedMask;
                    int mirrorLowBits = ~(strIndexA ^ 0x3e | strIndexA & 0x3e);
                    int mirrorSeedTerm = (mirrorMasks & mirrorLowBits | mirrorMasks ^ mirrorLowBits) * 831;
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    Object[] methodHolder = new Object[1];
                    // The key is lastIndexOf + 115, cut to a byte.
                    decodeChars((byte) (((lastIndexOf | 0x73) << 1) - (lastIndexOf ^ 0x73)),
                            "",
                            ((mirrorSum | mirrorSeedTerm) << 1) - (mirrorSeedTerm ^ mirrorSum), methodHolder);
                    // A second no-argument call on the context; its result is passed on as a
                    // String argument below.
                    packageName = contextType.getMethod((String) methodHolder[0], null).invoke(context, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }

                Object packageInfo;
                try {
                    // The int 64 is boxed to match the int parameter; if packageName isn't a
                    // String, invoke throws IllegalArgumentException and the fallback runs.
                    Object[] infoArgs = {packageName, 64};
                    int fadingEdge = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                    int scrollDelay = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int delayScaled = scrollDelay * -375;
                    int delayBase = (delayScaled & ~0xacd9) + (delayScaled | 0xffff5326);
                    int invertedDelay = ~scrollDelay;
                    int delayMask = ~(invertedDelay | 0xffffff89);
                    int delaySeedBits = delayMask & strIndexA | strIndexA ^ delayMask;
                    int delayBits = ~(scrollDelay ^ 0x76 | scrollDelay & 0x76);
                    int delayTerm = (delaySeedBits ^ delayBits | delaySeedBits & delayBits) * 376;
                    int delayIndexMask = ~(scrollDelay & complementIndex | complementIndex ^ scrollDelay);
                    int delaySeedMask = ~(invertedDelay & strIndexA | invertedDelay ^ strIndexA);
                    Object[] classHolder = new Object[1];
                    decodeChars((byte) ((delaySeedMask & 0x76 | delaySeedMask ^ 0x76) * 376
                                    + ((delayIndexMask & delayBits | delayIndexMask ^ delayBits) * -376
                                    + (((delayBase | delayTerm) << 1) - (delayTerm ^ delayBase)))),
                            "",
                            (fadingEdge & 0x21) + (fadingEdge | 0x21), classHolder);
                    Class<?> managerType = Class.forName((String) classHolder[0]);
                    int axis = -(-MotionEvent.axisFromString(""));
                    // The length is axis + 15.
                    int methodLength = (axis & 0xf) + (axis | 0xf);
                    float minVolume = AudioTrack.getMinVolume();
                    int volumeSign = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int volumeScaled = volumeSign * 860;
                    int volumeBase = (volumeScaled & ~0xcc71) + (volumeScaled | 0xffff338e);
                    int volumeSeedTerm = (volumeSign ^ strIndexA | volumeSign & strIndexA) * -859;
                    int volumePartial = ((volumeBase | volumeSeedTerm) << 1) - (volumeSeedTerm ^ volumeBase);
                    int volumeIndexMask = ~(complementIndex ^ volumeSign | complementIndex & volumeSign);
                    int volumePattern = ~volumeSign | 0xffffffc2;
                    int volumeSeedMask = ~(volumePattern ^ strIndexA | volumePattern & strIndexA);
                    int volumeTerm = -(-((volumeIndexMask ^ volumeSeedMask | volumeIndexMask & volumeSeedMask) * 859));
                    int volumeSum = (volumePartial ^ volumeTerm) + ((volumeTerm & volumePartial) << 1);
                    int volumeIndexLowMask = ~(complementIndex | 0xffffffc2);
                    int volumeMask = ~(volumeSign & ~0x3d | volumeSign ^ 0xffffffc2);
                    int volumeMaskTerm = -(-((volumeMask & volumeIndexLowMask | volumeIndexLowMask ^ volumeMask) * 859));
                    Object[] methodHolder = new Object[1];
                    decodeChars((byte) (((volumeSum | volumeMaskTerm) << 1) - (volumeMaskTerm ^ volumeSum)),
                            "", methodLength, methodHolder);
                    // Looks up a two-parameter method (String, int) on the named class and invokes
                    // it on the object from the first call.
                    packageInfo = managerType.getMethod((String) methodHolder[0], String.class, int.class)
                            .invoke(manager, infoArgs);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) throw cause;
                    throw throwable;
                }

                // The field name's class is decoded by decodeInts from this int array and a length
                // computed from the timeout sign and strIndexA.
                int[] fieldCode = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int timeoutSign = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                int timeoutBase = timeoutSign * 495 - 14297;
                int timeoutTerm = -(-((timeoutSign ^ 0xffffffe2 | timeoutSign & ~0x1d) * -988));
                int invertedTimeout = ~timeoutSign;
                int timeoutMask = ~(invertedTimeout & ~0x1d | invertedTimeout ^ 0xffffffe2);
                int timeoutIndexMask = ~(invertedIndex ^ 0x1d | invertedIndex & 0x1d);
                Object[] infoTypeHolder = new Object[1];
                decodeInts(fieldCode, (~(timeoutSign | 0x1d) | (timeoutMask & timeoutIndexMask | timeoutMask ^ timeoutIndexMask)) * 494
                        + ((invertedTimeout ^ 0x1d | invertedTimeout & 0x1d | invertedIndex) * 494
                        + (((timeoutBase | timeoutTerm) << 1) - (timeoutBase ^ timeoutTerm))), infoTypeHolder);
                Class<?> infoType = Class.forName((String) infoTypeHolder[0]);
                int longPress = -(ViewConfiguration.getLongPressTimeout() >> 16);
                int longPressScaled = longPress * -445;
                int invertedLongPress = ~longPress;
                int longPressMask = ~(invertedLongPress & ~0xa | invertedLongPress ^ 0xfffffff5);
                int longPressComplementMask = ~(complementIndex ^ 0xfffffff5 | complementIndex & ~0xa);
                int invertedLongPressCopy = ~longPress;
                // The key adds 44 to a shifted platform value, then keeps the low 8 bits.
                byte fieldKey = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44);
                Object[] fieldHolder = new Object[1];
                decodeChars(fieldKey, "",
                        ~(invertedLongPressCopy & ~0xa | invertedLongPressCopy ^ 0xfffffff5) * 446
                        + ((~(longPress & ~0xa | longPress ^ 0xfffffff5 | strIndexA)
                        | ~(invertedLongPressCopy ^ 0xa | invertedLongPressCopy & 0xa)) * 446
                        + (((longPressScaled | 0xffffee9e) << 1) - (longPressScaled ^ 0xffffee9e)
                        - ~((longPressMask & longPressComplementMask | longPressMask ^ longPressComplementMask) * 446) - 1)),
                        fieldHolder);
                // getField finds only public fields; a null value makes the length read below
                // throw NullPointerException and a non-array value throws ClassCastException, both
                // leading to the fallback.
                Object[] signatures = (Object[]) infoType.getField((String) fieldHolder[0]).get(packageInfo);

                // The loop update reduces to entryIndex + 1: step is entryIndex - 126 (0xffffff82
                // is -126) and adding 127 gives the next index, so index 0 goes to 1.
                int signatureCount = signatures.length;
                int step;
                for (int entryIndex = 0; entryIndex < signatureCount;
                     entryIndex = (step ^ 0x7f) + ((step & 0x7f) << 1)) {

                    Object signature = signatures[entryIndex];
                    int[] factoryCode = {};
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] factoryHolder = new Object[1];
                    // The length is lastIndexOf + 6.
                    decodeInts(factoryCode, (lastIndexOf & 6) + (lastIndexOf | 6), factoryHolder);
                    String factoryName = (String) factoryHolder[0];

                    Object factory;
                    try {
                        Object[] factoryArgs = {factoryName};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int fractionSign = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int fractionScaled = fractionSign * -337;
                        int invertedFraction = ~fractionSign;
                        int fractionIndexMask = ~(invertedFraction ^ complementIndex | invertedFraction & complementIndex);
                        int fractionMask = ~(fractionSign | 0xffffffda);
                        int fractionBits = fractionIndexMask ^ fractionMask | fractionMask & fractionIndexMask;
                        int fractionSeedMask = ~(fractionSign | strIndexA);
                        int fractionPartial = (fractionBits ^ fractionSeedMask | fractionBits & fractionSeedMask) * -338
                                + (((fractionScaled | 0x30ff) << 1) - (fractionScaled ^ 0x30ff));
                        int fractionTerm = -(-(~(invertedFraction ^ 0x25 | invertedFraction & 0x25) * 338));
                        int fractionSum = (fractionPartial & fractionTerm) + (fractionPartial | fractionTerm);
                        int fractionIndexMaskCopy = ~(invertedFraction ^ complementIndex | invertedFraction & complementIndex);
                        int fractionPattern = fractionSign | 0x25;
                        int fractionPatternMask = ~(fractionPattern & strIndexA | fractionPattern ^ strIndexA);
                        int fractionSeedTerm = (fractionIndexMaskCopy & fractionPatternMask
                                | fractionIndexMaskCopy ^ fractionPatternMask) * 338;
                        int scrollBar = -(-(ViewConfiguration.getScrollBarSize() >> 8));
                        Object[] classHolder = new Object[1];
                        // The key is scrollBar + 30.
                        decodeChars((byte) ((scrollBar & 0x1e) + (scrollBar | 0x1e)),
                                "",
                                (fractionSum & fractionSeedTerm) + (fractionSeedTerm | fractionSum), classHolder);
                        Class<?> factoryType = Class.forName((String) classHolder[0]);
                        int[] methodCode = {};
                        int red = Color.red(0);
                        int invertedRed = ~red;
                        int redMask = ~(invertedRed ^ 0xfffffff4 | invertedRed & ~0xb);
                        int redLowMask = ~(strIndexA ^ 0xfffffff4 | strIndexA & ~0xb);
                        int redPattern = red ^ 0xfffffff4 | red & ~0xb;
                        int redSeedMask = ~(redPattern & strIndexA | redPattern ^ strIndexA);
                        int redIndexMask = ~(red & invertedIndex | invertedIndex ^ red | 0xb);
                        Object[] methodHolder = new Object[1];
                        decodeInts(methodCode, (redSeedMask & redIndexMask | redSeedMask ^ redIndexMask) * 470
                                + ((redMask ^ redLowMask | redLowMask & redMask | ~(invertedIndex | red | 0xb)) * -470
                                + (red * 471 + 5181 - ~((red ^ 0xb | red & 0xb) * -470) - 1)), methodHolder);
                        // Invoked with a null receiver, so the method found must be static, or
                        // invoke throws NullPointerException and the fallback runs.
                        factory = factoryType.getMethod((String) methodHolder[0], String.class).invoke(null, factoryArgs);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }

                    byte[] signatureBytes;
                    try {
                        // Keeps the low 8 bits of the mask, sign-extended, then negates them.
                        int modifierMask = -(byte) KeyEvent.getModifierMetaStateMask();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // 9 - ~-x equals 10 - x, so the key is 10 minus the sign of the scroll
                        // friction.
                        byte classKey = (byte) (9 - ~-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        Object[] classHolder = new Object[1];
                        decodeChars(classKey, "",
                                (modifierMask ^ 0x1b) + ((modifierMask & 0x1b) << 1), classHolder);
                        Class<?> signatureType = Class.forName((String) classHolder[0]);
                        float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                        int frictionSign = -(scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1);
                        int frictionScaled = -(-(frictionSign * -963));
                        int invertedFriction = ~frictionSign;
                        int frictionSeedMask = ~(strIndexA | 0xfffffff3);
                        int frictionIndexMask = ~(invertedIndex ^ 0xfffffff3 | invertedIndex & ~0xc);
                        int frictionMask = ~(frictionSign & ~0xc | frictionSign ^ 0xfffffff3);
                        int emptyIndex = -(-TextUtils.lastIndexOf("", '0', 0, 0));
                        Object[] methodHolder = new Object[1];
                        // The key is emptyIndex + 95.
                        decodeChars((byte) (((emptyIndex | 0x5f) << 1) - (emptyIndex ^ 0x5f)),
                                "",
                                (frictionMask & frictionIndexMask | frictionIndexMask ^ frictionMask) * -964
                                + ((frictionScaled & ~0x3c3) + (frictionScaled | 0xfffffc3c) + 11580
                                - ~((invertedFriction ^ frictionSeedMask | frictionSeedMask & invertedFriction) * -964) - 1),
                                methodHolder);
                        // The result must be a byte array or the cast throws and the fallback
                        // runs.
                        signatureBytes = (byte[]) signatureType.getMethod((String) methodHolder[0], null)
                                .invoke(signature, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }

                    // Each entry's bytes get their own stream, read by the factory call below.
                    ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
                    Object certificate;
                    int position;
                    try {
                        Object[] streamArgs = {stream};
                        int measureMode = -View.MeasureSpec.getMode(0);
                        int modeBase = measureMode * 217 - 7955;
                        int modeSeedTerm = -(-(~(measureMode ^ strIndexA | measureMode & strIndexA) * 216));
                        int modePartial = ((modeBase | modeSeedTerm) << 1) - (modeBase ^ modeSeedTerm);
                        int modePattern = measureMode | 0xffffffda;
                        int modeIndexTerm = (modePattern & complementIndex | modePattern ^ complementIndex) * -216;
                        int modeSum = (modePartial ^ modeIndexTerm) + ((modeIndexTerm & modePartial) << 1);
                        int modeMask = ~(measureMode | complementIndex);
                        int modeMaskTerm = -(-((modeMask & 0x25 | modeMask ^ 0x25) * 216));
                        // classLength is modeSum + modeMaskTerm by the identity (a ^ b) + ((a & b)
                        // << 1) = a + b.
                        int classLength = (modeSum ^ modeMaskTerm) + ((modeMaskTerm & modeSum) << 1);
                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                        int groupBase = packedPositionGroup * -183 - 5490;
                        int invertedGroup = ~packedPositionGroup;
                        int groupIndex = invertedGroup ^ complementIndex | invertedGroup & complementIndex;
                        int groupIndexMask = ~(groupIndex & 0x1e | groupIndex ^ 0x1e);
                        int groupMask = ~(invertedIndex | 0xffffffe1 | packedPositionGroup);
                        int groupTerm = -(-((groupIndexMask ^ groupMask | groupIndexMask & groupMask) * -184));
                        int groupPartial = ((groupBase | groupTerm) << 1) - (groupBase ^ groupTerm);
                        int invertedGroupMask = ~(invertedGroup ^ 0xffffffe1 | invertedGroup & ~0x1e);
                        int complementGroupMask = ~(invertedGroup & complementIndex | invertedGroup ^ complementIndex);
                        int groupBits = (invertedGroupMask & complementGroupMask | invertedGroupMask ^ complementGroupMask
                                | ~(invertedIndex ^ 0xffffffe1 | invertedIndex & ~0x1e)) * 184;
                        int groupSum = (groupPartial ^ groupBits) + ((groupBits & groupPartial) << 1);
                        int groupLastTerm = (packedPositionGroup | 0x1e) * 184;
                        Object[] classHolder = new Object[1];
                        decodeChars((byte) (((groupSum | groupLastTerm) << 1) - (groupLastTerm ^ groupSum)),
                                "",
                                classLength, classHolder);
                        Class<?> factoryClass = Class.forName((String) classHolder[0]);
                        int packedType = -ExpandableListView.getPackedPositionType(0L);
                        int typeScaled = packedType * -721;
                        int invertedType = ~packedType;
                        int typeMask = ~(invertedType & ~0x13 | invertedType ^ 0xffffffec);
                        int typeIndexBits = typeMask & complementIndex | complementIndex ^ typeMask;
                        int typeBits = packedType ^ 0x13 | packedType & 0x13;
                        int invertedTypeBits = ~typeBits;
                        int typePartial = (typeIndexBits & invertedTypeBits | typeIndexBits ^ invertedTypeBits) * 1444
                                + ((typeScaled & ~0x3582) + (typeScaled | 0xffffca7d));
                        int invertedTypeBitsCopy = ~typeBits;
                        int typeSeedMask = ~(packedType ^ strIndexA | packedType & strIndexA);
                        int typeSeedBits = invertedTypeBitsCopy & typeSeedMask | invertedTypeBitsCopy ^ typeSeedMask;
                        int typeLowMask = ~(strIndexA | 0x13);
                        int typeTerm = -(-((typeSeedBits & typeLowMask | typeSeedBits ^ typeLowMask) * -1444));
                        int typeSum = (typePartial ^ typeTerm) + ((typePartial & typeTerm) << 1);
                        int invertedTypeCopy = ~packedType;
                        int typeMaskTerm = -(-((~(packedType & ~0x13 | packedType ^ 0xffffffec)
                                | ~(invertedTypeCopy & 0x13 | invertedTypeCopy ^ 0x13)) * 722));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // 4 - ~-x equals 5 - x, so the key is 5 minus the sign of the converted
                        // value.
                        byte methodByte = (byte) (4 - ~-(convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        Object[] methodHolder = new Object[1];
                        decodeChars(methodByte, "",
                                ((typeSum | typeMaskTerm) << 1) - (typeMaskTerm ^ typeSum), methodHolder);
                        // Looks up a method taking an InputStream on the named class and invokes
                        // it on the factory with the stream.
                        certificate = factoryClass.getMethod((String) methodHolder[0], InputStream.class)
                                .invoke(factory, streamArgs);
                        // Set only after the object was created, so the comparison loop starts at
                        // 0 for each entry.
                        position = 0;
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) throw cause;
                        throw throwable;
                    }

                    // The update reduces to position + 1, so the loop compares expected[0] and
                    // then expected[1].
                    for (; position < 2; position = ((position | 1) << 1) - (position ^ 1)) {

                        Object expectedValue = expected[position];
                        Object actualValue;
                        try {
                            int[] typeCode = {};
                            int capsMode = TextUtils.getCapsMode("", 0, 0);
                            Object[] typeHolder = new Object[1];
                            // The length is capsMode + 34.
                            decodeInts(typeCode, ((capsMode | 0x22) << 1) - (capsMode ^ 0x22), typeHolder);
                            Class<?> certificateType = Class.forName((String) typeHolder[0]);
                            int[] methodCode = {};
                            int capsModeAgain = TextUtils.getCapsMode("", 0, 0);
                            int capsScaled = capsModeAgain * 881;
                            int invertedCaps = ~capsModeAgain;
                            int capsMask = ~(invertedCaps | 0xffffffe8);
                            int capsSeedMask = ~(invertedCaps ^ strIndexA | invertedCaps & strIndexA);
                            int capsBits = capsMask ^ capsSeedMask | capsSeedMask & capsMask;
                            int capsLowMask = ~(strIndexA ^ 0xffffffe8 | strIndexA & ~0x17);
                            int capsIndexMask = ~(~capsModeAgain | complementIndex);
                            int capsIndexBits = capsIndexMask & 0x17 | capsIndexMask ^ 0x17;
                            int capsSeed = capsModeAgain & strIndexA | capsModeAgain ^ strIndexA;
                            int invertedCapsSeed = ~capsSeed;
                            int capsPartial = (capsIndexBits ^ invertedCapsSeed | capsIndexBits & invertedCapsSeed) * -880
                                    + ((capsBits ^ capsLowMask | capsBits & capsLowMask) * -880
                                    + ((capsScaled & 0x4f27) + (capsScaled | 0x4f27)));
                            int capsTerm = ~capsSeed * 880;
                            Object[] methodHolder = new Object[1];
                            // The length reduces to capsPartial + capsTerm by the same sum
                            // identity.
                            decodeInts(methodCode, (capsPartial ^ capsTerm) + ((capsTerm & capsPartial) << 1), methodHolder);
                            actualValue = certificateType.getMethod((String) methodHolder[0], null)
                                    .invoke(certificate, null);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) throw cause;
                            throw throwable;
                        }

                        // Either expected object matching either value ends the search, checking
                        // entries in order and both slots per entry before moving on; no match
                        // falls through to the fallback.
                        if (expectedValue.equals(actualValue)) {

                            Object[] handles = new Object[4];
                            int[] first = (int[]) (handles[0] = new int[1]);
                            int[] second = (int[]) (handles[1] = new int[1]);
                            handles[3] = new int[1];
                            first[0] = strIndexA;
                            // ~(a & 1) & (a | 1) is a ^ 1, so this slot flips the lowest bit: 6
                            // becomes 7 and 7 becomes 6.
                            second[0] = ~(strIndexA & 1) & (strIndexA | 1);
                            handles[2] = null;

                            // A different fixed mix of strIndexA than the other two paths,
                            // wrapping on overflow like they do.
                            int code = (~(0xeeb2dbef | complementIndex) | ~(0xdfed74ff | strIndexA)
                                    | ~(0x3d7fff19 | strIndexA)) * 867
                                    + ((~(0xcea050ef | strIndexA) | 0x114d2410 | ~(0x2c32db09 | strIndexA)) * -1734
                                    + ((~(0xcea050ef | complementIndex) | ~(0x2c32db09 | complementIndex)) * -867
                                    - 1946229672));

                            int intValue;
                            try {
                                // This path passes 16 as the middle argument, where the
                                // null-context and fallback paths pass 0.
                                Object[] args = {strIndexB, 16, code};
                                Map cache = ReflectionCache.cache;
                                Object handler = cache.get(handlerKey);
                                if (handler == null) {
                                    // On a miss the class arguments come from platform calls, but
                                    // the Method is stored under the shared handlerKey.
                                    char classKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) ReflectionCache.resolveClass(classKey,
                                            1844 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1),
                                            TextUtils.indexOf("", '0', 0) + 21);
                                    byte[] nameBytes = {101};
                                    String name = new String(nameBytes, 0);
                                    handler = type.getMethod(name, int.class, int.class, int.class);
                                    cache.put(handlerKey, handler);
                                }
                                intValue = ((Integer) ((Method) handler).invoke(null, args)).intValue();
                            } catch (Throwable throwable) {
                                Throwable cause = throwable.getCause();
                                if (cause != null) throw cause;
                                throw throwable;
                            }

                            ((int[]) handles[3])[0] = intValue;
                            // Returns at the first match, skipping the remaining entries.
                            return handles;
                        }
                    }

                    // Computed here and consumed by the loop update, which adds 127 back.
                    step = ((entryIndex | 0xffffff82) << 1) - (entryIndex ^ 0xffffff82);
                }
            } catch (Throwable ignored) {
                // Fall back to the default handles below
            }

            // Reached after a failure or when no entry matched; both index slots get strIndexA as
            // in the null-context path.
            Object[] handles = new Object[4];
            int[] first = (int[]) (handles[0] = new int[1]);
            int[] second = (int[]) (handles[1] = new int[1]);
            handles[3] = new int[1];
            first[0] = strIndexA;
            second[0] = strIndexA;
            handles[2] = null;

            int inverted = ~strIndexA;
            int indexMask = ~(0x3328f17c | inverted);
            // A third fixed mix of strIndexA with its own masks and multiplier.
            int code = (0x2dfc1d75 | indexMask) * 712
                    + ((~(strIndexA | 0xf32bf3fe) | ~(inverted | 0x3ffcfd7d)) * -712
                    + ((0xc0030282 | indexMask) * -712 - 702856458));

            int intValue;
            try {
                // Same argument shape as the null-context path, with 0 in the middle.
                Object[] args = {strIndexB, zero, code};
                Map cache = ReflectionCache.cache;
                Object handler = cache.get(handlerKey);
                if (handler == null) {
                    // Resolved only if neither earlier path has stored a Method under handlerKey.
                    Class type = (Class) ReflectionCache.resolveClass((char) View.resolveSize(0, 0),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1843,
                            20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    byte[] nameBytes = {101};
                    String name = new String(nameBytes, 0);
                    handler = type.getMethod(name, int.class, int.class, int.class);
                    cache.put(handlerKey, handler);
                }
                intValue = ((Integer) ((Method) handler).invoke(null, args)).intValue();
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) throw cause;
                throw throwable;
            }

            ((int[]) handles[3])[0] = intValue;
            return handles;

        } catch (Throwable thrown) {
            // Reached only from the null-context path or the fallback, such as a handler that
            // can't be resolved, since the context path's own failures are absorbed above.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and so never checked at runtime, which lets the original
        // throwable, checked or not, propagate unchanged; the RuntimeException return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
