/*
 * Wraps a nullable list of InviteeDetails so it can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel mirror each other, and each item is written and read
 * by InviteeDetails' own code, so the two sides must be changed together.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AttendeesList(
    val attendeesList: List<InviteeDetails>? = null
): Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendeesList> = object : Parcelable.Creator<AttendeesList> {
            override fun createFromParcel(parcel: Parcel): AttendeesList {
                // A leading 0 marks a null list; otherwise the size and the items follow
                val list = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is pre-sized to the count just read, and items come back in the
                    // order they were written; a count of 2 means two InviteeDetails records
                    // follow back to back.
                    val items = ArrayList<InviteeDetails>(size)
                    for (i in 0 until size) {
                        items.add(InviteeDetails.CREATOR.createFromParcel(parcel))
                    }
                    items
                }
                return AttendeesList(list)
            }

            override fun newArray(size: Int): Array<AttendeesList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An empty list is written as 1 then 0, so it reads back as an empty list, not null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = attendeesList
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                // Each item is written with the same flags, in the layout InviteeDetails.CREATOR
                // reads back.
                item.writeToParcel(dest, flags)
            }
        }
    }
}
