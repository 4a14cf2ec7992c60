package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One delivery window of a retail store (a start and end time), as the store API returns it.
 */
@Keep
data class RetailStoreDeliveryPeriods(
    val id: Long? = null,
    val uuid: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written without a marker; read back only through CREATOR, in this order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(uuid)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetailStoreDeliveryPeriods> =
            object : Parcelable.Creator<RetailStoreDeliveryPeriods> {
                override fun createFromParcel(parcel: Parcel) = RetailStoreDeliveryPeriods(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    uuid = parcel.readString(),
                    startTime = parcel.readString(),
                    endTime = parcel.readString(),
                )

                override fun newArray(size: Int): Array<RetailStoreDeliveryPeriods?> = arrayOfNulls(size)
            }
    }
}
