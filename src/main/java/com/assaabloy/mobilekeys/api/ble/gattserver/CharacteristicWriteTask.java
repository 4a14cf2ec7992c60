/*
 * Defers a characteristic write: it holds a GattServerCallback, a device and the value array (kept
 * by reference) and passes them to the static GattServerCallback.onCharWrite when run.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;

final class CharacteristicWriteTask implements Runnable {
    private final GattServerCallback handler;
    private final BluetoothDevice device;
    private final byte[] value;

    public CharacteristicWriteTask(final GattServerCallback scanCallback, final BluetoothDevice newState, final byte[] charWrite) {
        handler = scanCallback;
        device = newState;
        value = charWrite;
    }

    @Override
    public final void run() {
        GattServerCallback.onCharWrite(handler, device, value);
    }
}
