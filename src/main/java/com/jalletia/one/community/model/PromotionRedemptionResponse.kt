/*
 * Holds one promotion redemption record, with every field nullable and defaulting to null, and
 * makes it Parcelable by hand so it can travel between Android components. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order. A Parcel carries no field names, so adding, removing or reordering a property means
 * changing both methods together. The nested promotion is written after a 0/1 presence flag, while
 * the strings and the list rely on Parcel's own null handling.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PromotionRedemptionResponse(
    val uuid: String? = null,
    val retailInfo: List<String>? = null,
    val promotion: PromotionInfo? = null,
    val referenceNo: String? = null,
    val transactionId: String? = null,
    val name: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
    val claimedDate: String? = null,
    val claimedByUserFullName: String? = null,
    val redeemedDate: String? = null,
    val redeemedByUserFullName: String? = null,
    val revokedDate: String? = null,
    val expiredOnDate: String? = null
) : Parcelable {
    companion object {
        const val STATUS_REDEEMED = "REDEEMED"
        
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionRedemptionResponse> {
            override fun createFromParcel(source: Parcel): PromotionRedemptionResponse {
                // Arguments are evaluated left to right, so each read consumes the next value in
                // the exact order writeToParcel wrote it. The third read is the presence flag, and
                // PromotionInfo's fields are read only when that flag is non-zero.
                return PromotionRedemptionResponse(
                    source.readString(),
                    source.createStringArrayList(),
                    if (source.readInt() == 0) null else PromotionInfo.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<PromotionRedemptionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeStringList(retailInfo)
        // The flag comes first because the promotion's fields are written inline with no class
        // marker, so the reader must know whether to call PromotionInfo.CREATOR at all.
        if (promotion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promotion.writeToParcel(dest, flags)
        }
        dest.writeString(referenceNo)
        dest.writeString(transactionId)
        dest.writeString(name)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(claimedDate)
        dest.writeString(claimedByUserFullName)
        dest.writeString(redeemedDate)
        dest.writeString(redeemedByUserFullName)
        dest.writeString(revokedDate)
        dest.writeString(expiredOnDate)
    }
}
