/*
 * Wraps a list of Link objects so the whole list can travel through a Parcel. The list is written
 * as a count followed by each Link's own fields, and the creator reads the count and then that
 * many Links.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ListOfLinks(
    val list: List<Link> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the creator how many Link records follow; two links give an int 2
        // and then eight strings, and an empty list writes only 0.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ListOfLinksCreator : Parcelable.Creator<ListOfLinks> {
        override fun createFromParcel(parcel: Parcel): ListOfLinks {
            val size = parcel.readInt()
            val list = ArrayList<Link>(size)
            for (i in 0 until size) {
                // Delegates to Link.CREATOR so each element is read in the same field order that
                // Link.writeToParcel used.
                list.add(Link.CREATOR.createFromParcel(parcel))
            }
            return ListOfLinks(list)
        }

        override fun newArray(size: Int): Array<ListOfLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListOfLinks> = ListOfLinksCreator()
    }
}
