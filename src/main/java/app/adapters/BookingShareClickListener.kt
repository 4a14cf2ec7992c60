/*
 * Handles a tap on a booking's share action by working out whether the event has already started.
 * If it has, a dialog asks the user to confirm before the invitation link is shared; if not, the
 * link is shared straight away. One-time events are judged by their own start date and recurring
 * ones by their upcoming instance. The same start and end texts feed the dialog message.
 */
package app.adapters

import android.view.View
import app.booking.ShareInvitationClickListener
import app.dialog.AlertDialogFragment
import app.di3.Resources2
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingDetailsResponse
import java.util.Date

class BookingShareClickListener(
    val owner: BookingListAdapter.BookingViewHolder,
    val booking: BookingDetailsResponse,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = owner.shareClickListener
        val shareAt = booking.event?.shareUrl
        // (already started, start date text, end time text)
        val start = if ((booking as? BookingDetailsResponse)?.event?.recurrenceType == RecurrenceType.ONE_TIME) {
            Triple(
                booking.event!!.startDate?.before(Date()),
                booking.event!!.startDateString,
                booking.event!!.endTimeString,
            )
        } else {
            Triple(
                booking.event?.upcomingEventInstance?.startDateTime?.before(Date()),
                booking.event?.upcomingEventInstance?.bookedDate,
                booking.event?.upcomingEventInstance?.endTime,
            )
        }

        // Only an explicit true counts as started, so a null start date (unknown) leads to the
        // direct share.
        if (start.first == true) {
            AlertDialogFragment.Factory.createWithOptions(
                title = fragment.getString(Resources2.StringIds.event_has_started),
                message = fragment.getString(Resources2.StringIds.event_has_started_message,
                    start.second, start.third),
                positiveButton = fragment.getString(Resources2.StringIds.continue_txt),
                clickListener = ShareInvitationClickListener(fragment, shareAt),
            ).show(
                fragment.requireActivity().supportFragmentManager,
                "processResource.AlertDialogFragment"
            )
        } else {
            fragment.mainActivity?.shareText(shareAt, fragment.getString(Resources2.StringIds.share_invitation))
        }
    }
}
