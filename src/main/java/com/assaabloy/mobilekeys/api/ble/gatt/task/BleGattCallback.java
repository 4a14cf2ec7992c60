/*
 * Single callback that reports a GATT handle together with a BleRuntimeException.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.task;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException;

public interface BleGattCallback {
    void onGattEvent(BluetoothGatt gatt, BleRuntimeException exception);
}
