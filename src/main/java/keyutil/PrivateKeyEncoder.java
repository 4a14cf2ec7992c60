package keyutil;

import java.io.IOException;

import keyparams.PrivateKeyParameters;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** Writes a private key as PKCS#8: the algorithm and the key bytes as an OCTET STRING. */
public final class PrivateKeyEncoder {
    private PrivateKeyEncoder() {
    }

    public static PrivateKeyInfo encode(PrivateKeyParameters params, AlgorithmIdentifier algId) throws IOException {
        return new PrivateKeyInfo(algId, new DEROctetString(params.keyData));
    }
}
