package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.PublicCardKey;

import java.math.BigInteger;

/**
 * Same pattern as the DH key; secretS stays null until it is assigned.
 */
public final class EcMqvKey extends EcKeyBase implements PublicCardKey {
    public KeyBuffer secretS;

    public EcMqvKey(byte algorithm, short size) {
        super(algorithm, size);
    }

    @Override
    public final boolean isInitialized() {
        return super.isInitialized() && secretS.ready;
    }

    @Override
    public final oj.e_2 getParameters() {
        if (!super.isInitialized() || !secretS.ready) {
            ApduException.fail((short) 2);
        }
        Object sharedValue = zj.h_2.d;

        if (!secretS.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s_a = hl.b_2.e(secretS.data);
        zj.f_2 params = ((zj.e_2) super.getParameters()).b;
        oj.e_2 keyProv = new zj.h_2(s_a, params);
        return keyProv;
    }

    @Override
    public final void setParameters(zj.b_2 pubKeyParams2) {
        byte[] temp;
        zj.h_2 params = (zj.h_2) pubKeyParams2;
        temp = hl.b_2.a(32, params.c);
        secretS.load((short) 0, (short) temp.length, temp);
    }

}
