/*
 * ScriptLine accumulates a byte sequence together with a hex-text copy of it and a running length,
 * built by appending at the end or inserting at the front, plus a flag that turns on when key
 * material is added. The static verify method follows a separate path: starting from a Context, it
 * resolves a chain of objects by reflection, walks an array taken from them, decodes each entry
 * from a byte stream and compares two of its properties with two expected values. It then calls a
 * reflectively found three-int method and returns that method's result in a four-slot array. The
 * class and method names used in these lookups are built at run time by decodeKeyedString,
 * decodeChars, decodeMethodName and decodeLookupName. Resolved Method objects are kept in the
 * shared ReflectionCache.cache map under fixed integer keys, so a key is resolved again only while
 * its entry is missing. Failures leave as unchecked throws through sneakyThrow.
 */
package com.assaabloy.seos.access.grapefruit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.lorrivel.text.CharCursor;
import com.lorrivel.text.CharDecoder;

import util.math.IntMixer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A ScriptLine is one row in a script. It keeps its data as bytes and as a hex string,
 * and can be marked as encrypted.
 */
public class ScriptLine {

    /**
     * Byte table walked by decodeMethodName; it starts null and the static block replaces it
     * through initMethodNameData.
     */
    private static byte[] methodNameData = null;
    private static int methodNameSeed = 0;
    private static byte[] lookupNameData = null;
    /**
     * Seed for lookup-name decoding; decodeKeyedString and decodeChars mask it (with 0xf, 0x7f or
     * 0x7c) to get the shift they pass to decodeLookupName.
     */
    private static int lookupNameSeed;
    private static int evenCounter;
    private static int oddCounter;
    private static int branchEven;
    private static int branchOdd;
    /**
     * Mixed into the key that decodeKeyedString hands to CharDecoder.prepare, and also passed
     * unchanged as the third argument of its per-character call.
     */
    private static long keyedSeed;
    /**
     * Source characters for decodeChars, indexed from its start argument; every start + position
     * it reads must fall inside this array.
     */
    private static char[] cipherTable;
    /**
     * Passed as the third argument of the per-character transform in decodeChars.
     */
    private static long cipherKey;

    /**
     * Running count reported by length(); append and appendPrefix add the array length, while
     * appendKey adds a fixed key size.
     */
    private int size = 0;
    private boolean encrypted;
    /**
     * Holds the raw bytes; appendPrefix replaces this stream with a new one instead of writing
     * into it.
     */
    private FluentOutputStream bytes = new FluentOutputStream();
    /**
     * Hex rendering kept in step with the bytes field: every mutator updates both so that
     * toString() shows the same content in the same order.
     */
    private StringBuilder asString = new StringBuilder();

    static {
        // Static initializers run in textual order, so this zero is overwritten at once by
        // initLookupNameData, which leaves the seed at 178.
        ScriptLine.lookupNameSeed = 0;
        ScriptLine.initLookupNameData();
        ScriptLine.evenCounter = 0;
        ScriptLine.oddCounter = 1;
        // Must run before any decoder call, because decodeMethodName reads methodNameData without
        // initializing it.
        ScriptLine.initMethodNameData();
        ScriptLine.branchEven = 0;
        ScriptLine.branchOdd = 1;
        ScriptLine.keyedSeed = 6963856510466589928L;
        ScriptLine.cipherTable = new char[]{};
        ScriptLine.cipherKey = -2763459534419993377L;
    }

    /**
     * The flag is set before append so that a line created with encrypted true already carries it;
     * a null array fails in append at bs.length before size or the stream change.
     */
    public ScriptLine(final byte[] bytes, final boolean encrypted) {
        this.encrypted = encrypted;
        append(bytes);
    }

