/*
 * Holds a status string and an optional integer level, packing both into a Parcel and rebuilding
 * them through CREATOR and the parcel constructor.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SmartDeviceCommandData(val status: String, val level: Int? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // A flag int records whether level is present: a null level writes only 0, while level 40
        // writes 1 then 40.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads status, then the flag; any flag other than 0 takes the next int as level, matching
     * writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            parcel.readInt()
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartDeviceCommandData> = object : Parcelable.Creator<SmartDeviceCommandData> {
            override fun createFromParcel(parcel: Parcel): SmartDeviceCommandData {
                return SmartDeviceCommandData(parcel)
            }

            override fun newArray(size: Int): Array<SmartDeviceCommandData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
