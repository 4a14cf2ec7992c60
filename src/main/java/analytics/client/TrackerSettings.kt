package analytics.client

import android.content.Context
import android.content.pm.PackageManager

/** Settings a tracker stamps on its events: the version of the app that tracks. */
class TrackerSettings(private val context: Context) {

    /** The version name of the tracking app, empty when the package manager has none; read once. */
    private val versionName: String by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun getVersion(): String = versionName

    companion object {
        // Opaque counters that the string-hiding code of the tracker's lambdas steps.
        @JvmField
        var cursorA: Int = 0

        @JvmField
        var cursorB: Int = 1
    }
}
