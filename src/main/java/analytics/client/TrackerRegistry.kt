package analytics.client

import analytics.event.ErrorEvent
import android.content.Context

/** Keeps one tracker per application id, so every client of the same app shares its tracker. */
object TrackerRegistry {

    private val trackers = HashMap<String, EventTracker>()

    /** The tracker of [client]'s application id, created on first use. */
    @JvmStatic
    @Synchronized
    fun createOrGetTracker(
        mContext: Context,
        client: AnalyticsClient,
        errorReporter: ((ErrorEvent) -> Unit)?,
    ): EventTracker = trackers.getOrPut(client.appId) {
        EventTracker(mContext.applicationContext ?: mContext, client, errorReporter)
    }
}
