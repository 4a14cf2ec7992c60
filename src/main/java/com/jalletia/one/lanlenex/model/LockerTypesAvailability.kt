/*
 * Holds optional AGILE and VISITOR availability flags, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. Each nullable Boolean is
 * stored as a presence int followed by a value int, so writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockerTypesAvailability(
    @SerializedName("AGILE")
    val agile: Boolean? = null,
    @SerializedName("VISITOR")
    val visitor: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LockerTypesAvailability> {
        override fun createFromParcel(parcel: Parcel): LockerTypesAvailability {
            // A leading 0 gives null; otherwise the next int is the flag. So true is read from
            // 1,1, false from 1,0, and null from a single 0.
            return LockerTypesAvailability(
                agile = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                visitor = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LockerTypesAvailability?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (agile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (agile) 1 else 0)
        }
        if (visitor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (visitor) 1 else 0)
        }
    }
}
