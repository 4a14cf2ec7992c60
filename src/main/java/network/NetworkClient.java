package network;

import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The SDK's HTTP client, with the connection and read/write time limits of its {@link NetworkConfiguration}. */
public final class NetworkClient {
    public final NetworkConfiguration configuration;
    public final OkHttpClient httpClient;

    public NetworkClient(NetworkConfiguration configuration) {
        this.configuration = configuration;
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.packetTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.packetTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    /** Opaque counters that the string-hiding code around the client steps. */
    public static final class Counters {
        public static int lastCounter;
        public static int seed = 1;
    }
}
