package com.assaabloy.mobilekeys.api.ble.scan.central.scanner

/** The central side's scan for readers advertising the lock services. */
interface Scanner {
    fun start()

    fun stop()

    /** Stops the scan and forgets the devices seen. */
    fun release()

    fun isScanning(): Boolean
}
