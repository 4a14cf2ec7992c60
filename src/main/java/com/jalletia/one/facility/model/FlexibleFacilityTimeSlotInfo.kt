/*
 * Holds a time slot across a date range with its facility list, read from JSON where Gson maps the
 * key "datesStr" to datesString, and copies it through an Android Parcel. writeToParcel writes the
 * five strings and then a count-prefixed list, and createFromParcel must read them back in that
 * same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class FlexibleFacilityTimeSlotInfo(val startDate: String, val endDate: String,
                                        val startTime: String, val endTime: String,
                                        @SerializedName("datesStr") val datesString: String,
                                        val facilities: List<FacilityInfo>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(datesString)
        // The size goes first so the reader knows how many items to rebuild, and an empty list
        // writes 0 and reads back empty.
        parcel.writeInt(facilities.size)
        facilities.forEach { facility -> facility.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FlexibleFacilityTimeSlotInfo> {
        override fun createFromParcel(parcel: Parcel): FlexibleFacilityTimeSlotInfo =
            FlexibleFacilityTimeSlotInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    val size = parcel.readInt()
                    // Capacity is set to the read size, so a size of 3 gives one list that holds
                    // exactly the three items read by FacilityInfo's creator.
                    ArrayList<FacilityInfo>(size).apply {
                        repeat(size) { add(FacilityInfo.CREATOR.createFromParcel(parcel)) }
                    }
                })

        override fun newArray(size: Int): Array<FlexibleFacilityTimeSlotInfo?> {
            return arrayOfNulls(size)
        }

        private val NA = FlexibleFacilityTimeSlotInfo("", "", "", "", "", emptyList())
    }
}
