/*
 * Encrypts and decrypts byte arrays with AES in CBC mode through Bouncy Castle, using a key each
 * subclass supplies through getKey, and keeps every output the same length as its input. encrypt
 * and decrypt cut the data into block-aligned pieces for process, and for lengths that are not a
 * multiple of 16 they move or rejoin the last cipher block so no padding bytes are stored. process
 * builds a fresh cipher on each call, refuses blockedKey unless the instance is a SealedCipher,
 * and wipes both the cipher key and the array getKey returned. Strings the class needs at runtime,
 * such as blockedKey and an error message, are rebuilt by decodeString, whose helper methods are
 * found by reflection and cached. All mutable fields are static and shared by every instance.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.lorrivel.runtime.DecoderState;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Subclasses only choose the key; the final encrypt and decrypt fix how blocks and lengths are
 * handled.
 */
public abstract class PaddedCipher {

    // table used to rebuild reflected method names
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    // keys for decoding the obfuscated strings
    private static long decodeKey;
    private static char decodeCharKey;
    private static int decodeIntKey;
    // counters of the obfuscated control flow
    private static int decodeCounter;
    private static int decodeParity;
    private static int flowCounter;
    private static int flowParity;

    // key that only a SealedCipher may use
    static final byte[] blockedKey;

    static {
        // Runs first because decodeName, reached from decodeString on a cache miss, reads
        // nameTable.
        initNameTable();
        decodeCounter = 0;
        decodeParity = 1;
        flowCounter = 0;
        flowParity = 1;
        // decodeString mixes decodeKey, decodeIntKey and decodeCharKey into every output char, so
        // these keys must be set before the call below.
        initDecodeKeys();
        // PointF.length(0, 0) is 0, so offset ends up 0.
        float length = PointF.length(0.0F, 0.0F);
        int offset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
        char mask = (char) (46538 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] decoded = new Object[1];
        decodeString(offset, "", mask,
                "",
                "", decoded);
        // The decoded text is read as hex into the bytes that process compares against each key
        // returned by getKey.
        blockedKey = HexUtils.toBytes(((String) decoded[0]).intern());
        int check = flowParity + 73;
        flowCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    public PaddedCipher() {}

    /**
     * Return a fresh array on each call: process zeroes the returned array after use, so handing
     * out a stored key would wipe it after the first operation.
     */
    public abstract byte[] getKey();

    // Data that is not block-aligned keeps its length: the zero-padded data is encrypted and
    // the last cipher block is moved back so that it ends at data.length.
    public final byte[] encrypt(byte[] data) {
        // Worked example, 20 bytes: padding is 4, the copy below is zero-filled to 32 bytes and
        // encrypts to C0 C1, C1 is written over bytes 4 to 19, and the result is C0[0..3] followed
        // by all of C1, 20 bytes in total.
        final int padding = data.length % 16;
        // Empty and block-aligned data go straight to process, so the output length equals the
        // input length with no extra work.
        if (padding == 0) {
            // block-aligned, nothing to move
            return process(data, true);
        }
        // Rounds the length up to the next multiple of 16; (20 / 16 + 1) << 4 gives 32, and the
        // added bytes are zero.
        byte[] encrypted = process(data.length % 16 == 0 ? data
                : Arrays.copyOf(data, (data.length / 16 + 1) << 4), true);
        // move the last cipher block over the tail
        int destIdx = data.length / 16 - 1;
        byte[] block = new byte[16];
        // Start of the final cipher block, which is saved into block before being moved.
        int sourceIdx = encrypted.length - 16;
        flowParity = (flowCounter + 57) % 128;
        int index = 0;
        for (int i = sourceIdx; i < encrypted.length; i++) {
            block[index++] = encrypted[i];
        }
        // Convert to a byte offset and add padding so the moved block ends exactly at data.length:
        // 0 * 16 + 4 = 4, and 4 + 16 = 20.
        destIdx = destIdx << 4;
        destIdx = destIdx + padding;
        flowCounter = (flowParity + 113) % 128;
        int blockIdx = 0;
        while (blockIdx < 16) {
            int seed = flowParity;
            int check = seed + 31;
            flowCounter = check % 128;
            if (check % 2 != 0) {
                encrypted[destIdx] = block[blockIdx];
                block[blockIdx] = 0;
                blockIdx += 89;
                destIdx += 86;
            } else {
                // One byte per step: the saved block is written over the target range and each
                // copied byte is cleared in block.
                encrypted[destIdx++] = block[blockIdx];
                block[blockIdx] = 0;
                blockIdx++;
            }
            seed += 125;
            flowCounter = seed % 128;
        }
        // Cuts off the bytes past data.length, which held the old position of the last block.
        byte[] result = Arrays.copyOf(encrypted, data.length);
        int check = flowCounter + 15;
        flowParity = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final byte[] decrypt(byte[] data) {
        flowCounter = (flowParity + 35) % 128;
        final int padding = data.length % 16;
        if (padding == 0) {
            return process(data, false);
        }
        // Decrypting the stored last block on its own gives the zero-padded final plaintext block
        // XORed with the full previous cipher block; with 20 bytes that is P1[0..3] ^ C0[0..3]
        // followed by C0[4..15].
        byte[] lastBlock = process(Arrays.copyOfRange(data, data.length - 16, data.length), false);
        // The real tail plaintext, still masked by the kept bytes of the previous cipher block.
        byte[] blockPadding = Arrays.copyOf(lastBlock, padding);
        // Exactly the previous cipher block's bytes that encrypt overwrote, recovered because the
        // plaintext there was zero.
        byte[] paddingData = Arrays.copyOfRange(lastBlock, padding, lastBlock.length);
        // Joining the kept prefix with paddingData restores the whole previous cipher block, so
        // this aligned buffer decrypts to everything except the tail.
        byte[] originalData = process(
                new FluentOutputStream().write(Arrays.copyOf(data, data.length - 16)).write(paddingData)
                        .toByteArray(),
                false);
        // The kept leading bytes of the previous cipher block, data[0..3] in the 20-byte example;
        // XOR with blockPadding unmasks the tail plaintext.
        byte[] remainingData = Arrays.copyOfRange(data, data.length - 16 - padding, data.length - 16);
        flowCounter = (flowParity + 21) % 128;
        for (int i = 0; i < remainingData.length; i++) {
            flowParity = (flowCounter + 29) % 128;
            remainingData[i] = (byte) (remainingData[i] ^ blockPadding[i]);
        }
        // Length check: (data.length - padding) plaintext bytes plus padding tail bytes gives
        // data.length again.
        return new FluentOutputStream().write(originalData).write(remainingData).toByteArray();
    }

    private byte[] process(byte[] data, boolean encrypt) {
        // A new engine and chain per call, so no cipher state carries over between operations; the
        // buffered cipher adds no padding, and encrypt and decrypt always pass it a multiple of 16
        // bytes.
        BlockCipher engine = AESEngine.newInstance();
        BlockCipher chain = CBCBlockCipher.newInstance(engine);
        BufferedBlockCipher cipher = new BufferedBlockCipher(chain);

        byte[] keyData = getKey();
        // Compares contents, not references, so any array equal to blockedKey is refused for
        // classes other than SealedCipher.
        if (Arrays.equals(blockedKey, keyData)) {
            flowCounter = (flowParity + 87) % 128;
            if (!(this instanceof SealedCipher)) {
                int offset = Color.rgb(0, 0, 0) + 16777216;
                char mask = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] message = new Object[1];
                decodeString(offset, "", mask,
                        "",
                        "", message);
                throw new SecurityException(((String) message[0]).intern());
            }
        }
        // A KeyParameter without an IV starts CBC from an all-zero chaining value, which the
        // last-block arithmetic in decrypt depends on.
        cipher.init(encrypt, new KeyParameter(keyData, 0, keyData.length));
        byte[] result;
        try {
            result = doFinal(cipher, data);
        } catch (InvalidCipherTextException e) {
            // Bouncy Castle's checked failure is rethrown as the unchecked ApiException with a
            // storage error code.
            throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e);
        } finally {
            // clear the key.
            byte[] blankKey = new byte[16];
            // Reinitialising with a blank key replaces the real key schedule in the engine, on
            // success and failure alike.
            cipher.init(true, new KeyParameter(blankKey, 0, blankKey.length));
            // Wipes the array from getKey itself, which is why getKey must return a new array each
            // time.
            Arrays.fill(keyData, (byte) 0);
        }
        flowCounter = (flowParity + 121) % 128;
        return result;
    }

