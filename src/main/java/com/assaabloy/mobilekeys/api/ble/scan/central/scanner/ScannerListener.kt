package com.assaabloy.mobilekeys.api.ble.scan.central.scanner

import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.scan.session.BleSession

/** Told about the central scan and decides which of the devices it sees a session is opened with. */
interface ScannerListener {
    fun onScanStarting()

    fun onScanStarted()

    fun onScanStopping()

    fun onScanStopped()

    /** Whether a device of this address may be looked at at all. */
    fun acceptsAddress(address: String): Boolean

    /** Whether a connection to the device is attempted. */
    fun shouldConnect(device: ScannedDevice): Boolean

    /** A device to connect to was found: the session opened with it, or null when none is. */
    fun onDeviceFound(device: ScannedDevice): BleSession?

    fun onDeviceDisconnected(device: ScannedDevice?, state: SessionState)
}
