/*
 * Carries one wellness entry across Android Parcel boundaries: writeToParcel emits the fields in a
 * fixed order and CREATOR.createFromParcel reads them back in exactly that order. The banner list,
 * sort order and item type are each preceded by a presence int, 0 for null and 1 for present,
 * while the strings rely on writeString and readString to carry null themselves.
 */
package com.jalletia.one.wellness.domain.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class WellnessItem(
    val bannerImageFiles: ArrayList<Bitmap?>?,
    val uuid: String?,
    val title: String?,
    val textLine1: String?,
    val sortOrder: Int?,
    val detailUrl: String?,
    val wellnessItemType: ItemType?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val files = bannerImageFiles
        if (files == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the bitmaps so the reader knows how many entries to read; a
            // list of two with one null entry writes 1, 2, then two parcelable slots.
            dest.writeInt(files.size)
            for (bitmap in files) {
                dest.writeParcelable(bitmap, flags)
            }
        }
        dest.writeString(uuid)
        dest.writeString(title)
        dest.writeString(textLine1)
        val order = sortOrder
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }
        dest.writeString(detailUrl)
        val type = wellnessItemType
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant is stored by name and restored with valueOf, so renaming a constant
            // makes reading an older parcel throw.
            dest.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WellnessItem> = object : Parcelable.Creator<WellnessItem> {
            override fun createFromParcel(parcel: Parcel): WellnessItem {
                val bannerImageFiles = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val files = ArrayList<Bitmap?>(size)
                    repeat(size) {
                        files.add(parcel.readParcelable<Bitmap>(WellnessItem::class.java.classLoader))
                    }
                    files
                }
                // Named arguments are evaluated in the order written here, which matches the write
                // order; reordering them would misread the parcel.
                return WellnessItem(
                    bannerImageFiles = bannerImageFiles,
                    uuid = parcel.readString(),
                    title = parcel.readString(),
                    textLine1 = parcel.readString(),
                    sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    detailUrl = parcel.readString(),
                    wellnessItemType = if (parcel.readInt() != 0) ItemType.valueOf(parcel.readString()!!) else null
                )
            }

            override fun newArray(size: Int): Array<WellnessItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Enum to differentiate the item type
    enum class ItemType {
        OPEN_SESSION,
        COMMUNITY,
    }

}
