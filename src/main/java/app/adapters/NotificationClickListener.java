/*
 * Handles a click on a notification row. It forwards the captured position and Notification to the
 * adapter's item listener, which is fetched from the adapter when the click occurs.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.notifications.model.Notification;

public final class NotificationClickListener implements View.OnClickListener {
  public final NotificationAdapter adapter;

  public final int position;

  public final Notification notification;

  public NotificationClickListener(NotificationAdapter adapter, int position,
      Notification notification) {
    this.adapter = adapter;
    this.position = position;
    this.notification = notification;
  }

  @Override
  public void onClick(View v) {
    adapter.getOnItemClickedListener().accept(position, notification);
  }
}
