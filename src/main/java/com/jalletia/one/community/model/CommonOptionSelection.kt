/*
 * Pairs a Selection with an optional integer value and a fee, both raw and formatted with
 * currency, and parcels them in a fixed order that createFromParcel mirrors.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommonOptionSelection(
    val uuid: String? = null,
    val commonOptionSelection: Selection? = null,
    val value: Int? = null,
    val fee: Double? = null,
    val feeWithCurrency: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        // The nested Selection is written inline behind a presence flag and read back through
        // Selection.CREATOR. That creator must consume exactly what this write produced, or value,
        // fee and feeWithCurrency shift.
        commonOptionSelection?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // Each nullable number is preceded by a 1 or 0 flag. For example, a value of 3 becomes 1
        // then 3, and null becomes only 0.
        value?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        fee?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        dest.writeString(feeWithCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonOptionSelection> {
        override fun createFromParcel(parcel: Parcel): CommonOptionSelection {
            return CommonOptionSelection(
                uuid = parcel.readString(),
                commonOptionSelection = if (parcel.readInt() != 0) Selection.CREATOR.createFromParcel(parcel) else null,
                value = if (parcel.readInt() != 0) parcel.readInt() else null,
                fee = if (parcel.readInt() != 0) parcel.readDouble() else null,
                feeWithCurrency = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommonOptionSelection?> {
            return arrayOfNulls(size)
        }
    }
}
