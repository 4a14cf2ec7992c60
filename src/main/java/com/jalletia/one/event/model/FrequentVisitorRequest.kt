/*
 * Carries a frequent visitor's name, mobile number, vehicle number, end date and optional
 * weekdays, and writes them to a Parcel field by field in declaration order.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FrequentVisitorRequest(
    val visitorName: String,
    val mobileNumber: String,
    val vehicleNo: String,
    val endDate: String,
    val daysOfWeek: List<String>? = null
) : Parcelable {
    /**
     * The four required strings are read with !!, so a parcel that holds null in any of those
     * slots throws NullPointerException. writeToParcel cannot produce that case, because those
     * properties are non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()
    ) 

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(visitorName)
        dest.writeString(mobileNumber)
        dest.writeString(vehicleNo)
        dest.writeString(endDate)
        // A null daysOfWeek comes back as null, not as an empty list.
        dest.writeStringList(daysOfWeek)
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequentVisitorRequest> =
            object : Parcelable.Creator<FrequentVisitorRequest> {
                override fun createFromParcel(parcel: Parcel): FrequentVisitorRequest =
                    FrequentVisitorRequest(parcel)

                override fun newArray(size: Int): Array<FrequentVisitorRequest?> = arrayOfNulls(size)
            }
    }
}
