/*
 * Models a retail store as parsed from JSON, where Gson maps the serialized names onto the
 * properties, and lets it pass between Android components as a Parcelable. writeToParcel writes
 * every constructor field in declaration order, and RetailStoreCreator.createFromParcel reads them
 * back positionally into the constructor. The two sequences must therefore stay aligned field for
 * field, or every later value is read from the wrong bytes. Nullable primitives, nested objects
 * and lists go through the private Parcel helpers at the bottom, which prefix a presence flag and,
 * for lists, a size.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.community.model.RatingCounts
import com.jalletia.one.community.model.RetailStoreDeliveryPeriods
import com.jalletia.one.community.model.RetailStoreOpenHour

/**
 * Every constructor parameter has a default, so OpcRetailStore() builds an all-empty instance, as
 * NA does; Keep stops code shrinking from removing or renaming the members Gson fills by
 * reflection.
 */
@Keep
data class OpcRetailStore(
    val id: Long = 0,
    val uuid: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerializedName("categoryStr") val category: String? = null,
    @SerializedName("opcCategoryStr") val opcCategory: String? = null,
    @SerializedName("logoImageFilePath") val logoUrl: String? = null,
    @SerializedName("logoImageFilePaths") val logoUrls: List<String>? = null,
    @SerializedName("bannerImageFilePath") val bannerUrl: String? = null,
    @SerializedName("bannerImageFilePaths") val bannerUrls: List<String>? = null,
    @SerializedName("floorNo") val floorNumber: String? = null,
    @SerializedName("unitNo") val unitNumber: String? = null,
    val location: String? = null,
    val rating: Double? = null,
    @SerializedName("noOfReview") val reviewCount: Int? = null,
    val ratingCounts: RatingCounts? = null,
    @SerializedName("minReviewToDisplayReview") val minReviewCountForDisplay: Int? = null,
    @SerializedName("orderStatus") val retailStoreStatus: RetailStoreStatus? = null,
    val isBusy: Boolean? = null,
    @SerializedName("peakNoOfOrder") val peakOrderCount: Int? = null,
    val peakWaitDuration: String? = null,
    @SerializedName("opcMenuGroups") val menuGroups: List<OpcMenuGroup>? = null,
    @SerializedName("active") val isActive: Boolean? = null,
    @SerializedName("externalRetail") val isExternalRetail: Boolean? = null,
    @SerializedName("opc") val isOpc: Boolean? = null,
    val officeCentre: OfficeCentreInfo? = null,
    val retailTenant: OfficeCentreInfo? = null,
    @SerializedName("referenceNo") val referenceNumber: String? = null,
    val retailStoreOpenHour: RetailStoreOpenHour? = null,
    @SerializedName("contactNo") val contactNumber: String? = null,
    @SerializedName("openingHours") private val _openingHours: String? = null,
    @SerializedName("openingHrs") private val _openingHrs: String? = null,
    val websiteUrl: String? = null,
    val facebookUrl: String? = null,
    val instagramUrl: String? = null,
    val enablePickUp: Boolean? = null,
    val enableDelivery: Boolean? = null,
    val deliveryFee: String? = null,
    val deliveryLeadTime: Int? = null,
    val deliverToOfficeCentreUuids: List<String>? = null,
    val retailStoreDeliveryPeriods: List<RetailStoreDeliveryPeriods>? = null,
    val retailStoreExtLinkList: List<RetailStoreExtLink>? = null,
) : Parcelable {

    // Falls back to "openingHrs" when "openingHours" is missing or empty.
    val openingHours: String?
        get() {
            // For "" and "9am-5pm" this yields "9am-5pm"; for null and null it yields null; a
            // non-empty first value wins even when the second is set.
            return _openingHours?.takeIf {
                it.isNotEmpty()
            } ?: _openingHrs
        }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in createFromParcel; nested objects
    // receive the same flags.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(category)
        dest.writeString(opcCategory)
        dest.writeString(logoUrl)
        dest.writeStringList(logoUrls)
        dest.writeString(bannerUrl)
        dest.writeStringList(bannerUrls)
        dest.writeString(floorNumber)
        dest.writeString(unitNumber)
        dest.writeString(location)
        // A null rating writes just the int 0; a rating of 4.5 writes 1 then 4.5, so null is not
        // confused with 0.0.
        dest.writeNullable(rating) { writeDouble(it) }
        dest.writeNullable(reviewCount) { writeInt(it) }
        dest.writeNullable(ratingCounts) { it.writeToParcel(this, flags) }
        dest.writeNullable(minReviewCountForDisplay) { writeInt(it) }
        // The enum goes out by constant name; on reading, valueOf throws for a name
        // RetailStoreStatus does not define.
        dest.writeNullable(retailStoreStatus) { writeString(it.name) }
        // Nullable Booleans become [0] for null, [1,0] for false and [1,1] for true.
        dest.writeNullable(isBusy) { writeInt(if (it) 1 else 0) }
        dest.writeNullable(peakOrderCount) { writeInt(it) }
        dest.writeString(peakWaitDuration)
        // Emits flag, size, then each group, which readNullable { readSizedList(...) } consumes in
        // that order.
        dest.writeNullableList(menuGroups) { it.writeToParcel(this, flags) }
        dest.writeNullable(isActive) { writeInt(if (it) 1 else 0) }
        dest.writeNullable(isExternalRetail) { writeInt(if (it) 1 else 0) }
        dest.writeNullable(isOpc) { writeInt(if (it) 1 else 0) }
        // writeParcelable records the class name with the object, so readParcelable needs a class
        // loader to rebuild it; null is handled by Parcel itself.
        dest.writeParcelable(officeCentre, flags)
        dest.writeParcelable(retailTenant, flags)
        dest.writeString(referenceNumber)
        dest.writeNullable(retailStoreOpenHour) { it.writeToParcel(this, flags) }
        dest.writeString(contactNumber)
        // Both raw opening-hours fields are written, not the computed openingHours, so the
        // fallback still applies after unparceling.
        dest.writeString(_openingHours)
        dest.writeString(_openingHrs)
        dest.writeString(websiteUrl)
        dest.writeString(facebookUrl)
        dest.writeString(instagramUrl)
        dest.writeNullable(enablePickUp) { writeInt(if (it) 1 else 0) }
        dest.writeNullable(enableDelivery) { writeInt(if (it) 1 else 0) }
        dest.writeString(deliveryFee)
        dest.writeNullable(deliveryLeadTime) { writeInt(it) }
        // writeStringList marks a null list itself, and createStringArrayList reads it back as
        // null, so no presence flag is added.
        dest.writeStringList(deliverToOfficeCentreUuids)
        dest.writeNullableList(retailStoreDeliveryPeriods) { it.writeToParcel(this, flags) }
        dest.writeNullableList(retailStoreExtLinkList) { it.writeToParcel(this, flags) }
    }

    companion object {
        private val NA = OpcRetailStore()

        /**
         * JvmField exposes CREATOR as a static Java field, where the Parcelable framework looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpcRetailStore> = RetailStoreCreator()
    }

    class RetailStoreCreator : Parcelable.Creator<OpcRetailStore> {
        /**
         * Arguments are positional in constructor order; inserting a property means adding its
         * read here and its write in writeToParcel at the same place.
         */
        override fun createFromParcel(parcel: Parcel): OpcRetailStore {
            return OpcRetailStore(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullable { readDouble() },
                parcel.readNullable { readInt() },
                parcel.readNullable { RatingCounts.CREATOR.createFromParcel(parcel) },
                parcel.readNullable { readInt() },
                parcel.readNullable { RetailStoreStatus.valueOf(readString()!!) },
                parcel.readNullable { readInt() != 0 },
                parcel.readNullable { readInt() },
                parcel.readString(),
                parcel.readNullable { readSizedList(OpcMenuGroup.CREATOR) },
                parcel.readNullable { readInt() != 0 },
                parcel.readNullable { readInt() != 0 },
                parcel.readNullable { readInt() != 0 },
                parcel.readParcelable(OpcRetailStore::class.java.classLoader),
                parcel.readParcelable(OpcRetailStore::class.java.classLoader),
                parcel.readString(),
                parcel.readNullable { RetailStoreOpenHour.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullable { readInt() != 0 },
                parcel.readNullable { readInt() != 0 },
                parcel.readString(),
                parcel.readNullable { readInt() },
                parcel.createStringArrayList(),
                parcel.readNullable { readSizedList(RetailStoreDeliveryPeriods.CREATOR) },
                parcel.readNullable { readSizedList(RetailStoreExtLink.CREATOR) },
            )
        }

        /**
         * Gives the framework an array of nulls of the requested size to fill.
         */
        override fun newArray(size: Int): Array<OpcRetailStore?> {
            return arrayOfNulls(size)
        }
    }

}

