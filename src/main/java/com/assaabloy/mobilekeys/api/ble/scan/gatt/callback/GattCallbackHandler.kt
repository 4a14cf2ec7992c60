package com.assaabloy.mobilekeys.api.ble.scan.gatt.callback

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.exception.BleChannel
import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException
import com.assaabloy.mobilekeys.api.ble.gatt.callback.BleGattConnection
import com.assaabloy.mobilekeys.api.ble.gatt.callback.BleSession
import com.assaabloy.mobilekeys.api.ble.gatt.callback.GattWriter
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler
import java.util.UUID

/**
 * The central side's GATT connection to a reader: connects, finds the lock service's characteristic that the
 * reader notifies on, and moves the session's packets between that characteristic and the session channel
 * (one packet written at a time, the next once the reader has taken it). Its GATT events arrive on the scheduler.
 */
class GattCallbackHandler : BleGattConnection {
    private var gatt: BluetoothGatt? = null
    private var channel: BleChannel? = null
    private var characteristic: BluetoothGattCharacteristic? = null
    private var serviceUuids: Collection<UUID> = emptyList()
    private var stateListener: ((SessionState) -> Unit)? = null

    fun connect(
        context: Context,
        device: BluetoothDevice,
        scheduler: Scheduler,
        serviceUuids: Collection<UUID>,
        channel: BleChannel,
        stateListener: (SessionState) -> Unit
    ) {
        this.channel = channel
        this.serviceUuids = serviceUuids
        this.stateListener = stateListener
        gatt = device.connectGatt(context, false, BleSession(scheduler, this))
    }

    fun disconnect() {
        gatt?.disconnect()
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            stateListener?.invoke(SessionState.CONNECTED)
            gatt.discoverServices()
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            close(gatt)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val found = gatt.services
            .filter { it.uuid in serviceUuids }
            .flatMap { it.characteristics }
            .firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
        if (status != BluetoothGatt.GATT_SUCCESS || found == null) {
            gatt.disconnect()
            return
        }
        characteristic = found
        gatt.setCharacteristicNotification(found, true)
        stateListener?.invoke(SessionState.SUBSCRIBED)
        channel?.connect()
        sendNext(gatt)
    }

    override fun onMtuChanged(gatt: BluetoothGatt, status: Int, mtu: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            channel?.setMtu(mtu)
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt) {
        sendNext(gatt)
    }

    override fun onNotificationReceived(gatt: BluetoothGatt, value: ByteArray) {
        stateListener?.invoke(SessionState.RECEIVE)
        channel?.write(value)
        sendNext(gatt)
    }

    override fun onGattEvent(gatt: BluetoothGatt, exception: BleRuntimeException?) {
        if (exception != null) {
            gatt.disconnect()
        }
    }

    private fun sendNext(gatt: BluetoothGatt) {
        val target = characteristic ?: return
        val open = channel?.takeIf { it.isOpen } ?: return
        val packet = open.read() ?: return
        GattWriter.writeCharacteristic(gatt, target, packet)
        stateListener?.invoke(SessionState.TRANSMIT)
    }

    private fun close(gatt: BluetoothGatt) {
        channel?.takeIf { it.isOpen }?.disconnect()
        gatt.close()
        this.gatt = null
        characteristic = null
        val listener = stateListener
        stateListener = null
        listener?.invoke(SessionState.DISCONNECTED)
    }
}
