package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;

import java.util.List;

/**
 * A keyset object whose keys are symmetric.
 */
public abstract class SymmetricKeysetObject<T extends KeysetFlags> extends KeysetObject<T> {

    public SymmetricKeysetObject(KeyNumber keyNumber, T flags) {
        super(keyNumber, flags);
    }

    /** The keys to write, in order, for a secure channel that uses the given algorithm. */
    public abstract List<SymmetricKey> keys(EncryptionAlgorithm secCmdEncryptionAlgorithm);
}
