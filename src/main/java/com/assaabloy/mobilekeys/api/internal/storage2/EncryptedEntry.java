package com.assaabloy.mobilekeys.api.internal.storage2;

import android.util.Base64;

import com.assaabloy.seos.access.internal.util.HexUtils;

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

    /** An entry as stored in preferences: the data and the IV as text, each in the form its algorithm writes. */
    public EncryptedEntry(String data, CipherAlgorithm dataForm, String iv, CipherAlgorithm ivForm, String alias) {
        this(dataForm.decode(data), ivForm.decode(iv), alias);
    }

    /** How a stored entry holds its bytes as text: the SDK's own store Base64, the legacy storage and key entries hex. */
    public enum CipherAlgorithm {
        DEFAULT, STORAGE, KEY;

        public byte[] decode(String text) {
            if (text == null) {
                return null;
            }
            return this == DEFAULT ? Base64.decode(text, Base64.NO_WRAP) : HexUtils.toBytes(text);
        }

        public String encode(byte[] bytes) {
            return this == DEFAULT ? Base64.encodeToString(bytes, Base64.NO_WRAP) : HexUtils.toHex(bytes);
        }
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
