/*
 * Carries a unit record with an optional id, unit string and nested UnitType, and converts it to
 * and from an Android Parcel; createFromParcel must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UnitsResponse(
    val id: Long? = 0L,
    val unit: String? = null,
    val unitType: UnitType? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(unit)
        if (unitType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // UnitType is written inline without a class header, so the reader calls
            // UnitType.CREATOR directly instead of readParcelable.
            unitType.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnitsResponse> {
        override fun createFromParcel(parcel: Parcel): UnitsResponse {
            // Arguments evaluate left to right: flag and long, then the string, then flag and
            // UnitType.
            return UnitsResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) UnitType.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UnitsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
