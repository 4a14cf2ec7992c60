package com.assaabloy.mobilekeys.api.ble.scan.central.scanner

import com.assaabloy.mobilekeys.api.ble.Device

/**
 * A reader's device seen by the central scan: its address, the name it advertises (if any) and the signal
 * strength of the advertisement it was seen with.
 */
class ScannedDevice(private val address: String, val name: String?, val rssi: Int) : Device {

    override fun address(): String = address

    override fun toString(): String = "$address ($name, $rssi dBm)"
}
