/*
 * Builds notifications on channels chosen by an importance level. Each Importance constant carries
 * a channel id suffix plus the priority, lock-screen visibility and badge type that go onto the
 * builder. buildNotification gets the channel id from notificationChannelId, fills in the icon,
 * texts, style and flags, and can attach a tap action that opens a back stack. The builder never
 * reads the importance field; on API 26 and up the channel's own importance decides, and priority
 * applies on older releases.
 */
package com.jalletia.one.viewxt

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

object Notifications {

  // region Importance
  enum class Importance(
      val suffix: String,
      val importance: Int,
      val priority: Int,
      val visibility: Int,
      val badgeIconType: Int
  ) {
    /**
     * INTERCOM_CALL and HIGH hold the same values and differ only in suffix, so they post to
     * separate channels that the user can set apart.
     */
    @SuppressLint("InlinedApi")
    INTERCOM_CALL(
        suffix = ".voip",
        importance = NotificationManager.IMPORTANCE_HIGH,
        priority = NotificationCompat.PRIORITY_HIGH,
        visibility = NotificationCompat.VISIBILITY_PUBLIC,
        badgeIconType = NotificationCompat.BADGE_ICON_NONE
    ),
    @SuppressLint("InlinedApi")
    HIGH(
        suffix = ".HIGH_IMPORTANCE",
        importance = NotificationManager.IMPORTANCE_HIGH,
        priority = NotificationCompat.PRIORITY_HIGH,
        visibility = NotificationCompat.VISIBILITY_PUBLIC,
        badgeIconType = NotificationCompat.BADGE_ICON_NONE
    ),
    /**
     * The empty suffix makes MEDIUM's channel id the bare package name.
     */
    @SuppressLint("InlinedApi")
    MEDIUM(
        suffix = "",
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        priority = NotificationCompat.PRIORITY_DEFAULT,
        visibility = NotificationCompat.VISIBILITY_PUBLIC,
        badgeIconType = NotificationCompat.BADGE_ICON_NONE
    ),
    @SuppressLint("InlinedApi")
    LOW(
        suffix = ".LOW_IMPORTANCE",
        importance = NotificationManager.IMPORTANCE_LOW,
        priority = NotificationCompat.PRIORITY_LOW,
        visibility = NotificationCompat.VISIBILITY_PUBLIC,
        badgeIconType = NotificationCompat.BADGE_ICON_NONE
    ),
    /**
     * Same importance as LOW, but VISIBILITY_SECRET keeps it off the lock screen.
     */
    @SuppressLint("InlinedApi")
    PERSISTENT(
        suffix = ".persistent",
        importance = NotificationManager.IMPORTANCE_LOW,
        priority = NotificationCompat.PRIORITY_LOW,
        visibility = NotificationCompat.VISIBILITY_SECRET,
        badgeIconType = NotificationCompat.BADGE_ICON_NONE
    )
  }

  @Suppress("Deprecation")
  fun buildNotification(
      context: Context,
      importance: Importance,
      icon: Int,
      color: Int?,
      title: String,
      text: String,
      pendingIntent: Intent?
  ): Notification {
    val builder =
        NotificationCompat.Builder(
                context,
                notificationChannelId(
                    context,
                    importance
                )
            )
            .apply {
              @Suppress("Deprecation") setSmallIcon(icon)
              setContentTitle(title)
              setContentText(text)
              // The big text style repeats text so the expanded view shows it in full rather than
              // cut to one line.
              setStyle(NotificationCompat.BigTextStyle().bigText(text))
              setPriority(importance.priority)
              // Tapping the notification dismisses it.
              setAutoCancel(true)
              setVisibility(importance.visibility)
              setBadgeIconType(importance.badgeIconType)
              // color is a color resource id resolved through getColor. Color.TRANSPARENT is 0, so
              // a null or 0 id leaves the default color.
              if (color != null &&
                  color != Color.TRANSPARENT) {
                setColor(context.getColor(color))
              }
              if (pendingIntent != null) {
                // The back stack is built from the intent's declared parents; the request code is
                // the intent's with its extras, so each notification keeps a pending intent of its
                // own and FLAG_UPDATE_CURRENT no longer hands a later one's extras to the others.
                setContentIntent(
                    TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(pendingIntent)
                        .getPendingIntent(
                            pendingIntent.toUri(0).hashCode(),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                )
              }
            }
    return builder.build()
  }

  /**
   * The id is the package name plus the suffix; for example, package a.b with LOW gives
   * a.b.LOW_IMPORTANCE.
   */
  fun notificationChannelId(
      context: Context,
      importance: Importance
  ): String = "${context.packageName}${importance.suffix}"
}
