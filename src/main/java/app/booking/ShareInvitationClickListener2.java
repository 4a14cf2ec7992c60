/*
 * On the positive dialog button, passes the fragment's QR code text and its share_invitation
 * string to the host activity's shareText.
 */
package app.booking;

import android.content.DialogInterface;

import app.di3.StringIds;
import app.splash.ContentActivity;

public final class ShareInvitationClickListener2 implements DialogInterface.OnClickListener {
    public final BookingDetailsFragment fragment;

    public ShareInvitationClickListener2(BookingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Positive button
        if (i == -1) {
            // Reached only for DialogInterface.BUTTON_POSITIVE (-1); other buttons do nothing, and
            // nothing is shared when there is no host activity.
            BookingDetailsFragment fragment = this.fragment;
            ContentActivity activity = fragment.getMainActivity();
            if (activity != null) {
                activity.shareText(fragment.getQrCode(), fragment.getString(StringIds.share_invitation));
            }
        }
    }
}
