/*
 * Carries one item's availability flags, name, base price, optional position, image paths and
 * quantities between Android components by flattening it into a Parcel. writeToParcel writes the
 * fields in a fixed order and the private Parcel constructor reads them back in exactly that
 * order, so any added or reordered field must change in both places.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcItemWithUuid(
    val id           : Long,
    val uuid         : String? = null,
    val available    : Boolean,
    val notAvailableForToday : Boolean,
    val recommended  : Boolean,
    val name         : String,
    val basePrice         : Double,
    val position: Int?,
    val imageFilePaths: List<String>? = null,
    val orderQuantity: Int? = null,
    val remainingQuantity: Int? = null
) : Parcelable {
    /**
     * The name slot is unwrapped with !!, so a parcel holding null there throws instead of
     * building an item.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        // Booleans travel as ints, 1 for true and 0 for false, and the constructor turns any
        // nonzero value back into true.
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (notAvailableForToday) 1 else 0)
        parcel.writeInt(if (recommended) 1 else 0)
        parcel.writeString(name)
        parcel.writeDouble(basePrice)
        // Example: position 3 writes 1 then 3, while null writes only 0; the constructor reads the
        // second int only after a nonzero marker, keeping later fields aligned.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        // A null list round-trips to null through createStringArrayList, so no presence marker is
        // needed here.
        parcel.writeStringList(imageFilePaths)
        if (orderQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderQuantity)
        }
        if (remainingQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingQuantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static member named CREATOR to rebuild instances; newArray returns an
     * all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<OpcItemWithUuid> {
        override fun createFromParcel(parcel: Parcel): OpcItemWithUuid {
            return OpcItemWithUuid(parcel)
        }

        override fun newArray(size: Int): Array<OpcItemWithUuid?> {
            return arrayOfNulls(size)
        }
    }
}
