/*
 * Names a tag by id and name with an optional uuid and parcels those three values in order;
 * SpaceInfo embeds tags by calling these methods directly.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Tag(
    val id: Long,
    val name: String,
    val uuid: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel) = Tag(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            uuid = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
    }
}
