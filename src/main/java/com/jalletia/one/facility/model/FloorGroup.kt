/*
 * Holds an optional group name and an optional floor list and copies them through an Android
 * Parcel, reading them back in the order they were written.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class FloorGroup(val name: String? = null, val floors: List<Floor>? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // 0 marks a null list, otherwise 1 is followed by the size and the items
        if (floors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(floors.size)
            floors.forEach { floor -> floor.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<FloorGroup> {
        override fun createFromParcel(parcel: Parcel): FloorGroup = FloorGroup(
            parcel.readString(),
            if (parcel.readInt() == 0) {
                // A 0 marker restores null, while a non-null empty list writes 1 and then size 0
                // and reads back empty, so the two cases stay distinct.
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Floor>(size).apply {
                    // Each floor is read with Floor's creator, matching the per-floor write above.
                    repeat(size) { add(Floor.CREATOR.createFromParcel(parcel)) }
                }
            })

        override fun newArray(size: Int): Array<FloorGroup?> = arrayOfNulls(size)
    }

}
