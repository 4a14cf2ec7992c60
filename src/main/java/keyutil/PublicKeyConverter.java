package keyutil;

import keyparams.PublicKeyParameters;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Reads the key bytes and algorithm out of an X.509 subject public key info. */
public final class PublicKeyConverter {
    private PublicKeyConverter() {
    }

    public static AsymmetricKeyParameter convert(SubjectPublicKeyInfo info) {
        return new PublicKeyParameters(info.getAlgorithm(), info.getPublicKeyData().getBytes());
    }
}
