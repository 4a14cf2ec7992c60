package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.lorvotor.api.Region;

import java.util.Locale;

/** Collects the SDK's statistics events. */
public interface StatisticsReporter {
    void report(StatisticEvent event);

    /** The region the endpoint was set up in, under the id the server gave it. */
    default void reportRegion(String regionId, Region region) {
        report(() -> "setup_region_" + (region != null ? region.name().toLowerCase(Locale.ROOT) : "none"));
    }

    /** The provisioning server had the endpoint's Seos applet uninstalled. */
    default void recordUninstall() {
        report(() -> "applet_uninstall");
    }
}
