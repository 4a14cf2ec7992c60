package com.a.b.crypto;

import java.security.SecureRandom;

/**
 * Plain field container for key material and its random source, with no checks of its own.
 */
public final class KeyHolder {
    public byte version;
    public short flags;
    public oj.b_2 params;
    public oj.j_2 publicKey;
    public app.crypto.PrivateCardKey keyA;
    public app.crypto.PublicCardKey keyB;
    public SecureRandom rng;
}
