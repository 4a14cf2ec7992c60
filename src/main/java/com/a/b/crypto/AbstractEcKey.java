/*
 * Holds elliptic-curve domain parameters as byte buffers and converts them to and from library
 * objects. The constructor seeds the buffers from a named SEC curve chosen by algorithm and size,
 * and the setKey methods can overwrite each component afterwards. isComplete decides whether the
 * buffers form a full set. buildParams turns them back into ECDomainParameters, choosing a prime
 * or a binary curve by whether keyT is loaded. getGenerationParameters uses the loaded set when it
 * is complete and otherwise falls back to the named curve. The inherited fields weight and tag
 * carry size and algorithm between these calls.
 */
package com.a.b.crypto;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;
import app.crypto.EcCardKey;
import app.reflect.ApduUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class AbstractEcKey extends StringDecoder implements EcCardKey {
    public static final int RESERVED;

    /**
     * Roles as the constructor fills them: keyP is curve coefficient a, keyQ is coefficient b,
     * keyR is the generator in uncompressed encoding, and keyS is the group order n. keyT is the
     * field prime and is loaded for prime curves only.
     */
    public final KeyBuffer
            keyP = new KeyBuffer(),
            keyQ = new KeyBuffer(),
            keyR = new KeyBuffer(),
            keyS = new KeyBuffer(),
            keyT = new KeyBuffer();

    /**
     * Curve cofactor h. When keyT is not loaded, isComplete treats zero as unset.
     */
    public short cofactor;
    public boolean configured;
    /**
     * Exponents k1..k3 of the binary field's reduction polynomial. buildParams reads them back
     * when keyT is not loaded.
     */
    public short ksub1, ksub2, ksub3;

    static {
        RESERVED = 0;
    }

    public AbstractEcKey(byte algorithm, short size) {
        this.weight = size;
        this.tag = algorithm;
        final ECDomainParameters params = this.getCurveParams(algorithm, size);
        final ECCurve curve = params.getCurve();
        // Coefficients are left-padded with zeros to 32 bytes, so a 20-byte coefficient of
        // secp160r1 gains 12 leading zero bytes.
        byte[] temp = BigIntegers.asUnsignedByteArray(32, curve.getA().toBigInteger());
        keyP.load((short) 0, (short) temp.length, temp);
        temp = BigIntegers.asUnsignedByteArray(32, curve.getB().toBigInteger());
        keyQ.load((short) 0, (short) temp.length, temp);
        // The uncompressed encoding is 0x04 followed by X and Y, which is 65 bytes for secp256r1.
        // buildParams decodes it back with curve.decodePoint.
        temp = params.getG().getEncoded(false);
        keyR.load((short) 0, (short) temp.length, temp);
        temp = BigIntegers.asUnsignedByteArray(32, params.getN());
        keyS.load((short) 0, (short) temp.length, temp);
        this.cofactor = params.getH().shortValue();
        // configured marks the cofactor as set, which is one of the conditions isComplete checks.
        this.configured = true;
        // Only prime curves get keyT. For binary curves, its absence is what later steers
        // buildParams to the F2m branch.
        if (curve instanceof ECCurve.Fp) {
            temp = BigIntegers.asUnsignedByteArray(32, ((ECCurve.Fp) curve).getQ());
            keyT.load((short) 0, (short) temp.length, temp);
        } else {
            ECCurve.F2m cc = (ECCurve.F2m) curve;
            ksub1 = (short) cc.getK1();
            ksub2 = (short) cc.getK2();
            ksub3 = (short) cc.getK3();
        }

    }

    /**
     * A keyT loaded here makes buildParams construct a prime curve with this value as the field
     * prime. The source array must hold length + 2 bytes.
     */
    @Override
    public final void setKeyT(byte[] data, short length) throws ApduException {
        // copying starts at offset 2 of the given data
        keyT.load((short) 2, length, data);
    }

    @Override
    public final void setKeyS(final short off, short length, final byte[] input) throws ApduException {
        this.keyS.load(off, length, input);
    }

    @Override
    public final void setKeyR(final short off, final short length, final byte[] input) throws ApduException {
        keyR.load(off, length, input);
    }

    @Override
    public final void setKeyQ(final short off, final short length, final byte[] input) throws ApduException {
        keyQ.load(off, length, input);
    }

    @Override
    public final void setKeyP(final short off, final short length, final byte[] input) throws ApduException {
        keyP.load(off, length, input);
    }

    /**
     * Uses the loaded buffers only when isComplete holds. Otherwise it returns the named curve for
     * tag and weight, so a partly loaded set is ignored rather than mixed with defaults.
     */
    @Override
    public final KeyGenerationParameters getGenerationParameters(SecureRandom sr) {
        if (isComplete()) {
            return new ECKeyGenerationParameters(this.buildParams(), sr);
        }

        ECDomainParameters params = this.getCurveParams(this.tag, this.weight);
        return new ECKeyGenerationParameters(params, sr);
    }

    /**
     * While keyT is unloaded, a nonzero cofactor is enough to satisfy the last clause of
     * isComplete, after which buildParams takes the binary-field branch.
     */
    @Override
    public final void useUnitCofactor() {
        this.cofactor = 1;
        this.configured = true;
    }

    /**
     * The final clause accepts a prime curve by its keyT, or otherwise a nonzero cofactor, which
     * the binary-field branch of buildParams passes into the curve.
     */
    public final boolean isComplete() {
        return keyP.ready && keyQ.ready && keyR.ready && keyS.ready
                && configured && (keyT.ready || cofactor != 0);
    }

    /**
     * Reassembles the domain from the buffers. The prime branch builds ECCurve.Fp with q=keyT,
     * a=keyP and b=keyQ, leaving order and cofactor off the curve itself. The binary branch builds
     * ECCurve.F2m with m=weight (for example 163 for sect163r1), the stored k exponents, a, b,
     * order keyS and the cofactor. The generator is then decoded from keyR on that curve and
     * returned with keyS as the order and no seed.
     */
    public final ECDomainParameters buildParams() {
        if (!isComplete()) {
            ApduException.fail((short) 2);
        }
        final ECCurve curve;
        if (keyT.ready) {
            if (!keyT.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger t = BigIntegers.fromUnsignedByteArray(keyT.data);
            if (!keyP.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger p = BigIntegers.fromUnsignedByteArray(keyP.data);
            if (!keyQ.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger q= BigIntegers.fromUnsignedByteArray(keyQ.data);
            curve = new ECCurve.Fp(t, p, q, null, null);
        } else {
            if (!keyP.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger p = BigIntegers.fromUnsignedByteArray(keyP.data);
            if (!keyQ.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger q= BigIntegers.fromUnsignedByteArray(keyQ.data);
            if (!keyS.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger s = BigIntegers.fromUnsignedByteArray(keyS.data);
            BigInteger cofactor = BigInteger.valueOf(this.cofactor);
            short weight = this.weight;
            curve = new ECCurve.F2m(weight, ksub1, ksub2, ksub3, p, q, s, cofactor);
        }
        if (!keyR.ready) {
            ApduException.fail((short) 2);
        }
        byte[] temp = ApduUtil.allocate((byte) 1, (short) keyR.data.length);
        keyR.copyTo(temp, (short) 0);
        ECPoint point = curve.decodePoint(temp);
        if (!keyS.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s = BigIntegers.fromUnsignedByteArray(keyS.data);
        BigInteger cofactor = BigInteger.valueOf(this.cofactor);
        return new ECDomainParameters(curve, point, s, cofactor, null);
    }

    /**
     * Maps size to a named SEC curve. Sizes 112, 128, 160, 192 and 256 need algorithm 11 or 12 and
     * give secp<size>r1; for example, size 192 with algorithm 12 gives secp192r1. Sizes 113, 131,
     * 163 and 193 need algorithm 9 or 10 and give sect<size>r1. Any other combination calls
     * ApduException.fail with code 1.
     */
    public static ECDomainParameters getCurveParams(byte algorithm, short size) {
        final String curveName;
        switch (size) {
            // prime-field curves
            case 112:
            case 128:
            case 160:
            case 256:
            case 192:
                if (algorithm != 12 && algorithm != 11) {
                    ApduException.fail((short) 1);
                }
                curveName = new StringBuilder("secp").append(size).append("r1").toString();
                break;
            // binary-field curves
            case 113:
            case 131:
            case 163:
            case 193:
                if (algorithm != 10 && algorithm != 9) {
                    ApduException.fail((short) 1);
                }
                curveName = new StringBuilder("sect").append(size).append("r1").toString();
                break;
            default:
                ApduException.fail((short) 1);
                curveName = "";
        }
        X9ECParameters kp = SECNamedCurves.getByName(curveName);

        ECCurve constructor = kp.getCurve();
        ECPoint point = kp.getG();
        // The seed is cloned, so the returned parameters do not share the seed array held by the
        // X9 parameters.
        byte[] a= Arrays.clone(kp.getSeed());

        BigInteger r = kp.getN();
        BigInteger h = kp.getH();
        ECDomainParameters params
                = new ECDomainParameters(constructor, point, r, h, a);
        return params;
    }
}
