package com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt

/** Told when the phone's advertisement to the readers starts and stops. */
interface PeripheralListener {
    fun onAdvertisingStarted()

    fun onAdvertisingStopped()
}
