/*
 * Dispatches on an integer kind to build log text or to run the share-invitation flow of an event
 * details screen. Kinds 0, 1 and the default only describe a cropped file's size, a booking's
 * selected days or a feedback photo path. Kind 2 takes the start, date and end time either from a
 * one-time event or from the upcoming recurrence. If the event has already started, a dialog warns
 * the user and its confirm button shares the invitation; otherwise the link is shared at once.
 */
package app.ui

import about.ui.FeedbackFragment
import app.booking.BookingCreationFragment
import com.jalletia.one.R
import com.jalletia.one.event.constants.RecurrenceType
import app.dialog.AlertDialogFragment
import app.event.cancellation.EventDetailsFragment
import app.event.cancellation.ShareInvitationListener
import java.io.File
import java.util.Date

class EventDetailsAction(
    private val payload: Any?,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // A null path logs "null" rather than a size; a path to a missing file reports length
            // 0.
            val croppedUri = payload as String?
            "Crop output size ${croppedUri?.let { File(it).length() }}"
        }
        1 -> {
            val picker = payload as BookingCreationFragment
            "fragmentResultListener: days = ${picker.selectedDays}"
        }
        2 -> {
            val fragment = payload as EventDetailsFragment
            val details = fragment.eventDetails
            // Without loaded details nothing is shown or shared, but Unit is still returned.
            if (details != null) {
                val hasStarted: Boolean?
                val eventDateStr: String?
                val eventEndTime: String?

                if (details.recurrenceType == RecurrenceType.ONE_TIME) {
                    hasStarted = details.startDate?.before(Date())
                    eventDateStr = details.startDateString
                    eventEndTime = details.endTimeString
                } else {
                    val instance = details.upcomingEventInstance
                    hasStarted = instance?.startDateTime?.before(Date())
                    // For a recurring event with no upcoming instance, all three values are null.
                    eventDateStr = details.upcomingEventInstance?.bookedDate
                    eventEndTime = details.upcomingEventInstance?.endTime
                }

                // A null start time counts as not started, so the invitation is shared directly
                // without the warning.
                if (hasStarted == true) {
                    // The dialog has only a confirm button, and its listener gets the fragment so
                    // that sharing happens after confirmation.
                    val dialogFragment = AlertDialogFragment.Factory.createWithOptions(
                        title = fragment.getString(R.string.event_has_started),
                        message = fragment.getString(R.string.event_has_started_message, eventDateStr, eventEndTime),
                        positiveButton = fragment.getString(R.string.continue_txt),
                        negativeButton = null,
                        positiveButtonColor = 0,
                        negativeButtonColor = 0,
                        clickListener = ShareInvitationListener(fragment)
                    )
                    dialogFragment.show(
                        fragment.requireActivity().supportFragmentManager,
                        "processResource.AlertDialogFragment"
                    )
                } else {
                    val mainActivity = fragment.mainActivity
                    mainActivity?.shareText(fragment.shareUrl, fragment.getString(R.string.share_invitation))
                }
            }
            kotlin.Unit
        }
        else -> {
            val output = payload as FeedbackFragment
            val file = output.photoFile
            "processImageAsync: image: ${file?.absolutePath}"
        }
    }
}
