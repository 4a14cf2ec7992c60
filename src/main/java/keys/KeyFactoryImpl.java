/*
 * Key factory that turns PKCS#8 bytes into PrivateKeyImpl and X.509 SubjectPublicKeyInfo bytes
 * into PublicKeyImpl. It converts the parsed ASN.1 structures into parameter objects through the
 * converter classes. Both generate methods wrap any failure in InvalidKeySpecException. A key spec
 * can be read back only in the encoded form matching the key type, and translation accepts only
 * this package's own key classes.
 */
package keys;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import keyspi.PublicKeyDecoder;
import keyparams.PrivateKeyParameters;
import keyparams.PublicKeyParameters;
import keyutil.PrivateKeyConverter;
import keyutil.PublicKeyConverter;

public final class KeyFactoryImpl extends KeyFactorySpi implements PublicKeyDecoder {
    @Override
    public final PublicKey decodePublicKey(final SubjectPublicKeyInfo infoKey) throws IOException {
        final PublicKeyImpl key = new PublicKeyImpl();
        key.params = (PublicKeyParameters) PublicKeyConverter.convert(infoKey);
        return key;
    }

    @Override
    public final PrivateKey engineGeneratePrivate(final KeySpec key) throws InvalidKeySpecException {
        if (!(key instanceof PKCS8EncodedKeySpec))
            throw new InvalidKeySpecException("Unsupported key specification: " + key.getClass() + '.');

        final byte[] encoded = ((PKCS8EncodedKeySpec) key).getEncoded();
        try {
            // Parsing, the algorithm id and the parameter conversion all sit inside the try. A
            // malformed encoding or a wrong parameter type therefore surfaces as
            // InvalidKeySpecException, carrying only the original exception's text.
            final PrivateKeyInfo infoKey = PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded));
            PrivateKeyImpl keyImpl = new PrivateKeyImpl();
            keyImpl.algId = infoKey.getPrivateKeyAlgorithm();
            keyImpl.params = (PrivateKeyParameters) PrivateKeyConverter.convert(infoKey);
            return keyImpl;
        } catch (final Exception e) {
            throw new InvalidKeySpecException(e.toString());
        }
    }

    @Override
    public final PublicKey engineGeneratePublic(final KeySpec key) throws InvalidKeySpecException {
        if (!(key instanceof X509EncodedKeySpec))
            throw new InvalidKeySpecException("Unknown key specification: " + key + '.');

        final byte[] encoded = ((X509EncodedKeySpec) key).getEncoded();
        try {
            return this.decodePublicKey(SubjectPublicKeyInfo.getInstance(encoded));
        } catch (final Exception e) {
            throw new InvalidKeySpecException(e.toString());
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(final Key key, final Class spec) throws InvalidKeySpecException {
    	// Each key type yields only its own encoded form. A PublicKeyImpl asked for
    	// PKCS8EncodedKeySpec skips the inner return and reaches the final throw.
    	if (key instanceof PrivateKeyImpl) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec))
				return new PKCS8EncodedKeySpec(((PrivateKeyImpl) key).getEncoded());
		}else if (key instanceof PublicKeyImpl) {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec))
				return new X509EncodedKeySpec(((PublicKeyImpl) key).getEncoded ());
		}else
	    	throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + '.');

		throw new InvalidKeySpecException("Unknown key specification: " + spec + '.');
    }

    @Override
    public final Key engineTranslateKey(final Key key) throws InvalidKeyException {
        // Returns the same instance; keys of any other class are rejected rather than converted.
        if (key instanceof PrivateKeyImpl ||
                key instanceof PublicKeyImpl)
            return key;


        throw new InvalidKeyException("Unsupported key type");
    }
}
