package com.assaabloy.mobilekeys.api.analytics;

import java.net.URL;

/** Where an analytics client sends its events; clients are kept one per endpoint. */
public final class ServiceConfig {
    private final URL endpoint;

    public ServiceConfig(URL endpoint) {
        this.endpoint = endpoint;
    }

    public URL endpoint() {
        return endpoint;
    }
}
