/*
 * Task posted by BleSession when a characteristic write completes. It carries no status and, when
 * run, makes the listener continue its read handling.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;

final class CharacteristicWriteTask extends BleGattTask {
    private BleSession owner;

    public CharacteristicWriteTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback) {
        super(gatt, callback);
        this.owner = session;
    }

    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        // A finished write is reported through onCharacteristicRead with the gatt alone.
        BleSession.getListener(this.owner).onCharacteristicRead(gatt);
    }
}
