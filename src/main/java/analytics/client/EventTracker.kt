/*
 * Wraps an app-level tracker that runs on the IO dispatcher, starting it on construction and
 * forwarding each call to it.
 */
package analytics.client

import analytics.event.ErrorEvent
import android.content.Context
import app.analytics.EventTracker as TrackerImpl

class EventTracker(
    context: Context,
    client: AnalyticsClient,
    onError: ((ErrorEvent) -> Unit)?,
) : AbstractEventTracker() {
    @JvmField
    val tracker = TrackerImpl(
        context,
        client,
        onError,
        kotlinx.coroutines.Dispatchers.IO,
    )

    init {
        // Runs after the field initializer, so the tracker exists before being initialized here.
        tracker.initialize()
    }

    override fun dispatch(type: String, properties: Map<String, Any>?) {
        // Every event sent through this override passes a fixed true as the third argument.
        tracker.dispatch(type, properties, true)
    }

    fun addProperties(props: Map<String, Any?>) {
        tracker.addProperties(props)
    }

    fun removeProperty(key: String) {
        tracker.removeProperty(key)
    }

    fun clearProperties() {
        tracker.clearProperties()
    }

    fun setUserId(userId: String) {
        tracker.setUserId(userId)
    }

    fun flush() {
        tracker.flush()
    }

    fun stop() {
        tracker.stop()
    }

    fun resume() {
        tracker.resume()
    }
}
