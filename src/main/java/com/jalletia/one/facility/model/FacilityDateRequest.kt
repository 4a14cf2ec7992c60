/*
 * Carries a facility id and a booking month string as a Parcelable. writeToParcel stores the Long
 * then the String, and createFromParcel must read them back in that order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FacilityDateRequest(
    val facilityId: Long,
    val bookingMonth: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(facilityId)
            writeString(bookingMonth)
        }
    }

    companion object CREATOR: Parcelable.Creator<FacilityDateRequest> {
        override fun createFromParcel(parcel: Parcel): FacilityDateRequest {
            // The !! makes a null month string fail here rather than yield a request whose
            // non-null field holds null.
            return FacilityDateRequest(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FacilityDateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
