/*
 * Carries a result page's pagination metadata and makes it Parcelable: writeToParcel stores all
 * nine fields as ints in one fixed order, with booleans as 1 or 0, and PageCreator rebuilds a Page
 * by reading them back in that order.
 */
package com.jalletia.common.model

import android.os.Parcel
import android.os.Parcelable

class Page(
    val totalElements: Int,
    val first: Boolean,
    val totalPages: Int,
    var numberOfElements: Int,
    val last: Boolean,
    val hasNext:Boolean,
    val size:Int,
    val hasPrevious: Boolean,
    val number: Int
):Parcelable {
    internal class PageCreator:Parcelable.Creator<Page>{
        override fun createFromParcel(parcel: Parcel): Page {
            // Reads follow writeToParcel's order, and any nonzero int becomes true, so changing
            // the field order on one side breaks the other.
            return Page(
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalElements)
        dest.writeInt(if (first) 1 else 0)
        dest.writeInt(totalPages)
        dest.writeInt(numberOfElements)
        dest.writeInt(if (last) 1 else 0)
        dest.writeInt(if (hasNext) 1 else 0)
        dest.writeInt(size)
        dest.writeInt(if (hasPrevious) 1 else 0)
        dest.writeInt(number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
    }
}
