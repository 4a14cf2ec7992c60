/*
 * Connects a beacon reporting client to the INAOServiceProvider life cycle. createInternalClient
 * supplies the callbacks, startInternalService registers them with the service manager together
 * with the inherited API key and sensor-request listener, and stopInternalService unregisters the
 * same object. Errors are the only event relayed: each is logged first and then posted to an
 * external listener that must be a NAOBeaconReportingListener. Neither pushed locations nor power
 * mode changes reach this client.
 */
package app.sensors.host;

import android.content.Context;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOBeaconReportingClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.external.NAOBeaconReportingListener;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;

public final class BeaconReportingServiceProvider extends INAOServiceProvider {
    /**
     * Listens to Beacon Reporting events.
     */
    public class BeaconReportingClientCallbacks extends INAOBeaconReportingClient {
        /**
         * Listens for error events.
         *
         * @param code     A code representing the error.
         * @param message  A string with an error description.
         */
        @Override
        public void onError(final NAOERRORCODE code, final String message) {
            Log.writeToLog(BeaconReportingClientCallbacks.class.getName(), "onError code=" + code + " msg=" + message);
            BeaconReportingServiceProvider.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOBeaconReportingListener)myExternalListener).onError(code, message);
                }
            });
        }
    }

    public BeaconReportingServiceProvider(Context context, Class sdkClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, sdkClass, key, listener, sensorsListener);
    }
    @Override
    public void pushLocation(Location location) {
        //do nothing
    }
    @Override
    public void applyPowerMode() {
        // Unlike the other providers, no power mode is passed to the service manager; the call
        // only writes a restricted log line, so powerMode has no effect here.
        Log.restricted(BeaconReportingServiceProvider.class.getName(), "set Power Mode has no effect for Beacon Reporting client");
    }

    @Override
    public Object createInternalClient() {
        return new BeaconReportingClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        // Returns the service manager's registration result unchanged; the cast requires
        // internalClient to be an INAOBeaconReportingClient such as
        // BeaconReportingClientCallbacks.
        return getServiceManager().registerBeaconReportingClient((INAOBeaconReportingClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterBeaconReportingClient((INAOBeaconReportingClient)internalClient);
    }
}
