/*
 * Lazily builds one of six debug messages chosen by kind, casting the payload to what that kind
 * expects: a layout, credits, a booking request, recurrence options, a delete exception or a date.
 */
package app.ui

import app.auth.verification.BookingCreditsFragment
import app.galderix.ui.RecurringGalderixBookingFragment
import app.logging2.DeleteResult
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.facility.model.BookingDetailsRequest
import java.util.Date

class StateLogMessage(
    private val payload: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds 0, 2, 4 and the default accept a null payload; kinds 1 and 3 need a fragment and throw
     * on null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "validate: receiver = ${payload as TextInputLayout?}"
        1 -> "onCreate: credits = ${(payload as BookingCreditsFragment).credits}"
        2 -> "confirmBooking: booking = ${payload as BookingDetailsRequest?}"
        3 -> "setupMonthlyOptionListener: recurrenceOptionList = ${(payload as RecurringGalderixBookingFragment).getRecurrenceOptions()}"
        4 -> "clearAppData:   exception = ${(payload as DeleteResult?)?.exception}"
        else -> "adjustStartEndTimes: startDate = ${payload as Date?}"
    }
}
