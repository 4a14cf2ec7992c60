package app.location2;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.IOSLocationRequester;
import com.telmeno.naosdk.api.LocationFix;

import app.net2.PermissionUtils;

/**
 * Asks the platform for one current location and hands it to the listener as a LocationFix
 * (x longitude, y latitude, z altitude). Without a location permission, or when no location comes,
 * the listener is not called.
 */
public final class LocationRequester extends IOSLocationRequester {
    private static final String TAG = LocationRequester.class.getSimpleName();

    public final Context context;

    public LocationRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocation(final IOSLocationRequestListener listener) {
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                && !PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            Log.alwaysWarn(TAG, "requestLocation needs a location permission");
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    if (location == null) {
                        Log.alwaysWarn(TAG, "requestLocation: no location available");
                        return;
                    }
                    listener.onLocationResponse(toFix(location), "");
                })
                .addOnFailureListener(e -> Log.alwaysWarn(TAG, "requestLocation failed: " + e.getMessage()));
    }

    public static LocationFix toFix(Location location) {
        return new LocationFix(location.getTime(), location.getLongitude(), location.getLatitude(),
                location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getSpeed(),
                false, false);
    }
}
