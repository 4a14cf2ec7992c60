/*
 * Holds an elliptic-curve public key for a key exchange in the session KeyBuffer: setParameters
 * writes a peer point's encoding into it, send and receive move raw bytes in and out, and
 * getParameters decodes the stored bytes back into a point on the curve from buildParams. Static
 * helpers rebuild strings from byte tables and char arrays. resolveArgs builds a four-slot result
 * whose last slot comes from a reflectively resolved method chosen by runtime checks. Resolved
 * Method objects are kept in ReflectionCache.cache under fixed integer keys, so each is looked up
 * once. Static counters advance mod 128 on most calls, and their parity picks branches, some of
 * which throw.
 */
package com.a.b.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import app.crypto.ApduException;
import app.crypto.KeyExchange;
import app.reflect.ApduUtil;
import com.app.core.reflect.MemberChecks;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.common.state.IndexHolder;
import mix.IntMath;
import util.arith.LongMath;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Extends AbstractEcKey, whose isComplete and buildParams supply the readiness check and the curve
 * domain used when a stored point is read back.
 */
public class SecureChannel extends AbstractEcKey implements KeyExchange {

    /**
     * Byte table for decodeByte, which only checks it for null. resolveArgs uses its length as the
     * byte offset. The static initializer sets it to an empty array.
     */
    public static byte[] tableE = null;
    /**
     * Step table for decodeBytes: each entry is subtracted from the running byte to get the next
     * one.
     */
    public static byte[] tableH = null;
    /**
     * Read by decryptName as the base for the offsets and lengths it passes to decodeBytes.
     * initTableH sets it to 1 during class initialization.
     */
    public static int initState;
    /**
     * counterF, counterG, counterC and counterD are shared step counters kept in 0..127 by % 128.
     * Each method adds a constant and uses the parity of the sum to choose a branch, so the order
     * of calls across the class changes which branch runs.
     */
    public static int counterF;
    public static int counterG;
    public static int counterC;
    public static int counterD;
    /**
     * Source characters for decryptName; each is mapped through a reflectively resolved method
     * before the layout's window is taken.
     */
    public static final char[] chars;

    /**
     * Holds the encoded public point: load fills it and copyTo reads it. Its ready flag gates
     * getParameters and isInitialized.
     */
    public final KeyBuffer session = new KeyBuffer((byte) 0);

    static {
        // initState is zeroed before initTableH runs, and initTableH then sets it to 1. Reversing
        // the two steps would leave it at 0 and change every offset decryptName derives from it.
        initState = 0;
        initTableH();
        counterF = 0;
        counterG = 1;
        // tableE must be non-null before decodeByte runs. Otherwise decodeByte ignores its offset
        // and emits the fixed byte 4.
        initTableE();
        counterC = 0;
        counterD = 1;
        chars = new char[]{};
    }

    /**
     * Passes both values unchanged to AbstractEcKey; the session buffer is created separately by
     * its field initializer.
     */
    public SecureChannel(byte b, short s) {
        super(b, s);
    }

    /**
     * Writes a one-character string into out[0]: offset + 97 when tableE is set, else 4. The
     * String(byte[], int hibyte) constructor with hibyte 0 makes each char the byte's unsigned
     * value. Offsets of 31 or more wrap through the byte cast, and the unsigned result is used.
     */
    public static void decodeByte(int offset, Object[] out) {
        byte value = (byte) (tableE == null ? 4 : offset + 97);
        byte[] bytes = {value};
        out[0] = new String(bytes, 0);
    }

    /**
     * Builds a string of length * 2 + 1 chars. The first char is start + 97, and each following
     * one is the previous value minus the next tableH entry, read from index 4 - offset * 2
     * onward. Example: with length 0 the loop writes one byte and returns before reading the
     * table, so decodeBytes(3, 0, 0, out) yields a single char of value 100 without touching
     * tableH.
     */
    public static void decodeBytes(int start, byte length, byte offset, Object[] out) {
        int tableIndex = 3 - offset * 2;
        int current = start + 97;
        int last = length * 2;
        byte[] bArr = new byte[last + 1];
        byte[] tab = tableH;
        int pos;
        // When tableH is null, the first byte is mirrored as last - (start + 97) instead of start
        // + 97.
        if (tab == null) {
            pos = 0;
            current = last - current;
        } else {
            pos = 0;
        }
        while (true) {
            // Each byte is narrowed, so values keep only their low eight bits.
            bArr[pos] = (byte) current;
            // The check comes after the write, so index last is filled, giving last + 1 bytes in
            // all.
            if (pos == last) {
                out[0] = new String(bArr, 0);
                return;
            }
            pos++;
            tableIndex++;
            current -= tab[tableIndex];
        }
    }

