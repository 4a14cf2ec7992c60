package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.crypto.SymmetricKeyPair;

/**
 * A command whose key material is wrapped under the key-encryption keys of the session that sends it.
 */
public interface KekProtected {

    void protectWith(SymmetricKeyPair kekKeyPair);
}
