package com.telmeno.naosdk.api;

/** A geofence's outline, as the engine returns it. */
public final class CGeofencePolygon {
}
