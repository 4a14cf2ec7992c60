/*
 * On a click, logs a debug entry for the booking and, if the presenter has a main activity, opens
 * a BookingCancellationFragment for that booking on top of the current screen.
 */
package app.booking

import android.view.View
import androidx.core.os.bundleOf
import app.splash.MainActionFunction
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.view.activity.MainActivity

class BookingDetailsClickListener2(private val presenter: BookingDetailsFragment, private val booking: BookingDetailsResponse) : View.OnClickListener {

    override fun onClick(view: View) {
        val message = MainActionFunction(booking, 1)
        this.presenter.eventBus.debug(message)
        val activity: MainActivity? = presenter.getMainActivity()
        // When there is no main activity, the click only writes the log entry.
        if (activity != null) {
            // ARG_CANCEL_ALL is true only for a RECURRING booking. No specific instances are
            // chosen, so ARG_INSTANCES is null.
            val isRecurring: Boolean = booking.recurrenceType === RecurrenceType.RECURRING
            val fragment: BookingCancellationFragment = BookingCancellationFragment().also {
                it.setArguments(
                    bundleOf(
                        "ARG_BOOKING" to booking,
                        "ARG_INSTANCES" to null,
                        "ARG_CANCEL_ALL" to isRecurring,
                    )
                )
            }
            activity.addFragment(fragment, true, false)
        }
    }
}
