package com.assaabloy.lorvotor.api.analytics.device

import android.content.Context
import com.assaabloy.mobilekeys.api.analytics.ServiceConfig

/** The analytics of one service endpoint: the app context its events are kept in and the endpoint they go to. */
class AnalyticsSession(context: Context, val serviceConfig: ServiceConfig) {
    val context: Context = context.applicationContext ?: context
}
