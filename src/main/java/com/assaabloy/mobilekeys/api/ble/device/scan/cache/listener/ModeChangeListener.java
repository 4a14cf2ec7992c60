package com.assaabloy.mobilekeys.api.ble.device.scan.cache.listener;

/** Told when the device cache gets its first device or loses its last, and whether any has an operation pending. */
public interface ModeChangeListener {
    void onDevicesFound();

    void onDevicesLost();

    void onPendingDevicePresent();

    void onNoPendingDevice();
}
