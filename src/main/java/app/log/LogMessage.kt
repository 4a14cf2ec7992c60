/*
 * Lazily builds a log message. An i of 0 casts data to a String country code; any other i reads
 * CancelEventFragment.recurrenceType.
 */
package app.log

import app.event.cancellation.CancelEventFragment

class LogMessage(private val data: Any?, val i: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (i) {
            0 -> "getLocationCountryIso: countryCode = ${data as String}"

            else -> "onCreate: recurrenceType = ${(data as CancelEventFragment).recurrenceType}"
        }
    }


}
