package com.assaabloy.mobilekeys.api.ble.scan;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.RenderNode;

/**
 * Provides wrappers for newer platform APIs.
 */
public final class ServiceCompat {

    /**
     * Disables clip to bounds on a render node.
     * @param node the render node
     */
    public static void disableClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }

    /**
     * Starts the foreground service.
     * @param service the foreground service
     * @param notificationId the notification ID
     * @param notification the notification to display
     */
    public static void startForeground(ScanService service, int notificationId, Notification notification) {
        service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

}
