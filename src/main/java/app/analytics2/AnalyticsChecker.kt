package app.analytics2

import android.content.Context
import app.log.NetworkMonitor

class AnalyticsChecker(private val context: Context) {

    /**
     * Whether the device is online, so that tracked events can be sent.
     */
    fun isTrackingAvailable(): Boolean {
        return NetworkMonitor.isOnline(context)
    }
}
