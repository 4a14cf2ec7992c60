/*
 * Carries a booking date, start and end times and an optional facility through an Android Parcel.
 * writeToParcel writes the three strings, then an int presence flag, then the facility's own
 * fields. CREATOR reads back in exactly that order, so any change to one side needs the same
 * change to the other.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FacilityBookingDetailsRequest(
    val bookingDate: String? = "",
    val startTime: String? = "",
    val endTime: String? = "",
    val facility: FacilityInfo? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bookingDate)
        writeString(startTime)
        writeString(endTime)
        // Presence flag, then the facility's own fields
        if (facility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            facility.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityBookingDetailsRequest> =
            object : Parcelable.Creator<FacilityBookingDetailsRequest> {
                // Reads the three strings first and then the flag. A flag of 0 gives a null
                // facility, and any other value hands the rest of the parcel to
                // FacilityInfo.CREATOR, which must consume exactly what facility.writeToParcel
                // wrote.
                override fun createFromParcel(source: Parcel): FacilityBookingDetailsRequest =
                    FacilityBookingDetailsRequest(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else FacilityInfo.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int): Array<FacilityBookingDetailsRequest?> =
                    arrayOfNulls(size)
            }
    }
}
