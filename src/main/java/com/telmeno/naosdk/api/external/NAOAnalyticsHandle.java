package com.telmeno.naosdk.api.external;

import android.content.Context;

import providers.AnalyticsProvider;

/**
 * Handle for the analytics service; all lifecycle calls come from NAOServiceHandle.
 */
public final class NAOAnalyticsHandle extends NAOServiceHandle<AnalyticsProvider>
{
    public NAOAnalyticsHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOAnalyticsListener analyticsListener, NAOSensorsListener externalSensorListener)
    {
        this.provider = new AnalyticsProvider(applicationContext, serviceClass, apiKey, analyticsListener, externalSensorListener);
    }
}
