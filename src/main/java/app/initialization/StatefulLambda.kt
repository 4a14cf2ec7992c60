/*
 * Packs a payload and an integer selector into a no-argument function. For kinds 0 and 2 and any
 * other value, invoke casts the payload and returns a debug string that names it. For kind 1 it
 * runs the invitation share flow on a booking details screen and returns Unit. Each cast is tied
 * to kind, so a payload of another type throws ClassCastException when invoked.
 */
package app.initialization

import app.booking.BookingDetailsFragment
import android.content.DialogInterface
import app.collections.PermissionsState
import app.dialog.AlertDialogFragment
import app.di3.Resources2.StringIds
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.constants.RecurrenceType
import java.util.Date

/**
 * Function object whose work depends on [kind]: kind 1 either warns that a booked event
 * has already started or shares its invitation; all other kinds build log messages.
 */
class StatefulLambda(
    private val payload: Any?,
    private val kind: Int,
) : (() -> Any?) {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The cast only asserts the type; the string then interpolates the payload itself,
                // printing "null" when it is null.
                payload as PermissionsState?
                "readCachedInitializationData: cachedPermissions = $payload"
            }
            1 -> {
                // After this cast, smart casting lets the fragment's members be used directly
                // below.
                payload as BookingDetailsFragment
                    // Each of the three values is assigned exactly once in either branch. A
                    // one-time event reads them from the event itself, and any other recurrence
                    // type reads them from its upcoming instance.
                    val isStartDatePassed: Boolean?
                    val displayDate: String?
                    val displayEndTime: String?
                    if (payload.bookingDetails?.event?.recurrenceType == RecurrenceType.ONE_TIME) {
                        // Any null along the chain leaves the result null, and null is treated as
                        // not started further down.
                        isStartDatePassed = payload.bookingDetails?.event?.startDate?.before(Date())
                        displayDate = payload.bookingDetails?.event?.startDateString
                        displayEndTime = payload.bookingDetails?.event?.endTimeString
                    } else {
                        // For a weekly booking whose upcoming instance starts tomorrow, this gives
                        // false, even if the series began weeks ago.
                        isStartDatePassed = payload.bookingDetails
                            ?.event
                            ?.upcomingEventInstance
                            ?.startDateTime
                            ?.before(Date())

                        displayDate = payload.bookingDetails
                            ?.event
                            ?.upcomingEventInstance
                            ?.bookedDate

                        displayEndTime = payload.bookingDetails
                            ?.event
                            ?.upcomingEventInstance
                            ?.endTime
                    }
                    // Show an alert dialog if the event has already started
                    if (isStartDatePassed == true) {
                        // The message fills the started-event string with the date and end time
                        // chosen above, either of which may be null.
                        val exitDialog = AlertDialogFragment.Factory.createWithOptions(
                            title = payload.getString(StringIds.event_has_started),
                            message = payload.getString(
                                StringIds.event_has_started_message,
                                displayDate,
                                displayEndTime
                            ),
                            positiveButton = payload.getString(StringIds.continue_txt),
                            // Continue goes on to share the invitation, as when the event has
                            // not started.
                            clickListener = DialogInterface.OnClickListener { _, _ ->
                                payload.mainActivity?.shareText(
                                    text = payload.qrCode,
                                    title = payload.getString(StringIds.share_invitation)
                                )
                            }
                        )

                        // Show the AlertDialogFragment
                        exitDialog.show(
                            payload.requireActivity().supportFragmentManager,
                            "processResource.AlertDialogFragment"
                        )
                    } else {
                        // With no mainActivity, the safe call skips sharing silently.
                        val shareKit = payload.mainActivity

                        shareKit?.shareText(
                            text = payload.qrCode,
                            title = payload.getString(StringIds.share_invitation)
                        )
                    }
                // Returning Unit gives this branch a value for the Any? result.
                Unit
            }
            2 -> {
                // The cast does not check the value, only its type; a null option is printed as
                // "null".
                payload as SystemData?
                "setupDaysOfWeekListener: option = $payload"
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so such a kind with a non-String,
                // non-null payload throws on this cast.
                payload as String?
                "updateUnitVenue: selectedUnitNumber = '$payload'"
            }
        }

    }
}
