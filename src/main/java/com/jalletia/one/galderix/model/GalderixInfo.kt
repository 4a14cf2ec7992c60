/*
 * Models an item with an id, name, zone, active flag and position, and converts it to and from an
 * Android Parcel. writeToParcel and the private creator must agree on one order: id, name, the
 * zone's three fields, active, then position. Changing either side alone shifts every later read.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GalderixInfo(
    val id: Long,
    val name: String,
    val galderixZone: GalderixZoneInfo,
    val active: Boolean,
    val position: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(name)
            // The zone is written inline rather than via writeParcelable, so no class name is
            // stored and the reader must call GalderixZoneInfo.CREATOR directly.
            galderixZone.writeToParcel(this, flags)
            // The boolean is stored as an int, 1 or 0, and the reader takes any non-zero value as
            // true.
            writeInt(if (this@GalderixInfo.active) 1 else 0)
            writeString(position)
        }
    }

    companion object {
        internal val NA =
            GalderixInfo(
                0L,
                "",
                GalderixZoneInfo(0, ""),
                false,
                ""
            )
        @JvmField
        val CREATOR: Parcelable.Creator<GalderixInfo> = GalderixInfoParcelCreator()
        @Keep
        private class GalderixInfoParcelCreator : Parcelable.Creator<GalderixInfo> {
            // Reads fields back in write order. Both strings use !!, so a null in either position
            // throws.
            override fun createFromParcel(source: Parcel): GalderixInfo =
                source.run {
                    GalderixInfo(
                        readLong(),
                        readString()!!,
                        GalderixZoneInfo.CREATOR.createFromParcel(this),
                        readInt() != 0,
                        readString()!!
                    )
                }

            override fun newArray(size: Int): Array<GalderixInfo?> = arrayOfNulls(size)
        }
    }
}
