/*
 * Wraps a Bouncy Castle buffered block cipher behind the card-style cipher interface, with an
 * AesKey supplying the block cipher and key bytes. Callers set it up through dispatch (key only)
 * or initWithNonce (key plus a 16-byte IV). Both rebuild the engine through initEngine, initialise
 * it for encryption or decryption and set the initialized flag. transformSecond then streams data
 * through the engine, and transformFirst streams the last part and finishes it; re-initialising
 * drops any partial block left from earlier calls.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;

import app.crypto.ApduException;
import app.crypto.ApduMessage;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import base.cipher.CipherBase;

public final class AeadCipher extends CipherBase {

    public BufferedBlockCipher engine;
    public boolean initialized;
    /**
     * Set to 13 by the constructor, so initEngine takes its first branch, CBC without padding, and
     * initWithNonce passes its mode checks.
     */
    public final byte mode;

    public AeadCipher() {
        this.mode = 13;
    }

    @Override
    public short transformFirst(short inOffset, short inLength, short outOffset, byte[] input, byte[] output) throws ApduException {
        // Error code 4 is reported when neither dispatch nor initWithNonce has run.
        if (!this.initialized) {
            ApduException.throwError((short) 4);
        }
        int produced = 0;
        // processBytes may hold back a trailing partial block; the output offset moves past what
        // it wrote so doFinal appends after it.
        produced += (short) this.engine.processBytes(input, inOffset, inLength, output, outOffset);
        outOffset += (short) produced;
        try {
            // Without padding the leftover must be a whole block: with 16-byte blocks, 20 input
            // bytes give 16 from processBytes and 4 left, which doFinal rejects, so error 5 is
            // reported.
            produced += this.engine.doFinal(output, outOffset);
        } catch (Exception e) {
            ApduException.throwError((short) 5);
            return -1;
        }
        return (short) produced;
    }

    @Override
    public short transformSecond(short inOffset, short inLength, short outOffset, byte[] input, byte[] output) throws ApduException {
        if (!this.initialized) {
            ApduException.throwError((short) 4);
        }
        int produced = 0;
        // No doFinal here, so buffered bytes stay in the engine for the next call.
        produced = this.engine.processBytes(input, inOffset, inLength, output, outOffset);
        return (short) produced;
    }

    @Override
    public void dispatch(final ApduMessage key, final byte options) throws ApduException {
        initEngine(key);
        // An options value of 2 selects encryption, any other value decryption; no IV is passed.
        engine.init(options == 2, ((AesKey) key).getParameters());
        initialized = true;
    }

    public void initEngine(final ApduMessage key) {
        // Null and unloaded keys give error code 2, a key of another type error code 1.
        if (key == null) {
            ApduException.throwError((short) 2);
        }
        if (!key.isInitialized()) {
            ApduException.throwError((short) 2);
        }
        if (!(key instanceof AesKey)) {
            ApduException.throwError((short) 1);
        }
        final AesKey kv = (AesKey) key;
        final byte b = this.mode;
        if (b == 13) {
            this.engine = new BufferedBlockCipher(CBCBlockCipher.newInstance(kv.createBlockCipher()));
            return;
        }
        if (b == 14) {
            this.engine = new BufferedBlockCipher(kv.createBlockCipher());
        }
        if (b == 1) {
            this.engine = new BufferedBlockCipher(CBCBlockCipher.newInstance(kv.createBlockCipher()));
            return;
        }
        if (b == 8) {
            this.engine = new PaddedBufferedBlockCipher(kv.createBlockCipher(), new PKCS7Padding());
            return;
        }
        if (b == 4) {
            this.engine = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(kv.createBlockCipher()), new PKCS7Padding());
            return;
        }
        if (b == 5) {
            this.engine = new BufferedBlockCipher(kv.createBlockCipher());
            return;
        }
        ApduException.throwError((short) 3);
    }

    public void initWithNonce(ApduMessage key, byte mode, byte[] nonce, short offset) throws ApduException {
        final byte b = this.mode;
        if (b == 1) {
            ApduException.throwError((short) 1);
        } else if (b == 8) {
            ApduException.throwError((short) 1);
        } else if (b == 4) {
            ApduException.throwError((short) 1);
        } else if (b == 5) {
            ApduException.throwError((short) 1);
        }
        this.initEngine(key);
        // The IV is 16 bytes taken from nonce starting at offset.
        byte[] iv = ApduUtil.allocate((byte) 1, (short) 16);
        ByteArrays.copyBytes(offset, (short) 0, (short) 16, nonce, iv);
        // The mode parameter, not the field, picks direction: 2 encrypts, anything else decrypts.
        this.engine.init(mode == 2, new ParametersWithIV(((AesKey) key).getParameters(), iv));
        this.initialized = true;
    }
}
