/*
 * Builds the runtime objects from an ApiConfiguration. The constructor stores the configuration
 * and its NFC parameters, builds an EventConfiguration from the custom event value, and builds a
 * NetworkConfiguration from the connection and packet timeouts, which is wrapped in a
 * NetworkClient. Between these steps it updates the modulo-128 counters in ApiCounters and
 * NetworkClient.Counters, and several parity checks can throw NullPointerException.
 * ApiClientBuilder collects settings in an ApiConfiguration.Builder, fills in screen-off-enabled
 * NFC parameters when none were set, and then calls the constructor.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EventConfiguration;
import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;

import arith.CounterMath;
import network.NetworkClient;
import nfc.hce.NfcConfigurator;
import nfc.hce.NfcParamsProvider;

public final class ApiClient {
    public static int initCounter;
    public static int flag = 1;
    public final ApiConfiguration configuration;
    public final NfcParamsProvider nfcParameters;
    public final NetworkClient networkConfig;

    public ApiClient(ApiConfiguration apiConfiguration) {
        configuration = apiConfiguration;
        nfcParameters = (NfcParamsProvider) apiConfiguration.nfcParameters();
        ApiCounters counters = new ApiCounters();
        EventConfiguration.Builder builder = new EventConfiguration.Builder();
        Short customEventValue = apiConfiguration.eventParameters().customEventValue();
        int eventSeed = ApiCounters.seed;
        // v0 is seed + 94, and ~v0 + 2*v0 is v0 - 1, so with seed 1 lastCounter becomes 94.
        int v0 = ((eventSeed | 0x5e) << 1) - (eventSeed ^ 0x5e);
        ApiCounters.lastCounter = (~v0 + (v0 << 1)) % 128;
        builder.setCustomEventValue(customEventValue);
        int eventCounter = ApiCounters.lastCounter;
        // v1 + v2 reduces to lastCounter + 19, so 94 turns seed into 113.
        int v1 = (eventCounter ^ 0x13 | eventCounter & 0x13) << 1;
        int v2 = -(~eventCounter & 0x13 | eventCounter & ~0x13);
        ApiCounters.seed = (((v1 | v2) << 1) - (v2 ^ v1)) % 128;
        EventConfiguration eventConfiguration = (EventConfiguration) builder.build();
        System.identityHashCode(counters);
        System.identityHashCode(counters);
        NetworkClient.Counters networkCounters = new NetworkClient.Counters();
        NetworkConfiguration.Builder networkBuilder = new NetworkConfiguration.Builder();
        int connectionTimeout = apiConfiguration.networkParameters().connectionTimeout();
        int seedA = NetworkClient.Counters.seed;
        int v3 = seedA & 0x7d;
        // v4 is seedA ^ 0x7d and v5 is twice seedA & 0x7d, so lastCounter becomes (seed + 125) %
        // 128.
        int v4 = (seedA | 0x7d) & ~v3;
        int v5 = -(-(v3 << 1));
        NetworkClient.Counters.lastCounter = ((v4 & v5) + (v4 | v5)) % 128;
        networkBuilder.setConnectionTimeout(connectionTimeout);
        int seedB = NetworkClient.Counters.seed;
        // v8 is seedB + 59, so an odd sum makes the constructor throw before the packet timeout is
        // read.
        int v6 = seedB & ~0x3b | ~seedB & 0x3b;
        int v7 = -(-((seedB & 0x3b) << 1));
        int v8 = (v6 & v7) + (v7 | v6);
        NetworkClient.Counters.lastCounter = v8 % 128;
        int v9 = v8 % 2;
        NetworkClient networkClient = null;
        if (v9 != 0) {
            throw null;
        }
        int packetTimeout = apiConfiguration.networkParameters().packetTimeout();
        int counterA = NetworkClient.Counters.lastCounter;
        // (c^0x10) plus twice (c&0x10) is c + 16, so seed becomes (lastCounter + 15) % 128.
        NetworkClient.Counters.seed = ((counterA ^ 0x10) + ((counterA & 0x10) << 1) - 1) % 128;
        networkBuilder.setPacketTimeout(packetTimeout);
        int counterB = NetworkClient.Counters.lastCounter;
        int v10 = counterB ^ 0x7d;
        int v11 = (counterB & 0x7d | v10) << 1;
        int v12 = -v10;
        // v13 is counterB + 125, and here an even value throws.
        int v13 = (v11 ^ v12) + ((v11 & v12) << 1);
        NetworkClient.Counters.seed = v13 % 128;
        if (v13 % 2 == 0) {
            throw null;
        }
        // Two values derived from the same hash code, compared to pick the branch below.
        int hash = System.identityHashCode(networkCounters);
        int v14 = ~hash;
        int v15 = (v14 | hash) & v14;
        int v16 = v15 & 0xe4b02445;
        int v17 = (v15 | 0xe4b02445) & ~v16;
        int v18 = (~(v17 & v16 | v17 ^ v16) | 0x1108cb38) * -712;
        int v19 = ~v18 & 0xbadd8755 | 0x452278aa & v18;
        int v20 = -(-((v18 & 0xbadd8755) << 1));
        int v21 = ~v14 & 0x8a4710c7 | 0x75b8ef38 & v14 | 0x8a4710c7 & v14;
        int v22 = 0x1b4fdbba & v21 | ~v21 & 0xe4b02445;
        int v23 = v21 & 0xe4b02445;
        int v24 = v23 & v22 | v22 ^ v23;
        int v25 = ~v24;
        int v26 = (v24 | v25) & v25;
        int v27 = 0xf5b8ef7d & v14 | 0xa471082 & hash;
        int v28 = hash & 0xf5b8ef7d;
        int v29 = ~(v28 & v27 | v27 ^ v28);
        int v30 = ~v29 & v26 | ~v26 & v29;
        int v31 = v29 & v26;
        int v32 = ((v19 | v20) << 1) - (v20 ^ v19) - ~-~-(-((v31 & v30 | v30 ^ v31) * -712)) - 2;
        int v33 = v14 ^ 0xe4b02445;
        int v34 = v14 & 0xe4b02445;
        int v35 = v33 & v34 | v33 ^ v34;
        int v36 = ~v35;
        int v37 = (v35 | v36) & v36;
        int v38 = 0x8a4710c7 ^ v37;
        int v39 = v37 & 0x8a4710c7;
        int v40 = (v39 & v38 | v38 ^ v39) * 712;
        int v41 = ((v32 | v40) << 1) - (v40 ^ v32);
        // Both hashes come from the same object, so identityHashCode gives the same value twice.
        int otherHash = System.identityHashCode(networkCounters);
        int v42 = ~otherHash;
        int v43 = 0x8aee4b39 & v42 | 0x7511b4c6 & otherHash;
        int v44 = 0x8aee4b39 & otherHash;
        int v45 = ~(v43 & v44 | v43 ^ v44);
        int v46 = -(-((v45 & 0x56d82245 | (~v45 & 0x56d82245 | 0xa927ddba & v45)) * 398));
        int v47 = 0x3dca56c7 & v46;
        int v48 = v47 + (v46 ^ 0x3dca56c7 | v47);
        int v49 = ((v48 | 0x29183db) << 1) - (0x29183db ^ v48) - 1;
        int v50 = (otherHash | v42) & v42;
        int v51 = 0x8aee4b39 & v50;
        int v52 = (v50 | 0x8aee4b39) & ~v51;
        int v53 = ~(v52 & v51 | v52 ^ v51);
        int v54 = 0xfd37fdfe & v53 | ~v53 & 0x2c80201;
        int v55 = v53 & 0x2c80201;
        int v56 = v55 & v54 | v54 ^ v55;
        int v57 = -(-((v56 & 0x54102044 | v56 ^ 0x54102044) * 398));
        // When this comparison holds, the network configuration is built and then discarded, and a
        // NullPointerException is thrown.
        if (v41 <= (v49 & v57) - ~-(-(v57 | v49)) - 1) {
            networkBuilder.build();
            throw null;
        }
        NetworkConfiguration networkConfiguration = networkBuilder.build();
        // If build returns null, no NetworkClient is created, and networkConfig ends up null.
        if (networkConfiguration == null) {
            int seedC = NetworkClient.Counters.seed;
            int v58 = seedC & 0x31;
            // This reduces to lastCounter = (seed + 49) % 128.
            NetworkClient.Counters.lastCounter = (((seedC | 0x31) & ~v58) + (v58 << 1)) % 128;
        } else {
            networkClient = new NetworkClient(networkConfiguration);
            int counterC = NetworkClient.Counters.lastCounter;
            int v58 = counterC & ~0x1f | ~counterC & 0x1f;
            int v59 = (counterC & 0x1f) << 1;
            // This reduces to seed = (lastCounter + 31) % 128.
            NetworkClient.Counters.seed = ((v58 & v59) + (v59 | v58)) % 128;
        }
        networkConfig = networkClient;
    }

    public static final class ApiClientBuilder {
        public static int builderCounter;
        public static int builderPhase = 1;
        public NfcConfigurator nfcBuilderParameters;
        public final ApiConfiguration.Builder configBuilder = new ApiConfiguration.Builder();

        public final ApiClient build() {
            int counter = builderCounter;
            // v0 is builderCounter + 51, so with builderCounter 0 it is 51, which is odd, and the
            // build goes on.
            int v0 = ((counter | 0x33) << 1) - (counter ^ 0x33);
            builderPhase = v0 % 128;
            if (v0 % 2 == 0) {
                throw null;
            }
            // Default NFC parameters when none were set.
            if (nfcBuilderParameters == null) {
                NfcConfigurator.ConfigBuilder nfcBuilder = new NfcConfigurator.ConfigBuilder();
                nfcBuilder.setScreenOffEnabled(true);
                // setNfcParameters also pushes the defaults into configBuilder, which must happen
                // before configBuilder.build() below.
                setNfcParameters(nfcBuilder.build2());
                int counterAfterNfc = builderCounter;
                int v1 = counterAfterNfc ^ 0x67;
                int v2 = (counterAfterNfc & 0x67 | v1) << 1;
                int v3 = -v1;
                // This reduces to builderPhase = (builderCounter + 103) % 128.
                builderPhase = ((v2 & v3) + (v2 | v3)) % 128;
            }
            ApiClient client = new ApiClient(configBuilder.build());
            int counterAfterBuild = builderCounter;
            int v4 = counterAfterBuild ^ 0x5b;
            int v5 = (counterAfterBuild & 0x5b | v4) << 1;
            int v6 = -v4;
            // This reduces to builderPhase = (builderCounter + 91) % 128.
            builderPhase = (((v5 | v6) << 1) - (v5 ^ v6)) % 128;
            return client;
        }

        public final void setApplicationDescription(String description) {
            int counter = builderCounter;
            // The left side minus c^0x65 is c + 101, so with builderCounter 0 the phase is 101,
            // next is 110, and the call does not throw.
            builderPhase = (((counter ^ 0x65 | counter & 0x65) << 1) - (~counter & 0x65 | counter & ~0x65)) % 128;
            configBuilder.setApplicationDescription(description);
            int next = builderPhase + 9;
            builderCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        public final void setApplicationId(String applicationId) {
            int counter = builderCounter;
            int low = counter & 0x33;
            builderPhase = CounterMath.next(low, ~(counter ^ 0x33 | low), 1, 128);
            configBuilder.setApplicationId(applicationId);
            // An odd sum throws after the id has already been passed to configBuilder.
            int next = builderPhase + 31;
            builderCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        public final void setNfcParameters(NfcConfigurator parameters) {
            int counter = builderCounter;
            // -2 - ~(c + 24) is c + 23, so builderPhase becomes (builderCounter + 23) % 128.
            builderPhase = (-2 - ~((counter & 0x18) + (counter | 0x18))) % 128;
            // build tests this field to decide whether defaults are needed, so it is set together
            // with configBuilder.
            nfcBuilderParameters = parameters;
            configBuilder.setNfcParameters(parameters);
            int phase = builderPhase;
            // (p&0x17)+(p|0x17) is p + 23.
            builderCounter = ((phase & 0x17) + (phase | 0x17)) % 128;
        }
    }
}
