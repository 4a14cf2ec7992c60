package com.assaabloy.mobilekeys.api.ble.scan

import android.os.Build

object BleLoggerProvider {
    private val logger by lazy {
        if (Build.VERSION.SDK_INT >= 29) {
            Log4KeysBleLogger()
        } else {
            LogBleCallback()
        }
    }

    @JvmStatic
    fun getLogger(): BleEventListener = logger
}