// Writes a presence flag (0 or 1) followed by the value when it is not null.
private inline fun <T : Any> Parcel.writeNullable(value: T?, write: Parcel.(T) -> Unit) {
    // Only the flag is written for null, so the reader must check the flag before reading any
    // payload.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(value)
    }
}

// Writes a presence flag, then the list size and each element when the list is not null.
private inline fun <T> Parcel.writeNullableList(list: List<T>?, write: Parcel.(T) -> Unit) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // Writing the size after the flag keeps an empty list, [1,0], distinct from a null list,
        // [0].
        writeInt(list.size)
        for (item in list) {
            write(item)
        }
    }
}

// Reads a presence flag and returns null when it is 0.
private inline fun <T> Parcel.readNullable(read: Parcel.() -> T): T? {
    // The read lambda runs only for a nonzero flag; list fields also come through here because
    // writeNullableList emits the same flag.
    return if (readInt() == 0) null else read()
}

// Reads a list size followed by that many elements.
private fun <T> Parcel.readSizedList(creator: Parcelable.Creator<T>): ArrayList<T> {
    // This size is the one writeNullableList wrote after its flag; a negative value makes the
    // ArrayList constructor throw.
    val size = readInt()
    val list = ArrayList<T>(size)
    var index = 0
    // Comparing with != stops at exactly size elements: size 0 returns an empty list, size 2 reads
    // two elements.
    while (index != size) {
        // Each element's creator must consume exactly the bytes its writeToParcel produced, or the
        // fields after the list are misread.
        list.add(creator.createFromParcel(this))
        index++
    }
    return list
}
