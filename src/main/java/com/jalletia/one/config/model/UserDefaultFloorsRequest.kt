/*
 * Wraps a single nullable default access floor number as a Parcelable request, writing and reading
 * that one string through a Parcel.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserDefaultFloorsRequest(
    val defaultAccessFloorNo: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and readString in CREATOR returns it as null, so no presence
        // flag is needed.
        dest.writeString(defaultAccessFloorNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDefaultFloorsRequest> {
        override fun createFromParcel(parcel: Parcel): UserDefaultFloorsRequest {
            return UserDefaultFloorsRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserDefaultFloorsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
