/*
 * Builds a log message lazily: invoke casts value to the type that kind expects and formats one of
 * six debug strings.
 */
package app.functions

import app.galderix.ui.QuickGalderixBookingFragment
import app.ui.callbacks.DaySelectionState
import com.jalletia.common.model.Resource
import com.selbevia.origo.api.OrigoLorvoTorException
import java.util.Date

class MessageSupplier(
    val value: Any?,
    val kind: Int
) : Function0<Any?> {
    /**
     * Kinds 1 and 3 use non-null casts, so a null value throws there. Any kind other than 0 to 4,
     * such as 9, gets the Date message.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ">>>>>HID errorCode=${(value as OrigoLorvoTorException?)?.errorCode} causeMessage=${(value as OrigoLorvoTorException?)?.causeMessage}"
        1 -> "onResume: selection = ${(value as DaySelectionState).selection}"
        2 -> "updateQrPass: currentQrInfo = ${value as String?}"
        3 -> "fetchStartTimes: endTimes = ${(value as QuickGalderixBookingFragment).endTimeSlots}"
        4 -> "handleAuthResponse: resource = ${value as Resource<*>?}"
        else -> "setupMonthlyRecurringOptions: queryDate = ${value as Date?}"
    }
}
