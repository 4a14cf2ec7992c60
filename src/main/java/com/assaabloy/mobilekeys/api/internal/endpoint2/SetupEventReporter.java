/*
 * Forwards setup lifecycle events (start, progress, region, failures and per-command results) to a
 * StatisticsReporter, and separately exposes a static check routine that returns a four-slot
 * result array. The check runs in stages, and the first stage that trips returns at once. First,
 * two boolean methods are called on a class found by reflection. Next, a reflected long value is
 * mixed with the current time. Last, the first lines of several files are compared with expected
 * strings. Names, paths and expected strings are produced at run time by decodeWithKey (a 16-round
 * Feistel decrypt) and by two delta-table decoders, decodeStringA and decodeStringD. Reflected
 * methods are looked up once per integer key in ReflectionCache.methodCache and reused afterwards.
 * The reporting half and the check half share only the static counters, whose values never reach
 * an event or a result.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.statistics.CommandFailedEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.StartEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.AkeEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.PersonalizeEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.ProgressEvent2;
import com.assaabloy.mobilekeys.api.internal.statistics.CdmEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;
import com.crypto.cipher.BlockCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Instances hold per-session command counts; everything static is shared by all instances and by
 * the check routine.
 */
public class SetupEventReporter {
    /**
     * Filled with its offset by initDecodeTableA in the static initializer; decodeStringA reads
     * the table.
     */
    private static byte[] decodeTableA = null;
    private static int decodeOffsetA = 0;
    /**
     * Filled by initDecodeTableD in the static initializer and read by decodeStringD when it
     * builds reflected method names.
     */
    private static byte[] decodeTableD = null;
    private static int decodeOffsetD = 0;
    /**
     * Updated inside decodeWithKey with modulo-128 arithmetic; neither value feeds into the
     * decoded output.
     */
    private static int indexB;
    private static int indexA;
    /**
     * Shared across all instances and the static routine; every update takes a sum of non-negative
     * values modulo 128, so both stay in 0..127.
     */
    private static int counterB;
    private static int counterF;
    /**
     * Key source for decodeWithKey; each word is passed through a reflected int-to-int method
     * before use, and the block loop reads schedule indices 0 to 17, so a usable key needs at
     * least 18 words.
     */
    private static int[] keyWords;
    /**
     * Counts POLL commands on both the success and error paths, and is attached to each
     * Personalize event; nothing in this class resets it.
     */
    private int pollCount = 0;
    /**
     * Pre-incremented before each AKE event, so the first AKE event, success or error, carries 1.
     */
    private int akeCount = 0;
    /**
     * Receives every event this instance reports; the constructor stores it without a null check.
     */
    private final StatisticsReporter eventSink;

    static {
        // Runs once when the class loads, so both tables and the key array are set before any
        // static method here can be called.
        initDecodeTableD();
        indexB = 0;
        indexA = 1;
        initDecodeTableA();
        counterB = 0;
        counterF = 1;
        keyWords = new int[]{};
    }

    /**
     * The sink is fixed for the instance's lifetime; both counters start at zero.
     */
    public SetupEventReporter(StatisticsReporter eventSink) {
        this.eventSink = eventSink;
    }

    /**
     * key1, key2 and callID are ignored; the returned value is always runIntegrityCheck's
     * four-slot array built from args.
     */
    public static Object invokeDecoder(Object[] args, int key1, int key2, int callID) {
        return runIntegrityCheck(args);
    }

    /**
     * first becomes the salt and second the mask in runIntegrityCheck; first is also passed as
     * callID, which invokeDecoder ignores.
     */
    public static Object[] decodeIntPair(int first, int second) {
        return (Object[]) invokeDecoder(new Object[]{first, second}, -159424970, 159424970, first);
    }

    /**
     * Builds endIndex+1 bytes: the first is the start value, and each later byte adds the next
     * table delta to the running value; the one-argument-offset String constructor turns each byte
     * into a char with a zero high byte.
     */
    private static void decodeStringD(short keyAdjust, short keyOffset, int callID, Object[] output) {
        int start = 69 - keyAdjust * 2;
        byte[] table = decodeTableD;
        // With keyOffset 0, endIndex is 0, the loop writes one byte and breaks before it reads the
        // table, so the result is a single character.
        int endIndex = keyOffset * 4;
        int tableIdx = 3 - callID * 2;
        byte[] result = new byte[endIndex + 1];
        int i = 0;

        // When the table is missing, the start is shifted by endIndex instead.
        if (table == null) {
            start += endIndex;
        }

        while (true) {
            // tableIdx is advanced before each write, so the first delta read is at 4 - callID*2,
            // not at 3 - callID*2.
            tableIdx++;
            result[i] = (byte) start;
            if (i == endIndex) break;
            i++;
            start += table[tableIdx];
        }

        output[0] = new String(result, 0);
    }

