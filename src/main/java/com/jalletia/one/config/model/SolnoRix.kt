/*
 * Carries a record with a required id and three nullable strings. It parcels them by hand in a
 * fixed order: id, areaId, name, buildingName.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SolnoRix(
    val id: Long,
    val areaId: String?,
    val name: String?,
    val buildingName: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SolnoRix> {
            // Fields are read in exactly writeToParcel's order. readString gives back null where
            // null was written, so the nullable strings survive the round trip with no presence
            // flags.
            override fun createFromParcel(source: Parcel): SolnoRix =
                com.jalletia.one.config.model.SolnoRix(
                    id = source.readLong(),
                    areaId = source.readString(),
                    name = source.readString(),
                    buildingName = source.readString(),
                )

            override fun newArray(size: Int): Array<SolnoRix?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a write here needs the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(areaId)
        dest.writeString(name)
        dest.writeString(buildingName)
    }
}
