/*
 * Pairs a full name with a nested SolnoRix and parcels them in sequence. The string comes first,
 * then the SolnoRix's fields are written inline by its own writeToParcel.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SolnoRixUpdateResponse(
    val fullName: String,
    val solnoRix: SolnoRix,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SolnoRixUpdateResponse> {
            // The nested SolnoRix is read directly from the same parcel through SolnoRix.CREATOR.
            // There is no presence flag, so this consumes its four fields right after fullName.
            override fun createFromParcel(source: Parcel): SolnoRixUpdateResponse =
                com.jalletia.one.config.model.SolnoRixUpdateResponse(
                    fullName = source.readString()!!,
                    solnoRix = SolnoRix.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<SolnoRixUpdateResponse?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        // The same flags are passed through, so the nested object is written under the caller's
        // flags.
        solnoRix.writeToParcel(dest, flags)
    }
}
