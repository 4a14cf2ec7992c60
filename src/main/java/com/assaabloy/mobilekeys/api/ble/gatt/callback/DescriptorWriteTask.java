/*
 * Task posted by BleSession when a descriptor write completes. It carries no status and, like the
 * characteristic write task, reports through the listener's read hook.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;

final class DescriptorWriteTask extends BleGattTask {
    private BleSession owner;

    public DescriptorWriteTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback) {
        super(gatt, callback);
        this.owner = session;
    }

    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        // The descriptor and its status are not available here, only the gatt.
        BleSession.getListener(this.owner).onCharacteristicRead(gatt);
    }
}
