/*
 * Holds a GattServerCallback, an int and a device, and forwards them in that order to the static
 * GattServerCallback.onServiceEvent when run. The constructor takes the same order.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class DeviceStateTask implements Runnable {
    private final GattServerCallback handler;
    private final BluetoothDevice device;
    private final int status;

    public DeviceStateTask(final GattServerCallback deviceCallback, final int newState, final BluetoothDevice device) {
        handler = deviceCallback;
        this.status = newState;
        this.device = device;
    }

    @Override
    public final void run() {
        GattServerCallback.onServiceEvent(handler, status, device);
    }
}
