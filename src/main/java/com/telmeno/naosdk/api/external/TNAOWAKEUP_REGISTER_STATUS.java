package com.telmeno.naosdk.api.external;

/** Outcome of a wake-up (OS geofence) registration or unregistration. */
public enum TNAOWAKEUP_REGISTER_STATUS {
    REGISTERED,
    REGISTERED_SITES_EVENTS,
    REGISTERED_GEOFENCES_EVENTS,
    REGISTER_ERROR,
    UNREGISTERED,
    UNREGISTER_ERROR,
}
