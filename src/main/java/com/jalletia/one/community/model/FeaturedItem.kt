/*
 * Holds a featured entry's identifiers, module code and label, source item, deep link, banner
 * image paths and display text as nullable fields, and copies it to and from an Android Parcel by
 * hand. writeToParcel and FeaturedItemCreator.createFromParcel must handle the fields in the same
 * order, because the parcel carries only values and no field names. The companion CREATOR exposes
 * the creator as the static field that Parcelable lookup expects.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeaturedItem(
    val id: Long? = null,
    val uuid: String? = null,
    val moduleCode: String? = null,
    val moduleCodeLabel: String? = null,
    val sourceItemUuid: String? = null,
    val sourceItemName: String? = null,
    val appDeepLink: String? = null,
    val bannerImageFilePaths: List<String>? = null,
    val title: String? = null,
    val tagline: String? = null
) : Parcelable {
    class FeaturedItemCreator : Parcelable.Creator<FeaturedItem> {
        override fun createFromParcel(parcel: Parcel): FeaturedItem {
            // A leading 0 marks a null id, and 1 means a long follows. This mirrors the flag that
            // writeToParcel writes.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val uuid = parcel.readString()
            val moduleCode = parcel.readString()
            val moduleCodeLabel = parcel.readString()
            val sourceItemUuid = parcel.readString()
            val sourceItemName = parcel.readString()
            val appDeepLink = parcel.readString()
            // createStringArrayList gives null when writeStringList was passed a null list, so a
            // null list is kept distinct from an empty one.
            val bannerImageFilePaths = parcel.createStringArrayList()
            val title = parcel.readString()
            val tagline = parcel.readString()
            return FeaturedItem(id, uuid, moduleCode, moduleCodeLabel, sourceItemUuid, sourceItemName, appDeepLink, bannerImageFilePaths, title, tagline)
        }

        override fun newArray(size: Int): Array<FeaturedItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        dest.writeString(moduleCode)
        dest.writeString(moduleCodeLabel)
        dest.writeString(sourceItemUuid)
        dest.writeString(sourceItemName)
        dest.writeString(appDeepLink)
        dest.writeStringList(bannerImageFilePaths)
        dest.writeString(title)
        dest.writeString(tagline)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedItem> = FeaturedItemCreator()
    }
}
