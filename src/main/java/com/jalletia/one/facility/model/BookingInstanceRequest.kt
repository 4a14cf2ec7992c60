/*
 * Holds the form data for creating a booking: optional text fields, recurrence settings, a date
 * and time range and a facility, and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel walk the fields in one fixed order, so any new field
 * must be added at the same position in both.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BookingInstanceRequest(
    val title: String? = null,
    val description: String? = null,
    val objective: String? = null,
    val agenda: String? = null,
    val recurrenceFrequency: String = "ONE_TIME",
    val recurrenceInterval: Int? = null,
    val daysOfWeek: List<String>? = null,
    val allDay: Boolean = false,
    val startDate: String? = null,
    val endDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val requirement: String? = null,
    val facility: FacilityInfo? = null,
    val isOnlineMeeting: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BookingInstanceRequest> {
        override fun createFromParcel(parcel: Parcel): BookingInstanceRequest {
            return BookingInstanceRequest(
                title = parcel.readString(),
                description = parcel.readString(),
                objective = parcel.readString(),
                agenda = parcel.readString(),
                recurrenceFrequency = parcel.readString()!!,
                recurrenceInterval = if (parcel.readInt() == 0) null else parcel.readInt(),
                daysOfWeek = parcel.createStringArrayList(),
                allDay = parcel.readInt() != 0,
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                requirement = parcel.readString(),
                facility = if (parcel.readInt() != 0) FacilityInfo.CREATOR.createFromParcel(parcel) else null,
                isOnlineMeeting = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookingInstanceRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(objective)
        parcel.writeString(agenda)
        parcel.writeString(recurrenceFrequency)
        // The nullable Int is encoded as a flag and then the value because Parcel has no null
        // marker for ints; dropping the flag would shift every later read by one slot.
        if (recurrenceInterval == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(recurrenceInterval) }
        parcel.writeStringList(daysOfWeek)
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(requirement)
        if (facility == null) parcel.writeInt(0) else { parcel.writeInt(1); facility.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isOnlineMeeting) 1 else 0)
    }
}
