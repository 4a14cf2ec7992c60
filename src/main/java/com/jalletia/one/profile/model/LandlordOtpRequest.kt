/*
 * Carries an email address with an optional otp and uniqueId as a Parcelable. The three strings
 * are written in constructor order and read back in that same order.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LandlordOtpRequest(
    val emailAddress: String,
    val otp: String? = null,
    val uniqueId: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandlordOtpRequest> = object : Parcelable.Creator<LandlordOtpRequest> {

            // The first string is asserted non-null, so a parcel that holds a null email throws a
            // NullPointerException instead of producing a request.
            override fun createFromParcel(source: Parcel): LandlordOtpRequest {
                return LandlordOtpRequest(
                    source.readString()!!,
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<LandlordOtpRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(emailAddress)
        dest.writeString(otp)
        dest.writeString(uniqueId)
    }
}
