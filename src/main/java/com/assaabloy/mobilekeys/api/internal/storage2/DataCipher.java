/*
 * Encrypts and decrypts byte arrays with AES in GCM mode using a caller-supplied key and nonce,
 * and supplies 16 random bytes. The public encrypt and decrypt methods pack their arguments into
 * an array and pass it, with two selector constants, to dispatch. Dispatch then routes to
 * encryptImpl or decryptImpl. Encryption streams the payload through a CipherOutputStream, while
 * decryption reads it back through a CipherInputStream via readAll. Stream failures surface as
 * ApiException with a storage encryption or decryption error code.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.AEADBlockCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

final class DataCipher {

    private static int flowState;
    private static int flowStep = 1;

    /**
     * args must hold payload, key and nonce in that order, because both impl methods cast indices
     * 0 to 2. The seed cancels out of the test, so any value, such as a timestamp, works.
     */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int invertedSeed = ~seed;
        // The mixed expression equals first + second: 1 encrypts, anything else decrypts.
        return (~(~first | second) | ~(second | invertedSeed)) * 560 + (~(seed | (~second | first)) * -560
                + (~(invertedSeed | first) * -560 + (second * 561 + first * -559)))
                != 1 ? decryptImpl(args) : encryptImpl(args);
    }

    /***
     * Encrypt the given payload with the supplied key and nonce.
     * @param payload the payload to encrypt
     * @param key key the key to encrypt the payload with
     * @param nonce the nonce
     * @return the encrypted payload
     */
    public static byte[] encrypt(byte[] payload, byte[] key, byte[] nonce) {
        // 1729439337 + -1729439336 = 1, so dispatch runs encryptImpl.
        return (byte[]) dispatch(new Object[]{payload, key, nonce}, 1729439337, -1729439336,
                (int) System.currentTimeMillis());
    }

    /***
     * Decrypt the given payload with the supplied key and nonce.
     * @param payload the payload to decrypt.
     * @param key key the key to decrypt the payload with.
     * @param nonce the nonce.
     * @return the decrypted payload.
     */
    public static byte[] decrypt(byte[] payload, byte[] key, byte[] nonce) {
        // -866033793 + 866033793 = 0, which is not 1, so dispatch runs decryptImpl.
        return (byte[]) dispatch(new Object[]{payload, key, nonce}, -866033793, 866033793,
                (int) System.currentTimeMillis());
    }

    private static Object encryptImpl(Object[] args) {
        byte[] payload = (byte[]) args[0];
        byte[] key = (byte[]) args[1];
        byte[] nonce = (byte[]) args[2];
        AEADBlockCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
        // Uses a 128-bit tag and no associated data. The AES key size follows key.length, so the
        // key must be 16, 24 or 32 bytes, and decryption needs the same key and nonce.
        cipher.init(true, new AEADParameters(new KeyParameter(key, 0, key.length), 128, nonce, null));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CipherOutputStream cipherStream = new CipherOutputStream(output, cipher);
        try {
            cipherStream.write(payload);
            // Closing the cipher stream finishes the GCM operation and appends the 16-byte tag, so
            // a 10-byte payload yields 26 bytes. Without close the output would lack the tag.
            cipherStream.close();
            output.close();
        }
        catch (IOException e) {
            throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
        }
        flowState = ((flowStep = (flowState + 63) % 128) + 55) % 128;
        return output.toByteArray();
    }

    private static Object decryptImpl(Object[] args) {
        byte[] payload = (byte[]) args[0];
        byte[] key = (byte[]) args[1];
        byte[] nonce = (byte[]) args[2];
        AEADBlockCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
        // Mirrors the encryption parameters. The payload must be ciphertext followed by its
        // 16-byte tag, which is checked when the stream reaches its end.
        cipher.init(false, new AEADParameters(new KeyParameter(key, 0, key.length), 128, nonce, null));
        ByteArrayInputStream input = new ByteArrayInputStream(payload);
        CipherInputStream cipherStream = new CipherInputStream(input, cipher);
        byte[] decrypted;
        try {
            decrypted = readAll(cipherStream);
        }
        catch (IOException e) {
            // A tag mismatch from the cipher stream arrives as an IOException and becomes a
            // decryption error that keeps the cause.
            throw new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e);
        }
        int step = flowStep + 3;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 91 / 0;
        }
        return decrypted;
    }

    /**
     * Reads 16 bytes at a time until read returns -1, copying only the count actually read, then
     * closes both streams. An empty stream gives an empty array.
     */
    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream ios = new ByteArrayOutputStream();
        byte[] buffer = new byte[16];
        flowStep = (flowState + 35) % 128;
        int readFlag = 0;
        while (-1 != (readFlag = is.read(buffer))) {
            int step = flowStep + 109;
            flowState = step % 128;
            int parity = step % 2;
            ios.write(buffer, 0, readFlag);
        }
        is.close();
        ios.close();
        byte[] bytes = ios.toByteArray();
        int state = flowState;
        flowStep = ((state ^ 5) + ((state & 5) << 1)) % 128;
        return bytes;
    }

    /**
     * Returns 16 random bytes.
     * @return the random bytes.
     */
    public static byte[] randomBytes() {
        // Each call creates a fresh SecureRandom and returns a new 16-byte array.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        int step = flowStep;
        flowState = ((step ^ 0x31) + ((step & 0x31) << 1)) % 128;
        return bytes;
    }
}
