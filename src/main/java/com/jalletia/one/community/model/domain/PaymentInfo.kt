/*
 * Holds card and payment-session details and moves them through Android Parcels. writeToParcel
 * writes eight strings and one Bitmap in field order. PaymentInfoCreator reads them back in that
 * same order, and any field may come back null.
 */
package com.jalletia.one.community.model.domain

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentInfo(
    val customerId: String? = null,
    val clientSecretKey: String? = null,
    val ephemeralKey: String? = null,
    val publishableKey: String? = null,
    val cardLabel: String? = null,
    val cardBrand: String? = null,
    val cardExpiry: String? = null,
    val cardIcon: Bitmap? = null,
    val cardId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(clientSecretKey)
        dest.writeString(ephemeralKey)
        dest.writeString(publishableKey)
        dest.writeString(cardLabel)
        dest.writeString(cardBrand)
        dest.writeString(cardExpiry)
        // The card icon goes in the eighth slot, between cardExpiry and cardId, as a Parcelable
        // that may be null.
        dest.writeParcelable(cardIcon, flags)
        dest.writeString(cardId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfo> = PaymentInfoCreator()
    }

    class PaymentInfoCreator : Parcelable.Creator<PaymentInfo> {
        /**
         * No field is forced non-null here, unlike in OrderRequest. The Bitmap is read with this
         * class's class loader at the same position it was written, so the strings after it stay
         * aligned.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<Bitmap>(PaymentInfo::class.java.classLoader),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)
    }
}
