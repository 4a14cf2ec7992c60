/*
 * Describes a new locker request and moves it through Android parcels: site, area and dimension
 * ids that default to -1, plus an optional station id, assignee email and device type. The parcel
 * layout is three longs, a flag-prefixed station id, the email string and a flag-prefixed enum
 * name, read back in the same order.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LockerRequestRequest(
    val siteId: Long = -1,
    val areaId: Long = -1,
    val smartLockerDimensionId: Long = -1,
    val smartLockerStationId: Long? = null,
    val assignedToUserEmail: String? = null,
    val smartLockerDeviceType: LockerType? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readLong(),
        parcel.readLong(), if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) LockerType.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(siteId)
        parcel.writeLong(areaId)
        parcel.writeLong(smartLockerDimensionId)
        // A station id of 42 is written as 1 then 42, while null writes just 0, so the reader
        // skips readLong.
        if (smartLockerStationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(smartLockerStationId)
        }
        parcel.writeString(assignedToUserEmail)
        // The enum travels by its name and is rebuilt with valueOf.
        if (smartLockerDeviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(smartLockerDeviceType.name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LockerRequestRequest> {
        override fun createFromParcel(parcel: Parcel) = LockerRequestRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LockerRequestRequest>(size)
    }
}
