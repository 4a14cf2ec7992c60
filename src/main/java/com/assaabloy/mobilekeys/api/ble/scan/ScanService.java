package com.assaabloy.mobilekeys.api.ble.scan;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor;

/**
 * Foreground service that keeps the app's process running while the SDK scans for readers in the
 * background. It is started with the notification to show (declared in the manifest as a
 * connected-device foreground service).
 */
public class ScanService extends Service {
    /** Intent extra holding the {@link Notification} shown while scanning. */
    public static final String EXTRA_NOTIFICATION = "com.assaabloy.mobilekeys.api.ble.scan.NOTIFICATION";
    private static final int NOTIFICATION_ID = 0x5343;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent != null ? intent.getParcelableExtra(EXTRA_NOTIFICATION) : null;
        if (notification == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stops a scan executor from its own thread, once the work queued before has run. */
    public static final class StopCallback {
        private StopCallback() {
        }

        public static void dispatchStop(HandlerThreadExecutor executor) {
            executor.shutdown();
        }
    }
}
