/*
 * Wraps the id of the user a booking is to be transferred to, and parcels it as a single long that
 * CREATOR reads straight back.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TransferBookingRequest(
    val transferToUserId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is non-null, so no presence flag precedes it, and writeLong here must stay paired
        // one-to-one with readLong in createFromParcel.
        dest.writeLong(transferToUserId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferBookingRequest> {
            override fun createFromParcel(parcel: Parcel): TransferBookingRequest {
                return TransferBookingRequest(
                    transferToUserId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<out TransferBookingRequest?> {
                return arrayOfNulls(size)
            }

        }
    }
}
