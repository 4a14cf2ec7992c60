/*
 * Holds a GattServerCallback, an int and a device, and forwards them in that order to the static
 * GattServerCallback.onMtuEvent when run. The constructor's status argument is the int stored.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class DeviceEventTask implements Runnable {

    private final GattServerCallback handler;
    private final BluetoothDevice device;
    private final int newState;

    public DeviceEventTask(final GattServerCallback deviceCallback, final int status, final BluetoothDevice device) {
        this.handler = deviceCallback;
        this.newState = status;
        this.device = device;
    }

    @Override
    public final void run() {
        GattServerCallback.onMtuEvent(handler, newState, device);
    }
}
