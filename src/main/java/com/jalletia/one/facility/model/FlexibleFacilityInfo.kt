/*
 * Carries a facility with its date range, date text and start and end times, and copies them
 * through an Android Parcel, where createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.jalletia.one.facility.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FlexibleFacilityInfo(val startDate: String, val endDate: String,
                                val facility: FlexibleFacility, val dateString: String,
                                val startTime: String, val endTime: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The facility is written inline with no marker, so the reader must rebuild it at this
        // same position through its creator.
        facility.writeToParcel(parcel, flags)
        parcel.writeString(dateString)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    companion object CREATOR : Parcelable.Creator<FlexibleFacilityInfo> {
        /**
         * The !! reads hold for parcels written here, since every string field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): FlexibleFacilityInfo =
            FlexibleFacilityInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<FlexibleFacility>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<FlexibleFacilityInfo?> = arrayOfNulls(size)
    }
}
