/*
 * Holds the details of one event as a Gson-deserialized payload, mapping its JSON keys onto Kotlin
 * property names. The class is Parcelable, so a loaded instance can be handed between Android
 * components in a Bundle or Intent. When the class is built in Kotlin code, an omitted end time
 * takes the start time, so an event is never shorter than zero length.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.event.model.UpcomingInstance
import com.jalletia.one.system.model.SystemFile
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys of fields without a SerializedName annotation, such as venue and daysOfWeek, are
 * taken from the field names. Keep stops the shrinker from renaming or removing these fields.
 */
@Keep
@Parcelize
data class FlexEventDetailsResponse(
    @SerializedName("id")
    val eventId: Long = 0,
    @SerializedName("title")
    val eventTitle: String,
    val description: String? = null,
    @SerializedName("from")
    val startTimestamp: Long,
    @SerializedName("to")
    val endTimestamp: Long = startTimestamp,
    val venue: String,
    @SerializedName("invitations")
    val registeredGuests: List<InvitationDetails>? = null,
    @SerializedName("noOfRegisteredVisitor")
    val guestCount: Int = 0,
    @SerializedName("noOfVisitor")
    val maxVisitors: Int = 0,
    val issueVisitorPass: Boolean? = false,
    @SerializedName("eventStatus")
    val eventStatusString: String,
    @SerializedName("eventStatusDesc")
    val eventStatusLabel: String,
    val shareUrl: String? = null,
    @SerializedName("token")
    val eventToken: String? = null,
    var imageFile: SystemFile? = null,
    val isCancellable: Boolean = false,
    @SerializedName("recurrenceFrequency")
    val recurrenceFrequencyString: String? = null,
    val allDay: Boolean = false,
    val daysOfWeek: List<String>? = null,
    val monthlyRecurrenceOption: String? = null,
    val monthlyRecurrenceOptionLabel: String? = null,

    val upcomingEventInstance: UpcomingInstance? = null,
    val hostName: String? = null,
    val phoneNumber: String? = null,
    val hostEmailAddress: String? = null,
    val cancelledByUserFullName: String? = null,
    val cancelledReason: String? = null,
    val cancelledDate: String? = null,
    val blockAddress: String? = null,
    val officeCentreUnit: UnitInfo? = null,
): Parcelable
