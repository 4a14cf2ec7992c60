/*
 * Pairs a checked exception for signatures that do not match their data with static helpers that
 * decode text and probe the runtime through reflection. decodeString rebuilds a string from
 * encoded characters in three steps: it maps a character table through a reflected method,
 * substitutes characters pair by pair on a grid of that table, and XORs the result. decodeWithKeyA
 * and decodeWithKeyD build method names as running sums over the byte tables set by initKeyA and
 * initKeyD. checkEnvironment uses these names and strings to call reflected checks and read files,
 * then packs the input value, a derived output value, an optional text line and a reflected
 * computation into a four-element array. Reflected Method objects are cached in
 * ReflectionCache.methods under integer keys, so each is resolved on first use and then shared by
 * every call site that uses the same key.
 */
package com.assaabloy.seos.access.crypto;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.table.CipherState;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * This exception is thrown when a signature is found to not match the corresponding signed data.
 */
public class InvalidSignatureException extends Exception {
    /**
     * Byte table summed by decodeWithKeyA. It is null until initKeyA runs from the static
     * initializer, and it is replaced whenever initKeyA is called again.
     */
    private static byte[] keyBytesA = null;
    /**
     * Seed set to 59 by initKeyA. checkEnvironment masks it with 5, so the value it passes on is
     * 59 & 5 = 1 (binary 111011 AND 101).
     */
    private static int keySeedA;
    /**
     * Byte table summed by decodeWithKeyD, which decodeString uses to name one of its reflected
     * helpers. initKeyD fills it during class initialization.
     */
    private static byte[] keyBytesD;
    private static int keySeedD = 0;
    /**
     * decodeCounter and decodeSeed are rewritten by decodeString as values taken modulo 128. They
     * only feed each other, and the decoded text does not depend on them.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    /**
     * checkCounter and checkSeed are stepped modulo 128 on the branches of checkEnvironment. They
     * are plain static fields with no synchronization, shared by every call.
     */
    private static int checkCounter;
    private static int checkSeed;
    /**
     * Character table that decodeString maps entry by entry through a reflected method before
     * using it as a grid. Decoding only copies it and never writes the field.
     */
    private static char[] alphabet;
    /**
     * Passed through the same reflected method as the table entries; decodeString uses the mapped
     * value as the grid width.
     */
    private static char alphabetShift;

