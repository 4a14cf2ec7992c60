/*
 * Holds one timetable entry (time of day in minutes, label, description, next-day flag) and writes
 * it to a Parcel as a nested record of ShuttleBusRoute. The nullable Long and the Boolean are
 * stored as int flags so that CREATOR can rebuild them in the same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShuttleBusSchedule(
    val timeOfDayInMinutes: Long? = null,
    val label: String? = null,
    val description: String? = null,
    val isTomorrow: Boolean = false,
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShuttleBusSchedule> = object : Parcelable.Creator<ShuttleBusSchedule> {
            override fun createFromParcel(parcel: Parcel) =
                ShuttleBusSchedule(
                    timeOfDayInMinutes = if (parcel.readInt() != 0) parcel.readLong() else null,
                    label = parcel.readString(),
                    description = parcel.readString(),
                    isTomorrow = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<out ShuttleBusSchedule?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // also returns the non-null value, so the elvis branch writes 0 only when the time is
        // null, never after writing 1.
        timeOfDayInMinutes?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        dest.writeString(label)
        dest.writeString(description)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (isTomorrow) 1 else 0)
    }

}
