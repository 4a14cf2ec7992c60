package app.ui

import appdata.DataClearFailure
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.facility.model.BookingDetailsRequest
import credits.RemainingCreditsFragment
import galderix.RecurrenceSettingsFragment
import java.util.Date

/**
 * Lazily builds log text; kind picks which payload cast and field are used, and a mismatched
 * payload throws on invocation.
 */
class StateLogMessage(
    private val payload: Any?,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> "validate: receiver = ${payload as TextInputLayout?}"
        1 -> "onCreate: credits = ${(payload as RemainingCreditsFragment).credits}"
        2 -> "confirmBooking: booking = ${payload as BookingDetailsRequest?}"
        3 -> "setupMonthlyOptionListener: recurrenceOptionList = ${(payload as RecurrenceSettingsFragment).recurrenceOptions}"
        4 -> "clearAppData:   exception = ${(payload as DataClearFailure).exception}"
        else -> "adjustStartEndTimes: startDate = ${payload as Date?}"
    }
}
