package com.assaabloy.mobilekeys.api.analytics.events;

import cipher.CipherVariant2;

/**
 * The class that provides the necessary calculations for hashing and checksum generation.
 */
public final class Hashing {

    /**
     * Accumulate hash values of strings sequence
     * @param partialHash value accumulated from previous strings
     * @param hashFactor a factor the sum is multiplied by
     * @param str a string component to take hash from
     * @return integer, part of total string hash
     */
    public static int hashString(
        int partialHash,
        int hashFactor,
        String str)
    {
        return (partialHash + str.hashCode()) * hashFactor;
    }

    /**
     * Compute the checksum value from three hashes
     * @param hash1 a first hash to take into account
     * @param hash2 a second hash to take into account
     * @param hash3 a third hash to take into account
     * @param magic a second operand combined with the summed hashes
     * @param seed a value added to the result
     * @return accumulated checksum
     */
    public static int computeChecksum(
        int hash1,
        int hash2,
        int hash3,
        int magic,
        int seed)
    {
        int hash = hash1 + hash2 + hash3;
        return CipherVariant2.combine(hash, magic) + seed;
    }

}
