/*
 * Holds a SeosTag and a byte array as a value object. The constructor checks both through
 * DataValidator.notNull and stores the data through ArrayUtils.copy, and seosData hands out
 * another ArrayUtils.copy result. equals and hashCode compare the tag and the array contents
 * against any SeosObject. The rest is static machinery: the static block fills byte and char
 * tables, three decoders turn those tables into strings naming classes, methods and fields, and
 * those members are looked up reflectively and cached in ReflectionCache.methodCache under integer
 * keys. resolveContextValue runs a chain of checks on a Context, the SDK level and reflectively
 * read values, and reports the deciding branch in a four-slot array.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.crypto.state.CipherState;
import com.crypto.state.KeystreamState;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Base for SeosObject implementations that pairs a tag with raw bytes. Equality is by tag and
 * content, so two instances built from equal arrays compare equal even when they are different
 * objects.
 */
public abstract class SeosObjectBase implements SeosObject {
    /**
     * Passed through DataValidator.notNull before assignment; equals and hashCode call methods on
     * it directly.
     */
    private final SeosTag seosTag;
    /**
     * Stored as the result of ArrayUtils.copy. seosData exposes it only through another
     * ArrayUtils.copy call, while toString, equals and hashCode read the field directly.
     */
    private final byte[] data;

    /**
     * Checks run in a fixed order: first the tag, then building the data-check message, then the
     * data. The fields are assigned only after every check has returned.
     */
    public SeosObjectBase(SeosTag seosTag, byte[] data) {
        DataValidator.notNull(seosTag, "");
        // The length below is the sign of the scroll friction minus one: 0 for a positive
        // friction, -1 for zero and -2 for a negative value.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
        Object[] message = new Object[1];
        // decodeKeyedString reports its result through message[0] rather than returning it, so the
        // slot must be read only after this call returns.
        decodeKeyedString("", length, message);
        // The decoded text is interned and used only as the message argument of the null check on
        // data.
        DataValidator.notNull(data, ((String) message[0]).intern());

        // The tag is stored as given; only the data goes through ArrayUtils.copy.
        this.seosTag = seosTag;
        // Whatever ArrayUtils.copy returns becomes the stored array. A caller that later changes
        // its own array therefore affects this object only if that call returns the same array.
        this.data = ArrayUtils.copy(data);
    }

    @Override
    public SeosTag seosTag() {
        // The shared counter tempIndexB is stepped from tempIndexA. For example, tempIndexA 0
        // gives a counter of 45, and tempIndexB becomes 45.
        int index = tempIndexA;
        SeosTag tag = this.seosTag;
        int counter = index + 45;
        // Reducing modulo 128 keeps the counter in 0..127, because the sum is never negative while
        // the counters stay in that range.
        tempIndexB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return tag;
    }

    @Override
    public byte[] seosData() {
        // tempIndexA becomes (tempIndexB + 7) % 128. Starting from tempIndexB 1 this gives 8, and
        // the later step then sets tempIndexB to 15.
        int counter = tempIndexB + 7;
        tempIndexA = counter % 128;
        if (counter % 2 != 0) {
            ArrayUtils.copy(data);
            throw null;
        }
        // The returned array comes from ArrayUtils.copy, not from the field itself.
        byte[] copy = ArrayUtils.copy(data);
        // A second counter step runs after the copy, so one call to seosData moves both tempIndexA
        // and tempIndexB.
        int next = tempIndexA + 7;
        tempIndexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return copy;
    }

    @Override
    public String toString() {
        // Output shape: the tag's own toString, then the data in hex from HexUtils.toHex, then a
        // closing brace.
        final StringBuilder sb = new StringBuilder("");
        sb.append(seosTag).append("");
        // toHex reads the field directly, with no copy, because the bytes are only read here.
        sb.append(HexUtils.toHex(data));
        sb.append('}');
        String text = sb.toString();
        // The counter is stepped after the text is built, so tempIndexA changes even though the
        // object itself does not.
        int counter = tempIndexB + 77;
        tempIndexA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int counter = tempIndexB + 77;
            tempIndexA = counter % 128;
            return counter % 2 == 0;
        }
        // instanceof is false for null, so a null argument returns false here without any tag
        // comparison.
        if (!(o instanceof SeosObject)) return false;

        SeosObject that = (SeosObject) o;

        // The other side is read through its seosTag and seosData accessors, so any SeosObject
        // implementation can match, not only subclasses of this base.
        if (seosTag.equals(that.seosTag())) {
            int counter = tempIndexA + 27;
            tempIndexB = counter % 128;
            if (counter % 2 == 0) {
                Arrays.equals(data, that.seosData());
                throw null;
            }
            // Contents are compared element by element with Arrays.equals, so two distinct arrays
            // holding the same bytes count as equal.
            if (Arrays.equals(data, that.seosData())) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // tempIndexA is stepped from tempIndexB before the hash is computed; its parity selects
        // which formula is used.
        int counter = tempIndexB + 39;
        tempIndexA = counter % 128;
        int result;
        int dataHash;
        if (counter % 2 != 0) {
            result = seosTag.hashCode() % 18;
            dataHash = Arrays.hashCode(data);
        } else {
            // This branch is the usual 31-based combination. For example, a tag hash of 2 and a
            // data hash of 5 give 2 * 31 + 5 = 67. It uses Arrays.hashCode, which hashes contents,
            // so the result agrees with the content-based equals.
            result = seosTag.hashCode() * HASH_CODE_CONSTANT;
            dataHash = Arrays.hashCode(data);
        }
        // The data hash is added last; int overflow wraps silently, which is acceptable for a
        // hash.
        int hash = dataHash + result;
        // The counters move once more before returning, leaving tempIndexA at (tempIndexB + 43) %
        // 128.
        tempIndexA = (tempIndexB + 43) % 128;
        return hash;
    }

    /**
     * Source table for decodeStringBytes; each step of that decoder subtracts one of its bytes
     * from a running value.
     */
    private static byte[] stringBytes;

    /**
     * Set by initStringBytes; the decoders shown take their base values from their arguments
     * instead of reading this.
     */
    private static int stringOffset;
    /**
     * Source table for decodeAltStringBytes. Several callers also read element 0 to derive that
     * decoder's start and count arguments.
     */
    private static byte[] altStringBytes;

