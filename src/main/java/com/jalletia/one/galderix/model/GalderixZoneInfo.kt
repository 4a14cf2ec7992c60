/*
 * Holds a zone id, a name and an optional floor plan path, and writes them to a Parcel in that
 * order; the creator reads them back in the same order.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GalderixZoneInfo(
    val id: Long,
    val zoneName: String,
    val floorPlanImageFullPath: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(zoneName)
            writeString(floorPlanImageFullPath)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalderixZoneInfo> = GalderixZoneInfoParcelCreator()
        @Keep
        private class GalderixZoneInfoParcelCreator : Parcelable.Creator<GalderixZoneInfo> {
            override fun createFromParcel(source: Parcel): GalderixZoneInfo =
                source.run {
                    // The name is asserted non-null, but the floor plan path may come back null,
                    // since writeString and readString carry null.
                    GalderixZoneInfo(readLong(), readString()!!, readString())
                }

            override fun newArray(size: Int) = arrayOfNulls<GalderixZoneInfo>(size)
        }
    }
}
