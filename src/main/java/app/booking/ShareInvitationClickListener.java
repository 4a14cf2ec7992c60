package app.booking;

import app.di3.StringIds;
import app.splash.ContentActivity;

/**
 * Dialog listener that shares the given text only when the positive button is pressed; other
 * buttons do nothing.
 */
public final class ShareInvitationClickListener implements android.content.DialogInterface.OnClickListener {
    public final BookingItemFragment fragment;

    public final java.lang.String shareText;

    public ShareInvitationClickListener(BookingItemFragment bookingItemFragment, java.lang.String str) {
        this.fragment = bookingItemFragment;
        this.shareText = str;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        // -1 is the positive button
        if (i == -1) {
            BookingItemFragment fragment = this.fragment;
            // When the activity is gone nothing is shared, and the dialog press is silently
            // dropped.
            ContentActivity contentActivity = fragment.getMainActivity();
            if (contentActivity != null) {
                java.lang.String title = fragment.getString(StringIds.share_invitation);
                contentActivity.share(this.shareText, title);
            }
        }
    }
}
