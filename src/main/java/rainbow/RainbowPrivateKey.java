/*
 * Holds the parts of a Rainbow private key (two short matrix and vector pairs, an int permutation
 * and an array of layers), stored by reference. equals and hashCode are both built from all of
 * these parts. getEncoded writes them into a version-1 RainbowPrivateKeyStructure, wraps it in a
 * PKCS#8 PrivateKeyInfo under the Bouncy Castle Rainbow identifier, and returns the encoding.
 */
package rainbow;

import codec.Args;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import keys.RainbowPrivateKeyStructure;
import layer.RainbowLayer;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

/**
 * This class contains a Rainbow private key.
 *
 */
public final class RainbowPrivateKey
    implements PrivateKey
{

    public final short[][] leftMatrix;
    public final short[] leftVector;
    public final short[][] rightMatrix;
    public final short[] rightVector;
    public final int[] permutation;
    public final RainbowLayer[] layers;

    /**
     * Every array is stored as given with no copy and no null check, so later changes by the
     * caller show through in equals, hashCode and getEncoded.
     */
    public RainbowPrivateKey( short[][] leftMatrix, short[] leftVector,
                              short[][] rightMatrix, short[] rightVector, int[] permutation, RainbowLayer[] layers )
    {
        this.leftMatrix = leftMatrix;
        this.leftVector = leftVector;
        this.rightMatrix = rightMatrix;
        this.rightVector = rightVector;
        this.permutation = permutation;
        this.layers = layers;
    }

    @Override
    public boolean equals( Object other )
    {
        if (other == null || !(other instanceof RainbowPrivateKey))
        {
            return false;
        }
        RainbowPrivateKey otherKey = (RainbowPrivateKey)other;

        boolean res = true;
        res = res && Args.equalsShortMatrix( leftMatrix, otherKey.leftMatrix );
        res = res && Args.equalsShortMatrix( rightMatrix, otherKey.rightMatrix );
        res = res && Args.equalsShortVector( leftVector, otherKey.leftVector );
        res = res && Args.equalsShortVector( rightVector, otherKey.rightVector );
        res = res && Arrays.equals( permutation, otherKey.permutation );

        // Checked before the loop because the loop indexes otherKey.layers with this key's
        // indices; a mismatch returns false even if res is already false.
        if ((layers.length) != otherKey.layers.length)
        {
            return false;
        }
        for ( int i = layers.length - 1; i >= 0; i-- )
        {
            // The non-short-circuit & calls every layer's equals even after a mismatch; the
            // boolean result is the same as with &&.
            res = res & layers[i].equals( otherKey.layers[i] );
        }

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
        RainbowPrivateKeyStructure privateKeyStructure = new RainbowPrivateKeyStructure();
        privateKeyStructure.version = new ASN1Integer( 1L );
        privateKeyStructure.leftMatrix = Args.encodeShortMatrix( leftMatrix );
        privateKeyStructure.leftVector = Args.encodeShortVector( leftVector );
        privateKeyStructure.rightMatrix = Args.encodeShortMatrix( rightMatrix );
        privateKeyStructure.rightVector = Args.encodeShortVector( rightVector );
        // Each entry is narrowed to a byte, keeping only its low 8 bits: 300 becomes 44 and 255
        // becomes -1.
        byte[] bPermutation = new byte[permutation.length];
        for ( int i = 0; i < permutation.length; i++ )
        {
            bPermutation[i] = (byte)permutation[i];
        }
        privateKeyStructure.permutation = bPermutation;
        privateKeyStructure.layers = layers;

        try
        {
            // DERNull gives the algorithm identifier an explicit empty parameters field.
            AlgorithmIdentifier algId = new AlgorithmIdentifier( PQCObjectIdentifiers.rainbow, DERNull.INSTANCE );

            // Built with no attributes and no public key part, both passed as null.
            PrivateKeyInfo info = new PrivateKeyInfo( algId, privateKeyStructure, null, null );
            return info.getEncoded();
        }
        catch ( IOException e )
        {
            // An IOException while building or encoding the info yields null rather than an
            // exception, so callers must check the result.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public int hashCode()
    {
        // Seeded with the layer count, then each part is folded in as hash * 37 + part hash; for
        // example seed 2 and a leftMatrix hash of 5 give 2 * 37 + 5 = 79 before the next step. Int
        // overflow simply wraps.
        int hash = layers.length;
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( leftMatrix );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( leftVector );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( rightMatrix );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode( rightVector );
        hash = hash * 37 + org.bouncycastle.util.Arrays.hashCode(permutation);
        // Layers are folded from last to first, so swapping two layers usually changes the hash.
        for ( int i = layers.length - 1; i >= 0; i-- )
        {
            hash = hash * 37 + layers[i].hashCode();
        }
        return hash;
    }
}
