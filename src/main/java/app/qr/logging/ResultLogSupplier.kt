/*
 * Produces debug-log strings lazily for a logger, choosing the template and the cast of the
 * subject by the integer code.
 */
package app.qr.logging

import app.booking.BookingCancellationFragment
import app.logging2.DeleteResult
import java.util.ArrayList

/**
 * Deferred debug messages selected by [where]; [what] is their subject.
 */
internal class ResultLogSupplier(private val `what`: Any?, private val `where`: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Codes 0 to 3 each have their own template. Every other code expects a DeleteResult and
        // throws ClassCastException otherwise.
        return when (`where`) {
            0 -> "saveOfflineQrData: ids = ${`what` as List<*>?}"
            1 -> "load: entities = ${`what` as ArrayList<*>?}"
            2 -> "processEndPoint: IOException.  cause = ${`what` as Throwable?}"
            3 -> "onCreate: bookingType = ${(`what` as BookingCancellationFragment).recurrenceType}"
            else -> "clearAppData:   exception = ${(`what` as DeleteResult).exception}"
        }
    }
}
