package com.assaabloy.seos.access.crypto;

/**
 * The encryption and MAC keys derived from a PIN.
 */
public final class KeyDerivationResult {

    private final SymmetricKey encryptionKey;
    private final SymmetricKey macKey;

    public KeyDerivationResult(SymmetricKey encryptionKey, SymmetricKey macKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    public SymmetricKey encryptionKey() {
        return encryptionKey;
    }

    public SymmetricKey macKey() {
        return macKey;
    }
}
