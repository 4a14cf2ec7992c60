package app.accountswitch

import app.booking.BookingEditorFragment
import app.login2.ReLoginFragment
import com.google.gson.JsonObject
import app.text.MessageFormatter
import java.util.Date

/**
 * Builds a deferred log value chosen by type; only type 1 has side effects, saving the
 * booking editor's form.
 */
class LogMessageSupplier(
    private val data: Any?,
    private val type: Int
): Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            // Only the field names are logged; the values hold login data
            0 -> "setupBiometrics: ${(data as JsonObject).keySet()}"
            // Type 1 saves the booking editor's form: the booking is updated from its fields and
            // the result observed while the view exists.
            1 -> (data as BookingEditorFragment).save()
            // type 2 logs the device token; other unknown types are taken as a Date and throw
            // otherwise.
            2 -> MessageFormatter.format("clearAppData: new registrationToken = ", (data as ReLoginFragment).deviceToken)
            else -> "showDatePicker: date = ${data as Date}"
        }
    }
}
