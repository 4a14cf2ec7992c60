/*
 * Describes one date's availability and booking state. It is written to a Parcel as the date
 * string followed by two booleans encoded as ints, and CREATOR reads them back in the same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FacilityDateInfo(
    val date: String,
    val available: Boolean,
    val booked: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(date)
            writeInt(if (available) 1 else 0)
            writeInt(if (booked) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FacilityDateInfo> {
        override fun createFromParcel(parcel: Parcel): FacilityDateInfo {
            // Any nonzero int reads as true. The !! throws if the stored date string comes back
            // null.
            return FacilityDateInfo(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FacilityDateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
