package com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * What a reader advertises about its openings: the signal strength (RSSI, dBm) at which the phone is
 * close enough for each opening type. A type the reader gives no threshold for is never in range.
 */
public final class AdvertisementPackage {
    /** Threshold of an opening type the reader does not support. */
    public static final int NOT_SUPPORTED = Integer.MAX_VALUE;

    private final int proximityThreshold;
    private final int motionThreshold;
    private final int seamlessThreshold;

    public AdvertisementPackage(int proximityThreshold, int motionThreshold, int seamlessThreshold) {
        this.proximityThreshold = proximityThreshold;
        this.motionThreshold = motionThreshold;
        this.seamlessThreshold = seamlessThreshold;
    }

    /** The weakest signal strength at which the reader opens with the given opening type. */
    public int rssiThreshold(OpeningType openingType) {
        switch (openingType) {
            case PROXIMITY:
            case PROXIMITY_ENHANCED:
                return proximityThreshold;
            case MOTION:
                return motionThreshold;
            case SEAMLESS:
                return seamlessThreshold;
            default:
                return NOT_SUPPORTED;
        }
    }
}
