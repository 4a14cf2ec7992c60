/*
 * Moves a display time string together with its numeric timestamp as a Parcelable, writing the
 * string and then the long.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TimeSlotInfo(
    val time: String,
    val timeTimestamp: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeLong(timeTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlotInfo> {
        override fun createFromParcel(parcel: Parcel): TimeSlotInfo {
            // The non-null assertion holds because writeToParcel always writes a non-null time
            // before the timestamp.
            return TimeSlotInfo(
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TimeSlotInfo?> {
            return arrayOfNulls(size)
        }
    }
}
