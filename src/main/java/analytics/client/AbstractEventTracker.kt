/*
 * Base tracker: track forwards the event type and nullable property map unchanged to the
 * subclass's dispatch, which may throw MelEventTrackException.
 */
package analytics.client

import com.selbevia.origo.analytics.error.MelEventTrackException

abstract class AbstractEventTracker {

    @Throws(MelEventTrackException::class)
    abstract fun dispatch(type: String, properties: Map<String, Any>?)

    @Throws(MelEventTrackException::class)
    fun track(type: String, properties: Map<String, Any>?) {
        dispatch(type, properties)
    }
}
