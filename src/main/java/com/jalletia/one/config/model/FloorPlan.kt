package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * @property id Id of the floor plan
 * @property fullPath Full path of the floor plan file
 */
@Keep
data class FloorPlan(
    val id: Long? = null,
    val fullPath: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The read order in FloorPlanCreator must match this write order exactly, or fields are read
     * from the wrong offsets.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int flags whether the id is present
        id?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(fullPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloorPlan> = FloorPlanCreator()
    }

    class FloorPlanCreator : Parcelable.Creator<FloorPlan> {
        override fun createFromParcel(parcel: Parcel): FloorPlan {
            return FloorPlan(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                fullPath = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FloorPlan?> {
            return arrayOfNulls(size)
        }
    }
}
