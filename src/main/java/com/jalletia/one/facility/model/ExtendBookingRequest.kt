/*
 * Carries the new end time for extending a booking as a single non-null string, which can also be
 * passed as a Parcelable.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ExtendBookingRequest(
    val endTime: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(endTime)
    }

    companion object CREATOR: Parcelable.Creator<ExtendBookingRequest> {
        override fun createFromParcel(parcel: Parcel): ExtendBookingRequest {
            // A null string in the parcel makes the non-null assertion throw, because endTime
            // cannot be null.
            return ExtendBookingRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExtendBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
