package com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt

import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.AdapterController
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.scan.LockServiceFilter
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor

/**
 * The peripheral side: advertises the lock services so that a reader connects to the phone. [start] and
 * [stop] may be called in any state; the listener hears when the advertisement really starts and stops, on
 * the executor.
 */
abstract class Advertiser(
    protected val executor: HandlerThreadExecutor,
    private val context: Context,
    protected val listener: PeripheralListener,
    protected val filter: LockServiceFilter
) {
    @Volatile
    protected var advertising = false
    private var requested = false

    protected fun advertiser(): BluetoothLeAdvertiser? =
        AdapterController().adapter(context)?.takeIf { it.isEnabled }?.bluetoothLeAdvertiser

    protected fun settings(): AdvertiseSettings = AdvertiseSettings.Builder()
        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
        .setConnectable(true)
        .build()

    fun start() {
        if (requested) {
            return
        }
        val advertiser = advertiser() ?: return
        requested = true
        startAdvertising(advertiser)
    }

    fun stop() {
        if (!requested) {
            return
        }
        requested = false
        advertiser()?.let { stopAdvertising(it) }
        if (advertising) {
            advertising = false
            executor.post { listener.onAdvertisingStopped() }
        }
    }

    /** Drops the reader's connection: the advertisement is taken down and put up again. */
    fun disconnect() {
        if (requested) {
            stop()
            start()
        }
    }

    fun release() {
        stop()
    }

    /** Called by the subclass once the platform reports the advertisement running. */
    protected fun onStarted() {
        advertising = true
        executor.post { listener.onAdvertisingStarted() }
    }

    /** Called by the subclass when the platform refused the advertisement. */
    protected fun onFailed() {
        requested = false
        advertising = false
    }

    protected abstract fun startAdvertising(advertiser: BluetoothLeAdvertiser)

    protected abstract fun stopAdvertising(advertiser: BluetoothLeAdvertiser)
}