    /**
     * Decodes a string into out[0] from the static chars array. layout holds start, length, shift
     * and rotation. mask supplies one byte per output char, selecting which of two combining
     * methods mixes that char with the previous decoded char, and reverse flips the result. The
     * steps run in a fixed order: map every source char, take the window [start, start + length),
     * combine, rotate, reverse, then subtract shift. Any reflective failure is unwrapped to its
     * cause and rethrown unchecked.
     */
    public static void decryptName(String mask, int[] layout, boolean reverse, Object[] out) {
        try {
            // counterF + 59 must be odd to continue. With counterF at its initial 0 the sum 59 is
            // odd, so the first call proceeds, while an even sum throws NullPointerException.
            int i = counterF + 59;
            counterG = i % 128;
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            // The mask is read as bytes; each byte equal to 1 routes that position to the second
            // combining branch below.
            byte[] bytes = mask.getBytes("");
            counterG = (counterF + 89) % 128;
            // Shared cursor for the combine, reverse and shift loops, each of which resets index
            // to 0 before starting.
            IndexHolder indexHolder = new IndexHolder();
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = chars;
            // With initState at 1 after class initialization, the name arguments below come to
            // first = 3, second = 0 and nameByte = 0. Each decodeBytes call therefore returns a
            // one-char name without reading tableH.
            int state = initState;
            Throwable failure;
            // Any failing reflective call breaks out of this block with failure set. Normal
            // completion returns from inside the block, so the code after it runs only on error.
            decode: {
                if (source != null) {
                    int count = source.length;
                    char[] mapped = new char[count];
                    // Each source char is passed as an int to a cached single-int static method
                    // and replaced by the Character it returns.
                    for (int k = 0; k < count; k++) {
                        char c = source[k];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map cache = ReflectionCache.cache;
                            // The Method is resolved on first use and stored under this key; later
                            // calls reuse it, so resolveClass and decodeBytes run once per key.
                            Object method = cache.get(-202039225);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (Color.alpha(0)
                                        + 40677), 1659 - TextUtils.indexOf("", '0'),
                                        17 - TextUtils.lastIndexOf("", '0', 0));
                                byte first = (byte) (state + 2);
                                byte second = (byte) (first - 3);
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) second, name);
                                // getMethod finds only public methods, and the invoke below passes
                                // a null receiver, so the resolved method must be public, static
                                // and take one int.
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-202039225, method);
                            }
                            // The Character result is unboxed; a null return throws
                            // NullPointerException, which is caught and recorded as the failure.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mapped[k] = charValue;
                    }
                    source = mapped;
                }
                // Copies the window [start, start + length) of the mapped chars. An out-of-range
                // window makes arraycopy throw, and the outer catch rethrows that exception
                // unchanged.
                char[] result = new char[length];
                System.arraycopy(source, start, result, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    indexHolder.index = 0;
                    // previous starts at 0 and then holds the last decoded char, so each position
                    // is combined with its left neighbour's output, not its input.
                    char previous = '\0';
                    while (true) {
                        int index = indexHolder.index;
                        if (index >= length) {
                            result = decoded;
                            break;
                        }
                        // Positions whose mask byte is not 1 use the method under key 555335990;
                        // the others use the one under -422236074. Both take (current, previous)
                        // as ints and return a Character.
                        if (bytes[index] != 1) {
                            char current = result[index];
                            char charValue;
                            try {
                                // args[0] is the current char and args[1] the previous decoded
                                // char; filling index 1 first does not change the call.
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(555335990);
                                if (method == null) {
                                    char idChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    int idOffset = 1187 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                            20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                    byte nameByte = (byte) (state - 1);
                                    Object[] name = new Object[1];
                                    decodeBytes(12, nameByte, (byte) nameByte, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(555335990, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            decoded[index] = charValue;
                        } else {
                            // On mask-1 positions counterF + 57 is checked. An even sum still
                            // computes and stores the char but then throws NullPointerException,
                            // so only odd sums let the loop continue.
                            int step = counterF + 57;
                            counterG = step % 128;
                            if (step % 2 == 0) {
                                char current = result[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(-422236074);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                                TextUtils.indexOf("", '0', 0) + 1903,
                                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20);
                                        byte nameByte = (byte) (state - 1);
                                        byte nameLength = (byte) nameByte;
                                        Object[] name = new Object[1];
                                        decodeBytes(nameByte, nameLength, (byte) nameLength, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(-422236074, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                decoded[index] = charValue;
                                throw new NullPointerException();
                            }
                            char current = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-422236074);
                                if (method == null) {
                                    char idChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    int idOffset = TextUtils.indexOf("", "") + 1902;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                            20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                    byte nameByte = (byte) (state - 1);
                                    byte nameLength = (byte) nameByte;
                                    Object[] name = new Object[1];
                                    decodeBytes(nameByte, nameLength, (byte) nameLength, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(-422236074, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            decoded[index] = charValue;
                        }
                        // Reads the char just stored, before the cursor moves, so it can feed the
                        // next position's combine.
                        previous = decoded[indexHolder.index];
                        // the resolved method steps indexHolder forward
                        try {
                            // Both arguments are the same IndexHolder, and the lookup is by
                            // (Object, Object), so the method receives the cursor twice.
                            Object[] args = new Object[2];
                            args[1] = indexHolder;
                            args[0] = indexHolder;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-699338306);
                            if (method == null) {
                                char metaChar = (char) KeyEvent.normalizeMetaState(0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) ReflectionCache.resolveClass(metaChar,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2118,
                                        TextUtils.indexOf("", "") + 19);
                                byte nameByte = (byte) (state - 1);
                                Object[] name = new Object[1];
                                decodeBytes((byte) (state | 0xc), nameByte, (byte) nameByte, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-699338306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                    }
                }
                // Rotates left by rotation: chars from index rotation onward move to the front,
                // and the first rotation chars go to the end. Example: length 5 and rotation 2
                // turn abcde into cdeab. A rotation larger than length makes split negative, and
                // arraycopy then throws.
                if (rotation > 0) {
                    // counterF is reset from counterG here, so the parity of the next decryptName
                    // call depends on how far this one got.
                    counterF = (counterG + 5) % 128;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                }
                if (reverse) {
                    // Writes result backwards into a new array. counterG + 33 must be even at
                    // every step or ArithmeticException is thrown, so the parity check repeats for
                    // each character.
                    char[] reversed = new char[length];
                    indexHolder.index = 0;
                    while (true) {
                        int index = indexHolder.index;
                        if (index >= length) {
                            result = reversed;
                            break;
                        }
                        int step = counterG + 33;
                        counterF = step % 128;
                        if (step % 2 != 0) {
                            throw new ArithmeticException();
                        }
                        reversed[index] = result[length - index - 1];
                        index++;
                        indexHolder.index = index;
                    }
                }
                // Subtracts layout[2], the same value as shift, from every char in place. Char
                // arithmetic wraps, so subtracting 3 from a char of value 1 gives 65534.
                if (shift > 0) {
                    indexHolder.index = 0;
                    while (true) {
                        int index = indexHolder.index;
                        if (index >= length) {
                            break;
                        }
                        counterF = (counterG + 105) % 128;
                        result[index] -= layout[2];
                        index++;
                        indexHolder.index = index;
                    }
                }
                // new String(char[]) copies the chars, so the scratch arrays are not shared with
                // out[0].
                out[0] = new String(result);
                return;
            }
            // Reflective errors arrive wrapped as InvocationTargetException. The cause, when
            // present, is rethrown so callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the original
            // Throwable propagates unchanged even when it is checked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves tableE empty but non-null, so decodeByte takes its offset branch and resolveArgs
     * reads a length of 0.
     */
    public static void initTableE() {
        tableE = new byte[]{};
    }

    /**
     * Sets the step table and moves initState to 1. The initializer calls it after zeroing
     * initState, so 1 is the value that remains.
     */
    public static void initTableH() {
        tableH = new byte[]{};
        initState = 1;
    }

    /**
     * Copies the session bytes into arr starting at s and returns copyTo's short result. With
     * counterD at 1, counterC becomes 28 and i = 137, which is odd, so the result is returned. An
     * even i throws ArithmeticException after the copy has already happened.
     */
    @Override
    public final short receive(byte[] arr, short s) throws ApduException {
        counterC = (counterD + 27) % 128;
        short copyTo = this.session.copyTo(arr, s);
        int i = counterC + 109;
        counterD = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        return copyTo;
    }

    /**
     * Loads len bytes of arr into the session buffer. The first load argument is 1 when counterC +
     * 31 is even and 0 when it is odd; counterC 28 gives 59, odd, so 0 is passed. In setParameters
     * that argument is 1 for a compressed encoding and 0 for an uncompressed one, while here it
     * depends only on counter parity, not on arr's content.
     */
    @Override
    public final void send(byte[] arr, short len) throws ApduException {
        int i = counterC + 31;
        counterD = i % 128;
        int parity = i % 2;
        this.session.load(parity == 0 ? (short) 1 : (short) 0, len, arr);
    }

    /**
     * Stores the peer's public point in the session buffer; peerKey must be an
     * ECPublicKeyParameters or the cast throws ClassCastException. counterD + 113 odd gives the
     * compressed form with flag 1, and even gives the uncompressed form with flag 0. On a 256-bit
     * curve those are 33 and 65 bytes. With counterD at 1 the sum 114 is even, so the point is
     * stored uncompressed.
     */
    @Override
    public final void setParameters(CipherParameters peerKey) {
        int i = counterD + 113;
        counterC = i % 128;
        int parity = i % 2;
        KeyBuffer buffer = this.session;
        if (parity != 0) {
            byte[] encoded = ((ECPublicKeyParameters) peerKey).getQ().getEncoded(true);
            buffer.load((short) 1, (short) encoded.length, encoded);
            return;
        }
        byte[] encoded = ((ECPublicKeyParameters) peerKey).getQ().getEncoded(false);
        buffer.load((short) 0, (short) encoded.length, encoded);
    }

    /**
     * Rebuilds an ECPublicKeyParameters from the stored bytes. Throws ApduException with reason 2
     * unless isComplete() holds and the buffer is ready. Decodes against the curve from
     * buildParams, whose decodePoint accepts both compressed and uncompressed encodings, so either
     * form written by setParameters reads back.
     */
    @Override
    public final CipherParameters getParameters() {
        // Wrapping this in an array and casting it back yields this itself.
        SecureChannel channel = (SecureChannel) (new Object[]{this})[0];
        boolean complete = channel.isComplete();
        KeyBuffer buffer = channel.session;
        if (!complete || !buffer.ready) {
            ApduException.throwIt((short) 2);
        }
        ECDomainParameters parameters = channel.buildParams();
        if (!buffer.ready) {
            ApduException.throwIt((short) 2);
        }
        // Sized to data.length so copyTo fills it exactly. decodePoint rejects bytes that are not
        // a valid encoding on this curve.
        byte[] bytes = ApduUtil.allocate((byte) 1, (short) buffer.data.length);
        buffer.copyTo(bytes, (short) 0);
        ECPoint point = parameters.getCurve().decodePoint(bytes);
        return new ECPublicKeyParameters(point, parameters);
    }

    /**
     * True only when isComplete() holds and the session buffer is ready, the same two conditions
     * getParameters enforces. counterC + 69 must be odd: with counterC at 0 the sum is 69 and the
     * check runs, while an even sum calls isComplete and throws NullPointerException.
     */
    @Override
    public final boolean isInitialized() {
        int i = counterC + 69;
        counterD = i % 128;
        if (i % 2 == 0) {
            isComplete();
            throw new NullPointerException();
        }
        if (isComplete()) {
            counterD = (counterC + 99) % 128;
            if (this.session.ready) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns four slots: [0] an int[1] holding value, [1] an int[1] holding value or a variant of
     * it, [2] null, and [3] an int[1] holding the int returned by a cached static method. That
     * method takes (argument, 0 or 16, a bitwise mix of value). The variant and the mix depend on
     * whether context is null, a flag bit read through context, member checks, the SDK level and a
     * lookup by key. Errors from reflective calls are unwrapped and rethrown unchecked.
     */
    public static Object[] resolveArgs(Context context, int value, int argument) {
        try {
            int current = counterD;
            // (a & b) + (a | b) equals a + b, so sum is counterD + 125. With counterD at 1 the sum
            // is 126, which is even, so the method continues and counterC becomes 126; an odd sum
            // throws NullPointerException.
            int sum = (current & 0x7d) + (current | 0x7d);
            int startRemainder = sum % 128;
            counterC = startRemainder;
            if (sum % 2 != 0) {
                throw new NullPointerException();
            }
            byte[] table = tableE;
            Throwable failure;
            resolve: {
                // With no Context the method skips every check and returns value unchanged in both
                // slots, with 0 as the middle call argument.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int mixed = (~(~value | 0x12645a2b) | 0xfa0a8be6) * 262
                            + ((~(0x12645a2b | value) | 0xfa0a8be6) * 262 - 2062839586);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = argument;
                        Map cache = ReflectionCache.cache;
                        // Every result path in this method shares this key, so whichever path runs
                        // first resolves the method and the rest reuse it.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), TextUtils.indexOf("", '0') + 1844, Drawable.resolveOpacity(0, 0) + 20);
                            // tableE.length is 0 after class initialization, so decodeByte yields
                            // the same one-char name here and in every other lookup of this key.
                            byte nameOffset = (byte) table.length;
                            Object[] name = new Object[1];
                            decodeByte(nameOffset, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable e1) {
                        failure = e1;
                        break resolve;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // ((a | b) << 1) - (a ^ b) equals a + b, so counterD becomes counterC + 79 mod
                // 128, and the next line likewise adds 31. Example: counterC 126 gives counterD 77
                // and then counterC 108.
                int next = (((startRemainder | 0x4f) << 1) - (startRemainder ^ 0x4f)) % 128;
                counterD = next;
                counterC = ((next ^ 0x1f) + ((next & 0x1f) << 1)) % 128;
                Object info;
                // Calls a no-argument method on the Context, through a class and method both named
                // by decryptName. Its result is the object whose int field is tested below.
                try {
                    int[] classLayout = {};
                    Object[] className = new Object[1];
                    decryptName("", classLayout,
                            true, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int[] methodLayout = {};
                    Object[] methodName = new Object[1];
                    decryptName("", methodLayout, true,
                            methodName);
                    info = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                int[] infoLayout = {};
                Object[] infoClassName = new Object[1];
                decryptName("",
                        infoLayout, true, infoClassName);
                Class<?> infoClass = Class.forName((String) infoClassName[0]);
                int[] fieldLayout = {};
                Object[] fieldName = new Object[1];
                decryptName("", fieldLayout, false, fieldName);
                int flagged;
                // Only bit 1 (mask 2) of the field matters. When that bit is clear, flagged is 0.
                // When it is set, flagged is 1 only if counterD + 53 is even, found with the same
                // (a | b) << 1 minus (a ^ b) identity. Example: counterD 77 gives 130, even, so
                // flagged is 1.
                if ((infoClass.getField((String) fieldName[0]).getInt(info) & 2) == 0) {
                    flagged = 0;
                } else {
                    int counter = counterD;
                    int step = ((counter | 0x35) << 1) - (counter ^ 0x35);
                    int remainder = step % 128;
                    counterC = remainder;
                    flagged = step % 2 != 0 ? 0 : 1;
                    remainder += 117;
                    counterD = remainder % 128;
                }
                Object[] result;
                // The unflagged path keeps value in slot 1 and passes 0; the flagged path stores
                // value ^ 1 and passes 16.
                if (flagged != 1) {
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int mixed = (~(0xf84a8e77 | value) | 0x88c01) * 433
                            + ((~(0x2889d81 | value) | 0xf84a8e77) * -433 + (~(~value | 0xfd7fee7f) * 433 - 1305123812));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = argument;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char idChar = (char) View.resolveSizeAndState(0, 0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            long elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime();
                            Class owner = (Class) ReflectionCache.resolveClass(idChar,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1842,
                                    21 - (elapsedCpuTimeAgain < 0L ? -1 : elapsedCpuTimeAgain == 0L ? 0 : 1));
                            byte nameOffset = (byte) table.length;
                            Object[] name = new Object[1];
                            decodeByte(nameOffset, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable e1) {
                        failure = e1;
                        break resolve;
                    }
                    ((int[]) result[3])[0] = intValue;
                } else {
                    int counter = counterD;
                    counterC = (((counter | 0x21) << 1) - (counter ^ 0x21)) % 128;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = value;
                    // value ^ 1 always differs from value, so this path always fails the equality
                    // test below and returns at the end of the method.
                    second[0] = value ^ 1;
                    result[2] = null;
                    int inverted = ~value;
                    int mixed = (~(inverted | 0xddff6fa7) | 0xd00803a0) * 241
                            + ((~(0xd46d4fa0 | inverted) | 0x9922007) * -241 + 808554749);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = argument;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char idChar = (char) (android.os.Process.myPid() >> 22);
                            int idOffset = TextUtils.getTrimmedLength("") + 1843;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                    20 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            byte nameOffset = (byte) table.length;
                            Object[] name = new Object[1];
                            decodeByte(nameOffset, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            cache.put(-92680163, method);
                        }
                        intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable e1) {
                        failure = e1;
                        break resolve;
                    }
                    ((int[]) result[3])[0] = intValue;
                }
                // Only the unflagged path reaches the further checks, since this test compares
                // slot 1 against value.
                if (((int[]) result[1])[0] == value) {
                    Map cache;
                    Set set;
                    try {
                        cache = ReflectionCache.cache;
                        Object method = cache.get(-1309175216);
                        if (method == null) {
                            char idChar = (char) Color.alpha(0);
                            int idOffset = 1530 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17);
                            byte nameOffset = (byte) table.length;
                            Object[] name = new Object[1];
                            decodeByte(nameOffset, name);
                            method = owner.getMethod((String) name[0], null);
                            cache.put(-1309175216, method);
                        }
                        // The no-argument method's result is used as the Set that
                        // MemberChecks.hasMember consults for both classes below.
                        set = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable e1) {
                        failure = e1;
                        break resolve;
                    }
                    char checkChar = (char) (android.os.Process.getGidForName("") + 1);
                    int checkOffset = TextUtils.lastIndexOf("", '0') + 1531;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class checkClass = (Class) ReflectionCache.resolveClass(checkChar, checkOffset,
                            19 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    Object[] checkName = new Object[1];
                    // decodeByte(2) uses offset 2 instead of tableE's length, so the first class
                    // is tested for a different name than the second.
                    decodeByte(2, checkName);
                    // If either class passes hasMember, the SDK check below runs; if neither does,
                    // the block is left and the SDK test is skipped.
                    checks: {
                        if (!MemberChecks.hasMember(checkClass, (String) checkName[0], null, set)) {
                            int counter = counterD;
                            counterC = ((counter ^ 0x6f) + ((counter & 0x6f) << 1)) % 128;
                            Class otherClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getWindowTouchSlop()
                                    >> 8), (android.os.Process.myTid() >> 22) + 1530,
                                    18 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte nameOffset = (byte) table.length;
                            Object[] otherName = new Object[1];
                            decodeByte(nameOffset, otherName);
                            if (!MemberChecks.hasMember(otherClass, (String) otherName[0], null, set)) {
                                break checks;
                            }
                        }
                        // On API level 30, after a passing member check, the method returns early
                        // with value in both slots and 0 as the middle argument.
                        if (Build.VERSION.SDK_INT == 30) {
                            counterD = (counterC + 121) % 128;
                            Object[] sdkResult = new Object[4];
                            int[] first = (int[]) (sdkResult[0] = new int[1]);
                            int[] second = (int[]) (sdkResult[1] = new int[1]);
                            sdkResult[3] = new int[1];
                            first[0] = value;
                            second[0] = value;
                            sdkResult[2] = null;
                            int inverted = ~value;
                            int mixed = (~(inverted | 0xdcc19ae9) | 0xb555c0b) * 494 + ((0xdfd5deeb | inverted) * 494 + 645216442);
                            int intValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = mixed;
                                args[1] = 0;
                                args[0] = argument;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (-1
                                            - TextUtils.indexOf("", '0', 0, 0)),
                                            1843 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            TextUtils.indexOf("", '0', 0) + 21);
                                    byte nameOffset = (byte) table.length;
                                    Object[] name = new Object[1];
                                    decodeByte(nameOffset, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(-92680163, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e1) {
                                failure = e1;
                                break resolve;
                            }
                            ((int[]) sdkResult[3])[0] = intValue;
                            return sdkResult;
                        }
                    }
                    boolean equals;
                    // By the end of this block, equals has been decided. On API 33 or lower, a
                    // string lookup is compared with an expected string; above 33, a long lookup
                    // is mixed with value and tested for 1. Any exception, or a mixed result other
                    // than 1, falls through to equals = false.
                    evaluated: {
                        lookupFailed: {
                            failed: {
                                Exception error;
                                newerSdk: {
                                    try {
                                        // Above API 33 the string comparison is skipped, and the
                                        // long lookup after the newerSdk block runs instead.
                                        if (Build.VERSION.SDK_INT > 33) {
                                            break newerSdk;
                                        }
                                        int[] keyLayout = {};
                                        Object[] keyName = new Object[1];
                                        decryptName("", keyLayout, true, keyName);
                                        String key = (String) keyName[0];
                                        Object property;
                                        try {
                                            Object[] args = {key};
                                            Object method = cache.get(750495215);
                                            if (method == null) {
                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                float complexToFloat = TypedValue.complexToFloat(0);
                                                Class owner = (Class) ReflectionCache.resolveClass((char) ((convertQuartSecToDecDegrees
                                                        > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 15698),
                                                        1642
                                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18);
                                                Object[] name = new Object[1];
                                                decodeByte(3, name);
                                                method = owner.getMethod((String) name[0], String.class);
                                                cache.put(750495215, method);
                                            }
                                            // The lookup takes the decoded key and returns an
                                            // Object. equals is false when that Object differs
                                            // from the expected string. A null result throws
                                            // NullPointerException, which is caught below as a
                                            // failure.
                                            property = ((Method) method).invoke(null, args);
                                        } catch (Throwable invokeError) {
                                            Throwable cause = invokeError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw invokeError;
                                        }
                                        int[] expectedLayout = {};
                                        Object[] expected = new Object[1];
                                        decryptName("", expectedLayout, false, expected);
                                        equals = property.equals((String) expected[0]);
                                    } catch (Exception e2) {
                                        error = e2;
                                        break failed;
                                    }
                                    // Only a comparison that completed reaches this point;
                                    // counterC advances and the comparison's result stands.
                                    counterC = (counterD + 49) % 128;
                                    break evaluated;
                                }
                                counterC = (counterD + 1) % 128;
                                String key;
                                try {
                                    int[] keyLayout = {};
                                    Object[] keyName = new Object[1];
                                    decryptName("",
                                            keyLayout, true, keyName);
                                    key = (String) keyName[0];
                                } catch (Exception e2) {
                                    error = e2;
                                    break failed;
                                }
                                long longValue;
                                try {
                                    Object[] args = {key};
                                    Object method = cache.get(2028288649);
                                    if (method == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        char idChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                                + 64510);
                                        int idOffset = ExpandableListView.getPackedPositionChild(0L) + 1455;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                                20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                        Object[] name = new Object[1];
                                        decodeByte(0, name);
                                        method = owner.getMethod((String) name[0], String.class);
                                        cache.put(2028288649, method);
                                    }
                                    // Returns a long for the key. Any Exception, including from a
                                    // null or non-Long result, breaks to lookupFailed and leaves
                                    // equals false.
                                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                                } catch (Throwable invokeError) {
                                    try {
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    } catch (Exception rethrown) {
                                        break lookupFailed;
                                    }
                                }
                                long inverse = ~longValue;
                                long wide = value;
                                long wideInverse = ~wide;
                                // The high and low 32-bit halves of combined are each masked with
                                // a constant derived from value, then OR-ed together and compared
                                // with 1; only an exact 1 sets equals to true.
                                long combined = LongMath.combine(~(longValue | (wideInverse | 0x3efa761cL))
                                        | ~(wide | (inverse | 0xffffffffc10589e3L)), 210L,
                                        (~(inverse | wideInverse) | ~(wide | 0x3efa761cL)) * 210L
                                        + (~(inverse | 0x3efa761cL) * 210L + (-209L * longValue + 220829740461L)),
                                        1712913034L);
                                int complement = ~value;
                                if (((int) (combined >> 32) & (~(0x35cc512f | complement) | 0xa120450) * 191
                                        + ((~(0x35cc512f | value) | 0x1fde047b) * 191 - 1300918091) | (int) combined
                                        & IntMath.combine(~(0x558f00cc | complement) | 0x105411, 933,
                                        (~(0x1b54dd | complement) | 0x558f00cc) * -933 + 417810528, 672786300)) == 1) {
                                    // counterC becomes counterD + 23, and counterD then becomes
                                    // counterC + 47, both mod 128.
                                    counterD = ((counterC = (counterD + 23) % 128) + 47) % 128;
                                    equals = true;
                                    break evaluated;
                                }
                            }
                        }
                        equals = false;
                    }
                    // When the checks did not pass, slot 1 keeps value and 0 is passed as the
                    // middle argument.
                    if (!equals) {
                        Object[] fallback = new Object[4];
                        int[] first = (int[]) (fallback[0] = new int[1]);
                        int[] second = (int[]) (fallback[1] = new int[1]);
                        fallback[3] = new int[1];
                        first[0] = value;
                        second[0] = value;
                        fallback[2] = null;
                        int mixed = (~(value | 0x2f95b67a) | 0x2a68e273) * 529
                                + ((~(~value | 0x2f95b67a) | 0x684001) * 529 - 1227949938);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = argument;
                            Map sharedCache = ReflectionCache.cache;
                            Object method = sharedCache.get(-92680163);
                            if (method == null) {
                                char idChar = (char) (MotionEvent.axisFromString("") + 1);
                                int idOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1843;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class owner = (Class) ReflectionCache.resolveClass(idChar, idOffset,
                                        21 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                byte nameOffset = (byte) table.length;
                                Object[] name = new Object[1];
                                decodeByte(nameOffset, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                method = owner.getMethod(methodName, types);
                                sharedCache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e1) {
                            failure = e1;
                            break resolve;
                        }
                        ((int[]) fallback[3])[0] = intValue;
                        return fallback;
                    }
                    // When the checks passed, slot 1 holds value with bits 1 and 3 flipped, and 16
                    // is passed instead.
                    int counter = counterC;
                    counterD = (((counter | 0x55) << 1) - (counter ^ 0x55)) % 128;
                    int negated = ~value;
                    Object[] adjusted = new Object[4];
                    int[] first = (int[]) (adjusted[0] = new int[1]);
                    int[] second = (int[]) (adjusted[1] = new int[1]);
                    adjusted[3] = new int[1];
                    first[0] = value;
                    // (v & ~m) | (~v & m) is v ^ m, so with m = 0xa a value of 5 becomes 15.
                    second[0] = value & ~0xa | negated & 0xa;
                    adjusted[2] = null;
                    int masked = ~(value | 0x15bd38c5);
                    int mixed = (~(0xea42c73a | negated) | 0xea428300 | masked) * 520 + ((~(0x109064be | negated) | masked) * -1040
                            + ((~(0xfad2e7be | negated) | ~(0xef6f9b41 | value)) * 520 + 931454950));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = argument;
                        Map sharedCache = ReflectionCache.cache;
                        Object method = sharedCache.get(-92680163);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (48
                                    - AndroidCharacter.getMirror('0')), TextUtils.lastIndexOf("", '0') + 1844,
                                    20 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte nameOffset = (byte) table.length;
                            Object[] name = new Object[1];
                            decodeByte(nameOffset, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = owner.getMethod(methodName, types);
                            sharedCache.put(-92680163, method);
                        }
                        intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable e1) {
                        failure = e1;
                        break resolve;
                    }
                    ((int[]) adjusted[3])[0] = intValue;
                    return adjusted;
                }
                // Reached only from the flagged path, whose slot 1 never equals value; result
                // already holds its call output.
                counterC = (counterD + 87) % 128;
                return result;
            }
            // Every break resolve lands here, so only reflective failures reach this code.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is unchecked and
        // erased, so the original Throwable is thrown as is. The method never returns normally.
        throw (T) thrown;
    }
}
