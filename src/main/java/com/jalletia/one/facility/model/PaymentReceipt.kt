/*
 * Holds the receipt details for a payment and parcels them in field order, and CREATOR reads them
 * back in that same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentReceipt(
    @SerializedName("id") val receiptId: Long = 0,
    val receiptNo: String? = null,
    val receiptDate: String? = null,
    val invoiceNo: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because receiptId is a non-null Long, it is written without a presence flag, unlike
        // PaymentProof.id, and an unset receipt parcels as 0.
        parcel.writeLong(receiptId)
        parcel.writeString(receiptNo)
        parcel.writeString(receiptDate)
        parcel.writeString(invoiceNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentReceipt> {
        override fun createFromParcel(parcel: Parcel): PaymentReceipt {
            // The reads mirror writeToParcel: the long comes first, then receiptNo, receiptDate
            // and invoiceNo.
            return PaymentReceipt(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentReceipt?> {
            return arrayOfNulls(size)
        }
    }
}
