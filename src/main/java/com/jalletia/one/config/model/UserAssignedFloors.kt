/*
 * Holds a user's floor assignment (id, uuid, access and VMS floor lists, and a default access
 * floor) and converts it to and from a Parcel, with createFromParcel reading fields in the same
 * order writeToParcel writes them.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserAssignedFloors(
    val id: Long? = null,
    val uuid: String? = null,
    val accessFloors: List<String>? = null,
    val vmsFloors: List<String>? = null,
    val defaultAccessFloorNo: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is prefixed with a presence flag (0 = null, 1 = present)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        // writeStringList records a null list as a length of -1, so createStringArrayList gives
        // back null rather than an empty list.
        dest.writeStringList(accessFloors)
        dest.writeStringList(vmsFloors)
        dest.writeString(defaultAccessFloorNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAssignedFloors> {
        override fun createFromParcel(parcel: Parcel): UserAssignedFloors {
            // A zero flag yields a null id, and any other value means a long follows.
            return UserAssignedFloors(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserAssignedFloors?> {
            return arrayOfNulls(size)
        }
    }
}
