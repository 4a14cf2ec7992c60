/*
 * Adds to the base handle a synchronous geofence lookup that goes through the running service's
 * NaoContext rather than through this handle's provider.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.managers.NaoContext;
import com.telmeno.naosdk.managers.NaoServiceManager;

import app.sensors.host.GeofencingServiceProvider;

public final class NAOGeofencingHandle extends NAOServiceHandle<GeofencingServiceProvider>
{
    public NAOGeofencingHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOGeofencingListener geofenceListener, NAOSensorsListener externalSensorListener)
    {
        this.provider = new GeofencingServiceProvider(applicationContext, serviceClass, apiKey, geofenceListener, externalSensorListener);
    }
    public NAOGeofenceData getGeofenceData(int id)
    {
        NAOGeofenceData result = null;
        // The service and its NaoContext must both exist; if either is missing, the lookup is
        // skipped and null is returned.
        if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null)
        {
            try
            {
                NaoContext context = NaoServiceManager.getService().getNaoContext();
                result = context.serviceManager.getGeofenceData(id);
            }
            catch (RuntimeException e)
            {
                // A RuntimeException from the lookup is logged under the GeofencingServiceProvider
                // tag and swallowed, so the caller gets null, the same as when the service is
                // absent.
                Log.alwaysError(GeofencingServiceProvider.class.getSimpleName(), e.getMessage());
            }
        }
        return result;
    }
}
