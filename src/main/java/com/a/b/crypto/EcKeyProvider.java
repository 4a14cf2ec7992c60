package com.a.b.crypto;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;

/** Base of the RSA card keys: the key size in bits, and whether the key is private. */
public abstract class EcKeyProvider extends StringDecoder {
    public final boolean isPrivate;

    public EcKeyProvider(short keyLength, boolean isPrivate) {
        this.weight = keyLength;
        this.isPrivate = isPrivate;
    }

    /** Generation parameters for a new key pair of this size, with the usual public exponent 65537. */
    @Override
    public KeyGenerationParameters getGenerationParameters(SecureRandom random) {
        return new RSAKeyGenerationParameters(BigInteger.valueOf(65537), random, weight, 80);
    }
}
