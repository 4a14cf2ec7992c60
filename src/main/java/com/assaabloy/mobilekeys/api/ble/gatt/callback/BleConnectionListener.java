/*
 * Callback contract for a BLE connection: one method answers whether to retry a device after a
 * status code, and three report session state, only one of them without device info.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import com.assaabloy.mobilekeys.api.ble.SessionState;
import com.assaabloy.mobilekeys.api.ble.adapter.BleDeviceInfo;

public interface BleConnectionListener {
    boolean shouldRetry(BleDeviceInfo deviceInfo, int statusCode);

    void notifyStateEntered(SessionState state);

    void notifyStateChanged(BleDeviceInfo deviceInfo, SessionState state);

    void notifySessionChanged(BleDeviceInfo deviceInfo, SessionState state);
}
