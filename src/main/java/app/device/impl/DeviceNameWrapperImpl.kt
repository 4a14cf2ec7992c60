package app.device.impl

import android.os.Build
import app.device.DeviceNameWrapper

/** The product name the maker gives this device. */
class DeviceNameWrapperImpl : DeviceNameWrapper {
    override fun getDeviceName(): String = Build.PRODUCT
}
