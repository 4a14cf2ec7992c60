/*
 * Holds the data for a one-time-password step: the country code, mobile number and tokens, with
 * otp left mutable. It is parcelled in declaration order.
 */
package com.jalletia.one.auth.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.common.model.SystemData

@Keep
data class OtpInfo(
    val mobileNumberCountryCode: SystemData,
    val mobileNumber: String,
    val token: String,
    val registrationToken: String? = null,
    var otp: String? = null
) : Parcelable {

    /**
     * The SystemData country code is nested first as a Parcelable, so createFromParcel must also
     * read it first, using OtpInfo's class loader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mobileNumberCountryCode, flags)
        parcel.writeString(mobileNumber)
        parcel.writeString(token)
        parcel.writeString(registrationToken)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpInfo> {

        /**
         * The first three values are asserted non-null because their properties cannot be null,
         * while registrationToken and otp may be null.
         */
        override fun createFromParcel(parcel: Parcel): OtpInfo = OtpInfo(
            parcel.readParcelable<SystemData>(OtpInfo::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<OtpInfo?> = arrayOfNulls(size)
    }
}
