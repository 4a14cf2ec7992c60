/*
 * Runs one of two deferred actions on an untyped payload: showing a popup menu, or sending a
 * one-time galderix booking built from the booking fragment's current selections. The booking path
 * reads the selected galderix, date, all-day flag and time slots, logs the request, and passes the
 * view model's result to the fragment's result handler.
 */
package app.ui

import androidx.appcompat.widget.PopupMenu
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.model.TimeSlotInfo
import app.galderix.ui.OneTimeBookingFragment

class GalderixBookingAction(
    private val payload: Any?,
    private val kind: Int
) : () -> Unit {

    /**
     * Kind 0 only shows the payload's popup menu; any other kind submits a one-time galderix booking.
     */
    override fun invoke() {
        if (kind == 0) {
            (payload as PopupMenu).show()
            return
        }
        val fragment = payload as OneTimeBookingFragment
        val currentGalderix: GalderixInfo? = fragment.getGalderix()
        // Without a selected galderix no request is built or sent.
        if (currentGalderix == null) {
            return
        }
        val selectedDate = fragment.getSelectedDate()
        // This throws if the view binding is gone, so nothing is sent.
        fragment.binding!!
        val isAllDay = fragment.isAllDay()
        val startTimeInfo: TimeSlotInfo? = fragment.getStartTime()
        val endTimeInfo: TimeSlotInfo? = fragment.getEndTime()
        // The start and end date are the same day; a null time slot gives a null time.
        val request = GalderixBookingRequest(
            startDate = selectedDate,
            endDate = selectedDate,
            recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
            allDay = isAllDay,
            startTime = startTimeInfo?.time,
            endTime = endTimeInfo?.time,
            galderix = currentGalderix
        )
        fragment.logger.debug(BookingLogMessageSupplier(request, 2))
        val bookingResult = fragment.viewModel.bookGalderix(request)
        // Observe only while the fragment has a view lifecycle
        val owner = fragment.viewLifecycleOwnerLiveData.value
        // Without a view lifecycle owner the request is still sent, but its result is never
        // observed.
        if (owner != null) {
            bookingResult.observe(owner) { fragment.onBookingResult(it) }
        }
    }
}
