/*
 * Wraps the single non-null long lastUpdatedTime and passes it through an Android Parcel as one
 * long. No presence flag is needed because the value cannot be null.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class QrCodeReplenishmentRequest(val lastUpdatedTime: Long,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrCodeReplenishmentRequest> = QrCodeReplenishmentRequestParcelCreator()
    }


    class QrCodeReplenishmentRequestParcelCreator: android.os.Parcelable.Creator<QrCodeReplenishmentRequest> {
        override fun createFromParcel(parcel: Parcel) =
            QrCodeReplenishmentRequest(lastUpdatedTime = parcel.readLong())

        override fun newArray(size: Int): Array<QrCodeReplenishmentRequest?> =
            arrayOfNulls(size)

    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads exactly one long, so any extra field written here needs a matching
     * read added there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lastUpdatedTime)
    }
}
