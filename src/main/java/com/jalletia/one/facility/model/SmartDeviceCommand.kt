/*
 * Pairs a device id with a data string and moves it through a Parcel: writeToParcel writes
 * deviceId then data, and CREATOR hands the parcel to the secondary constructor, which reads them
 * back in that same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SmartDeviceCommand(val deviceId: String, val data: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null string read for either field fails here on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartDeviceCommand> = object : Parcelable.Creator<SmartDeviceCommand> {
            override fun createFromParcel(parcel: Parcel): SmartDeviceCommand {
                return SmartDeviceCommand(parcel)
            }

            override fun newArray(size: Int): Array<SmartDeviceCommand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
