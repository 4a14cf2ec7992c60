/*
 * Pairs an optional OpcRetailStore with an optional validity flag and parcels both. The store is
 * written inline by its own writeToParcel, so the reader must call OpcRetailStore.CREATOR directly
 * instead of doing a class-loader lookup.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RetailStoreValidationResult(
    val retailStore: OpcRetailStore? = null,
    val valid: Boolean? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else OpcRetailStore.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (retailStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the store's own fields go into the parcel here, with no class name before them.
            retailStore.writeToParcel(parcel, flags)
        }
        if (valid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (valid) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetailStoreValidationResult> {
        override fun createFromParcel(parcel: Parcel): RetailStoreValidationResult {
            return RetailStoreValidationResult(parcel)
        }

        override fun newArray(size: Int): Array<RetailStoreValidationResult?> {
            return arrayOfNulls(size)
        }
    }
}
