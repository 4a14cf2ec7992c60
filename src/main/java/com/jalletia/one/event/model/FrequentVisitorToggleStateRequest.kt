/*
 * Carries a single integer active value for a toggle request and makes it parcelable as one int.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FrequentVisitorToggleStateRequest(val active: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrequentVisitorToggleStateRequest> {
            override fun createFromParcel(source: Parcel): FrequentVisitorToggleStateRequest = FrequentVisitorToggleStateRequest(
                source.readInt()
            )

            override fun newArray(size: Int): Array<FrequentVisitorToggleStateRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only the int that createFromParcel reads back with readInt. Any value passes through
     * unchanged, not just 0 or 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeInt(active) }
}
