package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.KeyAgreementBase;
import app.crypto.PrivateCardKey;
import app.reflect.ByteArrays;

/**
 * Key agreement driven by an EcKeyWithSecret; setKey must be called before agree.
 */
public final class KeyAgreementEngine extends KeyAgreementBase {
    public final pj.a_2 engine;
    public EcKeyWithSecret currentKey;

    public KeyAgreementEngine() {
        super(0);
        this.engine = new pj.a_2(0);
        new qj.h_2();
    }

    /**
     * Fails for null or for a key that is not an EcKeyWithSecret. Calls getParameters, so the key
     * must already be fully loaded.
     */
    public final void setKey(final PrivateCardKey key) throws ApduException {
        if (key == null) {
            ApduException.fail((short) 2);
        }

        if (!(key instanceof EcKeyWithSecret)) {
            ApduException.fail((short) 1);
        }

        EcKeyWithSecret keyWithSecret = (EcKeyWithSecret) key;
        oj.e_2 aParams = keyWithSecret.getParameters();
        engine.a = (zj.m_2) aParams;

        currentKey = keyWithSecret;
    }

    /**
     * Decodes the peer point with the current key's curve and returns a 32-byte encoded secret.
     * That secret is always written at offset 0 of outBuffer, and outBuffer must hold it.
     */
    public final short agree(short pubKeyOffset, short keyLength, byte[] pubKey, byte[] outBuffer) throws ApduException {
        byte[] beBuffer = new byte[keyLength];
        ByteArrays.copyBytes(pubKeyOffset, (short) 0, keyLength, pubKey, beBuffer);
        zj.n_2 params = new zj.n_2(((zj.m_2) currentKey.getParameters()).b.g.f(beBuffer), ((zj.m_2) currentKey.getParameters()).b);
        byte[] sharedSecret = hl.b_2.a(32, engine.a(params));
        ByteArrays.copyBytes((short) 0, (short) 0,
                (short) sharedSecret.length, sharedSecret, outBuffer);

        return (short) sharedSecret.length;
    }

}
