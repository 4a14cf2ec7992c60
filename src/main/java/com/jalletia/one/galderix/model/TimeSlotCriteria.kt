/*
 * Carries the criteria for a time slot, a date range with optional recurrence and times of day,
 * between Android components as a Parcelable. writeToParcel writes the fields in one fixed order,
 * and CREATOR.createFromParcel reads them back in that same order. The two methods must be changed
 * together.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.event.constants.RecurrenceFrequency

@Keep
data class TimeSlotCriteria(
    val galderixZoneId: Long?,
    val galderixId: Long?,
    val startDate: String,
    val endDate: String? = null,
    val recurrenceFrequency: RecurrenceFrequency? = null,
    val daysOfWeek: List<String>? = null,
    val monthlyRecurrenceOption: String? = null,
    val recurrenceInterval: Int? = null,
    val allDay: Boolean = false,
    val startTime: String? = null,
    val endTime: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no null long, so a nullable primitive or enum is written as a 0/1 presence
        // flag and then the value only when the flag is 1. For example, a null zone id writes just
        // 0.
        if (galderixZoneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(galderixZoneId)
        }
        if (galderixId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(galderixId)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        if (recurrenceFrequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name and rebuilt with valueOf, which throws if the name
            // matches no constant of RecurrenceFrequency.
            parcel.writeString(recurrenceFrequency.name)
        }
        parcel.writeStringList(daysOfWeek)
        parcel.writeString(monthlyRecurrenceOption)
        if (recurrenceInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recurrenceInterval)
        }
        // The Boolean is stored as an int, and the reader takes any nonzero value as true.
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlotCriteria> {
        override fun createFromParcel(parcel: Parcel): TimeSlotCriteria {
            // Each read consumes the next value in write order, so one misplaced or added read
            // shifts every field after it.
            return TimeSlotCriteria(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else RecurrenceFrequency.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TimeSlotCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
