/*
 * Renders a loaded notification into NotificationDetailsFragment's binding and drives the loading,
 * error and connection-failure states from the Resource it is invoked with. On success it fills in
 * the subject, date and message, plus a call-to-action button whose label, visibility and click
 * handler depend on the message type. Loading swaps the content for the progress view. Every
 * branch reads binding with !!, so the observer must only be invoked while the fragment's view
 * binding exists.
 */
package app.notifications.ui

import androidx.core.view.isVisible
import app.di3.StringIds
import app.log.DateUtils
import app.ui.DetailLogMessageSupplier
import app.booking.BookingCreationFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.notifications.model.Notification
import com.jalletia.one.notifications.model.Notification.MessageType
import com.selbevia.origo.api.logger.ConnectionErrors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Because the class is itself the function type, an instance can be passed directly wherever a
 * (Resource<Notification?>) -> Unit is expected.
 */
class NotificationResourceObserver(private val fragment: NotificationDetailsFragment) :
    (Resource<Notification?>) -> Unit
    {

    override fun invoke(resource: Resource<Notification?>) {
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    fragment.stateHolder.debug(DetailLogMessageSupplier(it, 5))
                    // A missing timestamp becomes 0, so the date shown is the epoch instant in
                    // local time rather than a blank.
                    val now = (it.timestamp ?: 0L)
                    val date = Date(now)
                    fragment.binding!!.txtSubject.text = it.subject
                    fragment.binding!!.txtDate.apply {
                        val dateStr = DateUtils.formatRelative(date, DATE_FORMAT)
                        // A new US-locale formatter gives a 12-hour time with AM/PM in the
                        // device's default time zone; for example, 14:05 shows as 02:05 PM.
                        val timeStr = SimpleDateFormat("hh:mm a", Locale.US).format(date)
                        // The date string and the time string are joined through the
                        // something_at_something resource.
                        text = fragment.getString(StringIds.something_at_something, dateStr, timeStr)
                    }
                    fragment.binding!!.txtDescription.text = it.message
                    fragment.binding!!.btnCTA.run {
                        // An unknown or unmapped message type hides the call-to-action button
                        // entirely.
                        // Matched by name: a booking opens its details, a password reminder the
                        // change-password screen; the model's MessageType has no constants for the
                        // acknowledgement and facility kinds.
                        when (it.messageType) {
                            "EVENT_ACKNOWLEDGMENT", MessageType.ANNOUNCEMENT.name -> {
                                text = fragment.getString(StringIds.notification_view_attachment)
                                // The button appears only when there is an attachment;
                                // NotificationClickListener in mode 0 then opens its path.
                                isVisible = (it.attachment != null)
                                setOnClickListener(NotificationClickListener(fragment, it, 0))
                            }

                            MessageType.BOOKING.name -> {
                                // A null sourceId is treated as 0, and any id of 0 or below hides
                                // the button, so a booking without a usable source offers no
                                // details.
                                val eventId = it.sourceId ?: 0L
                                text = fragment.getString(StringIds.notification_view_details)
                                isVisible = (eventId > 0)
                                setOnClickListener(BookingClickListener(fragment, it))
                            }

                            MessageType.PASSWORD_EXPIRY_REMINDER.name -> {
                                text = fragment.getString(StringIds.notification_view_details)
                                // Shown whenever the type matches; no field of the notification is
                                // checked.
                                isVisible = true
                                setOnClickListener(NavigateClickListener(fragment))
                            }

                            "FACILITY_AVAILABLE" -> {
                                text =
                                    fragment.getString(StringIds.notification_book_now)
                                isVisible = true
                                // "Book now" opens the facility booking form.
                                setOnClickListener {
                                    fragment.getMainActivity()?.addFragment(BookingCreationFragment(), true, false)
                                }
                            }

                            else -> isVisible = false
                        }
                    }
                }
                // This is also reached when data is null, in which case the content view is
                // revealed with whatever the fields held before.
                fragment.binding!!.root.isVisible = true
                fragment.binding!!.progressDialog.isVisible = false
            }

            Status.ERROR -> {
                // Error display is handed to the activity together with a ShowErrorAction for this
                // resource. Without a main activity this branch does nothing, and the progress
                // view stays as it was.
                fragment.getMainActivity()?.handleResourceError(resource, ShowErrorAction(fragment, resource))
            }

            Status.LOADING -> {
                // Loading hides the content and shows only the progress view; a later success, the
                // error action or a connection failure reverses this.
                fragment.binding!!.root.isVisible = false
                fragment.binding!!.progressDialog.isVisible = true
            }

            // A connection failure restores the normal view before handing the activity to ConnectionErrors.show,
            // so the spinner does not stay up.
            Status.CONNECTION_FAILURE -> {
                fragment.binding!!.root.isVisible = true
                fragment.binding!!.progressDialog.isVisible = false

                fragment.getMainActivity()?.run {
                    ConnectionErrors.show(this)
                }
            }
        }
    }

    companion object {
        /**
         * Pattern passed to DateUtils.formatRelative: two-digit day, abbreviated month and
         * four-digit year.
         */
        const val DATE_FORMAT = "dd MMM yyyy"
    }
}
