/*
 * Bundles an area id and a SolnoRix id. It is made Parcelable by writing the string before the
 * long.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SolnoRixUpdateRequest(
    val areaId: String,
    val solnoRixId: Long,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SolnoRixUpdateRequest> {
            // Reads in write order: areaId first, then solnoRixId.
            override fun createFromParcel(source: Parcel): SolnoRixUpdateRequest =
                com.jalletia.one.config.model.SolnoRixUpdateRequest(
                    areaId = source.readString()!!,
                    solnoRixId = source.readLong(),
                )

            override fun newArray(size: Int): Array<SolnoRixUpdateRequest?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must stay areaId then solnoRixId to match createFromParcel; swapping them would
     * misread the parcel's bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(areaId)
        dest.writeLong(solnoRixId)
    }
}
