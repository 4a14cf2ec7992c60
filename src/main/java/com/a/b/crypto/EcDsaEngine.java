/*
 * Wraps a library Signer for signing and verifying with an EcKey. init must run first: it checks
 * the key, passes the key's parameters to the signer with the direction taken from algorithm, and
 * sets initialized. sign, verify and update then feed the signer, and sign and verify reset it so
 * the next message starts from empty input. The closed flag makes sign and verify fail with code
 * 5.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Signer;

import app.crypto.ApduException;
import app.crypto.ApduMessage;
import app.crypto.SignatureEngine;
import app.reflect.ByteArrays;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;

public final class EcDsaEngine extends SignatureEngine {
    public Signer signer;
    public ApduMessage key;
    public boolean initialized, closed;

    public EcDsaEngine() {
        super(0);
    }

    @Override
    public final void init(ApduMessage key, byte algorithm) throws ApduException {
        if (key == null) {
            ApduException.fail((short) 2);
        }

        if (!key.isInitialized()) {
            ApduException.fail((short) 2);
        }

        if (!(key instanceof EcKey)) {
            ApduException.fail((short) 1);
        }

        // Algorithm 1 selects signing; any other value initialises the signer for verification.
        final boolean forSign = algorithm == 1;
        EcKey ecKey = (EcKey) key;
        CipherParameters keyParams = ecKey.getParameters();
        signer.init(forSign, keyParams);
        this.key = key;
        this.initialized = true;
    }

    @Override
    public final short sign(short inOffset, short outOffset, byte[] output, byte[] signature) throws ApduException {
        if (closed) {
            ApduException.fail((short) 5);
        }

        if (!initialized) {
            ApduException.fail((short) 4);
        }

        // Exactly 16 bytes from output, starting at inOffset, are fed to the signer after anything
        // passed earlier through update.
        signer.update(output, inOffset, 16);
        byte[] sig;

        try {
            sig = signer.generateSignature();
            ByteArrays.copyBytes((short) 0, outOffset, (short) sig.length, sig, signature);
            return (short) sig.length;
        } catch (CryptoException e) {
            ApduException.fail((short) 5);
        } catch (DataLengthException e) {
            ApduException.fail((short) 1);
        } finally {
            signer.reset();
        }

        return -1;
    }

    @Override
    public final boolean verify(byte[] input, short iOff, short inLen, byte[] sigBytes, short sOff, short sLen) throws ApduException {
        if (closed) {
            ApduException.fail((short) 5);
        }

        if (!initialized) {
            ApduException.fail((short) 4);
        }

        signer.update(input, iOff, inLen);
        // The sLen signature bytes at sOff are copied into an exact-size array, because
        // verifySignature takes the whole array.
        byte[] sig = new byte[sLen];
        ByteArrays.copyBytes(sOff, (short) 0, (short) sig.length, sigBytes, sig);
        boolean result = signer.verifySignature(sig);
        signer.reset();
        return result;
    }

    @Override
    public final void update(short inOff, short inLen, byte[] input) throws ApduException {
        if (!initialized) {
            ApduException.fail((short) 4);
        }
        signer.update(input, inOff, inLen);
    }
}
