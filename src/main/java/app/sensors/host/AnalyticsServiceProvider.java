/*
 * Wraps an analytics client in the INAOServiceProvider life cycle. createInternalClient builds the
 * callback object, and startInternalService registers it with the service manager using the
 * inherited API key and sensor-request listener. applyPowerMode forwards the inherited powerMode
 * for it, and stopInternalService unregisters it. The only callback, onError, is logged and then
 * relayed through postToMainThread to the external listener, which must be a NAOAnalyticsListener
 * for the cast to succeed. Pushed locations are ignored.
 */
package app.sensors.host;

import android.content.Context;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOAnalyticsClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.external.NAOAnalyticsListener;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;

public final class AnalyticsServiceProvider extends INAOServiceProvider {
    /**
     * Listens to Analytics events.
     */
    public class AnalyticsClientCallbacks extends INAOAnalyticsClient {
        /**
         * Listens for error events.
         *
         * @param code     A code representing the error.
         * @param message  A string with an error description.
         */
        @Override
        public void onError(final NAOERRORCODE code, final String message) {
            // The error is logged on the calling thread before anything is posted, so it is
            // recorded even if the listener cast in the runnable fails.
            Log.writeToLog(AnalyticsClientCallbacks.class.getName(), "onError code=" + code + " msg=" + message);
            AnalyticsServiceProvider.this.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ((NAOAnalyticsListener)myExternalListener).onError(code, message);
                }
            });
        }
    }

    public AnalyticsServiceProvider(Context context, Class sdkClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, sdkClass, key, listener, sensorsListener);
    }

    @Override
    public void pushLocation(Location location) {
        //do nothing
    }

    @Override
    public void applyPowerMode() {
        // The cast needs internalClient to hold an INAOAnalyticsClient, such as the object
        // returned by createInternalClient; any other type throws ClassCastException here, in
        // startInternalService and in stopInternalService.
        getServiceManager().setAnalyticsClientPowerMode(powerMode, (INAOAnalyticsClient)internalClient);
    }
    @Override
    public Object createInternalClient() {
        return new AnalyticsClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        return getServiceManager().registerAnalyticsClient((INAOAnalyticsClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterAnalyticsClient((INAOAnalyticsClient)internalClient);
    }
}
