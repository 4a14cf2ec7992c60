/*
 * Holds one date's availability for a facility, with its time slots, and lets it pass through an
 * Android Parcel. The date string is parsed again into a Date and a LocalDate on every access of
 * those getters. The writer emits the fields in a fixed order, with presence flags before nullable
 * non-string values, and CREATOR reads them back in exactly that order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@Keep
data class AvailableDateResponse(
    val facility: FacilityInfo? = null,
    val date: String? = null,
    val dateStatus: String? = null,
    val available: Boolean? = null,
    val timeSlots: List<TimeSlotInfo>? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parses the date as day, month and four-digit year separated by dashes, giving midnight in
     * the default time zone. A new formatter is built on each call, and nothing is cached.
     */
    val dateObject: Date? get() {
        return try {
            date?.let { SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The Date is converted back with the system default zone, which is the zone the formatter
     * parsed in, so the calendar day matches the string.
     */
    val localDate: LocalDate? get() {
        return dateObject?.let { LocalDate.ofInstant(it.toInstant(), ZoneId.systemDefault()) }
    }

    companion object {
        const val STATUS_AVAILABLE = "AVAILABLE"

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDateResponse> = object : Parcelable.Creator<AvailableDateResponse> {
            override fun createFromParcel(parcel: Parcel): AvailableDateResponse {
                // Nullable values are preceded by a presence flag (0 = null)
                val facility = if (parcel.readInt() == 0) null else FacilityInfo.CREATOR.createFromParcel(parcel)
                val date = parcel.readString()
                val dateStatus = parcel.readString()
                // A Boolean takes two ints, a flag and then 1 or 0, so true is written as 1, 1 and
                // null as a single 0.
                val available = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                var timeSlots: ArrayList<TimeSlotInfo>? = null
                // If the flag is set, the size and then each TimeSlotInfo follow. An empty list
                // therefore round-trips as empty, not as null.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    timeSlots = ArrayList(size)
                    for (i in 0 until size) {
                        timeSlots.add(TimeSlotInfo.CREATOR.createFromParcel(parcel))
                    }
                }
                return AvailableDateResponse(facility, date, dateStatus, available, timeSlots)
            }

            override fun newArray(size: Int): Array<AvailableDateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match createFromParcel field by field. A new field must go in the same
     * position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val facility = facility
        if (facility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facility.writeToParcel(dest, flags)
        }
        // Strings need no presence flag because Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(date)
        dest.writeString(dateStatus)
        val available = available
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        val timeSlots = timeSlots
        if (timeSlots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeSlots.size)
            for (slot in timeSlots) {
                slot.writeToParcel(dest, flags)
            }
        }
    }
}
