package com.assaabloy.mobilekeys.api.ble;

import android.app.Notification;

/**
 * Provides a wrapper for setting the foreground service behavior for a notification.
 */
public final class ForegroundServiceHelper {

    /**
     * Sets the foreground service behavior for the notification.
     * @param builder the notification builder
     */
    public static void setForegroundBehavior(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }

}
