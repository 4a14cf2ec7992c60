/*
 * Caches one AnalyticsClient per configuration key, and each client wraps an AnalyticsSession
 * built once from a context and a configuration.
 */
package com.assaabloy.lorvotor.api.analytics

import android.content.Context

import com.assaabloy.lorvotor.api.analytics.device.AnalyticsSession
import com.assaabloy.mobilekeys.api.analytics.ServiceConfig
import com.assaabloy.mobilekeys.api.analytics.device3.DeviceInfo2

import kotlin.jvm.JvmStatic

class AnalyticsClient private constructor(
    context: Context,
    serviceConfig: ServiceConfig
) {

    /**
     * The session is created together with its client, so each cached client owns exactly one
     * session.
     */
    @JvmField
    val delegate: AnalyticsSession =
        AnalyticsSession(context, serviceConfig)

    companion object {

        private val instances: MutableMap<String, AnalyticsClient> = mutableMapOf()

        // One client is kept per configuration key
        @JvmStatic
        fun getOrCreate(context: Context, config: ServiceConfig): AnalyticsClient {
            // The key comes from DeviceInfo2.computeHashId(config). On a hit, the given context
            // and config are ignored, and the earlier client is returned together with its first
            // session.
            var client = instances[DeviceInfo2.computeHashId(config)]
            if (client == null) {
                client = AnalyticsClient(context, config)
                instances[DeviceInfo2.computeHashId(config)] = client
            }
            return client
        }
    }
}
