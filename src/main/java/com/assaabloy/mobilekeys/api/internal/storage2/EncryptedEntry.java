package com.assaabloy.mobilekeys.api.internal.storage2;

/** Encrypted data with the IV it was encrypted with and the alias of its key (null for the default key). */
public final class EncryptedEntry {
    private final byte[] data;
    private final byte[] iv;
    private final String alias;

    public EncryptedEntry(byte[] data, byte[] iv, String alias) {
        this.data = data;
        this.iv = iv;
        this.alias = alias;
    }

    public byte[] data() {
        return data;
    }

    public byte[] iv() {
        return iv;
    }

    public String alias() {
        return alias;
    }
}
