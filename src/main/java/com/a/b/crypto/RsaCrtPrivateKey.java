package com.a.b.crypto;

import app.crypto.ApduException;
import numbers.IntegerBytes;

import java.math.BigInteger;

/**
 * RSA private key in CRT form, kept as five separate buffers.
 */
public final class RsaCrtPrivateKey extends EcKeyProvider {

    public KeyBuffer p;
    public KeyBuffer q;
    public KeyBuffer dp;
    public KeyBuffer dq;
    public KeyBuffer qinv;

    /**
     * Every component must be loaded, else error 2; the modulus is p times q, e.g. p = 11 and q =
     * 13 give 143, and no exponent is returned.
     */
    @Override
    public cryptocore.Response2 createKeyPair() {
        if (!isReady()) {
            ApduException.throwError((short) 2);
        }
        if (!this.p.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger p = IntegerBytes.toBigInteger(this.p.data);
        if (!this.q.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger q = IntegerBytes.toBigInteger(this.q.data);
        BigInteger modulus = p.multiply(q);
        if (!this.p.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger pp = IntegerBytes.toBigInteger(this.p.data);
        if (!this.q.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger qq = IntegerBytes.toBigInteger(this.q.data);
        if (!this.dp.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger dp = IntegerBytes.toBigInteger(this.dp.data);
        if (!this.dq.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger dq = IntegerBytes.toBigInteger(this.dq.data);
        if (!this.qinv.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger qinv = IntegerBytes.toBigInteger(this.qinv.data);
        return new params.RsaParameters(modulus, null, null, pp, qq, dp, dq, qinv);
    }

    @Override
    public boolean isReady() {
        // Ready only when all five components are loaded.
        return this.p.ready && this.q.ready && this.dp.ready && this.dq.ready && this.qinv.ready;
    }

    @Override
    public void setKeyParams(params.Message2 d) {
        final params.RsaParameters pars = (params.RsaParameters) d;
        // Each component is written as exactly 32 bytes, so values are padded or must fit in 32
        // bytes.
        byte[] tmp = IntegerBytes.toFixedBytes(32, pars.p);
        this.p.load((short) 0, (short) tmp.length, tmp);
        tmp = IntegerBytes.toFixedBytes(32, pars.q);
        this.q.load((short) 0, (short) tmp.length, tmp);
        tmp = IntegerBytes.toFixedBytes(32, pars.dp);
        this.dp.load((short) 0, (short) tmp.length, tmp);
        tmp = IntegerBytes.toFixedBytes(32, pars.dq);
        this.dq.load((short) 0, (short) tmp.length, tmp);
        tmp = IntegerBytes.toFixedBytes(32, pars.qinv);
        this.qinv.load((short) 0, (short) tmp.length, tmp);
    }

    public RsaCrtPrivateKey(short keyLength, boolean isHard) {
        super(keyLength, isHard);
    }
}
