/*
 * Holds a booking slot's start and end as four nullable strings and lets Android move it between
 * components by flattening it into a Parcel. Parcels carry no field names, so writeToParcel and
 * the creator must keep the same field order.
 */
package com.jalletia.one.bookings.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BookingTimeSlot(
    val startTime: String? = null,
    val endTime: String? = null,
    val startTimeTimestamp: String? = null,
    val endTimeTimestamp: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so these strings need no presence flags in front of them.
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(startTimeTimestamp)
        dest.writeString(endTimeTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingTimeSlot> = BookingTimeSlotCreator()
    }

    class BookingTimeSlotCreator : Parcelable.Creator<BookingTimeSlot> {
        /**
         * Reads the strings back in the order writeToParcel wrote them: startTime, endTime,
         * startTimeTimestamp, endTimeTimestamp.
         */
        override fun createFromParcel(parcel: Parcel): BookingTimeSlot =
            BookingTimeSlot(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<BookingTimeSlot?> =
            arrayOfNulls(size)

    }
}
