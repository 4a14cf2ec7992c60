package com.assaabloy.mobilekeys.api.internal.statistics;

/** Storing the credentials: time until they were written and until the write was committed, in milliseconds. */
public final class SyncEvent implements StatisticEvent {
    private final int writeMillis;
    private final int commitMillis;

    public SyncEvent(int writeMillis, int commitMillis) {
        this.writeMillis = writeMillis;
        this.commitMillis = commitMillis;
    }

    public int writeMillis() {
        return writeMillis;
    }

    public int commitMillis() {
        return commitMillis;
    }

    @Override
    public String name() {
        return "credentials_stored";
    }
}
