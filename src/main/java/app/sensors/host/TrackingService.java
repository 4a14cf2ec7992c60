/*
 * Wraps a tracking client in the INAOServiceProvider life cycle. createInternalClient builds the
 * callbacks, startInternalService registers them with the service manager using the inherited API
 * key and sensor-request listener, applyPowerMode forwards powerMode, and stopInternalService
 * unregisters them. Errors and delivery completion are both relayed through postToMainThread to an
 * external listener that must be a NAOTrackingListener. Pushed locations are ignored.
 */
package app.sensors.host;

import android.content.Context;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.INAOTrackingClient;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOTrackingListener;

public final class TrackingService extends INAOServiceProvider {
    /**
     * Listens to Tracking events.
     */
    public class TrackingClientCallbacks extends INAOTrackingClient {
        /**
         * Listens for error events.
         *
         * @param code     A code representing the error.
         * @param message  A string with an error description.
         */
        @Override
        public void onError(final NAOERRORCODE code, final String message) {
            // Errors are logged on the calling thread before posting, while delivery completion
            // below is relayed without a log line.
            Log.writeToLog(TrackingClientCallbacks.class.getName(), "onError code=" + code + " msg=" + message);
            TrackingService.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOTrackingListener)myExternalListener).onError(code, message);
                }
            });
        }

        @Override
        public void onDeliveryCompleted() {
            TrackingService.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOTrackingListener)myExternalListener).onDeliveryCompleted();
                }
            });
        }
    }

    public TrackingService(Context context, Class sdkClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, sdkClass, key, listener, sensorsListener);
    }

    @Override
    public void pushLocation(Location location) {
        //do nothing
    }

    @Override
    public void applyPowerMode() {
        // The cast needs internalClient to be an INAOTrackingClient, as TrackingClientCallbacks
        // is; any other type throws ClassCastException here and in the start and stop methods.
        getServiceManager().setTrackingClientPowerMode(powerMode, (INAOTrackingClient)internalClient);
    }

    @Override
    public Object createInternalClient() {
        return new TrackingClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        // The service manager's registration result is returned unchanged, so a false result
        // reaches the caller of startInternalService.
        return getServiceManager().registerTrackingClient((INAOTrackingClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterTrackingClient((INAOTrackingClient)internalClient);
    }
}
