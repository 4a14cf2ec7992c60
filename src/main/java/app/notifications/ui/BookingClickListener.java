/*
 * Opens booking details for a notification when its view is clicked. onClick asks the host
 * fragment for its MainActivity and builds a BookingDetailsFragment. Its arguments carry the
 * notification's source id as the booking id and a false payment flag, and the fragment is added
 * through the activity. When the host has no MainActivity, the click does nothing.
 */
package app.notifications.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.booking.BookingDetailsFragment;
import app.splash.ContentActivity;

import androidx.core.os.BundleKt;

import com.jalletia.one.notifications.model.Notification;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.TuplesKt;

public final class BookingClickListener implements android.view.View.OnClickListener {
    public final NotificationDetailsFragment host;
    public final Notification notification;

    public BookingClickListener(NotificationDetailsFragment host, Notification notification) {
        this.host = host;
        this.notification = notification;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = host.getMainActivity();
        if (activity != null) {
            Long sourceId = notification.getSourceId();
            // A null source id becomes booking id 0, so the details fragment is still added, with
            // id 0, instead of failing on unboxing.
            long bookingId = sourceId != null ? sourceId.longValue() : 0L;
            
            Fragment fragment = new BookingDetailsFragment();
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("ARG_BOOKING_ID", Long.valueOf(bookingId)), TuplesKt.to("ARG_MAKE_PAYMENT", Boolean.valueOf(false)));
            fragment.setArguments(bundle);
            
            // reading the field makes sure the activity class is initialised
            int mode = ContentActivity.CONTENT_STATE;
            activity.addFragment(fragment, true, false);
        }
    }
}
