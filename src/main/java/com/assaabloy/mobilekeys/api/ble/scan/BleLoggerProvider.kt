/*
 * Picks the BLE event listener once, on first use: Log4KeysBleLogger from API 29 upward,
 * LogBleCallback below that.
 */
package com.assaabloy.mobilekeys.api.ble.scan

import android.os.Build
import com.assaabloy.lorvotor.api.ble.scan.LogBleCallback

object BleLoggerProvider {
    private val bleLogger by lazy {
        if (Build.VERSION.SDK_INT >= 29) {
            Log4KeysBleLogger()
        } else {
            LogBleCallback()
        }
    }

    @JvmStatic
    fun getLogger(): BleEventListener = bleLogger
}
