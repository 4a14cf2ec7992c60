package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.hce.NfcParameters;
import com.assaabloy.mobilekeys.api.network.NetworkParameters;
import com.selbevia.origo.api.DefaultEventParameters;

/** How the app configures the SDK: who it is, and where its provisioning server is. */
public final class ApiConfiguration {
    private final String applicationId;
    private final String applicationDescription;
    private final String appIdForNotification;
    private final String serverUrl;
    private final NetworkParameters networkParameters;
    private final NfcParameters nfcParameters;
    private final EventParameters eventParameters;

    private ApiConfiguration(Builder builder) {
        this.applicationId = builder.applicationId;
        this.applicationDescription = builder.applicationDescription;
        this.appIdForNotification = builder.appIdForNotification;
        this.serverUrl = builder.serverUrl;
        this.networkParameters = builder.networkParameters;
        this.nfcParameters = builder.nfcParameters;
        this.eventParameters = builder.eventParameters;
    }

    public String applicationId() {
        return applicationId;
    }

    public String applicationDescription() {
        return applicationDescription;
    }

    public String appIdForNotification() {
        return appIdForNotification;
    }

    /** Base URL of the provisioning server, without a trailing slash. */
    public String serverUrl() {
        return serverUrl;
    }

    public NetworkParameters networkParameters() {
        return networkParameters;
    }

    /** How the NFC (HCE) service behaves; null when the app set none. */
    public NfcParameters nfcParameters() {
        return nfcParameters;
    }

    public EventParameters eventParameters() {
        return eventParameters;
    }

    public static final class Builder {
        private String applicationId;
        private String applicationDescription;
        private String appIdForNotification;
        private String serverUrl = "";
        private NetworkParameters networkParameters = NetworkParameters.defaults();
        private NfcParameters nfcParameters;
        private EventParameters eventParameters = DefaultEventParameters.INSTANCE;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        public Builder setAppIdForNotification(String appIdForNotification) {
            this.appIdForNotification = appIdForNotification;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
            return this;
        }

        public Builder setNetworkParameters(NetworkParameters networkParameters) {
            this.networkParameters = networkParameters;
            return this;
        }

        public Builder setNfcParameters(NfcParameters nfcParameters) {
            this.nfcParameters = nfcParameters;
            return this;
        }

        public Builder setEventParameters(EventParameters eventParameters) {
            this.eventParameters = eventParameters;
            return this;
        }

        public ApiConfiguration build() {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalArgumentException("applicationId is required");
            }
            return new ApiConfiguration(this);
        }
    }
}
