/*
 * Holds an office-centre id and a user id as a Parcelable, so it can be passed through an Intent
 * or Bundle.
 */
package com.jalletia.one.community.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BlackListStateRequestDto(
    val postToOfficeCentreId: Long,
    val userId: Long
) : Parcelable {
    /**
     * Reads the two longs in the same order that writeToParcel writes them. Swapping the order on
     * either side would silently swap the two ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postToOfficeCentreId)
        parcel.writeLong(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlackListStateRequestDto> {
        override fun createFromParcel(parcel: Parcel): BlackListStateRequestDto {
            return BlackListStateRequestDto(parcel)
        }

        override fun newArray(size: Int): Array<BlackListStateRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
