/*
 * Turns each produce call into one POST through a single HttpAnalyticsClient. The event name
 * becomes the endpoint, the action becomes the payload and the custom values become the headers.
 * The client's StatusResult is returned unchanged.
 */
package com.assaabloy.mobilekeys.api.analytics.tracker

import com.assaabloy.mobilekeys.api.analytics.device2.EventConstants
import com.assaabloy.mobilekeys.api.analytics.device2.HttpAnalyticsClient
import com.assaabloy.mobilekeys.api.analytics.device2.StatusResult

class EventTracker : ResultProducer {

    private var eventFactory: HttpAnalyticsClient = HttpAnalyticsClient('\u0000')

    override fun produce(name: String, action: String, customValues: Map<String, String>): StatusResult =
        eventFactory.send(
            endpoint = name,
            payload = action,
            method = EventConstants.Category.POST,
            headers = customValues
        )
}
