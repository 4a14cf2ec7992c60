package com.assaabloy.mobilekeys.api.ble.scan.session

/** The session opened with a reader's device that the scan found; ended by [close]. */
interface BleSession {
    fun close()
}
