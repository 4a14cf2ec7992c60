package keys;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * ASN.1 form of a Rainbow public key: SEQUENCE { version, layerCount, matrixA rows, matrixB rows, vector }, each row
 * and the vector an OCTET STRING of one byte per element.
 */
public final class RainbowPublicKeyStructure extends ASN1Object {
    public ASN1Integer version;
    public ASN1Integer layerCount;
    public byte[][] matrixA;
    public byte[][] matrixB;
    public byte[] vector;

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(layerCount);
        v.add(rows(matrixA));
        v.add(rows(matrixB));
        v.add(new DEROctetString(vector));
        return new DERSequence(v);
    }

    static DERSequence rows(byte[][] matrix) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (byte[] row : matrix) {
            v.add(new DEROctetString(row));
        }
        return new DERSequence(v);
    }
}
