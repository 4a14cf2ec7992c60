/*
 * Hands out one EventTracker as a ResultProducer; it is built on the first getTracker call and
 * reused afterwards, with synchronized lazy creation.
 */
package com.assaabloy.mobilekeys.api.analytics.provider

import com.assaabloy.mobilekeys.api.analytics.tracker.EventTracker
import com.assaabloy.mobilekeys.api.analytics.tracker.ResultProducer

object TrackerProvider {

    private val tracker = lazy { EventTracker() }

    @JvmStatic
    fun getTracker(): ResultProducer = tracker.value
}
