/*
 * Holds a zone with an optional id and name and makes it Parcelable. The id is written as a
 * presence flag followed by the long, and the name as a nullable string. The reader consumes both
 * in the same order.
 */
package com.jalletia.one.bookings.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalderixZone(
    val id: Long? = null,
    val zoneName: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only int 0. An id of 7 writes 1 then 7, so the reader needs the flag to
        // know whether a long follows.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(zoneName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalderixZone> = GalderixZoneCreator()
    }

    class GalderixZoneCreator : Parcelable.Creator<GalderixZone> {
        override fun createFromParcel(parcel: Parcel): GalderixZone {
            // Also read by GaldeRix when nested, so this layout is shared by both parcels.
            return GalderixZone(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                zoneName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GalderixZone?> {
            return arrayOfNulls(size)
        }
    }

}
