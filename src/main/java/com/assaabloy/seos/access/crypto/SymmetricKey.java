package com.assaabloy.seos.access.crypto;

/**
 * A secret key of a Seos keyset.
 */
public interface SymmetricKey {

    /** The CMAC of the data under this key. */
    byte[] cmac(byte[] data);

    /** The data, a whole number of blocks, encrypted in CBC mode with a zero IV. */
    byte[] encrypt(byte[] data);

    /** The data, a whole number of blocks, decrypted in CBC mode with a zero IV. */
    byte[] decrypt(byte[] data);
}
