/*
 * Performs basic elliptic-curve Diffie-Hellman with an EcKeyWithSecret. setKey must be called
 * first: it initialises the library agreement with the key's private parameters and keeps the key.
 * agree then uses that key's domain to decode the peer's point.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;
import app.crypto.KeyAgreementBase;
import app.crypto.PrivateCardKey;
import app.reflect.ByteArrays;

public final class KeyAgreementEngine extends KeyAgreementBase {
    public final ECDHBasicAgreement engine;
    public EcKeyWithSecret currentKey;

    public KeyAgreementEngine() {
        super(0);
        this.engine = new ECDHBasicAgreement();
    }

    public final void setKey(final PrivateCardKey key) throws ApduException {
        if (key == null) {
            ApduException.fail((short) 2);
        }

        if (!(key instanceof EcKeyWithSecret)) {
            ApduException.fail((short) 1);
        }

        EcKeyWithSecret keyWithSecret = (EcKeyWithSecret) key;
        CipherParameters aParams = keyWithSecret.getParameters();
        engine.init(aParams);

        currentKey = keyWithSecret;
    }

    public final short agree(short pubKeyOffset, short keyLength, byte[] pubKey, byte[] outBuffer) throws ApduException {
        // The peer point, keyLength bytes at pubKeyOffset, is copied out and decoded on the
        // private key's curve. getParameters runs twice on this path, and each run rebuilds the
        // domain.
        byte[] beBuffer = new byte[keyLength];
        ByteArrays.copyBytes(pubKeyOffset, (short) 0, keyLength, pubKey, beBuffer);
        ECPublicKeyParameters params = new ECPublicKeyParameters(((ECPrivateKeyParameters) currentKey.getParameters()).getParameters().getCurve().decodePoint(beBuffer), ((ECPrivateKeyParameters) currentKey.getParameters()).getParameters());
        // The agreed value is the x-coordinate of the shared point, left-padded to 32 bytes, so a
        // 160-bit curve still yields 32 bytes. It is written at offset 0 of outBuffer.
        byte[] sharedSecret = BigIntegers.asUnsignedByteArray(32, engine.calculateAgreement(params));
        ByteArrays.copyBytes((short) 0, (short) 0,
                (short) sharedSecret.length, sharedSecret, outBuffer);

        return (short) sharedSecret.length;
    }

}
