/*
 * Holds one stop on a shuttle route (title, description, banner image path, directions link). It
 * writes the stop to a Parcel as four strings in fixed order, and CREATOR reads them back in that
 * order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShuttleBusStop(
    val title: String? = null,
    val description: String? = null,
    val bannerImageFilePath: String? = null,
    val directionUrl: String? = null,
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShuttleBusStop> = object : Parcelable.Creator<ShuttleBusStop> {
            // Null strings round-trip as null, so no presence flags are needed here. The four
            // reads must stay in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) =
                ShuttleBusStop(
                    title = parcel.readString(),
                    description = parcel.readString(),
                    bannerImageFilePath = parcel.readString(),
                    directionUrl = parcel.readString(),
                )

            // Every entry in the returned array starts as null.
            override fun newArray(size: Int): Array<out ShuttleBusStop?> =
                arrayOfNulls(size)
        }
    }

    /**
     * A 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(bannerImageFilePath)
        dest.writeString(directionUrl)
    }

}
