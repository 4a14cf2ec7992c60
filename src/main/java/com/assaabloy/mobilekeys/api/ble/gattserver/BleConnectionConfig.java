package com.assaabloy.mobilekeys.api.ble.gattserver;

/**
 * Declares no members; being final, it cannot be extended.
 */
public final class BleConnectionConfig {
}
