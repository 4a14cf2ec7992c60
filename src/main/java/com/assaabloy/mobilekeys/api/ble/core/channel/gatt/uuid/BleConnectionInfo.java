package com.assaabloy.mobilekeys.api.ble.core.channel.gatt.uuid;

import java.util.UUID;

/**
 * UUIDs of the GATT services and characteristics the phone serves. Each is derived from a base UUID the way
 * Bluetooth derives full UUIDs from short ones: the index is added to the top 32 bits of the base.
 */
public final class BleConnectionInfo {
    private BleConnectionInfo() {
    }

    public static UUID serviceUuid(String base, int index) {
        return derive(base, index);
    }

    public static UUID characteristicUuid(String base, int index) {
        return derive(base, index);
    }

    private static UUID derive(String base, int index) {
        UUID uuid = UUID.fromString(base);
        return new UUID(uuid.getMostSignificantBits() + ((long) index << 32), uuid.getLeastSignificantBits());
    }
}
