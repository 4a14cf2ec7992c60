/*
 * Runs a reflective check against an Android Context and returns a four-slot result whose contents
 * show whether any examined entry matched one of two expected values. verifyContext obtains class
 * and method names at run time from three kinds of private decoder. decodeInts decodes a
 * Feistel-style block of int words, decodeChars uses a rolling key and table, and decodeLookupName
 * and decodeCipherName build names from byte deltas. Every reflectively resolved helper Method is
 * stored in ReflectionCache.methodCache under a fixed integer key, so later calls skip resolution.
 * The static initializer installs the byte tables, key table and XOR masks those decoders read.
 * Failures from reflection are unwrapped to their cause and thrown unchecked through rethrow.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.core.BlockCipher;
import com.lorrivel.core.CipherState2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds only static members, so the tables, masks and counters below are shared by every call from
 * every thread that reaches this class.
 */
public class EndpointParameters$1 {
    /**
     * Recomputed inside the decoders as stateCounterA plus a small constant, modulo 128, so for a
     * nonnegative stateCounterA it stays within 0..127.
     */
    private static int stateCounterB;
    /**
     * One of three masks XORed into each char decodeChars produces; decodeChars first XORs it with
     * a fixed 64-bit literal, and only the low 16 bits of the combined value survive the final
     * char cast.
     */
    private static long longMask;
    /**
     * Source of the decodeInts key schedule: each entry is passed through a cached static
     * int-to-int method before use, and the schedule needs at least 18 mapped entries because the
     * final whitening step reads indices 16 and 17.
     */
    private static int[] keyTable;
    /**
     * Updated in decodeInts's first key-mapping loop as (stateCounterB + 99) % 128; the other
     * counter updates read it to derive stateCounterB.
     */
    private static int stateCounterA;
    /**
     * Set to 206 by initByteArrayH together with the byteArrayH table.
     */
    private static int initB;
    /**
     * Third mask for decodeChars; it is XORed with the same 64-bit literal as longMask and then
     * cast to char, so only 16 bits of it matter.
     */
    private static char charMask;
    /**
     * Second mask for decodeChars; after the XOR with the 64-bit literal it is cast to int before
     * joining the output mix.
     */
    private static int intMask;
    /**
     * Delta table read by decodeLookupName starting at index 2 * start + 4; each entry is added to
     * the running byte value.
     */
    private static byte[] byteArrayG;
    /**
     * Set to 20 by initByteArrayG together with the byteArrayG table.
     */
    private static int initA;
    /**
     * Delta table read by decodeCipherName starting at index 4 - 2 * start; each entry is
     * subtracted from the running byte value.
     */
    private static byte[] byteArrayH;

    static {
        // The class initializer finishes before any static method here can run, so the decoder
        // tables and masks are in place before verifyContext decodes its first name.
        EndpointParameters$1.initByteArrayH();
        // Counters start at 0 and 1; each later update reduces modulo 128.
        EndpointParameters$1.stateCounterA = 0;
        EndpointParameters$1.stateCounterB = 1;
        // initByteArrayG is public and may be called again later, which replaces the table that
        // decodeLookupName reads for every later call.
        EndpointParameters$1.initByteArrayG();
        // Assigned a non-null array, so decodeInts always takes its key-mapping branch; a null
        // table would instead fail at key.length.
        EndpointParameters$1.keyTable = new int[]{};
        // These three values feed only the output XOR in decodeChars, where each is first combined
        // with the same 64-bit literal.
        EndpointParameters$1.longMask = 1080560914056155102L;
        EndpointParameters$1.intMask = 545066974;
        EndpointParameters$1.charMask = '\ub990';
    }

