package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.PrivateCardKey;

import java.math.BigInteger;

/**
 * Extends the curve parameters with a secret component. That component must be assigned before
 * use, because the field starts out null.
 */
public final class EcDhKey extends EcKeyBase implements PrivateCardKey {
    public KeyBuffer secretS;

    public EcDhKey(byte algorithm, short size) {
        super(algorithm, size);
    }

    @Override
    public final boolean isInitialized() {
        return super.isInitialized() && secretS.ready;
    }

    @Override
    public final oj.e_2 getParameters() {
        // Requires both the inherited parameters and the secret; the params come from the base
        // getParameters.
        if (!super.isInitialized() || !secretS.ready) {
            ApduException.fail((short) 2);
        }
        if (!secretS.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s_a = hl.b_2.e(secretS.data);
        zj.f_2 params = ((zj.e_2) super.getParameters()).b;
        oj.e_2 keyProv = new zj.g_2(s_a, params);
        return keyProv;
    }

    @Override
    public final void setParameters(zj.b_2 pubKeyParams2) {
        byte[] temp;
        zj.g_2 params2 = (zj.g_2) pubKeyParams2;
        temp = hl.b_2.a(32, params2.c);
        secretS.load((short) 0, (short) temp.length, temp);
    }
}
