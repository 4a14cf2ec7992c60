package com.assaabloy.mobilekeys.endpointApi.dto;

import java.util.Map;

/** The body of an endpoint's property update: the endpoint's properties by name. */
public final class UpdateProperties {

    private Map<EndpointApiProperty, String> properties;

    public UpdateProperties withProperties(Map<EndpointApiProperty, String> properties) {
        this.properties = properties;
        return this;
    }

    public Map<EndpointApiProperty, String> getProperties() {
        return properties;
    }
}
