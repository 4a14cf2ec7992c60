/*
 * Keeps shared static state and builds three kinds of behaviour on it: four phase counters, a char
 * table, a byte table, a long key and a small mask. The first kind rebuilds strings from the
 * tables (decodeChars, decodeBytes, decodeSingle). The second manages the session entries of the
 * SessionManager returned by SessionRegistry.holder.getHelper() (lookup, register, reset,
 * setFlag). The third is resolveContext, which inspects a Context and runtime values reflectively
 * and returns a four-slot result. Reflective targets are found on first use through
 * ReflectionCache.resolveClass, named by strings from the decode helpers, and kept in
 * ReflectionCache.methodCache under fixed integer keys so later calls skip the lookup. Checked
 * exceptions leave the methods undeclared through sneakyThrow.
 */
package com.lorrivel.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.reflect.AbstractCommand;
import app.reflect.ApduException;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import app.reflect.DecodeException;
import app.reflect.StringDecoder;
import bits.core.LongMixer;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.cursor.CharCursor;
import mixer.IntMixer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Instances carry no fields of their own. The instance methods act on the shared SessionManager
 * from SessionRegistry.holder and on the static counters, so every instance sees the same state.
 */
public class ConstantHolder implements Marker {
    /**
     * Counters written only by the static block and decodeChars. Each write in this class adds a
     * positive constant to a counter and reduces it mod 128, so both stay in 0..127.
     */
    public static int phaseA = 0, phaseB = 1;
    /**
     * Byte table read by decodeBytes. The static initializer replaces this null with the array
     * from initTables, and resolveContext derives decodeBytes arguments from its length.
     */
    public static byte[] encoded = null;
    /**
     * Char table read by decodeChars at index offset + i for each output position i, so callers
     * must keep offset + length within its size.
     */
    public static final char[] chars;
    /**
     * Passed unchanged as the third argument of the second reflective step in decodeChars, for
     * every position.
     */
    public static final long key;

    /**
     * Bit source for two decodeBytes calls in resolveContext: bit 1 (mask & 2) and the bits above
     * bit 1 (mask >>> 2). The static block clears it to 0 and then initTables sets it to 15.
     */
    public static int mask;
    /**
     * Counters shared by the instance methods and resolveContext. Like phaseA and phaseB, this
     * class only writes them as (counter + positive constant) % 128, so they stay in 0..127.
     */
    public static int phaseC = 0, phaseD = 1;

    static {
        // Static blocks run in text order after the field initializers above, so these assignments
        // override them. Because this block runs as part of class initialization, the tables and
        // mask are set before any static method of the class can be called from outside.
        mask = 0;
        ConstantHolder.initData();
        phaseA = 0;
        phaseB = 1;
        // Sets encoded and mask, overriding the mask = 0 written just above. Without this call,
        // resolveContext would read mask 0 and decodeBytes would see a null table.
        ConstantHolder.initTables();
        phaseC = 0;
        phaseD = 1;
        chars = new char[]{};
        key = -1429119858635578957L;
    }

    public ConstantHolder() {
        // Reading the field makes sure ApduUtil is initialized.
        int state = ApduUtil.state;
    }