    static {
        // The static field initializers above run first, so this block's assignments, in order,
        // settle the final state: keySeedA is zeroed and then set to 59 by initKeyA, and keyBytesD
        // is nulled just before initKeyD fills it.
        keySeedA = 0;
        keyBytesD = null;
        // The key tables must exist before any decoding runs, because decodeWithKeyD and
        // decodeWithKeyA index into them on every call longer than one byte.
        initKeyD();
        decodeCounter = 0;
        decodeSeed = 1;
        initKeyA();
        checkCounter = 0;
        checkSeed = 1;
        // alphabet and alphabetShift are read by every decodeString call, so they must be set
        // before the class is used from outside.
        alphabet = new char[]{};
        alphabetShift = '\u52e6';
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message The detail message for this exception.
     */
    public InvalidSignatureException(String message) {
        super(message);
    }

    // Decodes an obfuscated string through a digraph table; the result is stored in result[0].
    private static void decodeString(int length, String encoded, byte offset, Object[] result) {
        try {
            // A null encoded string stays null here. It only survives when length is 0; any
            // positive length indexes into the array, and the resulting NullPointerException
            // leaves through the outer catch.
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // CipherState carries the pair position and characters out to the reflected helpers
            // and back. The row and column fields read later are not assigned here before the
            // helpers run, so their values come from those helpers.
            CipherState state = new CipherState();
            // Works on a local reference, so the mapped copy never replaces the static table and
            // every call remaps it from scratch.
            char[] table = InvalidSignatureException.alphabet;
            Throwable failure;
            // Any failure in a reflected call breaks out of this block with the error kept in
            // failure. The code after the block unwraps and rethrows it, so a successful pass
            // always returns from inside.
            failed: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mappedTable = new char[tableLength];
                    // Each entry is translated by a one-int static method and written to the same
                    // index, so mappedTable keeps the length and order of the source table.
                    for (int index = 0; index < tableLength; index++) {
                        // Counter bookkeeping only; the mapping below does not read it.
                        decodeCounter = (decodeSeed + 125) % 128;
                        char entry = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Map methods = ReflectionCache.methods;
                            // Looks up the single-argument method under its integer key and, on a
                            // miss, loads and stores it. Later entries, later calls and the
                            // grid-width lookup below then reuse one Method.
                            Object method = methods.get(162923692);
                            if (method == null) {
                                // On a miss the class comes from ReflectionCache.loadClass with
                                // three computed arguments, and the method is fetched with one int
                                // parameter.
                                method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58211),
                                        840 - (KeyEvent.getMaxKeyCode() >> 16), 16 - TextUtils.indexOf("", "")))
                                        .getMethod("", int.class);
                                methods.put(162923692, method);
                            }
                            // The null receiver requires a static method. Its boxed result is
                            // unboxed as a Character, so any other return type throws
                            // ClassCastException and aborts the decode.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Records the reflective error and leaves the labeled block; no
                            // partially mapped table is ever used.
                            failure = thrown;
                            break failed;
                        }
                        mappedTable[index] = mapped;
                    }
                    // From here on, lookups use the translated table, and the untranslated entries
                    // are never read again in this call.
                    table = mappedTable;
                }
                // The shift character is mapped by the same method, and the result is used as the
                // number of columns: a cell at row r and column c sits at table index r *
                // gridWidth + c.
                char shift = InvalidSignatureException.alphabetShift;
                char gridWidth;
                try {
                    Object[] args = {(int) shift};
                    Map methods = ReflectionCache.methods;
                    // Shares key 162923692 with the table loop. Whichever lookup stores first
                    // supplies the Method that both use afterwards.
                    Object method = methods.get(162923692);
                    if (method == null) {
                        char seedChar = (char) (Gravity.getAbsoluteGravity(0, 0) + 58211);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(seedChar,
                                841 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getMethod("", int.class);
                        methods.put(162923692, method);
                    }
                    gridWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The output length comes from the caller, not from encoded. encoded must hold at
                // least length characters, or the reads below throw
                // ArrayIndexOutOfBoundsException.
                char[] decoded = new char[length];
                int pairEnd;
                // An odd length leaves a last character with no partner, which is decoded alone by
                // subtracting offset. For length 5, pairEnd is 4: pairs (0,1) and (2,3) go through
                // the grid, and index 4 is shifted directly.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    decoded[pairEnd] = (char) (encodedChars[pairEnd] - offset);
                } else {
                    pairEnd = length;
                }
                // Lengths 0 and 1 have no full pair, so the grid pass is skipped and only the XOR
                // below applies.
                if (pairEnd > 1) {
                    decodeSeed = (decodeCounter + 3) % 128;
                    // The position lives in state rather than a local because the reflected
                    // helpers receive state and may read it.
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= pairEnd) {
                            break;
                        }
                        char first = encodedChars[position];
                        state.firstChar = first;
                        char second = encodedChars[position + 1];
                        state.secondChar = second;
                        // A doubled character bypasses the grid, and each copy is only shifted
                        // down by offset. The local increment just selects the second slot;
                        // state.position still advances by two below.
                        if (first == second) {
                            decoded[position] = (char) (first - offset);
                            position++;
                            decoded[position] = (char) (second - offset);
                        } else {
                            Map methods;
                            int checkColumn;
                            try {
                                // Thirteen arguments interleave state with the grid width at slots
                                // 2, 5, 8 and 11, matching the parameter types declared when the
                                // method is resolved.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridWidth;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridWidth;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridWidth;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridWidth;
                                args[1] = state;
                                args[0] = state;
                                methods = ReflectionCache.methods;
                                // Uses a cache key separate from the one-int method, so the two
                                // Method objects never overwrite each other.
                                Object method = methods.get(1649662992);
                                if (method == null) {
                                    char seedChar = (char) View.MeasureSpec.getMode(0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class target = (Class) ReflectionCache.loadClass(seedChar,
                                            1286 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 28);
                                    byte nameOffset = (byte) 0;
                                    byte nameSeed = (byte) (nameOffset + 1);
                                    Object[] name = new Object[1];
                                    // The helper's name is produced by decodeWithKeyD from its
                                    // byte table, so this lookup depends on initKeyD having run.
                                    decodeWithKeyD(nameOffset, nameSeed, (byte) (nameSeed - 1), name);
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
                                    methods.put(1649662992, method);
                                }
                                // The helper's int result is compared with state.secondColumn;
                                // equality selects the same-column case.
                                checkColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            int secondColumn = state.secondColumn;
                            // Three cases follow, chosen by where the pair sits on the grid: same
                            // column, same row, or different row and column.
                            if (checkColumn == secondColumn) {
                                decodeCounter = (decodeSeed + 105) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridWidth;
                                    args[8] = state;
                                    args[7] = (int) gridWidth;
                                    args[6] = (int) gridWidth;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridWidth;
                                    args[2] = (int) gridWidth;
                                    args[1] = state;
                                    args[0] = state;
                                    // The eleven-argument helper returns the first output's table
                                    // index directly; only the second index is computed here.
                                    Object method = methods.get(2123651890);
                                    if (method == null) {
                                        char seedChar = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class target = (Class) ReflectionCache.loadClass(seedChar,
                                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1005,
                                                TextUtils.indexOf("", '0', 0) + 16);
                                        byte nameOffset = (byte) 0;
                                        byte nameSeed = (byte) nameOffset;
                                        Object[] name = new Object[1];
                                        decodeWithKeyD(nameOffset, nameSeed, (byte) nameSeed, name);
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
                                        methods.put(2123651890, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                // Row-major index: with gridWidth 5, secondRow 3 and secondColumn
                                // 4, the second output is table[3 * 5 + 4] = table[19].
                                int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                                int at = state.position;
                                decoded[at] = table[firstIndex];
                                decoded[at + 1] = table[secondIndex];
                            } else {
                                // Not the same column, so the rows decide between a row shift and
                                // the rectangle case.
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    decodeCounter = (decodeSeed + 125) % 128;
                                    // Both columns are replaced through IntMath.addSub with the
                                    // grid width and written back into state, so the shifted
                                    // columns stay in state after this pair.
                                    int firstColumn = state.firstColumn = IntMath.addSub(state.firstColumn, gridWidth, 1, gridWidth);
                                    int shiftedSecondColumn = state.secondColumn = IntMath.addSub(secondColumn, gridWidth, 1, gridWidth);
                                    int at = state.position;
                                    decoded[at] = table[firstRow * gridWidth + firstColumn];
                                    decoded[at + 1] = table[secondRow * gridWidth + shiftedSecondColumn];
                                } else {
                                    // Rectangle case: each character takes the other's column in
                                    // its own row. With gridWidth 5, firstRow 1, firstColumn 2,
                                    // secondRow 3 and secondColumn 4, the outputs are table[1 * 5
                                    // + 4] = table[9] and table[3 * 5 + 2] = table[17].
                                    int secondIndex = secondRow * gridWidth + state.firstColumn;
                                    int at = state.position;
                                    decoded[at] = table[firstRow * gridWidth + secondColumn];
                                    decoded[at + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Every branch consumes exactly two characters, so position stays even and
                        // stops at pairEnd, leaving any odd trailing character to the earlier
                        // shift.
                        state.position += 2;
                    }
                }
                // The XOR runs last and on every character, including doubled pairs and the odd
                // trailing one. Applying it before the grid pass would transform the encoded
                // characters instead and give different output.
                for (int k = 0; k < length; k++) {
                    decoded[k] ^= 0x359a;
                }
                // The caller receives the text through the one-element array because the method
                // returns void.
                result[0] = new String(decoded);
                return;
            }
            // Reflection wraps a callee's exception in InvocationTargetException, so its cause is
            // rethrown when present to surface the original error; otherwise the failure itself is
            // rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unchecked) {
            // sneakyThrow rethrows the throwable unchanged, letting checked exceptions escape
            // although the method declares none.
            throw sneakyThrow(unchecked);
        }
    }

    // Runs several runtime checks and packs the value, the outcome and any found line into a four-element array.
    public static Object[] checkEnvironment(int value, int key) {
        // Three labeled blocks steer the flow. failed collects reflective errors for unwrapping at
        // the end, resolved skips the fallback once a result is built, and checksFailed ends, by a
        // break or by leaving the loop, in the fallback result.
        try {
            int one = 1;
            int zero = 0;
            Throwable failure;
            failed: {
                Object[] result;
                resolved: {
                    checksFailed: {
                        int notValue;
                        int invertedValue;
                        String[] methodNames;
                        int index;
                        Exception error;
                        // The lengths and offsets passed to decodeString are derived from value
                        // and from platform call results, so the names decoded here change with
                        // value.
                        try {
                            int indexOf = TextUtils.indexOf("", "");
                            int term7 = indexOf * -589;
                            int term8 = (term7 ^ 0x2bdd) + ((term7 & 0x2bdd) << 1);
                            notValue = ~value;
                            int term9 = ~(0xffffffec | notValue);
                            int term10 = ~(0xffffffec ^ indexOf | ~0x13 & indexOf);
                            int term11 = term9 ^ term10 | term9 & term10;
                            int term12 = ~(notValue ^ indexOf | notValue & indexOf);
                            int term13 = ~indexOf;
                            int term14 = -(-((~(term13 | 0x13 | value) | (term11 ^ term12 | term11 & term12)) * 590));
                            int term15 = ~(0xffffffec ^ notValue | ~0x13 & notValue);
                            int term16 = ~(0xffffffec ^ indexOf | ~0x13 & indexOf);
                            int term17 = term15 ^ term16 | term15 & term16;
                            invertedValue = ~value;
                            int term18 = ~(indexOf | invertedValue);
                            int term19 = (term8 & term14) + (term8 | term14) - ~((term17 ^ term18 | term18 & term17) * -1180) - 1;
                            int term20 = ~(term13 | notValue);
                            int term21 = ~(notValue | 0x13);
                            int term22 = -(-((term20 & term21 | term20 ^ term21) * 590));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int term23 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                            int term24 = term23 * -300;
                            int term25 = ((term24 | 0x5166) << 1) - (term24 ^ 0x5166);
                            int term26 = -(-(~(term23 | 0x45 | value) * -301));
                            int term27 = ~(0xffffffba ^ value | ~0x45 & value);
                            int term28 = ~(notValue ^ term23 | notValue & term23);
                            // Two method names are decoded, and the loop below calls each in turn
                            // on a class whose name is also decoded.
                            methodNames = new String[2];
                            Object[] firstName = new Object[1];
                            decodeString((term19 & term22) + (term22 | term19),
                                    "",
                                    (byte) ((~(~term23 | value) | 0xffffffba) * 301
                                    + ((term27 ^ term28 | term28 & term27) * -301 + ((term25 ^ term26) + ((term26 & term25) << 1)))), firstName);
                            methodNames[0] = (String) firstName[0];
                            float secondFloat = TypedValue.complexToFloat(0);
                            int term29 = -(-(secondFloat > 0.0F ? 1 : secondFloat == 0.0F ? 0 : -1));
                            int term30 = -(-View.resolveSizeAndState(0, 0, 0));
                            Object[] secondName = new Object[1];
                            decodeString((term29 ^ 0x12) + ((term29 & 0x12) << 1),
                                    "",
                                    (byte) ((term30 & 0x24) + (term30 | 0x24)), secondName);
                            methodNames[1] = (String) secondName[0];
                            index = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break checksFailed;
                        }
                        while (true) {
                            try {
                                // Both names were tried and none returned true. The code builds a
                                // result whose output equals value and jumps past the fallback.
                                if (index >= 2) {
                                    // Every result shares one layout: slot 0 holds value, slot 1
                                    // the output value, slot 2 a text line or null, and slot 3 the
                                    // int returned by the reflected three-int method.
                                    result = new Object[4];
                                    int[] inputs = (int[]) (result[0] = new int[1]);
                                    int[] outputs = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    ((int[]) inputs)[0] = value;
                                    ((int[]) outputs)[0] = value;
                                    result[2] = null;
                                    // The third argument is derived from value. Across all seven
                                    // result paths, the second argument is 16 exactly when the
                                    // output differs from value and 0 when they are equal.
                                    int term7 = (~(0xfbb33cf9 | notValue) | ~(0x3f7fff0f | value)) * 210
                                            + ((~(0x1f4ff707 | notValue) | ~(0xdb8334f1 | value)) * 210 + 768441770);
                                    int computed;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = term7;
                                        args[1] = 0;
                                        args[0] = key;
                                        Map methods = ReflectionCache.methods;
                                        // All seven lookups of the three-int method share key
                                        // -92680163, so whichever path resolves it first caches it
                                        // for the rest.
                                        Object method = methods.get(-92680163);
                                        if (method == null) {
                                            Class target = (Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                                    android.os.Process.getGidForName("") + 1844,
                                                    TextUtils.getOffsetBefore("", 0) + 20);
                                            byte nameSeed = (byte) 0;
                                            byte nameCount = (byte) nameSeed;
                                            Object[] name = new Object[1];
                                            // The name comes from decodeWithKeyA with count 0,
                                            // which always yields a one-byte name.
                                            decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                                            String methodName = (String) name[0];
                                            Class[] parameterTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            parameterTypes[0] = intType;
                                            parameterTypes[1] = intType;
                                            parameterTypes[2] = intType;
                                            method = target.getMethod(methodName, parameterTypes);
                                            methods.put(-92680163, method);
                                        }
                                        computed = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // A failure here is rethrown inside the surrounding try.
                                        // An Exception breaks out of the loop into the fallback
                                        // result, while an Error passes on to the outer handler.
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    ((int[]) result[3])[0] = computed;
                                    break resolved;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // Counter step only; it does not change which check runs next.
                            int counter = InvalidSignatureException.checkCounter;
                            InvalidSignatureException.checkSeed = ((counter ^ 0x19) + ((counter & 0x19) << 1)) % 128;
                            try {
                                String methodName = methodNames[index];
                                // The length and offset for the class name are derived from value
                                // and platform values, in the same way as the method names.
                                int term7 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                                int term8 = term7 * 398 - 6336;
                                int term9 = ~term7;
                                int term10 = ~(term9 ^ notValue | term9 & notValue);
                                int term11 = ~term7;
                                int term12 = ~(term11 | 0x10);
                                int term13 = term10 ^ term12 | term10 & term12;
                                int term14 = ~(invertedValue ^ 0x10 | invertedValue & 0x10);
                                int term15 = (term13 ^ term14 | term13 & term14) * -397;
                                int term16 = ~(term11 ^ 0x10 | term11 & 0x10) * -397 + ((term8 ^ term15) + ((term15 & term8) << 1));
                                int term17 = ~(term9 ^ 0x10 | term9 & 0x10);
                                int term18 = term17 & value | value ^ term17;
                                int term19 = ~(term7 & ~0x10 | 0xffffffef ^ term7);
                                int term20 = (term19 & term18 | term18 ^ term19) * 397;
                                byte offset = (byte) (76 - ~-KeyEvent.getDeadChar(0, 0));
                                Object[] className = new Object[1];
                                decodeString((term16 ^ term20) + ((term16 & term20) << 1),
                                        "",
                                        offset, className);
                                // The checker class is resolved by the decoded name, and its
                                // no-argument method is invoked. The receiver is ignored for a
                                // static method, and the Boolean result decides the path.
                                Class checker = Class.forName((String) className[0]);
                                if (!(Boolean) checker.getMethod(methodName, null).invoke(checker, null)) {
                                    // These two steps add one overall, because (a & b) << 1 plus a
                                    // ^ b equals a + b. From 0, index becomes -101 and then -101 +
                                    // 102 = 1, moving on to the next name.
                                    index -= 101;
                                    index = ((index & 0x66) << 1) + (index ^ 0x66);
                                    continue;
                                }
                            } catch (Exception caught) {
                                // A missing class or method, or a null or non-Boolean result,
                                // lands here and sends control to the fallback result.
                                error = caught;
                                break;
                            }
                            InvalidSignatureException.checkSeed = (InvalidSignatureException.checkCounter + 17) % 128;
                            try {
                                // A check returned true. The output flips the low bit of value, so
                                // 6 becomes 7 and the output differs from value.
                                result = new Object[4];
                                int[] inputs = (int[]) (result[0] = new int[1]);
                                int[] outputs = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) inputs)[0] = value;
                                ((int[]) outputs)[0] = value ^ 1;
                                result[2] = null;
                                int term7 = ~(notValue | 0x4266029);
                                int term8 = (0xfad98c02 | term7) * 84 + ((~(0xfbd99fd6 | value) | 0x10673dd | term7) * -84
                                        + ((~(0xfef98c22 | notValue) | 0x66009 | ~(0xfbd99fd6 | notValue) | ~(0x52673fd | value)) * -84
                                        - 1209899522));
                                int computed;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = term8;
                                    args[1] = 16;
                                    args[0] = key;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-92680163);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.loadClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 1843, 20 - Color.red(0));
                                        byte nameSeed = (byte) 0;
                                        byte nameCount = (byte) nameSeed;
                                        Object[] name = new Object[1];
                                        decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        method = target.getMethod(methodName, parameterTypes);
                                        methods.put(-92680163, method);
                                    }
                                    computed = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = computed;
                                break resolved;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                    }
                    // Fallback when decoding or probing threw: the output is value XOR 2, since
                    // ~(v & 2) & (v | 2) keeps every bit except bit 1 and flips that one. For
                    // value 5, 5 & 2 is 0, ~0 & 7 is 7, and 5 ^ 2 is 7.
                    result = new Object[4];
                    int[] inputs = (int[]) (result[0] = new int[1]);
                    int[] outputs = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) inputs)[0] = value;
                    ((int[]) outputs)[0] = ~(value & 2) & (value | 2);
                    result[2] = null;
                    int notValue = ~value;
                    int term5 = ~(0xfc0eeca6 | notValue);
                    int term6 = (0x1110340 | term5) * 516 + ((~(notValue | 0xfeeefcbf) | ~(0xf7f31bdf | value)) * 516
                            + ((~(0x3f11359 | value) | ~(0x91de760 | notValue) | term5) * -516 - 1292143330));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term6;
                        args[1] = 16;
                        args[0] = key;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    1842 - ImageFormat.getBitsPerPixel(0),
                                    20 - ExpandableListView.getPackedPositionType(0L));
                            byte nameSeed = (byte) 0;
                            byte nameCount = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            methods.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = computed;
                }
                // Only the path where no check returned true keeps the output equal to value. The
                // true-check and fallback results return here without the further checks.
                if (value != ((int[]) result[1])[0]) {
                    int next = InvalidSignatureException.checkCounter + 9;
                    int seed = next % 128;
                    InvalidSignatureException.checkSeed = seed;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    int mixed = (seed & 0x37) + (seed | 0x37);
                    InvalidSignatureException.checkCounter = mixed % 128;
                    if ((mixed % 2 != 0 ? 84 : one) == 84) {
                        throw null;
                    }
                    return result;
                }
                // Resolves and calls a no-argument method returning long. Its name comes from
                // decodeWithKeyA, seeded with the masked keySeedA & 5.
                Map methods;
                long longValue;
                try {
                    methods = ReflectionCache.methods;
                    Object method = methods.get(1080681465);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                2000 - TextUtils.lastIndexOf("", '0', 0, 0), 20 - TextUtils.indexOf("", "", 0, 0));
                        byte nameSeed = (byte) (keySeedA & 5);
                        byte nameCount = (byte) (nameSeed - 1);
                        Object[] name = new Object[1];
                        decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                        method = target.getMethod((String) name[0], null);
                        methods.put(1080681465, method);
                    }
                    // The boxed result is unboxed as Long; any other type throws and is reported
                    // through failure.
                    longValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The long result and value are mixed into combined. The condition that follows
                // combines its low and high 32-bit halves with value-derived masks and compares
                // the outcome with 1.
                long constant = -1560378948;
                long factor = -167;
                long allOnes = -1;
                long invertedLong = longValue ^ allOnes;
                long wideValue = value;
                long combined = 168 * (invertedLong | (constant | wideValue ^ allOnes) ^ allOnes) + (-168 * ((longValue | constant) ^ allOnes | (constant | wideValue) ^ allOnes)
                        + (((constant ^ allOnes | invertedLong) ^ allOnes | (invertedLong | wideValue) ^ allOnes) * 336 + (factor * longValue + factor * constant))) + 1588094481;
                int notValue = ~value;
                Object[] outcome;
                if (((int) combined & (~(0xd0bd0bdd | notValue) | 0x2b02b422 | ~(0x7f52f633 | value)) * 676
                        + ((~(0x7b12b633 | notValue) | 0x4404000) * 676 + ((0xfbbfbfff | value) * -676 - 621666503)) | (int) (combined
                        >> 32) & IntMixer.multiplyAdd(~(0x25431bfb | value) | ~(0x85128e59 | notValue) | 0x5020a59, -370,
                        (~(0x25431bfb | notValue) | ~(0x85128e59 | value)) * -370 + 635053406, 1022555298)) == 1) {
                    InvalidSignatureException.checkSeed = (InvalidSignatureException.checkCounter + 121) % 128;
                    outcome = new Object[4];
                    int[] inputs = (int[]) (outcome[0] = new int[1]);
                    int[] outputs = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    ((int[]) inputs)[0] = value;
                    ((int[]) outputs)[0] = value ^ 0xa;
                    outcome[2] = null;
                    int term5 = (~(0x30bc2825 | value) | 0x2b8f541e) * 529
                            + ((~(notValue | 0x30bc2825) | 0xb03541a) * 529 - 1227949938);
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term5;
                        args[1] = 16;
                        args[0] = key;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class target = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    1843 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    20 - (ViewConfiguration.getTouchSlop() >> 8));
                            byte nameSeed = (byte) 0;
                            byte nameCount = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            methods.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = computed;
                } else {
                    // Test not met: the output stays equal to value, so the file checks that
                    // follow still run.
                    outcome = new Object[4];
                    int[] inputs = (int[]) (outcome[0] = new int[1]);
                    int[] outputs = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    ((int[]) inputs)[0] = value;
                    ((int[]) outputs)[0] = value;
                    outcome[2] = null;
                    int term5 = (~(0xf6651487 | notValue) | 0x882ab78) * 560
                            + (~(0xfdfff7f | value) * -560 + (~(0xec7bf7f | notValue) * -560 - 1386818170));
                    int computed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term5;
                        args[1] = 0;
                        args[0] = key;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    1891 - AndroidCharacter.getMirror('0'),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20);
                            byte nameSeed = (byte) 0;
                            byte nameCount = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            method = target.getMethod(methodName, parameterTypes);
                            methods.put(-92680163, method);
                        }
                        computed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = computed;
                }
                // A differing output returns now; an equal one continues to the file comparisons.
                if (value != ((int[]) outcome[1])[0]) {
                    int next = InvalidSignatureException.checkSeed + 105;
                    InvalidSignatureException.checkCounter = next % 128;
                    if (next % 2 != 0) {
                        int trap = 39 / 0;
                    }
                    return outcome;
                }
                // First file check: firstLine ends up non-null only if the decoded path is
                // readable, its first line exists and that line differs from the decoded expected
                // text. Every other case leaves it null.
                String firstLine;
                try {
                    int term5 = -TextUtils.indexOf("", "", 0);
                    int term6 = term5 * 881 + 35240;
                    int term7 = ~term5;
                    int term8 = ~(term7 ^ 0xffffffd7 | term7 & ~0x28);
                    int term9 = ~(~term5 | value);
                    int term10 = term8 & term9 | term8 ^ term9;
                    int term11 = ~(~0x28 & value | 0xffffffd7 ^ value);
                    int term12 = (term10 & term11 | term10 ^ term11) * -880;
                    int term13 = ((term6 | term12) << 1) - (term6 ^ term12);
                    int term14 = ~(term7 | notValue);
                    int term15 = term14 & 0x28 | term14 ^ 0x28;
                    int term16 = term5 & value | term5 ^ value;
                    int term17 = ~term16;
                    int term18 = (term15 & term17 | term15 ^ term17) * -880;
                    int term19 = -TextUtils.indexOf("", "", 0, 0);
                    Object[] path = new Object[1];
                    decodeString(~term16 * 880 + ((term13 ^ term18) + ((term18 & term13) << 1)),
                            "",
                            (byte) ((term19 ^ 0x5f) + ((term19 & 0x5f) << 1)), path);
                    // Creating a File does not touch the disk. canRead decides whether the file is
                    // opened at all, and the FileReader constructor can still throw if the file
                    // becomes unreadable in between.
                    File file = new File((String) path[0]);
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        boolean lineMatches;
                        try {
                            // readLine returns null on an empty file, so the equals call below
                            // throws. The handler closes both readers and rethrows, and the outer
                            // catch then sets firstLine to null.
                            firstLine = bufferedReader.readLine();
                            int term20 = -AndroidCharacter.getMirror('0');
                            int term21 = ~term20;
                            int term22 = term20 * -716 - -73185 - ~-(-((term21 ^ 0x33 | term21 & 0x33) * -1434)) - 1;
                            int term23 = ~(notValue ^ 0x33 | notValue & 0x33);
                            int term24 = ~(term20 ^ 0x33 | term20 & 0x33);
                            int term25 = term23 & term24 | term23 ^ term24;
                            int term26 = term21 & ~0x33 | term21 ^ 0xffffffcc;
                            int term27 = ~(term26 & value | term26 ^ value);
                            int term28 = (term27 & term25 | term25 ^ term27) * 717;
                            int term29 = (term22 & term28) + (term22 | term28);
                            int term30 = ~term20;
                            int term31 = term30 & ~0x33 | term30 ^ 0xffffffcc;
                            int term32 = ~value;
                            int term33 = -(-((~(term31 & term32 | term31 ^ term32) | term24 | ~(value ^ 0x33 | value & 0x33)) * 717));
                            int term34 = -(-(ViewConfiguration.getDoubleTapTimeout() >> 16));
                            Object[] expected = new Object[1];
                            decodeString((term29 ^ term33) + ((term33 & term29) << 1), "",
                                    (byte) ((term34 & 0x58) + (term34 | 0x58)), expected);
                            lineMatches = firstLine.equals((String) expected[0]);
                        } catch (Throwable thrown) {
                            // Both the reader and its wrapper are closed before rethrowing.
                            // Closing the BufferedReader after the FileReader has no further
                            // effect, since closing an already closed stream does nothing.
                            reader.close();
                            bufferedReader.close();
                            throw thrown;
                        }
                        // A matching line is discarded; only a differing line is kept for the
                        // final result.
                        if (!lineMatches) {
                            reader.close();
                            bufferedReader.close();
                        } else {
                            reader.close();
                            bufferedReader.close();
                            firstLine = null;
                        }
                    } else {
                        firstLine = null;
                    }
                } catch (Exception caught) {
                    // Any I/O or decoding exception counts as no line found.
                    firstLine = null;
                }
                // Second file check: matches is true only when the file is readable and its first
                // line equals the decoded expected text. An unreadable file, a null line or any
                // exception gives false.
                boolean matches;
                matched: {
                    readFailed: {
                        unreadable: {
                            try {
                                int term5 = -TextUtils.indexOf("", "", 0);
                                int term6 = term5 * -337;
                                int term7 = ~term5;
                                int term8 = ~(term7 ^ notValue | term7 & notValue);
                                int term9 = ~(~0x1f & term5 | 0xffffffe0 ^ term5);
                                int term10 = ~term5;
                                int term11 = ((term6 | 0x290d) << 1) - (term6 ^ 0x290d)
                                        - ~((term8 & term9 | term8 ^ term9 | ~(term5 ^ value | term5 & value)) * -338) - 1
                                        - ~(~(term10 & 0x1f | term10 ^ 0x1f) * 338) - 1;
                                int term12 = term5 & 0x1f | term5 ^ 0x1f;
                                int term13 = -(-((~(term12 & value | term12 ^ value) | ~(term7 | notValue)) * 338));
                                int term14 = ((term11 | term13) << 1) - (term13 ^ term11);
                                int size = View.MeasureSpec.getSize(0);
                                int term15 = size * -711;
                                int term16 = ((term15 | 0x1194d) << 1) - (term15 ^ 0x1194d);
                                int term17 = ~value;
                                int term18 = -(-((~(0xffffff9a ^ size | ~0x65 & size) | ~(term17 ^ size | term17 & size)) * -712));
                                int term19 = ~(0xffffff9a ^ term17 | ~0x65 & term17 | size);
                                int term20 = size ^ 0x65 | size & 0x65;
                                int term21 = ~(term20 & value | term20 ^ value);
                                int term22 = ((term16 | term18) << 1) - (term18 ^ term16) - ~-(-((term19 & term21 | term19 ^ term21) * -712)) - 1;
                                int term23 = ~(size | notValue);
                                int term24 = -(-((term23 & ~0x65 | 0xffffff9a ^ term23) * 712));
                                Object[] path = new Object[1];
                                decodeString(term14, "",
                                        (byte) ((term22 & term24) + (term24 | term22)), path);
                                File file = new File((String) path[0]);
                                if (!file.canRead()) {
                                    // Unreadable file: step the counters and fall through to
                                    // matches = false.
                                    break unreadable;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                    int term25 = packedPositionGroup * 503;
                                    int term26 = packedPositionGroup ^ 1 | packedPositionGroup & 1;
                                    int term27 = ~packedPositionGroup;
                                    int term28 = ~(term27 ^ 0xfffffffe | term27 & ~1);
                                    int term29 = ~(term17 | term27);
                                    int term30 = term29 & term28 | term28 ^ term29;
                                    int term31 = ~(term26 | value);
                                    int term32 = (term30 & term31 | term30 ^ term31) * -502
                                            + ((term25 & 0x1f7) + (term25 | 0x1f7) - ~-(-(term26 * -502)) - 1);
                                    int term33 = ~packedPositionGroup;
                                    int term34 = -(-((~(term26 & value | term26 ^ value) | ~(term33 & notValue | term33 ^ notValue | 1)) * 502));
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    byte offset = (byte) (61 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                    Object[] expected = new Object[1];
                                    decodeString(((term32 | term34) << 1) - (term34 ^ term32), "", offset, expected);
                                    matches = line.equals((String) expected[0]);
                                } finally {
                                    // The finally block closes both readers whether the comparison
                                    // succeeds or throws.
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception caught) {
                                // Failures while decoding, opening or comparing skip straight to
                                // matches = false without touching the counters.
                                break readFailed;
                            }
                            InvalidSignatureException.checkCounter = (InvalidSignatureException.checkSeed + 115) % 128;
                            break matched;
                        }
                        int seed = InvalidSignatureException.checkSeed;
                        InvalidSignatureException.checkCounter = ((seed & 0x6b) + (seed | 0x6b)) % 128;
                    }
                    matches = false;
                }
                // Only a match on the second file leads to the third file check; otherwise the
                // default result is built.
                if (matches) {
                    boolean secondMatches;
                    // Third file check, same pattern: secondMatches is true only when the decoded
                    // file is readable and its first line equals the decoded text.
                    try {
                        int threadPriority = android.os.Process.getThreadPriority(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int zoomSign = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                        Object[] path = new Object[1];
                        decodeString(35 - ~-(-(((threadPriority | 0x14) << 1) - (threadPriority ^ 0x14) >> 6)),
                                "",
                                (byte) ((zoomSign ^ 0x1c) + ((zoomSign & 0x1c) << 1)), path);
                        File file = new File((String) path[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int timeSign = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
                                byte offset = (byte) (TextUtils.getOffsetAfter("", 0) + 61);
                                Object[] expected = new Object[1];
                                decodeString(timeSign, "", offset, expected);
                                secondMatches = line.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            secondMatches = false;
                        }
                    } catch (Exception caught) {
                        secondMatches = false;
                    }
                    // Both comparisons must match, and the first check must have kept a differing
                    // line; only then does the result carry that line in slot 2.
                    if (secondMatches && (firstLine != null ? 1 : 0) != 0) {
                        // The output is value XOR 0x14. For value 1, 1 & 0x14 is 0, so ~0 & (1 |
                        // 0x14) = 0x15 = 21, which is 1 ^ 20.
                        Object[] found = new Object[4];
                        int[] inputs = (int[]) (found[0] = new int[1]);
                        int[] outputs = (int[]) (found[1] = new int[1]);
                        found[3] = new int[1];
                        ((int[]) inputs)[0] = value;
                        ((int[]) outputs)[0] = ~(value & 0x14) & (value | 0x14);
                        // Slot 2 carries the first file's differing line; this is the only result
                        // whose text slot is not null.
                        found[2] = firstLine;
                        int term5 = ~(0x3b1c7201 | notValue);
                        int term6 = (term5 | 0xf10c1004) * 764
                                + ((~(0xca106205 | notValue) | 0x310c1000) * -1528 + ((term5 | 0xca106205) * 764 + 1548222762));
                        int computed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = term6;
                            args[1] = 16;
                            args[0] = key;
                            Map cachedMethods = ReflectionCache.methods;
                            Object method = cachedMethods.get(-92680163);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char seedChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                                int term7 = 1842 - TextUtils.lastIndexOf("", '0', 0, 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class target = (Class) ReflectionCache.loadClass(seedChar, term7,
                                        21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                byte nameSeed = (byte) 0;
                                byte nameCount = (byte) nameSeed;
                                Object[] name = new Object[1];
                                decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                method = target.getMethod(methodName, parameterTypes);
                                cachedMethods.put(-92680163, method);
                            }
                            computed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) found[3])[0] = computed;
                        int seed = InvalidSignatureException.checkSeed;
                        int next = ((seed | 0x37) << 1) - (seed ^ 0x37);
                        InvalidSignatureException.checkCounter = next % 128;
                        if ((next % 2 == 0 ? 1 : zero) != 1) {
                            throw null;
                        }
                        return found;
                    }
                }
                // Default: no check returned true, so the output equals value, the text slot is
                // null and the three-int call gets 0 as its second argument.
                Object[] defaultResult = new Object[4];
                int[] inputs = (int[]) (defaultResult[0] = new int[1]);
                int[] outputs = (int[]) (defaultResult[1] = new int[1]);
                defaultResult[3] = new int[1];
                ((int[]) inputs)[0] = value;
                ((int[]) outputs)[0] = value;
                defaultResult[2] = null;
                int term5 = ~(0x14408612 | notValue) | 0xe29221e4 | ~(0x196d5a19 | notValue);
                int term6 = (~(0xe692a5e6 | notValue) | ~(0xebbf79ed | notValue)) * 590
                        + (term5 * -1180 + ((~(value | 0xefbffdef) | term5) * 590 - 1099813218));
                int computed;
                try {
                    Object[] args = new Object[3];
                    args[2] = term6;
                    args[1] = 0;
                    args[0] = key;
                    Map cachedMethods = ReflectionCache.methods;
                    Object method = cachedMethods.get(-92680163);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", ""), 1843 - View.resolveSize(0, 0),
                                (byte) KeyEvent.getModifierMetaStateMask() + 21);
                        byte nameSeed = (byte) 0;
                        byte nameCount = (byte) nameSeed;
                        Object[] name = new Object[1];
                        decodeWithKeyA(nameSeed, nameCount, (byte) (nameCount - 1), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = target.getMethod(methodName, parameterTypes);
                        cachedMethods.put(-92680163, method);
                    }
                    computed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) defaultResult[3])[0] = computed;
                int seed = InvalidSignatureException.checkSeed;
                int next = (seed ^ 0x49) + ((seed & 0x49) << 1);
                InvalidSignatureException.checkCounter = next % 128;
                if ((next % 2 != 0 ? 0 : 1) == 0) {
                    throw null;
                }
                return defaultResult;
            }
            // Reflective failures from the labeled paths arrive here, and the cause is preferred
            // when reflection wrapped the real exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unchecked) {
            // Rethrown unchanged through sneakyThrow, so callers can receive checked exceptions
            // that are not declared.
            throw sneakyThrow(unchecked);
        }
    }

    /**
     * Builds a byte string of 1 - count * 4 bytes as running sums: the first byte is 101 - seed,
     * and each later byte adds the next keyBytesA entry, starting at key[start + 5]. The length is
     * always odd and never zero: count 0 gives one byte, count -1 gives five, and a positive count
     * makes the size negative and throws NegativeArraySizeException. The text goes into result[0].
     */
    private static void decodeWithKeyA(byte seed, int count, int start, Object[] result) {
        int length = 1 - count * 4;
        int current = 101 - seed;
        int index = start + 4;
        byte[] key = keyBytesA;
        byte[] decoded = new byte[length];
        int position;
        // With a null table the start value is raised by the index. Only a one-byte result can
        // finish in that case, because any longer one reaches key[index].
        if (key == null) {
            current += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            // Stored bytes keep only the low eight bits of current, while current itself keeps its
            // full int sum for the next step.
            decoded[position] = (byte) current;
            if (next == length) {
                // String(byte[], int) with high byte 0 turns each byte into the char with the same
                // unsigned value, 0 to 255.
                result[0] = new String(decoded, 0);
                return;
            }
            // Worked case with start -1: the index is 4 after the first increment, so the second
            // byte is current + key[4], the third adds key[5], and so on.
            current = key[index] + current;
            position = next;
        }
    }

    /**
     * Works like decodeWithKeyA but counts upward: the result has count * 4 + 1 bytes. The first
     * is seed * 57 + 65 truncated to a byte, and each later byte adds the next keyBytesD entry,
     * starting at key[4 - offset * 4]. count 0 gives one byte and count 1 gives five, while a
     * negative count makes the size negative and throws; the text goes into result[0] through the
     * same high-byte-zero String constructor.
     */
    private static void decodeWithKeyD(short offset, byte seed, int count, Object[] result) {
        int last = count * 4;
        int current = seed * 57 + 65;
        int index = 3 - offset * 4;
        byte[] key = keyBytesD;
        byte[] decoded = new byte[last + 1];
        int position;
        // A null table raises the start value by last. As with decodeWithKeyA, only the one-byte
        // case can finish without reading the table.
        if (key == null) {
            current += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            decoded[position] = (byte) current;
            int next = position + 1;
            // The loop ends after writing index last, so exactly last + 1 bytes are filled.
            if (position == last) {
                result[0] = new String(decoded, 0);
                return;
            }
            // Worked case with offset 0: index starts at 3 and is 4 after the first increment, so
            // the second byte adds key[4] and the third adds key[5].
            current += key[index];
            position = next;
        }
    }

    /**
     * Replaces the table and seed used by decodeWithKeyA. The static initializer calls it once,
     * and calling it again resets both.
     */
    public static void initKeyA() {
        keyBytesA = new byte[]{};
        keySeedA = 59;
    }

    /**
     * Replaces the table and seed used by decodeWithKeyD. It runs from the static initializer
     * before any decodeString call can resolve its reflected helper.
     */
    public static void initKeyD() {
        keyBytesD = new byte[]{};
        keySeedD = 93;
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message The detail message for this exception.
     * @param cause   The cause for this exception.
     */
    public InvalidSignatureException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown as is, and callers infer T as
     * RuntimeException. The declared return type only lets them write throw sneakyThrow(...),
     * since the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
