package com.assaabloy.seos.access.crypto;

/**
 * Hash function of a Seos secure channel, with the identifier the card reports.
 */
public enum HashAlgorithm {
    SHA_1((byte) 0x06),
    SHA_256((byte) 0x07);

    private final byte algorithmId;

    HashAlgorithm(byte algorithmId) {
        this.algorithmId = algorithmId;
    }

    public byte algorithmId() {
        return algorithmId;
    }
}
