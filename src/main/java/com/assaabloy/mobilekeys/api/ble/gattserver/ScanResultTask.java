/*
 * Holds an int, a GattServerCallback and a device, and forwards them to the static
 * GattServerCallback.onStateChange when run. The constructor takes the same argument order.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class ScanResultTask implements Runnable {
    private final GattServerCallback handler;
    private final BluetoothDevice device;
    private final int status;

    public ScanResultTask(final int newState, final GattServerCallback scanCallback, final BluetoothDevice device) {
        this.status = newState;
        this.handler = scanCallback;
        this.device = device;
    }

    @Override
    public final void run() {
        GattServerCallback.onStateChange(status, handler, device);
    }
}
