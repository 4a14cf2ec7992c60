/*
 * Reports itself valid only while DeviceInfo2 sees a network connection for the held context.
 */
package com.assaabloy.mobilekeys.api.analytics.device2

import android.content.Context
import com.assaabloy.mobilekeys.api.analytics.device3.DeviceInfo2

class ContextStateProbe(private val context: Context) : Verifiable {
    override fun isValid(): Boolean = DeviceInfo2.hasNetworkConnection(context)
}
