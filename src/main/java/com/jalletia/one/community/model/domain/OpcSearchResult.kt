/*
 * Holds the result of a search as two optional lists, retail stores and items, and carries it
 * across an Android Parcel. writeToParcel writes the stores and then the items, and
 * SearchResultCreator.createFromParcel reads them back in that same order. Each list is written as
 * a presence flag, then a count, then each element's own parcel data. Both sides must keep that
 * exact byte order, or every later read shifts.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OpcSearchResult(
    val retailStores: List<OpcRetailStore>?,
    val opcItems: List<OpcItem>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag keeps null and empty apart: a null list writes only 0, while an empty list
        // writes 1 and then a count of 0.
        if (retailStores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retailStores.size)
            val storeIterator = retailStores.iterator()
            while (storeIterator.hasNext()) {
                storeIterator.next().writeToParcel(dest, flags)
            }
        }
        // Items come after stores because createFromParcel reads the store block first.
        if (opcItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(opcItems.size)
            val itemIterator = opcItems.iterator()
            while (itemIterator.hasNext()) {
                itemIterator.next().writeToParcel(dest, flags)
            }
        }
    }

    class SearchResultCreator : Parcelable.Creator<OpcSearchResult> {

        override fun createFromParcel(parcel: Parcel): OpcSearchResult {
            var items: ArrayList<OpcItem>? = null
            val stores: ArrayList<OpcRetailStore>?
            if (parcel.readInt() != 0) {
                // The count is read only after a nonzero flag; for example, flag 1 and count 2
                // means two store records follow back-to-back.
                val storeCount = parcel.readInt()
                val storeList = ArrayList<OpcRetailStore>(storeCount)
                var storeIndex = 0

                while (storeIndex != storeCount) {
                    // Each call consumes exactly the bytes that OpcRetailStore.writeToParcel
                    // produced for one store.
                    storeList.add(OpcRetailStore.CREATOR.createFromParcel(parcel))
                    storeIndex++
                }

                stores = storeList
            } else {
                stores = null
            }

            // When this flag is 0, nothing more is read for items, and items keeps its initial
            // null.
            if (parcel.readInt() != 0) {
                val itemCount = parcel.readInt()
                val itemList = ArrayList<OpcItem>(itemCount)
                var itemIndex = 0

                while (itemIndex != itemCount) {
                    itemList.add(OpcItem.CREATOR.createFromParcel(parcel))
                    itemIndex++
                }

                items = itemList
            }

            return OpcSearchResult(stores, items)
        }

        override fun newArray(size: Int): Array<OpcSearchResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcSearchResult> = SearchResultCreator()
    }
}
