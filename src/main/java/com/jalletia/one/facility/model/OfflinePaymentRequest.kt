/*
 * Wraps the file id of a supporting document for an offline payment and parcels it as one nullable
 * string. OfflinePaymentRequestCreator reads it back.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class OfflinePaymentRequest (
    val supportDocFileId: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<OfflinePaymentRequest> = OfflinePaymentRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so an absent id round-trips as null without any presence flag.
        dest.writeString(supportDocFileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class OfflinePaymentRequestCreator: Creator<OfflinePaymentRequest> {
        override fun createFromParcel(parcel: Parcel): OfflinePaymentRequest {
            return OfflinePaymentRequest(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OfflinePaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
