/*
 * Carries a banner file's path and extension as two nullable strings, written to a Parcel in
 * declaration order and read back by createFromParcel in that same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PlaceBanner(
    val fullPath: String? = null,
    val fileExtension: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullPath)
        parcel.writeString(fileExtension)
    }

    companion object CREATOR : Parcelable.Creator<PlaceBanner> {
        override fun createFromParcel(source: Parcel): PlaceBanner {
            // Read order must match writeToParcel, or the two fields swap.
            return PlaceBanner(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<PlaceBanner?> {
            return arrayOfNulls(size)
        }
    }
}
