/*
 * Task posted by BleSession for a characteristic notification; it holds the bytes captured on the
 * callback thread and passes them to the session's listener when executed.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;

final class CharacteristicChangedTask extends BleGattTask {
    private BleSession owner;
    private byte[] value;

    public CharacteristicChangedTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback, byte[] value) {
        super(gatt, callback);
        this.owner = session;
        this.value = value;
    }

    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        // The gatt used here is the one BleGattTask supplies at execution time, not a field of
        // this class.
        BleSession.getListener(this.owner).onNotificationReceived(gatt, this.value);
    }
}
