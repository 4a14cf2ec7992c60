package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.EcCardKey;
import app.reflect.ApduUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds the full curve description. P, Q, R and S are always needed, plus either T or the three
 * ksub terms with a cofactor.
 */
public abstract class AbstractEcKey extends KeyBase implements EcCardKey {
    public static final int RESERVED;

    public final KeyBuffer
            keyP = new KeyBuffer(),
            keyQ = new KeyBuffer(),
            keyR = new KeyBuffer(),
            keyS = new KeyBuffer(),
            keyT = new KeyBuffer();

    public short cofactor;
    public boolean configured;
    public short ksub1, ksub2, ksub3;

    static {
        RESERVED = 0;
    }

    /**
     * Loads the named curve's values in the constructor, so a new key is complete at once. An
     * unsupported size or algorithm fails here.
     */
    public AbstractEcKey(byte algorithm, short size) {
        this.weight = size;
        this.tag = algorithm;
        final zj.j_2 params = this.getCurveParams(algorithm, size);
        final jk.d_2 curve = params.g;
        byte[] temp = hl.b_2.a(32, curve.b.s());
        keyP.load((short) 0, (short) temp.length, temp);
        temp = hl.b_2.a(32, curve.c.s());
        keyQ.load((short) 0, (short) temp.length, temp);
        temp = params.h.f(false);
        keyR.load((short) 0, (short) temp.length, temp);
        temp = hl.b_2.a(32, params.i);
        keyS.load((short) 0, (short) temp.length, temp);
        this.cofactor = params.j.shortValue();
        this.configured = true;
        // One curve type stores T; the other stores the three ksub terms instead.
        if (curve instanceof jk.d_2.d_3) {
            temp = hl.b_2.a(32, ((jk.d_2.d_3) curve).i);
            keyT.load((short) 0, (short) temp.length, temp);
        } else {
            jk.d_2.c_2 cc = (jk.d_2.c_2) curve;
            ksub1 = (short) cc.k;
            ksub2 = (short) cc.l;
            ksub3 = (short) cc.m;
        }

    }

    /**
     * Input is read starting at index 2, so data needs at least length + 2 bytes.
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

    @Override
    public final oj.j_2 getGenerationParameters(SecureRandom sr) {
        if (isComplete()) {
            return new zj.k_2(this.buildParams(), sr);
        }

        zj.j_2 params = this.getCurveParams(this.tag, this.weight);
        return new zj.k_2(params, sr);
    }

    @Override
    public final void useUnitCofactor() {
        this.cofactor = 1;
        this.configured = true;
    }

    /**
     * Complete needs P, Q, R and S plus configured, and either T loaded or a nonzero cofactor.
     */
    public final boolean isComplete() {
        return keyP.ready && keyQ.ready && keyR.ready && keyS.ready
                && configured && (keyT.ready || cofactor != 0);
    }

    public final zj.j_2 buildParams() {
        if (!isComplete()) {
            ApduException.fail((short) 2);
        }
        final jk.d_2 curve;
        // When T is loaded it takes priority and builds the T-type curve; otherwise the ksub form
        // uses weight and the cofactor.
        if (keyT.ready) {
            if (!keyT.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger t = hl.b_2.e(keyT.data);
            if (!keyP.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger p = hl.b_2.e(keyP.data);
            if (!keyQ.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger q= hl.b_2.e(keyQ.data);
            curve = new jk.d_2.d_3(t, p, q, null, null);
        } else {
            if (!keyP.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger p = hl.b_2.e(keyP.data);
            if (!keyQ.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger q= hl.b_2.e(keyQ.data);
            if (!keyS.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger s = hl.b_2.e(keyS.data);
            BigInteger cofactor = BigInteger.valueOf(this.cofactor);
            short weight = this.weight;
            curve = new jk.d_2.c_2(weight, ksub1, ksub2, ksub3, p, q, s, cofactor);
        }
        if (!keyR.ready) {
            ApduException.fail((short) 2);
        }
        // R holds the encoded base point; it is copied into a fresh buffer and decoded on the
        // chosen curve.
        byte[] temp = ApduUtil.allocate((byte) 1, (short) keyR.data.length);
        keyR.copyTo(temp, (short) 0);
        jk.g_2 point = curve.f(temp);
        if (!keyS.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger s = hl.b_2.e(keyS.data);
        BigInteger cofactor = BigInteger.valueOf(this.cofactor);
        return new zj.j_2(curve, point, s, cofactor, null);
    }

    /**
     * Sizes 112, 128, 160, 192 and 256 need algorithm 11 or 12; sizes 113, 131, 163 and 193 need 9
     * or 10. For example, 160 gives "secp160r1".
     */
    public static zj.j_2 getCurveParams(byte algorithm, short size) {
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
                // The empty name only satisfies definite assignment after the failure call.
                curveName = "";
        }
        nj.b_2 kp = hj.a_2.e(curveName);

        jk.d_2 constructor = kp.b;
        jk.g_2 point = kp.c.e();
        byte[] a= hl.a_2.a(kp.f);

        BigInteger r = kp.d;
        BigInteger h = kp.e;
        zj.j_2 params
                = new zj.j_2(constructor, point, r, h, a);
        return params;
    }
}
