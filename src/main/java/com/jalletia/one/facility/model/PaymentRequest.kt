/*
 * Wraps an optional PaymentProof so it can be passed as a Parcel. The parcel holds a 1 or 0
 * presence flag, followed by the proof's own parcel data when the flag is 1.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentRequest(
    val paymentProof: PaymentProof? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (paymentProof == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The proof writes its fields inline into the same parcel, with no length prefix.
            paymentProof.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRequest> = object : Parcelable.Creator<PaymentRequest> {

            override fun createFromParcel(parcel: Parcel): PaymentRequest {
               // The flag must be consumed first, and PaymentProof.CREATOR must read exactly what
               // writeToParcel wrote, or every later read in the parcel is misaligned.
               return PaymentRequest(
                    paymentProof = if (parcel.readInt() == 0) null else PaymentProof.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
