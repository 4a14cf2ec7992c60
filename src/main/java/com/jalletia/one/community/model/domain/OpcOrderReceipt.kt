/*
 * Holds one order receipt, with its status history, payment and refund amounts, line items and
 * delivery details, as read by Gson and passed between Android components through a Parcel.
 * writeToParcel flattens every field in a fixed sequence and createFromParcel reads them back in
 * that same sequence, so the two must change together. Nullable numbers, enums, booleans, the
 * nested store and the item list are each preceded by an int flag, 0 for null and 1 for present.
 * Strings go straight through Parcel.writeString and readString, which carry null themselves. Two
 * helpers turn the delivery start and end strings into ints.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpcOrderReceipt(
    val id: Long? = 0L,
    val uuid: String? = null,
    val orderId: String? = null,
    @SerializedName("orderNo")
    val orderNumber: String? = null,
    val orderName: String? = null,
    val orderStatus: OrderStatus? = null,
    val orderedDate: String? = null,
    val orderedByUserId: Long? = null,
    val orderedByUserFullName: String? = null,
    val retailStore: OpcRetailStore? = null,
    val estimatedCollectionTime: String? = null,
    val estimatedCollectionTimestamp: Long? = null,
    val acceptedDate: String? = null,
    val acceptedByUserId: Long? = null,
    val acceptedByUserFullName: String? = null,
    val rejectedDate: String? = null,
    val rejectedByUserId: Long? = null,
    val rejectedByUserFullName: String? = null,
    @SerializedName("rejectedReason")
    val rejectionReason: String? = null,
    val refundedDate: String? = null,
    val cancelledDate: String? = null,
    val cancelledByUserId: Long? = null,
    val cancelledByUserFullName: String? = null,
    @SerializedName("cancelledReason")
    val cancellationReason: String? = null,
    val markedAsCancelledAfterDate: String? = null,
    val preparedDate: String? = null,
    val preparedByUserId: Long? = null,
    val preparedByUserFullName: String? = null,
    val collectedDate: String? = null,
    val collectedByUserId: Long? = null,
    val collectedByUserFullName: String? = null,
    val markedAsCollectedAfterDate: String? = null,
    val cancellableTillTimeForApp: String? = null,
    val cancellableTillTimestampForApp: Long? = null,
    val paymentUrl: String? = null,
    val paymentUrlExpiryDate: String? = null,
    val paymentStatus: PaymentStatus? = null,
    val pendingPaymentExpiry: String? = null,
    val paidDate: String? = null,
    val taxRate: Double? = null,
    val subtotal: Double? = null,
    val tax: Double? = null,
    val total: Double? = null,
    val promoAmount: Double? = null,
    val promoAmountType: String? = null,
    val promoCodeAmount: Double? = null,
    val refundSubtotal: Double? = null,
    val refundTax: Double? = null,
    val refundTotal: Double? = null,
    val applicationFeeAmount: Double? = null,
    val transactionId: String? = null,
    val accountToken: String? = null,
    val paymentCardBrand: String? = null,
    val paymentCardLast4: String? = null,
    val opcOrderItems: List<OpcOrderItem>? = null,
    val review: String? = null,
    val deliveryOption: String? = null,
    val deliveryOptionLabel: String? = null,
    val deliveryFee: Double? = null,
    val deliveryTime: String? = null,
    val deliveryStartTime: String? = null,
    val deliveryEndTime: String? = null,
    val deliveryLeadTime: Int? = null,
    val deliverToOfficeCentreUuid: String? = null,
    val deliverToOfficeCentreCompanyName: String? = null,
    val deliverToOfficeCentreBuildingName: String? = null,
    val deliverToAddressName: String? = null,
    val deliverToAddressLine1: String? = null,
    val deliverToAddressLine2: String? = null,
    val deliverToAddressLine3: String? = null,
    val userAddressUuid: String? = null,
    val cartItemRemovedMessage: String? = null,
    val refunded: Boolean? = null,
    val pendingRefund: Boolean? = null,
) : Parcelable {

    // Parses deliveryEndTime as a plain decimal Int, so "1050" gives 1050. Null, blank,
    // non-numeric text such as "17:30", or a value outside Int range all give 0, so a caller can't
    // tell a missing end time from a real 0.
    fun getDeliveryEndTimeMinutes(): Int {
        return deliveryEndTime?.toIntOrNull() ?: 0
    }

    // Parses deliveryStartTime the same way, so "540" gives 540 while "9:00" or null gives 0.
    fun getDeliveryStartTimeMinutes(): Int {
        return deliveryStartTime?.toIntOrNull() ?: 0
    }

    // The companion is named CREATOR, which gives the class the static CREATOR field that Android
    // looks up to rebuild the object from a Parcel.
    companion object CREATOR : Parcelable.Creator<OpcOrderReceipt> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this argument list is
         * the read order and must match writeToParcel line for line. Each flagged field reads an
         * int first, and only a non-zero flag is followed by a read of the value. Enums come back
         * via valueOf on the stored name, which throws IllegalArgumentException if the name
         * matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): OpcOrderReceipt = OpcOrderReceipt(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            uuid = parcel.readString(),
            orderId = parcel.readString(),
            orderNumber = parcel.readString(),
            orderName = parcel.readString(),
            orderStatus = if (parcel.readInt() == 0) null else OrderStatus.valueOf(parcel.readString()!!),
            orderedDate = parcel.readString(),
            orderedByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            orderedByUserFullName = parcel.readString(),
            retailStore = if (parcel.readInt() == 0) null else OpcRetailStore.CREATOR.createFromParcel(parcel),
            estimatedCollectionTime = parcel.readString(),
            estimatedCollectionTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
            acceptedDate = parcel.readString(),
            acceptedByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            acceptedByUserFullName = parcel.readString(),
            rejectedDate = parcel.readString(),
            rejectedByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            rejectedByUserFullName = parcel.readString(),
            rejectionReason = parcel.readString(),
            refundedDate = parcel.readString(),
            cancelledDate = parcel.readString(),
            cancelledByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            cancelledByUserFullName = parcel.readString(),
            cancellationReason = parcel.readString(),
            markedAsCancelledAfterDate = parcel.readString(),
            preparedDate = parcel.readString(),
            preparedByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            preparedByUserFullName = parcel.readString(),
            collectedDate = parcel.readString(),
            collectedByUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            collectedByUserFullName = parcel.readString(),
            markedAsCollectedAfterDate = parcel.readString(),
            cancellableTillTimeForApp = parcel.readString(),
            cancellableTillTimestampForApp = if (parcel.readInt() == 0) null else parcel.readLong(),
            paymentUrl = parcel.readString(),
            paymentUrlExpiryDate = parcel.readString(),
            paymentStatus = if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString()!!),
            pendingPaymentExpiry = parcel.readString(),
            paidDate = parcel.readString(),
            taxRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
            subtotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
            tax = if (parcel.readInt() == 0) null else parcel.readDouble(),
            total = if (parcel.readInt() == 0) null else parcel.readDouble(),
            promoAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            promoAmountType = parcel.readString(),
            promoCodeAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            refundSubtotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
            refundTax = if (parcel.readInt() == 0) null else parcel.readDouble(),
            refundTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
            applicationFeeAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            transactionId = parcel.readString(),
            accountToken = parcel.readString(),
            paymentCardBrand = parcel.readString(),
            paymentCardLast4 = parcel.readString(),
            // Items follow their count with no per-item null marker
            opcOrderItems = if (parcel.readInt() == 0) null else {
                // The count is read only after the non-null flag, and it sizes the ArrayList up
                // front so adding the items needs no regrowth.
                val size = parcel.readInt()
                ArrayList<OpcOrderItem>(size).apply {
                    // Each item consumes its own bytes through OpcOrderItem's CREATOR, so that
                    // class's read and write must also agree, or every field after the list is
                    // read from the wrong position.
                    repeat(size) { add(OpcOrderItem.CREATOR.createFromParcel(parcel)) }
                }
            },
            review = parcel.readString(),
            deliveryOption = parcel.readString(),
            deliveryOptionLabel = parcel.readString(),
            deliveryFee = if (parcel.readInt() == 0) null else parcel.readDouble(),
            deliveryTime = parcel.readString(),
            deliveryStartTime = parcel.readString(),
            deliveryEndTime = parcel.readString(),
            deliveryLeadTime = if (parcel.readInt() == 0) null else parcel.readInt(),
            deliverToOfficeCentreUuid = parcel.readString(),
            deliverToOfficeCentreCompanyName = parcel.readString(),
            deliverToOfficeCentreBuildingName = parcel.readString(),
            deliverToAddressName = parcel.readString(),
            deliverToAddressLine1 = parcel.readString(),
            deliverToAddressLine2 = parcel.readString(),
            deliverToAddressLine3 = parcel.readString(),
            userAddressUuid = parcel.readString(),
            cartItemRemovedMessage = parcel.readString(),
            refunded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            pendingRefund = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        /**
         * Array factory required by Parcelable.Creator, giving a null-filled array of the
         * requested length.
         */
        override fun newArray(size: Int): Array<OpcOrderReceipt?> = arrayOfNulls(size)
    }

    // Returns 0, declaring that the flattened form holds no file descriptors.
    override fun describeContents(): Int = 0

    // Writes fields in exactly the sequence createFromParcel reads them, and passes flags on
    // unchanged to the nested store and item writers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag pattern used for every nullable non-string value: for id = 42 the parcel gets
        // int 1 then long 42, and for null just int 0. The reader takes the int first and reads
        // the long only when it is non-zero.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        dest.writeString(uuid)
        dest.writeString(orderId)
        dest.writeString(orderNumber)
        dest.writeString(orderName)
        // The enum travels as its constant name rather than its ordinal, so reordering OrderStatus
        // constants leaves parcels readable, but renaming one makes valueOf throw on read.
        if (orderStatus == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(orderStatus.name) }
        dest.writeString(orderedDate)
        if (orderedByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(orderedByUserId) }
        dest.writeString(orderedByUserFullName)
        // The store is written inline with no length prefix, so OpcRetailStore's reader must
        // consume exactly what its writer emits for the following fields to line up.
        if (retailStore == null) dest.writeInt(0) else { dest.writeInt(1); retailStore.writeToParcel(dest, flags) }
        dest.writeString(estimatedCollectionTime)
        if (estimatedCollectionTimestamp == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(estimatedCollectionTimestamp) }
        dest.writeString(acceptedDate)
        if (acceptedByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(acceptedByUserId) }
        dest.writeString(acceptedByUserFullName)
        dest.writeString(rejectedDate)
        if (rejectedByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(rejectedByUserId) }
        dest.writeString(rejectedByUserFullName)
        dest.writeString(rejectionReason)
        dest.writeString(refundedDate)
        dest.writeString(cancelledDate)
        if (cancelledByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(cancelledByUserId) }
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancellationReason)
        dest.writeString(markedAsCancelledAfterDate)
        dest.writeString(preparedDate)
        if (preparedByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(preparedByUserId) }
        dest.writeString(preparedByUserFullName)
        dest.writeString(collectedDate)
        if (collectedByUserId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(collectedByUserId) }
        dest.writeString(collectedByUserFullName)
        dest.writeString(markedAsCollectedAfterDate)
        dest.writeString(cancellableTillTimeForApp)
        if (cancellableTillTimestampForApp == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(cancellableTillTimestampForApp) }
        dest.writeString(paymentUrl)
        dest.writeString(paymentUrlExpiryDate)
        // PaymentStatus uses the same name-based encoding as orderStatus, with the same valueOf
        // behaviour on read.
        if (paymentStatus == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(paymentStatus.name) }
        dest.writeString(pendingPaymentExpiry)
        dest.writeString(paidDate)
        // The money values are written as doubles behind the presence flag, so a null subtotal and
        // a subtotal of 0.0 stay distinct after the round trip.
        if (taxRate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(taxRate) }
        if (subtotal == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(subtotal) }
        if (tax == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(tax) }
        if (total == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(total) }
        if (promoAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(promoAmount) }
        dest.writeString(promoAmountType)
        if (promoCodeAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(promoCodeAmount) }
        if (refundSubtotal == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(refundSubtotal) }
        if (refundTax == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(refundTax) }
        if (refundTotal == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(refundTotal) }
        if (applicationFeeAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(applicationFeeAmount) }
        dest.writeString(transactionId)
        dest.writeString(accountToken)
        dest.writeString(paymentCardBrand)
        dest.writeString(paymentCardLast4)
        // Layout is flag, count, then the items back to back. Two items give 1, 2, item, item. An
        // empty list gives 1, 0 and reads back as an empty ArrayList, not null, while a null list
        // gives only 0.
        if (opcOrderItems == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(opcOrderItems.size)
            for (item in opcOrderItems) item.writeToParcel(dest, flags)
        }
        dest.writeString(review)
        dest.writeString(deliveryOption)
        dest.writeString(deliveryOptionLabel)
        if (deliveryFee == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(deliveryFee) }
        dest.writeString(deliveryTime)
        dest.writeString(deliveryStartTime)
        dest.writeString(deliveryEndTime)
        // Unlike the start and end times, the lead time is kept as an Int, written after its flag
        // with writeInt.
        if (deliveryLeadTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(deliveryLeadTime) }
        dest.writeString(deliverToOfficeCentreUuid)
        dest.writeString(deliverToOfficeCentreCompanyName)
        dest.writeString(deliverToOfficeCentreBuildingName)
        dest.writeString(deliverToAddressName)
        dest.writeString(deliverToAddressLine1)
        dest.writeString(deliverToAddressLine2)
        dest.writeString(deliverToAddressLine3)
        dest.writeString(userAddressUuid)
        dest.writeString(cartItemRemovedMessage)
        // Booleans keep three states as two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. The reader turns any non-zero second int into true.
        if (refunded == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (refunded) 1 else 0) }
        if (pendingRefund == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (pendingRefund) 1 else 0) }
    }
}
