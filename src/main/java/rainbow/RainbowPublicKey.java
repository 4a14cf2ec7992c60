/*
 * Holds a Rainbow public key as a layer count, two short matrices and a short vector, kept by
 * reference. Equality and the hash both use all four parts. getEncoded writes a version-0
 * RainbowPublicKeyStructure into an X.509 SubjectPublicKeyInfo under the Bouncy Castle Rainbow
 * identifier, DER-encodes it, and returns null if that fails.
 */
package rainbow;

import codec.Args;

import java.security.PublicKey;

import keys.RainbowPublicKeyStructure;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * This class contains a Rainbow public key.
 *
 */
public final class RainbowPublicKey
    implements PublicKey
{
    public final int layerCount;
    public final short[][] matrixA;
    public final short[][] matrixB;
    public final short[] vector;

    public RainbowPublicKey( int layerCount, short[][] matrixA, short[][] matrixB, short[] vector )
    {
        this.layerCount = layerCount;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

    @Override
    public boolean equals( Object other )
    {
        if (other == null || !(other instanceof RainbowPublicKey))
        {
            return false;
        }

        RainbowPublicKey otherKey = (RainbowPublicKey)other;

        // The cheap checks come first: a different layer count or matrixA ends the comparison
        // before any rows are copied.
        if( layerCount != otherKey.layerCount || !Args.equalsShortMatrix( matrixA, otherKey.matrixA ))
        {
            return false;
        }
        // compare against row-wise copies of the other key's matrix
        short[][] otherMatrixB = new short[otherKey.matrixB.length][];
        // Bouncy Castle's Arrays.clone returns null for a null row, but otherKey.matrixB itself
        // must be non-null for this loop.
        for ( int i = 0; i != otherKey.matrixB.length; i++ )
        {
            otherMatrixB[i] = org.bouncycastle.util.Arrays.clone( otherKey.matrixB[i] );
        }
        boolean res = Args.equalsShortMatrix( matrixB, otherMatrixB );
        // The && skips the vector check when matrixB already differs.
        res = res && Args.equalsShortVector( vector, org.bouncycastle.util.Arrays.clone(otherKey.vector) );
        return res;
    }

    @Override
    public String getAlgorithm()
    {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded()
    {
        RainbowPublicKeyStructure pubKey = new RainbowPublicKeyStructure();
        pubKey.version = new ASN1Integer( 0L );
        pubKey.layerCount = new ASN1Integer( layerCount );
        pubKey.matrixA = Args.encodeShortMatrix( matrixA );
        pubKey.matrixB = Args.encodeShortMatrix( matrixB );
        pubKey.vector = Args.encodeShortVector( vector );

        AlgorithmIdentifier algId = new AlgorithmIdentifier(
            PQCObjectIdentifiers.rainbow, DERNull.INSTANCE);
        try
        {
            return new SubjectPublicKeyInfo( algId, pubKey ).getEncoded("DER");
        }
        catch ( Exception e )
        {
        }

        // Reached only when encoding threw; the empty catch swallows any exception, so callers get
        // null.
        return null;
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public int hashCode()
    {
        // Same fold as the private key: seed with layerCount, then hash * 37 + part hash for
        // matrixA, matrixB and vector; for example layerCount 3 and a matrixA hash of 10 give 3 *
        // 37 + 10 = 121.
        int hash = layerCount;
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( matrixA );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( matrixB );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( vector );

        return hash;
    }
}
