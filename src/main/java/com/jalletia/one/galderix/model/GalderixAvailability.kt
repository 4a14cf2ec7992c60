/*
 * Pairs a GalderixInfo with an availability flag and carries both across an Android Parcel.
 * writeToParcel writes the GalderixInfo fields inline and then one int, and CREATOR rebuilds the
 * object through the private constructor, which reads them back in the same order.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalderixAvailability(
    val galderix: GalderixInfo,
    val available: Boolean
) : Parcelable {
    /**
     * GalderixInfo is read inline first, then the int flag, mirroring writeToParcel; any non-zero
     * int reads as available.
     */
    private constructor(source: Parcel) : this(
        galderix = GalderixInfo.CREATOR.createFromParcel(source),
        available = source.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        galderix.writeToParcel(dest, flags)
        dest.writeInt(if (available) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<GalderixAvailability> =
            object : Parcelable.Creator<GalderixAvailability> {
                // Delegates to the private Parcel constructor, so the read order there must keep
                // matching writeToParcel.
                override fun createFromParcel(source: Parcel) = GalderixAvailability(source)
                override fun newArray(size: Int) = arrayOfNulls<GalderixAvailability>(size)
            }
    }
}
