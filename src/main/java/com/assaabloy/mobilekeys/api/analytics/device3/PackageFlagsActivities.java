package com.assaabloy.mobilekeys.api.analytics.device3;

import android.content.pm.PackageManager;

/**
 * Provides package flags to obtain package information.
 */

public final class PackageFlagsActivities {

    /**
     * Returns {@link android.content.pm.PackageManager.PackageInfoFlags PackageInfoFlags} requesting activities
     * @return Flags to use with PackageManager APIs
     */
    public static PackageManager.PackageInfoFlags flags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES);
    }

}
