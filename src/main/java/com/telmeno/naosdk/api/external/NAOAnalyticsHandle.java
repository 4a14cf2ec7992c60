/*
 * Specializes NAOServiceHandle for analytics: the constructor builds an AnalyticsServiceProvider,
 * and the inherited start, stop and sync methods then drive it on the shared executor.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;

import app.sensors.host.AnalyticsServiceProvider;

public final class NAOAnalyticsHandle extends NAOServiceHandle<AnalyticsServiceProvider>
{
    public NAOAnalyticsHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOAnalyticsListener analyticsListener, NAOSensorsListener externalSensorListener)
    {
        this.provider = new AnalyticsServiceProvider(applicationContext, serviceClass, apiKey, analyticsListener, externalSensorListener);
    }
}
