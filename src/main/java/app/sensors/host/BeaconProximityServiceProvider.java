package app.sensors.host;

import android.content.Context;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOProximityClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.external.NAOBeaconProximityListener;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.TBEACONSTATE;

/**
 * Power mode, registration and unregistration all cast b to INAOProximityClient, so b must be of
 * that type.
 */
public final class BeaconProximityServiceProvider extends INAOServiceProvider {
    /**
     * Listens to Beacon Proximity events.
     */
    public class ProximityClientCallbacks extends INAOProximityClient {

        /**
         * Listens to Beacon Proximity events.
         *
         * @param proximityState The proximity state of the Beacon.
         * @param beaconCode     The code of the Beacon that caused a change in proximity state.
         */
        @Override
        public void onProximityChange(final TBEACONSTATE proximityState, final String beaconCode) {
            // myExternalListener is cast to NAOBeaconProximityListener with no null or type check.
            // Any other listener throws when the Runnable runs.
            BeaconProximityServiceProvider.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOBeaconProximityListener)myExternalListener).onProximityChange(proximityState, beaconCode);
                }
            });
        }

        /**
         * Notifies the range of a beacon.
         *
         * @param range          The range.
         * @param beaconCode     The code of the Beacon.
         */
        @Override
        public void onBeaconRange(final int range, final String beaconCode) {
            // Range and beacon code are captured as final values, so the Runnable sees them as
            // they were at the callback.
            BeaconProximityServiceProvider.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOBeaconProximityListener)myExternalListener).onBeaconRange(range, beaconCode);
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
            // Logged before handing off to b, so the error appears in the log whatever happens to
            // the Runnable.
            Log.writeToLog(ProximityClientCallbacks.class.getName(), "onError code=" + code + " msg=" + message);
            BeaconProximityServiceProvider.this.postToMainThread( new Runnable() {
                @Override
                public void run() {
                    ((NAOBeaconProximityListener)myExternalListener).onError(code, message);
                }
            });
        }
    }

    public BeaconProximityServiceProvider(Context context, Class sdkClass, String key, NAOErrorListener listener, NAOSensorsListener sensorsListener) {
        super(context, sdkClass, key, listener, sensorsListener);
    }

    /**
     * Proximity needs no external location, so the pushed location is dropped.
     */
    @Override
    public void pushLocation(Location location) {
        //do nothing
    }
    @Override
    public void applyPowerMode() {
        // The mode is passed together with the client cast from b.
        getServiceManager().setBeaconProximityClientPowerMode(powerMode, (INAOProximityClient)internalClient);
    }

    @Override
    public Object createInternalClient() {
        return new ProximityClientCallbacks();
    }

    @Override
    public boolean startInternalService() {
        return getServiceManager().registerProximityClient((INAOProximityClient)internalClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void stopInternalService() {
        getServiceManager().unregisterProximityClient((INAOProximityClient)internalClient);
    }
}
