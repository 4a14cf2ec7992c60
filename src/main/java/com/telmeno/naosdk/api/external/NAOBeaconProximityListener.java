package com.telmeno.naosdk.api.external;

/** Receives beacon ranges and proximity changes. */
public interface NAOBeaconProximityListener extends NAOErrorListener {
    void onBeaconRange(int range, String beaconCode);

    void onProximityChange(TBEACONSTATE state, String beaconCode);
}
