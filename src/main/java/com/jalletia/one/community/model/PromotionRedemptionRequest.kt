/*
 * Carries the promotion, redemption and retail store identifiers for a redemption request, as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed order: store code,
 * promotionId, promotionRedemptionId, then three strings.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PromotionRedemptionRequest(
    val retailStoreUniqueCode: String? = null,
    val promotionId: Long? = null,
    val promotionRedemptionId: Long? = null,
    val promotionRedemptionUuid: String? = null,
    val retailStoreUniquePin: String? = null,
    val promotionUuid: String? = null,
) : Parcelable {
    // Nullable ids are preceded by a presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeLong cannot store null, so each nullable Long is written as a 1 or 0 flag, followed by
     * the value when present. For example, promotionId = 5 writes 1 then 5, while null writes only
     * 0. The constructor reads the flag to decide whether to read a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(retailStoreUniqueCode)
        if (promotionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(promotionId)
        }
        if (promotionRedemptionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(promotionRedemptionId)
        }
        parcel.writeString(promotionRedemptionUuid)
        parcel.writeString(retailStoreUniquePin)
        parcel.writeString(promotionUuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionRedemptionRequest> {
        override fun createFromParcel(parcel: Parcel): PromotionRedemptionRequest {
            return PromotionRedemptionRequest(parcel)
        }

        /**
         * The framework fills the slots of this array of nulls.
         */
        override fun newArray(size: Int): Array<PromotionRedemptionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
