package com.assaabloy.mobilekeys.api.analytics.hash

import com.assaabloy.mobilekeys.api.analytics.settings.AnalyticsSettings

/** The key that names the analytics stores of one set of settings: equal settings give equal keys. */
object SettingsHasher {
    @JvmStatic
    fun computeHashId(settings: AnalyticsSettings): String =
        (listOf(settings.getIntervalMillis(), settings.getMaxEvents(), settings.getMaxBatch()).hashCode() and 0x7fffffff)
            .toString()
}
