/*
 * Private key holding parsed parameters and an algorithm id; both fields are transient, so default
 * serialization skips them.
 */
package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import keyparams.PrivateKeyParameters;
import keyutil.PrivateKeyEncoder;

public final class PrivateKeyImpl
        implements Key,
        PrivateKey {
    public transient PrivateKeyParameters params;
    public transient AlgorithmIdentifier algId;

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof  PrivateKeyImpl)) return false;
        final PrivateKeyImpl that = (PrivateKeyImpl) o;
        // Only the key bytes are compared, so keys with equal data but different algId are equal.
        // A null params on either side throws NullPointerException.
        return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.params.keyData), org.bouncycastle.util.Arrays.clone(that.params.keyData));
    }

    @Override
    public final String getAlgorithm () {
        return "";
    }

    @Override
    public final byte[] getEncoded () {
        try {
            // Rebuilds the encoding from params and algId on each call rather than caching it.
            return
                    PrivateKeyEncoder.encode(this.params, this.algId).getEncoded();
        } catch (final IOException ignored) {
            // an encoding failure is reported as a missing encoding
        }

        return null;
    }

    @Override
    public final String getFormat () {
        return "";
    }

    @Override
    public final int hashCode() {
        // Hashes the same keyData that equals compares, which keeps the two consistent.
        return org.bouncycastle.util.Arrays.hashCode(org.bouncycastle.util.Arrays.clone(this.params.keyData));
    }
}
