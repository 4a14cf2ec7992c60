package com.telmeno.naosdk.api.external;

import android.content.Context;

import providers.BeaconReportingProvider;

/**
 * Handle for the beacon reporting service; all lifecycle calls come from NAOServiceHandle.
 */
public final class NAOBeaconReportingHandle extends NAOServiceHandle<BeaconReportingProvider>
{
    public NAOBeaconReportingHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOBeaconReportingListener beaconReportingListener, NAOSensorsListener externalSensorListener )
    {
        this.provider = new BeaconReportingProvider(applicationContext, serviceClass, apiKey, beaconReportingListener, externalSensorListener);
    }
}
