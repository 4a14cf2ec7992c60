/*
 * Reports outcomes for one device: each of the three callbacks receives its device info on
 * timeout, rejection or acceptance.
 */
package com.assaabloy.mobilekeys.api.ble.signal.callback;

import com.assaabloy.mobilekeys.api.ble.adapter.BleDeviceInfo;

public interface DeviceListener {
    void onTimeout(BleDeviceInfo deviceInfo);

    void onRejected(BleDeviceInfo deviceInfo);

    void onAccepted(BleDeviceInfo deviceInfo);
}