    /**
     * Set by initAltStringBytes alongside altStringBytes.
     */
    private static int altStringOffset;
    /**
     * Lookup table for decodeCharTable. Its entries are mapped through a reflective call before
     * use, and then indexed as rows of width keyValue.
     */
    private static char[] charTable;

    /**
     * Mapped through the same reflective call as the table entries. The result is the row width
     * used to turn a row and column into a table index.
     */
    private static char charKey;
    /**
     * Multiplier for the tag hash in hashCode's standard branch.
     */
    private static final int HASH_CODE_CONSTANT = 31;
    /**
     * Shared counter paired with tempIndexA. Each is written as the other plus a constant, modulo
     * 128.
     */
    private static int tempIndexB;
    /**
     * Seed for decodeKeyedString. It is XORed with a fixed constant before KeystreamState.prepare,
     * and passed unchanged to the per-character reflective call.
     */
    private static long keyLong;
    /**
     * Shared counter written by the instance methods and by resolveContextValue.
     */
    private static int tempIndexA;
    /**
     * Counter pair stepped by the decoders, independent of tempIndexA and tempIndexB.
     */
    private static int tempStateA;
    /**
     * Partner of tempStateA; the two are updated from each other modulo 128.
     */
    private static int tempStateB;

    static {
        // The table initialisers run before any decoder can be called. The constructor calls
        // decodeKeyedString, and this static block completes before any instance exists.
        initAltStringBytes();
        tempStateA = 0;
        tempStateB = 1;
        initStringBytes();
        // The index counters start at 0 and 1 and are then advanced by every call that steps them.
        tempIndexA = 0;
        tempIndexB = 1;
        initCharTable();
        // Assigned after the tables so that decodeKeyedString sees both the tables and the key.
        keyLong = 2688603551345533987L;
        // The final step leaves tempIndexA at (1 + 31) % 128 = 32 before any instance method runs.
        tempIndexA = (tempIndexB + 31) % 128;
    }

