package com.assaabloy.mobilekeys.api.ble.filter;

/**
 * An ARMA (exponential moving average) signal filter that forgets: each sample moves the filtered
 * value by {@code coefficient} of its distance to the sample, and after {@code memoryMillis}
 * without a sample the history is dropped and the next sample is taken as it is.
 */
public final class AmnesiacArmaSignalFilter implements SignalFilter {
    private final double coefficient;
    private final long memoryMillis;
    private double value;
    private long lastTimestamp;
    private boolean empty = true;

    public AmnesiacArmaSignalFilter(double coefficient, long memoryMillis) {
        if (coefficient <= 0.0d || coefficient > 1.0d) {
            throw new IllegalArgumentException("coefficient must be in (0, 1]: " + coefficient);
        }
        this.coefficient = coefficient;
        this.memoryMillis = memoryMillis;
    }

    @Override
    public synchronized int filter(int rssi, long timestamp) {
        if (empty || timestamp - lastTimestamp > memoryMillis) {
            value = rssi;
            empty = false;
        } else {
            value += coefficient * (rssi - value);
        }
        lastTimestamp = timestamp;
        return (int) Math.round(value);
    }
}
