/*
 * Holds a device id and an action string and passes them across Android components as a Parcel,
 * with CREATOR rebuilding an instance through the parcel constructor. That constructor reads
 * fields in the order writeToParcel writes them, so both must change together.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SmartDeviceAction(
    val deviceId: String,
    val action: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each !! throws if the parcel yields a null string for a field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartDeviceAction> = object : Parcelable.Creator<SmartDeviceAction> {
            override fun createFromParcel(parcel: Parcel): SmartDeviceAction {
                return SmartDeviceAction(parcel)
            }

            override fun newArray(size: Int): Array<SmartDeviceAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
