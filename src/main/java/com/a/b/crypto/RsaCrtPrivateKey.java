/*
 * Stores an RSA private key in CRT form as five KeyBuffers and converts it to and from Bouncy
 * Castle's RSAPrivateCrtKeyParameters. setParameters writes p, q, dp, dq and qinv each as
 * componentBytes unsigned bytes. getParameters checks that each buffer is ready (error 2
 * otherwise), reads the bytes back as unsigned integers and rebuilds the modulus as p times q. The
 * key counts as initialised only when all five buffers are ready.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;

import java.math.BigInteger;

public final class RsaCrtPrivateKey extends EcKeyProvider {

    public KeyBuffer p;
    public KeyBuffer q;
    public KeyBuffer dp;
    public KeyBuffer dq;
    public KeyBuffer qinv;

    private final int componentBytes;

    @Override
    public CipherParameters getParameters() {
        if (!isInitialized()) {
            ApduException.throwError((short) 2);
        }
        if (!this.p.ready) {
            ApduException.throwError((short) 2);
        }
        // fromUnsignedByteArray reads the bytes as a big-endian unsigned value, so leading zero
        // padding from setParameters leaves the number unchanged.
        BigInteger p = BigIntegers.fromUnsignedByteArray(this.p.data);
        if (!this.q.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger q = BigIntegers.fromUnsignedByteArray(this.q.data);
        // The modulus is not stored, so it is recomputed from the two primes on each call.
        BigInteger modulus = p.multiply(q);
        if (!this.p.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger pp = BigIntegers.fromUnsignedByteArray(this.p.data);
        if (!this.q.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger qq = BigIntegers.fromUnsignedByteArray(this.q.data);
        if (!this.dp.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger dp = BigIntegers.fromUnsignedByteArray(this.dp.data);
        if (!this.dq.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger dq = BigIntegers.fromUnsignedByteArray(this.dq.data);
        if (!this.qinv.ready) {
            ApduException.throwError((short) 2);
        }
        BigInteger qinv = BigIntegers.fromUnsignedByteArray(this.qinv.data);
        // The public and private exponents are passed as null; only the modulus and CRT values are
        // supplied.
        return new RSAPrivateCrtKeyParameters(modulus, null, null, pp, qq, dp, dq, qinv);
    }

    @Override
    public boolean isInitialized() {
        return this.p.ready && this.q.ready && this.dp.ready && this.dq.ready && this.qinv.ready;
    }

    @Override
    public void setParameters(CipherParameters d) {
        final RSAPrivateCrtKeyParameters pars = (RSAPrivateCrtKeyParameters) d;
        // Each component is written as exactly half the key length in bytes, so values are padded
        // or must fit in that many bytes.
        byte[] tmp = BigIntegers.asUnsignedByteArray(componentBytes, pars.getP());
        this.p.load((short) 0, (short) tmp.length, tmp);
        tmp = BigIntegers.asUnsignedByteArray(componentBytes, pars.getQ());
        this.q.load((short) 0, (short) tmp.length, tmp);
        tmp = BigIntegers.asUnsignedByteArray(componentBytes, pars.getDP());
        this.dp.load((short) 0, (short) tmp.length, tmp);
        tmp = BigIntegers.asUnsignedByteArray(componentBytes, pars.getDQ());
        this.dq.load((short) 0, (short) tmp.length, tmp);
        tmp = BigIntegers.asUnsignedByteArray(componentBytes, pars.getQInv());
        this.qinv.load((short) 0, (short) tmp.length, tmp);
    }

    public RsaCrtPrivateKey(short keyLength, boolean isHard) {
        super(keyLength, isHard);
        // Half the key length in bytes, rounded up: 2048 bits gives (2048 + 15) / 16 = 128, and
        // 1025 bits gives 65.
        this.componentBytes = (keyLength + 15) / 16;
    }
}
