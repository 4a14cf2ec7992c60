/*
 * Describes a zone entry with floor-plan paths, an optional nested GalderixZone and name, active
 * and position fields, and makes it Parcelable. Each nullable Long, Boolean or nested value is
 * written as an int flag (0 absent, 1 present) followed by the value, while strings are written
 * directly. createFromParcel must read the fields in exactly the write order and read each flag
 * before deciding whether a value follows.
 */
package com.jalletia.one.bookings.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GaldeRix(
    val id: Long? = null,
    val zoneName: String? = null,
    val floorPlanImageFullPath: String? = null,
    val floorPlanWebViewUrl: String? = null,
    val galderixZone: GalderixZone? = null,
    val name: String? = null,
    val active: Boolean? = null,
    val position: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id = 42 writes int 1 then long 42, while id = null writes only int 0, so
        // the reader skips readLong.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(zoneName)
        dest.writeString(floorPlanImageFullPath)
        dest.writeString(floorPlanWebViewUrl)
        if (galderixZone == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The zone is written inline after its flag rather than via writeParcelable, so the
            // reader must call GalderixZone.CREATOR directly with no class name in between.
            galderixZone.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        // When active is present it takes two ints: the flag 1, then 1 for true or 0 for false. A
        // null value writes a single 0.
        if (active == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
        dest.writeString(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaldeRix> = GaldeRixCreator()
    }

    class GaldeRixCreator : Parcelable.Creator<GaldeRix> {
        override fun createFromParcel(parcel: Parcel): GaldeRix {
            return GaldeRix(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                zoneName = parcel.readString(),
                floorPlanImageFullPath = parcel.readString(),
                floorPlanWebViewUrl = parcel.readString(),
                galderixZone = if (parcel.readInt() == 0) null else GalderixZone.CREATOR.createFromParcel(
                    parcel
                ),
                name = parcel.readString(),
                active = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                position = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GaldeRix?> {
            return arrayOfNulls(size)
        }
    }

}
