/*
 * Moves a reduced form of the item, with only the flags, name, an Int base price and an optional
 * position, through a Parcel. writeToParcel and the private constructor must keep the same field
 * order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcItemWithUuidResponse(
    val id           : Long,
    val uuid         : String? = null,
    val available    : Boolean,
    val notAvailableForToday : Boolean,
    val recommended  : Boolean,
    val name         : String,
    val basePrice         : Int,
    val position: Int?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (notAvailableForToday) 1 else 0)
        parcel.writeInt(if (recommended) 1 else 0)
        parcel.writeString(name)
        // The base price is written as an Int here but as a Double in OpcItemWithUuid, so parcels
        // of the two classes cannot be read as each other.
        parcel.writeInt(basePrice)
        // A 0 marker means null; otherwise 1 is followed by the value, so position 5 writes 1 then
        // 5.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<OpcItemWithUuidResponse> {
        override fun createFromParcel(parcel: Parcel): OpcItemWithUuidResponse {
            return OpcItemWithUuidResponse(parcel)
        }

        override fun newArray(size: Int): Array<OpcItemWithUuidResponse?> {
            return arrayOfNulls(size)
        }
    }
}
