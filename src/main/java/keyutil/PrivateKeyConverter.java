package keyutil;

import java.io.IOException;

import keyparams.PrivateKeyParameters;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Reads the key bytes (an OCTET STRING) out of a PKCS#8 private key info. */
public final class PrivateKeyConverter {
    private PrivateKeyConverter() {
    }

    public static AsymmetricKeyParameter convert(PrivateKeyInfo info) throws IOException {
        return new PrivateKeyParameters(ASN1OctetString.getInstance(info.parsePrivateKey()).getOctets());
    }
}
