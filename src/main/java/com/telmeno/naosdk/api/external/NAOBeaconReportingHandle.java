/*
 * Specializes NAOServiceHandle for beacon reporting by building a BeaconReportingServiceProvider
 * from the given context, service class, key and listeners; start, stop and sync come from the
 * base class.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;

import app.sensors.host.BeaconReportingServiceProvider;

public final class NAOBeaconReportingHandle extends NAOServiceHandle<BeaconReportingServiceProvider>
{
    public NAOBeaconReportingHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOBeaconReportingListener beaconReportingListener, NAOSensorsListener externalSensorListener )
    {
        this.provider = new BeaconReportingServiceProvider(applicationContext, serviceClass, apiKey, beaconReportingListener, externalSensorListener);
    }
}
