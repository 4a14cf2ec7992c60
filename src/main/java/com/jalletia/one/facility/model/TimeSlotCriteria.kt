/*
 * Carries the date range, time window and recurrence settings of a facility time-slot query,
 * optionally tied to a booking or facility id, and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must change together. Nullable scalars and the
 * enum are each preceded by an int flag: 0 means null, and 1 means the value follows.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.event.constants.RecurrenceFrequency

@Keep
data class TimeSlotCriteria(
    val startDate: String,
    val endDate: String,
    val recurrenceFrequency: RecurrenceFrequency? = null,
    val daysOfWeek: List<String>? = null,
    val allDay: Boolean,
    val startTime: String? = null,
    val endTime: String? = null,
    val monthlyRecurrenceOption: String? = null,
    val recurrenceInterval: Int? = null,
    val facilityBookingId: Long? = null,
    val facilityId: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(endDate)
        // The enum travels as its name, so createFromParcel rebuilds it with enumValueOf, which
        // throws if the name matches no RecurrenceFrequency constant.
        if (recurrenceFrequency == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(recurrenceFrequency.name)
        }
        // No flag here, because writeStringList and createStringArrayList pair up on their own,
        // including for a null list.
        dest.writeStringList(daysOfWeek)
        dest.writeInt(when (allDay) {
            true -> 1
            false -> 0
        })
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(monthlyRecurrenceOption)
        // This uses the same flag scheme as recurrenceFrequency: a null interval writes only 0,
        // while an interval of 3 writes 1 and then 3.
        if (recurrenceInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(recurrenceInterval)
        }
        if (facilityBookingId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(facilityBookingId)
        }
        if (facilityId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(facilityId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeSlotCriteria> {
            // Each read consumes exactly what the matching write produced, so reading a flag
            // without its value, or swapping two reads, would shift every later field.
            override fun createFromParcel(parcel: Parcel): TimeSlotCriteria {
                return TimeSlotCriteria(
                    startDate = parcel.readString()!!,
                    endDate = parcel.readString()!!,
                    recurrenceFrequency = when (parcel.readInt()) {
                        0 -> null
                        else -> enumValueOf(parcel.readString()!!)
                    },
                    daysOfWeek = parcel.createStringArrayList(),
                    allDay = when (parcel.readInt()) {
                        // Any non-zero int reads back as true, so the 1 written for true
                        // round-trips.
                        0 -> false
                        else -> true
                    },
                    startTime = parcel.readString(),
                    endTime = parcel.readString(),
                    monthlyRecurrenceOption = parcel.readString(),
                    recurrenceInterval = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    facilityBookingId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    facilityId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    }
                )
            }

            override fun newArray(size: Int): Array<out TimeSlotCriteria?> {
                return arrayOfNulls(size)
            }

        }
    }
}
