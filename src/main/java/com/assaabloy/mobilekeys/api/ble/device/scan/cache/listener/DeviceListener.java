package com.assaabloy.mobilekeys.api.ble.device.scan.cache.listener;

import com.assaabloy.mobilekeys.api.ble.adapter.BleDeviceInfo;

/** Told when the device cache adds a device or updates one it holds. */
public interface DeviceListener {
    void onDeviceAdded(BleDeviceInfo device);

    void onDeviceUpdated(BleDeviceInfo device);
}
