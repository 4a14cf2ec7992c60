package com.jalletia.one.event.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The next occurrence of a recurring booking or event, as the booking and event details return it.
 */
@Keep
@Parcelize
data class UpcomingInstance(
    val id: Long? = null,
    val bookedDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val checkedIn: Boolean? = null,
) : Parcelable {

    /** Start of the occurrence from bookedDate and startTime ("dd MMM yyyy" and "hh:mm a"); null when either is missing or malformed. */
    @IgnoredOnParcel
    val startDateTime: Date?
        get() {
            if (bookedDate.isNullOrBlank() || startTime.isNullOrBlank()) return null
            return try {
                SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).parse("$bookedDate $startTime")
            } catch (e: Exception) {
                null
            }
        }
}
