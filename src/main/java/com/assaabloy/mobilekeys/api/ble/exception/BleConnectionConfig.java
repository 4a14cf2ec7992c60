package com.assaabloy.mobilekeys.api.ble.exception;

/** Timing and framing settings of a BLE reader session: its timeouts, MTU negotiation and end-of-transmission payload. */
public final class BleConnectionConfig {
    private static final long DEFAULT_CONNECTION_TIMEOUT = 5000L;
    private static final long DEFAULT_DISCONNECTION_TIMEOUT = 2000L;
    private static final long DEFAULT_APDU_TIMEOUT = 3000L;
    private static final long DEFAULT_APDU_FRAGMENT_TIMEOUT = 1000L;

    private final long connectionTimeout;
    private final long disconnectionTimeout;
    private final long apduTimeout;
    private final long apduFragmentTimeout;
    private final boolean negotiateMtu;
    private final byte[] eotPayload;

    public BleConnectionConfig() {
        this(DEFAULT_CONNECTION_TIMEOUT, DEFAULT_DISCONNECTION_TIMEOUT, DEFAULT_APDU_TIMEOUT,
                DEFAULT_APDU_FRAGMENT_TIMEOUT, true, new byte[0]);
    }

    public BleConnectionConfig(long connectionTimeout, long disconnectionTimeout, long apduTimeout,
                               long apduFragmentTimeout, boolean negotiateMtu, byte[] eotPayload) {
        this.connectionTimeout = connectionTimeout;
        this.disconnectionTimeout = disconnectionTimeout;
        this.apduTimeout = apduTimeout;
        this.apduFragmentTimeout = apduFragmentTimeout;
        this.negotiateMtu = negotiateMtu;
        this.eotPayload = eotPayload;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public long getDisconnectionTimeout() {
        return disconnectionTimeout;
    }

    public long getApduTimeout() {
        return apduTimeout;
    }

    public long getApduFragmentTimeout() {
        return apduFragmentTimeout;
    }

    public boolean shouldNegotiateMtu() {
        return negotiateMtu;
    }

    public byte[] getEotPayload() {
        return eotPayload;
    }
}
