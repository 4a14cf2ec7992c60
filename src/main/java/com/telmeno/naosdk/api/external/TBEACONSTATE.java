package com.telmeno.naosdk.api.external;

/** Proximity state of a beacon, as reported by the proximity service. */
public enum TBEACONSTATE {
}
