/*
 * Handles the share-invitation dialog's buttons: on the positive button it hands the stored text
 * and a localized title to the host activity's shareText.
 */
package app.booking;

import app.di3.StringIds;
import app.splash.ContentActivity;

public final class ShareInvitationClickListener implements android.content.DialogInterface.OnClickListener {
    public final BookingListFragment2 fragment;

    public final java.lang.String shareText;

    public ShareInvitationClickListener(BookingListFragment2 bookingListFragment2, java.lang.String str) {
        this.fragment = bookingListFragment2;
        this.shareText = str;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        // -1 is the positive button
        if (i == -1) {
            BookingListFragment2 fragment = this.fragment;
            ContentActivity contentActivity = fragment.getMainActivity();
            // When getMainActivity returns null the click is dropped and nothing is shared.
            if (contentActivity != null) {
                java.lang.String title = fragment.getString(StringIds.share_invitation);
                contentActivity.shareText(this.shareText, title);
            }
        }
    }
}
