package com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.modern

import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback
import android.bluetooth.le.AdvertisingSetParameters
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.scan.LockServiceFilter
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.Advertiser
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.PeripheralListener
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor

/** Advertises with an advertising set (Android 13 and later). */
class ModernAdvertiser(
    executor: HandlerThreadExecutor,
    context: Context,
    listener: PeripheralListener,
    filter: LockServiceFilter
) : Advertiser(executor, context, listener, filter) {

    private val callback = object : AdvertisingSetCallback() {
        override fun onAdvertisingSetStarted(advertisingSet: AdvertisingSet?, txPower: Int, status: Int) {
            if (status == ADVERTISE_SUCCESS) {
                onStarted()
            } else {
                onFailed()
            }
        }
    }

    override fun startAdvertising(advertiser: BluetoothLeAdvertiser) {
        val parameters = AdvertisingSetParameters.Builder()
            .setLegacyMode(true)
            .setConnectable(true)
            .setScannable(true)
            .setInterval(AdvertisingSetParameters.INTERVAL_LOW)
            .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_HIGH)
            .build()
        advertiser.startAdvertisingSet(parameters, filter.advertiseData(), null, null, null, callback)
    }

    override fun stopAdvertising(advertiser: BluetoothLeAdvertiser) {
        advertiser.stopAdvertisingSet(callback)
    }
}
