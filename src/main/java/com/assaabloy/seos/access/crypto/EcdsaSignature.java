package com.assaabloy.seos.access.crypto;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * An ECDSA signature (r, s). Its raw form is r then s, each as unsigned bytes of half the raw length.
 */
public final class EcdsaSignature {

    private final BigInteger r;
    private final BigInteger s;

    public EcdsaSignature(BigInteger r, BigInteger s) {
        this.r = r;
        this.s = s;
    }

    public static EcdsaSignature decodeRaw(byte[] raw) {
        if (raw.length == 0 || raw.length % 2 != 0) {
            throw new IllegalArgumentException("Raw ECDSA signature needs an even, non-zero length: " + raw.length);
        }
        int half = raw.length / 2;
        return new EcdsaSignature(new BigInteger(1, Arrays.copyOfRange(raw, 0, half)),
                new BigInteger(1, Arrays.copyOfRange(raw, half, raw.length)));
    }

    public BigInteger getR() {
        return r;
    }

    public BigInteger getS() {
        return s;
    }
}
