package network;

import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;

/** The SDK's HTTP client settings: the connection and read/write time limits of its {@link NetworkConfiguration}. */
public final class NetworkClient {
    public final NetworkConfiguration configuration;

    public NetworkClient(NetworkConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Opaque counters that the string-hiding code around the client steps. */
    public static final class Counters {
        public static int lastCounter;
        public static int seed = 1;
    }
}
