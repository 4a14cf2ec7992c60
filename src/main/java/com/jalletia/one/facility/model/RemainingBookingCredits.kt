/*
 * Holds the remaining booking credits, with the JSON key limitBooking mapped to isBookingLimited,
 * and is Parcelable so it can travel in Android bundles.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Remaining Booking Credit model
 */

@Keep
@Parcelize
data class RemainingBookingCredits(
    val available: Boolean,
    @SerializedName("limitBooking")
    val isBookingLimited: Boolean = false,
    val quotaLimits: List<BookingCreditInfo>
) : Parcelable {

    companion object {
        /**
         * Shared instance with every flag false and no quotas, exposed to Java as a static field.
         */
        @JvmField
        val NOT_AVAILABLE = RemainingBookingCredits(false, false, emptyList())
    }
}
