/*
 * Adds one public value, kept in secretS, to the p, q and g domain of EcKeyBase and returns it as
 * DSAPublicKeyParameters on that domain. setParameters takes y from public parameters, and
 * isInitialized requires both the domain and this value.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;
import app.crypto.PublicCardKey;

import java.math.BigInteger;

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
    public final CipherParameters getParameters() {
        if (!super.isInitialized() || !secretS.ready) {
            ApduException.fail((short) 2);
        }

        if (!secretS.ready) {
            ApduException.fail((short) 2);
        }
        // Read as unsigned, so the zero padding added in setParameters does not alter y.
        BigInteger s_a = BigIntegers.fromUnsignedByteArray(secretS.data);
        DSAParameters params = ((DSAKeyParameters) super.getParameters()).getParameters();
        // The domain is unwrapped from EcKeyBase.getParameters, which checks the p, q and g
        // buffers first.
        CipherParameters keyProv = new DSAPublicKeyParameters(s_a, params);
        return keyProv;
    }

    @Override
    public final void setParameters(CipherParameters pubKeyParams2) {
        byte[] temp;
        DSAPublicKeyParameters params = (DSAPublicKeyParameters) pubKeyParams2;
        temp = BigIntegers.asUnsignedByteArray(32, params.getY());
        secretS.load((short) 0, (short) temp.length, temp);
    }

}
