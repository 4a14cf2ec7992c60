package com.assaabloy.mobilekeys.api.network;

/** Time limits of the SDK's network client, in milliseconds: for connecting, and for each read or write. */
public final class NetworkConfiguration {
    private final int connectionTimeout;
    private final int packetTimeout;

    private NetworkConfiguration(Builder builder) {
        this.connectionTimeout = builder.connectionTimeout;
        this.packetTimeout = builder.packetTimeout;
    }

    public int connectionTimeout() {
        return connectionTimeout;
    }

    public int packetTimeout() {
        return packetTimeout;
    }

    public static final class Builder {
        private int connectionTimeout = NetworkParameters.defaults().connectionTimeout();
        private int packetTimeout = NetworkParameters.defaults().packetTimeout();

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setPacketTimeout(int packetTimeout) {
            this.packetTimeout = packetTimeout;
            return this;
        }

        public NetworkConfiguration build() {
            return new NetworkConfiguration(this);
        }
    }
}
