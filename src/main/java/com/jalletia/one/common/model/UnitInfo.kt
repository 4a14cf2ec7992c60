/*
 * Holds one unit's identifiers, floor labels and invite flag, parsed from JSON by Gson and passed
 * between Android components as a Parcelable. Gson fills unitNumber, floorNumber and
 * fullUnitNumber from the keys unitNo, floorNo and fullUnitNo. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel has no
 * field names.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnitInfo(
    val id: Long? = null,
    val uuid: String? = null,
    @SerializedName("unitNo")
    val unitNumber: String? = null,
    @SerializedName("floorNo")
    val floorNumber: String? = null,
    val isInviteVenue: Boolean? = null,
    @SerializedName("fullUnitNo")
    val fullUnitNumber: String? = null,
    val floorDisplayName: String? = null,
    val floorShortDisplayName: String? = null
) : Parcelable {

    // Nullable primitives are written as a presence flag (0 = null, 1 = present) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // Parcel.writeString accepts null and restores it as null, so string fields need no
        // presence flag.
        dest.writeString(uuid)
        dest.writeString(unitNumber)
        dest.writeString(floorNumber)
        val isInviteVenue = this.isInviteVenue
        if (isInviteVenue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the flag, true is written as 1 and false as 0: true gives 1,1, false gives
            // 1,0, and null gives only 0.
            dest.writeInt(if (isInviteVenue) 1 else 0)
        }
        dest.writeString(fullUnitNumber)
        dest.writeString(floorDisplayName)
        dest.writeString(floorShortDisplayName)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitInfo> = object : Parcelable.Creator<UnitInfo> {
            override fun createFromParcel(parcel: Parcel): UnitInfo {
                // Reads run in the order writeToParcel wrote them, so a reordered read shifts
                // every later field.
                return UnitInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UnitInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every field takes its null default.
         */
        private val NA = UnitInfo()
    }
}
