package com.assaabloy.mobilekeys.api.network;

/** Time limits of the SDK's network connections, in milliseconds. */
public final class NetworkParameters {
    private final int connectionTimeout;
    private final int packetTimeout;

    public NetworkParameters(int connectionTimeout, int packetTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.packetTimeout = packetTimeout;
    }

    public static NetworkParameters defaults() {
        return new NetworkParameters(6000, 15000);
    }

    public int connectionTimeout() {
        return connectionTimeout;
    }

    public int packetTimeout() {
        return packetTimeout;
    }
}
