/*
 * Holds one frequent-visitor record and lets Android pass it through a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FrequentVisitorResponse(
    val id: Long,
    val visitorName: String? = null,
    val mobileNumber: String? = null,
    val vehicleNo: String? = null,
    val endDate: String? = null,
    val daysOfWeek: List<String>? = null,
    val shareUrl: String? = null,
    val active: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrequentVisitorResponse> {
            // Reads follow writeToParcel's order exactly. A null list written by writeStringList
            // comes back as null from createStringArrayList.
            override fun createFromParcel(source: Parcel): FrequentVisitorResponse = FrequentVisitorResponse(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<FrequentVisitorResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(visitorName)
        writeString(mobileNumber)
        writeString(vehicleNo)
        writeString(endDate)
        writeStringList(daysOfWeek)
        writeString(shareUrl)
        // The flag travels as an int: true is written as 1, and any nonzero value reads back as
        // true.
        writeInt((if (active) 1 else 0))
    }
}
