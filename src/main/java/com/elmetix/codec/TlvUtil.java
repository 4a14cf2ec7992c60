/*
 * Reads and writes BER-style tag-length-value headers in byte arrays at short offsets, turns
 * entries of a char table into strings through reflectively fetched helpers, and runs a staged
 * environment check that returns a four-slot result. Many methods read or write the shared statics
 * counter and phase, and several branch on the parity of one of them plus a constant, so the order
 * of earlier calls decides which branch a later call takes. Reflective helpers are kept in
 * ReflectionCache.methodCache under integer keys; the class and method name are resolved only on
 * the first miss, and the method names come from decodeString and decodeStringAlt. detectRoot
 * builds every string it passes to Class.forName, getMethod and File, and every line it compares,
 * with decryptString. Reflective failures are unwrapped to their cause and rethrown unchecked
 * through rethrow.
 */
package com.elmetix.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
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
import com.crypto.cursor.CharCursor;

import app.reflect.LookupException;

import app.security.LongHasher;
import mixing.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public final class TlvUtil {
    /**
     * Only its null state is ever read: decodeString adds 100 to the index when it is set and 103
     * when it is null, and the static initializer sets it to a zero-length array before any decode
     * runs.
     */
    public static byte[] primaryBuffer;
    /**
     * Read only as a null check by decodeStringAlt, which uses offset 71 when it is set; the
     * static initializer assigns it first.
     */
    public static byte[] secondaryBuffer;
    /**
     * Fixed long passed as the third argument of the four-argument decoder in decryptString, next
     * to the mapped char value, the position and the key char.
     */
    public static final long seedValue;
    /**
     * Shared step value, only ever assigned a remainder mod 128 of a non-negative sum, so it stays
     * between 0 and 127; methods add constants to it and branch on the parity of the result.
     */
    public static int counter;
    /**
     * Source table for decryptString: a string of length len is read from indices skip through
     * skip + len - 1.
     */
    public static final char[] charBuffer;
    /**
     * Shared step value kept between 0 and 127 like counter; each parity-driven branch below
     * depends on whether it is currently odd or even.
     */
    public static int phase;

    /**
     * Returns the total encoded size (tag bytes, length field and value) of the element starting
     * at off, so off plus the result is where the next element begins.
     */
    public static short readTlvLength(byte[] buf, short off) {
        // Works on a local copy so that the counter updates below use the phase seen at entry,
        // even after the static phase is written further down.
        int phase = TlvUtil.phase;
        counter = (phase + 31) % 128;
        int idx = (short) (off + 1);
        int skip;
        // Low five bits all set marks a two-byte tag; skip counts the tag bytes as 1 or 2, and
        // exactly one extra tag byte is passed over.
        if (((short) buf[off] & 0x1f) == 0x1f) {
            idx++;
            idx = (short) idx;
            counter = (phase + 21) % 128;
            skip = 2;
        } else {
            skip = 1;
        }
        short lenOff = (short) (idx + 1);
        short firstLen = (short) buf[idx];
        int total;
        // Short form: a length byte from 0 to 127 is the value length itself, so 5A 03 gives 1 + 1
        // + 3 = 5.
        if (firstLen >= 0) {
            total = skip + 1 + firstLen;
        } else {
            // Long form: the low seven bits give how many length bytes follow the 0x8n byte.
            int lenBytes = (short) (firstLen & 0x7f);
            // One length byte, read unsigned: 9F 02 81 C8 gives skip 2, so 2 + 2 + 200 = 204.
            if (lenBytes == 1) {
                short result = (short) (skip + 2 + (buf[lenOff] & 0xff));
                phase += 79;
                counter = phase % 128;
                return result;
            }
            // Zero length bytes or more than four report code 27264 through LookupException.raise.
            if (lenBytes == 0 || lenBytes > 4) {
                LookupException.raise((short) 27264);
            }
            // Header size is fixed before the loop shrinks lenBytes: tag bytes plus announced
            // length bytes, with the + 1 below adding the 0x8n byte itself.
            short headerSize = (short) (skip + lenBytes);
            TlvUtil.phase = (counter + 85) % 128;
            // For three or four length bytes each leading byte must be zero, since only the last
            // two are combined into the value length.
            while (lenBytes > 2) {
                short next = (short) (lenOff + 1);
                if (buf[lenOff] != 0) {
                    LookupException.raise((short) 27264);
                }
                lenBytes--;
                lenBytes = (short) lenBytes;
                lenOff = next;
            }
            // The last two length bytes form the value length, high byte first: 5A 82 01 2C gives
            // 1 + 2 + 1 + 300 = 304.
            total = headerSize + 1 + (short) (((short) buf[lenOff] << 8) + ((short) buf[lenOff + 1] & 0xff));
        }
        return (short) total;
    }
    
    /**
     * Gives primaryBuffer a non-null zero-length array, which is all decodeString looks at.
     */
    public static void initPrimaryBuffer() {
        final byte[] tmp = new byte[] {};
        primaryBuffer = tmp;
    }
    
    /**
     * Builds a one-char string from one byte computed from index: with primaryBuffer set, index 1
     * gives byte value 101. The String(byte[], int) constructor with high byte 0 makes the char
     * equal to the unsigned byte. detectRoot uses indices 0 and 1 as helper method names.
     */
    public static void decodeString(int index, final Object[] buf) {
        final int b = primaryBuffer == null ? index + 103 : index + 100;
        buf[0] = new String(new byte[] {(byte) b}, 0);
    }

    /**
     * Returns the header size of the element at off, meaning tag bytes plus the whole length field
     * but not the value; for the same bytes this plus readTagValue's even-parity result equals
     * readTlvLength.
     */
    public static short readTagLength(byte[] buf, final short off) {
        short idx = (short) (off + 1);
        int skip;
        // Two-byte tag: the second tag byte must have its top bit clear, otherwise code 27264 is
        // reported.
        if (((short) buf[off] & 0x1f) == 0x1f) {
            phase = (counter + 23) % 128;
            short next = (short) (idx + 1);
            if (buf[idx] < 0) {
                LookupException.raise((short) 27264);
            }
            idx = next;
            skip = 2;
        } else {
            skip = 1;
        }
        byte firstLen = buf[idx];
        // Short form adds just the single length byte: 5A 03 gives 1 + 1 = 2.
        if (firstLen >= 0) {
            phase = (counter + 21) % 128;
            return (short) (skip + 1);
        }
        // Long form adds the 0x8n byte plus the n bytes it announces: 9F 02 82 gives 2 + 1 + 2 =
        // 5.
        return (short) (skip + 1 + (firstLen & 0x7f));
    }

    // XORs count bytes of src and key into dst and returns the end offset in dst.
    public static short xorBytes(short srcOff, short keyOff, short dstOff, short count, byte[] src, byte[] key, byte[] dst) {
        // count drops by one per byte and the advanced dstOff is returned once count reaches zero
        // or below; dstOff 10 with count 3 returns 13, and count 0 returns dstOff without touching
        // any array.
        while (true) {
            short remaining = (short) (count - 1);
            if (count <= 0) {
                return dstOff;
            }
            // phase never changes inside the loop, so phase + 113 has the same parity on every
            // pass: with phase even the loop leaves on its first byte and the method throws
            // ArithmeticException before writing; with phase 1 from the initializer the sum is 114
            // and bytes are copied.
            int next = phase + 113;
            counter = next % 128;
            if (next % 2 != 0) {
                break;
            }
            dst[dstOff] = (byte) (src[srcOff] ^ key[keyOff]);
            dstOff++;
            count = remaining;
            srcOff++;
            keyOff++;
        }
        byte ignored = src[srcOff];
        throw new ArithmeticException();
    }

    // Decodes len characters of charBuffer, starting at skip, into buf[0].
    public static void decryptString(char c, int len, int skip, Object[] buf) {
        // Two passes over positions 0 to len - 1 keyed by cur.position: the first turns each
        // charBuffer entry into a long in tmp, the second narrows tmp into chars. Nothing here
        // increments cur.position; each pass moves on only through the helper cached under
        // -1271829362, which receives the cursor in both argument slots.
        try {
            final CharCursor cur = new CharCursor();
            // Holds one decoded long per position so the second pass can build the char array
            // after every helper call of the first pass has succeeded.
            final long[] tmp = new long[len];
            cur.position = 0;
            Throwable failure;
            while (true) {
                int pos = cur.position;
                // First pass complete: the cursor is reset to 0 and reused to walk tmp into the
                // result string stored in buf[0].
                if (pos >= len) {
                    final char[] arr = new char[len];
                    cur.position = 0;
                    while (true) {
                        int charPos = cur.position;
                        if (charPos >= len) {
                            buf[0] = new String(arr);
                            return;
                        }
                        // Only the low 16 bits of each decoded long survive the cast to char.
                        arr[charPos] = (char) (int) tmp[charPos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cur;
                            args[0] = cur;
                            Map cache = ReflectionCache.methodCache;
                            // Each helper is looked up by integer key; on a miss the class comes
                            // from ReflectionCache.loadClass with arguments computed from platform
                            // calls, and the Method is stored so later calls skip loadClass and
                            // getMethod.
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        1287
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                        Color.red(0) + 27);
                                Object[] name = new Object[1];
                                // Helper names come from decodeStringAlt: index 0 for the one-int
                                // mapper, 1 for the cursor step and 2 for the four-argument
                                // decoder.
                                decodeStringAlt((short) 1, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // Any throwable, including InvocationTargetException from invoke, ends
                            // both loops and is unwrapped after them.
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                // Input char for this position is read at skip + pos, so skip selects where the
                // string starts in the shared table.
                char encoded = charBuffer[skip + pos];
                Map cache;
                long mixed;
                try {
                    // The char is boxed as an Integer to match the int parameter the mapper was
                    // fetched with.
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1686882066);
                    if (method == null) {
                        char classKey = (char) (TextUtils.getOffsetBefore("", 0) + 47457);
                        int classOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1149;
                        long uptime = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 18);
                        Object[] name = new Object[1];
                        decodeStringAlt((short) 0, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1686882066, method);
                    }
                    // The mapper's result must be a boxed Long; any other return type fails the
                    // cast and is handled as a failure.
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long index = cur.position;
                long seed = seedValue;
                long decodedValue;
                try {
                    // Arguments follow the registered parameter types long, long, long, int:
                    // mapped value, position, seedValue and the key char c.
                    Object[] args = new Object[4];
                    args[3] = (int) c;
                    args[2] = seed;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = cache.get(-489853958);
                    if (method == null) {
                        char classKey = (char) (TextUtils.lastIndexOf("", '0') + 58378);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class owner = (Class) ReflectionCache.loadClass(classKey,
                                1022 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                TextUtils.lastIndexOf("", '0', 0) + 19);
                        Object[] name = new Object[1];
                        decodeStringAlt((short) 2, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(-489853958, method);
                    }
                    decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                tmp[pos] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cur;
                    args[0] = cur;
                    Object method = cache.get(-1271829362);
                    if (method == null) {
                        char classKey = (char) View.resolveSize(0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class owner = (Class) ReflectionCache.loadClass(classKey,
                                1287 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                27 - Color.argb(0, 0, 0, 0));
                        Object[] name = new Object[1];
                        decodeStringAlt((short) 1, name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1271829362, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful cursor step continues the first pass; reaching the break after
                    // the catch means the step threw.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // InvocationTargetException carries the helper's own exception as its cause; that
            // cause is rethrown when present so callers see the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Checked throwables leave through rethrow, so the method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the value length of the element at off, not its total size; 0x80 as the length byte
     * yields -1, and the parity of phase + 7 picks how the tag is read.
     */
    public static short readTagValue(byte[] buf, short off) {
        int next = phase + 7;
        counter = next % 128;
        short idx;
        tagDone: {
            // The even branch steps over the first tag byte and, when its low five bits are all
            // set, checks for a two-byte tag exactly as readTagLength does.
            if (next % 2 != 0) {
                idx = (short) off;
                if (((short) buf[off] & 0x23) != 0x7b) {
                    break tagDone;
                }
            } else {
                idx = (short) (off + 1);
                if (((short) buf[off] & 0x1f) != 0x1f) {
                    break tagDone;
                }
            }
            short afterTag = (short) (idx + 1);
            // Second tag byte must have its top bit clear, otherwise code 27264 is reported.
            if (buf[idx] < 0) {
                LookupException.raise((short) 27264);
            }
            idx = afterTag;
        }
        short lenOff = (short) (idx + 1);
        short firstBVal = (short) buf[idx];
        // Short form returns the length byte itself: 5A 03 gives 3.
        if (firstBVal >= 0) {
            return firstBVal;
        }
        int lenBytes = (short) (firstBVal & 0x7f);
        if (lenBytes == 1) {
            // With one length byte the result depends on the parity of phase + 39; the even case
            // reads the byte unsigned, so 81 C8 gives 200.
            int branch = phase + 39;
            counter = branch % 128;
            if (branch % 2 != 0) {
                return (short) (buf[lenOff] & 0x1c21);
            }
            return (short) (buf[lenOff] & 0xff);
        }
        // 0x80 announces no length bytes and yields -1 instead of a length.
        if (lenBytes == 0) {
            return -1;
        }
        if (lenBytes > 4) {
            LookupException.raise((short) 27264);
        }
        // Three or four length bytes: leading bytes must be zero and the last two form the result,
        // high byte first, so 83 00 01 2C gives 300.
        while (lenBytes > 2) {
            short nextOff = (short) (lenOff + 1);
            if (buf[lenOff] != 0) {
                LookupException.raise((short) 27264);
            }
            lenBytes--;
            lenBytes = (short) lenBytes;
            phase = (counter + 85) % 128;
            lenOff = nextOff;
        }
        return (short) (((short) buf[lenOff] << 8) + ((short) buf[lenOff + 1] & 0xff));
    }

    /**
     * Sets counter from phase + 75 and throws NullPointerException when that sum is odd, that is
     * when phase is even; with phase 1 from the initializer the sum is 76 and it returns normally.
     */
    public static void checkState() {
        int next = phase + 75;
        counter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Tests the constructed bit of a tag in the short form readTagNumber produces; a true result
     * also moves phase on from counter.
     */
    public static boolean isConstructedTag(short tag) {
        int mask;
        // One-byte tags: the bit tested is 0x20 when phase + 93 is even and the low bits 7
        // otherwise, so tag 0x70 returns true on the 0x20 path.
        if ((tag & ~0xff) == 0) {
            int next = phase + 93;
            counter = next % 128;
            mask = next % 2 != 0 ? 7 : 32;
        } else {
            // Two-byte tags keep the first tag byte in the high half, so 0x2000 tests its 0x20
            // bit: 0xBF0C gives true and 0x9F02 gives false.
            mask = 8192;
        }
        if ((tag & mask) != 0) {
            phase = (counter + 21) % 128;
            return true;
        }
        return false;
    }

    /**
     * Writes the tag and the length field at off and returns the offset just past them, where the
     * value bytes go; the value itself is not written.
     */
    public static short writeLength(short off, short tag, short length, final byte[] buf) {
        // Local copy: the increments by 55 below change only this copy, and the static phase is
        // derived from it.
        int counter = TlvUtil.counter;
        phase = (counter + 19) % 128;
        short index;
        // Tags with bits above the low byte are written as two bytes, high byte first, the layout
        // readTagNumber reads back.
        if ((tag & ~0xff) != 0) {
            buf[off] = (byte) (tag >> 8);
            buf[off + 1] = (byte) tag;
            index = (short) (off + 2);
        } else {
            buf[off] = (byte) tag;
            index = (short) (off + 1);
        }
        short end;
        if (length >= 0) {
            int next = counter + 73;
            phase = next % 128;
            // Upper bound for the one-length-byte form depends on the parity of counter + 73: 255
            // when odd, 6116 when even.
            if (next % 2 == 0 ? length <= 6116 : length <= 255) {
                // Short form: off 0, tag 0x5A, length 3 writes 5A 03 and returns 2.
                if (length < 128) {
                    end = (short) (index + 1);
                    buf[index] = (byte) length;
                    counter += 55;
                    phase = counter % 128;
                    return end;
                }
                short lenPos = (short) (index + 1);
                // -127 is the byte 0x81, announcing one length byte: length 200 writes 5A 81 C8
                // and returns 3.
                buf[index] = -127;
                buf[lenPos] = (byte) length;
                end = (short) (lenPos + 1);
                counter += 55;
                phase = counter % 128;
                return end;
            }
        }
        // All other lengths, negatives included, use 0x82 (-126) plus two bytes high first: length
        // 300 under the 255 bound writes 5A 82 01 2C and returns 4.
        short lenPos = (short) (index + 1);
        buf[index] = -126;
        buf[lenPos] = (byte) (length >> 8);
        buf[lenPos + 1] = (byte) length;
        end = (short) (lenPos + 2);
        counter += 55;
        phase = counter % 128;
        return end;
    }

    /**
     * Returns the tag as a short: one unsigned byte, or exactly two bytes when the first byte's
     * low five bits are all set, in the layout writeLength and isConstructedTag expect.
     */
    public static short readTagNumber(byte[] buf, short off) {
        int counter = TlvUtil.counter;
        phase = (counter + 89) % 128;
        byte first = buf[off];
        final short loTag = (short) (first & 0xff);
        if ((loTag & 0x1f) != 0x1f) {
            counter += 5;
            phase = counter % 128;
            // Single-byte tag: 0x5A returns 90, and phase is set from the local counter plus 5.
            return loTag;
        }
        // The first byte sign-extends before the shift, but the cast to short keeps the bit
        // pattern: 9F 02 yields 0x9F02, which is a negative short.
        return (short) (((short) first << 8) + ((short) buf[off + 1] & 0xff));
    }

    /**
     * Gives secondaryBuffer a non-null zero-length array so decodeStringAlt takes its indexed
     * path.
     */
    public static void initSecondaryBuffer() {
        final byte[] tmp = new byte[] {};
        secondaryBuffer = tmp;
    }
    
    /**
     * Same scheme as decodeString with offset 71 when secondaryBuffer is set: index 2 gives byte
     * value 73. With the buffer null every index gives 0xFC. decryptString passes indices 0 to 2
     * as helper method names.
     */
    public static void decodeStringAlt(short idx, final Object[] buf) {
        final short b = secondaryBuffer == null ? (short) 0xfffc : (short) (idx + 71);
        buf[0] = new String(new byte[] {(byte) b}, 0);
    }
    
    static {
        // Buffers are set before anything else so both single-char decoders use their indexed
        // offsets; counter 0 and phase 1 fix the parity of the first branch decisions.
        initSecondaryBuffer();
        initPrimaryBuffer();
        counter = 0;
        phase = 1;
        charBuffer = new char[] {};
        seedValue = 6975562563882589763L;
    }

    // Result layout: [0] seed, [1] status (seed with flag bits), [2] detail line or null, [3] checksum.
    public static Object[] detectRoot(int seed, int state) {
        // Stages run in order and the first one that sets a flag ends the call: two reflective
        // boolean checks, a probe value hashed with seed, then the first lines of three files.
        // Flags are XORed into seed, so status ^ seed gives 1, 2, 0xa or 0x14 and 0 when none was
        // set; seed 100 with flag 1 gives status 101.
        try {
            Throwable failure;
            failed: {
                Object[] result;
                resultReady: {
                    checkDone: {
                        probeFailed: {
                            String[] checks;
                            int checkIndex;
                            try {
                                float minVolume = AudioTrack.getMinVolume();
                                // Lengths, offsets and keys for decryptString are computed from
                                // platform calls; the two decoded strings become the method names
                                // tried in the loop.
                                int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                                int nameOffset = -16777216 - Color.rgb(0, 0, 0);
                                char nameKey = (char) (TextUtils.indexOf("", "", 0) + 32826);
                                checks = new String[2];
                                Object[] decoded = new Object[1];
                                decryptString(nameKey, nameLength, nameOffset, decoded);
                                checks[0] = ((String) decoded[0]).intern();
                                int secondLength = TextUtils.lastIndexOf("", '0', 0) + 19;
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int secondOffset = 20 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                                char secondKey = (char) (56655 - TextUtils.getCapsMode("", 0, 0));
                                Object[] decodedSecond = new Object[1];
                                decryptString(secondKey, secondLength, secondOffset, decodedSecond);
                                checks[1] = ((String) decodedSecond[0]).intern();
                                checkIndex = 0;
                            } catch (Exception ex) {
                                break probeFailed;
                            }
                            while (true) {
                                try {
                                    // Both names tried without a true result: status stays equal
                                    // to seed and the first stage hands over to the probe.
                                    if (checkIndex >= 2) {
                                        result = new Object[4];
                                        int[] seedSlot = (int[]) (result[0] = new int[1]);
                                        int[] statusSlot = (int[]) (result[1] = new int[1]);
                                        result[3] = new int[1];
                                        seedSlot[0] = seed;
                                        statusSlot[0] = seed;
                                        result[2] = null;
                                        int inverted = ~seed;
                                        int masked = ~(0xfcfab3fd | seed);
                                        // Each result path has its own token formula of seed; slot
                                        // 3 holds what the helper cached under -92680163 returns
                                        // for state, a flag argument and that token.
                                        int token = (~(inverted | 0xcf7fec2f) | masked) * 502
                                                + ((~(0xc74dcc26 | inverted) | 0x8322009 | masked) * -502 + 393717164);
                                        int checksum;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = token;
                                            // Second argument is 0 on every path whose status
                                            // equals seed and 16 on every path that sets a flag.
                                            args[1] = 0;
                                            args[0] = state;
                                            Map cache = ReflectionCache.methodCache;
                                            // Checksum helper shared by all result paths;
                                            // whichever path stores it first, the others reuse the
                                            // cached Method.
                                            Object method = cache.get(-92680163);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                                        >> 8), 1843 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                        20 - View.MeasureSpec.getSize(0));
                                                Object[] name = new Object[1];
                                                decodeString(1, name);
                                                String methodName = (String) name[0];
                                                Class[] types = new Class[3];
                                                Class<Integer> intType = int.class;
                                                types[0] = intType;
                                                types[1] = intType;
                                                types[2] = intType;
                                                method = owner.getMethod(methodName, types);
                                                cache.put(-92680163, method);
                                            }
                                            checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                        } catch (Throwable t) {
                                            // An Exception thrown here is caught by the loop's
                                            // handler and also leads to the flag 2 result.
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        ((int[]) result[3])[0] = checksum;
                                        // Skips the fallback and goes to the comparison of status
                                        // with seed, which continues with the probe.
                                        break resultReady;
                                    }
                                } catch (Exception ex) {
                                    break;
                                }
                                counter = (phase + 63) % 128;
                                try {
                                    String checkName = checks[checkIndex];
                                    // Class name is decoded on each pass; the class needs a public
                                    // method with no parameters returning Boolean, invoked with
                                    // the Class object as receiver.
                                    int classLength = 15 - TextUtils.indexOf("", '0');
                                    float minVolume = AudioTrack.getMinVolume();
                                    int classOffset = 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    char classKey = (char) ((threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) + 44204);
                                    Object[] decoded = new Object[1];
                                    decryptString(classKey, classLength, classOffset, decoded);
                                    Class checkClass = Class.forName(((String) decoded[0]).intern());
                                    // False moves to the next name; true falls through to the flag
                                    // 1 result, and a null Boolean fails unboxing and leads to
                                    // flag 2.
                                    if (!(Boolean) checkClass.getMethod(checkName, null).invoke(checkClass, null)) {
                                        checkIndex++;
                                        continue;
                                    }
                                } catch (Exception ex) {
                                    break;
                                }
                                phase = (counter + 21) % 128;
                                try {
                                    result = new Object[4];
                                    int[] seedSlot = (int[]) (result[0] = new int[1]);
                                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    seedSlot[0] = seed;
                                    // Flag 1: one of the named checks returned true.
                                    statusSlot[0] = seed ^ 1;
                                    result[2] = null;
                                    int token = ~(0xf9b1dbf7 | seed) * 283
                                            + ((~(0xf131d2d1 | seed) | 0x8800926) * -283 + 1790374152);
                                    int checksum;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = token;
                                        args[1] = 16;
                                        args[0] = state;
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            char classKey = (char) TextUtils.indexOf("", "", 0, 0);
                                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class owner = (Class) ReflectionCache.loadClass(classKey,
                                                    1843 - (degrees > 0.0 ? 1
                                                    : degrees == 0.0 ? 0 : -1),
                                                    TextUtils.getTrimmedLength("") + 20);
                                            Object[] name = new Object[1];
                                            decodeString(1, name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[3];
                                            Class<Integer> intType = int.class;
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            method = owner.getMethod(methodName, types);
                                            cache.put(-92680163, method);
                                        }
                                        checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    ((int[]) result[3])[0] = checksum;
                                    // Leaves with this result; its status differs from seed, so it
                                    // is returned after one counter update.
                                    break checkDone;
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                        }
                        // Reached when decoding the names, loading the class or running a check
                        // threw: flag 2.
                        result = new Object[4];
                        int[] seedSlot = (int[]) (result[0] = new int[1]);
                        int[] statusSlot = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        seedSlot[0] = seed;
                        statusSlot[0] = seed ^ 2;
                        result[2] = null;
                        int notMasked = ~(0xdc7779f1 | seed);
                        int inverted = ~seed;
                        int token = (~(0xde7ffbf7 | seed) | ~(0xfdf77df9 | inverted) | ~(inverted | 0x3fdbb60f)) * 140
                                + ((notMasked | ~(0x1e5bb207 | seed)) * 140 + ((0x2088206 | notMasked) * -280 + 234586126));
                        int checksum;
                        try {
                            Object[] args = new Object[3];
                            args[2] = token;
                            args[1] = 16;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0), 1843 - Color.green(0),
                                        MotionEvent.axisFromString("") + 21);
                                Object[] name = new Object[1];
                                decodeString(1, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable t) {
                            // A failing checksum call here is not turned into a flag but rethrown
                            // from the method.
                            failure = t;
                            break failed;
                        }
                        ((int[]) result[3])[0] = checksum;
                    }
                }
                // Only a first stage whose status equals seed goes on to the probe and file
                // checks; every flagged result returns further down.
                if (seed == ((int[]) result[1])[0]) {
                    Map cache;
                    long probeValue;
                    try {
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1080681465);
                        if (method == null) {
                            char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ReflectionCache.loadClass(classKey, 2002 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    20 - Color.blue(0));
                            Object[] name = new Object[1];
                            decodeString(0, name);
                            method = owner.getMethod((String) name[0], null);
                            cache.put(1080681465, method);
                        }
                        // The probe helper takes no arguments and must return a boxed Long.
                        probeValue = ((Long) ((Method) method).invoke(null, null)).longValue();
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    long notValue = ~probeValue;
                    long seedLong = seed;
                    long notSeed = ~seedLong;
                    long valueMask = probeValue | 0xffffffffb04e6299L;
                    long combined = ~(notSeed | probeValue);
                    // The probe value and seed go through LongHasher.hash and IntMixer.mix; when
                    // the combined masked value equals exactly 1 the result gets flag 0xa.
                    long hashed = LongHasher.hash(combined | ~valueMask, 84L,
                            (~(notValue | seedLong) | 0xffffffffb04e6299L | combined) * -84L + ((~(valueMask | seedLong)
                            | (~(notSeed | 0x4fb19d66L) | ~(notValue | 0x4fb19d66L) | ~(notValue | notSeed))) * -84L
                            + (85L * probeValue + -113648419635L)), 1364755764L);
                    int invertedSeed = ~seed;
                    Object[] verdict;
                    if (((int) hashed & IntMixer.mix(~(0xbdaa357d | invertedSeed), -948,
                            (~(0x990a217c | seed) | 0xbca0342d) * -948 + 1913840073, 1597368472) | (int) (hashed >> 32)
                            & ~(0x69cb9634 | seed) * 566 + ((~(0x41ca1634 | seed) | 0x28018000) * -566 - 923052630)) == 1) {
                        verdict = new Object[4];
                        int[] seedSlot = (int[]) (verdict[0] = new int[1]);
                        int[] statusSlot = (int[]) (verdict[1] = new int[1]);
                        verdict[3] = new int[1];
                        seedSlot[0] = seed;
                        statusSlot[0] = seed ^ 0xa;
                        verdict[2] = null;
                        int token = (~(0xee6d58c7 | invertedSeed) | 0x10922338) * 560
                                + (~(0x17bfff3f | seed) * -560 + (~(0x16bf7b3f | invertedSeed) * -560 - 780046970));
                        int checksum;
                        try {
                            Object[] args = new Object[3];
                            args[2] = token;
                            args[1] = 16;
                            args[0] = state;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        1844 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                        21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                Object[] name = new Object[1];
                                decodeString(1, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        ((int[]) verdict[3])[0] = checksum;
                    } else {
                        // Otherwise status stays equal to seed and checking continues with the
                        // files.
                        verdict = new Object[4];
                        int[] seedSlot = (int[]) (verdict[0] = new int[1]);
                        int[] statusSlot = (int[]) (verdict[1] = new int[1]);
                        verdict[3] = new int[1];
                        seedSlot[0] = seed;
                        statusSlot[0] = seed;
                        verdict[2] = null;
                        int notMasked = ~(0x2efdff67 | seed);
                        int token = ~(0x2efdff67 | invertedSeed) * 476 + (notMasked * 952 + ((0x28011360 | notMasked) * -476 - 948715546));
                        int checksum;
                        try {
                            Object[] args = new Object[3];
                            args[2] = token;
                            args[1] = 0;
                            args[0] = state;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        1843 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        KeyEvent.keyCodeFromString("") + 20);
                                Object[] name = new Object[1];
                                decodeString(1, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                cache.put(-92680163, method);
                            }
                            checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        ((int[]) verdict[3])[0] = checksum;
                    }
                    // Only the flag 0xa result is returned here; the unflagged one is dropped and
                    // a new result is built after the file checks.
                    if (seed != ((int[]) verdict[1])[0]) {
                        return verdict;
                    }
                    // firstLine ends non-null only when the first file is readable and its first
                    // line differs from the decoded expected string; it fills slot 2 if the later
                    // checks pass.
                    String firstLine;
                    firstLineRead: {
                        firstLineMissing: {
                            firstLineFailed: {
                                Reader reader;
                                BufferedReader lineReader;
                                try {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int pathLength = 40 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    int pathOffset = 53 - Color.blue(0);
                                    char pathKey = (char) (TextUtils.getTrimmedLength("") + 10313);
                                    Object[] decoded = new Object[1];
                                    decryptString(pathKey, pathLength, pathOffset, decoded);
                                    File file = new File(((String) decoded[0]).intern());
                                    // An unreadable file leaves firstLine null and is not an
                                    // error.
                                    if (!file.canRead()) {
                                        break firstLineMissing;
                                    }
                                    reader = new FileReader(file);
                                    lineReader = new BufferedReader(reader);
                                    boolean matches;
                                    try {
                                        firstLine = lineReader.readLine();
                                        int expectedLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3;
                                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int expectedOffset = 94
                                                - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                                        char expectedKey = (char) KeyEvent.keyCodeFromString("");
                                        Object[] expected = new Object[1];
                                        decryptString(expectedKey, expectedLength, expectedOffset, expected);
                                        matches = firstLine.equals(((String) expected[0]).intern());
                                    } catch (Throwable t) {
                                        reader.close();
                                        lineReader.close();
                                        throw t;
                                    }
                                    // Matching first line: the readers are closed and the file
                                    // counts as having no line to report.
                                    if (matches) {
                                        reader.close();
                                        lineReader.close();
                                        break firstLineMissing;
                                    }
                                } catch (Exception ex) {
                                    break firstLineFailed;
                                }
                                // Mismatch: the parity of counter + 29 decides; odd closes the
                                // readers and keeps the line, even closes them and throws
                                // NullPointerException out of the method.
                                int next = counter + 29;
                                phase = next % 128;
                                int parity = next % 2;
                                try {
                                    if (parity != 0) {
                                        reader.close();
                                        lineReader.close();
                                        break firstLineRead;
                                    }
                                    reader.close();
                                    lineReader.close();
                                } catch (Exception ex) {
                                    break firstLineFailed;
                                }
                                throw new NullPointerException();
                            }
                        }
                        firstLine = null;
                    }
                    boolean matched;
                    secondCheckDone: {
                        secondCheckFailed: {
                            try {
                                int pathLength = ImageFormat.getBitsPerPixel(0) + 32;
                                int pathOffset = Color.blue(0) + 96;
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char pathKey = (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                                Object[] decoded = new Object[1];
                                decryptString(pathKey, pathLength, pathOffset, decoded);
                                File file = new File(((String) decoded[0]).intern());
                                // Readable file: matched is whether its first line equals the
                                // decoded expected string, and the readers are closed either way.
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader lineReader = new BufferedReader(reader);
                                    try {
                                        String line = lineReader.readLine();
                                        int expectedLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int expectedOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                                        char expectedKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                        Object[] expected = new Object[1];
                                        decryptString(expectedKey, expectedLength, expectedOffset, expected);
                                        matched = line.equals(((String) expected[0]).intern());
                                    } finally {
                                        reader.close();
                                        lineReader.close();
                                    }
                                    break secondCheckDone;
                                }
                            } catch (Exception ex) {
                                break secondCheckFailed;
                            }
                            // Unreadable file: the parity of counter + 25 sets matched, true when
                            // even.
                            int next = counter + 25;
                            phase = next % 128;
                            if (next % 2 == 0) {
                                matched = true;
                                break secondCheckDone;
                            }
                        }
                        // Exceptions while decoding the path or reading count as no match.
                        matched = false;
                    }
                    if (matched) {
                        boolean thirdMatched;
                        try {
                            int pathLength = (android.os.Process.myTid() >> 22) + 36;
                            int pathOffset = ExpandableListView.getPackedPositionChild(0L) + 129;
                            char pathKey = (char) (37569 - Color.green(0));
                            Object[] decoded = new Object[1];
                            decryptString(pathKey, pathLength, pathOffset, decoded);
                            File file = new File(((String) decoded[0]).intern());
                            // The third file is compared the same way; an unreadable file or a
                            // failing read gives false.
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                try {
                                    String line = lineReader.readLine();
                                    int expectedLength = TextUtils.indexOf("", "", 0) + 1;
                                    int expectedOffset = TextUtils.indexOf("", '0', 0) + 128;
                                    char expectedKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                    Object[] expected = new Object[1];
                                    decryptString(expectedKey, expectedLength, expectedOffset, expected);
                                    thirdMatched = line.equals(((String) expected[0]).intern());
                                } finally {
                                    reader.close();
                                    lineReader.close();
                                }
                            } else {
                                thirdMatched = false;
                            }
                        } catch (Exception ex) {
                            thirdMatched = false;
                        }
                        if (thirdMatched) {
                            // The parity of counter + 51 is checked before the flag: when even the
                            // method throws ArithmeticException, when odd it continues.
                            int next = counter + 51;
                            int updated = phase = next % 128;
                            if ((next % 2 != 0 ? 74 : 36) == 36) {
                                throw new ArithmeticException();
                            }
                            // Flag 0x14 also needs a retained first line; its text goes in slot 2,
                            // the only result that carries one.
                            if ((firstLine == null ? 1 : 0) == 0) {
                                counter = (updated + 3) % 128;
                                Object[] report = new Object[4];
                                int[] seedSlot = (int[]) (report[0] = new int[1]);
                                int[] statusSlot = (int[]) (report[1] = new int[1]);
                                report[3] = new int[1];
                                seedSlot[0] = seed;
                                statusSlot[0] = seed ^ 0x14;
                                report[2] = firstLine;
                                int token = ~(0x1e05fffd | invertedSeed) * 886 + ((~(0xe726d409 | invertedSeed) | 0x1e05fffd) * -1772
                                        + ((~(0x18d92bf6 | seed) | 0x604d409 | ~(0xff27fffd | invertedSeed)) * 886 - 699209700));
                                int checksum;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = token;
                                    args[1] = 16;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(-92680163);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                                                1843 - TextUtils.getCapsMode("", 0, 0),
                                                20 - TextUtils.getCapsMode("", 0, 0));
                                        Object[] name = new Object[1];
                                        decodeString(1, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[3];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        method = owner.getMethod(methodName, types);
                                        methods.put(-92680163, method);
                                    }
                                    checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                ((int[]) report[3])[0] = checksum;
                                return report;
                            }
                        }
                    }
                    // No flag: status equals seed, slot 2 is null and the helper gets 0 as its
                    // second argument.
                    Object[] report = new Object[4];
                    int[] seedSlot = (int[]) (report[0] = new int[1]);
                    int[] statusSlot = (int[]) (report[1] = new int[1]);
                    report[3] = new int[1];
                    seedSlot[0] = seed;
                    statusSlot[0] = seed;
                    report[2] = null;
                    int token = ~(seed | 0x2ae75c52) * 113 + ((~(0xcfebcfa6 | seed) | 0x20041050 | ~(0x3af77c5b | invertedSeed)) * -113
                            + ((~(0x2ae75c52 | invertedSeed) | 0x30143059) * 226 - 1134346912));
                    int checksum;
                    try {
                        Object[] args = new Object[3];
                        args[2] = token;
                        args[1] = 0;
                        args[0] = state;
                        Map methods = ReflectionCache.methodCache;
                        Object method = methods.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.getTrimmedLength("") + 1843,
                                    20 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            Object[] name = new Object[1];
                            decodeString(1, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            methods.put(-92680163, method);
                        }
                        checksum = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) report[3])[0] = checksum;
                    return report;
                }
                // First-stage results that carry a flag return here after counter is updated from
                // phase.
                counter = (phase + 13) % 128;
                return result;
            }
            // Failures collected under the failed label are unwrapped to their cause when there is
            // one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Checked throwables leave through rethrow, so the method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable without a checked declaration: the cast to the type variable is
     * unchecked and erased, so nothing is tested at run time. The RuntimeException return type
     * only lets callers write throw rethrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
