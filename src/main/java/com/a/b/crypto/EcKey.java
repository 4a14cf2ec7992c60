/*
 * Contract for keys that convert to and from library CipherParameters and that supply
 * key-generation parameters from a random source.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;

import java.security.SecureRandom;

public interface EcKey {
    CipherParameters getParameters();


    void setParameters(CipherParameters pubKeyParams2);


    KeyGenerationParameters getGenerationParameters(SecureRandom sr);
}
