/*
 * Carries the remark given when cancelling a one-time booking instance and parcels it as one
 * nullable string. The nested creator rebuilds an equal data-class value from that string.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class OneTimeBookingInstanceCancellationRequest (
    val cancelRemark: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<OneTimeBookingInstanceCancellationRequest> = OneTimeBookingInstanceCancellationRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cancelRemark)
    }

    override fun describeContents(): Int {
        return 0
    }

    class OneTimeBookingInstanceCancellationRequestCreator: Creator<OneTimeBookingInstanceCancellationRequest> {
        override fun createFromParcel(parcel: Parcel): OneTimeBookingInstanceCancellationRequest {
            // Reads exactly the single string that writeToParcel wrote, so a null remark comes
            // back as null.
            return OneTimeBookingInstanceCancellationRequest(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OneTimeBookingInstanceCancellationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
