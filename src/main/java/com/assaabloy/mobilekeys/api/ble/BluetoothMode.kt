package com.assaabloy.mobilekeys.api.ble

/**
 * The Bluetooth roles the SDK uses to reach readers: scanning for them (central), advertising to
 * them (peripheral), or both.
 */
enum class BluetoothMode(val central: Boolean, val peripheral: Boolean) {
    CENTRAL(true, false),
    PERIPHERAL(false, true),
    DUAL(true, true)
}
