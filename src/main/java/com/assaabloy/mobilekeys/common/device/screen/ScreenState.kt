package com.assaabloy.mobilekeys.common.device.screen

import android.content.Context
import android.os.PowerManager

/** Whether the phone's screen is on (the device is interactive). */
object ScreenState {
    @JvmStatic
    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isInteractive ?: false
}
