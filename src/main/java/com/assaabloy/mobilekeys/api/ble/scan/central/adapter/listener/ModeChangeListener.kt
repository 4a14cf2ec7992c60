package com.assaabloy.mobilekeys.api.ble.scan.central.adapter.listener

/** Told by the central mode when its scan pauses or resumes, so that the peripheral mode can follow. */
interface ModeChangeListener {
    fun onResumeScan()

    fun onPauseScan()

    /** A reader's connection to the phone ended. */
    fun onPeripheralDisconnected()

    /** Starts advertising in dual mode, unless NFC is used instead. */
    fun startPeripheralIfNeeded()
}
