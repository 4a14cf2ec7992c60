package com.assaabloy.mobilekeys.api;

import java.util.Collections;
import java.util.Map;

/** A mobile key issued to the endpoint. */
public final class MobileKey {
    private final String identifier;
    private final String label;
    private final Map<Integer, byte[]> additionalMetadata;

    public MobileKey(String identifier, String label, Map<Integer, byte[]> additionalMetadata) {
        this.identifier = identifier;
        this.label = label;
        this.additionalMetadata = additionalMetadata == null ? Collections.emptyMap() : additionalMetadata;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    /** The key's metadata under the given tag; null when it has none. */
    public byte[] getAdditionalMetadata(int tag) {
        byte[] value = additionalMetadata.get(tag);
        return value == null ? null : value.clone();
    }
}
