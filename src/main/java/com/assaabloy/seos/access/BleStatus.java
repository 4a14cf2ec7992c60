package com.assaabloy.seos.access;

/**
 * Message building for validation errors.
 */
public final class BleStatus {

    private BleStatus() {
    }

    /** A builder that already holds the two parts, ready for further appends. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
