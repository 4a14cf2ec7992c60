/*
 * Receives Android GATT callbacks, lets the logging superclass see each one, then posts a task to
 * the Scheduler instead of handling the event inline. Each task later calls back into the
 * BleGattConnection listener through getListener. The scheduler is held only through a
 * WeakReference, so the session must not outlive it. Once the scheduler is collected, get()
 * returns null and every callback throws a NullPointerException before posting anything. Callback
 * order is kept only as far as the scheduler runs posted tasks in order.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

import java.lang.ref.WeakReference;

public final class BleSession extends GattCallbackLogger {
    private final BleGattConnection listener;
    private final WeakReference<Scheduler> sessionRef;

    /**
     * Static accessor used by the package's task classes to reach the listener when they run.
     */
    public static BleGattConnection getListener(BleSession session) {
        return session.listener;
    }

    public BleSession(Scheduler scheduler, BleGattConnection listener) {
        this.sessionRef = new WeakReference<>(scheduler);
        this.listener = listener;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // The bytes are read now, on the callback thread, so the task carries this notification's
        // value. Otherwise it would see whatever the characteristic holds when the task runs.
        byte[] value = characteristic.getValue();
        this.sessionRef.get().post(new CharacteristicChangedTask(this, gatt, listener, value));
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // The write status is not passed on; the task carries only the gatt and the listener.
        this.sessionRef.get().post(new CharacteristicWriteTask(this, gatt, listener));
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Both status and newState are copied into the task, because the listener needs both.
        this.sessionRef.get().post(new ConnectionStateTask(this, gatt, listener, status, newState));
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // As with characteristic writes, the descriptor and status are dropped here.
        this.sessionRef.get().post(new DescriptorWriteTask(this, gatt, listener));
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int status, int newMtu) {
        super.onMtuChanged(gatt, status, newMtu);
        this.sessionRef.get().post(new MtuChangedTask(this, gatt, listener, status, newMtu));
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // Service discovery is handed to GattConnectionTask, which gets the discovery status.
        this.sessionRef.get().post(new GattConnectionTask(this, gatt, listener, status));
    }
}
