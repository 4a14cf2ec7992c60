package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.BitOperation;

/**
 * The flag bytes that open a keyset. The low three bits of the first byte give the key type; bit 4 of the
 * first byte says that a second flag byte follows.
 */
public abstract class KeysetFlags {

    public enum KeyType {
        PRIVACY_KEY(0),
        AUTHENTICATION_KEY(1),
        AUTHENTICATION_KEY_AKE(2);

        private final int code;

        KeyType(int code) {
            this.code = code;
        }
    }

    private static final int KEY_TYPE_MASK = 0x07;
    private static final int SECOND_BYTE_BIT = 4;

    protected final byte[] flags;

    protected KeysetFlags(byte[] flags) {
        if (flags == null || flags.length == 0) {
            throw new IllegalArgumentException("Keyset flags need at least one byte");
        }
        this.flags = ArrayUtils.copy(flags);
    }

    /** The key type encoded at the start of the given keyset data. */
    public static KeyType getKeyType(byte[] keysetData) {
        int code = keysetData[0] & KEY_TYPE_MASK;
        for (KeyType type : KeyType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown key type " + code);
    }

    public KeyType getKeyType() {
        return getKeyType(flags);
    }

    public byte[] encode() {
        return ArrayUtils.copy(flags);
    }

    protected boolean isSetInSecondByte(int bit) {
        return BitOperation.isBitSet(flags[0], SECOND_BYTE_BIT) && flags.length > 1 && BitOperation.isBitSet(flags[1], bit);
    }

    public abstract static class Builder<T extends Builder<T>> {

        /** The first flag byte with only the key type set. */
        protected int commonFlags(KeyType keyType) {
            return keyType.code;
        }
    }
}
