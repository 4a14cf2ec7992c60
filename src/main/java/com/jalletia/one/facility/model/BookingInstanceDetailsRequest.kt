/*
 * Carries a booking's title, date, start and end times and facility across Android component
 * boundaries as a Parcelable. writeToParcel emits the four strings and then the facility's own
 * fields, and CREATOR.createFromParcel reads them back in that same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BookingInstanceDetailsRequest (
    val title: String,
    val bookedDate: String,
    val startTime: String,
    val endTime: String,
    val facility: FacilityInfo
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BookingInstanceDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): BookingInstanceDetailsRequest {
            // Each !! throws NullPointerException if a string slot held null; the facility has no
            // presence flag, so it must be read last, straight after endTime.
            return BookingInstanceDetailsRequest(
                title = parcel.readString()!!,
                bookedDate = parcel.readString()!!,
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!,
                facility = FacilityInfo.CREATOR.createFromParcel(parcel)!!
            )
        }

        override fun newArray(size: Int): Array<BookingInstanceDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(bookedDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        facility.writeToParcel(parcel, flags)
    }
}
