package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOptionGroup(
    val id: Long,
    val uuid: String? = null,
    val required: Boolean,
    val available: Boolean,
    val notAvailableForToday: Boolean,
    val name: String,
    val position: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (required) 1 else 0)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (notAvailableForToday) 1 else 0)
        dest.writeString(name)
        dest.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<OpcOptionGroup> {
        override fun createFromParcel(parcel: Parcel): OpcOptionGroup {
            // Named arguments are evaluated in the listed order, which matches the write order.
            // name uses !! because the property cannot hold null.
            return OpcOptionGroup(
                id = parcel.readLong(),
                uuid = parcel.readString(),
                required = parcel.readInt() != 0,
                available = parcel.readInt() != 0,
                notAvailableForToday = parcel.readInt() != 0,
                name = parcel.readString()!!,
                position = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<OpcOptionGroup?> {
            return arrayOfNulls(size)
        }
    }
}
