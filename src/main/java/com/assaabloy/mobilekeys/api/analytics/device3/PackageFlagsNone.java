package com.assaabloy.mobilekeys.api.analytics.device3;

import android.content.pm.PackageManager;

/**
 * Provides package flags to obtain package information.
 */

public final class PackageFlagsNone {

    /**
     * Returns empty {@link PackageManager.PackageInfoFlags PackageInfoFlags}
     * @return Flags without any bit set
     */
    public static PackageManager.PackageInfoFlags flags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

}
