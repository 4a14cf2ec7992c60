package com.assaabloy.seos.access.crypto;

/**
 * Block cipher of a Seos secure channel, with the identifier the card reports and the key length in bytes.
 */
public enum EncryptionAlgorithm {
    AES_128((byte) 0x09, 16);

    private final byte algorithmId;
    private final int keySize;

    EncryptionAlgorithm(byte algorithmId, int keySize) {
        this.algorithmId = algorithmId;
        this.keySize = keySize;
    }

    public byte algorithmId() {
        return algorithmId;
    }

    public int keySize() {
        return keySize;
    }
}
