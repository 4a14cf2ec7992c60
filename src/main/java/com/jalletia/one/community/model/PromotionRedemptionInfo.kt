/*
 * Holds one promotion redemption record, parsed by Gson and passed between Android components as a
 * Parcelable. SerializedName maps JSON keys such as referenceNo and claimedDate onto the Kotlin
 * property names. Values go out through writeToParcel and come back through the Parcel
 * constructor, so both must use the same field order: id, promotion, then the eight strings.
 * getStatusEnum turns the raw status string into a Status value.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PromotionRedemptionInfo(
    val id: Long? = null,
    val promotion: PromotionInfo? = null,
    @SerializedName("referenceNo")
    val referenceNumber: String? = null,
    val transactionId: String? = null,
    @SerializedName("claimedDate")
    val claimDate: String? = null,
    @SerializedName("redeemedDate")
    val redemptionDate: String? = null,
    @SerializedName("revokedDate")
    val revocationdDate: String? = null,
    @SerializedName("expiredOnDate")
    val expiryDate: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
) : Parcelable {

    enum class Status {
        REDEEMED, REVOKED, EXPIRED, CLAIMED,
    }

    /**
     * Matches status against the constant names exactly, so case matters: "REDEEMED" gives
     * REDEEMED, but "redeemed", an unknown value or a null status gives null.
     */
    fun getStatusEnum(): Status? = Status.entries.firstOrNull { it.name == status }

    // Nullable id and promotion are preceded by a presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) PromotionInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Must mirror the Parcel constructor step by step. Adding or reordering a field on only one
     * side shifts every later read. For example, a null id writes a single 0, and the constructor
     * then skips readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (promotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The promotion is written inline with no class name, so the constructor has to
            // rebuild it through PromotionInfo.CREATOR directly.
            promotion.writeToParcel(parcel, flags)
        }
        parcel.writeString(referenceNumber)
        parcel.writeString(transactionId)
        parcel.writeString(claimDate)
        parcel.writeString(redemptionDate)
        parcel.writeString(revocationdDate)
        parcel.writeString(expiryDate)
        parcel.writeString(status)
        parcel.writeString(statusLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks this object up by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PromotionRedemptionInfo> {
        override fun createFromParcel(parcel: Parcel): PromotionRedemptionInfo {
            return PromotionRedemptionInfo(parcel)
        }

        override fun newArray(size: Int): Array<PromotionRedemptionInfo?> {
            return arrayOfNulls(size)
        }
    }


}
