package com.assaabloy.mobilekeys.api.ble.util;

import java.util.UUID;

/** The two service UUIDs a lock service code maps to. */
public final class UuidPair {
    public final UUID first;
    public final UUID second;

    public UuidPair(UUID first, UUID second) {
        this.first = first;
        this.second = second;
    }
}
