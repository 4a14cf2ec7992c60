/*
 * Holds an optional floor name and description and copies both through an Android Parcel.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Floor(val name: String? = null, val description: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Floor> {
        /**
         * writeString keeps nulls, so reading in the same order restores a null name or
         * description as null.
         */
        override fun createFromParcel(parcel: Parcel): Floor = Floor(
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<Floor?> = arrayOfNulls(size)
    }
}
