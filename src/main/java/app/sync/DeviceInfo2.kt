package app.sync

import android.content.Context
import com.assaabloy.mobilekeys.api.analytics.device.DeviceInfo2 as DeviceInfo

/** Creates the device-info source whose values the tracker adds to each event (used as a lazy initializer). */
class DeviceInfo2(private val context: Context) : () -> DeviceInfo {
    override fun invoke(): DeviceInfo = DeviceInfo(context)
}