    // Decodes a string pairwise through the (reflectively transformed) character table.
    private static void decodeCharTable(int length, String source, byte offset, Object[] out) {
        // Every throwable, checked or not, ends in the outer catch and leaves through rethrow, so
        // callers need no throws clause.
        try {
            Object sourceChars;
            // A null source is passed on as a null char array. Any later read of input then throws
            // NullPointerException, which is rethrown.
            if (source != null) {
                tempStateA = (tempStateB + 79) % 128;
                sourceChars = source.toCharArray();
            } else {
                sourceChars = source;
            }
            // Only input[0] to input[length - 1] are read, so the source must hold at least length
            // characters.
            char[] input = (char[]) sourceChars;
            // One CipherState per call holds the pair index and the characters of the current
            // pair. It is handed to the reflective calls and read again after they return.
            CipherState cipherState = new CipherState();
            char[] table = charTable;
            Throwable failure;
            failed: {
                // Entries are mapped into a fresh array, so the static charTable keeps its stored
                // values between calls.
                if (table != null) {
                    int counter = tempStateA + 105;
                    tempStateB = counter % 128;
                    int tableLength;
                    char[] decodedTable;
                    int index;
                    if (counter % 2 == 0) {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 0;
                    }
                    // Each entry is widened to int, passed to a single-argument reflective method
                    // and stored back as the returned Character.
                    for (; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] arguments = {(int) entry};
                            Map methodCache = ReflectionCache.methodCache;
                            // The Method is resolved once, then reused by every later call through
                            // ReflectionCache.methodCache under this key. The charKey mapping
                            // below shares the same key.
                            Object method = methodCache.get(162923692);
                            if (method == null) {
                                // The class is chosen by resolveClass from three values built from
                                // platform calls plus fixed offsets. getMethod needs a public
                                // method taking one int.
                                method = ((Class) ReflectionCache.resolveClass((char) (Drawable.resolveOpacity(0, 0) + 58211),
                                        TextUtils.indexOf("", "", 0, 0) + 840, TextUtils.getOffsetBefore("", 0) + 16))
                                        .getMethod("", int.class);
                                methodCache.put(162923692, method);
                            }
                            // The receiver is null, so the resolved method must be static.
                            decodedEntry = (Character) ((Method) method).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            // Any failure leaves the labelled block. The code after it unwraps a
                            // cause, so an exception thrown inside the invoked method surfaces as
                            // itself rather than wrapped.
                            failure = thrown;
                            break failed;
                        }
                        // Each slot is written only after its call succeeds, so a failure part-way
                        // discards the whole table.
                        decodedTable[index] = decodedEntry;
                    }
                    // Stepped only when the table was mapped; a null charTable leaves this counter
                    // alone.
                    tempStateB = (tempStateA + 23) % 128;
                    table = decodedTable;
                }
                // keyValue is the row width in every index computed below, as row * keyValue +
                // column.
                char key = charKey;
                char keyValue;
                try {
                    Object[] arguments = {(int) key};
                    Map methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(162923692);
                    if (method == null) {
                        // The cache is usually filled by the table loop above. This lookup
                        // resolves on its own only when charTable is null.
                        char seed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 58211);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(seed,
                                841 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                16 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))).getMethod("", int.class);
                        methodCache.put(162923692, method);
                    }
                    // Unboxing assumes a non-null Character. A null result throws
                    // NullPointerException, which the catch turns into the failure path.
                    keyValue = (Character) ((Method) method).invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The output has exactly length characters; the pair loop and the final mask loop
                // both stay within it.
                char[] output = new char[length];
                int pairEnd;
                // For an odd length, the last character is handled alone and pairs cover the rest.
                if (length % 2 != 0) {
                    int counter = tempStateB + 111;
                    tempStateA = counter % 128;
                    if (counter % 2 != 0) {
                        pairEnd = length + 6;
                        output[pairEnd] = (char) (input[pairEnd] / offset);
                    } else {
                        // Example: length 5 gives pairEnd 4. Pairs at 0–1 and 2–3 are decoded, and
                        // character 4 is shifted down by offset.
                        pairEnd = length - 1;
                        output[pairEnd] = (char) (input[pairEnd] - offset);
                    }
                } else {
                    // An even length is covered completely by pairs.
                    pairEnd = length;
                }
                // A pairEnd of 0 or 1 skips the pair loop, leaving the output to the mask step
                // alone.
                if (pairEnd > 1) {
                    // The pair position is kept in cipherState rather than in a local variable,
                    // because the reflective calls receive that object.
                    cipherState.index = 0;
                    while (true) {
                        int index = cipherState.index;
                        if (index >= pairEnd) {
                            break;
                        }
                        // Both characters of the pair are stored in cipherState so the reflective
                        // calls can read them.
                        char first = input[index];
                        cipherState.firstChar = first;
                        char second = input[index + 1];
                        cipherState.secondChar = second;
                        // A pair of identical characters bypasses the table: each is shifted down
                        // by offset. For example, offset 3 turns 'd','d' into 'a','a'.
                        if (first == second) {
                            output[index] = (char) (first - offset);
                            index++;
                            output[index] = (char) (second - offset);
                            // The local index was incremented, but the loop advances through
                            // cipherState.index, so this local change does not affect the step
                            // size.
                            tempStateB = (tempStateA + 79) % 128;
                        } else {
                            // Distinct characters need the table. Each branch below writes the
                            // pair's two output characters from positions in the mapped table.
                            Map methodCache;
                            int firstResult;
                            try {
                                // Thirteen arguments, in the exact order of the thirteen parameter
                                // types used by getMethod: cipherState objects interleaved with
                                // keyValue as an int.
                                Object[] arguments = new Object[13];
                                arguments[12] = cipherState;
                                arguments[11] = (int) keyValue;
                                arguments[10] = cipherState;
                                arguments[9] = cipherState;
                                arguments[8] = (int) keyValue;
                                arguments[7] = cipherState;
                                arguments[6] = cipherState;
                                arguments[5] = (int) keyValue;
                                arguments[4] = cipherState;
                                arguments[3] = cipherState;
                                arguments[2] = (int) keyValue;
                                arguments[1] = cipherState;
                                arguments[0] = cipherState;
                                methodCache = ReflectionCache.methodCache;
                                // The method name comes from decodeAltStringBytes, using element 0
                                // of altStringBytes for both the start and the count.
                                Object method = methodCache.get(1649662992);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    // The owning class comes from resolveClass with values built
                                    // from platform calls; the third value is 27 plus the indexOf
                                    // result.
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            1287 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            TextUtils.indexOf("", "", 0, 0) + 27);
                                    byte firstByte = (byte) altStringBytes[0];
                                    byte count = (byte) firstByte;
                                    Object[] decoded = new Object[1];
                                    decodeAltStringBytes(firstByte, count, (byte) count, decoded);
                                    String name = (String) decoded[0];
                                    // getMethod matches parameter types exactly, so this array
                                    // must list Object and int in the same pattern as the
                                    // arguments built above.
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
                                    method = owner.getMethod(name, parameterTypes);
                                    methodCache.put(1649662992, method);
                                }
                                // The int result is compared with cipherState.firstColumn, which
                                // is read after this call returns.
                                firstResult = (Integer) ((Method) method).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // Three cases follow: the result equals firstColumn, the two rows are
                            // equal, or neither holds.
                            int column = cipherState.firstColumn;
                            // This case calls a second reflective method and takes the first
                            // output character from the table at the index it returns.
                            if (firstResult == column) {
                                int secondResult;
                                try {
                                    Object[] arguments = new Object[11];
                                    arguments[10] = cipherState;
                                    arguments[9] = (int) keyValue;
                                    arguments[8] = cipherState;
                                    arguments[7] = (int) keyValue;
                                    arguments[6] = (int) keyValue;
                                    arguments[5] = cipherState;
                                    arguments[4] = cipherState;
                                    arguments[3] = (int) keyValue;
                                    arguments[2] = (int) keyValue;
                                    arguments[1] = cipherState;
                                    arguments[0] = cipherState;
                                    Object method = methodCache.get(2123651890);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0, 0),
                                                1006 - Gravity.getAbsoluteGravity(0, 0),
                                                15 - View.MeasureSpec.getSize(0));
                                        byte firstByte = altStringBytes[0];
                                        byte start = (byte) firstByte;
                                        Object[] decoded = new Object[1];
                                        // The name uses start | 0x39 as the base, which differs
                                        // from the first method's base and so selects a different
                                        // decoded string.
                                        decodeAltStringBytes(start, (byte) (start | 0x39), (byte) firstByte, decoded);
                                        String name = (String) decoded[0];
                                        // Eleven parameter types, in the same order as the eleven
                                        // arguments above.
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
                                        method = owner.getMethod(name, parameterTypes);
                                        methodCache.put(2123651890, method);
                                    }
                                    // The first output index comes straight from this call, so it
                                    // must lie within the mapped table.
                                    secondResult = (Integer) ((Method) method).invoke(null, arguments);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                // Example: keyValue 5, secondRow 2 and firstColumn 3 give index 2
                                // * 5 + 3 = 13.
                                int secondIndex = cipherState.secondRow * keyValue + cipherState.firstColumn;
                                int position = cipherState.index;
                                // Output positions come from cipherState.index, so both characters
                                // land at the current pair.
                                output[position] = table[secondResult];
                                output[position + 1] = table[secondIndex];
                            } else {
                                // In this case the pair's rows and columns are read from
                                // cipherState after the first call.
                                int firstRow = cipherState.firstRow;
                                int secondRow = cipherState.secondRow;
                                // On a shared row, both columns are recomputed with IntMath.addSub
                                // from keyValue and 1, and written back to cipherState before use.
                                if (firstRow == secondRow) {
                                    tempStateA = (tempStateB + 95) % 128;
                                    // The stored secondColumn is replaced, so later reads of
                                    // cipherState see the new value.
                                    int secondColumn = cipherState.secondColumn = IntMath.addSub(cipherState.secondColumn, keyValue, 1, keyValue);
                                    int firstColumn = cipherState.firstColumn = IntMath.addSub(column, keyValue, 1, keyValue);
                                    int position = cipherState.index;
                                    // Example: firstRow 1, keyValue 5 and a new secondColumn 2
                                    // give index 7.
                                    output[position] = table[firstRow * keyValue + secondColumn];
                                    output[position + 1] = table[secondRow * keyValue + firstColumn];
                                } else {
                                    // On different rows, each character keeps its own row and
                                    // column: the first uses firstRow with column, the second uses
                                    // secondRow with secondColumn.
                                    int secondIndex = secondRow * keyValue + cipherState.secondColumn;
                                    int position = cipherState.index;
                                    output[position] = table[firstRow * keyValue + column];
                                    output[position + 1] = table[secondIndex];
                                }
                            }
                        }
                        // The step is two even when a branch above incremented its local index, so
                        // pairs never overlap.
                        cipherState.index += 2;
                    }
                }
                // Every output character, including the lone one of an odd length, is XORed with
                // 0x359a; so even the equal-pair and table results are not final until here.
                for (int i = 0; i < length; i++) {
                    output[i] ^= 0x359a;
                }
                // Results go through out[0], the same convention the other decoders use.
                out[0] = new String(output);
                return;
            }
            // Reached only by breaking out of the labelled block. Reflective failures usually wrap
            // the real throwable, so a present cause is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds count * 3 + 1 bytes by a running sum. The first byte is 122 - base, and each later
     * byte adds the next source byte to the previous value.
     */
    private static void decodeAltStringBytes(short start, byte base, short count, Object[] out) {
        // The read position starts at 4 - start * 3 and is incremented before each read, so the
        // first byte read is at 5 - start * 3.
        int index = 4 - start * 3;
        byte[] source = altStringBytes;
        // Example: start 1, base 2, count 1 gives index 1, value 120 and last 3. result[0] is 120,
        // and source[2], source[3] and source[4] are added in turn.
        int value = 122 - base;
        int last = count * 3;
        // The array has exactly last + 1 slots, and the loop stops when position equals last, so
        // it never writes past the end.
        byte[] result = new byte[last + 1];
        int position;
        if (source == null) {
            position = 0;
            value = index + last;
        } else {
            position = 0;
        }
        while (true) {
            // Values wrap into a byte, so sums outside -128..127 keep only their low eight bits.
            result[position] = (byte) value;
            // With a count of 0 the loop returns after writing a single byte without reading the
            // source.
            if (position == last) {
                // The String(byte[], int) constructor puts its second argument, here 0, into the
                // high byte of each char, so every char equals its byte's unsigned value.
                out[0] = new String(result, 0);
                return;
            }
            // The index moves before the read, so successive bytes come from consecutive
            // positions.
            index++;
            byte delta = source[index];
            position++;
            value += delta;
        }
    }

    /**
     * Same running scheme as decodeAltStringBytes, but with count * 4 + 1 bytes, a first value of
     * base + 97, and each source byte subtracted.
     */
    private static void decodeStringBytes(short count, byte base, byte start, Object[] out) {
        // Many callers pass a count of 0, which makes last 0: the result is then one character,
        // base + 97, and the source is never read.
        int last = count * 4;
        // The first read is at 4 - start * 2 itself, since here the index is incremented after
        // each read.
        int index = 4 - start * 2;
        // Example: count 1, base 0, start 2 gives value 97, last 4 and index 0; source[0] to
        // source[3] are subtracted in turn.
        int value = base + 97;
        byte[] source = stringBytes;
        byte[] result = new byte[last + 1];
        int position;
        if (source == null) {
            value = last + -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // As in the other decoder, the byte cast keeps only the low eight bits of the running
            // value.
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            // The position is advanced before the subtraction, so the value written at each
            // position already includes that step's source byte.
            position++;
            // Negating the byte turns the running sum into a running difference.
            value += -source[index];
            index++;
        }
    }

    /**
     * Public, so it can be called again; that replaces the table read by decodeAltStringBytes for
     * every later call.
     */
    public static void initAltStringBytes() {
        altStringBytes = new byte[]{};
        altStringOffset = 119;
    }

    /**
     * charKey is not used raw: decodeCharTable maps it through a reflective call before using it
     * as the row width.
     */
    public static void initCharTable() {
        charTable = new char[]{};
        // Stored together with the table, because the width only makes sense for the table it
        // indexes.
        charKey = '\u52e6';
    }

    /**
     * Reassigning this table changes every name produced by decodeStringBytes, and the method
     * cache keeps whatever it resolved before.
     */
    public static void initStringBytes() {
        stringBytes = new byte[]{};
        stringOffset = 111;
    }

    /**
     * Returns four slots: [0] an int[1] holding code, [1] an int[1] holding code or code with some
     * bits flipped, [2] null, and [3] an int[1] holding the result of the reflective method cached
     * under -92680163. That method is called with extra, then 0 or 16, then a value mixed from
     * code. Only the flagged-field and matched branches flip bits in [1] and pass 16.
     */
    public static Object[] resolveContextValue(Context context, int code, int extra) {
        try {
            Throwable failure;
            failed: {
                // With no context, none of the context checks run: [1] equals code and the second
                // argument is 0.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] codeHolder = (int[]) (result[0] = new int[1]);
                    int[] echoHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    codeHolder[0] = code;
                    // Example: code 5 gives 5 in both holders, so callers can see that no bits
                    // were flipped.
                    echoHolder[0] = code;
                    result[2] = null;
                    // The third argument is a fixed bitwise and arithmetic mix of code with
                    // constants; int overflow wraps.
                    int mixed = (code | 0x1afdfd27) * 668 + ((0x1819e927 | ~(0x12ed1520 | code)) * 1336
                            + ((~(code | 0x1819e927) | 0x12ed1520) * -668 - 1600703846));
                    Object[] arguments;
                    Object method;
                    resolvedNull: {
                        Map methodCache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] parameterTypes;
                        try {
                            // Argument order matches the three int parameter types: extra, the 0
                            // or 16 marker, then the mixed value.
                            arguments = new Object[3];
                            arguments[2] = mixed;
                            arguments[1] = 0;
                            arguments[0] = extra;
                            methodCache = ReflectionCache.methodCache;
                            // Every branch uses this cache key, so whichever branch resolves the
                            // method first supplies it to all the others.
                            method = methodCache.get(-92680163);
                            if (method != null) {
                                break resolvedNull;
                            }
                            // The owning class comes from resolveClass; the method name comes from
                            // decodeStringBytes.
                            owner = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", ""),
                                    1843 - ExpandableListView.getPackedPositionType(0L),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 20);
                            byte length = (byte) stringBytes.length;
                            Object[] decoded = new Object[1];
                            // A count of 0 makes the name a single character, base + 97, with base
                            // taken from the length of stringBytes.
                            decodeStringBytes((byte) 0, length, (byte) (length - 4), decoded);
                            name = (String) decoded[0];
                            parameterTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        // getMethod requires exactly three int parameters here.
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        try {
                            // The cache is written only after getMethod succeeds, so a failed
                            // lookup is retried on the next call.
                            method = owner.getMethod(name, parameterTypes);
                            methodCache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    int value;
                    try {
                        // The receiver is null, so the method is static; an exception it throws
                        // goes to the failed label and has its cause unwrapped.
                        value = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = value;
                    // Returned before any counter moves, so this path leaves tempIndexA and
                    // tempIndexB unchanged.
                    return result;
                }
                tempIndexB = (tempIndexA + 45) % 128;
                Object info;
                try {
                    int typeLength = TextUtils.indexOf("", '0', 0, 0) + 24;
                    byte typeOffset = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 4);
                    Object[] typeName = new Object[1];
                    // A class name is decoded and loaded, then a getter name is decoded and
                    // invoked with no arguments on the context, giving info.
                    decodeCharTable(typeLength, "",
                            typeOffset, typeName);
                    // Class.forName throws if the decoded name matches no class; the catch below
                    // rethrows it unwrapped.
                    Class<?> contextType = Class.forName((String) typeName[0]);
                    int getterLength = 18 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    byte getterOffset = (byte) (19 - View.getDefaultSize(0, 0));
                    Object[] getterName = new Object[1];
                    decodeCharTable(getterLength, "",
                            getterOffset, getterName);
                    // Passing null as the parameter types and arguments is the varargs form of a
                    // no-argument lookup and call.
                    info = contextType.getMethod((String) getterName[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    // This catch rethrows directly, so the failure reaches the outer catch rather
                    // than the failed label.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int infoTypeLength = 34 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                byte infoTypeOffset = (byte) (94 - (ViewConfiguration.getScrollBarSize() >> 8));
                Object[] infoTypeName = new Object[1];
                decodeCharTable(infoTypeLength, "",
                        infoTypeOffset, infoTypeName);
                // A second class is loaded to read an int field from info, with its name decoded
                // the same way.
                Class<?> infoType = Class.forName((String) infoTypeName[0]);
                int fieldLength = TextUtils.getOffsetAfter("", 0) + 5;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                byte fieldOffset = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 88);
                Object[] fieldName = new Object[1];
                decodeCharTable(fieldLength, "", fieldOffset, fieldName);
                Object[] result;
                // Only bit value 2 of the field is tested. For example, a field value of 3 takes
                // the flagged branch and a value of 1 takes the plain branch.
                if ((infoType.getField((String) fieldName[0]).getInt(info) & 2) != 0) {
                    // Flagged branch: [1] becomes code ^ 1 (for example 5 becomes 4), and the
                    // second argument is 16.
                    tempIndexA = (tempIndexB + 55) % 128;
                    result = new Object[4];
                    int[] codeHolder = (int[]) (result[0] = new int[1]);
                    int[] echoHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    codeHolder[0] = code;
                    echoHolder[0] = code ^ 1;
                    result[2] = null;
                    int inverted = ~code;
                    int mixed = (~(inverted | 0x27ed3bac) | 0x2d1a0fb3) * 160
                            + ((~(inverted | 0x2d1a0fb3) | 0x2e5300c) * -160 - 1541338202);
                    Object[] arguments;
                    Object method;
                    resolvedFlagged: {
                        Map methodCache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] parameterTypes;
                        try {
                            arguments = new Object[3];
                            arguments[2] = mixed;
                            // The 16 here, together with the flipped bit in [1], is what marks the
                            // flagged outcome for the caller.
                            arguments[1] = 16;
                            arguments[0] = extra;
                            methodCache = ReflectionCache.methodCache;
                            method = methodCache.get(-92680163);
                            if (method != null) {
                                break resolvedFlagged;
                            }
                            char seed = (char) (-1 - TextUtils.indexOf("", '0', 0));
                            int classIndex = 1843 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            owner = (Class) ReflectionCache.resolveClass(seed, classIndex, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19);
                            byte length = (byte) stringBytes.length;
                            Object[] decoded = new Object[1];
                            decodeStringBytes((byte) 0, length, (byte) (length - 4), decoded);
                            name = (String) decoded[0];
                            parameterTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, parameterTypes);
                            methodCache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    int value;
                    try {
                        value = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = value;
                } else {
                    // Plain branch: [1] keeps code and the second argument is 0, so the check that
                    // follows lets execution continue.
                    result = new Object[4];
                    int[] codeHolder = (int[]) (result[0] = new int[1]);
                    int[] echoHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    codeHolder[0] = code;
                    echoHolder[0] = code;
                    result[2] = null;
                    int inverted = ~code;
                    // The mixing constants differ from the other branches, so each branch passes a
                    // different third argument for the same code.
                    int mixed = (0xfffbcffd | code) * 220 + ((~(inverted | 0xdf718d4d) | 0x25bb46b9) * -440
                            + ((~(0xfffbcffd | inverted) | 0x5310409) * 220 + 1820863702));
                    Object[] arguments;
                    Object method;
                    resolvedPlain: {
                        Map methodCache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] parameterTypes;
                        try {
                            arguments = new Object[3];
                            arguments[2] = mixed;
                            arguments[1] = 0;
                            arguments[0] = extra;
                            methodCache = ReflectionCache.methodCache;
                            method = methodCache.get(-92680163);
                            if (method != null) {
                                break resolvedPlain;
                            }
                            owner = (Class) ReflectionCache.resolveClass((char) KeyEvent.getDeadChar(0, 0), 1843 - KeyEvent.getDeadChar(0, 0),
                                    Color.rgb(0, 0, 0) + 16777236);
                            byte length = (byte) stringBytes.length;
                            Object[] decoded = new Object[1];
                            decodeStringBytes((byte) 0, length, (byte) (length - 4), decoded);
                            name = (String) decoded[0];
                            parameterTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, parameterTypes);
                            methodCache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    int value;
                    try {
                        value = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = value;
                }
                // Only the flagged branch flips [1], so it returns here and the plain branch goes
                // on to the further checks.
                if (((int[]) result[1])[0] != code) {
                    return result;
                }
                // A static no-argument method cached under -1309175216 returns the Set searched
                // below.
                Map methodCache;
                Set members;
                try {
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-1309175216);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0, 0),
                                View.combineMeasuredStates(0, 0) + 1530,
                                18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        byte length = (byte) stringBytes.length;
                        Object[] decoded = new Object[1];
                        decodeStringBytes((byte) 0, length, (byte) (length - 4), decoded);
                        method = owner.getMethod((String) decoded[0], null);
                        methodCache.put(-1309175216, method);
                    }
                    // The result is cast to Set; a different return type throws
                    // ClassCastException, which the failed path handles.
                    members = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // containsFieldValue is given a resolved class, a one-character name, null and the
                // set.
                Class memberOwner = (Class) ReflectionCache.resolveClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        1530 - TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18);
                byte zero = (byte) 0;
                byte memberLength = (byte) (zero + 2);
                Object[] memberName = new Object[1];
                decodeStringBytes(zero, memberLength, (byte) (memberLength - 2), memberName);
                apiCheck: {
                    // If the first lookup fails, a second class and name are tried; if both fail,
                    // the API-level check is skipped.
                    if (!FirebaseVersionExtractor.containsFieldValue(memberOwner, (String) memberName[0], null, members)) {
                        tempIndexB = (tempIndexA + 21) % 128;
                        // The fallback name is decoded from the length of stringBytes, like the
                        // reflective method names.
                        Class fallbackOwner = (Class) ReflectionCache.resolveClass((char) KeyEvent.keyCodeFromString(""),
                                1530 - KeyEvent.keyCodeFromString(""), (android.os.Process.myTid() >> 22) + 18);
                        byte length = (byte) stringBytes.length;
                        Object[] fallbackName = new Object[1];
                        decodeStringBytes(zero, length, (byte) (length - 4), fallbackName);
                        if (!FirebaseVersionExtractor.containsFieldValue(fallbackOwner, (String) fallbackName[0], null, members)) {
                            break apiCheck;
                        }
                    }
                    // Reached when either lookup succeeds. Only SDK level 30 returns here, with
                    // [1] equal to code and a second argument of 0; other levels go on to the
                    // property comparison.
                    if (Build.VERSION.SDK_INT == 30) {
                        tempIndexB = (tempIndexA + 33) % 128;
                        Object[] apiResult = new Object[4];
                        int[] codeHolder = (int[]) (apiResult[0] = new int[1]);
                        int[] echoHolder = (int[]) (apiResult[1] = new int[1]);
                        apiResult[3] = new int[1];
                        codeHolder[0] = code;
                        // [1] keeps code, so this result has the same marker pattern as the plain
                        // path.
                        echoHolder[0] = code;
                        apiResult[2] = null;
                        // Again, the mixed value uses constants of its own for this branch.
                        int mixed = (~(code | 0xcf6d5c97) | 0xc2000090) * 235 + ((~(0xc6204490 | code) | 0xcb4d1897) * -470
                                + ((~(~code | 0xc6204490) | 0xcb4d1897) * -235 + 1696139301));
                        Object[] arguments;
                        Object method;
                        resolvedApi: {
                            Class owner;
                            String name;
                            Class<Integer> intType;
                            Class[] parameterTypes;
                            try {
                                arguments = new Object[3];
                                arguments[2] = mixed;
                                arguments[1] = 0;
                                arguments[0] = extra;
                                method = methodCache.get(-92680163);
                                if (method != null) {
                                    break resolvedApi;
                                }
                                owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        1843 - TextUtils.indexOf("", ""), 20 - Gravity.getAbsoluteGravity(0, 0));
                                byte length = (byte) stringBytes.length;
                                Object[] decoded = new Object[1];
                                decodeStringBytes(zero, length, (byte) (length - 4), decoded);
                                name = (String) decoded[0];
                                parameterTypes = new Class[3];
                                intType = int.class;
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            try {
                                method = owner.getMethod(name, parameterTypes);
                                methodCache.put(-92680163, method);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        }
                        int value;
                        try {
                            value = (Integer) ((Method) method).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) apiResult[3])[0] = value;
                        return apiResult;
                    }
                }
                boolean matches;
                comparison: {
                    comparisonFailed: {
                        String property;
                        Exception error;
                        numericCheck: {
                            String key;
                            try {
                                // Above SDK 33 a property name is decoded for the numeric path. At
                                // 33 or below, a key is decoded for the string comparison.
                                if (Build.VERSION.SDK_INT > 33) {
                                    int length = 27 - TextUtils.indexOf("", '0');
                                    byte offset = (byte) (11 - TextUtils.lastIndexOf("", '0'));
                                    Object[] decoded = new Object[1];
                                    decodeCharTable(length, "",
                                            offset, decoded);
                                    // Breaking out of numericCheck skips the string path and goes
                                    // straight to the long-valued lookup.
                                    property = (String) decoded[0];
                                    break numericCheck;
                                }
                                // String path: decode the key passed to the single-String method
                                // cached under 750495215.
                                int length = Color.blue(0) + 13;
                                byte offset = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 33);
                                Object[] decoded = new Object[1];
                                decodeCharTable(length, "", offset,
                                        decoded);
                                key = (String) decoded[0];
                            } catch (Exception thrown) {
                                error = thrown;
                                break comparisonFailed;
                            }
                            Object value;
                            try {
                                Object[] arguments = {key};
                                // The method takes one String, and the receiver is null.
                                Object method = methodCache.get(750495215);
                                if (method == null) {
                                    char seed = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 15698);
                                    int classIndex = 1642 - (android.os.Process.myTid() >> 22);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(seed, classIndex,
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 18);
                                    byte length = (byte) (zero + 3);
                                    Object[] decoded = new Object[1];
                                    decodeStringBytes(zero, length, (byte) (length - 3), decoded);
                                    // The name is decoded with a count of 0, so it is a single
                                    // character derived from the base.
                                    method = owner.getMethod((String) decoded[0], String.class);
                                    methodCache.put(750495215, method);
                                }
                                // The value can be any object; the equals test below decides
                                // whether it matches.
                                value = ((Method) method).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                // The cause is unwrapped first. Only Exceptions are caught and
                                // turned into a non-match, while an Error keeps propagating to the
                                // outer catch.
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception rethrown) {
                                    error = rethrown;
                                    break comparisonFailed;
                                }
                            }
                            // The comparison string comes from decodeCharTable with a length and
                            // offset built from platform values.
                            try {
                                int length = 1 - (android.os.Process.myTid() >> 22);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                byte offset = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        - 1);
                                Object[] decoded = new Object[1];
                                decodeCharTable(length, "", offset, decoded);
                                // If value is null, calling equals throws NullPointerException.
                                // The catch below treats that as a non-match, with matches set to
                                // false.
                                matches = value.equals((String) decoded[0]);
                                break comparison;
                            } catch (Exception thrown) {
                                error = thrown;
                                break comparisonFailed;
                            }
                        }
                        // Numeric path: a single-String method cached under 2028288649 returns a
                        // Long for the decoded property name.
                        try {
                            Object[] arguments = {property};
                            Object method = methodCache.get(2028288649);
                            if (method == null) {
                                char seed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 64511);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) ReflectionCache.resolveClass(seed,
                                        1455 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18);
                                byte length = (byte) zero;
                                Object[] decoded = new Object[1];
                                decodeStringBytes(zero, length, (byte) length, decoded);
                                // getMethod looks for a public method taking one String.
                                method = owner.getMethod((String) decoded[0], String.class);
                                methodCache.put(2028288649, method);
                            }
                            // Unboxing a null Long throws NullPointerException, which the handler
                            // below turns into a non-match.
                            long longValue = (Long) ((Method) method).invoke(null, arguments);
                            // The mask and its complement are combined with the value and with
                            // ~code. Because the arithmetic is done in long, nothing wraps at 32
                            // bits.
                            long mask = -10678211;
                            long allBits = -1;
                            long invertedMask = mask ^ allBits;
                            long factor = 184;
                            long invertedValue = longValue ^ allBits;
                            long invertedCode = code ^ allBits;
                            // The final constant is added after the products. The high and low
                            // halves of the result are then split by the shift and the int cast
                            // below.
                            long mixed = factor * ((longValue | mask) ^ allBits | ((invertedCode | mask) ^ allBits | (invertedMask | invertedValue) ^ allBits))
                                    + ((mask | invertedValue | invertedCode) * factor + (-368 * (longValue | invertedMask) + (185 * longValue + -183 * mask)))
                                    + 666989616;
                            int inverted = ~code;
                            // The high half is ANDed with one mixed form of code, the low half
                            // with another. The two results are ORed, and the check passes only
                            // when the combination equals exactly 1.
                            matches = ((int) (mixed >> 32) & (~(0xd9f1216d | code) | 0xd0600065) * 49 + ((~(0xd06488e7 | inverted)
                                    | 0xd9f1216d | ~(0x2f9b7718 | code)) * -49
                                    + ((~(0xd9f1216d | inverted) | 0x48882) * 98 - 524620450)) | (~(inverted | 0x4c9ec000)
                                    | ~(0x5db6ea55 | code)) * 950 + ((~(inverted | 0x5db6ea55) | ~(0x4c9ec000 | code)) * -950
                                    + ((~(0xb3613fff | inverted) | ~(0xa24915aa | code)) * 1900 - 1871736089)) & (int) mixed) == 1;
                            // The label break keeps a computed true or false instead of falling
                            // through to the default false.
                            break comparison;
                        } catch (Throwable thrown) {
                            // As on the string path, only Exceptions become a non-match; anything
                            // else leaves through the outer catch.
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Exception rethrown) {
                                error = rethrown;
                            }
                        }
                    }
                    // Reached whenever the comparison path failed with an Exception, so a failed
                    // lookup counts as no match.
                    matches = false;
                }
                // Matched branch: [1] becomes code ^ 0xa (for example 5 becomes 15), and the
                // second argument is 16.
                if (matches) {
                    Object[] matchResult = new Object[4];
                    int[] codeHolder = (int[]) (matchResult[0] = new int[1]);
                    int[] echoHolder = (int[]) (matchResult[1] = new int[1]);
                    matchResult[3] = new int[1];
                    codeHolder[0] = code;
                    // Flipping two bits instead of one lets a caller tell this outcome apart from
                    // the flagged-field branch.
                    echoHolder[0] = code ^ 0xa;
                    matchResult[2] = null;
                    int inverted = ~code;
                    int mixed = ~(code | 0x1be36428) * 113 + ((~(inverted | 0x3bf37c2f) | (~(0xdeefc7d0 | code) | 0x1002028)) * -113
                            + ((~(0x1be36428 | inverted) | 0x2110382f) * 226 - 1134346912));
                    Object[] arguments;
                    Object method;
                    resolvedMatch: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] parameterTypes;
                        try {
                            arguments = new Object[3];
                            arguments[2] = mixed;
                            // Sixteen is passed only here and in the flagged branch, the same two
                            // branches that flip bits in [1].
                            arguments[1] = 16;
                            arguments[0] = extra;
                            cache = ReflectionCache.methodCache;
                            method = cache.get(-92680163);
                            if (method != null) {
                                break resolvedMatch;
                            }
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            owner = (Class) ReflectionCache.resolveClass((char) (fraction > 0.0F ? 1
                                    : fraction == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 1843,
                                    19 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte length = (byte) stringBytes.length;
                            Object[] decoded = new Object[1];
                            decodeStringBytes(zero, length, (byte) (length - 4), decoded);
                            name = (String) decoded[0];
                            parameterTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, parameterTypes);
                            cache.put(-92680163, method);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    int value;
                    try {
                        value = (Integer) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) matchResult[3])[0] = value;
                    // The counter moves only on the matched path; the other returns from this
                    // method leave it alone.
                    int counter = tempIndexB + 119;
                    tempIndexA = counter % 128;
                    if (counter % 2 != 0) {
                        int crash = 55 / 0;
                    }
                    return matchResult;
                }
                // Default result when no check decided: [1] equals code and the second argument is
                // 0.
                Object[] defaultResult = new Object[4];
                int[] codeHolder = (int[]) (defaultResult[0] = new int[1]);
                int[] echoHolder = (int[]) (defaultResult[1] = new int[1]);
                defaultResult[3] = new int[1];
                codeHolder[0] = code;
                // Comparing [1] with [0] still shows no flipped bits, so a caller cannot tell this
                // from the plain or SDK 30 results by that test alone.
                echoHolder[0] = code;
                defaultResult[2] = null;
                int inverted = ~code;
                int partial = ~(0x1f4fd54e | code);
                int mixed = (~(code | 0xdb8356aa) | ~(inverted | 0x247ca955)) * 575
                        + ((partial | ~(0xe0b02ab1 | inverted)) * -575 + ((~(0xdb8356aa | inverted) | partial) * 1150 + 1702664844));
                Object[] arguments;
                Object method;
                resolvedDefault: {
                    Map cache;
                    Class owner;
                    String name;
                    Class<Integer> intType;
                    Class[] parameterTypes;
                    try {
                        arguments = new Object[3];
                        // The mixed argument is still different per branch, even though the marker
                        // and echo match the other unflipped results.
                        arguments[2] = mixed;
                        arguments[1] = 0;
                        arguments[0] = extra;
                        cache = ReflectionCache.methodCache;
                        // The cache is usually warm by now, because earlier branches in the same
                        // call may already have resolved this key.
                        method = cache.get(-92680163);
                        if (method != null) {
                            break resolvedDefault;
                        }
                        char seed = (char) Drawable.resolveOpacity(0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        owner = (Class) ReflectionCache.resolveClass(seed,
                                1843
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte length = (byte) stringBytes.length;
                        Object[] decoded = new Object[1];
                        decodeStringBytes(zero, length, (byte) (length - 4), decoded);
                        name = (String) decoded[0];
                        parameterTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    parameterTypes[0] = intType;
                    parameterTypes[1] = intType;
                    parameterTypes[2] = intType;
                    try {
                        method = owner.getMethod(name, parameterTypes);
                        cache.put(-92680163, method);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                }
                int value;
                try {
                    value = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) defaultResult[3])[0] = value;
                // Every normal exit returns a fresh array, so callers may keep or change it.
                return defaultResult;
            }
            // Reached only by breaking out of the failed label; the reflective wrapper's cause is
            // thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // All throwables leave the method unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    // Decodes a string with a keystream derived from keyLong; the first four chars are dropped.
    private static void decodeKeyedString(String source, int length, Object[] out) {
        // Failures inside the loop are unwrapped and thrown, and then pass through rethrow like
        // every other error.
        try {
            // The decoder counters are stepped at entry, before any work is done.
            tempStateB = (tempStateA + 53) % 128;
            // A null source is passed to prepare as a null array; what prepare does with it
            // depends on KeystreamState.
            char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
            KeystreamState keystreamState = new KeystreamState();
            // prepare returns the working array. Its first four characters are read as the rolling
            // mask and are dropped from the result.
            char[] chars = KeystreamState.prepare(keyLong ^ 0x28fcb50c7cf4d4cbL, sourceChars, length);
            // Decoding starts at index 4, so indexes 0 to 3 are only ever read here, never
            // rewritten.
            keystreamState.index = 4;
            while (true) {
                int index = keystreamState.index;
                // The loop has no increment of its own; it ends only when the reflective step call
                // moves keystreamState.index past the end.
                if (index >= chars.length) {
                    break;
                }
                // offset is the position within the output: index 4 gives offset 0.
                int offset = keystreamState.offset = index - 4;
                // Example: index 6 is XORed with chars[2], because the mask repeats every four
                // characters.
                long mixedChar = chars[index] ^ chars[index % 4];
                long position = offset;
                long key = keyLong;
                Throwable failure;
                failed: {
                    Map methodCache;
                    char decodedChar;
                    try {
                        Object[] arguments = new Object[3];
                        // Three long arguments: the masked character, its output position, and
                        // keyLong before it is XORed.
                        arguments[2] = key;
                        arguments[1] = position;
                        arguments[0] = mixedChar;
                        methodCache = ReflectionCache.methodCache;
                        // The Character-returning method is cached under -255104783 and resolved
                        // only the first time.
                        Object method = methodCache.get(-255104783);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (64683 - TextUtils.getTrimmedLength("")),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1586, Color.red(0) + 19);
                            byte firstByte = altStringBytes[0];
                            byte start = (byte) firstByte;
                            Object[] decoded = new Object[1];
                            // Its name uses a base of start + 3; the step method below uses start
                            // + 1, so the two names differ.
                            decodeAltStringBytes(start, (byte) (start + 3), (byte) firstByte, decoded);
                            String name = (String) decoded[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = owner.getMethod(name, parameterTypes);
                            methodCache.put(-255104783, method);
                        }
                        // A null result throws on unboxing to char, which sends control to the
                        // failure path.
                        decodedChar = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The character is written back in place, so the later division of chars into
                    // mask and output still matches the original layout.
                    chars[index] = decodedChar;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = keystreamState;
                        arguments[0] = keystreamState;
                        // The step method takes two Object parameters, and both receive the same
                        // keystreamState.
                        Object method = methodCache.get(1413830415);
                        if (method == null) {
                            // As elsewhere, the owning class comes from resolveClass with values
                            // built from platform calls.
                            Class owner = (Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid() >> 22),
                                    1863 - KeyEvent.normalizeMetaState(0), Color.blue(0) + 19);
                            byte firstByte = altStringBytes[0];
                            byte start = (byte) firstByte;
                            Object[] decoded = new Object[1];
                            decodeAltStringBytes(start, (byte) (start + 1), (byte) firstByte, decoded);
                            // Resolved by name with exactly two Object parameters.
                            method = owner.getMethod((String) decoded[0], Object.class, Object.class);
                            methodCache.put(1413830415, method);
                        }
                        ((Method) method).invoke(null, arguments);
                        // On success the loop goes back to reread keystreamState.index, which the
                        // step call is expected to have advanced.
                        continue;
                    } catch (Throwable thrown) {
                        // A failure in either call ends the loop and goes to the unwrap-and-throw
                        // step.
                        failure = thrown;
                    }
                }
                // Reflective failures usually wrap the real throwable, so a present cause is
                // thrown instead.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Skips the four mask characters. For example, a 9-character working array yields a
            // 5-character string.
            String decoded = new String(chars, 4, chars.length - 4);
            // The counters are stepped again after decoding, before the result is stored.
            int counter = tempStateA + 37;
            tempStateB = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            // The result is published through out[0]; the constructor reads message[0] only after
            // this returns.
            out[0] = decoded;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables all leave unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast lets a checked throwable pass as unchecked. The declared return type allows
     * callers to write throw rethrow(t), but the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown as it is,
        // whatever its type.
        throw (T) thrown;
    }

}
