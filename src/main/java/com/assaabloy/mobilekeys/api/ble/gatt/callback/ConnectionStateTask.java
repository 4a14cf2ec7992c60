/*
 * Task posted by BleSession for a connection-state callback. It keeps the platform status and new
 * state and hands both unchanged to the listener when executed.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;

final class ConnectionStateTask extends BleGattTask {
    private BleSession owner;
    private int status;
    private int newState;

    public ConnectionStateTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback, int status, int newState) {
        super(gatt, callback);
        this.owner = session;
        this.status = status;
        this.newState = newState;
    }

    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        // Both values are passed in the order Android delivered them, status first, then newState.
        BleSession.getListener(this.owner).onConnectionStateChanged(gatt, this.status, this.newState);
    }
}
