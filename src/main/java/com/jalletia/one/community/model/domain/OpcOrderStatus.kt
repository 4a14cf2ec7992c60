/*
 * Holds one order's status record, with property names mapped to incoming JSON keys, and lets it
 * travel between Android components as a Parcelable. The raw status text stays private and is
 * exposed only through a typed enum view, and the delivery start and end strings are also exposed
 * parsed as whole numbers. writeToParcel and CREATOR.createFromParcel must handle the properties
 * in exactly the same order. Each nullable Double, the nested store and the item list are preceded
 * by an int presence flag, and the list also carries a count, so adding or reordering a
 * constructor property needs matching edits in both places.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being renamed or stripped by code shrinking, which the
 * name-based JSON mapping relies on.
 */
@Keep
data class OpcOrderStatus(
    val uuid: String? = null,
    val createdDate: String? = null,
    val createdTime: String? = null,
    val retailStore: RetailStoreResponse? = null,
    val orderId: String? = null,
    val orderNo: String? = null,
    @SerializedName("orderStatus")
    private val orderStatusString: String? = null,
    val orderStatusLabel: String? = null,
    val deliveryOption: String? = null,
    val deliveryOptionLabel: String? = null,
    val estimatedCollectionTime: String? = null,
    val orderedDate: String? = null,
    val orderedByUserUuid: String? = null,
    val acceptedDate: String? = null,
    val rejectedDate: String? = null,
    val rejectedReason: String? = null,
    val cancelledDate: String? = null,
    val cancelledReason: String? = null,
    val preparedDate: String? = null,
    val collectedDate: String? = null,
    val taxRate: Double? = 0.0,
    val subtotal: Double? = 0.0,
    val promoAmount: Double? = 0.0,
    val tax: Double? = 0.0,
    val total: Double? = 0.0,
    val applicationFeeAmount: Double? = 0.0,
    val deliveryFee: Double? = 0.0,
    val deliveryTime: String? = null,
    val deliveryStartTime: String? = null,
    val deliveryEndTime: String? = null,
    val userAddressUuid: String? = null,
    val deliverToOfficeCentreUuid: String? = null,
    val deliverToOfficeCentreCompanyName: String? = null,
    val deliverToOfficeCentreBuildingName: String? = null,
    val deliverToAddressName: String? = null,
    val deliverToAddressLine1: String? = null,
    val deliverToAddressLine2: String? = null,
    val deliverToAddressLine3: String? = null,
    val promoRedemptionTransactionId: String? = null,
    val opcPromoCodeUuid: String? = null,
    val promoReferenceNo: String? = null,
    val promoName: String? = null,
    val promoCode: String? = null,
    val promoAmountType: String? = null,
    val promoAmountTypeLabel: String? = null,
    val promoCodeAmount: String? = null,
    val promoCappedAmount: String? = null,
    val promoMinCartAmount: String? = null,
    val opcOrderItems: List<OpcOrderItems>?,
    val orderName: String? = null
) : Parcelable {

    // Unknown status names map to null
    val orderStatus: OrderStatus?
        get() {
            // valueOf needs an exact, case-sensitive constant name, so any text that is not a
            // constant name throws and is turned into null here; a null string skips the lookup
            // through the safe call.
            return try {
                orderStatusString?.let { OrderStatus.valueOf(it) }
            } catch (_: Exception) {
                null
            }
        }

    // Parses the raw string as a plain integer, so "90" gives 90, while null, "" or text such as
    // "10:30" all give 0, making a missing value look the same as zero.
    val deliveryEndTimeMinutes: Int
        get() {
            val endTimeStr = deliveryEndTime
            return endTimeStr?.toIntOrNull() ?: 0
        }

    // Same parsing as the end time: only a plain integer string survives, and anything else yields
    // 0.
    val deliveryStartTimeMinutes: Int
        get() {
            val startTimeStr = deliveryStartTime
            return startTimeStr?.toIntOrNull() ?: 0
        }

    // The companion is named CREATOR so that it is exposed as the static field the Parcelable
    // framework looks up when rebuilding instances.
    companion object CREATOR : Parcelable.Creator<OpcOrderStatus> {
        override fun createFromParcel(parcel: Parcel): OpcOrderStatus {
            // Arguments are positional, so each read must line up with the constructor parameter
            // order and with the write order in writeToParcel; one misplaced read shifts every
            // later field.
            return OpcOrderStatus(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A flag of 1 means the store's own fields follow inline, as written by its
                    // writeToParcel, and they must be consumed before the next string.
                    RetailStoreResponse.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // Seven flagged doubles follow in order: taxRate, subtotal, promoAmount, tax,
                    // total, applicationFeeAmount, deliveryFee. A flag of 0 restores null, not the
                    // 0.0 constructor default, so null values survive the round trip.
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count comes before the items; for two items the parcel holds 1, 2, then
                    // two item records back to back.
                    val size = parcel.readInt()
                    val list = ArrayList<OpcOrderItems>(size)
                    for (i in 0 until size) {
                        list.add(OpcOrderItems.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString()
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; the slots start empty.
         */
        override fun newArray(size: Int): Array<OpcOrderStatus?> {
            return arrayOfNulls(size)
        }
    }

    // 0 declares that no file descriptors are carried in the parcel.
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(uuid)
        dest.writeString(createdDate)
        dest.writeString(createdTime)
        // The int flag tells the reader whether a nested store record follows, because a null
        // object cannot be written inline.
        if (retailStore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            retailStore.writeToParcel(dest, flags)
        }
        dest.writeString(orderId)
        dest.writeString(orderNo)
        // The raw string is written rather than the enum, so unrecognised status text is preserved
        // across parcelling.
        dest.writeString(orderStatusString)
        dest.writeString(orderStatusLabel)
        dest.writeString(deliveryOption)
        dest.writeString(deliveryOptionLabel)
        dest.writeString(estimatedCollectionTime)
        dest.writeString(orderedDate)
        dest.writeString(orderedByUserUuid)
        dest.writeString(acceptedDate)
        dest.writeString(rejectedDate)
        dest.writeString(rejectedReason)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledReason)
        dest.writeString(preparedDate)
        dest.writeString(collectedDate)
        // writeDouble cannot carry null, so a 0 or 1 flag comes first and the value is written
        // only when present; the same pattern repeats for each following amount.
        if (taxRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(taxRate)
        }
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(subtotal)
        }
        if (promoAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(promoAmount)
        }
        if (tax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tax)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(total)
        }
        if (applicationFeeAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(applicationFeeAmount)
        }
        if (deliveryFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(deliveryFee)
        }
        dest.writeString(deliveryTime)
        dest.writeString(deliveryStartTime)
        dest.writeString(deliveryEndTime)
        dest.writeString(userAddressUuid)
        dest.writeString(deliverToOfficeCentreUuid)
        dest.writeString(deliverToOfficeCentreCompanyName)
        dest.writeString(deliverToOfficeCentreBuildingName)
        dest.writeString(deliverToAddressName)
        dest.writeString(deliverToAddressLine1)
        dest.writeString(deliverToAddressLine2)
        dest.writeString(deliverToAddressLine3)
        dest.writeString(promoRedemptionTransactionId)
        dest.writeString(opcPromoCodeUuid)
        dest.writeString(promoReferenceNo)
        dest.writeString(promoName)
        dest.writeString(promoCode)
        dest.writeString(promoAmountType)
        dest.writeString(promoAmountTypeLabel)
        dest.writeString(promoCodeAmount)
        dest.writeString(promoCappedAmount)
        dest.writeString(promoMinCartAmount)
        // A null list writes only the 0 flag; otherwise the flag, the size and each item in
        // iteration order, matching the loop in createFromParcel.
        if (opcOrderItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(opcOrderItems.size)
            for (item in opcOrderItems) {
                item.writeToParcel(dest, flags)
            }
        }
        // Written last, matching the final readString in createFromParcel.
        dest.writeString(orderName)
    }
}
