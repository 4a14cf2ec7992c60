/*
 * Holds the data for a marketplace post: office centre, tenant and applicant ids, category,
 * condition, optional price, title, description and image file ids. It moves through a Parcel
 * field by field in one fixed order, with the image ids stored as a length prefix followed by the
 * longs. The creator reads exactly that order, so any new or reordered field must change both
 * methods together.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MarketplacePostRequest(
    val postToOfficeCentreId: Long,
    val tenantId: Long,
    val applicantUserId: Long,
    val postCategory: String,
    val itemCondition: String,
    val price: String?,
    val title: String,
    val description: String,
    val imageFileIds: List<Long>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(postToOfficeCentreId)
        dest.writeLong(tenantId)
        dest.writeLong(applicantUserId)
        dest.writeString(postCategory)
        dest.writeString(itemCondition)
        // Price is the only nullable string, and the creator reads it without !!, so a null price
        // round-trips.
        dest.writeString(price)
        dest.writeString(title)
        dest.writeString(description)
        // Writes the id count before the ids; [5, 9] is stored as int 2, long 5, long 9.
        dest.writeInt(imageFileIds.size)
        imageFileIds.forEach { dest.writeLong(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class MarketplacePostRequestCreator : Parcelable.Creator<MarketplacePostRequest> {
        override fun createFromParcel(parcel: Parcel): MarketplacePostRequest {
            return MarketplacePostRequest(
                postToOfficeCentreId = parcel.readLong(),
                tenantId = parcel.readLong(),
                applicantUserId = parcel.readLong(),
                postCategory = parcel.readString()!!,
                itemCondition = parcel.readString()!!,
                price = parcel.readString(),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                imageFileIds = mutableListOf<Long>().apply {
                    // The range is built once, so readInt runs a single time before the loop; the
                    // ids it then reads follow the count in the parcel.
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readLong())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MarketplacePostRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplacePostRequest> = MarketplacePostRequestCreator()
    }
}
