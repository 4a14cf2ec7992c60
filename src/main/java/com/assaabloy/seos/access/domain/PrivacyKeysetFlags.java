package com.assaabloy.seos.access.domain;

/**
 * The flags of a privacy keyset.
 */
public final class PrivacyKeysetFlags extends KeysetFlags {

    public PrivacyKeysetFlags(byte[] flags) {
        super(flags);
    }
}
