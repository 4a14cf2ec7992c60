/*
 * Registers a low-importance notification channel whose id, name and description come from string
 * resources, and builds plain notifications for a given channel. Call createChannel first and pass
 * its result to buildNotification, which reads only the channel's id.
 */
package app.ui2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.resources.ResourceIds;

public abstract class NotificationHelper {


    public static NotificationChannel createChannel(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Registering again with the same id leaves a single channel under that id.
        String id = context.getString(ResourceIds.pst_notification_channel_id);
        String name = context.getString(ResourceIds.pst_notification_channel_name);
        String description = context.getString(ResourceIds.pst_notification_channel_description);
        // Low importance shows the notification without sound.
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);

        // Configure the notification channel.
        mChannel.setDescription(description);
        mNotificationManager.createNotificationChannel(mChannel);
        return mChannel;
    }

    public static Notification buildNotification(Context context,String title, String message,NotificationChannel notificationChannel) {

        Notification.Builder notificationBuilder = new Notification.Builder(context,notificationChannel.getId());

        // With no content intent, tapping opens nothing; not ongoing and not auto-cancelled, the
        // notification stays until swiped away or cancelled in code.
        notificationBuilder.setContentTitle(title)
                .setContentText(message)
                .setContentIntent(null)
                .setAutoCancel(false)
                .setOngoing(false);

        notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info);
        return notificationBuilder.build();
    }

}
