/*
 * Represents a selectable option with an id, uuid, label, maximum quantity and price, all
 * nullable, and writes it to and reads it from an Android Parcel. The reader in CREATOR must
 * mirror writeToParcel's field order exactly.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Selection(
    val id: Long? = null,
    val uuid: String? = null,
    val label: String? = null,
    val maxQty: Int? = null,
    val price: Double? = null,
) : Parcelable {

    /**
     * For example, id=5, maxQty=null, price=2.5 writes 1, 5L, uuid, label, 0, 1, 2.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(uuid)
        parcel.writeString(label)
        if (maxQty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxQty)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Selection> {
        override fun createFromParcel(parcel: Parcel): Selection {
            // Each flag is read in the same position where it was written. A 0 flag yields null
            // without reading a value, which keeps later reads aligned.
            return Selection(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Returns an array of the requested size with all slots null.
         */
        override fun newArray(size: Int): Array<Selection?> {
            return arrayOfNulls(size)
        }
    }

}
