/*
 * PromotionInfo holds one promotion record as Gson reads it from JSON, with the referenceNo and tc
 * keys mapped by SerializedName, and it can be passed between Android components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because
 * that order is the whole wire format. Nullable numbers, booleans, the extension link and the
 * retail store list go through the private Safe helpers at the end of the file, which add a
 * presence flag. Strings and string lists rely on Parcel's own null handling. overlayStyle turns
 * the raw imageOverlayStyle string into an OverlayStyle value whenever it is read.
 */
package com.jalletia.one.community.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.community.model.domain.OpcRetailStore

/**
 * Keep stops the shrinker from removing or renaming these properties, which matters because Gson
 * matches JSON keys to field names by reflection.
 */
@Keep
data class PromotionInfo(
    val id: Long = 0,
    val uuid: String? = null,
    val officeCentre: OfficeCentreInfo? = null,
    @SerializedName("referenceNo") val referenceNumber: String? = null,
    val bannerImageFilePaths: List<String>? = null,
    val retailStores: List<OpcRetailStore>? = null,
    val name: String? = null,
    val promotionStartDate: String? = null,
    val promotionEndDate: String? = null,
    val promotionStartTime: String? = null,
    val promotionEndTime: String? = null,
    val publishStartDate: String? = null,
    val publishEndDate: String? = null,
    val redemptionExpiryDate: String? = null,
    val websiteUrl: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    @SerializedName("tc") val termsAndConditions: String? = null,
    val tags: List<String>? = null,
    val totalQty: Int? = 0,
    val issuedQty: Int? = 0,
    val redeemedQty: Int? = 0,
    val availableQty: Int? = 0,
    val viewCount: Long? = 0,
    val likeCount: Long? = 0,
    val promotionRedemptionId: Long? = 0,
    val imageOverlayStyle: String? = null,
    val actionButtonText: String? = null,
    val actionButtonUrl: String? = null,
    val tagline: String? = null,
    val location: String? = null,
    val shareUrl: String? = null,
    val retailInfo: List<String>? = null,
    val promotionExtLink: ExtensionLinks? = null,
    val tnc: String? = null,
    val availableForRedemption: Boolean? = false,
    val claimed: Boolean? = true,
    val redeemed: Boolean? = true,
    val redeemable: Boolean? = false,
    val fullyRedeemed: Boolean? = true,
    val buttonText: String? = null,
    val firstTag: String? = null
) : Parcelable {
    // This value is computed on each access and never stored. The match is exact and
    // case-sensitive, so "DARK" gives OverlayStyle.DARK, while "dark", an unknown string or null
    // all give null.
    val overlayStyle: OverlayStyle?
        get() {
            return when (imageOverlayStyle) {
                OVERLAY_STYLE_LIGHT -> {
                    OverlayStyle.LIGHT
                }
                OVERLAY_STYLE_DARK -> {
                    OverlayStyle.DARK
                }
                else -> {
                    null
                }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    // Each write here must match the read at the same position in createFromParcel. Adding,
    // removing or moving a field on one side only shifts every later read onto the wrong bytes.
    // officeCentre uses the platform writeParcelable, which pairs with readParcelable and its
    // class loader. promotionExtLink and retailStores use flagged helpers that write no class
    // name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeParcelable(officeCentre, flags)
        dest.writeString(referenceNumber)
        dest.writeStringList(bannerImageFilePaths)
        // This writes a flag, then the size, then each store's own fields, with no per-item null
        // marker.
        dest.writeTypedListSafe(retailStores, flags)
        dest.writeString(name)
        dest.writeString(promotionStartDate)
        dest.writeString(promotionEndDate)
        dest.writeString(promotionStartTime)
        dest.writeString(promotionEndTime)
        dest.writeString(publishStartDate)
        dest.writeString(publishEndDate)
        dest.writeString(redemptionExpiryDate)
        dest.writeString(websiteUrl)
        dest.writeString(description)
        dest.writeString(shortDescription)
        dest.writeString(termsAndConditions)
        dest.writeStringList(tags)
        // The counts are declared nullable, so each one gets a flag. A null totalQty is written as
        // the single int 0, and a value of 5 is written as 1 followed by 5.
        dest.writeIntSafe(totalQty)
        dest.writeIntSafe(issuedQty)
        dest.writeIntSafe(redeemedQty)
        dest.writeIntSafe(availableQty)
        dest.writeLongSafe(viewCount)
        dest.writeLongSafe(likeCount)
        dest.writeLongSafe(promotionRedemptionId)
        dest.writeString(imageOverlayStyle)
        dest.writeString(actionButtonText)
        dest.writeString(actionButtonUrl)
        dest.writeString(tagline)
        dest.writeString(location)
        dest.writeString(shareUrl)
        dest.writeStringList(retailInfo)
        dest.writeParcelableSafe(promotionExtLink, flags)
        dest.writeString(tnc)
        // Each boolean takes two ints when present: false is written as 1, 0, true as 1, 1, and
        // null as the lone 0.
        dest.writeBooleanSafe(availableForRedemption)
        dest.writeBooleanSafe(claimed)
        dest.writeBooleanSafe(redeemed)
        dest.writeBooleanSafe(redeemable)
        dest.writeBooleanSafe(fullyRedeemed)
        dest.writeString(buttonText)
        dest.writeString(firstTag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionInfo> {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // order of these lines sets the read order. It must stay aligned with writeToParcel
            // even though the constructor itself would accept any order.
            override fun createFromParcel(parcel: Parcel): PromotionInfo {
                return PromotionInfo(
                    id = parcel.readLong(),
                    uuid = parcel.readString(),
                    officeCentre = parcel.readParcelable(PromotionInfo::class.java.classLoader),
                    referenceNumber = parcel.readString(),
                    bannerImageFilePaths = parcel.createStringArrayList(),
                    retailStores = parcel.createTypedListSafe(OpcRetailStore.CREATOR),
                    name = parcel.readString(),
                    promotionStartDate = parcel.readString(),
                    promotionEndDate = parcel.readString(),
                    promotionStartTime = parcel.readString(),
                    promotionEndTime = parcel.readString(),
                    publishStartDate = parcel.readString(),
                    publishEndDate = parcel.readString(),
                    redemptionExpiryDate = parcel.readString(),
                    websiteUrl = parcel.readString(),
                    description = parcel.readString(),
                    shortDescription = parcel.readString(),
                    termsAndConditions = parcel.readString(),
                    tags = parcel.createStringArrayList(),
                    totalQty = parcel.readIntSafe(),
                    issuedQty = parcel.readIntSafe(),
                    redeemedQty = parcel.readIntSafe(),
                    availableQty = parcel.readIntSafe(),
                    viewCount = parcel.readLongSafe(),
                    likeCount = parcel.readLongSafe(),
                    promotionRedemptionId = parcel.readLongSafe(),
                    imageOverlayStyle = parcel.readString(),
                    actionButtonText = parcel.readString(),
                    actionButtonUrl = parcel.readString(),
                    tagline = parcel.readString(),
                    location = parcel.readString(),
                    shareUrl = parcel.readString(),
                    retailInfo = parcel.createStringArrayList(),
                    promotionExtLink = parcel.readParcelableSafe(parcelableCreator<ExtensionLinks>()),
                    tnc = parcel.readString(),
                    availableForRedemption = parcel.readBooleanSafe(),
                    claimed = parcel.readBooleanSafe(),
                    redeemed = parcel.readBooleanSafe(),
                    redeemable = parcel.readBooleanSafe(),
                    fullyRedeemed = parcel.readBooleanSafe(),
                    buttonText = parcel.readString(),
                    firstTag = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PromotionInfo?> {
                return arrayOfNulls(size)
            }
        }

        private val NA = PromotionInfo()

        /**
         * These are the only two imageOverlayStyle strings that overlayStyle recognises.
         */
        private const val OVERLAY_STYLE_LIGHT = "LIGHT"
        private const val OVERLAY_STYLE_DARK = "DARK"
    }
}

// Nullable values are written behind a presence flag: 0 for null, 1 followed by the value.

private fun Parcel.writeIntSafe(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeLongSafe(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

private fun Parcel.writeBooleanSafe(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The reader treats any nonzero second int as true, so only 0 decodes back to false.
        writeInt(if (value) 1 else 0)
    }
}

private fun Parcel.writeParcelableSafe(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The object's fields are written inline with no type information, so the reader must
        // supply the exact creator for the concrete type.
        value.writeToParcel(this, flags)
    }
}

private fun <T : Parcelable> Parcel.writeTypedListSafe(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The size comes after the flag, which keeps an empty list distinct from null. An empty
        // list is written as 1, 0 and reads back as an empty ArrayList, while null is written as
        // just 0.
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * The flag int is read before the value, and the value is read only when the flag is nonzero. A
 * null therefore consumes four bytes and a present Int consumes eight.
 */
private fun Parcel.readIntSafe(): Int? = if (readInt() == 0) null else readInt()

/**
 * The flag is an Int, but the payload is a full Long, matching writeLongSafe.
 */
private fun Parcel.readLongSafe(): Long? = if (readInt() == 0) null else readLong()

private fun Parcel.readBooleanSafe(): Boolean? = if (readInt() == 0) null else readInt() != 0

/**
 * The creator reads the object's fields from the current position, right after the flag, just as
 * writeParcelableSafe laid them out.
 */
private fun <T> Parcel.readParcelableSafe(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

/**
 * This returns null only when the first int is 0. Otherwise it reads the size and builds that many
 * items with the given creator.
 */
private fun <T> Parcel.createTypedListSafe(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // The size read from the stream becomes the initial capacity. If the stream is misaligned and
    // this int comes back negative, the ArrayList constructor throws IllegalArgumentException.
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
