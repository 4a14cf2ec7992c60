package app.event.cancellation

import android.content.DialogInterface
import com.jalletia.one.R

/**
 * Positive button of the "event has started" confirmation: shares the event's invitation link
 * as [EventDetailsAction] does for an event that has not started.
 */
class ShareInvitationListener(private val fragment: EventDetailsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.mainActivity?.shareText(fragment.shareUrl, fragment.getString(R.string.share_invitation))
        }
    }
}
