package com.assaabloy.seos.access.crypto;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;

import java.math.BigInteger;

/**
 * A P-256 private key, given as its unsigned scalar; makes deterministic (RFC 6979) ECDSA-SHA256 signatures.
 */
public final class EccPrivateKey {

    private final ECPrivateKeyParameters parameters;

    public EccPrivateKey(byte[] scalar) {
        this.parameters = new ECPrivateKeyParameters(new BigInteger(1, scalar), EccCurve.P256);
    }

    public EcdsaSignature sign(byte[] data) {
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, parameters);
        BigInteger[] rs = signer.generateSignature(EccPublicKey.sha256(data));
        return new EcdsaSignature(rs[0], rs[1]);
    }
}
