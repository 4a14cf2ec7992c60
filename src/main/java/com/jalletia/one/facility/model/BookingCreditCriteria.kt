package com.jalletia.one.facility.model

import androidx.annotation.Keep
import com.jalletia.one.event.constants.RecurrenceFrequency

/** The dates, recurrence and times of a booking being drafted, sent to learn whether credits cover it. */
@Keep
data class BookingCreditCriteria(
    val startDate: String?,
    val endDate: String?,
    val recurrenceFrequency: RecurrenceFrequency,
    val daysOfWeek: List<String>?,
    val monthlyRecurrenceOption: String?,
    val allDay: Boolean,
    val startTime: String?,
    val endTime: String?,
)
