/*
 * Builds the ECC terminal-mode general authenticate APDU that carries the card's ephemeral
 * response, and accepts the card's reply only when its status is success, returning the reply
 * bytes. A static probe alongside it runs a chain of checks: two reflective boolean methods, a
 * reflectively fetched long value and the first lines of up to three files. It reports which check
 * fired by XOR-ing a code into the caller's seed. Class, method and file names the probe needs are
 * produced at run time by decryptString, and reflective methods are found once and reused through
 * the ReflectionCache map. Two pairs of static counters, shared by every instance, are stepped
 * modulo 128 by many methods, and their parity picks between branches.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.response.ResponseStatus;
import com.assaabloy.seos.access.util.SeosException;
import com.lorrivel.text.CharDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * One instance holds what one exchange needs. createCommand builds the APDU from these fields and
 * parseResponse checks the reply. The fields are set once in the constructor and never reassigned.
 */
public class AkeInTerminalModeCertificateExchangeToTerminal implements Command<byte[]> {
    private final byte[] ephemeralResponseFromCard;
    /**
     * Together with isTerminalGlobalKey, this selects the key reference through
     * KeyNumber.keyReference in createCommand.
     */
    private final KeyNumber keyNumber;
    private final boolean isTerminalGlobalKey;
    /**
     * xorNonceOffset and xorNonceParity are stepped modulo 128 inside decryptString. For a
     * non-null seed, the parity of xorNonceOffset + 87 chooses the branch taken.
     */
    private static int xorNonceOffset;
    private static int xorNonceParity;
    /**
     * XOR-ed with a fixed constant to form the key given to CharDecoder.decode. It is also passed
     * unchanged as the third argument of each per-character reflective call.
     */
    private static long xorKey;
    /**
     * scrambleCounter and scrambleOffset are advanced by the command methods and by
     * probeDeviceIntegrity. Every assignment reduces modulo 128, so both stay in 0..127. The
     * parity of their sums selects branches in createCommand, supportsSecureMessaging and
     * verifyResponse.
     */
    private static int scrambleCounter;
    private static int scrambleOffset;
    private static int nameOffset;
    /**
     * Step table read by axDecodeNameA; axNameBytes plays the same role for axDecodeNameB. Both
     * are set to empty arrays by the init methods, so only calls with length 0 can succeed.
     */
    private static byte[] nameBytes;
    private static byte[] axNameBytes;
    private static int axNameOffset;

    static {
        // Class initialization finishes this block before any static method runs. That means both
        // tables are non-null and xorKey is set by the time decryptString or a name decoder is
        // first called.
        initNameB();
        xorNonceOffset = 0;
        xorNonceParity = 1;
        initNameA();
        scrambleCounter = 0;
        scrambleOffset = 1;
        xorKey = 8723068480182963950L;
    }

    /**
     * Stores the three references as given, without checks or copies. A null keyNumber therefore
     * surfaces only when createCommand calls keyReference on it.
     */
    public AkeInTerminalModeCertificateExchangeToTerminal(
            byte[] ephemeralResponseFromCard,
            KeyNumber keyNumber,
            boolean isTerminalGlobalKey) {

        this.ephemeralResponseFromCard = ephemeralResponseFromCard;
        this.keyNumber = keyNumber;
        this.isTerminalGlobalKey = isTerminalGlobalKey;
    }

