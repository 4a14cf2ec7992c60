/*
 * Holds the details of one event as received from the server, mapping JSON names through
 * SerializedName, and passes it between Android components as a Parcelable. Raw fields such as
 * epoch timestamps, status and recurrence strings, and a loosely typed cancellation date are kept
 * as received. Computed getters turn them into dates, US-locale display strings, enum values and
 * flags on every read. Those getters are not parcelled, so they are rebuilt from the raw fields
 * after unparcelling.
 */
package com.jalletia.one.event.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.constants.EventStatus
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.system.model.SystemFile
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.util.Date
import java.util.Locale

@Keep
@Parcelize
data class EventDetailsResponse(
    @SerializedName("id") val eventId: Long? = null,
    @SerializedName("title") val eventTitle: String? = null,
    val description: String? = null,

    /** epoch value       */
    @SerializedName("from") val startTimestamp: Long? = null,
    @SerializedName("to") val endTimestamp: Long? = startTimestamp,
    val venue: String? = null,
    @SerializedName("invitations") val registeredGuests: List<InvitationDetails>? = null,
    @SerializedName("noOfRegisteredVisitor") val guestCount: Int? = null,
    @SerializedName("noOfVisitor") val maxVisitors: Int? = null,
    val issueVisitorPass: Boolean? = null,
    @SerializedName("eventStatus") val eventStatusString: String? = null,
    @SerializedName("eventStatusDesc") val eventStatusLabel: String? = null,
    val shareUrl: String? = null,
    @SerializedName("token") val eventToken: String? = null,
    var imageFile: SystemFile? = null,
    val isCancellable: Boolean? = null,
    @SerializedName("recurrenceFrequency")
    val recurrenceFrequencyString: String? = null,
    val allDay: Boolean? = null,
    val daysOfWeek: List<String>? = null,
    val monthlyRecurrenceOption: String? = null,
    val monthlyRecurrenceOptionLabel: String? = null,
    val upcomingEventInstance: UpcomingInstance? = null,
    val hostName: String? = null,
    val phoneNumber: String? = null,
    val hostEmailAddress: String? = null,
    val cancelledByUserFullName: String? = null,
    val cancelledReason: String? = null,
    @SerializedName("cancelledDate") val cancelledDateObj: @RawValue Any? = null,
    val blockAddress: String? = null,
    val officeCentreUnit: UnitInfo? = null,
    val isEditable: Boolean? = null,
    val isAddVisitorAble: Boolean? = null,
) : Parcelable {

    // Turns the cancellation date, which may arrive as a number or as text, into a Long timestamp,
    // or null when no branch yields one.
    @IgnoredOnParcel
    val cancelledDate: Long?
        get() {
            return when (cancelledDateObj) {
                is Long -> {
                    cancelledDateObj
                }
                is Double -> {
                    // Gson's default reads a JSON number in an untyped field as Double, so it is
                    // truncated to Long here.
                    cancelledDateObj.toLong()
                }
                is String -> {
                    // Falls back to the date-only format when the date-time format does not match
                    try {
                        (cancelledDateObj as String).safeDate("${DATE_FORMAT}, $TIME_FORMAT")
                            ?.time
                            ?: (cancelledDateObj as String).safeDate(DATE_FORMAT)?.time
                    } catch (e: Exception) {
                        (cancelledDateObj as String).safeDate(DATE_FORMAT)?.time
                    }
                }
                else -> {
                    null
                }
            }
        }
    @IgnoredOnParcel
    val cancelledDateString: String?
        get() = cancelledDate?.run {
            // Uses the same DATE_FORMAT that the text branch above parses with, and Locale.US
            // fixes the month names.
            this.date.format(DATE_FORMAT, Locale.US)
        }
    @IgnoredOnParcel
    val cancelledTimeString: String?
        get() = cancelledDate?.run {
            this.date.format(TIME_FORMAT, Locale.US)
        }
    // Yields an empty string, not null, when startTimestamp is null; the three getters below do
    // the same with their own timestamp.
    @IgnoredOnParcel
    val startTimeString: String
        get() = startDate?.format(TIME_FORMAT, Locale.US) ?: ""
    @IgnoredOnParcel
    val startDateString: String
        get() = startDate?.format(DATE_FORMAT, Locale.US) ?: ""
    @IgnoredOnParcel
    val endTimeString: String
        get() = endDate?.format(TIME_FORMAT, Locale.US) ?: ""
    @IgnoredOnParcel
    val endDateString: String
        get() = endDate?.format(DATE_FORMAT, Locale.US) ?: ""

    // endTimestamp defaults to startTimestamp in the constructor, so an event built with only a
    // start gets an endDate equal to its startDate.
    @IgnoredOnParcel
    val endDate: Date?
        get() = endTimestamp?.date
    @IgnoredOnParcel
    val startDate: Date?
        get() = startTimestamp?.date
    @IgnoredOnParcel
    val eventStatus: EventStatus?
        get() = EventStatus.fromName(eventStatusString)
    @IgnoredOnParcel
    val recurrenceFrequency: RecurrenceFrequency?
        get() = RecurrenceFrequency.fromName(recurrenceFrequencyString)

    // Only DAILY, WEEKLY and MONTHLY count as recurring. Any other frequency, or a null result
    // from fromName, gives ONE_TIME.
    @IgnoredOnParcel
    val recurrenceType: RecurrenceType
        get() = recurrenceFrequency?.let { recurrenceFrequency ->
            when (recurrenceFrequency) {
                RecurrenceFrequency.DAILY,
                RecurrenceFrequency.WEEKLY,
                RecurrenceFrequency.MONTHLY -> RecurrenceType.RECURRING
                else -> RecurrenceType.ONE_TIME
            }
        } ?: RecurrenceType.ONE_TIME

    // Checks only eventStatusString as resolved by EventStatus.fromName; eventStatusLabel plays no
    // part.
    @IgnoredOnParcel
    val isCanceled: Boolean
        get() = eventStatus == EventStatus.EVENT_CANCELLED
    @IgnoredOnParcel
    val isRecurring: Boolean
        get() = recurrenceType == RecurrenceType.RECURRING

    companion object {
        /**
         * Placeholder instance with empty title, venue and status strings and startTimestamp 0L.
         * Through its default, endTimestamp is also 0L, so the start and end strings are formatted
         * from the same instant.
         */
        @JvmField
        val NOT_AVAILABLE = EventDetailsResponse(
            eventTitle = "",
            startTimestamp = 0L,
            venue = "",
            eventStatusString = "",
            eventStatusLabel = "",
        )

        /**
         * Formats display strings and, with a comma and TIME_FORMAT appended, parses cancelledDate
         * text, so changing either pattern changes which strings parse.
         */
        const val DATE_FORMAT: String = "dd MMM yyyy"
        const val TIME_FORMAT: String = "hh:mm a"
    }
}
