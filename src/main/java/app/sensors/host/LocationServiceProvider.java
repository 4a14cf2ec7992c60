/*
 * Turns location fixes from the service manager into Android Location objects and delivers them,
 * along with site entry and exit, fix status and errors, to a NAOLocationListener through
 * postToMainThread. onNewLocation converts each fix with toLocation on the calling thread. The
 * posted runnable then records the gap since the previous fix in measurementIntervals and may call
 * logStatus, which writes those gaps to the debug log and clears them. The provider also
 * registers, restarts and unregisters its callbacks with the service manager and forwards pushed
 * Android locations to the OS location sensor.
 */
package app.sensors.host;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import app.replay.KmlReplay;
import app.replay.ReplayBase;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOLocationClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOLocationListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationServiceProvider extends INAOServiceProvider {

    /**
     * Listens to Location related events.
     */
    public class LocationClientCallbacks extends INAOLocationClient {

        /**
         * Listens to location changes.
         *
         * @param location The new location fix.
         */
        @Override
        public void onNewLocation(final LocationFix location) {
            Log.restricted(LocationClientCallbacks.class.getName(), "on client: " + toString() +", onNewLocation >> " + location.toString());

            // Only the first fix is logged this way, since nothing in this class resets the flag;
            // the logStatus call also clears any intervals gathered so far.
            if (!firstFixReceived) {
                firstFixReceived = true;
                Log.writeToLog(LocationClientCallbacks.class.getName(), "First location received : " + location.getX() + ", " + location.getY() + ", " + location.getZ());
                logStatus("First location received : " + location.getX() + ", " + location.getY() + ", " + location.getZ());
            }

            // Conversion happens before posting, so the Location's elapsed-realtime stamp reflects
            // when the fix was received rather than when it was delivered.
            final Location androidLoc = toLocation(location);
            LocationServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Fixes that arrive while no listener is set are skipped entirely and leave
                    // lastFixTimeMillis and the interval list untouched.
                    if (myExternalListener != null) {
                        long nowMillis = System.currentTimeMillis();
                        // Zero marks that no fix has been timed yet, so the first delivered fix
                        // only starts the clock and adds no interval.
                        if (lastFixTimeMillis == 0) {
                            lastFixTimeMillis = nowMillis;
                        }
                        else {
                            measurementIntervals.add((int)(nowMillis - lastFixTimeMillis));
                        }
                        // A gap above 150000 ms is logged. With the previous fix at 1000 and now
                        // at 200000, 199000 is added to the list and reported as "No changes since
                        // 199000ms", and logStatus then empties the list.
                        if (nowMillis > lastFixTimeMillis + 150000 && lastFixTimeMillis != 0) {
                            logStatus("No changes since " + (nowMillis - lastFixTimeMillis) + "ms");
                        }
                        else
                        if (measurementIntervals.size() > 100) {
                            // Otherwise the list is flushed once it holds 101 intervals, so it
                            // never holds more than 101 entries at a time.
                            logStatus("More than 100 loc changed");
                        }
                        lastFixTimeMillis = nowMillis;

                        ((NAOLocationListener)myExternalListener).onLocationChanged(androidLoc);
                    }
                }
            });
        }

        /**
         * Listens to changes to site entrance.
         *
         * @param code The code representing the site.
         */
        @Override
        public void onEnterSite(final String code) {
            LocationServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (myExternalListener != null) {
                        ((NAOLocationListener)myExternalListener).onEnterSite(code);
                    }
                }
            });
        }

        /**
         * Listens to changes to site exit.
         *
         * @param code The code representing the site.
         */
        @Override
        public void onExitSite(final String code) {
            LocationServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (myExternalListener != null) {
                        ((NAOLocationListener)myExternalListener).onExitSite(code);
                    }
                }
            });
        }

        /**
         * Listens to changes in the location fix status.
         *
         * @param status The status of the location fix.
         */
        @Override
        public void onStatusChanged(final TNAOFIXSTATUS status) {
            LocationServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (myExternalListener != null) {
                        logStatus("onStatusChanged: " + status);
                        ((NAOLocationListener)myExternalListener).onLocationStatusChanged(status);
                    }
                }
            });
        }

        /**
         * Listens for error events.
         *
         * @param code     A code representing the error.
         * @param message  A string with an error description.
         */
        @Override
        public void onError(final NAOERRORCODE code, final String message) {
            LocationServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (myExternalListener != null) {
                        // Unlike the other providers, the error is logged inside the posted
                        // runnable and only when a listener is set; getClass() here names the
                        // anonymous Runnable class.
                        Log.writeToLog(getClass().getName(), "onError code=" + code + " msg=" + message);
                        ((NAOLocationListener)myExternalListener).onError(code, message);
                    }
                }
            });
        }
    }

    public boolean firstFixReceived;
    public long lastFixTimeMillis;
    // intervals in ms between consecutive fixes, logged and cleared by logStatus
    public ArrayList measurementIntervals;

    public LocationServiceProvider(Context context, Class locationClientClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, locationClientClass, key, listener, sensorsListener);
        measurementIntervals = new ArrayList();
    }

    /**
     * Maps the fix's X, Y and Z to longitude, latitude and altitude, and derives accuracy,
     * bearing, speed and extras from the fix. Each call reads the current site, zone and group
     * codes from the service manager, so the result depends on when it runs.
     */
    public Location toLocation(LocationFix location) {
        Location androidLoc = new Location("NAOSDK");

        androidLoc.setTime(location.getTime());
        androidLoc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

        // set location
        androidLoc.setLongitude(location.getX());
        androidLoc.setLatitude(location.getY());
        androidLoc.setAltitude(location.getZ());

        // set accuracy
        float verticalAccuracy;
        // Vertical accuracy depends on the fix type: an indoor fix gives 0, an on-graph fix gives
        // -500, and any other fix gives -1000 and also drops the altitude set above.
        if (location.getIsIndoor()) {
            verticalAccuracy = 0;
        } else if (location.getIsOnGraph()) {
            verticalAccuracy = -500;
        } else {
            verticalAccuracy = -1000;
            androidLoc.removeAltitude();
        }

        // set the accuracy from the location fix to the Android location
        double accuracy = location.getHrzAccuracy();
        if (accuracy > 0) {
            // Values above 1000 have 1000 subtracted, so 1012.5 becomes 12.5; a zero or negative
            // accuracy leaves the Location without an accuracy.
            if (accuracy > 1000) {
                accuracy = accuracy - 1000;
            }
            androidLoc.setAccuracy((float) accuracy);
        }

        // set heading to the Android location
        float heading = (float)location.getHeading();
        // Headings from -720 up to, but not including, 720 are folded into 0..360: -90 becomes
        // 270, -450 becomes 270 and 450 becomes 90. Outside that range no bearing is set.
        if(heading >= 0 && heading < 360) {
            androidLoc.setBearing(heading);
        }
        else
        if(heading < 0 && heading >= -360) {
            androidLoc.setBearing(heading + 360);
        }
        else
        if(heading < -360 && heading >= -720) {
            androidLoc.setBearing(heading + 720);
        }
        else
        if(heading < 720 && heading >= 360) {
            androidLoc.setBearing(heading - 360);
        }

        // set the extras
        Bundle extras = new Bundle();
        extras.putFloat("heading_accuracy", heading);
        androidLoc.setExtras(extras);

        // set speed
        androidLoc.setSpeed((float)location.getSpeed());

        // set the vertical accuracy
        androidLoc.setVerticalAccuracyMeters(verticalAccuracy);
        extras.putFloat("vertical_accuracy", verticalAccuracy);

        // set site, zone and group
        extras.putString("site_code", NaoServiceManager.getService().getNaoContext() != null ? NaoServiceManager.getService().getNaoContext().serviceManager.getCurrentSiteCode() : "");
        // Without a current context, the site code falls back to an empty string and the zone and
        // group entries to new empty lists, so all three keys are always present.
        extras.putStringArrayList("zone_code", NaoServiceManager.getService().getNaoContext() != null ? NaoServiceManager.getService().getNaoContext().serviceManager.getCurrentZoneCode() : new ArrayList());
        extras.putStringArrayList("group_code", NaoServiceManager.getService().getNaoContext() != null ? NaoServiceManager.getService().getNaoContext().serviceManager.getCurrentGroupCode() : new ArrayList());

        // The bundle is set again because keys were added to it after the first setExtras call.
        androidLoc.setExtras(extras);

        return androidLoc;
    }

    /**
     * Joins every stored interval into a comma list, so intervals 980 and 1020 give " >>
     * [980,1020,]". It appends that list and the count to the status text, writes the line to the
     * debug log and then clears the list.
     */
    public void logStatus(String statusText) {
        int size = measurementIntervals.size();
        String meas = "";
        if (size > 0) {
            meas = " >> [";
            // The list is raw, so each element is treated as an Integer through this iterator;
            // onNewLocation only adds int values.
            Iterator<Integer> i = measurementIntervals.iterator();
            while (i.hasNext()) {
                meas += i.next() + ",";
            }
            meas += "]";
        }
        Log.logDebugLine(myContext, "[LOCATION][STATUS] " + statusText + " with (" + size + " meas)" + meas);
        measurementIntervals.clear();
    }

    @Override
    public void pushLocation(Location location) {
        try {
            // Locations pushed while no context exists are dropped, and any exception from
            // forwarding is printed and swallowed, so callers never see it.
            if (NaoServiceManager.getService().getNaoContext() != null) {
                NaoServiceManager.getService().getNaoContext().getSensorsManager().osLocationSensor.onExternalLocationChanged(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyPowerMode() {
        getServiceManager().setLocationClientPowerMode(powerMode, (INAOLocationClient)internalClient);
    }

    @Override
    public ReplayBase createEmulatorDelegate() {
        return new KmlReplay((INAOLocationClient)internalClient, myContext);
    }

    @Override
    public Object createInternalClient() {
        return new LocationClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        return getServiceManager().registerLocationClient((INAOLocationClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public boolean restartService() {
        // Only this provider overrides restartService; it hands the same client, key and
        // sensor-request listener to the service manager and returns its result.
        return getServiceManager().restartLocationService((INAOLocationClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterLocationClient((INAOLocationClient)internalClient);
    }
}
