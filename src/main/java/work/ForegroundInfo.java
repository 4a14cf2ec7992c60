/*
 * Immutable value holding a notification id, the Notification to show and a foreground service
 * type. equals and hashCode are defined over all three fields, so two instances with equal
 * contents compare equal and hash alike.
 */
package work;

import android.app.Notification;

public final class ForegroundInfo {

    public final int notificationId;

    public final Notification notification;

    public final int foregroundServiceType;

    public ForegroundInfo(
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{"
                + "mNotificationId="
                + notificationId
                + ", mForegroundServiceType="
                + foregroundServiceType
                + ", mNotification="
                + notification
                + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires an exact class match; since the class is final, this accepts the same objects
        // an instanceof check would.
        if (o != null && ForegroundInfo.class == o.getClass()) {
            ForegroundInfo that = (ForegroundInfo) o;
            if (this.notificationId != that.notificationId) return false;

            if (this.foregroundServiceType != that.foregroundServiceType) return false;

            // The notification is compared last, and it must be non-null here and in hashCode, or
            // a NullPointerException is thrown.
            return this.notification.equals(that.notification);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, e.g. id 1 and type 0 give 31*(31*1+0)+h = 961+h,
        // where h is the notification's hash; int overflow wraps silently.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }
}
