package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Kept from shrinking so the class and its CREATOR field stay reachable by name.
 */
@Keep
data class PlaceInfo(
    val bannerImageFiles: List<PlaceBanner>? = null,
    /**
     * The display main title for the Card.
     */
    val title: String? = null,
    /**
     * The display first text line for the Card.
     */
    val textLine1: String? = null,
    /**
     * The display second text line for the Card.
     */
    val textLine2: String? = null,
    /**
     * Whether the card is clickable
     */
    val directAction: Boolean? = null,
    /**
     * The URL for the card's direct action.
     */
    val directActionUrl: String? = null,
    /**
     * The sort order in the list.
     */
    val sortOrder: Int? = null,
    /**
     * The details page URL for the Place.
     */
    val detailUrl: String? = null,
    /**
     * The text for the action button.
     */
    val actionButtonText: String? = null,
    /**
     * The URL for the action button.
     */
    val actionButtonUrl: String? = null,
    /**
     * Extra data for the action button.
     */
    val actionButtonExtra: String? = null,
    /**
     * The type of the item.
     */
    val placeItemType: String? = null,
    /**
     * The sub-type of the item.
     */
    val placeItemSubType: String? = null,
    /**
     * boolean for "Coming Soon".
     */
    val comingSoon: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceInfo> {
            override fun createFromParcel(source: Parcel): PlaceInfo {
                // Nullable values are prefixed with a presence flag (0 = null)
                val bannerImageFiles = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<PlaceBanner>(size)
                    // Each banner is read with PlaceBanner's own creator, so this stays in step
                    // only if PlaceBanner reads exactly what its writeToParcel writes.
                    repeat(size) { list.add(PlaceBanner.CREATOR.createFromParcel(source)) }
                    list
                }
                // Arguments are read in constructor order, which must equal the write order in
                // writeToParcel.
                return PlaceInfo(
                    bannerImageFiles,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<PlaceInfo?> = arrayOfNulls(size)
        }

        const val FNB_ITEM_SUB_TYPE_ORDER_PLACEMENT = "CATEGORY_1"
        const val FNB_ITEM_SUB_TYPE_TABLE_RESERVATION = "CATEGORY_2"

        const val ITEM_TYPE_FNB = "FOOD_N_DRINK"
        const val ITEM_TYPE_WELLNESS_ROOM = "WELLNESS_ROOM"
        const val ITEM_TYPE_FITNESS_CENTRE = "FITNESS_CENTRE"
        const val ITEM_TYPE_EVENT_SPACE = "EVENT_SPACE"
        const val ITEM_TYPE_OTHERS = "OTHERS"
    }
    override fun describeContents() = 0
    /**
     * Field order here must match createFromParcel exactly, since the parcel has no field names;
     * adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (bannerImageFiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bannerImageFiles.size)
            for (banner in bannerImageFiles) {
                banner.writeToParcel(dest, flags)
            }
        }
        dest.writeString(title)
        dest.writeString(textLine1)
        dest.writeString(textLine2)
        // Written as flag then value, matching the two reads in createFromParcel.
        if (directAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (directAction) 1 else 0)
        }
        dest.writeString(directActionUrl)
        if (sortOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortOrder)
        }
        dest.writeString(detailUrl)
        dest.writeString(actionButtonText)
        dest.writeString(actionButtonUrl)
        dest.writeString(actionButtonExtra)
        dest.writeString(placeItemType)
        dest.writeString(placeItemSubType)
        if (comingSoon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (comingSoon) 1 else 0)
        }
    }
}
