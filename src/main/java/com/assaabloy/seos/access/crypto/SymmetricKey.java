package com.assaabloy.seos.access.crypto;

/**
 * A secret key of a Seos keyset.
 */
public interface SymmetricKey {

    /** The CMAC of the data under this key. */
    byte[] cmac(byte[] data);
}
