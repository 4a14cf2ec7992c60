package com.assaabloy.mobilekeys.api.internal.statistics;

/** How long reading the stored credentials took, in milliseconds. */
public final class LatencyEvent implements StatisticEvent {
    private final int elapsedMillis;

    public LatencyEvent(int elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public int elapsedMillis() {
        return elapsedMillis;
    }

    @Override
    public String name() {
        return "credentials_read";
    }
}
