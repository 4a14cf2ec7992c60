package com.telmeno.naosdk.api.external;

/** Kind of rule that fired a geofencing alert. */
public enum TALERTRULE {
    ENTERGEOFENCERULE,
    EXITGEOFENCERULE,
}