    // Decodes an obfuscated string; the result is stored in output[0].
    private static void decryptString(
            String seed,
            int offset,
            Object[] output) {
        // Works on the decoded buffer in place. CharDecoder.decode returns the chars, and the
        // first four act as a header. Each later char is XOR-ed with one header char, then
        // replaced by the result of a reflectively found method. The decoded text is the buffer
        // after the header. Any failure, including one thrown inside a reflective target, leaves
        // output[0] unset and is rethrown unchecked through rethrow.
        try {
            Object source;
            // A null seed skips toCharArray and the counter update and is passed on as a null
            // array.
            if (seed != null) {
                int step = xorNonceOffset + 87;
                xorNonceParity = step % 128;
                if (step % 2 == 0) {
                    seed.toCharArray();
                    throw null;
                }
                source = seed.toCharArray();
                // Advances the nonce pair. With xorNonceOffset 0 the step is 87 (odd),
                // xorNonceParity becomes 87, and xorNonceOffset becomes (87 + 25) % 128 = 112.
                xorNonceOffset = (xorNonceParity + 25) % 128;
            } else {
                source = seed;
            }
            char[] input = (char[]) source;
            CharDecoder decoder = new CharDecoder();
            // The key passed is xorKey XOR-ed with a fixed constant, and offset is forwarded
            // unchanged. The returned array is the buffer that the loop below overwrites.
            char[] buffer = CharDecoder.decode(xorKey ^ 0x28fcb50c7cf4d4cbL, input, offset);
            // Processing starts after a four-char header. Header chars are only read, never
            // overwritten, so every payload char can XOR against them.
            decoder.position = 4;
            // The loop ends once decoder.position reaches buffer.length. The only code here that
            // can move position is the second reflective call, which receives the decoder.
            while (true) {
                int cursor = decoder.position;
                if (cursor >= buffer.length) {
                    break;
                }
                xorNonceParity = (xorNonceOffset + 121) % 128;
                // counter receives the zero-based payload index: cursor 4 gives index 0 and cursor
                // 9 gives 5.
                int index = decoder.counter = cursor - 4;
                // cursor % 4 always lands inside the header, so cursor 9 XORs with buffer[1].
                long mixed = buffer[cursor] ^ buffer[cursor % 4];
                long indexValue = index;
                long key = xorKey;
                Throwable failure;
                call: {
                    Map cache;
                    char decodedChar;
                    try {
                        // Arguments are boxed as Long in the order mixed, index, key, matching the
                        // three long parameters looked up below.
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        // Reflective methods are looked up once and cached under a numeric key.
                        Object method = cache.get(-255104783);
                        if (method == null) {
                            // On first use the owner class comes from ReflectionCache.loadClass.
                            // Its char argument is fixed: getThreadPriority returns a value in
                            // -20..19, so adding 20 and shifting right by 6 gives 0.
                            Class owner = (Class) ReflectionCache.loadClass(
                                    (char) (64683 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                    1586 - ExpandableListView.getPackedPositionGroup(0L),
                                    19 - TextUtils.getOffsetAfter("", 0));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            // The name decoder returns its string through a one-element array, the
                            // same out-parameter pattern decryptString uses.
                            Object[] nameOut = new Object[1];
                            axDecodeNameB(nameStart, nameLength, (byte) nameLength, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-255104783, method);
                        }
                        // invoke gets a null receiver, so the looked-up method is used as a static
                        // method. Its Character result is unboxed and written back into the
                        // buffer.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break call;
                    }
                    buffer[cursor] = decodedChar;
                    try {
                        // The second method receives the decoder as both of its Object arguments.
                        // Its return value is ignored, and on success control goes straight back
                        // to the loop head.
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = cache.get(1413830415);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                    1863 - Color.green(0),
                                    19 - ExpandableListView.getPackedPositionGroup(0L));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            axDecodeNameB(nameStart, nameLength, (byte) (nameLength + 1), nameOut);
                            // Base 1 instead of 0 gives this lookup a different start value for
                            // its name. The method is cached under its own key, separate from the
                            // first.
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1413830415, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue is reached only on success; each failure leaves through break
                        // call to the unwrapping below.
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                }
                // Method.invoke wraps an exception from the target in InvocationTargetException,
                // so the cause is rethrown when present. Throwables without a cause, such as
                // lookup errors, are rethrown as they are.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four header chars, so the decoded text has buffer.length - 4 chars.
            output[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape without a throws clause. Callers see the
            // original throwable, not a wrapper.
            throw rethrow(thrown);
        }
    }

    // Result layout: [0] seed, [1] check value, [2] line read or null, [3] token.
    public static Object[] probeDeviceIntegrity(int seed, int delta) {
        // Runs checks in a fixed order and returns at the first one that fires. The value in [1]
        // is seed XOR a code: 1 for a true boolean method; 2 when building names or calling those
        // methods throws; 0xa for the long-value test; 0x14 when the second and third files match
        // while the first differs; seed itself when nothing fires. Seed 5 gives 4, 7, 15, 17 or 5.
        // Slot [3] holds a token from a reflective (delta, 16 or 0, key) call, with 16 whenever a
        // check fired.
        try {
            int startCounter = scrambleCounter;
            // Adds 0x53 through the identity (a ^ b) + ((a & b) << 1) == a + b, so scrambleCounter
            // 0 stores 83. The equivalent sums ((a | b) << 1) - (a ^ b) and (a & b) + (a | b)
            // recur throughout this method.
            scrambleOffset = ((startCounter ^ 0x53) + ((startCounter & 0x53) << 1)) % 128;
            Throwable failure;
            fail: {
                Object[] result;
                checked: {
                    fallback: {
                        int notSeed;
                        int seedEven;
                        String[] methodNames;
                        Exception error;
                        try {
                            // The sign of complexToFraction(0, 0, 0) enters the offset arithmetic.
                            // Both method-name offsets are therefore computed from seed and this
                            // sign rather than written out.
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int fractionSign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                            int signProduct = fractionSign * -661;
                            int signBase = ((signProduct | 0xfffffd6b) << 1) - (signProduct ^ 0xfffffd6b);
                            notSeed = ~seed;
                            int notSign = ~fractionSign;
                            int signMask = ~(notSign ^ 0xfffffffe | notSign & ~1);
                            int seedTerm = (notSeed ^ signMask | signMask & notSeed) * 1324;
                            int firstOffset = (signBase ^ seedTerm) + ((signBase & seedTerm) << 1)
                                    - ~-(-((~(fractionSign ^ seed | fractionSign & seed) | ~(seed ^ 1 | seed & 1)) * -1324)) - 1;
                            int notSign2 = ~fractionSign;
                            int lowMask = ~(notSign2 & 1 | notSign2 ^ 1);
                            int highMask = ~(0xfffffffe | fractionSign);
                            int correction = -(-((lowMask & highMask | lowMask ^ highMask) * 662));
                            // Two decoded names are collected here and tried in order by the loop
                            // below. A failure in either decode skips the loop and falls to the
                            // seed ^ 2 result.
                            methodNames = new String[2];
                            Object[] firstName = new Object[1];
                            decryptString("",
                                    (firstOffset ^ correction) + ((firstOffset & correction) << 1), firstName);
                            methodNames[0] = (String) firstName[0];
                            int emptyOffset = -TextUtils.getOffsetAfter("", 0);
                            int scaledOffset = emptyOffset * 980 - 978;
                            int notSeed2 = ~seed;
                            int seedTerm2 = -(-(~(0xfffffffe ^ notSeed2 | notSeed2 & ~1) * 979));
                            // seedEven is seed with bit 0 cleared; it is reused below to build
                            // seed ^ 1.
                            seedEven = ~1 & seed;
                            int evenMask = ~(0xfffffffe ^ seed | seedEven);
                            int offsetMask = ~(notSeed ^ emptyOffset | emptyOffset & notSeed);
                            Object[] secondName = new Object[1];
                            decryptString("",
                                    (evenMask ^ offsetMask | offsetMask & evenMask) * 979
                                    + ((emptyOffset ^ seed | emptyOffset & seed) * -979
                                    + ((scaledOffset & seedTerm2) + (seedTerm2 | scaledOffset))), secondName);
                            methodNames[1] = (String) secondName[0];
                        } catch (Exception ex) {
                            error = ex;
                            break fallback;
                        }
                        int current = scrambleCounter;
                        scrambleOffset = ((current & 0x6b) + (current | 0x6b)) % 128;
                        int nameIndex = 0;
                        // Tries each name in turn. A method returning false moves to the next one,
                        // and the first returning true produces the seed ^ 1 result. If both
                        // return false, the nameIndex check sends control to the result that keeps
                        // seed.
                        while (true) {
                            if (nameIndex < 2) {
                                int step = scrambleCounter + 65;
                                scrambleOffset = step % 128;
                                // Both parity branches do the same lookup and call. They differ
                                // only in how the class-name offset is computed from the thread
                                // priority.
                                int parity = step % 2;
                                try {
                                    if (parity == 0) {
                                        String methodName = methodNames[nameIndex];
                                        int classOffset = 1 % ((android.os.Process.getThreadPriority(0) >>> 39) % 87);
                                        Object[] classOut = new Object[1];
                                        decryptString("",
                                                classOffset, classOut);
                                        Class owner = Class.forName((String) classOut[0]);
                                        // getMethod with null parameter types looks up a public
                                        // no-argument method by the decoded name. Its Boolean
                                        // result is unboxed, so a null or non-Boolean return
                                        // throws and the catch below turns it into the seed ^ 2
                                        // result.
                                        if (!(Boolean) owner.getMethod(methodName, null).invoke(owner, null)) {
                                            nameIndex++;
                                            continue;
                                        }
                                    } else {
                                        String methodName = methodNames[nameIndex];
                                        int threadPriority = android.os.Process.getThreadPriority(0);
                                        int classOffset = -(-((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6));
                                        Object[] classOut = new Object[1];
                                        decryptString("",
                                                (classOffset ^ 1) + ((classOffset & 1) << 1), classOut);
                                        Class owner = Class.forName((String) classOut[0]);
                                        if (!(Boolean) owner.getMethod(methodName, null).invoke(owner, null)) {
                                            nameIndex++;
                                            continue;
                                        }
                                    }
                                    // (seed & ~1) | (~seed & 1) flips bit 0, so this equals seed ^
                                    // 1; seed 6 gives 7.
                                    int flipped = seedEven | notSeed & 1;
                                    result = new Object[4];
                                    // Each int slot is a one-element int array, so callers read a
                                    // value as ((int[]) result[i])[0].
                                    int[] seedHolder = (int[]) (result[0] = new int[1]);
                                    int[] valueHolder = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    seedHolder[0] = seed;
                                    valueHolder[0] = flipped;
                                    result[2] = null;
                                    // The token key is computed from seed and fixed constants. It
                                    // is passed together with delta and 16 to the reflective int
                                    // method.
                                    int tokenKey = (~(0xeacb3589 | seed) | 0x33409) * 433 + ((~(0x1007f66f | seed) | 0xeacb3589)
                                            * -433 + (~(0xeffb3d99 | notSeed) * 433 + 157978368));
                                    int resultToken;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = tokenKey;
                                        args[1] = 16;
                                        args[0] = delta;
                                        Map cache = ReflectionCache.cache;
                                        // Every result path uses this same cache key. Whichever
                                        // path runs first performs the lookup, and later paths
                                        // reuse the cached method.
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                    1843 - Drawable.resolveOpacity(0, 0),
                                                    (ViewConfiguration.getScrollBarSize() >> 8) + 20);
                                            byte nameStart = (byte) 0;
                                            byte nameLength = (byte) nameStart;
                                            Object[] nameOut = new Object[1];
                                            axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                                            String methodName = (String) nameOut[0];
                                            Class[] types = new Class[3];
                                            Class<Integer> intType = int.class;
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            method = owner.getMethod(methodName, types);
                                            cache.put(-92680163, method);
                                        }
                                        resultToken = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable ex) {
                                        // An exception from the token call is unwrapped here. The
                                        // enclosing catch turns it into the seed ^ 2 result, while
                                        // an Error propagates to the caller.
                                        Throwable cause = ex.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw ex;
                                    }
                                    ((int[]) result[3])[0] = resultToken;
                                } catch (Exception ex) {
                                    error = ex;
                                    break;
                                }
                                // Advances the counter before leaving with the seed ^ 1 result.
                                scrambleCounter = (scrambleOffset + 5) % 128;
                                break checked;
                            }
                            // Reached only when neither method returned true. The result keeps
                            // seed in [1] and passes 0 instead of 16 to the token method.
                            try {
                                result = new Object[4];
                                int[] seedHolder = (int[]) (result[0] = new int[1]);
                                int[] valueHolder = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                seedHolder[0] = seed;
                                valueHolder[0] = seed;
                                result[2] = null;
                                int tokenKey = (~(0xe762e9df | seed) | 0x13704219) * 301 + ((~(notSeed | 0x189d1620)
                                        | ~(0x13704219 | seed)) * -301 + (~(0xfc9fbfe6 | seed) * -301 + 964433876));
                                int resultToken;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = tokenKey;
                                    args[1] = 0;
                                    args[0] = delta;
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                                >> 16), TextUtils.getOffsetAfter("", 0) + 1843,
                                                ExpandableListView.getPackedPositionChild(0L) + 21);
                                        byte nameStart = (byte) 0;
                                        byte nameLength = (byte) nameStart;
                                        Object[] nameOut = new Object[1];
                                        axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(-92680163, method);
                                    }
                                    resultToken = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    Throwable cause = ex.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw ex;
                                }
                                ((int[]) result[3])[0] = resultToken;
                                break checked;
                            } catch (Exception ex) {
                                error = ex;
                                break;
                            }
                        }
                    }
                    // Reached when building names or running the boolean checks threw. [1] becomes
                    // seed ^ 2, so seed 5 gives 7.
                    result = new Object[4];
                    int[] seedHolder = (int[]) (result[0] = new int[1]);
                    int[] valueHolder = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    seedHolder[0] = seed;
                    valueHolder[0] = seed ^ 2;
                    result[2] = null;
                    int tokenKey = (~(0xd262d83f | seed) | 0x605039) * 433
                            + ((~(0x287053b9 | seed) | 0xd262d83f) * -433 + (~(~seed | 0xd7effc7f) * 433 + 2019490476));
                    int resultToken;
                    try {
                        Object[] args = new Object[3];
                        args[2] = tokenKey;
                        args[1] = 16;
                        args[0] = delta;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0), Color.argb(0, 0, 0, 0) + 1843,
                                    ImageFormat.getBitsPerPixel(0) + 21);
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        resultToken = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        // Unlike the earlier token calls, a failure here is not absorbed; it goes
                        // to fail, which unwraps and rethrows it.
                        failure = ex;
                        break fail;
                    }
                    ((int[]) result[3])[0] = resultToken;
                }
                // A fired check changes [1], so a result that differs from seed returns at once.
                // Only the all-false result goes on to the long-value test.
                if (seed != ((int[]) result[1])[0]) {
                    scrambleOffset = (scrambleCounter + 53) % 128;
                    return result;
                }
                Map cache;
                long source;
                try {
                    cache = ReflectionCache.cache;
                    // Looks up and calls a static no-argument method returning long. Its value and
                    // seed feed the bit mix below.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int classIndex = 2001 - ExpandableListView.getPackedPositionType(0L);
                        float minVolume = AudioTrack.getMinVolume();
                        Class owner = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20);
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        Object[] nameOut = new Object[1];
                        axDecodeNameA(nameStart, nameLength, (byte) (nameLength + 1), nameOut);
                        method = owner.getMethod((String) nameOut[0], null);
                        cache.put(1080681465, method);
                    }
                    source = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable ex) {
                    failure = ex;
                    break fail;
                }
                // mixed combines source, seed and a fixed constant with bitwise terms and
                // multipliers. Only its two 32-bit halves, each masked by a seed-derived value,
                // decide the branch.
                long constant = -396600664;
                long allBits = -1;
                long notSource = source ^ allBits;
                long factor = 494;
                long notConstant = constant ^ allBits;
                long notSeedLong = seed ^ allBits;
                long mixed = factor * ((notSeedLong | source) ^ allBits | (notConstant | notSource) ^ allBits | (source | constant) ^ allBits)
                        + ((source | notConstant | notSeedLong) * factor + (-988 * (constant | notSource) + (-493 * source + 495 * constant))) + 424316197;
                int notSeed = ~seed;
                int seedMask = ~(0x7ac7c6be | seed);
                // upperPart takes bits 32..63 of mixed and lowerPart takes bits 0..31, each ANDed
                // with a mask computed from seed.
                int upperPart = (int) (mixed >> 32)
                        & (seedMask | 0xd0721c69) * 245 + (seedMask * -245 + ((~(0x7ac7c6be | notSeed) | 0x5082100) * -245 + 1464070242));
                int lowerPart = (int) mixed & (0xfffedffb | seed) * 465 + ((0x77ee87b1 | ~(0xcd98dd5b | seed)) * 930
                        + ((~(0x77ee87b1 | seed) | 0xcd98dd5b) * -465 + 1819725167));
                Object[] checkResult;
                // (a & b) | (a ^ b) equals a | b, so this branch fires only when the OR of the two
                // masked halves is exactly 1.
                if ((upperPart & lowerPart | upperPart ^ lowerPart) == 1) {
                    checkResult = new Object[4];
                    int[] seedHolder = (int[]) (checkResult[0] = new int[1]);
                    int[] valueHolder = (int[]) (checkResult[1] = new int[1]);
                    checkResult[3] = new int[1];
                    seedHolder[0] = seed;
                    // seed & ~0xa | ~seed & 0xa flips bits 1 and 3, which is seed ^ 0xa; seed 5
                    // gives 15.
                    valueHolder[0] = seed & ~0xa | notSeed & 0xa;
                    checkResult[2] = null;
                    int branchMask = ~(0xe0e1569 | seed);
                    int branchKey = (branchMask | 0xf110aa94) * 658 + ((0xf910abf4 | branchMask) * -658 - 1791992634);
                    int resultToken;
                    try {
                        Object[] args = new Object[3];
                        args[2] = branchKey;
                        args[1] = 16;
                        args[0] = delta;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    1842 - ImageFormat.getBitsPerPixel(0), 19 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        resultToken = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break fail;
                    }
                    ((int[]) checkResult[3])[0] = resultToken;
                } else {
                    // When the test does not fire, [1] keeps seed and the token call passes 0.
                    checkResult = new Object[4];
                    int[] seedHolder = (int[]) (checkResult[0] = new int[1]);
                    int[] valueHolder = (int[]) (checkResult[1] = new int[1]);
                    checkResult[3] = new int[1];
                    seedHolder[0] = seed;
                    valueHolder[0] = seed;
                    checkResult[2] = null;
                    int branchKey = ~(notSeed | 0x3c2efad) * 301 + ((~(0xfe961ba6 | seed) | 0x140e409 | ~(0x3ebeffd | notSeed)) * -301
                            + ((~(0xfe961ba6 | notSeed) | 0x3c2efad) * -602 - 2028606083));
                    int resultToken;
                    try {
                        Object[] args = new Object[3];
                        args[2] = branchKey;
                        args[1] = 0;
                        args[0] = delta;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                    1843 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    20 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            Object[] nameOut = new Object[1];
                            axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        resultToken = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break fail;
                    }
                    ((int[]) checkResult[3])[0] = resultToken;
                }
                // As before, a changed [1] returns now; otherwise the file checks follow.
                if (seed != ((int[]) checkResult[1])[0]) {
                    int current = scrambleCounter;
                    scrambleOffset = (((current | 9) << 1) - (current ^ 9)) % 128;
                    return checkResult;
                }
                // firstLine stays non-null only when the first file is readable, its first line
                // differs from the expected decoded text, and the parity check below takes the
                // closing branch. An unreadable file, a matching line or a read error all lead to
                // firstLine = null.
                String firstLine;
                lineRead: {
                    noLine: {
                        readFailed: {
                            Exception readError;
                            Reader fileReader;
                            BufferedReader bufferedReader;
                            mismatch: {
                                try {
                                    float length = PointF.length(0.0F, 0.0F);
                                    int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                                    Object[] pathOut = new Object[1];
                                    decryptString("",
                                            (lengthSign & 1) + (lengthSign | 1), pathOut);
                                    File file = new File((String) pathOut[0]);
                                    // An unreadable file is not an error; it skips straight to
                                    // firstLine = null.
                                    if (!file.canRead()) {
                                        break noLine;
                                    }
                                    fileReader = new FileReader(file);
                                    bufferedReader = new BufferedReader(fileReader);
                                    boolean firstMatches;
                                    try {
                                        // readLine returns null at end of file, and equals on null
                                        // then throws. The catch closes both readers and rethrows,
                                        // and the outer catch ends in firstLine = null.
                                        firstLine = bufferedReader.readLine();
                                        // The expected text's offset is computed from seed and the
                                        // pressed-state duration shifted right by 16.
                                        // decryptString then supplies the text compared against
                                        // the line.
                                        int shift = ViewConfiguration.getPressedStateDuration() >> 16;
                                        int shiftProduct = shift * -716;
                                        int shiftBase = ((shiftProduct | 0x59b) << 1) - (shiftProduct ^ 0x59b);
                                        int notShift = ~shift;
                                        int shiftTerm = -(-((notShift ^ 1 | notShift & 1) * -1434));
                                        int partial = ((shiftBase | shiftTerm) << 1) - (shiftBase ^ shiftTerm);
                                        int seedLow = ~(notSeed ^ 1 | notSeed & 1);
                                        int shiftOr = shift ^ 1 | shift & 1;
                                        int notShiftOr = ~shiftOr;
                                        int firstMask = seedLow & notShiftOr | seedLow ^ notShiftOr;
                                        int notShiftMask = notShift & ~1 | notShift ^ 0xfffffffe;
                                        int secondMask = ~(notShiftMask & seed | notShiftMask ^ seed);
                                        int maskTerm = -(-((secondMask & firstMask | firstMask ^ secondMask) * 717));
                                        int total = (partial & maskTerm) + (maskTerm | partial);
                                        int notShift2 = ~shift;
                                        int notShiftMask2 = notShift2 & ~1 | notShift2 ^ 0xfffffffe;
                                        int thirdMask = ~(notShiftMask2 & notSeed | notShiftMask2 ^ notSeed);
                                        int notShiftOr2 = ~shiftOr;
                                        int combinedMask = thirdMask & notShiftOr2 | thirdMask ^ notShiftOr2;
                                        int seedClear = ~(seed | 1);
                                        int extraTerm = (combinedMask & seedClear | combinedMask ^ seedClear) * 717;
                                        Object[] expectedOut = new Object[1];
                                        decryptString("",
                                                ((total | extraTerm) << 1) - (extraTerm ^ total), expectedOut);
                                        firstMatches = firstLine.equals((String) expectedOut[0]);
                                    } catch (Throwable ex) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        throw ex;
                                    }
                                    // A mismatch leaves the readers open until the parity block
                                    // below closes them. A match closes them here.
                                    if (!firstMatches) {
                                        break mismatch;
                                    }
                                    fileReader.close();
                                    bufferedReader.close();
                                } catch (Exception ex) {
                                    readError = ex;
                                    break readFailed;
                                }
                                // A matching first line is not reported; processing continues with
                                // firstLine null.
                                int current = scrambleCounter;
                                scrambleOffset = (((current | 0x4b) << 1) - (current ^ 0x4b))
                                        % 128;
                                break noLine;
                            }
                            int current = scrambleCounter;
                            int step = (current & 0x61) + (current | 0x61);
                            scrambleOffset = step % 128;
                            int parity = step % 2;
                            try {
                                // Only the odd-parity branch keeps the line just read in
                                // firstLine.
                                if (parity != 0) {
                                    fileReader.close();
                                    bufferedReader.close();
                                    break lineRead;
                                }
                                fileReader.close();
                                bufferedReader.close();
                            } catch (Exception ex) {
                                readError = ex;
                                break readFailed;
                            }
                            throw null;
                        }
                    }
                    firstLine = null;
                }
                // secondMatches is true only when the second file is readable and its first line
                // equals the expected decoded text. An unreadable file or any exception gives
                // false.
                boolean secondMatches;
                secondDone: {
                    secondFailed: {
                        secondMissing: {
                            try {
                                int delayShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                int delayBase = delayShift * -445 - 445;
                                int notDelay = ~delayShift;
                                int delayMask = ~(notDelay ^ 0xfffffffe | notDelay & ~1);
                                int invertedSeed = ~seed;
                                int invertedMask = ~(invertedSeed & ~1 | 0xfffffffe ^ invertedSeed);
                                int maskTerm = (delayMask & invertedMask | delayMask ^ invertedMask) * 446;
                                int delayLow = ~(notDelay ^ 1 | notDelay & 1);
                                int delayOr = 0xfffffffe ^ delayShift | ~1 & delayShift;
                                int delaySeedMask = ~(delayOr & seed | delayOr ^ seed);
                                int partial = (delayBase & maskTerm) + (delayBase | maskTerm)
                                        - ~((delayLow & delaySeedMask | delayLow ^ delaySeedMask) * 446) - 1;
                                int notDelay2 = ~delayShift;
                                int extraTerm = ~(notDelay2 & ~1 | notDelay2 ^ 0xfffffffe) * 446;
                                Object[] pathOut = new Object[1];
                                decryptString("",
                                        (partial ^ extraTerm) + ((extraTerm & partial) << 1), pathOut);
                                File file = new File((String) pathOut[0]);
                                if (!file.canRead()) {
                                    break secondMissing;
                                }
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                // finally closes both readers whether or not the comparison
                                // throws. An end-of-file null line throws here, and the outer
                                // catch records it as false.
                                try {
                                    String line = bufferedReader.readLine();
                                    int gravityOffset = Gravity.getAbsoluteGravity(0, 0) + 1;
                                    Object[] expectedOut = new Object[1];
                                    decryptString("", gravityOffset, expectedOut);
                                    secondMatches = line.equals((String) expectedOut[0]);
                                } finally {
                                    fileReader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception ex) {
                                break secondFailed;
                            }
                            scrambleCounter = (scrambleOffset + 49) % 128;
                            break secondDone;
                        }
                        int current = scrambleOffset;
                        scrambleCounter = (((current | 0x5b) << 1) - (current ^ 0x5b)) % 128;
                    }
                    secondMatches = false;
                }
                // The third file is read only when the second one matched.
                if (secondMatches) {
                    boolean thirdMatches;
                    thirdDone: {
                        thirdFailed: {
                            thirdMissing: {
                                try {
                                    int gidOffset = -android.os.Process.getGidForName("");
                                    Object[] pathOut = new Object[1];
                                    decryptString("",
                                            gidOffset, pathOut);
                                    File file = new File((String) pathOut[0]);
                                    // An unreadable third file gives false, as for the second
                                    // file.
                                    if (!file.canRead()) {
                                        break thirdMissing;
                                    }
                                    Reader fileReader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        // As for the first file, the expected text's offset comes
                                        // from seed and a platform value, here the window touch
                                        // slop shifted right by 8.
                                        int slop = ViewConfiguration.getWindowTouchSlop() >> 8;
                                        int slopProduct = slop * 69;
                                        int notSlop = ~slop;
                                        int slopMask = ~(notSlop & ~1 | notSlop ^ 0xfffffffe | notSeed) | ~(slop | 1);
                                        int seedClear = ~(seed | 1);
                                        int partial = (slopMask & seedClear | slopMask ^ seedClear) * -68
                                                + ((slopProduct ^ 0xffffffbd) + ((slopProduct & ~0x42) << 1));
                                        int notSlop2 = ~slop;
                                        int seedTerm = ~(~seed | notSlop2 | 1) * -68;
                                        int notSeedMask = ~(~1 & notSeed | 0xfffffffe ^ notSeed);
                                        Object[] expectedOut = new Object[1];
                                        decryptString("",
                                                ((partial | seedTerm) << 1) - (partial ^ seedTerm)
                                                - ~-(-((notSlop2 & notSeedMask | notSlop2 ^ notSeedMask) * 68))
                                                - 1, expectedOut);
                                        thirdMatches = line.equals((String) expectedOut[0]);
                                    } finally {
                                        fileReader.close();
                                        bufferedReader.close();
                                    }
                                } catch (Exception ex) {
                                    break thirdFailed;
                                }
                                int current = scrambleCounter;
                                scrambleOffset = ((current ^ 0x3d) + ((current & 0x3d) << 1))
                                        % 128;
                                break thirdDone;
                            }
                            scrambleOffset = (scrambleCounter + 75) % 128;
                        }
                        thirdMatches = false;
                    }
                    // The ternaries reduce to thirdMatches && firstLine != null: both later files
                    // must match and the first must differ.
                    if ((thirdMatches ? 49 : 58) == 49 && (firstLine != null ? 91 : 66) != 66) {
                        scrambleOffset = (scrambleCounter + 17) % 128;
                        Object[] found = new Object[4];
                        int[] seedHolder = (int[]) (found[0] = new int[1]);
                        int[] valueHolder = (int[]) (found[1] = new int[1]);
                        found[3] = new int[1];
                        seedHolder[0] = seed;
                        // seed ^ 0x14 flips bits 2 and 4, so seed 5 gives 17. The differing first
                        // line is returned in [2].
                        valueHolder[0] = seed ^ 0x14;
                        found[2] = firstLine;
                        int foundMask = ~(0x162b4f77 | seed);
                        int foundKey = (foundMask | 0x1b58237e) * 245
                                + (foundMask * -245 + ((~(0x162b4f77 | notSeed) | 0xe0849080) * -245 - 1570779496));
                        int resultToken;
                        try {
                            Object[] args = new Object[3];
                            args[2] = foundKey;
                            args[1] = 16;
                            args[0] = delta;
                            Map currentCache = ReflectionCache.cache;
                            Object method = currentCache.get(-92680163);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        1843 - KeyEvent.keyCodeFromString(""), 20 - Drawable.resolveOpacity(0, 0));
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                Object[] nameOut = new Object[1];
                                axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                currentCache.put(-92680163, method);
                            }
                            resultToken = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break fail;
                        }
                        ((int[]) found[3])[0] = resultToken;
                        return found;
                    }
                }
                // Reached when no check fired. [1] keeps seed, [2] is null and the token call
                // passes 0.
                Object[] fallbackResult = new Object[4];
                int[] seedHolder = (int[]) (fallbackResult[0] = new int[1]);
                int[] valueHolder = (int[]) (fallbackResult[1] = new int[1]);
                fallbackResult[3] = new int[1];
                seedHolder[0] = seed;
                valueHolder[0] = seed;
                fallbackResult[2] = null;
                int resultKey = (0x2e76877e | ~(notSeed | 0x33a35b85)) * 168 + ((~(seed | 0x33a35b85) | 0xc54847a) * -168
                        + ((~(0x2e76877e | seed) | 0x11815881) * 336 - 1614696426));
                int resultToken;
                try {
                    Object[] args = new Object[3];
                    args[2] = resultKey;
                    args[1] = 0;
                    args[0] = delta;
                    Map currentCache = ReflectionCache.cache;
                    Object method = currentCache.get(-92680163);
                    if (method == null) {
                        // elapsedRealtimeNanos counts from boot and is positive, so the char
                        // argument is 1 - 1 = 0. PointF.length(0, 0) is 0, which leaves 1843
                        // unchanged.
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        float length = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass((char) (1
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                1843 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 20);
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        Object[] nameOut = new Object[1];
                        axDecodeNameA(nameStart, nameLength, (byte) nameLength, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] types = new Class[3];
                        Class<Integer> intType = int.class;
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        method = owner.getMethod(methodName, types);
                        currentCache.put(-92680163, method);
                    }
                    resultToken = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    failure = ex;
                    break fail;
                }
                ((int[]) fallbackResult[3])[0] = resultToken;
                return fallbackResult;
            }
            // Failures gathered at fail are unwrapped like the reflective calls above: the cause
            // if present, otherwise the throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string byte by byte. The first byte is 101 - base, and each later byte is the
     * previous value minus the next table entry, first read at index 4 - start * 4. The loop stops
     * when position equals -4 * length, so length 0 writes one byte and never reads the table. new
     * String(bytes, 0) maps each byte to a char with a zero high byte.
     */
    private static void axDecodeNameA(byte start, byte length, short base, Object[] output) {
        int value = 101 - base;
        byte[] table = nameBytes;
        int tableIndex = 3 - start * 4;
        int scaled = length * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        // A null table would shift the start value by -tableIndex. initNameA installs an empty
        // array, so after class initialization this branch is not taken.
        if (table == null) {
            position = 0;
            value = -tableIndex + value;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            bytes[position] = (byte) value;
            if (position == last) {
                output[0] = new String(bytes, 0);
                return;
            }
            byte step = table[tableIndex];
            position++;
            value = -step + value;
        }
    }

    /**
     * Produces length * 3 + 1 bytes. The first is base * 2 + 119, and each later byte adds the
     * next table entry, read from index 4 - start * 3. Every caller passes length 0, so one byte
     * is written and the table is not read. Base 0 and base 1 give different names for the two
     * cached methods.
     */
    private static void axDecodeNameB(int start, int length, short base, Object[] output) {
        int size = length * 3 + 1;
        int value = base * 2 + 119;
        byte[] table = axNameBytes;
        int tableIndex = 4 - start * 3;
        byte[] bytes = new byte[size];
        int position;
        // A null table adds size to the start value and skips one entry. initNameB sets an empty
        // array before any caller runs.
        if (table == null) {
            value = size + value;
            tableIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == size) {
                output[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
            tableIndex++;
            position = next;
        }
    }

    /**
     * Called from the static initializer. It installs an empty non-null table, so axDecodeNameA
     * takes its non-null branch and can serve only length-0 calls.
     */
    public static void initNameA() {
        nameBytes = new byte[]{};
        nameOffset = 110;
    }

    /**
     * Same role for axDecodeNameB: a non-null empty table that limits it to length-0 calls.
     */
    public static void initNameB() {
        axNameBytes = new byte[]{};
        axNameOffset = 25;
    }

    /**
     * Builds a general authenticate command for ECC terminal mode whose key reference comes from
     * keyNumber and isTerminalGlobalKey, with the card's ephemeral response as data. The branch
     * follows the parity of scrambleCounter + 101. From counter 0 the step is 101 (odd), the
     * command is returned, and scrambleCounter becomes (101 + 51) % 128 = 24.
     */
    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        int step = scrambleCounter + 101;
        scrambleOffset = step % 128;
        if (step % 2 == 0) {
            SeosApduFactory.generalAuthenticateEccTerminalMode(keyNumber.keyReference(isTerminalGlobalKey))
                    .setData(ephemeralResponseFromCard);
            throw null;
        }
        ApduCommand command = SeosApduFactory.generalAuthenticateEccTerminalMode(keyNumber.keyReference(isTerminalGlobalKey));
        command.setData(ephemeralResponseFromCard);
        scrambleCounter = (scrambleOffset + 51) % 128;
        return command;
    }

    /**
     * Checks the reply through verifyResponse and returns the same array it was given. A
     * non-success status surfaces as the SeosException thrown there. The counters are stepped
     * before and after the check, which changes the parity seen by later calls.
     */
    @Override
    public byte[] parseResponse(byte[] responseApdu) {
        scrambleCounter = (scrambleOffset + 9) % 128;
        byte[] r = verifyResponse(responseApdu);
        scrambleOffset = (scrambleCounter + 45) % 128;
        return r;
    }

    /**
     * The answer comes from the shared counter's parity, not a fixed value. Right after the
     * createCommand trace above, the counter is 24, giving 55 (odd), so false; counter 1 would
     * give 32, so true. Other methods move the counter, so successive calls can answer
     * differently.
     */
    @Override
    public boolean supportsSecureMessaging() {
        int step = scrambleCounter + 31;
        scrambleOffset = step % 128;
        return step % 2 == 0;
    }

    /**
     * Accepts only a response whose status, as parsed by ResponseStatus, is SUCCESS, and returns
     * the array as given; any other status throws SeosException. The branch follows the parity of
     * scrambleCounter + 25, and on success scrambleOffset becomes scrambleCounter + 7 modulo 128.
     */
    public byte[] verifyResponse(byte[] responseApdu) {
        int step = scrambleCounter + 25;
        scrambleOffset = step % 128;
        if (step % 2 == 0) {
            boolean success = ResponseStatus.fromResponse(responseApdu).is(ResponseStatus.SUCCESS);
            int unused = 39 / 0;
            if (success) {
                scrambleOffset = (scrambleCounter + 7) % 128;
                return responseApdu;
            }
        } else if (ResponseStatus.fromResponse(responseApdu).is(ResponseStatus.SUCCESS)) {
            scrambleOffset = (scrambleCounter + 7) % 128;
            return responseApdu;
        }
        // Reached whenever the status is not SUCCESS.
        throw new SeosException("");
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares only the inferred
     * type. It never returns normally; callers write throw rethrow(t) only so the statement ends
     * as a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
