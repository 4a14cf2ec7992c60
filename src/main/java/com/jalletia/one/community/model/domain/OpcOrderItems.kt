/*
 * Moves an order line item, with optional ids, availability, prices, quantity and nested option
 * groups, across Android Parcels using hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or every later field is
 * read from the wrong bytes. Booleans travel as ints, and the option group list travels as a count
 * followed by each group's own parcel data.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOrderItems(
    val id: Long? = null,
    val uuid: String? = null,
    val opcItemId: Long? = null,
    val opcItemUuid: String? = null,
    val available: Boolean? = null,
    val notAvailableForToday: Boolean? = null,
    val name: String? = null,
    val basePrice: Double? = null,
    val quantity: Int? = null,
    val total: Double? = null,
    val opcOrderItemOptionGroups: List<OpcOrderItemOptionGroups>? = null,
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        if (opcItemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(opcItemId)
        }
        dest.writeString(opcItemUuid)
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The value follows the presence flag as an int, so available = false writes 1 then 0.
            dest.writeInt(if (available) 1 else 0)
        }
        if (notAvailableForToday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (notAvailableForToday) 1 else 0)
        }
        dest.writeString(name)
        if (basePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(basePrice)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(total)
        }
        if (opcOrderItemOptionGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many groups to rebuild;
            // an empty list writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(opcOrderItemOptionGroups.size)
            for (group in opcOrderItemOptionGroups) {
                // Each group writes its fields inline, with no class name or flag of its own, so
                // the reader must call OpcOrderItemOptionGroups.CREATOR directly.
                group.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * The companion is named CREATOR because the framework looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OpcOrderItems> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            OpcOrderItems(
                id = if (readInt() == 0) null else readLong(),
                uuid = readString(),
                opcItemId = if (readInt() == 0) null else readLong(),
                opcItemUuid = readString(),
                available = if (readInt() == 0) null else readInt() != 0,
                notAvailableForToday = if (readInt() == 0) null else readInt() != 0,
                name = readString(),
                basePrice = if (readInt() == 0) null else readDouble(),
                quantity = if (readInt() == 0) null else readInt(),
                total = if (readInt() == 0) null else readDouble(),
                opcOrderItemOptionGroups = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<OpcOrderItemOptionGroups>(size)
                    var index = 0
                    // The loop reads exactly size groups, in the order they were written; a size
                    // of 0 gives an empty list.
                    while (index != size) {
                        list.add(OpcOrderItemOptionGroups.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
            )
        }

        /**
         * The framework fills the returned array of nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<OpcOrderItems>(size)

    }
}
