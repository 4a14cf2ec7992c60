/*
 * Holds a type label and a name for one search drop-down entry and parcels them as two strings.
 * writeToParcel writes type before name, and the Parcel constructor reads them back in that order,
 * asserting both are non-null.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcSearchDropDown(
    val type: String,
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OpcSearchDropDown> {
        override fun createFromParcel(parcel: Parcel): OpcSearchDropDown {
            return OpcSearchDropDown(parcel)
        }

        override fun newArray(size: Int): Array<OpcSearchDropDown?> {
            return arrayOfNulls(size)
        }
    }
}
