/*
 * Holds a retail store record whose fields are all optional and makes it Parcelable so it can pass
 * through Android Parcels. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and the CREATOR companion is what the framework calls to rebuild instances and
 * arrays.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.common.model.OfficeCentreInfo

@Keep
data class RetailStoreResponse(
    val id: Long? = null,
    val uuid: String? = null,
    val officeCentre: OfficeCentreInfo? = null,
    val name: String? = null,
    val location: String? = null,
    val logoImageFilePaths: List<String>? = null,
    val bannerImageFilePaths: List<String>? = null,
    val deliveryFee: Double? = null,
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. The flag int before id and
     * deliveryFee gives null when it is 0, so a lone 0 yields null while 1 then 42 yields 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(RetailStoreResponse::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(uuid)
        parcel.writeParcelable(officeCentre, flags)
        parcel.writeString(name)
        parcel.writeString(location)
        // A null list is written as a length marker that createStringArrayList reads back as null,
        // so null survives the round trip.
        parcel.writeStringList(logoImageFilePaths)
        parcel.writeStringList(bannerImageFilePaths)
        if (deliveryFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(deliveryFee)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetailStoreResponse> {
        override fun createFromParcel(parcel: Parcel): RetailStoreResponse {
            return RetailStoreResponse(parcel)
        }

        override fun newArray(size: Int): Array<RetailStoreResponse?> {
            return arrayOfNulls(size)
        }
    }
}
