/*
 * Builds and reads a signed certificate that ties an elliptic-curve public point to an issuer id,
 * encoded as nested tag-length-value objects: an outer certificate object holding a body (issuer
 * id, then a public key object of curve OID and point) followed by a 64-byte signature. The create
 * paths build the body with createCertificateBody, sign those exact bytes, and wrap body and
 * signature with composeSignedCertificate. The parse paths walk the same nesting in parseData and
 * pass the body and signature objects to an AkeCertificateVerifier before reading out the point.
 * One parse overload checks the signature against a signer key; the other accepts any signature.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EccPrivateKey;
import com.assaabloy.seos.access.crypto.EccPublicKey;
import com.assaabloy.seos.access.crypto.EcdsaSignature;
import com.assaabloy.seos.access.crypto.InvalidSignatureException;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import org.bouncycastle.util.BigIntegers;

public class AkeCertificate {

    private static final SeosTag CERTIFICATE_TAG = new SeosTag(32545);
    private static final SeosTag CERTIFICATE_BODY_TAG = new SeosTag(32590);
    private static final SeosTag CERTIFICATE_SIGNATURE_TAG = new SeosTag(24375);
    private static final SeosTag ISSUER_ID_TAG = new SeosTag(66);
    private static final SeosTag PUBLIC_KEY_TAG = new SeosTag(32585);
    private static final SeosTag PUBLIC_POINT_TAG = new SeosTag(134);
    private static final SeosTag CURVE_OID_TAG = new SeosTag(6);

    private static final byte[] CURVE_OID = HexUtils.toBytes("");
    private static final byte[] HID_ISSUER_ID = HexUtils.toBytes("");

    /**
     * The point bytes exactly as carried in the body's public point object.
     */
    private final byte[] publicPoint;
    /**
     * The complete outer certificate object, body and signature included.
     */
    private final byte[] encoded;


    /**
     * Both arrays are copied, so later changes to the caller's arrays cannot alter this instance.
     */
    private AkeCertificate(byte[] publicPoint, byte[] encoded) {
        this.publicPoint = ArrayUtils.copy(publicPoint);
        this.encoded = ArrayUtils.copy(encoded);

    }

    /**
     * The body must already be a complete tagged body object; it is written unchanged. r and s are
     * each left-padded to 32 bytes, so the signature value is always 64 bytes. The outer length is
     * the body length plus the whole signature object, which is tag bytes, length bytes and 64
     * value bytes.
     */
    private static FluentOutputStream composeSignedCertificate(byte[] body, EcdsaSignature signature) {
        // r and s, 32 bytes each
        FluentOutputStream signatureData = new FluentOutputStream()
                .write(CERTIFICATE_SIGNATURE_TAG.toBytes())
                .writeLength(64)
                .write(BigIntegers.asUnsignedByteArray(32, signature.getR()))
                .write(BigIntegers.asUnsignedByteArray(32, signature.getS()));
        return new FluentOutputStream()
                .write(CERTIFICATE_TAG.toBytes())
                .writeLength(body.length + signatureData.size())
                .write(body)
                .write(signatureData.toByteArray());
    }

    /**
     * The signature covers the full body bytes, tag and length included, which is the same byte
     * sequence the verifying parse rebuilds before checking.
     */
    public static AkeCertificate create(EccPublicKey publicKey, EccPrivateKey privateKey, byte[] issuerId) {
        byte[] body = createCertificateBody(publicKey.uncompressedPoint(), issuerId);
        FluentOutputStream encoded = composeSignedCertificate(body, privateKey.sign(body));

        return new AkeCertificate(publicKey.uncompressedPoint(), encoded.toByteArray());
    }

    /**
     * Receives the signature and body objects before the body contents are decoded; throwing
     * InvalidSignatureException stops the parse.
     */
    public interface AkeCertificateVerifier {
        void verify(SeosObject signatureObj, SeosObject bodyObject) throws InvalidSignatureException;
    }

    /**
     * Uses the class's default issuer id.
     */
    public static byte[] createCertificateBody(byte[] keyPoint) {
        return createCertificateBody(keyPoint, HID_ISSUER_ID);
    }

    /**
     * The supplied signature is checked over the body before anything is encoded. The result is
     * then parsed again without a signature check, so a malformed body fails there with a
     * SeosException.
     */
    public static AkeCertificate createFromCertificateBody(byte[] body, EccPublicKey signerPublicKey, EcdsaSignature signature)
            throws InvalidSignatureException {

        signerPublicKey.verify(body, signature);
        byte[] encoded = composeSignedCertificate(body, signature).toByteArray();

        return parse(encoded);
    }

    /**
     * readObject yields only the body's content, so the verifier re-adds its tag and length to
     * recover the signed bytes.
     */
    public static AkeCertificate parse(byte[] encoded, EccPublicKey signerPublicKey) throws InvalidSignatureException {
        return parseData(encoded, new AkeCertificateVerifier() {
            @Override
            public final void verify(SeosObject signatureObj, SeosObject bodyObject) throws InvalidSignatureException {
                // The raw 64-byte value is split back into r and s.
                EcdsaSignature signature = EcdsaSignature.decodeRaw(signatureObj.seosData());
                byte[] objectBytes = bodyObject.seosData();
                byte[] signedData = new FluentOutputStream()
                        .write(bodyObject.seosTag().toBytes())
                        .writeLength(objectBytes.length)
                        .write(objectBytes)
                        .toByteArray();
                signerPublicKey.verify(signedData, signature);
            }
        });
    }

    /**
     * Objects are read in order: outer certificate, body, then signature. Each tag is checked
     * before the verifier runs, and the body contents are read only after it passes.
     */
    private static AkeCertificate parseData(byte[] encoded, AkeCertificateVerifier akeCertificateVerifier) throws InvalidSignatureException {
        try {
            SeosInputStream is = new SeosInputStream(encoded);
            SeosObject roots = is.readObject();
            verifyTag(roots, CERTIFICATE_TAG);
            SeosInputStream rootsIs = new SeosInputStream(roots.seosData());
            SeosObject bodyObject = rootsIs.readObject();
            verifyTag(bodyObject, CERTIFICATE_BODY_TAG);
            SeosObject signatureObj = rootsIs.readObject();
            verifyTag(signatureObj, CERTIFICATE_SIGNATURE_TAG);

            akeCertificateVerifier.verify(signatureObj, bodyObject);

            SeosInputStream bodyIs = new SeosInputStream(bodyObject.seosData());
            SeosObject issuerIdObj = bodyIs.readObject();
            verifyTag(issuerIdObj, ISSUER_ID_TAG);
            SeosObject pubKeyObj = bodyIs.readObject();
            verifyTag(pubKeyObj, PUBLIC_KEY_TAG);

            SeosInputStream pubKeyIs = new SeosInputStream(pubKeyObj.seosData());
            SeosObject curveOid = pubKeyIs.readObject();
            verifyTag(curveOid, CURVE_OID_TAG);
            SeosObject pubPoint = pubKeyIs.readObject();
            verifyTag(pubPoint, PUBLIC_POINT_TAG);

            // The stored encoding is the caller's input, not a re-encoding, so encoded() returns
            // those same bytes.
            return new AkeCertificate(pubPoint.seosData(), encoded);
        } catch (InvalidSignatureException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a wrong tag or truncated input, is wrapped in a
            // SeosException.
            throw new SeosException("", e);
        }
    }

    /**
     * The message carries the tag that was found. Inside parseData the exception is caught and
     * wrapped again.
     */
    private static void verifyTag(SeosObject o, SeosTag shouldBe) {
        if (!o.seosTag().equals(shouldBe)) {
            throw new SeosException("" + o.seosTag());
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored bytes.
     */
    public byte[] encoded() {
        return ArrayUtils.copy(this.encoded);
    }

    public byte[] publicPoint() {
        return ArrayUtils.copy(this.publicPoint);
    }

    /**
     * Built inside-out because each enclosing length needs the finished size of its contents. For
     * example, a 65-byte point becomes a point object of tag bytes, a length and 65 value bytes,
     * and that size goes into the public key length.
     */
    public static byte[] createCertificateBody(byte[] keyPoint, byte[] issuerId) {
        final FluentOutputStream curveContent = new FluentOutputStream()
                .write(CURVE_OID_TAG.toBytes())
                .writeLength(CURVE_OID.length)
                .write(CURVE_OID);
        final FluentOutputStream publicKeyContent = new FluentOutputStream()
                .write(PUBLIC_POINT_TAG.toBytes())
                .writeLength(keyPoint.length)
                .write(keyPoint);
        final FluentOutputStream publicKey = new FluentOutputStream()
                .write(PUBLIC_KEY_TAG.toBytes())
                .writeLength(curveContent.size() + publicKeyContent.size())
                .write(curveContent.toByteArray())
                .write(publicKeyContent.toByteArray());
        final FluentOutputStream body = new FluentOutputStream()
                .write(ISSUER_ID_TAG.toBytes())
                .writeLength(issuerId.length)
                .write(issuerId);
        // The public key object follows the issuer id in the same body, which is the order
        // parseData expects.
        body.write(publicKey.toByteArray());

        return new FluentOutputStream()
                .write(CERTIFICATE_BODY_TAG.toBytes())
                .writeLength(body.size()).write(body.toByteArray())
                .toByteArray();
    }

    /**
     * Uses the class's default issuer id.
     */
    public static AkeCertificate create(EccPublicKey publicKey, EccPrivateKey privateKey) {
        return AkeCertificate.create(publicKey, privateKey, HID_ISSUER_ID);
    }

    /**
     * The no-op verifier never throws, so the catch exists only to satisfy the checked exception
     * and converts it to an IllegalStateException.
     */
    public static AkeCertificate parse(byte[] encoded) {
        try {
            // Parses the structure only; the signature is not checked
            return parseData(encoded, new AkeCertificateVerifier() {
                @Override
                public final void verify(SeosObject signatureObj, SeosObject bodyObject) throws InvalidSignatureException {
                }
            });
        } catch (InvalidSignatureException e) {
            throw new IllegalStateException("", e);
        }
    }

}
