/*
 * Holds an intercom's id and name, with the id read from the JSON key "id". It is made Parcelable
 * by hand: writeToParcel writes the long and then the string, and CREATOR reads them back in that
 * same order.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SecurityIntercomInfo(
    @SerializedName("id") val deviceIntercomId: Long = 0L,
    val name: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityIntercomInfo> {
            // The reads must follow writeToParcel's order. The !! throws a NullPointerException if
            // the parcel holds a null string at that position.
            override fun createFromParcel(source: Parcel): SecurityIntercomInfo =
                com.jalletia.one.config.model.SecurityIntercomInfo(
                    deviceIntercomId = source.readLong(),
                    name = source.readString()!!,
                )

            override fun newArray(size: Int): Array<SecurityIntercomInfo?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(deviceIntercomId)
        dest.writeString(name)
    }
}