    private static byte[] doFinal(BufferedBlockCipher cipher, byte[] source)
            throws InvalidCipherTextException {
        int check = flowParity + 105;
        flowCounter = check % 128;
        byte[] destination;
        int destLength;
        if (check % 2 != 0) {

            destination = new byte[cipher.getOutputSize(source.length)];
            destLength = cipher.processBytes(source, 1, source.length, destination, 1);
            int lastLengthAddedBytes = cipher.doFinal(destination, destLength);
            destination = Arrays.copyOf(destination, destLength >> lastLengthAddedBytes);

        } else {
            // Output is sized by getOutputSize and then trimmed to the bytes processBytes and
            // doFinal actually wrote.
            destination = new byte[cipher.getOutputSize(source.length)];
            destLength = cipher.processBytes(source, 0, source.length, destination, 0);
            destination = Arrays.copyOf(destination, destLength + cipher.doFinal(destination, destLength));
        }
        flowCounter = (flowParity + 17) % 128;
        return destination;
    }

    private static void initNameTable() {
        // With an empty table, decodeName can only build names whose count is 0, where it stops
        // before reading the table.
        nameTable = new byte[]{};
        nameSeed = 173;
    }

    public static void initDecodeKeys() {
        decodeKey = 5098629865756533179L;
        decodeIntKey = 545066974;
        decodeCharKey = '\u0fde';
    }

