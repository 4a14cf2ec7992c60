/*
 * Turns the platform location service into a sensor that runs on its own looper thread. The
 * constructor starts that thread, and run() gets the LocationManager, creates the single reusable
 * LocationMessage and publishes a LocationHandler in the static handler field. startSensor and
 * stopSensor only post message 1 or 2 to that handler, so they do nothing until run() has set it.
 * Fixes arrive through onLocationChanged or onExternalLocationChanged, are copied into the shared
 * message under its lock and are passed encoded to the observer as TSENSORTYPE.LOCOS. status is 0
 * until the manager is found, then 1 while idle and 2 while updates are requested.
 */
package app.sensors;

import app.sensing.LocationMessage;
import app.sensing.SensorBase;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LocationSensor extends SensorBase implements LocationListener {

    /**
     * Static, so every instance shares it and each run() replaces it with its own handler; it is
     * null until the first sensor thread has prepared its looper.
     */
    public static LocationHandler handler;

    /**
     * Set by run() on the sensor thread; it stays null if the context is null or the service
     * lookup fails.
     */
    public LocationManager locationManager;
    /**
     * Holds the last status reported by any provider in onStatusChanged, or
     * LocationProvider.AVAILABLE once a fix with accuracy arrives.
     */
    public int accuracyStatus;
    /**
     * Created at the end of run() and reused for every fix; it is also the lock both location
     * callbacks hold while they overwrite and encode it.
     */
    public LocationMessage location;
    /**
     * True while the three provider requests are registered, so a second start message does not
     * register them again; cleared by the stop message.
     */
    public boolean requested;
    /**
     * Snapshot of sampleLimit taken at construction, used as the delivery-count threshold in
     * onLocationChanged.
     */
    public int max;

    /**
     * Starts the sensor's thread, which prepares the looper, the location manager and the handler
     * the start and stop requests go through.
     */
    public LocationSensor(ContextWrapper context, ISensorObserver observer) {
        this.tag = "[OSLocation]";
        this.observer = observer;
        this.context = context;
        this.max = sampleLimit;
        // The handler refuses a start request while status is 0; run() raises it to 1 only after
        // it has obtained the location manager.
        this.status = 0;
        // The thread executes run() below, which owns the looper that the handler and the location
        // callbacks use.
        this.thread = new Thread(this);
        thread.setName("OS_Location_Thread");
        thread.start();
    }

    /**
     * Needs no instance: it fetches the service from the given context and reports true if the
     * network or GPS provider is enabled; any exception, including a null service, is logged and
     * gives false.
     */
    public static boolean areProvidersEnabled(ContextWrapper context) {
        boolean isAvailable = false;
        LocationManager locationManager;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            isAvailable = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Log.alwaysError("OSLocSensor",
                    "Exception in OSLocSensor: checkLocationProviders Enabled  > " + e.getMessage());
        }
        return isAvailable;
    }

    @Override
    public boolean startSensor() {
        boolean ret = false;
        // True means only that message 1 was posted; whether updates really start is decided later
        // on the sensor thread in handleMessage.
        if (handler != null) {
            ret = true;
            handler.sendEmptyMessage(1);
        }
        return ret;

    }

    @Override
    public void finalize() {
    }

    /* ****************************************************************************
     *
     * stopSensor - stops receiving sensor events
     *
     **************************************************************************** */

    @Override
    public void stopSensor() {
        if (handler != null) {
            // Asynchronous like startSensor; with no handler yet the request is silently dropped.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Lets a caller push a fix obtained elsewhere; unlike onLocationChanged it keeps the fix's own
     * time from loc.getTime() instead of the receipt time.
     */
    public void onExternalLocationChanged(Location loc) {
        synchronized(location) {
            Log.restricted(LocationSensor.class.getName(), " onExternalLocationChanged");
            LocationMessage msg = location;
            long timestamp = loc.getTime();
            Location dest = msg.location;
            // The timestamp is 0 while the location is being copied and is set only after
            // dest.set(loc) has completed.
            dest.reset();
            msg.timestamp = 0;
            dest.set(loc);
            msg.timestamp = timestamp;


            // The observer is read once into a local, so the null check and the call use the same
            // reference.
            ISensorObserver l = observer;
            if (l != null) {
                l.notifyOfNewData(TSENSORTYPE.LOCOS, location.encode());
            }

        }
    }

    @Override
    public boolean isActive() {
        // Reports whether a provider is enabled, not whether updates are running; before run() has
        // set locationManager the resulting exception is caught and false is returned.
        return checkLocationProviders();
    }

    @Override
    public boolean isRunning() {
       // Status 2 is set only by the start message, after all provider requests succeeded.
       return (status == 2);
    }

    /**
     * Same test as areProvidersEnabled but on this instance's manager, so it depends on run()
     * having set locationManager.
     */
    public boolean checkLocationProviders() {
        boolean isAvailable = false;
        try {
            isAvailable = locationManager
                   .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Log.alwaysError(LocationSensor.class.getName(),
                    "Exception in OSLocSensor: checkLocationProviders Enabled  > " + e.getMessage());
        }
        return isAvailable;
    }

    /**
     * The updates are requested from the handler on the sensor thread, so the framework delivers
     * these callbacks on that thread's looper.
     */
    @Override
    public void onLocationChanged(final Location location) {

        // Any fix that carries an accuracy marks the status as available, overriding a worse
        // status left by onStatusChanged.
        if (location.hasAccuracy()) {
            if (LocationProvider.AVAILABLE != accuracyStatus)
                accuracyStatus = LocationProvider.AVAILABLE;
        }

        synchronized (this.location) {
            // The stored time is the wall-clock receipt time, not the time inside the fix.
            long timestamp = System.currentTimeMillis();
            Location dest = this.location.location;
            dest.reset();
            this.location.timestamp = 0;
            dest.set(location);
            this.location.timestamp = timestamp;


            Log.restricted(LocationSensor.class.getName(),
                    "OS location update; : "+location.getLatitude()+"/"+location.getLongitude()+"/"+location.getAltitude()
                    +"/"+location.getAccuracy()+" meters/"+location.getProvider());

            if (observer != null) {
                Log.restricted(tag, "*************** osLocMeas");
                observer.notifyOfNewData(TSENSORTYPE.LOCOS, this.location.encode());
                // Diagnose delivery failures
                synchronized (measurements) {
                    // Intervals between deliveries: the first delivery only records lastTime, each
                    // later one adds the gap in ms, e.g. lastTime 10000 and now 11200 adds 1200.
                    long now = System.currentTimeMillis();
                    ArrayList<Integer> intervals;
                    if (lastTime == 0) {
                        lastTime = now;
                    } else {
                        intervals = measurements;
                        intervals.add((int) (now - lastTime));
                    }
                    // A gap above 30 s is reported first; e.g. lastTime 10000 and now 45000 logs
                    // "since 35000ms". Otherwise the count is checked against max.
                    if ((lastTime != 0) && ((now > (lastTime + 30 * 1000))) ){
                        String temp = "No OSLocation delivery completed since " + (now - lastTime)
                                + "ms";
                        logStatusSummary(temp);
                    }
                    else if (measurements.size() > max) {
                        String temp = "More than " + max + " OSLocation delivery completed";
                        logStatusSummary(temp);
                    }
                    // Always updated, so the next gap is measured from this delivery.
                    lastTime = now;
                }
            }

        }

    }

    @Override
    public void onProviderDisabled(final String provider) {
        Log.alwaysWarn(LocationSensor.class.toString(), "[" + provider + "] Provider is disabled");
    }

    @Override
    public void onProviderEnabled(final String provider) {
        Log.alwaysWarn(LocationSensor.class.toString(), "[" + provider + "] Provider is enabled");
    }

    @Override
    public void onStatusChanged(final String provider, final int status,
                                final Bundle extras) {

        // Any provider's status overwrites the stored value, so it reflects whichever provider
        // reported last.
        if (status != accuracyStatus) {
            accuracyStatus = status;
        }
    }

    @Override
    public void pause() {
        // nothing to do here
    }

    @Override
    public void reset() {
        // The previous status is cached before the stop, because changeState(1) may change it.
        super.reset();

        // cache
        int s = this.status;
        // changeState(1) is what stop() uses; changeState(0), used by start(), follows only if the
        // sensor was running before the reset.
        this.changeState(1);
        // previously started ->
        if (s == 2) {
            this.changeState(0);
        }
    }

    @Override
    public void resume() {
        // nothing to do here
    }

    /***
     * OSLocation Sensor all receive location updates from this thread
     *
     */
    @Override
    public void run() {

        // The looper must exist before the handler below is created, because the handler binds to
        // the looper of the thread that creates it.
        Looper.prepare();
        looper = Looper.myLooper();

        if (context != null) {
            this.locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        if (this.locationManager == null) {
            Log.alwaysError(LocationSensor.class.getName(),
                    "Error : Cannot initialize OS Location Service");
        } else {
            // Status 1 is the only state from which the start message registers updates; without a
            // manager it stays 0 and start requests are logged and refused.
            status = 1;
            // initialize state of providers
            checkLocationProviders();
        }

        LocationHandler locationHandler = new LocationHandler();
        // Only a weak reference is kept, so the static handler does not keep this sensor alive.
        locationHandler.owner = new WeakReference<LocationSensor>(this);
        // Published only after the owner is set, so a message can never reach a handler without an
        // owner.
        handler = locationHandler;
        LocationMessage message = new LocationMessage();
        // The provider name given here is only the initial one; each fix replaces the whole
        // content through set().
        message.location = new Location(LocationManager.NETWORK_PROVIDER);
        location = message;
        // Ready to receive events for this agent instance
        idle = 1;
        // Blocks for the life of the thread, dispatching handler messages and location callbacks.
        Looper.loop();
    }

    @Override
    public void setConfigParam(SensorConfigParam configParam) {
        // nothing to do here
    }

    @Override
    public void setPowerMode(TSENSORPOWERMODE powerMode) {
        // nothing to do here
    }

    @Override
    public void start() {
        super.start();
        Log.alwaysWarn(LocationSensor.class.getName(), "Starting OSLoc sensors from native .....");
        // changeState(0) starts and changeState(1) stops, as used by reset() as well.
        changeState(0);
    }

    @Override
    public void stop() {
        super.stop();
        Log.alwaysWarn(LocationSensor.class.getName(), "Stoping OSLoc sensors from native .....");
        changeState(1);
    }

    /**
     * Starts (message 1) and stops (message 2) the location updates on the sensor's looper.
     */
    public static final class LocationHandler extends Handler {
        public WeakReference<LocationSensor> owner;

        @Override
        public final void handleMessage(Message msg) {
            // If the sensor has been garbage collected, the message is dropped.
            LocationSensor instance = owner.get();
            if (msg == null || instance == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Log.restricted(LocationSensor.class.getName(),"startSensorImpl mStatus >> "+instance.status+", mLocManager != null: "+(instance.locationManager != null));
                    // Starting requires status 1, that is, run() found the manager and no start
                    // has completed yet.
                    if (instance.status == 1
                            && instance.locationManager != null) {
                        try {
                            if (!instance.requested) {
                                Log.restricted(LocationSensor.class.getName(), "requestLocationUpdates...Network");
                                // A minimum time of 0 and a minimum distance of 0 ask for every
                                // update each provider produces.
                                instance.locationManager.requestLocationUpdates(
                                        LocationManager.NETWORK_PROVIDER, 0, 0, instance);
                                Log.restricted(LocationSensor.class.getName(), "requestLocationUpdates...GPS");
                                instance.locationManager.requestLocationUpdates(
                                        LocationManager.GPS_PROVIDER, 0, 0, instance);
                                Log.restricted(LocationSensor.class.getName(), "requestLocationUpdates...Fused");
                                instance.locationManager.requestLocationUpdates(
                                        LocationManager.FUSED_PROVIDER, 0, 0, instance);
                                // Set only after all three requests returned; if a later request
                                // throws, the catch leaves requested false and status 1.
                                instance.requested = true;
                            }
                            // Reached also when requested is already true, which only marks the
                            // sensor running again.
                            instance.status = 2;
                            instance.idle = 0;
                        } catch (SecurityException e) {
                            Log.alwaysError(LocationSensor.class.getName(), "SecurityException in startSensor() > "
                                    + e.getMessage());
                        } catch (IllegalArgumentException e) {
                            Log.alwaysError(LocationSensor.class.getName(), "IllegalArgumentException in startSensor() > "
                                    + e.getMessage());
                        } catch (RuntimeException e) {
                            Log.alwaysError(LocationSensor.class.getName(), "RuntimeException in startSensor(): "
                                    + e.getMessage());
                        }
                        // After a failed request, the listener is removed again, so registrations
                        // that succeeded before the exception are dropped.
                        if (instance.status != 2) {
                            instance.locationManager.removeUpdates(instance);
                        }
                    } else {
                        Log.alwaysWarn(LocationSensor.class.getName(), "Cannot start Network Listener because previous status = "
                                + instance.status);
                    }
                    Log.restricted(LocationSensor.class.getName(),"startSensorImpl mStatus >> "+instance.status);
                    break;

                case 2:

                 // Stop only acts on a running sensor; clearing requested makes the next start
                 // register the providers again.
                 if (instance.status == 2) {
                        if (instance.locationManager != null) {
                            instance.locationManager.removeUpdates(instance);
                            instance.requested = false;
                            instance.status = 1;
                            instance.idle = 1;
                        }
                    }
                    break;

                default:
                    // Only the what values 1 and 2 are handled.
                    Log.alwaysError(LocationHandler.class.getName(), "Unexpected message!");
            }
        }
    }

}
