/*
 * Holds an int, a GattServerCallback and a device, taken in the same order by the constructor, and
 * forwards them to the static GattServerCallback.onDeviceEvent when run.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class DeviceFoundTask implements Runnable {
    private final int status;
    private final GattServerCallback handler;
    private final BluetoothDevice device;

    public DeviceFoundTask(final int newState, final GattServerCallback scanCallback, final BluetoothDevice device) {
        this.status = newState;
        this.handler = scanCallback;
        this.device = device;
    }

    @Override
    public final void run() {
        GattServerCallback.onDeviceEvent(status, handler, device);
    }
}