    // Builds a method name from the packed byte table used for the reflection cache lookups.
    private static void decodeLookupName(short seed, short length, int start, Object[] out) {
        // Output length is 1 - 3 * length: length 0 gives one byte and length -1 gives four, while
        // a positive length makes the size negative and new byte[size] throws
        // NegativeArraySizeException.
        int size = 1 - length * 3;
        byte[] source = EndpointParameters$1.byteArrayG;
        // Reading starts at 2 * start + 4, so start 1 takes its first delta from index 6 of
        // byteArrayG.
        int position = start * 2 + 4;
        // The first byte is seed * 4 + 101 truncated to a byte, and each later byte adds the next
        // table entry to the running int, which wraps modulo 256 when cast.
        int value = seed * 4 + 101;
        byte[] decoded = new byte[size];
        int count;
        // Without a table the first byte becomes position + size and reading would begin one index
        // later; when size is 1 the loop returns before touching source at all.
        if (source == null) {
            value = position + size;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        // Each pass stores one byte and stops as soon as size bytes are written, so the table is
        // read exactly size - 1 times.
        while (true) {
            int next = count + 1;
            decoded[count] = (byte) value;
            if (next == size) {
                // The String(byte[], int hibyte) constructor turns each byte b into the char (0 <<
                // 8) | (b & 0xff), so bytes 128..255 become chars U+0080..U+00FF instead of
                // negative values.
                out[0] = new String(decoded, 0);
                return;
            }
            value += source[position];
            position++;
            count = next;
        }
    }

    /**
     * Returns an Object[4]: slot 0 is int[1]{seed}, slot 1 is int[1]{seed} or int[1]{seed ^ 1} on
     * a match, slot 2 is null, and slot 3 holds the int from a cached static (int, int, int)
     * method called with mode, a flag (0 or 16) and a value derived from seed. A null context
     * skips the check entirely, and every failure inside the check falls back to the no-match
     * result.
     */
    public static Object[] verifyContext(Context context, int seed, int mode) {
        try {
            // All three final calls look up this same key, so the Method resolved by whichever
            // path runs first is reused by the other two for as long as the cache holds it.
            Integer methodKey = -92680163;
            // Boxed second argument used by the null-context and no-match paths; the match path
            // passes 16 in that position instead.
            Integer zeroArg = 0;
            Throwable failure;
            // The labelled block lets a failure from either non-match call leave with break and
            // reach the shared unwrap-and-rethrow code at the end.
            outcome: {
                // A null context cannot be queried, so this path returns seed in both slot 0 and
                // slot 1, exactly like the no-match result.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] firstSlot = (int[]) (result[0] = new int[1]);
                    int[] secondSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) firstSlot)[0] = seed;
                    ((int[]) secondSlot)[0] = seed;
                    // Slot 2 is always null in every result this method builds.
                    result[2] = null;
                    int term2 = ~seed;
                    // Third argument depends only on seed: two bitwise combinations of seed with
                    // fixed constants are each scaled by 959 and summed with an offset.
                    int term3 = (~(seed | 0x8b50b4b) | ~(term2 | 0xde1df52)) * 959
                            + ((~(0x8b50b4b | term2) | ~(seed | 0xde1df52)) * 959 - 1534739033);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term3;
                        args[1] = zeroArg;
                        args[0] = mode;
                        Map cache = ReflectionCache.methodCache;
                        // The cached Method is resolved only on a miss; after that, later calls
                        // skip resolveClass and name decoding entirely.
                        Object method = cache.get(methodKey);
                        if (method == null) {
                            // The resolveClass arguments come from platform helper calls and sign
                            // tests instead of literals; only the Class it returns is used, and
                            // only on a cache miss.
                            char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int term4 = 1843 - TextUtils.indexOf("", "", 0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.resolveClass(key, term4,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 21);
                            byte seedByte = (byte) 0;
                            byte startByte = (byte) seedByte;
                            Object[] nameBox = new Object[1];
                            // All three arguments are 0, so the size formula gives a one-byte name
                            // and byteArrayG is never indexed.
                            decodeLookupName(seedByte, startByte, (byte) startByte, nameBox);
                            String name = (String) nameBox[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            // The signature must be exactly (int, int, int), or getMethod throws
                            // NoSuchMethodException and the failure path is taken.
                            method = type.getMethod(name, parameterTypes);
                            cache.put(methodKey, method);
                        }
                        // Invoked with a null receiver, so the target must be static; the Integer
                        // result is unboxed, so a null return would throw NullPointerException
                        // into the failure path.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        // Jumps past the return so the failure is unwrapped and rethrown at the
                        // end rather than a partly filled result being returned.
                        break outcome;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Everything from here to the end of the match loop sits in one try whose catch
                // swallows every throwable. Any failed lookup, cast, invocation or out-of-range
                // index therefore ends the check and produces the no-match result that follows.
                try {
                    // Encoded words for decodeInts; the second argument computed below is how many
                    // decoded chars to keep.
                    int[] code = {};
                    int term2 = ViewConfiguration.getScrollBarSize() >> 8;
                    int term3 = term2 * -589;
                    int term4 = ~seed;
                    int term5 = ~(0xffffffd9 ^ term4 | ~0x26 & term4);
                    int term6 = ~(0xffffffd9 | term2);
                    int term7 = term5 ^ term6 | term5 & term6;
                    int term8 = ~(term4 ^ term2 | term4 & term2);
                    int term9 = ~term2;
                    int term10 = term9 | 0x26;
                    int term11 = ~seed;
                    int term12 = ~(0xffffffd9 ^ term11 | ~0x26 & term11);
                    int term13 = ~(0xffffffd9 ^ term2 | ~0x26 & term2);
                    int term14 = ~(term9 ^ term11 | term9 & term11);
                    int term15 = ~(term4 | 0x26);
                    Object[] box = new Object[1];
                    // The long expression is the output length. When tracing it, ((a | b) << 1) -
                    // (a ^ b) and (a ^ b) + ((a & b) << 1) both equal a + b, and x ^ y | x & y
                    // equals x | y.
                    decodeInts(code, (term14 & term15 | term14 ^ term15) * 590 + ((term7 ^ term8 | term7 & term8 | ~(term10 ^ seed | term10 & seed)) * 590
                            + (((term3 | 0x57ba) << 1) - (term3 ^ 0x57ba))
                            - ~-(-((term12 ^ term13 | term13 & term12 | ~(term11 ^ term2 | term2 & term11)) * -1180)) - 1), box);
                    // Creates a two-element array typed by the decoded class; storing an object of
                    // another type later throws ArrayStoreException, which the outer catch turns
                    // into a no-match.
                    Object[] expected = (Object[]) Array.newInstance(Class.forName((String) box[0]), 2);
                    float length = PointF.length(0.0F, 0.0F);
                    // The comparison evaluates to -1, 0 or 1, so the key char differs from 9823 by
                    // at most one step in either direction.
                    char key = (char) (9823 - ~-(-(length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
                    int indexOf = TextUtils.indexOf("", '0');
                    int term16 = indexOf * 477;
                    // Equals term16 + 0x7e412d75, because ((a | b) << 1) - (a ^ b) is another way
                    // to write a + b.
                    int term17 = ((term16 | 0x7e412d75) << 1) - (term16 ^ 0x7e412d75);
                    int term18 = ~(~indexOf | 0x476a0911);
                    int term19 = ~(0xb895f6ee ^ indexOf | 0xb895f6ee & indexOf | seed);
                    int term20 = (term18 ^ term19 | term19 & term18) * -476;
                    int term21 = ((term17 | term20) << 1) - (term17 ^ term20)
                            - ~-(-(~(0xb895f6ee ^ indexOf | 0xb895f6ee & indexOf | seed) * 952)) - 1;
                    int term22 = 0xb895f6ee & term11 | 0xb895f6ee ^ term11;
                    int term23 = ~(term22 & indexOf | term22 ^ indexOf) * 476;
                    Object[] box2 = new Object[1];
                    // Decodes the string handed to the first expected value's constructor.
                    decodeChars(key, "", "",
                            "",
                            (term21 ^ term23) + ((term23 & term21) << 1), box2);
                    String name = (String) box2[0];
                    Object instance;
                    try {
                        // Constructor.newInstance receives this array directly as its argument
                        // list, so it must hold exactly one String for the one-String constructor
                        // looked up below.
                        Object[] args = {name};
                        int[] code1 = {};
                        int term24 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        int term25 = term24 * 141;
                        int term26 = (term25 & ~0x2969) + (term25 | 0xffffd696);
                        int term27 = -(-((seed | 0x26) * 140));
                        int term28 = (term26 ^ term27) + ((term27 & term26) << 1);
                        int term29 = ~term24;
                        int term30 = term29 & 0x26 | term29 ^ 0x26;
                        int term31 = ~term30;
                        int term32 = ~(term4 ^ 0x26 | term4 & 0x26);
                        int term33 = (term31 ^ term32 | term32 & term31) * -280;
                        int term34 = ((term28 | term33) << 1) - (term28 ^ term33);
                        int term35 = ~(0xffffffd9 ^ term24 | ~0x26 & term24);
                        int term36 = ~(term4 ^ term24 | term24 & term4);
                        int term37 = term35 ^ term36 | term36 & term35;
                        int term38 = ~(term30 | seed);
                        int term39 = (term37 & term38 | term37 ^ term38) * 140;
                        Object[] box4 = new Object[1];
                        decodeInts(code1, (term34 ^ term39) + ((term39 & term34) << 1), box4);
                        // The class name is decoded separately from the constructor argument, and
                        // the class must declare a public or accessible constructor taking a
                        // single String.
                        instance = Class.forName((String) box4[0]).getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable thrown) {
                        // Method.invoke and Constructor.newInstance wrap exceptions thrown by the
                        // target in InvocationTargetException; rethrowing getCause() surfaces the
                        // original exception, and every reflective block in this class repeats
                        // this unwrap.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // First expected value; the match loop compares each candidate against it
                    // before the second one.
                    expected[0] = instance;
                    int[] code1 = {};
                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                    int term24 = packedPositionType * -589;
                    int term25 = ~(0xffffffe0 ^ term4 | ~0x1f & term4);
                    int term26 = ~(0xffffffe0 ^ packedPositionType | ~0x1f & packedPositionType);
                    int term27 = term25 ^ term26 | term25 & term26;
                    int term28 = ~(term11 ^ packedPositionType | term11 & packedPositionType);
                    int term29 = term27 ^ term28 | term27 & term28;
                    int term30 = ~(~packedPositionType | 0x1f | seed);
                    // The tail - ~x - 1 is just + x, so this line adds the scaled term to the
                    // shifted sum.
                    int term31 = ((term24 | 0x4791) << 1) - (term24 ^ 0x4791) - ~((term29 ^ term30 | term29 & term30) * 590) - 1;
                    int term32 = ~(~0x1f & packedPositionType | 0xffffffe0 ^ packedPositionType) | ~(0xffffffe0 | term11);
                    int term33 = ~(term4 ^ packedPositionType | term4 & packedPositionType);
                    int term34 = -(-((term32 & term33 | term32 ^ term33) * -1180));
                    int term35 = (term31 ^ term34) + ((term34 & term31) << 1);
                    int term36 = ~packedPositionType;
                    int term37 = ~(term36 & term4 | term36 ^ term4);
                    int term38 = ~(term4 ^ 0x1f | term4 & 0x1f);
                    int term39 = (term37 & term38 | term37 ^ term38) * 590;
                    Object[] box3 = new Object[1];
                    // Decodes the string for the second expected value's constructor, using its
                    // own length expression.
                    decodeInts(code1, (term35 ^ term39) + ((term39 & term35) << 1), box3);
                    String name1 = (String) box3[0];
                    Object instance1;
                    try {
                        Object[] args = {name1};
                        int[] code2 = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int term40 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int term41 = term40 * 567 - 22035;
                        int term42 = ~term40;
                        int term43 = (~(term42 ^ seed | term42 & seed) | ~(term42 | 0x27)) * -566;
                        int term44 = ((term41 | term43) << 1) - (term41 ^ term43);
                        int term45 = ~(0xffffffd8 ^ term40 | ~0x27 & term40) * 566;
                        int term46 = ~term40 | 0xffffffd8;
                        Object[] box5 = new Object[1];
                        // Sum identities again: (term44 & term45) + (term45 | term44) is term44 +
                        // term45.
                        decodeInts(code2, ~(term46 & seed | term46 ^ seed) * 566 + ((term44 & term45) + (term45 | term44)), box5);
                        instance1 = Class.forName((String) box5[0]).getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Second expected value; with both filled, expected holds exactly the two
                    // references the match loop walks.
                    expected[1] = instance1;
                    Object contextService;
                    try {
                        int[] code2 = {};
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        int term40 = ~trimmedLength;
                        int term41 = ~(term40 ^ 0xffffffe8 | term40 & ~0x17);
                        int term42 = term40 & term4 | term40 ^ term4;
                        int term43 = ~term42;
                        int term44 = (term41 ^ term43 | term41 & term43) * -241 + (trimmedLength * 483 + 5566);
                        int term45 = (trimmedLength | 0x17) * -482;
                        int term46 = ~(trimmedLength & ~0x17 | 0xffffffe8 ^ trimmedLength);
                        int term47 = ~(term42 ^ 0x17 | term42 & 0x17);
                        Object[] box4 = new Object[1];
                        decodeInts(code2, (term46 & term47 | term46 ^ term47) * 241 + ((term44 & term45) + (term45 | term44)), box4);
                        Class<?> type1 = Class.forName((String) box4[0]);
                        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                        int term48 = -Color.argb(0, 0, 0, 0);
                        Object[] box5 = new Object[1];
                        decodeChars((char) ((combineMeasuredStates ^ 0x966d) + ((combineMeasuredStates & 0x966d) << 1)),
                                "", "",
                                "",
                                (term48 & 0x1a0ec639) + (term48 | 0x1a0ec639), box5);
                        // Calls a decoded no-argument method on context; null for both parameter
                        // types and arguments means the method takes no parameters.
                        contextService = type1.getMethod((String) box5[0], null).invoke(context, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Object contextName;
                    try {
                        int[] code2 = {};
                        int term40 = -(-TextUtils.lastIndexOf("", '0'));
                        Object[] box4 = new Object[1];
                        decodeInts(code2, ((term40 | 0x18) << 1) - (term40 ^ 0x18), box4);
                        Class<?> type1 = Class.forName((String) box4[0]);
                        int[] code3 = {};
                        int indexOf1 = TextUtils.indexOf("", "");
                        int term41 = indexOf1 * -494 - 6916;
                        int term42 = -(-(~(indexOf1 ^ 0xe | indexOf1 & 0xe) * -495));
                        int term43 = ~indexOf1;
                        int term44 = ~(term43 ^ 0xfffffff1 | term43 & ~0xe);
                        int term45 = ~(indexOf1 | term4);
                        Object[] box5 = new Object[1];
                        decodeInts(code3, (term44 ^ term45 | term45 & term44) * 495
                                + ((indexOf1 ^ term4 | indexOf1 & term4) * 495 + ((term41 & term42) + (term41 | term42))), box5);
                        // A second no-argument method on context; its result becomes the first
                        // argument of the two-argument call that follows.
                        contextName = type1.getMethod((String) box5[0], null).invoke(context, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Object info;
                    try {
                        Object[] args = new Object[2];
                        // A fixed int flag of 64 goes with contextName into a (String, int)
                        // method.
                        args[1] = 64;
                        args[0] = contextName;
                        int[] code2 = {};
                        int term40 = ImageFormat.getBitsPerPixel(0) + 34;
                        Object[] box5 = new Object[1];
                        decodeInts(code2, term40, box5);
                        Class<?> type1 = Class.forName((String) box5[0]);
                        int[] code3 = {};
                        int term41 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] box6 = new Object[1];
                        decodeInts(code3, (term41 ^ 0xe) + ((term41 & 0xe) << 1), box6);
                        // Unlike the earlier calls, this one is invoked on contextService instead
                        // of context, so it resolves against that object's class.
                        info = type1.getMethod((String) box6[0], String.class, int.class).invoke(contextService, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int[] code2 = {};
                    int term40 = -(-TextUtils.lastIndexOf("", '0', 0, 0));
                    Object[] box4 = new Object[1];
                    decodeInts(code2, ((term40 | 0x1f) << 1) - (term40 ^ 0x1f), box4);
                    // The class decoded here declares the field read below; getField finds only
                    // public fields.
                    Class<?> type1 = Class.forName((String) box4[0]);
                    char key2 = (char) TextUtils.indexOf("", "", 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int term41 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                    Object[] box5 = new Object[1];
                    decodeChars(key2, "", "",
                            "", term41, box5);
                    // Reads that field from info and iterates it as an Object[]; a null value or a
                    // non-array throws and ends the check with no match.
                    for (Object entry : (Object[]) type1.getField((String) box5[0]).get(info)) {
                        int term42 = -ExpandableListView.getPackedPositionType(0L);
                        int term43 = term42 * -129;
                        // Equals term43 + 0x3f662f by the (a ^ b) + ((a & b) << 1) identity.
                        int term44 = (term43 ^ 0x3f662f) + ((term43 & 0x3f662f) << 1);
                        int term45 = -(-(~(0xffff841a | term11 | term42) * 130));
                        int term46 = ((term44 | term45) << 1) - (term44 ^ term45);
                        int term47 = -(-(~(0xffff841a | term42) * -260));
                        int term48 = (term46 ^ term47) + ((term46 & term47) << 1);
                        int term49 = ~term42;
                        int term50 = (~(term42 & ~0x7be5 | 0xffff841a ^ term42 | seed) | ~(term49 & 0x7be5 | term49 ^ 0x7be5)) * 130;
                        // The sum is truncated to a char, so only its low 16 bits pick the
                        // decodeChars seed.
                        char key3 = (char) ((term48 & term50) + (term48 | term50));
                        int argb = Color.argb(0, 0, 0, 0);
                        int term51 = argb * -317 - -1588718085;
                        int term52 = ~argb;
                        int term53 = term52 | 0x41824044;
                        int term54 = ~(term53 ^ seed | term53 & seed);
                        int term55 = term11 ^ argb | term11 & argb;
                        int term56 = ~(term55 ^ 0xbe7dbfbb | term55 & 0xbe7dbfbb);
                        int term57 = -(-((term54 ^ term56 | term56 & term54) * -318));
                        int term58 = ~(0x41824044 ^ argb | 0x41824044 & argb);
                        int term59 = ~(argb & seed | argb ^ seed);
                        int term60 = ~(term52 ^ seed | term52 & seed);
                        Object[] box6 = new Object[1];
                        decodeChars(key3, "", "", "",
                                (0x41824044 & term60 | 0x41824044 ^ term60) * 318
                                + ((term58 & term59 | term58 ^ term59) * -318 + (((term51 | term57) << 1) - (term57 ^ term51))), box6);
                        String name2 = (String) box6[0];
                        Object factory;
                        try {
                            Object[] args = {name2};
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int term61 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                            int term62 = term61 * -103;
                            int term63 = ~~term61;
                            int term64 = ~seed;
                            int term65 = (term63 & term64 | term63 ^ term64) * 104 + ((term62 & 0x67) + (term62 | 0x67));
                            int term66 = (term61 & seed | term61 ^ seed) * 104;
                            char key4 = (char) (((term65 | term66) << 1) - (term66 ^ term65));
                            int lastIndexOf = TextUtils.lastIndexOf("", '0');
                            int term67 = lastIndexOf * -721;
                            int term68 = (term67 & 0xb2e316d) + (term67 | 0xb2e316d);
                            int term69 = ~lastIndexOf;
                            int term70 = ~(term69 ^ 0xa2a253dc | term69 & 0xa2a253dc);
                            int term71 = ~(lastIndexOf ^ 0x5d5dac23 | lastIndexOf & 0x5d5dac23);
                            int term72 = (term4 ^ term70 | term70 & term4 | term71) * 1444;
                            int term73 = ((term68 | term72) << 1) - (term68 ^ term72);
                            int term74 = ~(lastIndexOf ^ seed | lastIndexOf & seed);
                            int term75 = term71 ^ term74 | term71 & term74;
                            int term76 = ~(seed ^ 0x5d5dac23 | seed & 0x5d5dac23);
                            int term77 = -(-((term75 ^ term76 | term75 & term76) * -1444));
                            int term78 = ~lastIndexOf;
                            int term79 = ~(term78 ^ 0x5d5dac23 | term78 & 0x5d5dac23);
                            int term80 = ~(lastIndexOf | 0xa2a253dc);
                            Object[] box8 = new Object[1];
                            decodeChars(key4, "", "",
                                    "",
                                    (term79 & term80 | term79 ^ term80) * 722 + ((term73 ^ term77) + ((term73 & term77) << 1)), box8);
                            Class<?> type5 = Class.forName((String) box8[0]);
                            char key6 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int term81 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int term82 = term81 * -1529 - -631112996;
                            int term83 = ~term81;
                            int term84 = term83 ^ 0x4c7277f6 | term83 & 0x4c7277f6;
                            int term85 = ~(term84 ^ term4 | term84 & term4);
                            int term86 = term83 ^ 0xb38d8809 | term83 & 0xb38d8809;
                            int term87 = ~(term86 ^ seed | term86 & seed);
                            int term88 = term85 ^ term87 | term85 & term87;
                            int term89 = 0x4c7277f6 ^ term81 | 0x4c7277f6 & term81;
                            int term90 = ~(term89 ^ seed | term89 & seed);
                            int term91 = -(-((term88 ^ term90 | term88 & term90) * 765));
                            int term92 = ~term81;
                            int term93 = ~(term83 ^ seed | term83 & seed);
                            int term94 = 0x4c7277f6 ^ term11 | 0x4c7277f6 & term11;
                            int term95 = ~(term81 & term94 | term94 ^ term81);
                            Object[] box9 = new Object[1];
                            decodeChars(key6, "", "",
                                    "",
                                    (~(term92 ^ term4 | term92 & term4) | ~(term92 ^ 0x4c7277f6 | 0x4c7277f6 & term92)) * 1530
                                    + ((term82 & term91) + (term91 | term82)) - ~-(-((term93 & term95 | term93 ^ term95) * 765)) - 1, box9);
                            // Calls a decoded static method that takes one String; its result is
                            // the object later used to parse this entry, and it is obtained again
                            // for every entry.
                            factory = type5.getMethod((String) box9[0], String.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        byte[] encodedBytes;
                        try {
                            int[] code3 = {};
                            int term61 = -(-android.os.Process.getGidForName(""));
                            Object[] box7 = new Object[1];
                            decodeInts(code3, ((term61 | 0x1d) << 1) - (term61 ^ 0x1d), box7);
                            Class<?> type4 = Class.forName((String) box7[0]);
                            char key5 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int term62 = -TextUtils.getOffsetBefore("", 0);
                            Object[] box8 = new Object[1];
                            decodeChars(key5, "", "",
                                    "",
                                    (term62 & 0x99938ec7) + (term62 | 0x99938ec7), box8);
                            // A decoded no-argument method on the current entry must return a
                            // byte[]; any other result fails the cast and ends the check.
                            encodedBytes = (byte[]) type4.getMethod((String) box8[0], null).invoke(entry, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // Wraps the bytes so they can be passed to the decoded method that takes
                        // an InputStream.
                        ByteArrayInputStream stream = new ByteArrayInputStream(encodedBytes);
                        Object parsed;
                        int slot;
                        try {
                            Object[] args = {stream};
                            char key4 = (char) TextUtils.indexOf("", "");
                            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                            int term62 = normalizeMetaState * -167;
                            int term63 = (term62 ^ 0x17e4b5d2) + ((term62 & 0x17e4b5d2) << 1);
                            int term64 = ~normalizeMetaState;
                            int term65 = ~(term64 & 0xa2a253dd | term64 ^ 0xa2a253dd);
                            int term66 = ~(0xa2a253dd ^ seed | 0xa2a253dd & seed);
                            int term67 = -(-((term65 ^ term66 | term65 & term66) * 336));
                            int term68 = ~(0x5d5dac22 & normalizeMetaState | normalizeMetaState ^ 0x5d5dac22);
                            int term69 = ~(normalizeMetaState ^ seed | normalizeMetaState & seed);
                            int term70 = ~(normalizeMetaState & term4 | term4 ^ normalizeMetaState);
                            Object[] box8 = new Object[1];
                            decodeChars(key4, "", "",
                                    "",
                                    (term70 & 0xa2a253dd | 0xa2a253dd ^ term70) * 168
                                    + ((term68 ^ term69 | term68 & term69) * -168 + (((term63 | term67) << 1) - (term67 ^ term63))), box8);
                            Class<?> type5 = Class.forName((String) box8[0]);
                            int[] code3 = {};
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int term71 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            Object[] box9 = new Object[1];
                            decodeInts(code3, (term71 & 0x13) + (term71 | 0x13), box9);
                            // parsed is the result of that InputStream method, called on factory.
                            parsed = type5.getMethod((String) box9[0], InputStream.class).invoke(factory, args);
                            // slot is set inside the try so it is definitely assigned before the
                            // loop below reads it.
                            slot = 0;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // Each entry's derived value is compared against both expected values; the
                        // first equal pair returns the match result at once, so later entries are
                        // never examined.
                        for (; slot < 2; slot++) {
                            Object reference = expected[slot];
                            Object candidate;
                            try {
                                char key4 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                float length1 = PointF.length(0.0F, 0.0F);
                                int term62 = length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1;
                                Object[] box7 = new Object[1];
                                decodeChars(key4, "", "",
                                        "",
                                        term62, box7);
                                Class<?> type5 = Class.forName((String) box7[0]);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char key6 = (char) (0
                                        - ~-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int term63 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                int term64 = term63 * -716 - 2016123130;
                                int term65 = ~term63;
                                int term66 = (term65 ^ 0x89483872 | term65 & 0x89483872) * -1434;
                                int term67 = (term64 ^ term66) + ((term66 & term64) << 1);
                                int term68 = term63 ^ 0x89483872 | term63 & 0x89483872;
                                int term69 = ~term68 | ~(term4 | 0x89483872);
                                int term70 = ~term63;
                                int term71 = term70 ^ 0x76b7c78d | term70 & 0x76b7c78d;
                                int term72 = ~(term71 & seed | term71 ^ seed);
                                int term73 = -(-((term69 & term72 | term69 ^ term72) * 717));
                                int term74 = ((term67 | term73) << 1) - (term67 ^ term73);
                                int term75 = 0x76b7c78d & term65 | term65 ^ 0x76b7c78d;
                                int term76 = ~(term75 & term4 | term75 ^ term4);
                                int term77 = ~term68;
                                int term78 = term76 & term77 | term76 ^ term77;
                                int term79 = ~(seed ^ 0x89483872 | seed & 0x89483872);
                                int term80 = (term78 & term79 | term78 ^ term79) * 717;
                                Object[] box8 = new Object[1];
                                decodeChars(key6, "", "",
                                        "",
                                        (term74 & term80) + (term80 | term74), box8);
                                // The candidate comes from a decoded no-argument method called on
                                // parsed.
                                candidate = type5.getMethod((String) box8[0], null).invoke(parsed, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // equals is called on the expected value, which came from a
                            // constructor and so is never null, so a null candidate just gives
                            // false.
                            if (reference.equals(candidate)) {
                                Object[] result = new Object[4];
                                int[] firstSlot = (int[]) (result[0] = new int[1]);
                                // Slot 1 is then set to ~(seed & 1) & (seed | 1), which is seed ^
                                // 1: seed 6 gives 7 and seed 7 gives 6, so on a match slot 1
                                // differs from slot 0 only in its lowest bit.
                                int[] secondSlot = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                ((int[]) firstSlot)[0] = seed;
                                ((int[]) secondSlot)[0] = ~(seed & 1) & (seed | 1);
                                result[2] = null;
                                int term62 = ~(0x10384709 | term4);
                                // The match path derives its third argument from seed with its own
                                // constants and a scale of 712, separate from the formulas on the
                                // two non-match paths.
                                int term63 = (term62 | 0xb0b7302) * 712 + ((~(0x1b3b770b | term4) | ~(0xf4fccffd | seed)) * -712
                                        + ((0xe4c488f4 | term62) * -712 + 818897574));
                                int intValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = term63;
                                    // Flag 16 marks the match path; the null-context and no-match
                                    // calls pass 0 here.
                                    args[1] = 16;
                                    args[0] = mode;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(methodKey);
                                    if (method == null) {
                                        Class type4 = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0),
                                                1842 - android.os.Process.getGidForName(""),
                                                20 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                        byte seedByte = (byte) 0;
                                        byte startByte = (byte) seedByte;
                                        Object[] box9 = new Object[1];
                                        decodeLookupName(seedByte, startByte, (byte) startByte, box9);
                                        String name3 = (String) box9[0];
                                        Class[] parameterTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        method = type4.getMethod(name3, parameterTypes);
                                        cache.put(methodKey, method);
                                    }
                                    // Same cached three-int Method as the other two paths, looked
                                    // up by the shared methodKey.
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    // A failure here is rethrown inside the check's try, so the
                                    // catch at the end of that try swallows it and the method
                                    // returns the no-match result after another call.
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ((int[]) result[3])[0] = intValue;
                                return result;
                            }
                        }
                    }
                } catch (Throwable ignored) {}
                // Reached when no entry matched or any step of the check failed: slots 0 and 1
                // both hold seed.
                Object[] result = new Object[4];
                int[] firstSlot = (int[]) (result[0] = new int[1]);
                int[] secondSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) firstSlot)[0] = seed;
                ((int[]) secondSlot)[0] = seed;
                result[2] = null;
                int term2 = ~seed;
                int term3 = ~(0x1d4a9d80 | seed);
                // The no-match third argument combines seed with several constants, scaled by 575
                // and 1150, plus a fixed offset.
                int term4 = (~(seed | 0xdd888e78) | ~(term2 | 0x22777187)) * 575
                        + ((term3 | ~(0xe2b5627f | term2)) * -575 + ((~(0xdd888e78 | term2) | term3) * 1150 + 1702664844));
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = term4;
                    args[1] = zeroArg;
                    args[0] = mode;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(methodKey);
                    if (method == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // Yet another set of resolveClass arguments; it matters only if this is
                        // the first path to miss the shared cache key.
                        Class type = (Class) ReflectionCache.resolveClass((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                ExpandableListView.getPackedPositionGroup(0L) + 1843,
                                20 - View.resolveSizeAndState(0, 0, 0));
                        byte seedByte = (byte) 0;
                        byte startByte = (byte) seedByte;
                        Object[] nameBox = new Object[1];
                        decodeLookupName(seedByte, startByte, (byte) startByte, nameBox);
                        String name = (String) nameBox[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = type.getMethod(name, parameterTypes);
                        cache.put(methodKey, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Unlike failures inside the check, a failure of this final call is not
                    // swallowed; it leaves through the unwrap at the end.
                    failure = thrown;
                    break outcome;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // Both non-match calls arrive here on failure: the cause of an
            // InvocationTargetException is thrown if present, otherwise the throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave a method with no throws clause; the throw
            // keyword here only satisfies the compiler, since rethrow never returns.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from packed int words using a 16-round block cipher.
    private static void decodeInts(int[] encoded, int outputLength, Object[] out) {
        try {
            // Shared cipher state: index walks the encoded words, while left and right hold the
            // two 32-bit halves of the block being decoded.
            BlockCipher state = new BlockCipher();
            // Receives each decoded block as four chars: the high and low halves of left, then of
            // right.
            char[] block = new char[4];
            // Two chars per int word, so n encoded words give 2n chars before truncation to
            // outputLength.
            char[] decoded = new char[encoded.length * 2];
            int[] key = EndpointParameters$1.keyTable;
            Throwable failure;
            lookup: {
                // Each key entry is replaced by the result of a cached static int-to-int method
                // before it becomes part of the schedule.
                if (key != null) {
                    // Counter update; it sits outside the computed output and keeps the value
                    // within 0..127.
                    EndpointParameters$1.stateCounterB = (EndpointParameters$1.stateCounterA + 67) % 128;
                    int count = key.length;
                    int[] converted = new int[count];
                    int index = 0;
                    while (index < count) {
                        int entry = key[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Map cache = ReflectionCache.methodCache;
                            // Both mapping loops share cache key 1559710604, so the mapper's name
                            // is decoded at most once per cache.
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        1862 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        19 - KeyEvent.keyCodeFromString(""));
                                byte seedByte = (byte) 0;
                                byte startByte = (byte) seedByte;
                                Object[] nameBox = new Object[1];
                                // decodeCipherName with base 0x31 starts its value at 116 - 49;
                                // the other cipher helpers pass different bases and so start from
                                // different values.
                                decodeCipherName(seedByte, startByte, (byte) (startByte | 0x31), nameBox);
                                method = type.getMethod((String) nameBox[0], int.class);
                                cache.put(1559710604, method);
                            }
                            // A null receiver means the mapper is static; a thrown exception exits
                            // through break lookup to the unwrap code.
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break lookup;
                        }
                        converted[index] = intValue;
                        index++;
                        EndpointParameters$1.stateCounterA = (EndpointParameters$1.stateCounterB + 99) % 128;
                    }
                    // The mapped copy replaces key, and only its length is used below.
                    key = converted;
                }
                // schedule has the mapped key's length and is filled from a second mapping of
                // keyTable, which passes the same entries through the same cached method.
                int keyLength = key.length;
                int[] schedule = new int[keyLength];
                int[] source = EndpointParameters$1.keyTable;
                if (source != null) {
                    EndpointParameters$1.stateCounterB = (EndpointParameters$1.stateCounterA + 65) % 128;
                    int count = source.length;
                    int[] converted = new int[count];
                    for (int index = 0; index < count; index++) {
                        int entry = source[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        android.os.Process.getGidForName("") + 1864,
                                        19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                byte seedByte = (byte) 0;
                                byte startByte = (byte) seedByte;
                                Object[] nameBox = new Object[1];
                                decodeCipherName(seedByte, startByte, (byte) (startByte | 0x31), nameBox);
                                method = type.getMethod((String) nameBox[0], int.class);
                                cache.put(1559710604, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break lookup;
                        }
                        converted[index] = intValue;
                    }
                    source = converted;
                }
                // Copies keyLength entries; both arrays derive from keyTable, so their lengths
                // agree.
                System.arraycopy(source, 0, schedule, 0, keyLength);
                // Decoding always begins with the first word.
                state.index = 0;
                rounds: while (true) {
                    int position = state.index;
                    // The loop ends only when state.index reaches encoded.length, after which the
                    // truncated string is published. In this method state.index changes only
                    // inside reflective calls that receive the state, so those calls must advance
                    // it or the loop never ends.
                    if (position < encoded.length) {
                        EndpointParameters$1.stateCounterB = (EndpointParameters$1.stateCounterA + 79) % 128;
                        // Each block consumes two consecutive words, so encoded needs an even
                        // length; an odd final word makes encoded[position + 1] throw
                        // ArrayIndexOutOfBoundsException.
                        int word = encoded[position];
                        char highLeft = block[0] = (char) (word >> 16);
                        char lowLeft = block[1] = (char) word;
                        char highRight = block[2] = (char) (encoded[position + 1] >> 16);
                        position++;
                        char lowRight = block[3] = (char) encoded[position];
                        // Rebuilds the word from its unsigned halves: for word 0x00010002,
                        // highLeft is 1 and lowLeft is 2, giving (1 << 16) + 2 = 65538.
                        state.left = (highLeft << 16) + lowLeft;
                        state.right = (highRight << 16) + lowRight;
                        // The schedule is passed to reverseKeys before the rounds and again after
                        // the block, so each block starts from the same schedule order.
                        BlockCipher.reverseKeys(schedule);
                        // Sixteen Feistel rounds: left is XORed with the round key, roundFunction
                        // mixes it, and the cached four-argument method returns the value that
                        // becomes the new right while the old right moves to left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = BlockCipher.roundFunction(state.left ^= schedule[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-2017208632);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    // Resolved with signature (Object, int, Object, Object) to
                                    // match the four arguments packed above; a different signature
                                    // throws NoSuchMethodException, which ends decoding through
                                    // break rounds.
                                    method = ((Class) ReflectionCache.resolveClass((char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1),
                                            957
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-2017208632, method);
                                }
                                // The result is unboxed, so this method must return a non-null
                                // Integer.
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            // Shifts the halves: the old right becomes left and the computed value
                            // becomes right.
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // Swaps the halves back after the last round so the whitening below
                        // applies to them in the order this decode expects.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        // Schedule entries 16 and 17 whiten the halves, so a schedule shorter than
                        // 18 entries throws ArrayIndexOutOfBoundsException here.
                        int finalRight = left ^ schedule[16];
                        state.right = finalRight;
                        int finalLeft = schedule[17] ^ right;
                        state.left = finalLeft;
                        // >>> 16 takes the top 16 bits without sign extension before the char
                        // cast.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlockCipher.reverseKeys(schedule);
                        int blockIndex = state.index;
                        // Chars go at 2 * state.index onward, matching two output chars for each
                        // input word consumed.
                        decoded[blockIndex * 2] = block[0];
                        decoded[blockIndex * 2 + 1] = block[1];
                        decoded[blockIndex * 2 + 2] = block[2];
                        decoded[blockIndex * 2 + 3] = block[3];
                        // The two-argument method cached under 1249939603 receives the state twice
                        // and returns nothing used here; its name comes from decodeCipherName with
                        // base 0x2f.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1249939603);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.resolveClass((char) ((elapsedCpuTime < 0L ? -1
                                        : elapsedCpuTime == 0L ? 0 : 1) - 1), (android.os.Process.myPid() >> 22) + 1168,
                                        19 - TextUtils.indexOf("", ""));
                                byte seedByte = (byte) 0;
                                byte startByte = (byte) seedByte;
                                Object[] nameBox = new Object[1];
                                decodeCipherName(seedByte, startByte, (byte) (startByte | 0x2f), nameBox);
                                method = type.getMethod((String) nameBox[0], Object.class, Object.class);
                                cache.put(1249939603, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Starts the next block with whatever index the call above left in the
                            // state.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // Leaves the block loop, which also ends the labelled block, so
                            // control reaches the failure handling below.
                            break;
                        }
                    }
                    // Keeps the first outputLength chars: four words give eight chars, and an
                    // outputLength of 7 drops the last one; a value above 2 * encoded.length
                    // throws StringIndexOutOfBoundsException.
                    out[0] = new String(decoded, 0, outputLength);
                    return;
                }
            }
            // Any failed mapping, round or advance arrives here and is unwrapped before leaving
            // through rethrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string by mixing the data characters with a rolling key and substitution table.
    private static void decodeChars(char seed, String key, String table, String data, int shift, Object[] out) {
        try {
            // A null data, table or key stays null, so the .length reads below throw
            // NullPointerException, which leaves through rethrow.
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            char[] tableChars = (char[]) (table != null ? table.toCharArray() : table);
            char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
            CipherState2 state = new CipherState2();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            // Both copies are then modified in place as decoding goes on, so the caller's arrays
            // come from fresh toCharArray results and are left alone.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Seeds the first key char, so key must be non-empty.
            keyCopy[0] ^= seed;
            // table needs at least three chars; the added shift wraps modulo 65536, so shift 70000
            // adds 4464.
            tableCopy[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] decoded = new char[dataLength];
            state.index = 0;
            // Produces one output char per data char, in order.
            while (state.index < dataLength) {
                Throwable failure;
                step: {
                    Map cache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        cache = ReflectionCache.methodCache;
                        // The first two cached one-argument methods each take the state and return
                        // an index: the first into the table copy, the second into the key copy,
                        // and each must be in range for its array.
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.resolveClass((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1378,
                                    19 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            byte seedByte = (byte) 0;
                            byte startByte = (byte) seedByte;
                            Object[] nameBox = new Object[1];
                            decodeCipherName(seedByte, startByte, (byte) startByte, nameBox);
                            method = type.getMethod((String) nameBox[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        // Unboxed to int, so a null return would throw into the failure path.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = cache.get(-1346553599);
                        if (method2 == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) Color.argb(0, 0, 0, 0),
                                    AndroidCharacter.getMirror('0') + 1482, 18 - Color.red(0));
                            byte seedByte = (byte) 0;
                            byte startByte = (byte) seedByte;
                            Object[] nameBox = new Object[1];
                            decodeCipherName(seedByte, startByte, (byte) (startByte + 2), nameBox);
                            method2 = type.getMethod((String) nameBox[0], Object.class);
                            cache.put(-1346553599, method2);
                        }
                        keyIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // keyCopy[index % 4] needs at least four key chars; the largest product, 65535
                    // * 32718 = 2144174130, still fits in an int, so it never overflows.
                    int weighted = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        // The three-argument method receives the state, the weighted key char and
                        // the selected table char; its return value is ignored, so any effect it
                        // has must reach this loop through the state.
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = weighted;
                        args[0] = state;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) (-1 - TextUtils.indexOf("", '0')),
                                    2020 - ExpandableListView.getPackedPositionChild(0L), 20 - Color.red(0));
                            byte seedByte = (byte) 0;
                            byte startByte = (byte) seedByte;
                            Object[] nameBox = new Object[1];
                            decodeCipherName(seedByte, startByte, (byte) (startByte + 1), nameBox);
                            String name = (String) nameBox[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Weights the key char chosen by keyIndex rather than by index % 4, which
                    // pairs it with the same table slot read before.
                    int weighted2 = keyCopy[keyIndex] * 32718;
                    char tableChar2 = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableChar2;
                        args[0] = weighted2;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) (android.os.Process.getGidForName("") + 1),
                                    View.getDefaultSize(0, 0) + 2195, 19 - (android.os.Process.myPid() >> 22));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-1551595854, method);
                        }
                        // A cached static (int, int) method returns a Character that becomes the
                        // new table entry at keyIndex.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The table slot and the key slot are both overwritten before the output char
                    // is formed, so each decoded char changes how the following chars are decoded.
                    tableCopy[keyIndex] = charValue;
                    char current = keyCopy[keyIndex] = state.value;
                    int position = state.index;
                    // The output char is state.value XOR the data char XOR three mask-derived
                    // values; the mix is computed in long arithmetic and the final casts keep only
                    // its low 16 bits.
                    decoded[position] = (char) (int) (current ^ dataChars[position] ^ (EndpointParameters$1.longMask ^ 0xefeec6d207d0fdeL)
                            ^ (int) (EndpointParameters$1.intMask ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (EndpointParameters$1.charMask ^ 0xefeec6d207d0fdeL));
                    // Moves to the next data char; the loop condition stops once every char is
                    // written.
                    state.index = position + 1;
                    EndpointParameters$1.stateCounterB = (EndpointParameters$1.stateCounterA + 65) % 128;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The String holds exactly dataLength chars, one for each data char.
            String result = new String(decoded);
            // Counter update after the whole string is built; it leaves the result unchanged.
            EndpointParameters$1.stateCounterB = (EndpointParameters$1.stateCounterA + 19) % 128;
            out[0] = result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the packed byte table used by the cipher helpers.
    private static void decodeCipherName(int seed, short start, short base, Object[] out) {
        // The first byte is 116 - base: base 0 starts at 116, base 1 at 115 and base 2 at 114.
        int value = 116 - base;
        // Read only when more than one byte is needed.
        byte[] source = EndpointParameters$1.byteArrayH;
        // Output length is 1 - 3 * seed: seed 0 gives one byte and seed -1 gives four; a positive
        // seed makes the size negative and throws NegativeArraySizeException.
        int scaled = seed * 3;
        // Table reads start at 4 - 2 * start, so start 1 reads first from index 2.
        int position = 4 - start * 2;
        byte[] decoded = new byte[1 - scaled];
        // last is the final slot of decoded, so the loop writes slots 0 through -3 * seed.
        int last = 0 - scaled;
        int count;
        // Without a table the first byte becomes position - value and position moves one step on;
        // with a one-byte result the table is never read.
        if (source == null) {
            count = 0;
            value = position++ + -value;
        } else {
            count = 0;
        }
        while (true) {
            decoded[count] = (byte) value;
            // The check comes after the write, so the final byte is stored before the string is
            // built.
            if (count == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[position];
            count++;
            position++;
            // Each table entry is subtracted from the running value, the reverse of
            // decodeLookupName, which adds its deltas.
            value += -delta;
        }
    }

    /**
     * Throws the given throwable unchanged; T is inferred as an unchecked type at each call site,
     * so checked exceptions pass through without being declared. It never returns normally, and
     * the RuntimeException return type only lets callers write throw rethrow(x) so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Installs the delta table read by decodeLookupName and sets initA; calling it again replaces
     * the table for all later lookups.
     */
    public static void initByteArrayG() {
        EndpointParameters$1.byteArrayG = new byte[]{};
        EndpointParameters$1.initA = 20;
    }

    /**
     * Installs the delta table read by decodeCipherName and sets initB; the static initializer
     * calls it first, before any other field is set.
     */
    public static void initByteArrayH() {
        EndpointParameters$1.byteArrayH = new byte[]{};
        EndpointParameters$1.initB = 206;
    }
}
