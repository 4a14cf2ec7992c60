/*
 * Handles taps on notification and event buttons, choosing behaviour from the mode given at
 * construction. Mode 0 treats the item as a Notification and opens its attachment path in whatever
 * activity can view it. Any other mode treats the item as an event: it either shares the event's
 * link at once or, if the event has already begun, first shows a dialog stating its start and end.
 */
package app.notifications.ui

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import app.adapters.EventDetailsAdapter
import app.di3.StringIds
import app.dialog.AlertDialogFragment
import app.event.cancellation.ShareInvitationListener2
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.notifications.model.Notification
import java.util.Date

/**
 * The owner and item are cast according to mode. Mode 0 needs a NotificationDetailsFragment and a
 * Notification; every other mode needs an UpcomingEventViewHolder and an EventDetailsResponse. A
 * mismatch throws ClassCastException on click.
 */
class NotificationClickListener(
    private val owner: Any,
    private val item: Parcelable,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // A notification without an attachment path opens nothing.
                val path = (item as Notification).attachment?.fullPath ?: return
                // ACTION_VIEW leaves it to the system to pick an app for the parsed URI.
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(path)
                )
                (owner as NotificationDetailsFragment).startActivity(intent)
            }
            else -> {
                // This is the share URL, and it is what gets handed on in both branches below.
                val eventName = (item as EventDetailsResponse).shareUrl
                // The holder's share click listener supplies the strings, the activity and the
                // fragment manager used below.
                val fragment = (owner as EventDetailsAdapter.EventViewHolder.UpcomingEventViewHolder).shareClickListener
                val startDateString: String?
                val endTimeString: Any?
                // One-time events use their own dates, recurring ones the upcoming instance
                val hasStarted = if (item.recurrenceType == RecurrenceType.ONE_TIME) {
                    val date = item.startDate
                    startDateString = item.startDateString
                    endTimeString = item.endTimeString
                    (date != null) && date.before(Date())
                } else {
                    val scheduledFor = item.upcomingEventInstance
                    startDateString = scheduledFor?.bookedDate
                    endTimeString = scheduledFor?.endTime
                    // For recurring events the result is nullable: it is null when there is no
                    // upcoming instance or no start time.
                    scheduledFor?.startDateTime?.before(Date())
                }
                // Comparing with true makes null count as not started. A one-time event with no
                // start date, or a recurring one without an upcoming instance, therefore skips the
                // dialog and shares right away.
                if (hasStarted == true) {
                    // The dialog has only a positive button, and its click is handled by
                    // ShareInvitationListener2, which is given the share URL.
                    AlertDialogFragment.Factory.createWithOptions(
                        title = fragment.getString(StringIds.event_has_started),
                        message = fragment.getString(StringIds.event_has_started_message, startDateString, endTimeString),
                        positiveButton = fragment.getString(StringIds.continue_txt),
                        negativeButton = null,
                        positiveButtonColor = 0,
                        negativeButtonColor = 0,
                        clickListener = ShareInvitationListener2(fragment, eventName)
                    ).show(
                        fragment.requireActivity().supportFragmentManager,
                        "processResource.AlertDialogFragment"
                    )
                } else {
                    // If no main activity is available, the tap does nothing.
                    fragment.getMainActivity()?.run {
                        this.shareText(
                            eventName,
                            fragment.getString(StringIds.share_invitation)
                        )
                    }
                }
            }
        }
    }
}
