/*
 * Models an order, with a uuid, a creation date, an optional store, an optional total and a
 * required list of order items, and makes it parcelable. Nullable objects and the nullable total
 * are each preceded by an int flag. The strings rely on nullable writeString. The item list is
 * never null, so it carries only a count and then its elements. OrderItemListCreator reads the
 * fields back in the same order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderItemListByUuid(
    val uuid: String? = null,
    val createdDate: String? = null,
    val retailStore: RetailStoreResponse? = null,
    val total: Double? = 0.0,
    val opcOrderItems: List<OpcOrderItems>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(createdDate)
        if (retailStore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The store's own parcel data follows directly after the flag 1.
            retailStore.writeToParcel(dest, flags)
        }

        // total defaults to 0.0 but can still be null, and the flag keeps those cases apart: null
        // writes 0, while 12.5 writes 1 and then 12.5.
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(total)
        }

        // There is no presence flag because opcOrderItems is non-null, so an empty list writes
        // only the count 0.
        dest.writeInt(opcOrderItems.size)
        val itemIterator = opcOrderItems.iterator()

        while (itemIterator.hasNext()) {
            itemIterator.next().writeToParcel(dest, flags)
        }
    }

    class OrderItemListCreator : Parcelable.Creator<OrderItemListByUuid> {

        override fun createFromParcel(parcel: Parcel): OrderItemListByUuid {
            val uuid = parcel.readString()
            val createdDate = parcel.readString()
            // These reads mirror writeToParcel field by field, so the flag must be read before any
            // store data.
            val retailStore = if (parcel.readInt() == 0) {
                null
            } else {
                RetailStoreResponse.CREATOR.createFromParcel(parcel)
            }

            val total = if (parcel.readInt() == 0) {
                null as Double?
            } else {
                parcel.readDouble()
            }

            // A count of 0 skips the loop and yields an empty list rather than null.
            val itemCount = parcel.readInt()
            val items = ArrayList<OpcOrderItems>(itemCount)
            var itemIndex = 0

            while (itemIndex != itemCount) {
                items.add(OpcOrderItems.CREATOR.createFromParcel(parcel))
                itemIndex++
            }

            return OrderItemListByUuid(uuid, createdDate, retailStore, total, items)
        }

        override fun newArray(size: Int): Array<OrderItemListByUuid?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemListByUuid> = OrderItemListCreator()
    }
}
