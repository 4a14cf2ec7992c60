package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

/**
 * The session keys a Seos authentication agreed on, kept so that the secure channel can be resumed.
 */
public final class SessionEstablishmentResult {

    private final byte[] encryptionKey;
    private final byte[] macKey;

    public SessionEstablishmentResult(byte[] encryptionKey, byte[] macKey) {
        this.encryptionKey = ArrayUtils.copy(encryptionKey);
        this.macKey = ArrayUtils.copy(macKey);
    }

    public byte[] encryptionKey() {
        return ArrayUtils.copy(encryptionKey);
    }

    public byte[] macKey() {
        return ArrayUtils.copy(macKey);
    }
}
