/*
 * Adds one secret value, kept in secretS, to the finite-field domain of EcKeyBase and exposes it
 * as DSAPrivateKeyParameters on that domain's p, q and g. setParameters stores the private x, and
 * isInitialized requires both the domain and the secret.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;
import app.crypto.PrivateCardKey;

import java.math.BigInteger;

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
    public final CipherParameters getParameters() {
        if (!super.isInitialized() || !secretS.ready) {
            ApduException.fail((short) 2);
        }
        if (!secretS.ready) {
            ApduException.fail((short) 2);
        }
        // The secret is read as an unsigned big-endian integer, so the leading zero bytes from the
        // 32-byte padding in setParameters do not change its value.
        BigInteger s_a = BigIntegers.fromUnsignedByteArray(secretS.data);
        DSAParameters params = ((DSAKeyParameters) super.getParameters()).getParameters();
        // The domain comes from EcKeyBase.getParameters, which checks the p, q and g buffers
        // before unwrapping.
        CipherParameters keyProv = new DSAPrivateKeyParameters(s_a, params);
        return keyProv;
    }

    @Override
    public final void setParameters(CipherParameters pubKeyParams2) {
        byte[] temp;
        DSAPrivateKeyParameters params2 = (DSAPrivateKeyParameters) pubKeyParams2;
        temp = BigIntegers.asUnsignedByteArray(32, params2.getX());
        secretS.load((short) 0, (short) temp.length, temp);
    }
}
