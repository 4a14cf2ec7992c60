package keys;

import java.io.IOException;
import java.security.PublicKey;

import keyparams.PublicKeyParameters;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** A public key made by {@link KeyFactoryImpl}: its raw key bytes under their algorithm, encoded as X.509. */
public final class PublicKeyImpl implements PublicKey {
    public transient PublicKeyParameters params;

    @Override
    public String getAlgorithm() {
        return params.algId.getAlgorithm().getId();
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return new SubjectPublicKeyInfo(params.algId, params.keyData).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }
}
