/*
 * Holds one optional remark and moves it through an Android Parcel by hand, writing and then
 * reading back that single string.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EventRemarks(val remark: String? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<EventRemarks> {

        /**
         * A null remark written by writeString reads back as null here, so the round trip keeps
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = EventRemarks(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<EventRemarks>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remark)
    }
}
