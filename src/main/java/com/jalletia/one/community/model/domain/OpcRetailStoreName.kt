/*
 * Holds a store id and name with an optional uuid and parcels them as a long followed by two
 * strings. The Parcel constructor mirrors writeToParcel's order and CREATOR delegates to it; name
 * is asserted non-null on read, so a null there throws.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcRetailStoreName(
    val id: Long,
    val name: String,
    val uuid: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeString(uuid)
        }
    }

    companion object CREATOR : Parcelable.Creator<OpcRetailStoreName> {
        override fun createFromParcel(parcel: Parcel): OpcRetailStoreName {
            return OpcRetailStoreName(parcel)
        }

        override fun newArray(size: Int): Array<OpcRetailStoreName?> {
            return arrayOfNulls(size)
        }
    }
}
