/*
 * Encrypts a byte array with an RSA public key read from the app's assets and returns the result
 * as Base64 text. encryptWithPublicKey reads two serialized BigIntegers from the asset public.key,
 * modulus first and then exponent, and builds a PublicKey from them. It then encrypts the NO_WRAP
 * Base64 bytes of the input and Base64-encodes the cipher output. The KeyFactory and Cipher
 * algorithm names come from decodeString, which maps text through charTable, a key derived from
 * keySeed, and three reflected methods whose names decodeBytes builds from byteTable. The static
 * initializer sets byteTable and the charTable fields before its own decodeString call.
 */
package com.selbevia.origo.api.sds;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.strings.DecodeCursor;
import com.guard.strings.reflect.MethodCache;
import com.selbevia.origo.logger.OrigoLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.ILoggerFactory;

/**
 * This class provides public key encryption services. It encrypts according to
 * the following steps:
 *
 * <ol>
 * <li>Base64 encode the provided data,</li>
 * <li>Generate a new byte array from the base64 encoded string, and
 * <li>Encrypt the byte array using the public key</li>
 * <li>Base64 encode the encrypted byte array to a
 * String</li>
 * </ol>
 *
 * @see PublicKey
 */
public final class RsaStringEncryptor {
    /**
     * Source characters for decodeString. Each one is remapped through a reflected method, and the
     * remapped copy is indexed by byte value plus offset.
     */
    public static char[] charTable;
    /**
     * Passed to a reflected method in decodeString to get the int key that is subtracted from
     * every decoded character.
     */
    public static int keySeed;
    public static boolean charTableReady;
    public static boolean decodeEnabled;
    /**
     * Sets the decoding inputs. It must run before any decodeString call, which the static
     * initializer ensures by calling it first.
     */
    public static void initFields() {
        charTable = new char[]{};
        keySeed = -2086026489;
        charTableReady = true;
        decodeEnabled = true;
    }
    /**
     * Step table for decodeBytes, filled by initByteTable in the static initializer.
     */
    public static byte[] byteTable = null;

    /**
     * Encrypt data using a public key. See the class documentation
     * for more on how this is done.
     *
     * @param data The data to be encrypted.
     * @param context The {@link Context} to access the file system to open files
     * from the application's assets. The public key to be used for encryption must
     * be stored as serialized modulus and exponent in the asset named {@code public.key}.
     * @return The base64 encoded encrypted String.
     * @see PublicKey
     */
    public static String encryptWithPublicKey(final byte[] data, final Context context) throws
            NoSuchPaddingException, NoSuchAlgorithmException, IOException, InvalidKeySpecException,
            ClassNotFoundException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        // state and lastState are shared counters reduced modulo 128 after each update, so they
        // stay in 0 to 127. This method advances them at its start and end.
        state = (lastState + 53) % 128;
        // The asset must hold exactly two Java-serialized BigInteger objects, modulus before
        // exponent. Another type fails the casts below with ClassCastException, and an unknown
        // class raises the declared ClassNotFoundException.
        InputStream inputStream = context.getAssets().open("public.key");
        ObjectInputStream objectInputStream = new ObjectInputStream(new BufferedInputStream(inputStream));

        PublicKey publicKey;
        try {
            BigInteger modulus = (BigInteger) objectInputStream.readObject();
            BigInteger publicExponent = (BigInteger) objectInputStream.readObject();
            int offset = 127 - TextUtils.getTrimmedLength("");
            Object[] out = new Object[1];
            decodeString("", offset, out);
            // The KeyFactory algorithm name is produced at run time by decodeString rather than
            // written as a literal.
            KeyFactory keyFactory = KeyFactory.getInstance(((String) out[0]).intern());
            publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
        } finally {
            // Closing in finally releases the stream even when readObject, the casts or
            // generatePublic throw.
            objectInputStream.close();
        }

        int current = lastState;
        int next = current + 105;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        current += 99;
        state = current % 128;

        int offset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out = new Object[1];
        decodeString("", offset, out);
        // The Cipher transformation also comes from decodeString. init in ENCRYPT_MODE then binds
        // it to the key built above.
        Cipher cipher = Cipher.getInstance(((String) out[0]).intern());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The plaintext is Base64-encoded before encryption, and the cipher encrypts those ASCII
        // bytes rather than the raw data. A receiver must therefore Base64-decode after
        // decrypting.
        final String encodedData =
                Base64.encodeToString(data, Base64.NO_WRAP);
        // getBytes() uses the platform default charset, but Base64 output is pure ASCII, so there
        // is one byte per character.
        final byte[] byteArray = encodedData.getBytes();
        // A single doFinal call means the Base64 text must fit in one block for this key and
        // padding. Base64 costs 4 characters per 3 bytes, so 180 bytes of data become 240 bytes to
        // encrypt.
        final byte[] encryptedByteArray = cipher.doFinal(byteArray);

