/*
 * Dialog click callback for UpcomingEventsFragment that shares a URL captured at construction.
 */
package app.event.cancellation;

import android.content.DialogInterface;

import app.splash.ContentActivity;
import app.di3.StringIds;

/**
 * On confirmation, shares the invitation URL through the hosting activity.
 *
 * @see UpcomingEventsFragment
 */
public final class ShareInvitationListener2 implements DialogInterface.OnClickListener {
    public final UpcomingEventsFragment owner;
    public final String url;

    /**
     * The URL is stored as given, null included, and passed unchanged to shareText.
     */
    public ShareInvitationListener2(final UpcomingEventsFragment upcomingEventsFragment, final String str) {
        this.owner = upcomingEventsFragment;
        this.url = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final UpcomingEventsFragment upcomingEventsFragment = this.owner;
        // -1 is DialogInterface.BUTTON_POSITIVE; negative or neutral presses do nothing.
        if (which == -1) {
            final ContentActivity contentActivity = upcomingEventsFragment.getMainActivity();
            // Skipped when the fragment has no activity, so a press after detaching has no effect.
            if (contentActivity != null) {
                contentActivity.shareText(this.url, upcomingEventsFragment.getString(StringIds.share_invitation));
            }
        }
    }
}
