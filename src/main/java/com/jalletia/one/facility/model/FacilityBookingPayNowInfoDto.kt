/*
 * Carries a nullable PayNow QR string and its nullable expiry date through an Android Parcel,
 * written and read in the same fixed order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FacilityBookingPayNowInfoDto(
    val payNowQr: String? = null,
    val payNowQrExpiryDate: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(payNowQr)
        writeString(payNowQrExpiryDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityBookingPayNowInfoDto> =
            object : Parcelable.Creator<FacilityBookingPayNowInfoDto> {
                // Reads the QR first and the expiry second, matching writeToParcel. Because both
                // are strings, swapping the order on one side would swap the values with no error.
                override fun createFromParcel(source: Parcel): FacilityBookingPayNowInfoDto =
                    FacilityBookingPayNowInfoDto(
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<FacilityBookingPayNowInfoDto?> =
                    arrayOfNulls(size)
            }
    }
}
