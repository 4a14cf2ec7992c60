package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattCallback;
import com.assaabloy.mobilekeys.api.ble.gatt.task.BleGattTask;

/** Forwards a changed MTU, with the status it came with, to the session's listener. */
final class MtuChangedTask extends BleGattTask {
    private final BleSession owner;
    private final int status;
    private final int mtu;

    public MtuChangedTask(BleSession session, BluetoothGatt gatt, BleGattCallback callback, int status, int mtu) {
        super(gatt, callback);
        this.owner = session;
        this.status = status;
        this.mtu = mtu;
    }

    @Override
    public final void executeGattOperation(BluetoothGatt gatt) {
        BleSession.getListener(this.owner).onMtuChanged(gatt, this.status, this.mtu);
    }
}
