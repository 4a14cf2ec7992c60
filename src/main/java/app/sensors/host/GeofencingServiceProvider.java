/*
 * Adapts geofencing events to the app's listener. GeofencingClientCallbacks receives errors, fired
 * alerts and geofence entry or exit, and forwards each through postToMainThread to the inherited
 * external listener. The provider registers and unregisters that callback object with the service
 * manager, forwards the inherited powerMode to it and ignores pushed locations.
 * createEmulatorDelegate instead builds an AlertReplay around the same external listener and
 * context. The listener must be a NAOGeofencingListener; entry and exit events additionally need
 * it to be a NAOGeofenceListener.
 */
package app.sensors.host;

import android.content.Context;
import android.location.Location;

import app.replay.AlertReplay;
import app.replay.ReplayBase;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOGeofencingClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOGeofenceListener;
import com.telmeno.naosdk.api.external.NAOGeofencingListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NaoAlert;
import com.telmeno.naosdk.api.external.TALERTRULE;

public final class GeofencingServiceProvider extends INAOServiceProvider {
    /**
     * Listens to Geofencing events.
     */
    public class GeofencingClientCallbacks extends INAOGeofencingClient {
        /**
         * Listens for error events.
         *
         * @param code     A code representing the error.
         * @param message  A string with an error description.
         */
        @Override
        public void onError(final NAOERRORCODE code, final String message) {
            Log.writeToLog(GeofencingClientCallbacks.class.getName(), "onError code=" + code + " msg=" + message);
            GeofencingServiceProvider.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOGeofencingListener)myExternalListener).onError(code, message);
                }
            });
        }

        /**
         * Listens Geofencing events.
         *
         * @param alert The alert that was fired.
         */
        @Override
        public void onFireNaoAlert(final NaoAlert alert, final TALERTRULE rule) {
            // The alert name is read on the calling thread, so a null alert throws here before
            // anything is posted; the rule argument is not passed on to the listener.
            Log.writeToLog(GeofencingClientCallbacks.class.getName(), "fireAlert : " + alert.getName());
            GeofencingServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ((NAOGeofencingListener)myExternalListener).onFireNaoAlert(alert);
                }
            });
        }

        @Override
        public void onGeofenceStatusChange(final TALERTRULE rule, final int id, final String geofenceName) {
            // Entry and exit are only reported to listeners that also implement
            // NAOGeofenceListener; for any other listener the event is dropped without logging.
            if (myExternalListener instanceof  NAOGeofenceListener) {
                // Each branch posts its own runnable so only the matching listener method runs;
                // for example, ENTERGEOFENCERULE with id 3 leads to onEnterGeofence(3,
                // geofenceName) inside the posted runnable. A null rule throws
                // NullPointerException at this switch.
                switch (rule) {
                    case EXITGEOFENCERULE:
                        GeofencingServiceProvider.this.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ((NAOGeofenceListener) myExternalListener).onExitGeofence(id, geofenceName);
                            }
                        });
                        break;
                    case ENTERGEOFENCERULE:
                        GeofencingServiceProvider.this.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ((NAOGeofenceListener) myExternalListener).onEnterGeofence(id, geofenceName);
                            }
                        });
                        break;
                    // Rules other than entry and exit are ignored without any log line.
                    default:
                        break;
                }
            }
        }
    }

    public GeofencingServiceProvider(Context context, Class sdkClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, sdkClass, key, listener, sensorsListener);
    }

    @Override
    public void pushLocation(Location location) {
        //do nothing
    }

    @Override
    public void applyPowerMode() {
        getServiceManager().setGeofencingClientPowerMode(powerMode, (INAOGeofencingClient)internalClient);
    }
    @Override
    public ReplayBase createEmulatorDelegate() {
        // The replay delegate is given the external listener directly rather than the internal
        // client, so it also requires a NAOGeofencingListener.
        return new AlertReplay((NAOGeofencingListener)myExternalListener, myContext);
    }

    @Override
    public Object createInternalClient() {
        return new GeofencingClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        return getServiceManager().registerGeofencingClient((INAOGeofencingClient) internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterGeofencingClient((INAOGeofencingClient) internalClient);
    }
}
