package com.telmeno.naosdk.api.external;

import android.content.Context;

import providers.BeaconProximityProvider;

/**
 * Handle for the beacon proximity service; all lifecycle calls come from NAOServiceHandle.
 */
public final class NAOBeaconProximityHandle extends NAOServiceHandle<BeaconProximityProvider>
{
    public NAOBeaconProximityHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOBeaconProximityListener beaconProximityListener, NAOSensorsListener externalSensorListener)
    {
        this.provider = new BeaconProximityProvider(applicationContext, serviceClass, apiKey, beaconProximityListener, externalSensorListener);
    }
}
