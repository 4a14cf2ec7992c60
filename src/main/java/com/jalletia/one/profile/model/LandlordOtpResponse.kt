/*
 * Wraps a single non-null uniqueId string and parcels it as that one string.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LandlordOtpResponse(
    val uniqueId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandlordOtpResponse> = object : Parcelable.Creator<LandlordOtpResponse> {

            // Reading uses !!, so a parcel whose string is null fails with a NullPointerException
            // instead of building a response.
            override fun createFromParcel(source: Parcel): LandlordOtpResponse {
                return LandlordOtpResponse(
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LandlordOtpResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
    }
}
