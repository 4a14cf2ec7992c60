package com.assaabloy.mobilekeys.api.ble.filter;

/** Smooths the raw signal strengths (RSSI, dBm) a reader is seen with. */
public interface SignalFilter {
    /**
     * Adds a sample and returns the filtered signal strength.
     *
     * @param rssi the raw signal strength of the sample
     * @param timestamp when the sample was taken, in milliseconds
     */
    int filter(int rssi, long timestamp);
}
