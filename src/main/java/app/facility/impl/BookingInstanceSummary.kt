package app.facility.impl

import androidx.annotation.Keep
import com.jalletia.one.facility.model.BookingInstanceDetails

/** One day of the booking summary: the active sessions booked on that date. */
@Keep
data class BookingInstanceSummary(
    val date: String? = null,
    val dateTimeStamp: Long? = null,
    val count: Int = 0,
    val bookingInstances: List<BookingInstanceDetails> = emptyList(),
)
