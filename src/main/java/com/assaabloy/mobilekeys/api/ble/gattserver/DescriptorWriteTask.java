/*
 * Defers a descriptor write: it holds a GattServerCallback, a device and a
 * BluetoothGattDescriptor, and passes all three to the static GattServerCallback.onDescrWrite on
 * whichever thread runs it.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

final class DescriptorWriteTask implements Runnable {
    private final GattServerCallback handler;
    private final BluetoothDevice device;
    private final BluetoothGattDescriptor descriptor;

    public DescriptorWriteTask(final GattServerCallback scanCallback, final BluetoothDevice newState, final BluetoothGattDescriptor descrWrite) {
        handler = scanCallback;
        device = newState;
        descriptor = descrWrite;
    }

    @Override
    public final void run() {
        GattServerCallback.onDescrWrite(handler, device, descriptor);
    }
}
