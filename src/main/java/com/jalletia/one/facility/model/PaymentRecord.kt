/*
 * Holds one payment's details as parsed from JSON by Gson and lets the record travel between
 * Android components as a Parcel. The JSON key "id" fills recordId, and every other field takes
 * its property name as its key. writeToParcel flattens the fields into a fixed sequence, and
 * CREATOR rebuilds a record by reading that same sequence back.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentRecord(
    @SerializedName("id")
    val recordId: Long? = null,
    val referenceNo: String? = null,
    val invoiceNo: String? = null,
    val token: String? = null,
    val transactionId: String? = null,
    val paymentUrl: String? = null,
    val paymentUrlExpiryDate: String? = null,
    val paymentOrderStatus: String? = null,
    val paymentMode: String? = null,
    val paymentMethod: String? = null,
    val paymentDate: String? = null,
    val paymentCardBrand: String? = null,
    val paymentCardLast4: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Long cannot be written directly, so a presence flag comes first: null writes
        // only 0, while 42 writes 1 and then 42.
        if (recordId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(recordId)
        }
        // The strings are written in declaration order, and createFromParcel must read them in
        // exactly this order, so any added or reordered field has to change on both sides.
        dest.writeString(this.referenceNo)
        dest.writeString(this.invoiceNo)
        dest.writeString(this.token)
        dest.writeString(this.transactionId)
        dest.writeString(this.paymentUrl)
        dest.writeString(this.paymentUrlExpiryDate)
        dest.writeString(this.paymentOrderStatus)
        dest.writeString(this.paymentMode)
        dest.writeString(this.paymentMethod)
        dest.writeString(this.paymentDate)
        dest.writeString(this.paymentCardBrand)
        dest.writeString(this.paymentCardLast4)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRecord> = object : Parcelable.Creator<PaymentRecord> {

            override fun createFromParcel(parcel: Parcel): PaymentRecord {
                // The flag is read before anything else; 0 yields null and skips the long
                // entirely.
                val recordId = if (parcel.readInt() == 0) null else parcel.readLong()
                // Named arguments are evaluated in the order written, so the order of these
                // readString calls is what matches the write order.
                return PaymentRecord(
                    recordId = recordId,
                    referenceNo = parcel.readString(),
                    invoiceNo = parcel.readString(),
                    token = parcel.readString(),
                    transactionId = parcel.readString(),
                    paymentUrl = parcel.readString(),
                    paymentUrlExpiryDate = parcel.readString(),
                    paymentOrderStatus = parcel.readString(),
                    paymentMode = parcel.readString(),
                    paymentMethod = parcel.readString(),
                    paymentDate = parcel.readString(),
                    paymentCardBrand = parcel.readString(),
                    paymentCardLast4 = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentRecord?> {
                return arrayOfNulls(size)
            }
        }
     }
}
