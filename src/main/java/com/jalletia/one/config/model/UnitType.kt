/*
 * Holds an optional id and an optional FloorPlan and parcels each one behind an int presence flag.
 * The flag is 0 for null and 1 for present, and the value follows only when present.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UnitType(
    val id: Long? = null,
    val floorPlan: FloorPlan? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnitType> {
            override fun createFromParcel(source: Parcel): UnitType =
                com.jalletia.one.config.model.UnitType(
                    // Each nullable value is preceded by a presence flag (0 = null)
                    id = if (source.readInt() == 0) null else source.readLong(),
                    floorPlan = if (source.readInt() != 0) FloorPlan.CREATOR.createFromParcel(source) as FloorPlan else null,
                )

            override fun newArray(size: Int): Array<UnitType?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, id = 5 and floorPlan = null write 1, 5L, 0. Reading sees 1, reads the long,
     * then sees 0 and leaves floorPlan null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying to a local lets the compiler smart-cast the property to a non-null Long.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        val floorPlan = this.floorPlan
        if (floorPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // FloorPlan's fields follow inline, so FloorPlan.CREATOR must read exactly what this
            // call writes.
            floorPlan.writeToParcel(dest, flags)
        }
    }
}
