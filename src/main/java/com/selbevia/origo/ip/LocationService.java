package com.selbevia.origo.ip;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Base of the Origo foreground location service: started with startForegroundService and the notification to
 * show as an extra, it goes to the foreground with that notification and records that it runs there.
 */
public abstract class LocationService extends Service {
    private static final int NOTIFICATION_ID = 0x0ca7;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent != null ? findNotification(intent.getExtras()) : null;
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
            LocationServiceState.foreground.set(true);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocationServiceState.foreground.set(false);
        super.onDestroy();
    }

    /** The notification travels under the caller's own extra name, so it is found by its type. */
    private static Notification findNotification(Bundle extras) {
        if (extras == null) {
            return null;
        }
        for (String key : extras.keySet()) {
            Parcelable value = extras.getParcelable(key);
            if (value instanceof Notification) {
                return (Notification) value;
            }
        }
        return null;
    }
}