    /**
     * Takes a snapshot of the other stream's current contents through toByteArray and routes it
     * through append(byte[]), so size and the hex text are updated the same way.
     */
    public void append(final FluentOutputStream fluentOutputStream) {
        branchOdd = (branchEven + 11) % 128;
        append(fluentOutputStream.toByteArray());
        int next = branchEven + 31;
        branchOdd = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * All three views move together: size grows by bs.length, the raw bytes go to the end of the
     * stream, and their hex form goes to the end of asString.
     */
    public void append(final byte[] bs) {
        branchEven = (branchOdd + 57) % 128;
        this.size += bs.length;
        this.bytes.write(bs);
        this.asString.append(HexUtils.toHex(bs));
        int next = branchOdd + 73;
        branchEven = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Adds key bytes and marks the line as encrypted; there is no path that clears the flag again.
     */
    public void appendKey(final byte[] key) {
        branchOdd = (branchEven + 11) % 128;
        // size grows by the AES-128 key size from EncryptionAlgorithm rather than by key.length,
        // so length() counts that fixed size for the key whatever the array holds.
        this.size += EncryptionAlgorithm.AES_128.keySize();
        this.bytes.write(key);
        this.asString.append("").append(HexUtils.toHex(key)).append("");
        this.encrypted = true;
        branchEven = (branchOdd + 71) % 128;
    }

    /**
     * Add data to the beginning of the script line.
     *
     * @return this-pointer.
     */
    public ScriptLine appendPrefix(final byte[] bs) {
        // Size is updated first and has no dependence on the stream rebuild that follows.
        this.size += bs.length;
        // Builds a fresh stream with the prefix written before a copy of the existing bytes; for
        // example, a line holding bytes 12 given prefix 34 ends up as 34 12 with size 2.
        this.bytes = new FluentOutputStream().write(bs).write(this.bytes.toByteArray());
        // Inserting at index 0 keeps the hex text in the same order as the rebuilt byte stream.
        this.asString.insert(0, HexUtils.toHex(bs));
        branchOdd = (branchEven + 33) % 128;
        // Returning this lets callers chain prefix calls; each new call places its bytes ahead of
        // all earlier ones.
        return this;
    }

    public byte[] bytes() {
        branchOdd = (branchEven + 45) % 128;
        // Returns whatever FluentOutputStream.toByteArray gives for the bytes collected so far, in
        // append order with prefixes first.
        byte[] data = this.bytes.toByteArray();
        int next = branchOdd + 69;
        branchEven = next % 128;
        if (next % 2 != 0) {
            int n = 49 / 0;
        }
        return data;
    }

    public boolean isEncrypted() {
        branchOdd = (branchEven + 83) % 128;
        boolean value = this.encrypted;
        branchEven = (branchOdd + 73) % 128;
        return value;
    }

    /**
     * Reports the size counter, not the stream length, so key bytes count as the fixed key size
     * described for appendKey.
     */
    public int length() {
        branchOdd = (branchEven + 81) % 128;
        int n = this.size;
        branchEven = (branchOdd + 37) % 128;
        return n;
    }

    @Override
    public String toString() {
        int next = branchOdd + 1;
        branchEven = next % 128;
        if (next % 2 != 0) {
            String string = this.asString.toString();
            int n = 88 / 0;
            return string;
        }
        String string = this.asString.toString();
        return string;
    }

    /**
     * Starts empty: size 0, no bytes, empty hex text and not encrypted.
     */
    public ScriptLine() {
        this.encrypted = false;
    }

    /**
     * Replaces the lookup-name table and sets the seed to 178; with that seed, masking with 0xf,
     * 0x7f and 0x7c in the decoders gives shifts 2, 50 and 48.
     */
    public static void initLookupNameData() {
        ScriptLine.lookupNameData = new byte[]{};
        lookupNameSeed = 178;
    }

    /**
     * Replaces the method-name table and its seed; decodeMethodName reads the table directly, so
     * it must be called before any name is decoded.
     */
    public static void initMethodNameData() {
        ScriptLine.methodNameData = new byte[]{};
        ScriptLine.methodNameSeed = 198;
    }

    /**
     * Resolves objects through reflection, compares them and returns the input and the
     * looked-up value in int slots.
     */
    public static Object[] verify(Context context, int input, int mode) {
        // The outer catch routes every Throwable, checked or not, through sneakyThrow, so verify
        // declares no exceptions.
        try {
            // All three call sites store and read their Method under this one key, so whichever
            // site resolves first decides the Method the others reuse.
            Integer cacheKey = -92680163;
            Integer zero = 0;
            Throwable error;
            // Every normal exit returns from inside this block; leaving it with break stores the
            // failure in error, which is unwrapped to its cause and rethrown after the block.
            failed: {
                // Without a Context the reflective lookups are skipped entirely: the result keeps
                // input in both int slots, and only the three-int call is made.
                if (context == null) {
                    // Result layout used on every path: slot 0 holds input, slot 1 a derived int,
                    // slot 2 null, and slot 3 the int returned by the reflective call.
                    Object[] result = new Object[4];
                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                    int[] derivedSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    inputSlot[0] = input;
                    derivedSlot[0] = input;
                    result[2] = null;
                    int inverted = ~input;
                    // Mixes input with fixed masks and factors; int arithmetic wraps silently, so
                    // any input gives a defined code, and this formula differs from the one used
                    // on the fallback path.
                    int code = (~(0x22158777 | inverted) | 0xd8a82080) * 859
                            + ((~(input | 0xfabda7f7) | ~(0x27425b7e | inverted)) * 859 + ((input | 0x27425b7e) * -859 + 521364344));
                    Object[] args;
                    Object method;
                    cachedFirst: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] types;
                        try {
                            // Arguments in declared order are mode, then zero, then the derived
                            // code.
                            args = new Object[3];
                            args[2] = code;
                            args[1] = zero;
                            args[0] = mode;
                            cache = ReflectionCache.cache;
                            method = cache.get(cacheKey);
                            if (method != null) {
                                break cachedFirst;
                            }
                            // TextUtils.lastIndexOf on an empty string returns -1, so the first
                            // argument here evaluates to (char) 0.
                            owner = (Class) ReflectionCache.resolveClass((char) (-1 - TextUtils.lastIndexOf("", '0')),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1843,
                                    KeyEvent.getDeadChar(0, 0) + 20);
                            byte shift = (byte) 0;
                            byte first = (byte) (shift - 1);
                            Object[] nameOut = new Object[1];
                            // Called with shift 0, start -1 and length 0, which makes
                            // decodeMethodName produce a one-byte name.
                            decodeMethodName(shift, first, (byte) (first + 1), nameOut);
                            name = (String) nameOut[0];
                            types = new Class[3];
                            intType = int.class;
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        try {
                            // Class.getMethod finds only public methods; a missing method raises
                            // NoSuchMethodException, which breaks out of failed and is rethrown.
                            method = owner.getMethod(name, types);
                            cache.put(cacheKey, method);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    int intValue;
                    try {
                        // A null receiver means the target has to be static; a null return fails
                        // the Integer unboxing and is handled like any other invocation failure.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Any failure inside this block leads to the fallback result after it rather than
                // to a rethrow, because both breaks end here.
                lookup: {
                    Object[] expectedValues;
                    int inverted;
                    String firstArg;
                    Throwable lookupError;
                    try {
                        int x3 = -KeyEvent.keyCodeFromString("");
                        Object[] nameOut = new Object[1];
                        decodeKeyedString("", (x3 & 1) + (x3 | 1), nameOut);
                        // Creates a two-element array whose component type is the class named by
                        // the decoded string, so the two expected values stored later must be
                        // instances of it.
                        expectedValues = (Object[]) Array.newInstance(Class.forName((String) nameOut[0]), 2);
                        int x4 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                        int x5 = -(-(x4 * -963));
                        int x6 = (x5 & ~0x3c3) + (x5 | 0xfffffc3c);
                        int x7 = ((x6 | 0x3c5) << 1) - (x6 ^ 0x3c5);
                        int x8 = ~x4;
                        int x9 = ~(0xfffffffe | input);
                        // The start passed to the decoder depends on input as well as on the
                        // ViewConfiguration value, so the decoded argument can differ between
                        // inputs.
                        int x10 = -(-((x8 ^ x9 | x9 & x8) * -964));
                        inverted = ~input;
                        int x11 = ~(0xfffffffe | inverted);
                        int x12 = ~(0xfffffffe ^ x4 | ~1 & x4);
                        Object[] argOut = new Object[1];
                        decodeKeyedString("", (x11 ^ x12 | x12 & x11) * -964 + (((x7 | x10) << 1) - (x10 ^ x7)), argOut);
                        firstArg = (String) argOut[0];
                    } catch (Throwable caught) {
                        lookupError = caught;
                        break lookup;
                    }
                    // Breaking out of this block skips the remaining steps and ends up at the
                    // fallback result, just like breaking out of the enclosing lookup block.
                    steps: {
                        int complement;
                        Object expectedFirst;
                        Throwable stepError;
                        try {
                            Object[] args = {firstArg};
                            // PointF.length(0, 0) is 0.0, so the sign term that follows is 0.
                            float length = PointF.length(0.0F, 0.0F);
                            int x4 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int x5 = x4 * 193;
                            int x6 = (x5 & 0xc1) + (x5 | 0xc1);
                            int x7 = ~x4;
                            int x8 = ~(x7 ^ 1 | x7 & 1);
                            int x9 = (inverted ^ x8 | x8 & inverted) * -192;
                            int x10 = (x6 & x9) + (x9 | x6);
                            int x11 = ~x4;
                            int x12 = ~(x11 & ~1 | x11 ^ 0xfffffffe);
                            complement = ~input;
                            int x13 = ~(0xfffffffe | complement);
                            int x14 = -(-((x12 ^ x13 | x12 & x13) * -384));
                            int x15 = (x10 & x14) + (x10 | x14);
                            int x16 = x7 ^ 0xfffffffe | x7 & ~1;
                            int x17 = ~(x16 & input | x16 ^ input) | ~(0xfffffffe ^ complement | ~1 & complement | x4);
                            int x18 = x4 & 1 | x4 ^ 1;
                            int x19 = ~(x18 & input | x18 ^ input);
                            int x20 = (x19 & x17 | x17 ^ x19) * 192;
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", ((x15 | x20) << 1) - (x20 ^ x15), nameOut);
                            // Builds the first expected value by calling a one-String constructor
                            // of a class found by name, with the decoded string as its argument.
                            expectedFirst = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                        } catch (Throwable caught) {
                            try {
                                // Throwing the cause and catching it again just selects the
                                // underlying cause when present (for example the one wrapped by
                                // InvocationTargetException); either way the step ends in the
                                // fallback.
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                stepError = rethrown;
                                break steps;
                            }
                        }
                        String secondArg;
                        try {
                            expectedValues[0] = expectedFirst;
                            // Color.blue(0) is 0, so the decoder start here evaluates to 1.
                            int x4 = -Color.blue(0);
                            Object[] argOut = new Object[1];
                            decodeKeyedString("", (x4 & 1) + (x4 | 1), argOut);
                            secondArg = (String) argOut[0];
                        } catch (Throwable caught) {
                            lookupError = caught;
                            break lookup;
                        }
                        Object expectedSecond;
                        try {
                            Object[] args = {secondArg};
                            int x4 = -TextUtils.lastIndexOf("", '0', 0);
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", x4, nameOut);
                            // Builds the second expected value the same way, with its own decoded
                            // class name and argument.
                            expectedSecond = Class.forName((String) nameOut[0]).getDeclaredConstructor(String.class).newInstance(args);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                stepError = rethrown;
                                break steps;
                            }
                        }
                        try {
                            expectedValues[1] = expectedSecond;
                        } catch (Throwable caught) {
                            lookupError = caught;
                            break lookup;
                        }
                        Object contextObject;
                        try {
                            // View.MeasureSpec.makeMeasureSpec(0, 0) is 0, so the decoder start is
                            // 1.
                            int x4 = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", x4, nameOut);
                            Class<?> type = Class.forName((String) nameOut[0]);
                            float length = PointF.length(0.0F, 0.0F);
                            int x5 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int x6 = x5 * -830 - -39143104;
                            int x7 = ~(~0xb7c7 & inverted | 0xffff4838 ^ inverted);
                            int x8 = x5 ^ 0xb7c7 | x5 & 0xb7c7;
                            int x9 = ~(x8 ^ input | x8 & input);
                            int x10 = (x7 ^ x9 | x7 & x9) * -831;
                            int x11 = (x6 ^ x10) + ((x6 & x10) << 1);
                            int x12 = ~0xb7c7 & x5 | 0xffff4838 ^ x5;
                            int x13 = -(-(~(x12 & input | x12 ^ input) * -1662));
                            int x14 = ~x5;
                            int x15 = ~(x14 & inverted | x14 ^ inverted);
                            int x16 = ~(x5 & input | x5 ^ input);
                            int x17 = x16 & x15 | x15 ^ x16;
                            int x18 = ~(input ^ 0xb7c7 | 0xb7c7 & input);
                            // The salt char for decodeChars comes from input and fixed constants
                            // through wrapping int arithmetic, truncated to 16 bits by the cast.
                            char marker = (char) (((x11 | x13) << 1) - (x13 ^ x11) - ~-(-((x17 & x18 | x17 ^ x18) * 831))
                                    - 1);
                            int x19 = -MotionEvent.axisFromString("");
                            int x20 = ~x19 + (x19 << 1);
                            int x21 = -Color.blue(0);
                            int x22 = x21 * -495;
                            int x23 = ~x21;
                            int x24 = ~(x23 ^ 0xffffffee | x23 & ~0x11);
                            int x25 = ~(x23 | input);
                            int x26 = ((x22 | 0xffffdf21) << 1) - (x22 ^ 0xffffdf21)
                                    - ~-(-((x24 ^ x25 | x25 & x24) * 992)) - 1;
                            int x27 = ~(x23 ^ 0xffffffee | x23 & ~0x11);
                            int x28 = ~(x23 | input);
                            int x29 = x28 & x27 | x27 ^ x28;
                            int x30 = x21 & complement | complement ^ x21;
                            int x31 = ~(x30 & 0x11 | x30 ^ 0x11);
                            int x32 = -(-((x31 & x29 | x29 ^ x31) * -496));
                            int x33 = (x26 & x32) + (x32 | x26);
                            int x34 = (input | 0x11) * 496;
                            Object[] charsOut = new Object[1];
                            decodeChars(marker, x20, (x33 & x34) + (x34 | x33), charsOut);
                            // A null parameter-type array is treated as empty by getMethod, and
                            // null arguments are accepted by invoke for a no-argument method, so
                            // this calls a no-argument method on context.
                            contextObject = type.getMethod((String) charsOut[0], null).invoke(context, null);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                stepError = rethrown;
                                break steps;
                            }
                        }
                        // A second no-argument method on the same context; its result becomes the
                        // String argument of the next call.
                        Object contextProperty;
                        try {
                            int x4 = -ExpandableListView.getPackedPositionChild(0L);
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", x4, nameOut);
                            Class<?> type = Class.forName((String) nameOut[0]);
                            int gidForName = android.os.Process.getGidForName("");
                            char marker = (char) ((gidForName & 1) + (gidForName | 1));
                            int x5 = -KeyEvent.keyCodeFromString("");
                            int x6 = x5 * -813;
                            int x7 = ~(x5 ^ input | x5 & input);
                            int x8 = (~(0xffffffee ^ x5 | ~0x11 & x5) | x7) * -814
                                    + ((x6 ^ 0x1b18) + ((x6 & 0x1b18) << 1));
                            int x9 = ~x5;
                            int x10 = ~(~0x11 & inverted | 0xffffffee ^ inverted) | ~(x9 ^ 0x11 | x9 & 0x11);
                            int x11 = (x10 & x7 | x10 ^ x7) * 407;
                            int x12 = (x8 & x11) + (x11 | x8);
                            int x13 = ~(x9 ^ 0x11 | x9 & 0x11);
                            int x14 = ~(x9 & input | x9 ^ input);
                            int x15 = x14 & x13 | x13 ^ x14;
                            int x16 = ~(input ^ 0x11 | input & 0x11);
                            int x17 = -(-((x15 & x16 | x15 ^ x16) * 407));
                            int x18 = (x12 & x17) + (x17 | x12);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int x19 = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            int x20 = x19 * 989;
                            int x21 = ((x20 | 0xffffc62b) << 1) - (x20 ^ 0xffffc62b);
                            int x22 = ~0xf & inverted | 0xfffffff0 ^ inverted;
                            int x23 = ~(x22 & x19 | x22 ^ x19);
                            int x24 = x19 ^ 0xf | x19 & 0xf;
                            int x25 = ~(x24 ^ input | x24 & input);
                            int x26 = -(-((x23 ^ x25 | x23 & x25) * 988));
                            int x27 = ~(~x19 | 0xfffffff0);
                            int x28 = ~(0xfffffff0 ^ input | ~0xf & input);
                            int x29 = x19 | complement;
                            Object[] charsOut = new Object[1];
                            decodeChars(marker, x18,
                                    (x19 ^ 0xfffffff0 | x19 & ~0xf) * -988 + ((x21 & x26) + (x26 | x21))
                                    - ~-(-((~(x29 & 0xf | x29 ^ 0xf) | (x27 ^ x28 | x27 & x28)) * 988)) - 1, charsOut);
                            // The same null-means-no-arguments convention applies to this call.
                            contextProperty = type.getMethod((String) charsOut[0], null).invoke(context, null);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                stepError = rethrown;
                                break steps;
                            }
                        }
                        Object info;
                        try {
                            // Arguments are contextProperty then 64, matching the (String, int)
                            // signature looked up below; a contextProperty that is not a String
                            // makes invoke fail and sends control to the fallback.
                            Object[] args = new Object[2];
                            args[1] = 64;
                            args[0] = contextProperty;
                            int x4 = -KeyEvent.normalizeMetaState(0);
                            int x5 = x4 * 465;
                            int x6 = (x5 & ~0x1ce) + (x5 | 0xfffffe31);
                            int x7 = ~(0xfffffffe ^ x4 | ~1 & x4);
                            int x8 = -(-((~(0xfffffffe | inverted) | x7 | ~(complement ^ x4 | complement & x4)) * 464));
                            int x9 = ((x6 | x8) << 1) - (x8 ^ x6) - ~-(-((~x4 | input | 0xfffffffe) * -464)) - 1;
                            int x10 = -(-((~(x4 & input | x4 ^ input) | x7) * 464));
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", (x9 & x10) + (x10 | x9), nameOut);
                            Class<?> type = Class.forName((String) nameOut[0]);
                            int x11 = -TextUtils.indexOf("", "");
                            int x12 = x11 * 217;
                            int x13 = x11 ^ 0xfffffffe | x11 & ~1;
                            int x14 = ((x12 | 0xffffff29) << 1) - (x12 ^ 0xffffff29) - ~(~(x11 ^ input | x11 & input) * 216) - 1
                                    - ~((x13 & complement | x13 ^ complement) * -216) - 1;
                            int x15 = ~(x11 & inverted | inverted ^ x11);
                            int x16 = -(-((x15 & 1 | x15 ^ 1) * 216));
                            Object[] methodOut = new Object[1];
                            decodeKeyedString("", (x14 & x16) + (x16 | x14), methodOut);
                            // Invoked on contextObject, so the decoded class must declare or
                            // inherit this public method.
                            info = type.getMethod((String) methodOut[0], String.class, int.class).invoke(contextObject, args);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                stepError = rethrown;
                                break steps;
                            }
                        }
                        Object[] entries;
                        int count;
                        int index;
                        try {
                            // AudioTrack.getMaxVolume() is positive, so the sign term here
                            // evaluates to -1.
                            float maxVolume = AudioTrack.getMaxVolume();
                            int x5 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            int x6 = ~x5;
                            int x7 = x6 & ~0xa205 | x6 ^ 0xffff5dfa;
                            int x8 = 0xffff5dfa ^ inverted | ~0xa205 & inverted;
                            int x9 = ~(0xffff5dfa ^ inverted | ~0xa205 & inverted);
                            int x10 = ~(0xffff5dfa | x5);
                            char marker = (char) ((~(x7 & input | x7 ^ input) | ~(x8 & x5 | x8 ^ x5)) * 50
                                    + (x5 * 51 - 2032373 - ~((x5 ^ input | x5 & input) * -50) - 1)
                                    - ~((~(x5 | inverted) | (x9 & x10 | x9 ^ x10)) * 50) - 1);
                            int x11 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int x12 = x11 * 50 - 3007;
                            int x13 = (~(0xffffffe0 ^ complement | ~0x1f & complement) | ~(0xffffffe0 ^ x11 | ~0x1f & x11)) * 98;
                            int x14 = (x12 & x13) + (x12 | x13);
                            int x15 = ~x11;
                            int x16 = ~(x15 & complement | x15 ^ complement);
                            int x17 = x16 & ~0x1f | 0xffffffe0 ^ x16;
                            int x18 = ~(x11 ^ input | x11 & input);
                            int x19 = -(-((x17 & x18 | x17 ^ x18) * -49));
                            int x20 = ~(0xffffffe0 | input);
                            int x21 = ~(x11 & 0x1f | x11 ^ 0x1f);
                            int x22 = (x21 & x20 | x20 ^ x21) * 49 + ((x14 & x19) + (x19 | x14));
                            int x23 = ViewConfiguration.getEdgeSlop() >> 16;
                            int x24 = x23 * 714 - 21360;
                            int x25 = ~x23;
                            int x26 = ~(x25 & inverted | x25 ^ inverted);
                            int x27 = ~x23;
                            int x28 = ~(x27 & 0x1e | x27 ^ 0x1e);
                            int x29 = x26 & x28 | x26 ^ x28;
                            int x30 = 0xffffffe1 | x23;
                            int x31 = ~(x30 & input | x30 ^ input);
                            int x32 = (x29 & x31 | x29 ^ x31) * -713;
                            int x33 = ((x24 | x32) << 1) - (x24 ^ x32);
                            int x34 = ~(x23 & ~0x1e | 0xffffffe1 ^ x23 | input) * 1426;
                            int x35 = (x33 ^ x34) + ((x34 & x33) << 1);
                            int x36 = ~(0xffffffe1 ^ inverted | ~0x1e & inverted) * 713;
                            Object[] charsOut = new Object[1];
                            decodeChars(marker, x22, ((x35 | x36) << 1) - (x36 ^ x35), charsOut);
                            Class<?> type = Class.forName((String) charsOut[0]);
                            int x37 = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] nameOut = new Object[1];
                            decodeKeyedString("", x37, nameOut);
                            // Reads a public field of info through getField and casts it to
                            // Object[]; a null field value makes entries.length fail, which also
                            // leads to the fallback.
                            entries = (Object[]) type.getField((String) nameOut[0]).get(info);
                            count = entries.length;
                            index = 0;
                        } catch (Throwable caught) {
                            stepError = caught;
                            break steps;
                        }
                        // The step expression equals index + 1: for index 1 it gives (1 ^ 1) + (1
                        // << 1) = 2, and for index 2 it gives 3 + 0 = 3. An empty array skips the
                        // loop and goes straight to the fallback.
                        scan: for (; index < count; index = (index ^ 1) + ((index & 1) << 1)) {
                            Object entry;
                            String entryName;
                            try {
                                entry = entries[index];
                                // TextUtils.getTrimmedLength("") is 0, so the salt for this decode
                                // is char 0.
                                char marker = (char) TextUtils.getTrimmedLength("");
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int x5 = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int x6 = ((x5 | 0x3e) << 1) - (x5 ^ 0x3e);
                                int x7 = -Color.blue(0);
                                int x8 = ~x7;
                                int x9 = x8 | 0xfffffffa;
                                int x10 = ~(x9 | complement);
                                int x11 = ~x7;
                                int x12 = x11 ^ 5 | x11 & 5;
                                int x13 = ~(x12 ^ input | x12 & input);
                                int x14 = x10 ^ x13 | x10 & x13;
                                int x15 = ~(0xfffffffa | x7 | input);
                                int x16 = x7 * -1529 - 3820 - ~-(-((x14 ^ x15 | x14 & x15) * 765)) - 1;
                                int x17 = ~x9;
                                int x18 = ~(x11 ^ inverted | x11 & inverted);
                                int x19 = (x17 & x18 | x17 ^ x18) * 1530;
                                int x20 = (x16 & x19) + (x19 | x16);
                                int x21 = ~(x8 ^ input | x8 & input);
                                int x22 = ~(0xfffffffa | inverted | x7);
                                int x23 = (x21 & x22 | x21 ^ x22) * 765;
                                Object[] charsOut = new Object[1];
                                decodeChars(marker, x6, ((x20 | x23) << 1) - (x23 ^ x20), charsOut);
                                // The decoded text depends on input, not on the entry, so every
                                // entry is read through the same name.
                                entryName = (String) charsOut[0];
                            } catch (Throwable caught) {
                                stepError = caught;
                                // A plain break leaves the scan loop, so a failure on any entry
                                // ends the scan and goes to the fallback instead of trying the
                                // next entry.
                                break;
                            }
                            Object instance;
                            try {
                                Object[] args = {entryName};
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                // TypedValue.complexToFraction(0, 0, 0) is 0.0, so the salt char
                                // is 0.
                                char marker = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int x5 = -MotionEvent.axisFromString("");
                                int x6 = ~x5;
                                int x7 = ~(x6 ^ 0xffffffbe | x6 & ~0x41);
                                int x8 = ~(x6 | complement);
                                int x9 = x8 & x7 | x7 ^ x8;
                                int x10 = ~(0xffffffbe | inverted);
                                int x11 = ~(0xffffffbe | input);
                                int x12 = x11 & x5 | x5 ^ x11;
                                int x13 = ~(inverted ^ 0x41 | inverted & 0x41);
                                int x14 = ~(complement ^ 0x41 | complement & 0x41);
                                int x15 = ~(x5 | 0x41);
                                int x16 = -TextUtils.indexOf("", "", 0);
                                int x17 = x16 * -381;
                                int x18 = ~x16;
                                int x19 = ~(input ^ 0x25 | input & 0x25);
                                int x20 = ~(x18 ^ 0x25 | x18 & 0x25);
                                int x21 = ~(inverted ^ 0x25 | inverted & 0x25);
                                Object[] charsOut = new Object[1];
                                decodeChars(marker, (x12 & x13 | x12 ^ x13) * -84 + (x5 * 85 + 5525
                                        - ~((x9 & x10 | x9 ^ x10 | ~(x5 ^ 0x41 | x5 & 0x41 | input)) * -84) - 1)
                                        - ~((x15 & x14 | x14 ^ x15) * 84) - 1,
                                        (x17 ^ 0x1bc0) + ((x17 & 0x1bc0) << 1) - ~-(-(x18 * -191)) - 1
                                        - ~-(-((x19 & x16 | x16 ^ x19) * 191)) - 1 - ~((x20 & x21 | x20 ^ x21) * 191)
                                        - 1, charsOut);
                                Class<?> type = Class.forName((String) charsOut[0]);
                                char methodMarker = (char) KeyEvent.keyCodeFromString("");
                                int x22 = 102 - ~-(android.os.Process.myTid() >> 22);
                                int gidForName = android.os.Process.getGidForName("");
                                int x23 = gidForName * -515 + 6204;
                                int x24 = ~(~0xc & input | 0xfffffff3 ^ input);
                                int x25 = ~(complement ^ gidForName | complement & gidForName);
                                int x26 = x24 & x25 | x24 ^ x25;
                                int x27 = ~(inverted ^ 0xc | inverted & 0xc);
                                int x28 = -(-((x26 & x27 | x26 ^ x27) * -516));
                                int x29 = ~gidForName;
                                int x30 = x29 | 0xfffffff3;
                                int x31 = ~(x30 & input | x30 ^ input);
                                int x32 = ~(x29 ^ complement | x29 & complement | 0xc);
                                int x33 = (x31 & x32 | x31 ^ x32) * 516 + ((x23 ^ x28) + ((x23 & x28) << 1));
                                int x34 = ~(x29 & 0xc | x29 ^ 0xc);
                                int x35 = ~(complement | 0xc);
                                int x36 = (x34 & x35 | x34 ^ x35) * 516;
                                Object[] methodOut = new Object[1];
                                decodeChars(methodMarker, x22, (x33 & x36) + (x36 | x33), methodOut);
                                // Calls a static method that takes one String, passing the decoded
                                // name, to get the object that later reads each entry.
                                instance = type.getMethod((String) methodOut[0], String.class).invoke(null, args);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable rethrown) {
                                    stepError = rethrown;
                                    break;
                                }
                            }
                            byte[] encoded;
                            try {
                                int x5 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                                Object[] nameOut = new Object[1];
                                decodeKeyedString("", (x5 & 1) + (x5 | 1), nameOut);
                                Class<?> type = Class.forName((String) nameOut[0]);
                                // The addition identity used here, (x6 & 0x72) + (x6 | 0x72),
                                // equals x6 + 0x72.
                                char marker = (char) TextUtils.indexOf("", "", 0);
                                int x6 = -TextUtils.getOffsetBefore("", 0);
                                int x7 = (x6 & 0x72) + (x6 | 0x72);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int x8 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                                int x9 = x8 * 471;
                                int x10 = (x8 | 0xa) * -470 + (((x9 | 0x1266) << 1) - (x9 ^ 0x1266));
                                int x11 = ~(~x8 | 0xfffffff5);
                                int x12 = ~(0xfffffff5 ^ input | ~0xa & input);
                                int x13 = inverted ^ x8 | inverted & x8;
                                int x14 = -(-((x11 ^ x12 | x11 & x12 | ~(x13 ^ 0xa | x13 & 0xa)) * -470));
                                int x15 = (x10 & x14) + (x10 | x14);
                                int x16 = ~0xa & x8 | 0xfffffff5 ^ x8;
                                int x17 = ~(x16 & input | x16 ^ input);
                                int x18 = x8 & inverted | inverted ^ x8;
                                int x19 = ~(x18 & 0xa | x18 ^ 0xa);
                                int x20 = (x19 & x17 | x17 ^ x19) * 470;
                                Object[] charsOut = new Object[1];
                                decodeChars(marker, x7, (x15 ^ x20) + ((x20 & x15) << 1), charsOut);
                                // A no-argument method on the current entry must return a byte
                                // array, which is then read as a stream.
                                encoded = (byte[]) type.getMethod((String) charsOut[0], null).invoke(entry, null);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable rethrown) {
                                    stepError = rethrown;
                                    break;
                                }
                            }
                            ByteArrayInputStream stream;
                            try {
                                // Wraps the entry's bytes so they can be passed to the
                                // one-InputStream method on instance.
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable caught) {
                                stepError = caught;
                                break;
                            }
                            Object decodedEntry;
                            int slot;
                            try {
                                Object[] args = {stream};
                                char marker = (char) View.MeasureSpec.getSize(0);
                                int x6 = 66 - (ViewConfiguration.getEdgeSlop() >> 16);
                                int x7 = 37 - ~TextUtils.indexOf("", '0', 0);
                                Object[] charsOut = new Object[1];
                                decodeChars(marker, x6, x7, charsOut);
                                Class<?> type = Class.forName((String) charsOut[0]);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int x8 = -(convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                int x9 = x8 * -947 + 949;
                                int x10 = ~x8;
                                int x11 = ~(0xfffffffe ^ input | ~1 & input);
                                int x12 = (x10 & x11 | x10 ^ x11) * -948;
                                int x13 = ~x8;
                                int x14 = x13 & ~1 | x13 ^ 0xfffffffe;
                                int x15 = ~(x14 & complement | x14 ^ complement) * -948 + (((x9 | x12) << 1) - (x9 ^ x12));
                                int x16 = -(-((x8 & ~1 | x8 ^ 0xfffffffe) * 948));
                                Object[] nameOut = new Object[1];
                                decodeKeyedString("", (x15 ^ x16) + ((x16 & x15) << 1), nameOut);
                                // slot is reset here so each entry checks both expected values
                                // from slot 0.
                                decodedEntry = type.getMethod((String) nameOut[0], InputStream.class).invoke(instance, args);
                                slot = 0;
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable rethrown) {
                                    stepError = rethrown;
                                    break;
                                }
                            }
                            // Checks slot 0 and then slot 1: a mismatch moves to the next slot,
                            // and after two mismatches the scan moves to the next entry.
                            while (slot < 2) {
                                Object expected;
                                try {
                                    expected = expectedValues[slot];
                                } catch (Throwable caught) {
                                    stepError = caught;
                                    break scan;
                                }
                                Object property;
                                try {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    // TypedValue.complexToFloat(0) is 0.0, so the salt is the
                                    // constant 33912.
                                    char marker = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                            + 33912);
                                    int x6 = -TextUtils.lastIndexOf("", '0', 0, 0);
                                    int x7 = x6 * 491;
                                    int x8 = (x7 & ~0xecdb) + (x7 | 0xffff1324);
                                    int x9 = ~x6;
                                    int x10 = (x9 | 0xffffff83 | inverted) * -490;
                                    int x11 = ~(x6 & ~0x7c | 0xffffff83 ^ x6);
                                    int x12 = ~(~0x7c & input | 0xffffff83 ^ input);
                                    int x13 = x9 * 490
                                            + ((x11 & x12 | x11 ^ x12) * 490 + ((x8 ^ x10) + ((x10 & x8) << 1)));
                                    int x14 = -TextUtils.lastIndexOf("", '0');
                                    int x15 = x14 * 450;
                                    int x16 = ~x14;
                                    int x17 = ~(x16 ^ 0x21 | x16 & 0x21);
                                    int x18 = 0xffffffde ^ x14 | ~0x21 & x14;
                                    int x19 = ~(x18 ^ input | x18 & input);
                                    int x20 = (x17 ^ x19 | x19 & x17) * 449
                                            + ((x15 ^ 0xffffc640) + ((x15 & ~0x39bf) << 1));
                                    int x21 = -(-(~(x16 | 0x21) * -1347));
                                    int x22 = ~(x16 ^ 0x21 | x16 & 0x21);
                                    int x23 = ~0x21 & inverted | 0xffffffde ^ inverted;
                                    int x24 = ~(x14 & x23 | x23 ^ x14);
                                    Object[] charsOut = new Object[1];
                                    decodeChars(marker, x13,
                                            (x20 ^ x21) + ((x20 & x21) << 1) - ~-(-((x24 & x22 | x22 ^ x24) * 449)) - 1,
                                            charsOut);
                                    Class<?> type = Class.forName((String) charsOut[0]);
                                    int x25 = -android.os.Process.getGidForName("");
                                    Object[] nameOut = new Object[1];
                                    decodeKeyedString("", x25, nameOut);
                                    // The property is read again for each slot with the same call,
                                    // so both expected values are compared against the same kind
                                    // of value from this entry.
                                    property = type.getMethod((String) nameOut[0], null).invoke(decodedEntry, null);
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Throwable rethrown) {
                                        stepError = rethrown;
                                        break scan;
                                    }
                                }
                                Object[] result;
                                try {
                                    // Uses expected.equals(property), so the expected value's
                                    // class decides what counts as equal; a null property simply
                                    // fails to match.
                                    if (!expected.equals(property)) {
                                        slot++;
                                        continue;
                                    }
                                    result = new Object[4];
                                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                                    int[] derivedSlot = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    inputSlot[0] = input;
                                    // This expression equals input ^ 1: input 6 gives 7 and input
                                    // 7 gives 6. The derived slot therefore records that a match
                                    // was found.
                                    derivedSlot[0] = ~(input & 1) & (input | 1);
                                    result[2] = null;
                                } catch (Throwable caught) {
                                    stepError = caught;
                                    break scan;
                                }
                                // The third call argument on the match path comes from
                                // IntMixer.multiplyAdd, combined with input through wrapping
                                // arithmetic.
                                int mixed = IntMixer.multiplyAdd(~(0xfcd50ebe | input) | 0x12a1100, 490, (0xfdff1fbe | inverted) * -490 - 862512466,
                                        677638404);
                                Throwable callError;
                                call: {
                                    Object[] args;
                                    Object method;
                                    cachedCall: {
                                        Map cache;
                                        Class owner;
                                        String name;
                                        Class<Integer> intType;
                                        Class[] types;
                                        try {
                                            // The match path passes mode, 16 and the mixed value,
                                            // while the other two paths pass mode, 0 and their
                                            // codes, so the invoked method can tell the paths
                                            // apart by its second argument.
                                            args = new Object[3];
                                            args[2] = mixed;
                                            args[1] = 16;
                                            args[0] = mode;
                                            cache = ReflectionCache.cache;
                                            method = cache.get(cacheKey);
                                            if (method != null) {
                                                break cachedCall;
                                            }
                                            // Another set of resolveClass arguments for the same
                                            // cache key; it is used only if no earlier site has
                                            // stored a Method under that key.
                                            owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                                    TextUtils.lastIndexOf("", '0') + 1844,
                                                    19 - TextUtils.indexOf("", '0', 0, 0));
                                            byte shift = (byte) 0;
                                            byte first = (byte) (shift - 1);
                                            Object[] nameOut = new Object[1];
                                            decodeMethodName(shift, first, (byte) (first + 1), nameOut);
                                            name = (String) nameOut[0];
                                            types = new Class[3];
                                            intType = int.class;
                                        } catch (Throwable caught) {
                                            callError = caught;
                                            break call;
                                        }
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        try {
                                            method = owner.getMethod(name, types);
                                            cache.put(cacheKey, method);
                                        } catch (Throwable caught) {
                                            callError = caught;
                                            break call;
                                        }
                                    }
                                    int intValue;
                                    try {
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        callError = caught;
                                        break call;
                                    }
                                    try {
                                        ((int[]) result[3])[0] = intValue;
                                        // Returns on the first entry and slot that match; later
                                        // entries are not examined.
                                        return result;
                                    } catch (Throwable caught) {
                                        stepError = caught;
                                        break scan;
                                    }
                                }
                                // A failure of the reflective call on the match path is unwrapped
                                // and then routed to the fallback result rather than rethrown.
                                try {
                                    Throwable cause = callError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw callError;
                                } catch (Throwable rethrown) {
                                    stepError = rethrown;
                                    break scan;
                                }
                            }
                        }
                    }
                }
                // Fallback reached when the array is empty, no entry matches, or any step of the
                // lookup chain fails; both int slots hold the unchanged input.
                Object[] result = new Object[4];
                int[] inputSlot = (int[]) (result[0] = new int[1]);
                int[] derivedSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                inputSlot[0] = input;
                derivedSlot[0] = input;
                result[2] = null;
                int x2 = ~(0xd1add1a8 | input) | 0x6522407;
                // Fallback code derived from input through wrapping arithmetic, passed with mode
                // and 0 to the same three-int method.
                int code = (input | 0xd6daa5af) * 496 + ((x2 | ~(~input | 0xfedaafff)) * -496 + (x2 * 992 - 28178330));
                Object[] args;
                Object method;
                cachedFallback: {
                    Map cache;
                    Class owner;
                    String name;
                    Class<Integer> intType;
                    Class[] types;
                    try {
                        args = new Object[3];
                        args[2] = code;
                        args[1] = zero;
                        args[0] = mode;
                        cache = ReflectionCache.cache;
                        method = cache.get(cacheKey);
                        if (method != null) {
                            break cachedFallback;
                        }
                        char marker = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // PointF-style sign terms are computed here from getScrollFriction and
                        // uptimeMillis, both positive on a running device, so each adds 1 to its
                        // base.
                        owner = (Class) ReflectionCache.resolveClass(marker, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1842,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19);
                        byte shift = (byte) 0;
                        byte first = (byte) (shift - 1);
                        Object[] nameOut = new Object[1];
                        decodeMethodName(shift, first, (byte) (first + 1), nameOut);
                        name = (String) nameOut[0];
                        types = new Class[3];
                        intType = int.class;
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    types[0] = intType;
                    types[1] = intType;
                    types[2] = intType;
                    try {
                        method = owner.getMethod(name, types);
                        cache.put(cacheKey, method);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                }
                int intValue;
                try {
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // Reached only when the reflective call fails on the null-context or fallback path;
            // the cause, when present, is rethrown in place of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a name from the method name table and stores it in out[0].
     */
    private static void decodeMethodName(short shift, int start, short length, Object[] out) {
        // The cursor is incremented before each read, so with start -1 the first table byte read
        // is data[4].
        int cursor = start + 4;
        int current = shift * 2 + 101;
        byte[] data = methodNameData;
        int scaled = length * 4;
        // The output holds 1 - 4 * length bytes, so length must be 0 or negative: length 0 gives
        // one byte, and length -1 gives five bytes with the loop stopping at pos 4.
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (data == null) {
            current = cursor + -last;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            cursor++;
            // Each step stores the low 8 bits of the running value and then lowers that value by
            // the next table byte.
            result[pos] = (byte) current;
            int next = pos + 1;
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to a
                // char from 0 to 255 without using a charset.
                out[0] = new String(result, 0);
                return;
            }
            current += -data[cursor];
            pos = next;
        }
    }

    /**
     * Decodes a string with the keyed seed and stores it in out[0].
     */
    private static void decodeKeyedString(String source, int start, Object[] out) {
        try {
            // A null source stays null and is passed to CharDecoder.prepare as a null array.
            char[] chars = (char[]) (source != null ? source.toCharArray() : source);
            CharDecoder charDecoder = new CharDecoder();
            // The key given to prepare is keyedSeed XOR a fixed constant; start selects how
            // prepare lays out the buffer.
            char[] buffer = CharDecoder.prepare(ScriptLine.keyedSeed ^ 0x28fcb50c7cf4d4cbL, chars, start);
            // The first four buffer slots act as a repeating key and are never decoded, so
            // processing begins at index 4.
            charDecoder.position = 4;
            while (true) {
                int position = charDecoder.position;
                if (position >= buffer.length) {
                    break;
                }
                oddCounter = (evenCounter + 57) % 128;
                int offset = charDecoder.offset = position - 4;
                // Each position is XORed with one of the four key slots chosen by position % 4;
                // for example position 9 uses buffer[1].
                long value = buffer[position] ^ buffer[position % 4];
                long offsetValue = offset;
                long seed = ScriptLine.keyedSeed;
                Throwable error;
                step: {
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = offsetValue;
                        args[0] = value;
                        cache = ReflectionCache.cache;
                        // The per-character method is memoized under its own key, so resolution
                        // through resolveClass and decodeLookupName happens only while the entry
                        // is missing.
                        Object method = cache.get(-255104783);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 64683),
                                    1585 - TextUtils.lastIndexOf("", '0', 0, 0), KeyEvent.normalizeMetaState(0) + 19);
                            // With the seed at 178 the shift is 178 & 0xf = 2, start is -1 and
                            // length is 0.
                            byte shift = (byte) (lookupNameSeed & 0xf);
                            byte first = (byte) (shift - 3);
                            Object[] nameOut = new Object[1];
                            decodeLookupName(shift, first, (byte) (first + 1), nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = owner.getMethod(name, types);
                            cache.put(-255104783, method);
                        }
                        // The method returns a boxed Character that is unboxed here; a null return
                        // fails and goes to the rethrow path below.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break step;
                    }
                    // Writing in place is safe for later steps because they read only their own
                    // slot and slots 0 to 3, which are never overwritten.
                    buffer[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        // Nothing else in this loop changes charDecoder.position, so the loop ends
                        // only because this call moves it forward.
                        args[1] = charDecoder;
                        args[0] = charDecoder;
                        Object method = cache.get(1413830415);
                        if (method == null) {
                            char marker = (char) View.MeasureSpec.getSize(0);
                            int base = 1862 - MotionEvent.axisFromString("");
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class owner = (Class) ReflectionCache.resolveClass(marker, base,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18);
                            byte shift = (byte) 0;
                            byte first = (byte) (shift - 1);
                            Object[] nameOut = new Object[1];
                            decodeLookupName(shift, first, (byte) (first + 1), nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1413830415, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue goes around the loop again, so error handling below runs only
                        // for failures.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Only the decoded part from index 4 on forms the result; the four key slots are
            // dropped.
            String decoded = new String(buffer, 4, buffer.length - 4);
            oddCounter = (evenCounter + 85) % 128;
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a slice of the cipher table and stores the string in out[0].
     */
    private static void decodeChars(char salt, int start, int length, Object[] out) {
        try {
            CharCursor charCursor = new CharCursor();
            // One long per output char; a negative length raises NegativeArraySizeException here
            // before any table access.
            long[] values = new long[length];
            charCursor.position = 0;
            Throwable error;
            while (true) {
                // Phase one fills values by passing each table char through two reflective
                // transforms.
                int position = charCursor.position;
                if (position >= length) {
                    // Phase two narrows each stored long to a char and builds the String.
                    char[] chars = new char[length];
                    charCursor.position = 0;
                    while (true) {
                        int slot = charCursor.position;
                        if (slot >= length) {
                            String decoded = new String(chars);
                            evenCounter = (oddCounter + 49) % 128;
                            out[0] = decoded;
                            return;
                        }
                        // The cast keeps only the low 16 bits, so 65601 (0x10041) becomes 65.
                        chars[slot] = (char) (int) values[slot];
                        try {
                            Object[] args = new Object[2];
                            args[1] = charCursor;
                            args[0] = charCursor;
                            Map cache = ReflectionCache.cache;
                            // The same advance method and cache key are used in both phases;
                            // whenever length is positive, phase one has stored the entry before
                            // this point, so this lookup finds it.
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                char marker = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                int base = 1285 - ImageFormat.getBitsPerPixel(0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class owner = (Class) ReflectionCache.resolveClass(marker, base,
                                        28 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                byte first = (byte) -1;
                                Object[] nameOut = new Object[1];
                                decodeLookupName((byte) 49, first, (byte) (first + 1), nameOut);
                                method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    // Needed so a phase-two failure leaves the outer loop and reaches the rethrow
                    // instead of going back into phase one.
                    break;
                }
                evenCounter = (oddCounter + 101) % 128;
                // Reads cipherTable at start + position, so a start that is out of range fails
                // with ArrayIndexOutOfBoundsException, which is rethrown.
                char source = ScriptLine.cipherTable[start + position];
                Map cache;
                Long transformed;
                try {
                    // The char is widened to int to match the int parameter looked up below.
                    Object[] args = {(int) source};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-1686882066);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (47457 - Color.green(0)),
                                1149 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        // With the seed at 178 this shift is 178 & 0x7f = 50.
                        byte shift = (byte) (lookupNameSeed & 0x7f);
                        byte first = (byte) -1;
                        Object[] nameOut = new Object[1];
                        decodeLookupName(shift, first, (byte) (first + 1), nameOut);
                        method = owner.getMethod((String) nameOut[0], int.class);
                        cache.put(-1686882066, method);
                    }
                    transformed = (Long) ((Method) method).invoke(null, args);
                    transformed.longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                long index = charCursor.position;
                long key = ScriptLine.cipherKey;
                long longValue;
                try {
                    // Argument order is the boxed transformed value, the position, cipherKey, and
                    // then the salt widened to int, matching long, long, long, int.
                    Object[] args = new Object[4];
                    args[3] = (int) salt;
                    args[2] = key;
                    args[1] = index;
                    args[0] = transformed;
                    Object method = cache.get(-489853958);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (58377 - View.MeasureSpec.getMode(0)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1021,
                                Drawable.resolveOpacity(0, 0) + 18);
                        // With the seed at 178 this shift is 178 & 0x7c = 48.
                        byte shift = (byte) (lookupNameSeed & 0x7c);
                        byte first = (byte) -1;
                        Object[] nameOut = new Object[1];
                        decodeLookupName(shift, first, (byte) (first + 1), nameOut);
                        String name = (String) nameOut[0];
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = owner.getMethod(name, types);
                        cache.put(-489853958, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // Stores the long as is; narrowing to char waits until phase two.
                values[position] = longValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = charCursor;
                    args[0] = charCursor;
                    Object method = cache.get(-1271829362);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char marker = (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        int base = 1286 - Color.blue(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class owner = (Class) ReflectionCache.resolveClass(marker, base,
                                28 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte first = (byte) -1;
                        Object[] nameOut = new Object[1];
                        decodeLookupName((byte) 49, first, (byte) (first + 1), nameOut);
                        method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                        cache.put(-1271829362, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue moves on to the next position; any failure in the steps above
                    // breaks out to the rethrow below.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Unwraps a cause such as the one held by InvocationTargetException so that the
            // original exception propagates.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a name from the lookup name table and stores it in out[0].
     */
    private static void decodeLookupName(int shift, short start, byte length, Object[] out) {
        // The running value starts at 121 minus shift, and each later byte subtracts the next
        // table entry.
        int current = 121 - shift;
        int scaled = length * 3;
        int cursor = start + 4;
        byte[] data = lookupNameData;
        // Holds 1 - 3 * length bytes, so length must be 0 or negative; for example length -2 gives
        // seven bytes and stops at pos 6.
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (data == null) {
            pos = 0;
            current += -last;
        } else {
            pos = 0;
        }
        while (true) {
            ++cursor;
            result[pos] = (byte) current;
            if (pos == last) {
                // Each byte becomes a char from 0 to 255 through the hibyte-0 String constructor.
                out[0] = new String(result, 0);
                return;
            }
            ++pos;
            current += -data[cursor];
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown without being
     * declared. The RuntimeException return type lets callers write throw sneakyThrow(t), but the
     * method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
