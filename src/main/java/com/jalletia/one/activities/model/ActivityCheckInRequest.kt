/*
 * Wraps a single check-in code and sends it through a Parcel as one string, which the nested
 * creator reads back.
 */
package com.jalletia.one.activities.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActivityCheckInRequest(val checkInCode: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(checkInCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityCheckInRequest> = ActivityCheckInRequestParcelCreator()
    }

    class ActivityCheckInRequestParcelCreator: Parcelable.Creator<ActivityCheckInRequest> {

        override fun createFromParcel(source: Parcel): ActivityCheckInRequest {
            return source.run {
                // The !! throws only if the parcel slot is null, and writeToParcel never writes
                // null because checkInCode is non-null.
                ActivityCheckInRequest(readString()!!)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<ActivityCheckInRequest?>(size)
    }
}
