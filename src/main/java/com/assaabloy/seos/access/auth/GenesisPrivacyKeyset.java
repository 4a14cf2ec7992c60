package com.assaabloy.seos.access.auth;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.KeyNumber;

/**
 * The privacy keyset a Seos applet holds before it is personalised: keyset 0 with all-zero keys.
 */
public final class GenesisPrivacyKeyset implements PrivacyKeyset {

    private final PlainPrivacyKeyset keyset = new PlainPrivacyKeyset(KeyNumber.KEY_0, new byte[16], new byte[16]);

    @Override
    public byte keyReference() {
        return keyset.keyReference();
    }

    @Override
    public SymmetricKeyPair privacyKeys(EncryptionAlgorithm algorithm) {
        return keyset.privacyKeys(algorithm);
    }
}
