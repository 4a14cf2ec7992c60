/*
 * Carries feedback on one smart locker request (its id, the issue text and a flag that defaults to
 * true) through Android parcels. The parcel constructor reads the three fields in exactly the
 * order writeToParcel writes them.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LockerRequestFeedbackRequest(
    val smartLockerRequestId: Long,
    val issueDescription: String,
    val retainLockerOnSubmit: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(smartLockerRequestId)
        parcel.writeString(issueDescription)
        // Stored as 1 or 0; the parcel constructor reads any nonzero int back as true.
        parcel.writeInt(if (retainLockerOnSubmit) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LockerRequestFeedbackRequest> {
        override fun createFromParcel(parcel: Parcel) = LockerRequestFeedbackRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LockerRequestFeedbackRequest>(size)
    }
}