    // Decrypts the int-encoded block data with the round keys and stores the first "length" chars in output[0]
    private static void decodeWithKey(int[] data, int length, Object[] output) {
        // Every throwable, including those raised by reflected calls, ends at the outer catch and
        // is rethrown unchanged through rethrow.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] result = new char[data.length * 2];
            int[] key = keyWords;
            Throwable error;
            // Any reflected call that fails breaks out of this block with error set; the code
            // after the block unwraps and throws it.
            failed: {
                // First pass over the key: each word is transformed by the reflected method, but
                // the resulting array is only used for its length at the keyLength line.
                if (key != null) {
                    indexB = (indexA + 43) % 128;
                    int keyLength = key.length;
                    int[] tmp = new int[keyLength];
                    for (int i = 0; i < keyLength; i++) {
                        indexA = (indexB + 123) % 128;
                        int word = key[i];
                        int transformed;
                        try {
                            Object[] args = {word};
                            Map cache = ReflectionCache.methodCache;
                            // The method is resolved only on a cache miss, then stored under the
                            // same key, so later words and later calls reuse it.
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                char classKey = (char) KeyEvent.normalizeMetaState(0);
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                // The nested conditionals compute the sign (-1, 0 or 1) of a
                                // platform value, so the class index and name key are small
                                // offsets from fixed bases.
                                Class cls = (Class) ReflectionCache.resolveClass(classKey,
                                        1863 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        19 - (KeyEvent.getMaxKeyCode() >> 16));
                                byte nameKey = (byte) 1;
                                byte nameOffset = (byte) (nameKey - 1);
                                Object[] name = new Object[1];
                                // decodeStringD produces the method name, which is looked up as a
                                // public method taking one int.
                                decodeStringD(nameKey, nameOffset, (byte) nameOffset, name);
                                method = cls.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            // invoke with a null receiver requires the resolved method to be
                            // static; an exception it throws arrives wrapped and is unwrapped
                            // after the failed block.
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        tmp[i] = transformed;
                    }
                    key = tmp;
                }

                // roundKeys takes its length from the first pass, which has as many words as
                // keyWords.
                int keyLength = key.length;
                int[] roundKeys = new int[keyLength];
                // Second pass transforms keyWords again from scratch; these words, not the first
                // pass's, become the round keys.
                int[] sourceKey = keyWords;
                if (sourceKey != null) {
                    int sourceLength = sourceKey.length;
                    int[] tmp = new int[sourceLength];
                    for (int i = 0; i < sourceLength; i++) {
                        int word = sourceKey[i];
                        int transformed;
                        try {
                            Object[] args = {word};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                char classKey = (char) KeyEvent.normalizeMetaState(0);
                                int classIndex = KeyEvent.keyCodeFromString("") + 1863;
                                float zeroLength = PointF.length(0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                        (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 19);
                                byte nameKey = (byte) 1;
                                byte nameOffset = (byte) (nameKey - 1);
                                Object[] name = new Object[1];
                                decodeStringD(nameKey, nameOffset, (byte) nameOffset, name);
                                method = cls.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        tmp[i] = transformed;
                    }
                    sourceKey = tmp;
                }

                // Both arrays were derived from keyWords, so copying keyLength words fits exactly.
                System.arraycopy(sourceKey, 0, roundKeys, 0, keyLength);
                // The shared cipher object carries the block position and the two halves between
                // this loop and the reflected calls.
                cipher.index = 0;

                // This method never advances cipher.index itself, so the loop ends only through
                // the per-block reflected call at the end of the body.
                while (cipher.index < data.length) {
                    indexA = (indexB + 9) % 128;
                    // Each block is two ints split into four 16-bit chars and rejoined into
                    // halves, so 0x12345678 becomes chars 0x1234 and 0x5678 and then left =
                    // 0x12345678 again.
                    int firstWord = data[cipher.index];
                    block[0] = (char) (firstWord >> 16);
                    block[1] = (char) firstWord;
                    block[2] = (char) (data[cipher.index + 1] >> 16);
                    block[3] = (char) data[cipher.index + 1];
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];

                    // Called before the rounds and again after the output halves are formed,
                    // bracketing each block's use of the schedule.
                    BlockCipher.reverseKeys(roundKeys);
                    // Sixteen Feistel rounds use schedule words 0 to 15; words 16 and 17 are kept
                    // for the final whitening.
                    for (int i = 0; i < 16; i++) {
                        // The compound assignment XORs the key into left in place, and the round
                        // function then receives the updated left.
                        int rounded = BlockCipher.roundFunction(cipher.left ^= roundKeys[i]);
                        int mixed;
                        try {
                            // Arguments are (cipher, rounded, cipher, cipher); the reflected
                            // method returns the new right half.
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = rounded;
                            args[0] = cipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-2017208632);
                            if (method == null) {
                                long uptime = SystemClock.elapsedRealtime();
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                long laterUptime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.resolveClass((char) ((uptime
                                        < 0L ? -1 : uptime == 0L ? 0 : 1) - 1),
                                        956
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        (laterUptime < 0L ? -1 : laterUptime == 0L ? 0 : 1) + 16))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                cache.put(-2017208632, method);
                            }
                            mixed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        // Feistel step: the old right half moves left and the mixed value becomes
                        // the new right.
                        cipher.left = cipher.right;
                        cipher.right = mixed;
                    }

                    // Undoes the swap made by the last round, as a Feistel network requires before
                    // output whitening.
                    int tmpLeft = cipher.left;
                    cipher.left = cipher.right;
                    cipher.right = tmpLeft;

                    // Output whitening with schedule words 16 and 17; a key shorter than 18 words
                    // fails here with an index error.
                    cipher.right ^= roundKeys[16];
                    cipher.left ^= roundKeys[17];

                    // The unsigned shift keeps the high 16 bits intact when a half is negative.
                    block[0] = (char) (cipher.left >>> 16);
                    block[1] = (char) cipher.left;
                    block[2] = (char) (cipher.right >>> 16);
                    block[3] = (char) cipher.right;

                    BlockCipher.reverseKeys(roundKeys);

                    // A block starting at int index k fills chars 2k to 2k+3; for example, index 2
                    // writes chars 4 to 7 of the data.length*2 result.
                    result[cipher.index * 2] = block[0];
                    result[cipher.index * 2 + 1] = block[1];
                    result[cipher.index * 2 + 2] = block[2];
                    result[cipher.index * 2 + 3] = block[3];
                    // Called with the cipher in both argument slots after each block; it is the
                    // only call in the loop that can change cipher.index.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1249939603);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.resolveClass((char) (-1
                                    - (byte) KeyEvent.getModifierMetaStateMask()),
                                    1168 - TextUtils.getOffsetBefore("", 0), AndroidCharacter.getMirror('0') - 29);
                            byte nameKey = (byte) 0;
                            byte nameOffset = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeStringD(nameKey, nameOffset, (byte) nameOffset, name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1249939603, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                }

                // Truncates to the requested length; a length longer than data.length*2 makes the
                // String constructor throw.
                output[0] = new String(result, 0, length);
                return;
            }
            // Reflection wraps a target's exception, so the cause is thrown when present and the
            // wrapper itself only when there is none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave a method that declares none, without wrapping
            // it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces 1 - keySize*3 bytes, starting from flag2 + 100, and each later byte subtracts the
     * next table delta; for example, keySize -1 gives total -3, four bytes and endIndex 3.
     */
    private static void decodeStringA(int keySize, int flag, byte flag2, Object[] output) {
        int tableIdx = 4 - flag * 2;
        int total = keySize * 3;
        int current = flag2 + 100;
        byte[] table = decodeTableA;
        byte[] result = new byte[1 - total];
        // With keySize 0 both total and endIndex are 0, so one byte is written and the table is
        // never read.
        int endIndex = 0 - total;
        int index;

        // When the table is missing, the start value is recomputed from the table index and the
        // read index moves one step.
        if (table == null) {
            int nextIdx = tableIdx;
            nextIdx++;
            index = 0;
            current = -tableIdx + endIndex;
            tableIdx = nextIdx;
        } else {
            index = 0;
        }

        // The end test comes after each write, so the byte at endIndex is stored before the string
        // is built.
        while (true) {
            result[index] = (byte) current;
            int next = index + 1;
            if (index == endIndex) {
                output[0] = new String(result, 0);
                return;
            }
            byte delta = table[tableIdx];
            tableIdx++;
            index = next;
            // Each delta is subtracted rather than added, unlike decodeStringD.
            current = -delta + current;
        }
    }

    /**
     * Public and reassigns both table and offset, so a later call replaces what decodeStringA
     * reads.
     */
    public static void initDecodeTableA() {
        decodeTableA = new byte[]{};
        decodeOffsetA = 196;
    }

    /**
     * Public, like initDecodeTableA, and likewise resets the table that decodeStringD reads.
     */
    public static void initDecodeTableD() {
        decodeTableD = new byte[]{};
        decodeOffsetD = 168;
    }

    /**
     * Each report builds a fresh event and hands it to the sink; the counter update does not
     * affect the event.
     */
    public final void reportStart() {
        this.eventSink.report(new StartEvent());
        counterF = (counterB + 73) % 128;
    }

    /**
     * The percent value is passed on unchanged, without a range check.
     */
    public final void reportProgress(int percent) {
        this.eventSink.report(new ProgressEvent2(percent));
        counterF = (counterB + 25) % 128;
    }

    /**
     * Goes through the sink's reportRegion with both arguments as given, rather than through
     * report with an event object.
     */
    public final void reportRegion(String regionId, Region region) {
        int next = counterB + 81;
        counterF = next % 128;
        if (next % 2 == 0) {
            this.eventSink.reportRegion(regionId, region);
            throw null;
        }
        this.eventSink.reportRegion(regionId, region);
        int test = counterB + 49;
        counterF = test % 128;
        if (test % 2 == 0) {
            int i = 73 / 0;
        }
    }

    /**
     * The exception, step and source are wrapped together in a single CommandFailedEvent.
     */
    public final void reportFailure(ApiException exception, int step, String source) {
        this.eventSink.report(new CommandFailedEvent(exception, step, source));
        int inc = counterB + 59;
        counterF = inc % 128;
        if (inc % 2 == 0) {
            throw null;
        }
    }

    /**
     * Dispatches on command type; a null command, or a null type (switching on a null enum),
     * throws NullPointerException.
     */
    public final void reportCommand(SetupCommand command, int source) {
        counterB = (counterF + 21) % 128;
        switch (command.getCommandType()) {
            case PERSONALIZE:
                // Carries the number of POLL commands seen so far on this instance, counted on
                // both paths.
                this.eventSink.report(new PersonalizeEvent(source, this.pollCount));
                int inc = counterB + 125;
                counterF = inc % 128;
                if (inc % 2 == 0) {
                    int i = 78 / 0;
                }
                return;
            case POLL:
                // Polls are only counted and produce no event of their own.
                this.pollCount++;
                return;
            case AKE:
                // Pre-increment: the second AKE seen by this instance reports 2.
                this.eventSink.report(new AkeEvent(source, ++this.akeCount));
                return;
            case CDM:
                this.eventSink.report(new CdmEvent(source));
                return;
            // Command types other than these four are ignored.
            default:
                return;
        }
    }

    /**
     * Mirrors reportCommand for failures; praCode takes the place of the source argument in every
     * event.
     */
    public final void reportCommandError(SetupCommand command, InternalErrorCode internalErrorCode, int praCode) {
        int inc = counterF + 41;
        counterB = inc % 128;
        if (inc % 2 != 0) {
            defaultErrorCode(internalErrorCode);
            command.getCommandType().ordinal();
            throw null;
        }
        // A null error code is replaced by UNKNOWN_ERROR before any event is built.
        InternalErrorCode err = defaultErrorCode(internalErrorCode);
        switch (command.getCommandType()) {
            case CDM:
                this.eventSink.report(new CdmEvent(praCode, err));
                return;
            // Failed polls still count toward the value later attached to Personalize events.
            case POLL:
                this.pollCount++;
                return;
            case PERSONALIZE:
                StatisticsReporter statisticsReporter = this.eventSink;
                statisticsReporter.report(new PersonalizeEvent(praCode, err, this.pollCount));
                counterF = (counterB + 107) % 128;
                return;
            case AKE:
                // Shares akeCount with the success path, so successful and failed AKE events are
                // numbered in one sequence.
                this.eventSink.report(new AkeEvent(praCode, ++this.akeCount, err));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the given code unchanged, or UNKNOWN_ERROR when it is null.
     */
    private static InternalErrorCode defaultErrorCode(InternalErrorCode internalErrorCode) {
        if (internalErrorCode != null) {
            counterB = (counterF + 53) % 128;
            return internalErrorCode;
        }
        InternalErrorCode internalErrorCode2 = InternalErrorCode.UNKNOWN_ERROR;
        counterF = (counterB + 31) % 128;
        return internalErrorCode2;
    }

    // Returns {[salt], [salt or salt with flag bits], detail, [token]}; slot 1 differs from the salt when a check trips
    private static Object runIntegrityCheck(Object[] input) {
        // Everything, including the casts of the inputs, sits inside one catch-all that rethrows
        // through rethrow.
        try {
            // The boxed zero is reused as the second argument on every path where nothing tripped;
            // tripped paths pass 16.
            Integer zero = 0;
            // Non-Number inputs throw ClassCastException here, before any label, and it is
            // rethrown unchanged.
            int salt = ((Number) input[0]).intValue();
            int mask = ((Number) input[1]).intValue();
            Throwable error;
            // Labels: failed carries an error to be thrown, checked jumps to the slot-1
            // comparison, and fallback builds the salt^2 result.
            failed: {
                Object[] result;
                checked: {
                    fallback: {
                        String[] checkMethods;
                        int index;
                        // Any Exception while decoding the two method names abandons the checks
                        // and takes the fallback result.
                        try {
                            int[] encodedFirst = {};
                            int firstLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                            checkMethods = new String[2];
                            Object[] decodedFirst = new Object[1];
                            decodeWithKey(encodedFirst, firstLength, decodedFirst);
                            checkMethods[0] = ((String) decodedFirst[0]).intern();
                            int[] encodedSecond = {};
                            int secondLength = KeyEvent.getDeadChar(0, 0) + 18;
                            Object[] decodedSecond = new Object[1];
                            decodeWithKey(encodedSecond, secondLength, decodedSecond);
                            checkMethods[1] = ((String) decodedSecond[0]).intern();
                            index = 0;
                        } catch (Exception e) {
                            break fallback;
                        }
                        // Tries each decoded method name in turn, stopping at the first one that
                        // returns true.
                        while (true) {
                            // Both methods returned false: slot 1 is left equal to the salt, and
                            // control moves on to the time-based stage.
                            if (index >= 2) {
                                try {
                                    result = new Object[4];
                                    int[] saltHolder = (int[]) (result[0] = new int[1]);
                                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    saltHolder[0] = salt;
                                    checkHolder[0] = salt;
                                    result[2] = null;
                                    // Each result's token is derived from the current time by
                                    // bitwise mixing with fixed constants, so it changes from call
                                    // to call.
                                    int now = (int) System.currentTimeMillis();
                                    int inverted = ~now;
                                    int token = (~(0xa95ec54 | inverted) | 0xf02813a0) * 859 + ((~(now | 0xfabdfff4)
                                            | ~(0xfc2c05b | inverted)) * 859 + ((now | 0xfc2c05b) * -859 + 1824016022));
                                    int code;
                                    try {
                                        // The code method is always called as (mask, 0 or 16,
                                        // token), and its int result is stored in slot 3.
                                        Object[] args = new Object[3];
                                        args[2] = token;
                                        args[1] = zero;
                                        args[0] = mask;
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        // Resolved once under this cache key; every later path
                                        // reuses the same method.
                                        if (method == null) {
                                            char classKey = (char) KeyEvent.keyCodeFromString("");
                                            int classIndex = ExpandableListView.getPackedPositionType(0L) + 1843;
                                            long threadTime = SystemClock.currentThreadTimeMillis();
                                            Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                                    21 - (threadTime < -1L ? -1
                                                    : threadTime == -1L ? 0 : 1));
                                            byte nameKey = (byte) 0;
                                            byte nameOffset = (byte) nameKey;
                                            Object[] name = new Object[1];
                                            decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                                            String decodedName = (String) name[0];
                                            Class[] paramTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            method = cls.getMethod(decodedName, paramTypes);
                                            cache.put(-92680163, method);
                                        }
                                        code = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        // Exception causes are caught just below and take the
                                        // fallback path; an Error cause escapes to the outer
                                        // rethrow.
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    ((int[]) result[3])[0] = code;
                                    // Leaves through the checked label to the comparison, which
                                    // finds slot 1 equal to the salt and continues.
                                    break checked;
                                } catch (Exception e) {
                                    break fallback;
                                }
                            }
                            counterF = (counterB + 13) % 128;
                            try {
                                String methodName = checkMethods[index];
                                int[] encodedClass = {};
                                int classLength = 16 - ExpandableListView.getPackedPositionGroup(0L);
                                Object[] decodedClass = new Object[1];
                                // The class name is decoded again on each pass and then loaded
                                // with Class.forName.
                                decodeWithKey(encodedClass, classLength, decodedClass);
                                Class checker = Class.forName(((String) decodedClass[0]).intern());
                                // getMethod with null finds the no-arg method, invoking it with
                                // the Class as receiver works for a static method, and a null
                                // return would fail the unboxing.
                                if (!(Boolean) checker.getMethod(methodName, null).invoke(checker, null)) {
                                    index++;
                                    continue;
                                }
                                result = new Object[4];
                                int[] saltHolder = (int[]) (result[0] = new int[1]);
                                int[] checkHolder = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                saltHolder[0] = salt;
                                // A true result sets slot 1 to the salt with bit 0 flipped; for
                                // example, salt 6 gives 7.
                                checkHolder[0] = salt ^ 1;
                                result[2] = null;
                                int now = (int) System.currentTimeMillis();
                                int token = (~(now | 0x204ca8a8) | 0xc4ac83f6) * 70 + (~(0xe4ecabfe | now) * 70
                                        + ((~(0xe4e02b5e | now) | 0xc80a0) * -140 + 1154946626));
                                int code;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = token;
                                    // Tripped paths pass 16 where clean paths pass zero, so the
                                    // code in slot 3 also reflects the outcome.
                                    args[1] = 16;
                                    args[0] = mask;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        float zeroLength = PointF.length(0.0F, 0.0F);
                                        Class cls = (Class) ReflectionCache.resolveClass(classKey,
                                                1843 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                                View.MeasureSpec.getMode(0) + 20);
                                        byte nameKey = (byte) 0;
                                        byte nameOffset = (byte) nameKey;
                                        Object[] name = new Object[1];
                                        decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                                        String decodedName = (String) name[0];
                                        Class[] paramTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        method = cls.getMethod(decodedName, paramTypes);
                                        cache.put(-92680163, method);
                                    }
                                    code = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                ((int[]) result[3])[0] = code;
                                // Leaves through checked; the comparison then returns this result
                                // at once.
                                break checked;
                            } catch (Exception e) {
                                break fallback;
                            }
                        }
                    }
                    // Fallback marks slot 1 with bit 1 flipped; salt 5 gives 7, so only a caller
                    // that knows the salt can recover the flag by XOR.
                    int flipped = salt ^ 2;
                    result = new Object[4];
                    int[] saltHolder = (int[]) (result[0] = new int[1]);
                    int[] checkHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    saltHolder[0] = salt;
                    checkHolder[0] = flipped;
                    result[2] = null;
                    int now = (int) System.currentTimeMillis();
                    int inverted = ~now;
                    int token = (~(now | 0xffebcffe) | (~(inverted | 0xa343371) | 0x5410408)) * 757
                            + (~(0xf753779 | now) * 1514 + ((0xf610778 | inverted) * -757 - 1418458632));
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 16;
                        args[0] = mask;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                            int classIndex = Color.rgb(0, 0, 0) + 16779059;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                    20 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                            byte nameKey = (byte) 0;
                            byte nameOffset = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                            String decodedName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = cls.getMethod(decodedName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // A failure of the code method on this path is not masked by another
                        // fallback; it is thrown after the failed block.
                        error = t;
                        break failed;
                    }
                    ((int[]) result[3])[0] = code;
                }
                // Any stage that changed slot 1 returns here, so later stages run only when the
                // first stage found nothing.
                if (salt != ((int[]) result[1])[0]) {
                    return result;
                }
                Map cache;
                long value;
                try {
                    // This cache reference is reused by the lookups of the later stages, so those
                    // lookups rely on this assignment.
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        char classKey = (char) (android.os.Process.myTid() >> 22);
                        int classIndex = 2001 - (ViewConfiguration.getTouchSlop() >> 8);
                        long uptime = SystemClock.elapsedRealtime();
                        Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 19);
                        byte nameKey = (byte) 0;
                        byte nameOffset = (byte) nameKey;
                        Object[] name = new Object[1];
                        decodeStringA(nameKey, nameOffset, (byte) nameOffset, name);
                        method = cls.getMethod((String) name[0], null);
                        cache.put(1080681465, method);
                    }
                    // The reflected method must return a Long; a null return fails the unboxing
                    // and is thrown through the failed block.
                    value = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                // Combines the reflected value, the current time and a fixed seed into one long
                // through masked sums; nothing here evaluates it to a fixed value.
                long seed = -959677143;
                int nowMillis = (int) System.currentTimeMillis();
                long ones = -1;
                long notValue = value ^ ones;
                long nowLong = nowMillis;
                long notNow = nowLong ^ ones;
                long both = (notNow | value) ^ ones;
                long weight = 516;
                long notSeed = seed ^ ones;
                long mixed = weight * ((value | notSeed) ^ ones | both) + (((notSeed | notValue | nowLong) ^ ones
                        | (notSeed | notNow | value) ^ ones) * weight
                        + (-516 * ((notValue | nowLong) ^ ones | (notNow | seed) ^ ones | both) + (517 * value + -515 * seed)))
                        + 987392676;
                // The time is read twice more, separately for the high-half mask and the low-half
                // mask.
                int timeA = (int) System.currentTimeMillis();
                int notTimeA = ~timeA;
                int timeB = (int) System.currentTimeMillis();
                int notTimeB = ~timeB;
                Object[] checkResult;
                // The high and low halves of mixed are each ANDed with time-derived masks, and the
                // stage trips only when their OR is exactly 1.
                if (((int) (mixed >> 32) & (~(timeA | 0xf126f641) | 0x40004240 | ~(0x46d14bec | notTimeA)) * 904 + ((~(notTimeA
                        | 0x4ed94bfe) | ~(0xf92ef653 | timeA)) * 904
                        + ((~(0xb92eb413 | timeA) | ~(0xed909be | notTimeA)) * -1808 - 95156198)) | (int) mixed & (~(timeB | 0xdfffffdf)
                        | (~(notTimeB | 0xbd59efe7) | ~(0xfaf675fa | timeB))) * 867 + ((~(0xb85065e2 | timeB) | 0x42a61018
                        | ~(0x9d59efc7 | timeB)) * -1734 + ((~(0xb85065e2 | notTimeB) | ~(0x9d59efc7 | notTimeB)) * -867 - 1972008908)))
                        == 1) {
                    counterB = (counterF + 29) % 128;
                    checkResult = new Object[4];
                    int[] saltHolder = (int[]) (checkResult[0] = new int[1]);
                    int[] checkHolder = (int[]) (checkResult[1] = new int[1]);
                    checkResult[3] = new int[1];
                    saltHolder[0] = salt;
                    // A trip flips bits 1 and 3 of the salt; for example, salt 3 gives 9.
                    checkHolder[0] = 0xa ^ salt;
                    checkResult[2] = null;
                    int masked = ~((int) System.currentTimeMillis() | 0x36282309);
                    int token = (masked | 0xc90490f4) * 658 + ((0xf92c93f4 | masked) * -658 - 872117754);
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 16;
                        args[0] = mask;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getFadingEdgeLength()
                                    >> 16), 1842 - TextUtils.indexOf("", '0', 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 21);
                            byte nameKey = (byte) 0;
                            byte nameOffset = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                            String decodedName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = cls.getMethod(decodedName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    ((int[]) checkResult[3])[0] = code;
                } else {
                    // No trip: slot 1 stays equal to the salt, and the code is requested with
                    // zero.
                    checkResult = new Object[4];
                    int[] saltHolder = (int[]) (checkResult[0] = new int[1]);
                    int[] checkHolder = (int[]) (checkResult[1] = new int[1]);
                    checkResult[3] = new int[1];
                    saltHolder[0] = salt;
                    checkHolder[0] = salt;
                    checkResult[2] = null;
                    int now = (int) System.currentTimeMillis();
                    int inverted = ~now;
                    int token = (~(now | 0x3e47b885) | 0xc0a00300 | ~(inverted | 0xc7fd5ffb)) * 369
                            + ((~(0xc1b8477a | inverted) | 0xc6e51b81) * -369 + ((0xfee7bb85 | inverted) * -369 + 2060087468));
                    int code;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = zero;
                        args[0] = mask;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                            int classIndex = 1843 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19);
                            byte nameKey = (byte) 0;
                            byte nameOffset = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                            String decodedName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = cls.getMethod(decodedName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    ((int[]) checkResult[3])[0] = code;
                }
                // A tripped time stage returns here; otherwise the file stage runs.
                if (salt != ((int[]) checkResult[1])[0]) {
                    counterF = (counterB + 21) % 128;
                    return checkResult;
                }
                String line;
                try {
                    int[] encodedPath = {};
                    // The path length comes from a platform value; the path itself is decoded with
                    // decodeWithKey.
                    int pathLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40;
                    Object[] decodedPath = new Object[1];
                    decodeWithKey(encodedPath, pathLength, decodedPath);
                    File file = new File(((String) decodedPath[0]).intern());
                    // An unreadable file leaves line null, as does any Exception in opening or
                    // comparing.
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader buffered = new BufferedReader(reader);
                        boolean matches;
                        try {
                            // A file with no lines makes readLine return null, so equals throws
                            // NullPointerException; the streams are closed, and the outer catch
                            // then sets line to null.
                            line = buffered.readLine();
                            int[] expected = {629842541, 1862052282};
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            int expectedLength = 4 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                            Object[] decodedExpected = new Object[1];
                            decodeWithKey(expected, expectedLength, decodedExpected);
                            matches = line.equals(((String) decodedExpected[0]).intern());
                        } catch (Throwable t) {
                            reader.close();
                            buffered.close();
                            throw t;
                        }
                        // line keeps the file's first line only when it differs from the expected
                        // string; a match resets it to null.
                        if (!matches) {
                            reader.close();
                            buffered.close();
                        } else {
                            reader.close();
                            buffered.close();
                            line = null;
                        }
                    } else {
                        line = null;
                    }
                } catch (Exception e) {
                    line = null;
                }
                // firstMatches is true when a second file's first line equals the decoded expected
                // string.
                boolean firstMatches;
                firstDecided: {
                    firstFailed: {
                        try {
                            int[] encodedPath = {};
                            int pathLength = 31 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            Object[] decodedPath = new Object[1];
                            decodeWithKey(encodedPath, pathLength, decodedPath);
                            File file = new File(((String) decodedPath[0]).intern());
                            // When the file is readable, its result decides firstMatches directly,
                            // and the finally block closes both readers.
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader buffered = new BufferedReader(reader);
                                try {
                                    String firstLine = buffered.readLine();
                                    int[] expected = {-706854686, -594118390};
                                    int expectedLength = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    Object[] decodedExpected = new Object[1];
                                    decodeWithKey(expected, expectedLength, decodedExpected);
                                    firstMatches = firstLine.equals(((String) decodedExpected[0]).intern());
                                } finally {
                                    reader.close();
                                    buffered.close();
                                }
                                break firstDecided;
                            }
                        } catch (Exception e) {
                            // A missing, empty or failing file counts as no match.
                            break firstFailed;
                        }
                        int inc = counterB + 15;
                        counterF = inc % 128;
                        if (inc % 2 == 0) {
                            firstMatches = true;
                            break firstDecided;
                        }
                    }
                    firstMatches = false;
                }
                flagged: {
                    // The third file is checked only when the second one matched.
                    if (firstMatches) {
                        boolean secondMatches;
                        secondDecided: {
                            secondFailed: {
                                try {
                                    int[] encodedPath = {};
                                    int pathLength = 36 - Color.argb(0, 0, 0, 0);
                                    Object[] decodedPath = new Object[1];
                                    decodeWithKey(encodedPath, pathLength, decodedPath);
                                    File file = new File(((String) decodedPath[0]).intern());
                                    if (file.canRead()) {
                                        Reader reader = new FileReader(file);
                                        BufferedReader buffered = new BufferedReader(reader);
                                        try {
                                            String firstLine = buffered.readLine();
                                            // Uses the same expected words as the second file, so
                                            // both files must start with the same line.
                                            int[] expected = {-706854686, -594118390};
                                            int expectedLength = (android.os.Process.myTid() >> 22) + 1;
                                            Object[] decodedExpected = new Object[1];
                                            decodeWithKey(expected, expectedLength, decodedExpected);
                                            secondMatches = firstLine.equals(((String) decodedExpected[0]).intern());
                                        } finally {
                                            reader.close();
                                            buffered.close();
                                        }
                                        // A readable file decides secondMatches; any Exception
                                        // falls through to false.
                                        break secondDecided;
                                    }
                                } catch (Exception e) {
                                    break secondFailed;
                                }
                                counterF = (counterB + 63) % 128;
                            }
                            secondMatches = false;
                        }
                        // Flagging needs all three conditions: both matches, and a first-file line
                        // that differed from its expected string.
                        if (secondMatches) {
                            int inc = counterB + 107;
                            counterF = inc % 128;
                            if (inc % 2 == 0) {
                                int i = 79 / 0;
                                if (line == null) {
                                    break flagged;
                                }
                            } else if (line == null) {
                                break flagged;
                            }
                            // Flagged result: slot 1 is the salt XOR 0x14, so salt 1 gives 21, and
                            // slot 2 carries the mismatching line.
                            Object[] flaggedResult = new Object[4];
                            int[] saltHolder = (int[]) (flaggedResult[0] = new int[1]);
                            int[] checkHolder = (int[]) (flaggedResult[1] = new int[1]);
                            flaggedResult[3] = new int[1];
                            saltHolder[0] = salt;
                            checkHolder[0] = salt ^ 0x14;
                            flaggedResult[2] = line;
                            int now = (int) System.currentTimeMillis();
                            int inverted = ~now;
                            int token = (~(now | 0x7f91422) | 0x804e809 | ~(inverted | 0xfd27ebfd)) * 988
                                    + ((~(0xffdfc2b | inverted) | ~(0xfd27ebfd | now)) * 988 - 796306590);
                            int code;
                            try {
                                Object[] args = new Object[3];
                                args[2] = token;
                                // The flagged path passes 16, like every other tripped path.
                                args[1] = 16;
                                args[0] = mask;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("",
                                            '0', 0, 0) + 1), 1843 - ExpandableListView.getPackedPositionGroup(0L),
                                            20 - View.MeasureSpec.getMode(0));
                                    byte nameKey = (byte) 0;
                                    byte nameOffset = (byte) nameKey;
                                    Object[] name = new Object[1];
                                    decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                                    String decodedName = (String) name[0];
                                    Class[] paramTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    method = cls.getMethod(decodedName, paramTypes);
                                    cache.put(-92680163, method);
                                }
                                code = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            ((int[]) flaggedResult[3])[0] = code;
                            // Return point for the file-stage trip; a failure of the code call is
                            // thrown instead.
                            return flaggedResult;
                        }
                    }
                }
                // Reached when no stage tripped: slot 1 equals the salt and slot 2 is null.
                Object[] cleanResult = new Object[4];
                int[] saltHolder = (int[]) (cleanResult[0] = new int[1]);
                int[] checkHolder = (int[]) (cleanResult[1] = new int[1]);
                cleanResult[3] = new int[1];
                saltHolder[0] = salt;
                checkHolder[0] = salt;
                cleanResult[2] = null;
                int now = (int) System.currentTimeMillis();
                int inverted = ~now;
                int token = (~(now | 0x3d7f6d2d) | (~(0xeecadff7 | inverted) | ~(0xdfbdfedb | now))) * 920 + ((~(0xce88ded3 | inverted)
                        | 0x11352008) * 920 + ((~(0xeecadff7 | now) | ~(0x3d7f6d2d | inverted)) * 920 + 1813175926));
                int code;
                try {
                    Object[] args = new Object[3];
                    args[2] = token;
                    // The clean result requests its code with zero, matching the earlier untripped
                    // paths.
                    args[1] = zero;
                    args[0] = mask;
                    Object method = cache.get(-92680163);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int classIndex = Color.alpha(0) + 1843;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class cls = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19);
                        byte nameKey = (byte) 0;
                        byte nameOffset = (byte) nameKey;
                        Object[] name = new Object[1];
                        decodeStringA(nameKey, nameOffset, (byte) (nameOffset + 1), name);
                        String decodedName = (String) name[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = cls.getMethod(decodedName, paramTypes);
                        cache.put(-92680163, method);
                    }
                    code = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                ((int[]) cleanResult[3])[0] = code;
                // The only return in the file stage that leaves slot 1 equal to the salt.
                return cleanResult;
            }
            // Same unwrapping as in decodeWithKey: the cause of a reflection wrapper is thrown
            // when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked and erased, so t is thrown as is; the RuntimeException return
     * type lets callers write throw rethrow(t) and satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
