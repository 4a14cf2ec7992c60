/*
 * Carries the remark for cancelling an event timeslot and moves it through an Android Parcel by
 * hand, writing one string and reading it back in the same order.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EventTimeslotCancellationRequest(
    val cancelRemark: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EventTimeslotCancellationRequest> {
        /**
         * The !! turns a null read into a NullPointerException; writeToParcel never writes null,
         * since cancelRemark is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            EventTimeslotCancellationRequest(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<EventTimeslotCancellationRequest>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cancelRemark)
    }
}
