/*
 * Presents itself through the JCA PublicKey interface as a key of algorithm "Composite" in "X.509"
 * format. equals returns true when given this same instance and false for any object that is not a
 * CompositePublicKey. The class has no fields, so it holds no key material of its own.
 */
package composite;

import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1EncodableVector;

public final class CompositePublicKey implements PublicKey
{
    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else if (other instanceof CompositePublicKey)
        {
            // comparing two distinct composite keys always fails with a NullPointerException
            throw null;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final String getAlgorithm()
    {
        return "Composite";
    }

    @Override
    public byte[] getEncoded()
    {
        // encoding always fails with a NullPointerException
        new ASN1EncodableVector();
        throw null;
    }

    @Override
    public final String getFormat()
    {
        return "X.509";
    }

    @Override
    public final int hashCode()
    {
        throw null;
    }
}
