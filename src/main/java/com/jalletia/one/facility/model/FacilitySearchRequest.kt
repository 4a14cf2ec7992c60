/*
 * A parcelable facility search request carrying a date range, a time range and recurrence
 * settings. writeToParcel writes the five strings first, then allDay as an int, recurrenceInterval
 * behind a presence flag, and daysOfWeek as a string list. FacilitySearchRequestCreator reads
 * these back in the identical order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FacilitySearchRequest(
    val startDate: String,
    val endDate: String? = null,
    val startTime: String,
    val endTime: String,
    val recurrenceFrequency: String = "ONE_TIME",
    val allDay: Boolean = false,
    val recurrenceInterval: Int? = null,
    val daysOfWeek: List<String>? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilitySearchRequest> = FacilitySearchRequestCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // endDate may be null; writeString stores that, and readString returns it as null.
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(recurrenceFrequency)

        val bool = allDay
        // Parcel has no Boolean writer here, so true is stored as 1 and false as 0.
        dest.writeInt(if (bool) 1 else 0)

        // Here, 0 alone means null, while an interval of 3 is written as 1, 3.
        if (recurrenceInterval == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(recurrenceInterval)
        }
        // A null list is recorded as null and comes back as null from createStringArrayList.
        dest.writeStringList(daysOfWeek)
    }

    class FacilitySearchRequestCreator : Parcelable.Creator<FacilitySearchRequest> {
        override fun createFromParcel(parcel: Parcel): FacilitySearchRequest {
            // The !! reads throw NullPointerException if a non-null string field arrives as null,
            // which writeToParcel never produces for these fields.
            val req = FacilitySearchRequest(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,

                if (parcel.readInt() == 0) null else parcel.readInt(),//recurrenceInterval

                parcel.createStringArrayList()

            )

            return req
        }

        override fun newArray(size: Int): Array<FacilitySearchRequest?> {
            return arrayOfNulls<FacilitySearchRequest>(size)
        }
    }
}
