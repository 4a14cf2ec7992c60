/*
 * Specializes NAOServiceHandle for beacon proximity by building a BeaconProximityServiceProvider
 * from the context, service class, API key and listeners; every lifecycle call is inherited.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;

import app.sensors.host.BeaconProximityServiceProvider;

public final class NAOBeaconProximityHandle extends NAOServiceHandle<BeaconProximityServiceProvider>
{
    public NAOBeaconProximityHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOBeaconProximityListener beaconProximityListener, NAOSensorsListener externalSensorListener)
    {
        this.provider = new BeaconProximityServiceProvider(applicationContext, serviceClass, apiKey, beaconProximityListener, externalSensorListener);
    }
}
