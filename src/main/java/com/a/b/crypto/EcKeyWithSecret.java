/*
 * Adds a private scalar to the named or loaded elliptic-curve domain of AbstractEcKey and turns
 * the pair into ECPrivateKeyParameters on demand. The scalar arrives either raw through setSecret
 * or from library parameters through setParameters. isInitialized requires the scalar plus a
 * complete domain.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;
import app.crypto.EcPrivateCardKey;

import java.math.BigInteger;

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
    public final CipherParameters getParameters() {
        if (!isComplete() || !secretA.ready) {
            ApduException.fail((short) 2);
        }

        if (!secretA.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s_a = BigIntegers.fromUnsignedByteArray(secretA.data);
        // buildParams is rerun on each call, so a change to the domain buffers made after the
        // secret was set shows up in the next result.
        ECDomainParameters kp = super.buildParams();
        CipherParameters keyProv = new ECPrivateKeyParameters(s_a, kp);
        return keyProv;
    }

    @Override
    public final void setParameters(CipherParameters pubKeyParams2) {
        byte[] temp;
        ECPrivateKeyParameters params = (ECPrivateKeyParameters) pubKeyParams2;
        temp = BigIntegers.asUnsignedByteArray(32, params.getD());
        secretA.load((short) 0, (short) temp.length, temp);
    }

    @Override
    public final void setSecret(byte[] secret, short length) throws ApduException {
        secretA.load((short) 0, length, secret);
    }
}
