package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One booking-credit quota of a facility: how many bookings remain of the maximum for the period
 * from..to, counted per maxBookingUnit (such as PER_WEEK).
 */
@Keep
@Parcelize
data class BookingCreditInfo(
    val maxBookingUnit: String? = null,
    val from: String? = null,
    val to: String? = null,
    val remainingBooking: Int? = null,
    val maxBooking: Int? = null,
) : Parcelable {
    companion object {
        /** Placeholder used while no credit information has loaded. */
        @JvmField
        val NOT_AVAILABLE = BookingCreditInfo()
    }
}
