package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;

/**
 * A P-256 public key, given as its uncompressed point (04 || X || Y); verifies ECDSA-SHA256 signatures.
 */
public final class EccPublicKey {

    private final byte[] uncompressedPoint;
    private final ECPublicKeyParameters parameters;

    public EccPublicKey(byte[] uncompressedPoint) {
        this.parameters = new ECPublicKeyParameters(EccCurve.P256.getCurve().decodePoint(uncompressedPoint), EccCurve.P256);
        this.uncompressedPoint = parameters.getQ().getEncoded(false);
    }

    public byte[] uncompressedPoint() {
        return ArrayUtils.copy(uncompressedPoint);
    }

    public void verify(byte[] data, EcdsaSignature signature) throws InvalidSignatureException {
        ECDSASigner signer = new ECDSASigner();
        signer.init(false, parameters);
        if (!signer.verifySignature(sha256(data), signature.getR(), signature.getS())) {
            throw new InvalidSignatureException("ECDSA signature does not verify");
        }
    }

    static byte[] sha256(byte[] data) {
        SHA256Digest digest = new SHA256Digest();
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }
}
