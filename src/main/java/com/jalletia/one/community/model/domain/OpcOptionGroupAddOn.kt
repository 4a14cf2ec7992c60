package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOptionGroupAddOn(
    val id: Long? = null,
    val opcOptionGroupAddOnUuid: String,
    val available: Boolean,
    val notAvailableForToday: Boolean,
    val name: String,
    val price: Double,
    val position: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id is written behind a presence flag (0 = null, 1 = present).
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(opcOptionGroupAddOnUuid)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (notAvailableForToday) 1 else 0)
        dest.writeString(name)
        // price is written and read as a full double, so it comes back without rounding.
        dest.writeDouble(price)
        dest.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<OpcOptionGroupAddOn> {
        override fun createFromParcel(parcel: Parcel): OpcOptionGroupAddOn {
            return OpcOptionGroupAddOn(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                opcOptionGroupAddOnUuid = parcel.readString()!!,
                available = parcel.readInt() != 0,
                notAvailableForToday = parcel.readInt() != 0,
                name = parcel.readString()!!,
                price = parcel.readDouble(),
                position = parcel.readInt(),
            )
        }

        /**
         * Parcel uses this to build arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<OpcOptionGroupAddOn?> {
            return arrayOfNulls(size)
        }
    }
}
