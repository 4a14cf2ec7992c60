package app.device.impl

import android.os.Build
import app.device.BuildWrapper

/** Reads the facts from [Build]. */
class BuildWrapperImpl : BuildWrapper {
    override fun getManufacturer(): String = Build.MANUFACTURER
    override fun getModel(): String = Build.MODEL
    override fun getOsVersion(): String = Build.VERSION.RELEASE
}
