/*
 * Carries a set of payment details (reference, amounts, expiry, QR code, UEN) so they can be
 * passed between Android components as a Parcel. writeToParcel writes the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order, so both sides must
 * change together.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaynowDetailsResponse(
    val referenceNo: String? = null,
    val amount: String? = null,
    val amountWithCurrency: String? = null,
    val expiredDateTime: Long? = null,
    val qrCode: String? = null,
    val uenNo: String? = null,
    val expiredDate: String? = null,
    val expiredTime: String? = null,
) : Parcelable {
    /**
     * Returns 0 because only strings, ints and longs are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNo)
        parcel.writeString(amount)
        parcel.writeString(amountWithCurrency)
        // Presence flag (0 = null, 1 = value follows) for the nullable Long
        if (expiredDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiredDateTime)
        }
        parcel.writeString(qrCode)
        parcel.writeString(uenNo)
        parcel.writeString(expiredDate)
        parcel.writeString(expiredTime)
    }
    
    companion object CREATOR : Parcelable.Creator<PaynowDetailsResponse> {
        override fun createFromParcel(source: Parcel): PaynowDetailsResponse {
            // Arguments are positional and follow the write order; the fourth reads the presence
            // int first, so a written 0 yields null and no long is read, which keeps the following
            // four strings aligned.
            return PaynowDetailsResponse(
                source.readString(),
                source.readString(),
                source.readString(),
                if(source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        /**
         * Slots start null for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PaynowDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
