/*
 * Holds the details of one locker request as parsed by Gson, where SerializedName maps JSON keys
 * such as smartLockerDeviceLabel onto differently named properties, and passes them through
 * Android parcels. writeToParcel and the parcel constructor must keep the same field order, and
 * the nullable Boolean travels behind a presence flag. The device type is kept as its raw string
 * and only turned into a LockerType when lockerType is read.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LockerRequestInfo(
    val id: Long,
    @SerializedName("smartLockerDeviceLabel")
    val lockerLabel: String? = null,
    @SerializedName("smartLockerDeviceType")
    private val lockerTypeString: String? = null,
    @SerializedName("assignedToUserEmail")
    val visitorEmail: String? = null,
    val expiryDate: String? = null,
    val siteName: String? = null,
    @SerializedName("smartLockerStationName")
    val location: String? = null,
    @SerializedName("smartLockerDimensionName")
    val lockerSize: String? = null,
    val hasOpenFeedback: Boolean? = null,
    val areaName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(lockerLabel)
        parcel.writeString(lockerTypeString)
        parcel.writeString(visitorEmail)
        parcel.writeString(expiryDate)
        parcel.writeString(siteName)
        parcel.writeString(location)
        parcel.writeString(lockerSize)
        // A null writes only 0; true writes 1 then 1, and false writes 1 then 0. The constructor
        // undoes this by reading the second int only after a nonzero flag.
        if (hasOpenFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasOpenFeedback) 1 else 0)
        }
        parcel.writeString(areaName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * valueOf needs the exact constant name, so a null, unknown or differently cased string yields
     * null instead of an exception.
     */
    val lockerType: LockerType?
        get() {
            return if (lockerTypeString != null) {
                try {
                    return LockerType.valueOf(this.lockerTypeString)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

    companion object CREATOR : Parcelable.Creator<LockerRequestInfo> {
        /**
         * A shared instance with id -1 and every other field null.
         */
        val DUMMY = LockerRequestInfo(id = -1)
        override fun createFromParcel(parcel: Parcel): LockerRequestInfo {
            return LockerRequestInfo(parcel)
        }

        override fun newArray(size: Int): Array<LockerRequestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
