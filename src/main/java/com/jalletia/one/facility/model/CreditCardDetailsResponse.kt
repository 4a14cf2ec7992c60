/*
 * Holds a payment link and its expiry values for a credit card payment, and passes them between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: the flagged Long first, then the three strings.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreditCardDetailsResponse(
	val expiredDateTime: Long? = null,
	val paymentLink: String? = null,
	val expiredDate: String? = null,
	val expiredTime: String? = null,
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable Long is written as a presence flag followed by the value
		if (expiredDateTime == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(expiredDateTime)
		}
		dest.writeString(paymentLink)
		dest.writeString(expiredDate)
		dest.writeString(expiredTime)
	}

	companion object CREATOR: Parcelable.Creator<CreditCardDetailsResponse> {
		override fun createFromParcel(parcel: Parcel): CreditCardDetailsResponse {
			// The first int read is the presence flag; 0 means no Long was written, so the next
			// read goes straight to paymentLink.
			return CreditCardDetailsResponse(
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<CreditCardDetailsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
