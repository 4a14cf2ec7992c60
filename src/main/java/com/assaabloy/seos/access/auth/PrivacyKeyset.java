package com.assaabloy.seos.access.auth;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;

/**
 * The keyset that protects the selection of a Seos file: its key reference and its key pair for a cipher.
 */
public interface PrivacyKeyset {

    byte keyReference();

    SymmetricKeyPair privacyKeys(EncryptionAlgorithm algorithm);
}
