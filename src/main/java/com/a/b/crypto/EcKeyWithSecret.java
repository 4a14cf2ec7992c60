package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.EcPrivateCardKey;

import java.math.BigInteger;

/**
 * Full curve key plus secretA. It is usable only when isComplete() holds and the secret has been
 * loaded.
 */
public final class EcKeyWithSecret extends AbstractEcKey implements EcPrivateCardKey {
    public final KeyBuffer secretA = new KeyBuffer();

    public EcKeyWithSecret(final byte algorithm, final short size) {
        super(algorithm, size);
    }

    @Override
    public final boolean isInitialized() {
        return isComplete() && secretA.ready;
    }

    @Override
    public final oj.e_2 getParameters() {
        if (!isComplete() || !secretA.ready) {
            ApduException.fail((short) 2);
        }

        if (!secretA.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s_a = hl.b_2.e(secretA.data);
        zj.j_2 kp = super.buildParams();
        oj.e_2 keyProv = new zj.m_2(s_a, kp);
        return keyProv;
    }

    @Override
    public final void setParameters(zj.b_2 pubKeyParams2) {
        byte[] temp;
        zj.m_2 params = (zj.m_2) pubKeyParams2;
        temp = hl.b_2.a(32, params.c);
        secretA.load((short) 0, (short) temp.length, temp);
    }

    /**
     * Copies length bytes from offset 0. The first call fixes secretA's size.
     */
    @Override
    public final void setSecret(byte[] secret, short length) throws ApduException {
        secretA.load((short) 0, length, secret);
    }
}