        // NO_WRAP keeps the returned ciphertext on one line with no trailing newline.
        final String result = Base64.encodeToString(encryptedByteArray, Base64.NO_WRAP);
        lastState = (state + 71) % 128;
        return result;
    }

    /**
     * Assigned 1 in the static initializer. decodeString only reads it in the size of the remapped
     * table.
     */
    public static final int baseValue;
    /**
     * Shared counters updated by encryptWithPublicKey and the static initializer. Every update is
     * taken modulo 128.
     */
    public static int lastState;
    public static int state;

    // Decodes an obfuscated string into out[0], resolving the helper methods by reflection.
    public static void decodeString(final String encoded, final int offset, final Object[] out) {
        try {
            // ISO-8859-1 maps each char of encoded to exactly one byte, so bytes.length equals
            // encoded.length().
            byte[] bytes = encoded.getBytes("ISO-8859-1");
            final DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            Throwable error;
            decode:
            {
                if (table != null) {
                    // First pass: each charTable entry is replaced by the Character returned by a
                    // reflected int method, giving a new table of the same length. charTable
                    // itself is left unchanged.
                    final char[] newTable = new char[(baseValue + 77) % 2 != 0 ? table.length : table.length];
                    final int length = newTable.length;
                    for (int i = 0; i < length; i++) {
                        final char c = table[i];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            Map methods = MethodCache.methods;
                            // The reflected Method is cached in MethodCache.methods under a fixed
                            // int key. Later calls skip the class load and the name building.
                            Object method = methods.get(-1038436066);
                            if (method == null) {
                                Class owner = (Class) MethodCache.loadClass(
                                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5215),
                                        TextUtils.getCapsMode("", 0, 0) + 19,
                                        ExpandableListView.getPackedPositionType(0L) + 411);
                                byte one = (byte) 1;
                                byte zero = (byte) (one - 1);
                                Object[] name = new Object[1];
                                decodeBytes(one, zero, zero, name);
                                method = owner.getMethod((String) name[0], int.class);
                                methods.put(-1038436066, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        newTable[i] = mapped;
                    }
                    table = newTable;
                }
                final int key;
                try {
                    // The key comes from passing keySeed to a second reflected int method. It is
                    // computed once per call and applied to every character.
                    Object[] args = {keySeed};
                    Map methods = MethodCache.methods;
                    Object method = methods.get(1098213546);
                    if (method == null) {
                        char c = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class owner = (Class) MethodCache.loadClass(c,
                                20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                TextUtils.lastIndexOf("", '0', 0) + 635);
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeBytes(zero, zero, zero, name);
                        method = owner.getMethod((String) name[0], int.class);
                        methods.put(1098213546, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                if (RsaStringEncryptor.decodeEnabled) {
                    // The output has one char per input byte. cursor.length and cursor.index hold
                    // the bound and the position, and only the third reflected method, which
                    // receives the cursor, can move index, so the loop ends only when that method
                    // advances it.
                    final char[] newString = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int last = cursor.length;
                        if (index >= last) {
                            out[0] = new String(newString);
                            return;
                        }
                        last--;
                        // Bytes are read in reverse, so for a 3-byte input newString[0] comes from
                        // bytes[2] and newString[2] from bytes[0]. The signed byte (-128 to 127)
                        // plus offset indexes the remapped table, and the key is subtracted from
                        // the char found there.
                        newString[index] = (char) (table[bytes[last - index] + offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methods = MethodCache.methods;
                            Object method = methods.get(-1192437306);
                            if (method == null) {
                                char c = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class owner = (Class) MethodCache.loadClass(c,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17,
                                        523 - ExpandableListView.getPackedPositionGroup(0L));
                                byte three = (byte) 3;
                                byte zero = (byte) (three - 3);
                                Object[] name = new Object[1];
                                decodeBytes(three, zero, zero, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-1192437306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                    }
                }
                if (charTableReady) {
                    throw null;
                }
                throw null;
            }
            // Reflection reports failures wrapped in InvocationTargetException, so the cause is
            // rethrown when present to surface the underlying exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked exceptions escape a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from byteTable, stepping through it from the given start values.
    public static void decodeBytes(int position, byte offset, byte count, Object[] out) {
        // Produces offset*4+1 bytes. The first byte is position+108, and each later byte adds the
        // next byteTable entry, starting at index count*4+4. For example, offset 1 yields 5 bytes
        // and reads 4 entries.
        int tableIndex = count * 4 + 4;
        int last = offset * 4;
        int value = position + 108;
        byte[] bytes = new byte[last + 1];
        byte[] table = byteTable;
        int index = 0;
        if (table == null) {
            value = last + value;
            tableIndex++;
        }
        while (true) {
            bytes[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The high-byte String constructor makes each char the byte's unsigned value, in
                // the range 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
            tableIndex++;
            index = next;
        }
    }

    /**
     * Must run before decodeBytes reads byteTable. The static initializer calls it first.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    /**
     * The cast to T is erased, so the throwable is rethrown unchanged, checked or not, and nothing
     * is ever returned. Callers write throw sneakyThrow(...) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Order matters: byteTable, baseValue and the fields set by initFields must hold their
        // values before decodeString runs below.
        initByteTable();
        baseValue = 1;
        lastState = 0;
        state = 1;

        initFields();

        ILoggerFactory iLoggerFactory = OrigoLogger.getLoggerFactory();
        int offset = TextUtils.indexOf("", "", 0) + 127;
        Object[] out = new Object[1];
        decodeString("", offset, out);
        // The decoded text names a logger from OrigoLogger's factory. The returned logger is not
        // stored.
        iLoggerFactory.getLogger(((String) out[0]).intern());
        state = (lastState + 63) % 128;
    }
}
