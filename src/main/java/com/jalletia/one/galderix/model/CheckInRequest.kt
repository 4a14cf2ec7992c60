package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Request for checking in to a galderix
 */
@Keep
data class CheckInRequest(
    val galderixKey: String
) : Parcelable {
    /**
     * readString() returns null if a null was written; the !! then throws instead of building a
     * request with a null key.
     */
    private constructor(source: Parcel) : this(
        galderixKey = source.readString()!!,
    )

    /**
     * Only galderixKey is written, so the constructor reads one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(galderixKey)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CheckInRequest> =
            object : Parcelable.Creator<CheckInRequest> {
                override fun createFromParcel(source: Parcel) = CheckInRequest(source)
                override fun newArray(size: Int) = arrayOfNulls<CheckInRequest>(size)
            }
    }
}
