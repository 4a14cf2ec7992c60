/*
 * Writes bytes to a characteristic as a write without response and returns the platform's int
 * status code instead of a boolean.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class GattWriter {
    /**
     * This three-argument overload takes the bytes directly rather than reading them from the
     * characteristic.
     */
    public static int writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        // 1 is the write-without-response write type
        return gatt.writeCharacteristic(characteristic, data, 1);
    }
}
