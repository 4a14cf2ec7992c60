package com.assaabloy.mobilekeys.api.ble;

/** Limits of a connection to a reader. */
public final class ReaderConnectionParams {
    private final long connectionTimeout;

    public ReaderConnectionParams(long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** How long (ms) a connection attempt may take. */
    public long getConnectionTimeout() {
        return connectionTimeout;
    }
}