    // Rebuilds a string from the char table, one reflective mixing step per character.
    public static void decodeChars(char seed, int offset, int length, Object[] out) {
        // out needs at least one slot and receives the decoded String. Positions offset .. offset
        // + length - 1 of chars are read, and seed is passed as an int to the second mixing step.
        // Any failure, including one thrown inside a reflectively called method, leaves through
        // sneakyThrow carrying the underlying cause.
        try {
            // The cursor is the loop counter for both passes. The code never increments index
            // itself; it hands the cursor to a reflective method instead, so that call must
            // advance cursor.index or neither loop ends.
            CharCursor cursor = new CharCursor();
            // The first pass stores one long per position; these are narrowed to chars only in the
            // second pass.
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                int index = cursor.index;
                // With length 0 this test is true at once. result is an empty array, the second
                // loop exits immediately, and out[0] becomes the empty string without any
                // reflective call.
                if (index >= length) {
                    // Second pass: the cursor is reset to 0 and walks the same positions again,
                    // this time copying decoded values into result.
                    char[] result = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int current = cursor.index;
                        if (current >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        phaseA = (phaseB + 87) % 128;
                        // The cast keeps only the low 16 bits of each long; for example 0x10041
                        // becomes char 0x0041.
                        result[current] = (char) (int) decoded[current];
                        try {
                            // Both arguments are the same cursor object. The target method, cached
                            // under -1271829362, takes two Object parameters, and its return value
                            // is not used.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // The cache is a raw Map and its int keys are boxed, so lookups match
                            // by Integer value. Every reflective site in this class reads it the
                            // same way.
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1271829362);
                            // On a cache miss, the class is resolved from three arguments built
                            // from platform calls on fixed inputs, and the method name comes from
                            // decodeSingle(1). The found Method is stored so later positions and
                            // later calls reuse it.
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("",
                                        "", 0, 0), 1286 - ExpandableListView.getPackedPositionType(0L),
                                        27 - (ViewConfiguration.getTouchSlop() >> 8));
                                Object[] name = new Object[1];
                                decodeSingle(1, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Any throwable from the reflective call ends both loops, and the
                            // error is rethrown after them.
                            error = caught;
                            break;
                        }
                    }
                    // Reached only when the second pass breaks with an error, because its normal
                    // exit returns from inside the loop.
                    break;
                }
                phaseB = (phaseA + 85) % 128;
                // Encoded input for this position; offset sets where in chars this string's
                // characters start.
                char encodedChar = chars[offset + index];
                Map cache;
                long mixed;
                try {
                    // The char is widened to int and boxed to match the int parameter looked up
                    // below.
                    Object[] args = {(int) encodedChar};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1686882066);
                    if (method == null) {
                        // On a miss, the class arguments come from platform calls on fixed inputs.
                        // The resolved Method is cached under -1686882066, and its name comes from
                        // decodeSingle(0).
                        char classKey = (char) (AndroidCharacter.getMirror('0') + 47409);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class type = (Class) ReflectionCache.resolveClass(classKey,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 1149, TextUtils.indexOf("", "", 0, 0) + 19);
                        Object[] name = new Object[1];
                        decodeSingle(0, name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(-1686882066, method);
                    }
                    // The first step maps the encoded char to a long. A return value that is not a
                    // Long fails the cast and ends the loop with an error.
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // The current cursor position and the static key join the first step's output and
                // seed as the four arguments of the second step.
                long cursorIndex = cursor.index;
                long keyValue = key;
                long decodedValue;
                try {
                    // The arguments fill the (long, long, long, int) signature looked up on a
                    // miss, in this order: mixed, position, key, seed.
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = keyValue;
                    args[1] = cursorIndex;
                    args[0] = mixed;
                    // cache is the same map read in the first step. It was assigned on this
                    // iteration before this block runs, because a failed first step breaks out
                    // before reaching here.
                    Object method = cache.get(-489853958);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) (TextUtils.getOffsetAfter("",
                                0) + 58377), 1021 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                18 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        Object[] name = new Object[1];
                        // decodeSingle(2) supplies the name of the second step's method.
                        decodeSingle(2, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = type.getMethod(methodName, types);
                        cache.put(-489853958, method);
                    }
                    decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // The long is kept whole until the second pass narrows it.
                decoded[index] = decodedValue;
                try {
                    // Advances the cursor through the same cached method the second pass uses. If
                    // this call did not move cursor.index, the loop would revisit the same
                    // position.
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = cache.get(-1271829362);
                    if (method == null) {
                        char classKey = (char) (-1 - TextUtils.indexOf("", '0'));
                        int classOffset = TextUtils.lastIndexOf("", '0') + 1287;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.resolveClass(classKey, classOffset,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 26);
                        Object[] name = new Object[1];
                        decodeSingle(1, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1271829362, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Normal path: back to the top, where the index is read again from the cursor.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                // Reached only when the advance call failed.
                break;
            }
            // Method.invoke wraps failures of the called method in an InvocationTargetException,
            // so the cause is rethrown when present to surface the real error. Other failures are
            // rethrown as they are.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables out even though the method declares none. The
            // throw keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the one-character method names used by decodeChars; only offsets 0, 1 and 2 are
     * passed in this class.
     */
    public static void decodeSingle(int offset, Object[] out) {
        // The char code is offset + 71; for example, offset 2 gives 73. Offsets above 56 overflow
        // the signed byte, but the constructor below masks each byte with 0xff, so codes up to 255
        // still come out as offset + 71.
        byte[] bytes = new byte[]{(byte)(offset + 71)};
        // The String(byte[], int hibyte) constructor sets each char to (hibyte << 8) | (byte &
        // 0xff) without any charset decoding. With hibyte 0, codes stay in 0..255.
        out[0] = new String(bytes, 0);
    }

    public static void initData() {

    }

    // Rebuilds a short string from the byte table.
    public static void decodeBytes(byte lengthSeed, short base, short offsetSeed, Object[] out) {
        // When encoded is not null, this produces 1 - 3 * lengthSeed characters. The first has
        // code base + 97, and each next one subtracts the following byte of encoded, starting at
        // index 4 - 4 * offsetSeed. For example, (0, 0, 0) gives a single char of code 97 and
        // never reads the table, while lengthSeed -1 gives four chars and reads three table bytes.
        int current = base + 97;
        // readIndex points at the first delta: offsetSeed 0 starts at index 4, offsetSeed -1 at
        // index 8.
        int readIndex = 4 - offsetSeed * 4;
        // lengthSeed must not be positive, because the array length 1 - span would go negative.
        // For example, lengthSeed 1 gives length -2 and a NegativeArraySizeException.
        int span = lengthSeed * 3;
        byte[] bytes = new byte[1 - span];
        // Index of the final slot. The loop stops right after writing it, so exactly last + 1
        // chars are produced and last deltas are read.
        int last = 0 - span;
        byte[] table = ConstantHolder.encoded;
        int writeIndex;
        // Without a table, the start value becomes readIndex - current and the read position moves
        // one further. Only a one-character result can then be built without touching the table.
        if (table == null) {
            current = readIndex - current;
            readIndex++;
            writeIndex = 0;
        } else {
            writeIndex = 0;
        }

        while(true) {
            // The loop writes before it tests, so even last = 0 yields one character.
            bytes[writeIndex] = (byte)current;
            if (writeIndex == last) {
                // Same hibyte-0 constructor as decodeSingle, so each byte becomes a char in
                // 0..255.
                out[0] = new String(bytes, 0);
                return;
            }

            // Each delta is subtracted: a positive byte lowers the next code and a negative one
            // raises it. The running int is narrowed to a byte on write, which wraps it modulo
            // 256.
            byte delta = table[readIndex];
            writeIndex++;
            current -= delta;
            readIndex++;
        }
    }

    public static void initTables() {
        // Supplies the byte table and the mask that decodeBytes and resolveContext read. With mask
        // 15, the mask & 2 site calls decodeBytes(0, 2, 0) and gets one char of code 99. The mask
        // >>> 2 site calls decodeBytes(0, 3, 0) and gets one char of code 100. Neither call reads
        // the table.
        encoded = new byte[]{};
        mask = 15;
    }

    /**
     * Returns the key field of the session entry found for id, or null when id is null or
     * findEntry finds nothing. A null id skips the search entirely.
     */
    public final AbstractCommand lookup(StringDecoder id) {
        // The helper is fetched before the null check, so SessionRegistry.holder must be set even
        // when id is null.
        SessionManager helper = SessionRegistry.holder.getHelper();
        if (id != null) {
            phaseC = (phaseD + 39) % 128;
            if ((phaseD + 39) % 2 != 0) {
                helper.findEntry(id);
                throw new NullPointerException();
            }

            // register stores entries in manager.entries with the handler in info. This method
            // reads the key field of the found entry instead.
            SessionManager.SessionEntry entry = helper.findEntry(id);
            if (entry != null) {
                return entry.key;
            }
        }

        phaseD = (phaseC + 63) % 128;
        if ((phaseC + 63) % 2 == 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * Returns the shared session state to an idle form through four steps: both setMode calls, a
     * zeroed send buffer, zero length and no current appId.
     */
    public final void reset() {
        int step = phaseD + 85;
        phaseC = step % 128;
        int parity = step % 2;
        // The manager is read once up front, and all the clearing below goes through this
        // reference.
        SessionManager manager = SessionRegistry.holder.getHelper();

        try {
            // Sets mode 2 and then mode 1, each in its own try, so a failure switching to 2 does
            // not stop the switch to 1. Exceptions from either call are dropped.
            ApduUtil.setMode((byte)2);
        } catch (Exception ignored) {
        }

        try {
            ApduUtil.setMode((byte)1);
        } catch (Exception ignored) {
        }

        // The whole sendBuffer is zeroed from offset 0 to its length, so sendBuffer must not be
        // null.
        byte[] buffer = manager.sendBuffer;
        ByteArrays.fill(buffer, (short)0, (short)buffer.length, (byte)0);
        // sendLength and appId are cleared after the buffer. appId is the slot that register sets
        // while a handler runs, and null leaves it unset.
        manager.sendLength = 0;
        manager.appId = null;
        int next = phaseC + 17;
        phaseD = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Stores mode in the static SingletonHolder.mode. The value is written before either counter
     * check, so it is stored whichever way the checks go.
     */
    public final void setFlag(byte mode) {
        // The receiver and mode go through a boxed Object array and back; unboxing the Byte
        // returns the same value that was passed in.
        Object[] args = new Object[]{this, mode};
        ConstantHolder self = (ConstantHolder) args[0];
        byte value = ((Byte)args[1]).byteValue();
        int phase = phaseD;
        int step = phase + 93;
        phaseC = step % 128;
        if (step % 2 != 0) {
            SingletonHolder.mode = value;
            throw new NullPointerException();
        }
        SingletonHolder.mode = value;
        phase += 89;
        phaseC = phase % 128;
        if (phase % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Registers handler under id, then calls handler.process(buffer, offset, length) with id as
     * the current appId, and returns id. A null handler leads to ApduException.fail(1). An id that
     * is already present gets ApduException(4) before anything is stored. Exceptions during the
     * call are rethrown wrapped in a RuntimeException.
     */
    public final StringDecoder register(StringDecoder id, ByteHandler handler, byte[] buffer, short offset, byte length) throws ApduException {
        try {
            int step = phaseD + 91;
            phaseC = step % 128;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            // fail(1) is called for a missing handler before the entry map is touched.
            if (handler == null) {
                ApduException.fail((short)1);
                phaseC = (phaseD + 89) % 128;
            }

            SingletonHolder holder = SessionRegistry.holder;
            SessionManager manager = holder.getHelper();
            // Duplicate check: an id that findEntry already knows is refused. This exception is
            // thrown before the labelled failure handling, so it is not wrapped, and the outer
            // catch passes it on unchanged.
            if (manager.findEntry(id) != null) {
                throw new ApduException((short)4);
            }
            // The entry is stored before the handler runs and is not removed if process fails.
            // Retrying with the same id then hits the duplicate check above.
            HashMap entries = manager.entries;
            SessionManager.SessionEntry entry = new SessionManager.SessionEntry();
            entry.info = handler;
            entries.put(id, entry);
            // The current appId is saved so that every exit path below can restore it. A caller's
            // id is therefore current again once a nested register returns.
            StringDecoder previous = holder.getHelper().appId;
            Throwable failure;
            Throwable error;
            // Labelled blocks take the place of try/finally here. Breaking out of failed carries
            // an Exception to the wrapping code after the block, while any other Throwable
            // restores appId and is rethrown at once.
            failed: {
                ByteHandler target;
                resolved: {
                    try {
                        try {
                            // appId is set to the new id before the lookup and the process call,
                            // so the handler runs with its own id as current.
                            holder.getHelper().appId = id;
                            SessionManager current = holder.getHelper();
                            // target is taken from the entry that findEntry returns for id. A null
                            // id skips the lookup and leaves target null.
                            if (id != null) {
                                SessionManager.SessionEntry found = current.findEntry(id);
                                if (found != null) {
                                    target = found.info;
                                    break resolved;
                                }
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                    } catch (Throwable caught) {
                        error = caught;
                        holder.getHelper().appId = previous;
                        throw error;
                    }
                    phaseD = (phaseC + 93) % 128;
                    // Reached when id is null or no entry was found.
                    target = null;
                }
                // With no target, fail(4) is called, and an Exception from it goes to the wrapping
                // path like any process failure.
                if (target == null) {
                    phaseC = (phaseD + 37) % 128;
                    try {
                        try {
                            ApduException.fail((short)4);
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                    } catch (Throwable caught) {
                        error = caught;
                        holder.getHelper().appId = previous;
                        throw error;
                    }
                }
                try {
                    try {
                        // process runs while appId = id. Exceptions from it become failure; other
                        // throwables restore appId and propagate.
                        target.process(buffer, offset, length);
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    holder.getHelper().appId = previous;
                    throw error;
                }
                // Success path: the previous appId is restored and the registered id is returned.
                holder.getHelper().appId = previous;
                phaseC = (phaseD + 5) % 128;
                return id;
            }
            // Failures are wrapped in a RuntimeException whose message includes the original
            // message and cause. For an ApduException, the two-byte reason is appended as well.
            boolean isApduFailure = failure instanceof ApduException;
            RuntimeException wrapped;
            built: {
                try {
                    if (isApduFailure) {
                        DecodeException reason = (ApduException) failure;
                        byte[] reasonBytes = reason.buffer;
                        // The reason is built big-endian from reason.buffer[0] and [1], which must
                        // both exist, with the low byte masked to stay unsigned. Bytes 0x6A, 0x82
                        // give (0x6A << 8) + 0x82 = 27266. Bytes 0x90, 0x00 give -28672, the
                        // signed short for 0x9000.
                        wrapped = new RuntimeException("CreateApplet failed - message:" + failure.getMessage()
                                + ", cause: " + failure.getCause() + " Javacard reason: "
                                + (short) (((short) reasonBytes[0] << 8) + ((short) reasonBytes[1] & 0xff)));
                        break built;
                    }
                    wrapped = new RuntimeException("CreateApplet failed - message:" + failure.getMessage()
                            + ", cause: " + failure.getCause());
                } catch (Throwable caught) {
                    error = caught;
                    holder.getHelper().appId = previous;
                    throw error;
                }
                phaseD = (phaseC + 25) % 128;
            }
            try {
                // Throwing and catching the wrapper sends it through the same restore-and-rethrow
                // step as the other failures.
                throw wrapped;
            } catch (Throwable caught) {
                error = caught;
            }
            // appId is restored on this path too. After any failure, the manager therefore holds
            // the id it had before the call.
            holder.getHelper().appId = previous;
            throw error;
        } catch (Throwable thrown) {
            // Every throwable that reaches here, including the ApduException from the duplicate
            // check, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the seed, the possibly altered seed, null and a reflectively computed check value.
    public static Object[] resolveContext(Context context, int seed, int input) {
        // Slot 3 holds the int returned by the reflective method cached under -92680163. That
        // method is called with three arguments: input, then 0 or 16, then a value computed from
        // seed. The middle argument is 16 exactly on the paths where slot 1 differs from seed, and
        // 0 where slot 1 equals seed.
        try {
            int current = phaseC;
            // (a ^ b) + ((a & b) << 1) equals a + b, so step is phaseC + 119; with phaseC 0, step
            // and next are both 119. The same sum recurs below in other forms: ((a | b) << 1) - (a
            // ^ b), (a & b) + (a | b) and a - ~b - 1. Likewise, (a & b | a ^ b) is just a | b.
            int step = (current ^ 0x77) + ((current & 0x77) << 1);
            int next = step % 128;
            phaseD = next;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            // The table is read once here, and its length drives the decodeBytes arguments at each
            // method-name lookup below. For a length n, base is n and both seeds are n - 4. The
            // name then has 13 - 3n chars, and reading starts at index 20 - 4n.
            byte[] table = encoded;
            Throwable error;
            failed: {
                // Without a context, all the platform checks are skipped. Slot 1 keeps seed, and
                // the check call gets middle argument 0 and a third argument from IntMixer.mix.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = seed;
                    second[0] = seed;
                    result[2] = null;
                    // IntMixer.mix receives four ints, two of them bitwise and linear combinations
                    // of seed. Its result becomes the third argument of the check call.
                    int mixedKey = IntMixer.mix(~(seed | 0xe470aee7) | (~(0x20bc251f | seed) | 0x1b035000), -1444,
                            (~seed | 0x3b337407) * 1444 + 1824447258, 149078384);
                    int check;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixedKey;
                        args[1] = 0;
                        args[0] = input;
                        Map cache = ReflectionCache.methodCache;
                        // Every check call in this method shares cache key -92680163. Whichever
                        // branch runs first resolves the class and name, and every later branch
                        // reuses that Method, even though each branch builds its resolveClass
                        // arguments from different platform calls.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) View.combineMeasuredStates(0,
                                    0), Color.alpha(0) + 1843, 20 - View.MeasureSpec.getMode(0));
                            byte size = (byte) table.length;
                            byte shifted = (byte) (size - 4);
                            Object[] name = new Object[1];
                            decodeBytes((byte) shifted, size, shifted, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        // The check method must return an Integer. Anything else fails the cast
                        // and goes to the failed label, where it is rethrown.
                        check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    ((int[]) result[3])[0] = check;
                    return result;
                }
                next += 39;
                phaseC = next % 128;
                int notSeed;
                Object contextValue;
                int invSeed;
                try {
                    // decodeChars rebuilds the class and method names used to read a value from
                    // the context. Its key, offset and length are computed from platform call
                    // results and seed through the addition forms noted above.
                    char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    int t6 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                    int t7 = -View.MeasureSpec.getSize(0);
                    int t8 = ~t7;
                    int t9 = ~(t8 ^ 0xffffffe8 | t8 & ~0x17);
                    notSeed = ~seed;
                    int t10 = ~(notSeed ^ 0xffffffe8 | notSeed & ~0x17);
                    int t11 = t7 | 0x17;
                    int t12 = t11 * -252 + ((~(t11 ^ seed | t11 & seed) | (t9 ^ t10 | t9 & t10)) * -252 + (t7 * 253 + 5819));
                    invSeed = ~seed;
                    int t13 = invSeed ^ 0xffffffe8 | invSeed & ~0x17;
                    int t14 = ~(t13 & t7 | t13 ^ t7);
                    int t15 = t7 & 0x17 | t7 ^ 0x17;
                    int t16 = ~(t15 & seed | t15 ^ seed);
                    int t17 = (t14 & t16 | t14 ^ t16) * 252;
                    Object[] className = new Object[1];
                    decodeChars(classKey, t6, (t12 ^ t17) + ((t17 & t12) << 1), className);
                    // Class.forName throws if the decoded name is not a loadable class. That
                    // error, like any from the invocation, is unwrapped and rethrown below.
                    Class<?> contextType = Class.forName((String) className[0]);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char methodKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int t18 = TextUtils.getOffsetBefore("", 0) + 23;
                    char mirror = AndroidCharacter.getMirror('0');
                    int t19 = mirror * 592;
                    int t20 = ((t19 | 0x4524) << 1) - (t19 ^ 0x4524);
                    int t21 = ~mirror;
                    int t22 = -(-(~(t21 ^ 0xffffffe2 | t21 & ~0x1d) * -1182));
                    int t23 = (t20 ^ t22) + ((t20 & t22) << 1);
                    int t24 = ~mirror;
                    int t25 = t24 | 0x1d;
                    int t26 = ~(t25 ^ notSeed | t25 & notSeed);
                    int t27 = ~(mirror ^ 0xffffffe2 | mirror & ~0x1d);
                    int t28 = -(-((t26 ^ t27 | t26 & t27) * -591));
                    Object[] methodName = new Object[1];
                    decodeChars(methodKey, t18, (t23 ^ t28) + ((t23 & t28) << 1) - ~((t24 & seed | seed ^ t24 | 0x1d) * 591) - 1, methodName);
                    // A public no-argument method of the decoded class is invoked on context. Its
                    // return value is the object whose int field is tested next.
                    contextValue = contextType.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable caught) {
                    // Failures here do not go to the failed label. The cause, when present, is
                    // thrown at once and leaves through sneakyThrow.
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                char fieldKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int t6 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                int t7 = t6 * -575 - 23575;
                int t8 = ~(~t6 | 0xffffffd6);
                int t9 = ~(seed ^ 0xffffffd6 | seed & ~0x29);
                int t10 = (t8 & t9 | t8 ^ t9) * 576;
                int t11 = ((t7 | t10) << 1) - (t7 ^ t10);
                int t12 = ~t6;
                int t13 = ~(t12 ^ 0x29 | t12 & 0x29);
                int t14 = invSeed ^ 0xffffffd6 | invSeed & ~0x29;
                int t15 = ~(t14 ^ t6 | t6 & t14);
                int t16 = -(-((t15 & t13 | t13 ^ t15) * 576));
                int t17 = (t11 ^ t16) + ((t16 & t11) << 1);
                int t18 = -(-(~(t12 ^ 0xffffffd6 | t12 & ~0x29) * 576));
                int t19 = -Drawable.resolveOpacity(0, 0);
                int t20 = t19 * 302;
                int t21 = ~(~t19 | notSeed);
                int t22 = ~t19;
                int t23 = ~(t22 ^ 0xffffffdd | t22 & ~0x22);
                int t24 = ~(t22 ^ seed | t22 & seed);
                int t25 = t23 ^ t24 | t24 & t23;
                int t26 = ~(t19 & invSeed | invSeed ^ t19 | 0x22);
                Object[] typeName = new Object[1];
                // Two more decodeChars calls follow: this one names the class that declares the
                // int field, and the next one names the field itself.
                decodeChars(fieldKey, (t17 ^ t18) + ((t18 & t17) << 1),
                        (t26 & t25 | t25 ^ t26) * -301
                        + ((t20 ^ 0x5016) + ((t20 & 0x5016) << 1) - ~((t21 & 0x22 | t21 ^ 0x22) * -602) - 1)
                        - ~(~(invSeed ^ 0x22 | invSeed & 0x22) * 301) - 1, typeName);
                Class<?> valueType = Class.forName((String) typeName[0]);
                float maxVolume = AudioTrack.getMaxVolume();
                int t27 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int t28 = ~t27;
                int t29 = ~(t28 | 0xffffe9cf);
                int t30 = ~(t28 & invSeed | t28 ^ invSeed);
                int t31 = ~(t27 ^ 0xffffe9cf | t27 & ~0x1630);
                int t32 = ~t27;
                int t33 = ~(t32 & invSeed | t32 ^ invSeed | 0x1630);
                char nameKey = (char) ((t27 ^ 0x1630 | t27 & 0x1630) * -482
                        + (t27 * 483 - -1374560 - ~((t30 & t29 | t29 ^ t30) * -241) - 1)
                        - ~((t33 & t31 | t31 ^ t33) * 241) - 1);
                int t34 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                int t35 = ~(invSeed | 0x4b);
                int t36 = t34 * 165 - 12225 - ~((t35 & t34 | t34 ^ t35) * -328) - 1;
                int t37 = (t34 ^ seed | t34 & seed) * 164;
                int t38 = ((t36 | t37) << 1) - (t36 ^ t37);
                int t39 = ~t34;
                int t40 = ~(t39 & ~0x4b | t39 ^ 0xffffffb4) | ~(seed | 0xffffffb4);
                int t41 = t34 | invSeed;
                int t42 = ~(t41 & 0x4b | t41 ^ 0x4b);
                int t43 = -(-((t42 & t40 | t40 ^ t42) * 164));
                int t44 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5;
                Object[] fieldName = new Object[1];
                decodeChars(nameKey, ((t38 | t43) << 1) - (t43 ^ t38), t44, fieldName);
                Object[] outcome;
                // Only bit 1 (value & 2) of the public int field decides the branch. If the bit is
                // clear, slot 1 stays equal to seed; if it is set, the lowest bit of seed is
                // flipped.
                if ((valueType.getField((String) fieldName[0]).getInt(contextValue) & 2) == 0) {
                    int phase = phaseC;
                    phaseD = ((phase & 1) + (phase | 1)) % 128;
                    outcome = new Object[4];
                    int[] first = (int[]) (outcome[0] = new int[1]);
                    int[] second = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    first[0] = seed;
                    second[0] = seed;
                    outcome[2] = null;
                    // Each branch computes its own third argument from seed with fixed constants,
                    // and only that value reaches the check method.
                    int t45 = (~(0xf9baabef | seed) | ~(0x77dddbb | invSeed) | ~(0xfee77ff6 | seed)) * 192
                            + ((~(0x13889ab | invSeed) | 0x6455410) * -384 + ((0x2009a2 | invSeed) * -192 - 422848378));
                    int check;
                    try {
                        Object[] args = new Object[3];
                        args[2] = t45;
                        args[1] = 0;
                        args[0] = input;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                    MotionEvent.axisFromString("") + 1844, 19 - MotionEvent.axisFromString(""));
                            byte size = (byte) table.length;
                            byte shifted = (byte) (size - 4);
                            Object[] name = new Object[1];
                            decodeBytes((byte) shifted, size, shifted, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = check;
                } else {
                    int phase = phaseD;
                    int t45 = ((phase & 0x51) + (phase | 0x51)) % 128;
                    phaseC = t45;
                    phaseD = (((t45 | 0x6d) << 1) - (t45 ^ 0x6d)) % 128;
                    outcome = new Object[4];
                    int[] first = (int[]) (outcome[0] = new int[1]);
                    int[] second = (int[]) (outcome[1] = new int[1]);
                    outcome[3] = new int[1];
                    first[0] = seed;
                    // All bits of seed are kept except bit 0, which is taken from ~seed, so bit 0
                    // is flipped: seed 6 gives 7 and seed 7 gives 6.
                    second[0] = seed & ~1 | invSeed & 1;
                    outcome[2] = null;
                    int t46 = (~(0xee851d9c | invSeed) | 0x16a7b66a) * 56
                            + ((~(0x16a7b66a | seed) | 0xee851d9c) * 56 - 1743752578);
                    int check;
                    try {
                        Object[] args = new Object[3];
                        args[2] = t46;
                        // Middle argument 16 goes with this altered result, because slot 1 here
                        // differs from seed.
                        args[1] = 16;
                        args[0] = input;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.resolveClass((char) (length > 0.0F ? 1
                                    : length == 0.0F ? 0 : -1), 1843 - View.resolveSize(0, 0),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 20);
                            byte size = (byte) table.length;
                            byte shifted = (byte) (size - 4);
                            Object[] name = new Object[1];
                            decodeBytes((byte) shifted, size, shifted, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    ((int[]) outcome[3])[0] = check;
                }
                // Only the bit-clear branch reaches the further checks. The bit-set branch always
                // flips a bit, so it never equals seed and goes straight to the final return.
                if (((int[]) outcome[1])[0] == seed) {
                    Map cache;
                    Set set;
                    try {
                        cache = ReflectionCache.methodCache;
                        // A static no-argument method that returns a Set is looked up under its
                        // own cache key. The set is then passed to both ClassInspector.contains
                        // calls below.
                        Object method = cache.get(-1309175216);
                        if (method == null) {
                            char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            int t45 = 1529 - ExpandableListView.getPackedPositionChild(0L);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.resolveClass(classKey, t45,
                                    19 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte size = (byte) table.length;
                            byte shifted = (byte) (size - 4);
                            Object[] name = new Object[1];
                            decodeBytes((byte) shifted, size, shifted, name);
                            method = type.getMethod((String) name[0], null);
                            cache.put(-1309175216, method);
                        }
                        set = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    // This class is resolved directly each time this path runs, without going
                    // through methodCache.
                    char firstKey = (char) (MotionEvent.axisFromString("") + 1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class firstType = (Class) ReflectionCache.resolveClass(firstKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1530,
                            17 - TextUtils.lastIndexOf("", '0'));
                    int flags = mask;
                    // With mask 15, size is 2 and shifted is 0, so decodeBytes(0, 2, 0) yields a
                    // single char of code 99 without reading the table.
                    byte size = (byte) (flags & 2);
                    byte shifted = (byte) (size - 2);
                    Object[] firstName = new Object[1];
                    decodeBytes((byte) shifted, size, shifted, firstName);
                    sdkCheck: {
                        // The API-level check runs when ClassInspector.contains holds for either
                        // of two resolved classes. If both are false, break sdkCheck skips to the
                        // property checks.
                        if (!ClassInspector.contains(firstType, (String) firstName[0], null, set)) {
                            Class secondType = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16), 1530 - TextUtils.getOffsetBefore("", 0), 18 - View.getDefaultSize(0, 0));
                            byte secondSize = (byte) table.length;
                            byte secondShifted = (byte) (secondSize - 4);
                            Object[] secondName = new Object[1];
                            decodeBytes((byte) secondShifted, secondSize, secondShifted, secondName);
                            if (!ClassInspector.contains(secondType, (String) secondName[0], null, set)) {
                                break sdkCheck;
                            }
                        }
                        // Only API level 30 returns from inside this block. On other levels, a
                        // true contains result also falls through to the property checks.
                        if (Build.VERSION.SDK_INT == 30) {
                            phaseD = (phaseC + 119) % 128;
                            Object[] sdkResult = new Object[4];
                            int[] first = (int[]) (sdkResult[0] = new int[1]);
                            int[] second = (int[]) (sdkResult[1] = new int[1]);
                            sdkResult[3] = new int[1];
                            first[0] = seed;
                            second[0] = seed;
                            sdkResult[2] = null;
                            int t45 = ~(0xedd6fb30 | seed);
                            int t46 = (t45 | 0x554d810) * 196 + ((0xe8822320 | t45) * -196 - 203797434);
                            int check;
                            try {
                                Object[] args = new Object[3];
                                args[2] = t46;
                                args[1] = 0;
                                args[0] = input;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0,
                                            0, 0), View.getDefaultSize(0, 0) + 1843, Drawable.resolveOpacity(0, 0) + 20);
                                    byte tableSize = (byte) table.length;
                                    byte tableShifted = (byte) (tableSize - 4);
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) tableShifted, tableSize, tableShifted, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    method = type.getMethod(methodName, types);
                                    cache.put(-92680163, method);
                                }
                                check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            ((int[]) sdkResult[3])[0] = check;
                            int t47 = ~(invSeed & 0x7da611e5 | invSeed ^ 0x7da611e5);
                            int t48 = t47 & 0xcf9a4f44 | t47 ^ 0xcf9a4f44;
                            int t49 = ~(0x8259ee1a & seed | seed ^ 0x8259ee1a);
                            int t50 = (t48 & t49 | t48 ^ t49) * -564;
                            int t51 = (t50 & 0x40d6d421) + (t50 | 0x40d6d421)
                                    - ~(~(0xcfdbef5e & seed | seed ^ 0xcfdbef5e) * 1128) - 1;
                            int t52 = ~(0xcf9a4f44 | notSeed);
                            int t53 = (t52 & 0x4d820144 | t52 ^ 0x4d820144) * 564;
                            int t54 = ~(invSeed & 0x1ea1c0b2 | invSeed ^ 0x1ea1c0b2);
                            int t55 = -1511323573 - ~((t54 & 0xc05c354c | t54 ^ 0xc05c354c) * -108);
                            int t56 = ~(0x2322ca21 & seed | seed ^ 0x2322ca21);
                            int t57 = t56 & 0x220c020 | t56 ^ 0x220c020;
                            int t58 = ~(invSeed & 0xdcdd35de | invSeed ^ 0xdcdd35de);
                            int t59 = -(-((t57 & t58 | t57 ^ t58) * 54));
                            if (((t51 & t53) + (t53 | t51)
                                    <= (0x220c020 & seed | seed ^ 0x220c020) * 54 + (((t55 | t59) << 1) - (t59 ^ t55)) ? 1 : 0)
                                    == 0) {
                                throw new NullPointerException();
                            }
                            // Slot 1 equals seed and the middle argument was 0, so this result has
                            // the same shape as the no-context one.
                            return sdkResult;
                        }
                    }
                    // equals records whether a runtime property check passed. Both labels exit to
                    // the equals = false assignment, so any Exception caught during the checks
                    // counts as not passing.
                    boolean equals;
                    decided: {
                        lookupFailed: {
                            probeFailed: {
                                Exception failure;
                                try {
                                    // Levels up to 33 compare a string property with an expected
                                    // string. Higher levels read a long property and test a mixed
                                    // value instead.
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        int indexOf = TextUtils.indexOf("", '0', 0);
                                        int t45 = indexOf * -300;
                                        int t46 = ~(seed | 0xfffffffe);
                                        int t47 = ~(invSeed | indexOf);
                                        int t48 = (t46 & t47 | t46 ^ t47) * -301 + (~(indexOf ^ 1 | indexOf & 1 | seed)
                                                * -301 + (((t45 | 0x12e) << 1) - (t45 ^ 0x12e)));
                                        int t49 = ~indexOf;
                                        int t50 = ~(t49 & seed | t49 ^ seed);
                                        int t51 = (t50 & ~1 | t50 ^ 0xfffffffe) * 301;
                                        char propertyKey = (char) ((t48 ^ t51) + ((t51 & t48) << 1));
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        int t52 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                        int t53 = t52 * 784 + 892;
                                        int t54 = ~t52;
                                        int t55 = ~(t54 | invSeed | 0x6d) * -783;
                                        int t56 = ~(notSeed ^ 0x6d | notSeed & 0x6d);
                                        int t57 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                        int t58 = ~(notSeed & ~0xd | notSeed ^ 0xfffffff2);
                                        int t59 = (t58 & t57 | t57 ^ t58) * 226 + (t57 * -112 - 1456);
                                        int t60 = ~(~t57 | 0xd);
                                        int t61 = ~t57;
                                        int t62 = ~(t61 & seed | t61 ^ seed);
                                        int t63 = t60 & t62 | t60 ^ t62;
                                        int t64 = invSeed ^ 0xfffffff2 | invSeed & ~0xd;
                                        int t65 = ~(t57 & t64 | t64 ^ t57);
                                        int t66 = -(-((t65 & t63 | t63 ^ t65) * -113));
                                        Object[] propertyName = new Object[1];
                                        decodeChars(propertyKey, ((t53 | t55) << 1) - (t53 ^ t55) - ~((t54 & t56 | t54 ^ t56) * 783) - 1,
                                                (t59 & t66) + (t66 | t59) - ~(~(seed ^ 0xfffffff2 | seed & ~0xd) * 113) - 1,
                                                propertyName);
                                        String property = (String) propertyName[0];
                                        Object actual;
                                        try {
                                            Object[] lookupArgs = {property};
                                            // A static method that takes one String is cached
                                            // under 750495215. Its name comes from decodeBytes,
                                            // with base taken from mask >>> 2.
                                            Object method = cache.get(750495215);
                                            if (method == null) {
                                                Class type = (Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("",
                                                        '0', 0, 0) + 15699), Color.green(0) + 1642,
                                                        18 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                                // With mask 15, tableSize is 3 and tableShifted is
                                                // 0, so decodeBytes(0, 3, 0) gives a single char of
                                                // code 100.
                                                byte tableSize = (byte) (flags >>> 2);
                                                byte tableShifted = (byte) (tableSize - 3);
                                                Object[] name = new Object[1];
                                                decodeBytes((byte) tableShifted, tableSize, tableShifted, name);
                                                method = type.getMethod((String) name[0], String.class);
                                                cache.put(750495215, method);
                                            }
                                            actual = ((Method) method).invoke(null, lookupArgs);
                                        } catch (Throwable caught) {
                                            // The unwrapped cause is rethrown inside the enclosing
                                            // try. An Exception therefore ends at probeFailed,
                                            // which makes equals false, while an Error escapes the
                                            // method.
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        }
                                        char expectedKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int t67 = -(convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                        int t68 = ~t67;
                                        int t69 = ~(t68 & 0x79 | t68 ^ 0x79);
                                        int t70 = t67 ^ 0xffffff86 | t67 & ~0x79;
                                        int t71 = ~t70;
                                        int t72 = t69 & t71 | t69 ^ t71;
                                        int t73 = ~(seed ^ 0xffffff86 | seed & ~0x79);
                                        int t74 = (t72 & t73 | t72 ^ t73) * 262 + (t67 * -523 + 31823);
                                        int t75 = ~t70 * -786;
                                        int t76 = ~t67;
                                        int t77 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        Object[] expected = new Object[1];
                                        decodeChars(expectedKey, (~(t76 & 0x79 | t76 ^ 0x79) | ~(invSeed ^ 0xffffff86 | invSeed & ~0x79) | t71) * 262
                                                + (((t74 | t75) << 1) - (t75 ^ t74)), (t77 & 1) + (t77 | 1), expected);
                                        // equals is called on the lookup result, so a null result
                                        // throws NullPointerException. The catch below turns that
                                        // into equals false.
                                        equals = actual.equals((String) expected[0]);
                                        break decided;
                                    }
                                } catch (Exception caught) {
                                    failure = caught;
                                    break probeFailed;
                                }
                                phaseC = (phaseD + 63) % 128;
                                String property;
                                try {
                                    // Above level 33, decodeChars rebuilds a property name using
                                    // keys computed from platform calls and seed.
                                    int t45 = -MotionEvent.axisFromString("");
                                    int t46 = t45 * 165 + 163;
                                    int t47 = ~(~notSeed | notSeed);
                                    int t48 = -(-((t47 & t45 | t45 ^ t47) * -328));
                                    int t49 = (t45 | seed) * 164 + (((t46 | t48) << 1) - (t46 ^ t48));
                                    int t50 = ~~t45 | ~seed;
                                    int t51 = t45 & invSeed | invSeed ^ t45;
                                    int t52 = ~(t51 | ~t51);
                                    int t53 = -(-((t52 & t50 | t50 ^ t52) * 164));
                                    char propertyKey = (char) (((t49 | t53) << 1) - (t53 ^ t49));
                                    int t54 = -TextUtils.indexOf("", "", 0, 0);
                                    int t55 = ~t54;
                                    int t56 = t54 * 592 - 47200 - ~(~(t55 ^ 0x50 | t55 & 0x50) * -1182) - 1;
                                    int t57 = t55 & ~0x50 | t55 ^ 0xffffffaf;
                                    int t58 = ~(t57 & invSeed | t57 ^ invSeed);
                                    int t59 = ~(t54 ^ 0x50 | t54 & 0x50);
                                    int t60 = (t58 & t59 | t58 ^ t59) * -591;
                                    int t61 = (t56 & t60) + (t56 | t60);
                                    int t62 = ~t54;
                                    int t63 = t62 & seed | seed ^ t62;
                                    int t64 = (t63 & ~0x50 | t63 ^ 0xffffffaf) * 591;
                                    int t65 = -Color.blue(0);
                                    int t66 = ~t65;
                                    int t67 = (~(~t65 | 0xffffffe3) | ~(t66 | invSeed)) * -241 + (t65 * 483 + 6776)
                                            - ~((t65 | 0x1c) * -482) - 1;
                                    int t68 = ~(t65 & ~0x1c | t65 ^ 0xffffffe3);
                                    int t69 = t66 | invSeed;
                                    int t70 = ~(t69 & 0x1c | t69 ^ 0x1c);
                                    int t71 = (t68 & t70 | t68 ^ t70) * 241;
                                    Object[] propertyName = new Object[1];
                                    decodeChars(propertyKey, (t61 ^ t64) + ((t64 & t61) << 1), (t67 ^ t71) + ((t71 & t67) << 1), propertyName);
                                    property = (String) propertyName[0];
                                } catch (Exception caught) {
                                    failure = caught;
                                    break probeFailed;
                                }
                                long propertyValue;
                                try {
                                    Object[] lookupArgs = {property};
                                    Object method = cache.get(2028288649);
                                    if (method == null) {
                                        char classKey = (char) (64511 - Drawable.resolveOpacity(0, 0));
                                        int t45 = 1454 - TextUtils.getOffsetAfter("", 0);
                                        float volume = AudioTrack.getMaxVolume();
                                        Class type = (Class) ReflectionCache.resolveClass(classKey, t45,
                                                20 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1));
                                        Object[] name = new Object[1];
                                        // decodeBytes(0, 0, 0) returns one char of code 97,
                                        // because encoded is not null after initTables.
                                        decodeBytes((byte) 0, (short) 0, (short) 0, name);
                                        method = type.getMethod((String) name[0], String.class);
                                        cache.put(2028288649, method);
                                    }
                                    // The long lookup must return a Long. On any Exception,
                                    // including an unwrapped cause, control jumps to lookupFailed
                                    // and equals is false.
                                    propertyValue = ((Long) ((Method) method).invoke(null, lookupArgs)).longValue();
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Exception ignored) {
                                        break lookupFailed;
                                    }
                                }
                                // seed is widened to long and combined with the property value
                                // through LongMixer.mix. The high and low halves of the result are
                                // then each masked with a value derived from seed.
                                long wide = seed;
                                long notWide = ~wide;
                                long notValue = ~propertyValue;
                                long wideMask = notWide | 0x5894903L;
                                long mixed = LongMixer.mix(~(0xfffffffffa76b6fcL | propertyValue) | ~(notValue | wide) | ~wideMask, 904L,
                                        (~(wideMask | propertyValue) | ~(0xfffffffffa76b6fcL | notValue | wide)) * 904L + ((~(notWide
                                        | propertyValue) | ~(wide | 0xfffffffffa76b6fcL)) * -1808L
                                        + (-903L * propertyValue + 84059298715L)), 563428202L);
                                int t45 = (int) (mixed >> 32) & (seed | 0xffffefd5) * 465 + ((~(0x9f2f6d15 | seed) | 0xf4d9c2c0)
                                        * 930 + ((~(0xf4d9c2c0 | seed) | 0x9f2f6d15) * -465 - 71697120));
                                int t46 = (int) mixed & (~(invSeed | 0x586c14b8) | 0xa5124041 | ~(0xffbfebf7 | seed)) * 168
                                        + (~(0xfd7e54f9 | seed) * 168
                                        + ((~(invSeed | 0xfd3e40f1) | 0x281ab06) * 168 - 501357939));
                                // The check passes only when the OR of the two masked halves is
                                // exactly 1. Any other value falls out to equals = false.
                                if ((t46 & t45 | t45 ^ t46) == 1) {
                                    int phase = phaseC;
                                    phaseC = ((phaseD = (((phase | 0x2f) << 1) - (phase ^ 0x2f)) % 128) + 9) % 128;
                                    equals = true;
                                    break decided;
                                }
                            }
                        }
                        equals = false;
                    }
                    // (!equals ? 84 : 13) != 84 is true exactly when equals is true.
                    if ((!equals ? 84 : 13) != 84) {
                        int phase = phaseC;
                        phaseD = ((phase ^ 0xb) + ((phase & 0xb) << 1)) % 128;
                        Object[] altered = new Object[4];
                        int[] first = (int[]) (altered[0] = new int[1]);
                        int[] second = (int[]) (altered[1] = new int[1]);
                        altered[3] = new int[1];
                        first[0] = seed;
                        // ~(seed & 0xa) & (seed | 0xa) is seed ^ 0xa, which flips bits 1 and 3:
                        // seed 0 gives 10 and seed 5 gives 15.
                        second[0] = ~(seed & 0xa) & (seed | 0xa);
                        altered[2] = null;
                        int t45 = (~(0x3c13ed65 | seed) | 0xc918e6a1) * 272 + ((~(0xc3ec129a | seed) | 0x34030944) * -272
                                + ((~(invSeed | 0xf7ef1bde) | ~(0xfd1befe5 | seed)) * -272 + 803472454));
                        int check;
                        try {
                            Object[] args = new Object[3];
                            args[2] = t45;
                            // Middle argument 16 again goes with a slot 1 that differs from seed.
                            args[1] = 16;
                            args[0] = input;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-92680163);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                                        >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 1843,
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20);
                                byte tableSize = (byte) table.length;
                                byte tableShifted = (byte) (tableSize - 4);
                                Object[] name = new Object[1];
                                decodeBytes((byte) tableShifted, tableSize, tableShifted, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = type.getMethod(methodName, types);
                                methods.put(-92680163, method);
                            }
                            check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        ((int[]) altered[3])[0] = check;
                        return altered;
                    }
                    // No property check passed, so slot 1 keeps seed and the middle argument is 0.
                    Object[] plain = new Object[4];
                    int[] first = (int[]) (plain[0] = new int[1]);
                    int[] second = (int[]) (plain[1] = new int[1]);
                    plain[3] = new int[1];
                    first[0] = seed;
                    second[0] = seed;
                    plain[2] = null;
                    int t45 = ~(0xed9fd368 | seed) | 0x12402407;
                    int t46 = (0xf2cca76f | seed) * 496 + ((t45 | ~(invSeed | 0xf2ecafff)) * -496 + (t45 * 992 - 28178330));
                    int check;
                    try {
                        Object[] args = new Object[3];
                        args[2] = t46;
                        args[1] = 0;
                        args[0] = input;
                        Map methods = ReflectionCache.methodCache;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getEdgeSlop()
                                    >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1843,
                                    20 - TextUtils.indexOf("", ""));
                            byte tableSize = (byte) table.length;
                            byte tableShifted = (byte) (tableSize - 4);
                            Object[] name = new Object[1];
                            decodeBytes((byte) tableShifted, tableSize, tableShifted, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = type.getMethod(methodName, types);
                            methods.put(-92680163, method);
                        }
                        check = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    ((int[]) plain[3])[0] = check;
                    return plain;
                }
                int t45 = phaseC + 31;
                phaseD = t45 % 128;
                if (t45 % 2 == 0) {
                    throw new NullPointerException();
                }
                // Only the bit-set branch gets here, and it returns its result with bit 0 of seed
                // flipped.
                return outcome;
            }
            // Failures from the reflective check and lookup calls arrive here through the failed
            // label. As in decodeChars, the wrapped cause is rethrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        // Callers infer T as RuntimeException and need no throws clause for it.
        throw (T) thrown;
    }

}
