/*
 * Bundles what a connection needs (endpoint info, config source, API configuration, a SEOS session
 * provider and an optional region) into one holder whose fields are all final and set once in the
 * constructor. The first three fields are public, while region and connector are visible only
 * inside this package.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.internal.commands.session.SeosSessionProvider;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;

public final class ConnectionSettings
{
    public final ApiConfiguration apiConfiguration;
    public final ConfigSource settings;
    public final EndpointInfo endpointInfo;
    /**
     * Null when the four-argument constructor is used, so any reader of region in this package has
     * to handle its absence.
     */
    final Region region;
    final SeosSessionProvider connector;

    public ConnectionSettings(EndpointInfo endpointInfo,
                              ConfigSource settings,
                              ApiConfiguration apiConfiguration,
                              SeosSessionProvider connector)
    {
        // Delegates to the full constructor with a null region, so that constructor stays the only
        // place where fields are assigned.
        this(endpointInfo, settings, apiConfiguration, connector, null);
    }

    public ConnectionSettings(EndpointInfo endpointInfo,
                              ConfigSource settings,
                              ApiConfiguration apiConfiguration,
                              SeosSessionProvider connector,
                              Region region)
    {
        this.endpointInfo = endpointInfo;
        this.settings = settings;
        this.apiConfiguration = apiConfiguration;
        this.connector = connector;
        this.region = region;
    }

}
