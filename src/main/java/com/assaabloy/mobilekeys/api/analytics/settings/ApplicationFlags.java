package com.assaabloy.mobilekeys.api.analytics.settings;

import android.content.pm.PackageManager;

/**
 * Provides a wrapper for obtaining the default application flags.
 */
public final class ApplicationFlags {

    /**
     * Returns default {ApplicationInfoFlags} to retrieve meta data
     * @return A default {ApplicationInfoFlags} to use with PackageManager
     * APIs
     */
    public static PackageManager.ApplicationInfoFlags metaDataFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

}
