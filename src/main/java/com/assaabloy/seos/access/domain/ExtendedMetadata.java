package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

/**
 * Issuer-defined metadata carried as one opaque block inside a {@link Metadata} object.
 */
public final class ExtendedMetadata {

    private final byte[] data;

    public ExtendedMetadata(byte[] data) {
        this.data = ArrayUtils.copy(data);
    }

    public byte[] data() {
        return ArrayUtils.copy(data);
    }
}
