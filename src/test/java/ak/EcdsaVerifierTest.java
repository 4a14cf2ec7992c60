package ak;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.junit.Test;

/** ECDSA verification in {@link b_2} against RFC 6979 A.2.5 (P-256, SHA-256, "sample") and on a GLV curve. */
public class EcdsaVerifierTest {
    private static final BigInteger R = hex("EFD48B2AACB6A8FD1140DD9CD45E81D69D2C877B56AAF991C34D0EA84EAF3716");
    private static final BigInteger S = hex("F7CB1C942D657C41D436C7A1B6E29F65F3E900DBB9AFF4064DC4AB2F843ACDA8");

    @Test
    public void rfc6979P256VectorVerifiesAndAlteredSignaturesFail() throws Exception {
        X9ECParameters x9 = SECNamedCurves.getByName("secp256r1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        b_2 verifier = new b_2();
        verifier.h = new ECPublicKeyParameters(x9.getCurve().createPoint(
                hex("60FED4BA255A9D31C961EB74C6356D68C049B8923B61FA6CE669622E60F29FB6"),
                hex("7903FE1008B8BC99A41AE9E95628BC64F2F1B20C2D7E9F5177A3C294D4462299")), domain);
        byte[] digest = sha256("sample");

        assertTrue(verifier.a(digest, R, S));
        assertFalse(verifier.a(digest, R, S.add(BigInteger.ONE)));
        assertFalse(verifier.a(sha256("test"), R, S));
        assertFalse(verifier.a(digest, R, BigInteger.ZERO));
        assertFalse(verifier.a(digest, domain.getN(), S));
    }

    @Test
    public void signatureOnEndomorphismCurveVerifies() throws Exception {
        X9ECParameters x9 = CustomNamedCurves.getByName("secp256k1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        BigInteger d = hex("C9AFA9D845BA75166B5C215767B1D6934E50C3DB36E89B127B8A622B120F6721");
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, new ECPrivateKeyParameters(d, domain));
        byte[] digest = sha256("sample");
        BigInteger[] rs = signer.generateSignature(digest);

        b_2 verifier = new b_2();
        verifier.h = new ECPublicKeyParameters(domain.getG().multiply(d), domain);
        assertTrue(verifier.a(digest, rs[0], rs[1]));
        assertFalse(verifier.a(digest, rs[1], rs[0]));
    }

    private static BigInteger hex(String value) {
        return new BigInteger(value, 16);
    }

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
    }
}
