package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;

/** Handles, on the scheduler's thread, the GATT events of a connection to a reader. */
public interface BleGattConnection extends BleGattCallback {
    void onConnectionStateChanged(BluetoothGatt gatt, int status, int newState);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onMtuChanged(BluetoothGatt gatt, int status, int mtu);

    /** A write (of a characteristic or descriptor) completed. */
    void onCharacteristicRead(BluetoothGatt gatt);

    void onNotificationReceived(BluetoothGatt gatt, byte[] value);
}
