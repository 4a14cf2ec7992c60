package com.assaabloy.mobilekeys.api.ble.scan

/**
 * A scan configuration that remembers the BLE modes stopped on purpose (masked), so that they are not
 * started again behind the app's back until the masks are reset.
 */
interface ScanConfigImpl {
    fun onStopScanIntentional(listener: BaseScanConfig.ModeListener)

    fun resetMasks()
}
