/*
 * Wraps a list of EventInvitationDetailsResponse objects so the whole list can be passed as one
 * Parcelable. Writing stores the count and then hands each element to its own writeToParcel.
 * Reading rebuilds the same number of elements through that type's CREATOR.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EventInvitationDetailsRequestList(
    val invitations: List<EventInvitationDetailsResponse>
) : Parcelable {
    // The list is stored as its size followed by each element without null markers
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { EventInvitationDetailsResponse.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Each element must read back exactly what it wrote, or every later element is read from the
     * wrong position. An empty list writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(invitations.size)
        for (response in invitations) {
            response.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInvitationDetailsRequestList> =
            object : Parcelable.Creator<EventInvitationDetailsRequestList> {
                override fun createFromParcel(parcel: Parcel): EventInvitationDetailsRequestList =
                    EventInvitationDetailsRequestList(parcel)

                override fun newArray(size: Int): Array<EventInvitationDetailsRequestList?> = arrayOfNulls(size)
            }
    }
}
