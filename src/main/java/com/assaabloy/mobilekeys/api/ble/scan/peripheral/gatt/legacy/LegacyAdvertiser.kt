package com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.legacy

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.scan.LockServiceFilter
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.Advertiser
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.PeripheralListener
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor

/** Advertises with the platform's legacy advertisement call (before Android 13). */
class LegacyAdvertiser(
    executor: HandlerThreadExecutor,
    context: Context,
    listener: PeripheralListener,
    filter: LockServiceFilter
) : Advertiser(executor, context, listener, filter) {

    private val callback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            onStarted()
        }

        override fun onStartFailure(errorCode: Int) {
            onFailed()
        }
    }

    override fun startAdvertising(advertiser: BluetoothLeAdvertiser) {
        advertiser.startAdvertising(settings(), filter.advertiseData(), callback)
    }

    override fun stopAdvertising(advertiser: BluetoothLeAdvertiser) {
        advertiser.stopAdvertising(callback)
    }
}
