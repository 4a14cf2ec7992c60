package com.assaabloy.lorvotor.api;

import com.assaabloy.mobilekeys.api.ApplicationProperty;

/** What an endpoint setup registers besides the invitation code: the app's properties, such as its push id. */
public final class EndpointSetupConfiguration {
    private final ApplicationProperty[] applicationProperties;

    private EndpointSetupConfiguration(ApplicationProperty[] applicationProperties) {
        this.applicationProperties = applicationProperties;
    }

    public ApplicationProperty[] getApplicationProperties() {
        return applicationProperties.clone();
    }

    public static final class Builder {
        private ApplicationProperty[] applicationProperties = new ApplicationProperty[0];

        public Builder setApplicationProperties(ApplicationProperty... properties) {
            this.applicationProperties = properties != null ? properties.clone() : new ApplicationProperty[0];
            return this;
        }

        public EndpointSetupConfiguration build() {
            return new EndpointSetupConfiguration(applicationProperties);
        }
    }
}
