package keys;

import codec.Args;
import layer.RainbowLayer;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * ASN.1 form of a Rainbow private key: SEQUENCE { version, leftMatrix rows, leftVector, rightMatrix rows,
 * rightVector, permutation, layers }, each layer a SEQUENCE { vi, viNext, alpha, beta, gamma rows, eta } with the
 * three-dimensional coefficient arrays as SEQUENCEs of matrices.
 */
public final class RainbowPrivateKeyStructure extends ASN1Object {
    public ASN1Integer version;
    public byte[][] leftMatrix;
    public byte[] leftVector;
    public byte[][] rightMatrix;
    public byte[] rightVector;
    public byte[] permutation;
    public RainbowLayer[] layers;

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(RainbowPublicKeyStructure.rows(leftMatrix));
        v.add(new DEROctetString(leftVector));
        v.add(RainbowPublicKeyStructure.rows(rightMatrix));
        v.add(new DEROctetString(rightVector));
        v.add(new DEROctetString(permutation));
        ASN1EncodableVector layerList = new ASN1EncodableVector();
        for (RainbowLayer layer : layers) {
            ASN1EncodableVector l = new ASN1EncodableVector();
            l.add(new ASN1Integer(layer.vi));
            l.add(new ASN1Integer(layer.viNext));
            l.add(cube(layer.coeffAlpha));
            l.add(cube(layer.coeffBeta));
            l.add(RainbowPublicKeyStructure.rows(Args.encodeShortMatrix(layer.coeffGamma)));
            l.add(new DEROctetString(Args.encodeShortVector(layer.coeffEta)));
            layerList.add(new DERSequence(l));
        }
        v.add(new DERSequence(layerList));
        return new DERSequence(v);
    }

    private static DERSequence cube(short[][][] coefficients) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (short[][] matrix : coefficients) {
            v.add(RainbowPublicKeyStructure.rows(Args.encodeShortMatrix(matrix)));
        }
        return new DERSequence(v);
    }
}
