package com.assaabloy.seos.access.auth;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;

/**
 * The keyset a terminal authenticates to a Seos file with: its key reference and its key pair for a cipher.
 */
public interface SymmetricAuthenticationKeyset {

    byte keyReference();

    SymmetricKeyPair authenticationKeys(EncryptionAlgorithm algorithm);
}
