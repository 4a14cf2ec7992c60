package keyparams;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** A public key held as its raw key bytes, with the algorithm it was published under. */
public final class PublicKeyParameters extends AsymmetricKeyParameter {
    public final AlgorithmIdentifier algId;
    public final byte[] keyData;

    public PublicKeyParameters(AlgorithmIdentifier algId, byte[] keyData) {
        super(false);
        this.algId = algId;
        this.keyData = keyData;
    }
}