    // Decodes an obfuscated string into out[0], using helper methods looked up by reflection.
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void decodeString(int offset, String tableText, char mask, String encodedText, String keyText,
            Object[] out) {
        // Each output char comes from a reflected helper round that updates a shared DecoderState,
        // keyCopy and tableCopy before the encoded char is combined.
        try {
            char[] key;
            if (keyText != null) {
                decodeParity = (decodeCounter + 121) % 128;
                key = keyText.toCharArray();
            } else {
                key = null;
            }
            char[] encoded;
            if (encodedText != null) {
                encoded = encodedText.toCharArray();
                decodeCounter = (decodeParity + 35) % 128;
            } else {
                encoded = null;
            }
            char[] table;
            if (tableText != null) {
                decodeCounter = (decodeParity + 33) % 128;
                table = tableText.toCharArray();
            } else {
                table = null;
            }
            // Passed to the reflected helpers; after they run, the loop reads its index and
            // current fields.
            DecoderState state = new DecoderState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            // Works on copies so that the arrays made from the arguments stay unchanged while
            // keyCopy and tableCopy are rewritten on each step.
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int length = encoded.length;
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                decodeCounter = (decodeParity + 101) % 128;
                try {
                    // Each helper Method is looked up once and stored in the shared
                    // ReflectionCache.methodCache under a fixed int key, so later chars and later
                    // calls reuse it.
                    Map methods = ReflectionCache.methodCache;

                    Object[] firstArgs = {state};
                    Object firstIndexMethod = methods.get(-2147178761);
                    if (firstIndexMethod == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                                (char) TextUtils.getOffsetAfter("", 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 1378, 19 - KeyEvent.getDeadChar(0, 0));
                        byte start = (byte) 0;
                        byte first = (byte) (start + 2);
                        Object[] name = new Object[1];
                        // The method name comes from decodeName rather than a literal.
                        decodeName(start, first, (byte) (first - 2), name);
                        firstIndexMethod = owner.getMethod((String) name[0], Object.class);
                        methods.put(-2147178761, firstIndexMethod);
                    }
                    int firstIndex = (Integer) ((Method) firstIndexMethod).invoke(null, firstArgs);

                    Object[] secondArgs = {state};
                    Object secondIndexMethod = methods.get(-1346553599);
                    if (secondIndexMethod == null) {
                        char loaderMask = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(loaderMask,
                                1530 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 18);
                        byte start = (byte) 0;
                        byte first = (byte) start;
                        Object[] name = new Object[1];
                        decodeName(start, first, (byte) first, name);
                        secondIndexMethod = owner.getMethod((String) name[0], Object.class);
                        methods.put(-1346553599, secondIndexMethod);
                    }
                    int secondIndex = (Integer) ((Method) secondIndexMethod).invoke(null, secondArgs);

                    int scrambled = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    Object[] advanceArgs = {state, scrambled, (int) tableChar};
                    Object advanceMethod = methods.get(-1500492389);
                    if (advanceMethod == null) {
                        char loaderMask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        // Color.rgb(0, 0, 0) is -16777216, so classIndex is 2021.
                        int classIndex = -16775195 - Color.rgb(0, 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(loaderMask, classIndex,
                                21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte start = (byte) 0;
                        byte first = (byte) (start + 1);
                        Object[] name = new Object[1];
                        decodeName(start, first, (byte) (first - 1), name);
                        advanceMethod = owner.getMethod((String) name[0], Object.class, int.class, int.class);
                        methods.put(-1500492389, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);

                    int mixed = keyCopy[secondIndex] * 32718;
                    char mixedTableChar = tableCopy[firstIndex];
                    Object[] mixArgs = {mixed, (int) mixedTableChar};
                    Object mixMethod = methods.get(-1551595854);
                    if (mixMethod == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2195,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19);
                        mixMethod = owner.getMethod("", int.class, int.class);
                        methods.put(-1551595854, mixMethod);
                    }
                    char replaced = (Character) ((Method) mixMethod).invoke(null, mixArgs);

                    // The helper's result replaces one table entry, and the key entry at the same
                    // index takes state.current, so every later step depends on all earlier ones.
                    tableCopy[secondIndex] = replaced;
                    char current = keyCopy[secondIndex] = state.current;
                    int index = state.index;
                    // The output char XORs state.current, the encoded char and a constant derived
                    // from the three static keys; the cast keeps the low 16 bits.
                    decoded[index] = (char) (int) (current ^ encoded[index] ^ (decodeKey ^ 0xefeec6d207d0fdeL)
                            ^ (int) (decodeIntKey ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (decodeCharKey ^ 0xefeec6d207d0fdeL));
                    state.index = index + 1;
                } catch (Throwable thrown) {
                    // unwrap exceptions raised inside the reflected helpers
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Lets any checked Throwable leave this method, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a reflected method name from nameTable into out[0].
    @SuppressWarnings("deprecation")
    private static void decodeName(byte start, short first, short count, Object[] out) {
        // The name has count * 3 + 1 bytes: the first is first + 114 and each following one adds
        // the next nameTable delta starting at 4 - start * 2; with count 0, as in every call in
        // decodeString, only that first byte is stored and the table is never read.
        int last = count * 3;
        int value = first + 114;
        byte[] table = nameTable;
        int position = 4 - start * 2;
        byte[] name = new byte[last + 1];
        int index = -1;
        // With no table, the first byte and start position are taken from position and last
        // instead.
        if (table == null) {
            value = position + last;
            position++;
        }
        while (true) {
            index++;
            name[index] = (byte) value;
            if (index == last) {
                // This deprecated constructor turns each byte into a char whose high byte is 0.
                out[0] = new String(name, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value = delta + value;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter is erased, so a checked Throwable is thrown
        // without being declared; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
