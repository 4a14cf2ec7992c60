/*
 * Holds a GattServerCallback and a device, and forwards both to the static
 * GattServerCallback.onDisconnect when the runnable is executed.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class DeviceDisconnectTask implements Runnable {
    private final GattServerCallback handler;
    private final BluetoothDevice device;

    public DeviceDisconnectTask(final GattServerCallback original, final BluetoothDevice descrWrite) {
        this.handler = original;
        this.device = descrWrite;
    }

    @Override
    public final void run() {
        GattServerCallback.onDisconnect(handler, device);
    }
}
