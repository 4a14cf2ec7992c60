/*
 * Mutable signal state for one source: a filter, a queue of timestamps, the last RSSI, a sample
 * count and the last timestamp. All fields are public and there are no methods, so callers keep
 * them consistent.
 */
package com.assaabloy.mobilekeys.api.ble.signal.callback;

import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

import java.util.ArrayDeque;
import java.util.Queue;

public final class SignalTracker {
    public final SignalFilter filter;
    /**
     * 50 is only the initial capacity; an ArrayDeque grows past it.
     */
    public final Queue<Long> timestamps = new ArrayDeque<>(50);
    public int lastRssi;
    public int sampleCount;
    public long lastTimestamp;

    public SignalTracker() {
        // The default constructor supplies an AmnesiacArmaSignalFilter with fixed arguments.
        this(new AmnesiacArmaSignalFilter(0.6D, 2000L));
    }

    public SignalTracker(SignalFilter filter) {
        // Starts at -127, the lowest value in Android's RSSI range, until a sample is stored.
        lastRssi = -127;
        this.filter = filter;
    }
}
