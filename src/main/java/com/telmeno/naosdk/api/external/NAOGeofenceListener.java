package com.telmeno.naosdk.api.external;

/** A geofencing listener that is also told of each geofence entered or left. */
public interface NAOGeofenceListener extends NAOGeofencingListener {
    void onEnterGeofence(int regionId, String regionName);

    void onExitGeofence(int regionId, String regionName);
}
