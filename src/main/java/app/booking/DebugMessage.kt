/*
 * Lazy log-message supplier: on invoke it casts source according to kind, where 0 means a
 * BookingPaymentDetailsFragment and any other value means a VCard, and builds a debug string from
 * it.
 */
package app.booking

import ezvcard.VCard

class DebugMessage(
    private val source: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "downloadFile: bookingDetails = ${(source as BookingPaymentDetailsFragment).bookingDetails}"
            else -> {
                val vCard = source as VCard
                "buildVCardData: structuredName = ${vCard.structuredName}"
            }
        }
    }
}
