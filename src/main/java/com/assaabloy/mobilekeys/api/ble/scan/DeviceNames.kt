package com.assaabloy.mobilekeys.api.ble.scan

import com.assaabloy.mobilekeys.api.ble.scan.central.scanner.ScannedDevice

/** How a scanned device is named in the log. */
internal object DeviceNames {
    fun describe(device: ScannedDevice?): String = device?.let { "${it.name ?: "?"} [${it.address()}]" } ?: "-"
}
