package com.assaabloy.mobilekeys.api.ble;

/** A Bluetooth device a BLE channel can be bound to. */
public interface Device {
    String address();
}
