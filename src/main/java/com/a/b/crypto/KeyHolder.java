/*
 * Mutable record that bundles parameters, generation parameters, a private and a public card key,
 * a random source, and version and flag values.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;

import java.security.SecureRandom;

public final class KeyHolder {
    public byte version;
    public short flags;
    public CipherParameters params;
    public KeyGenerationParameters publicKey;
    public app.crypto.PrivateCardKey keyA;
    public app.crypto.PublicCardKey keyB;
    public SecureRandom rng;
}
