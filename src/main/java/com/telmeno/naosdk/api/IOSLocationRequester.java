package com.telmeno.naosdk.api;

/** Platform location requests the engine's GPS geofence manager makes. */
public abstract class IOSLocationRequester {
}
