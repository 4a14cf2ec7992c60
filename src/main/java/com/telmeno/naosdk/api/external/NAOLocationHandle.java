/*
 * Specializes the base handle for location. The constructor prepares a LocationServiceProvider
 * with cleared fix tracking, and the added methods read database versions and the last fix from
 * the running service's NaoContext, restart the provider, and pass an outside Location to it. The
 * reads run synchronously on the caller's thread, while restart is queued on the shared executor
 * behind any earlier start, stop or sync tasks.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.ArrayList;

import app.net2.ConnectivityHelper;

import app.sensors.host.LocationServiceProvider;

public final class NAOLocationHandle extends NAOServiceHandle<LocationServiceProvider>
{
    public NAOLocationHandle(Context applicationContext, Class<?> serviceClass, String apiKey, NAOLocationListener locationListener, NAOSensorsListener externalSensorListener )
    {
        LocationServiceProvider locationProvider = new LocationServiceProvider(applicationContext, serviceClass, apiKey, locationListener, externalSensorListener);
        // Fix tracking starts empty: no first fix seen, a last fix time of zero and an empty
        // interval list.
        locationProvider.firstFixReceived = false;
        locationProvider.lastFixTimeMillis = 0;
        locationProvider.measurementIntervals = new ArrayList();
        this.provider = locationProvider;
    }
    public String getDatabaseVersions()
    {
        // This placeholder is returned unchanged when the service or its NaoContext is
        // unavailable.
        String result = "Unknown";
        if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null)
        {
            result = NaoServiceManager.getService().getNaoContext().serviceManager.getDatabaseVersions();
        }
        return result;
    }
    public Location getLastKnownLocation()
    {
        LocationServiceProvider locationProvider = (LocationServiceProvider) this.provider;

        Location result = null;

        if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null)
        {
            LocationFix location = NaoServiceManager.getService().getNaoContext().serviceManager.getLastKnownLocation();
            if (location != null)
            {
                // an all-zero fix means no location is known yet
                if (!location.getIsIndoor() && !location.getIsOnGraph() && location.getX() == 0 && location.getY() == 0 && location.getZ() == 0 && location.getTime() == 0 && location.getHeading() == 0 && location.getHrzAccuracy() == 0)
                {
                    // Speed is not among the compared fields, so a fix with every other field zero
                    // or false yields null whatever its speed.
                    result = null;
                }
                else
                {
                    // The provider's toLocation turns the fix into an android.location.Location.
                    result = locationProvider.toLocation(location);
                }
            }
        }
        return result;
    }
    public boolean restart()
    {
        Log.alwaysWarn(NAOLocationHandle.class.getName(), NAOLocationHandle.class.getName() + " restarting");

        // The restart waits behind earlier tasks on the single shared executor, so the true
        // returned below only means the task was queued, not that the restart succeeded.
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                if (ConnectivityHelper.waitForService())
                {
                    ((LocationServiceProvider) provider).restartService();
                }
                else
                {
                    // When waiting for the service fails, the provider reports GENERIC_ERROR and
                    // no restart is attempted.
                    provider.notifyError(NAOERRORCODE.GENERIC_ERROR, "Can't instantiate NaoContext");
                }
            }
        });

        return true;
    }
    public void setExternaLocation(Location location)
    {
        // A null location is ignored, and any exception from the provider is logged as a warning
        // rather than rethrown.
        if(location != null)
        {
            try
            {
                ((LocationServiceProvider) this.provider).setExternalLocation(location);
            }
            catch (Exception e)
            {
                Log.alwaysWarn(NAOLocationHandle.class.getName(), "setExternaLocation, error: " + e.getMessage());
            }
        }
    }
}
