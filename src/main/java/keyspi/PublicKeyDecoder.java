package keyspi;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** Turns an X.509 subject public key info into a public key. */
public interface PublicKeyDecoder {
    PublicKey decodePublicKey(SubjectPublicKeyInfo info) throws IOException;
}
