/*
 * Holds one booking of an activity event session, with its schedule, payment, cancellation, refund
 * and limited-registration details, and carries it between Android components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Each nullable number or Boolean is preceded by an int flag, 1 for present and 0 for null. Each
 * nested list is written as a flag, then a size, then each element through its own writeToParcel,
 * and is read back through the element type's CREATOR. Strings and the string list rely on
 * Parcel's own null handling.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActivityEventBooking(
    val id: Long? = null,
    val uuid: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
    val eventName: String? = null,
    val sessionName: String? = null,
    val referenceNo: String? = null,
    val sessionDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val location: String? = null,
    val price: Float? = null,
    val priceWithCurrency: String? = null,
    val isReschedule: Boolean? = null,
    val isRefundable: Boolean? = null,
    val activityEventParticipantList: List<EventTimeslotParticipationInfo>? = null,
    val options: List<EventOptions>? = null,
    val guestTickets: List<EventGuestTickets>? = null,
    val transactionId: String? = null,
    val paymentCustomerId: String? = null,
    val paymentMethodId: String? = null,
    val feeAmount: Double? = null,
    val feeAmountWithCurrency: String? = null,
    val paymentCardBrand: String? = null,
    val paymentCardLast4: String? = null,
    val paymentDate: String? = null,
    val cancelledDate: String? = null,
    val cancelledByUserFullName: String? = null,
    val attendedDate: String? = null,
    val refundedDate: String? = null,
    val pin: String? = null,
    val participantUuids: List<String>? = null,
    val canCurrentUserSubmitFeedback: Boolean? = null,
    val toConfirmByDate: String? = null,
    val refundTransactions: List<EventGuestTickets>? = null,
    val isLimitedEvent: Boolean? = null,
    val activityEventLimitedRegistrationLimit: Int? = null,
    val bookedLimitedRegistrationEvent: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityEventBooking> {
            // Reads values in the same sequence that writeToParcel wrote them, because a Parcel
            // carries no field names. If a field is added, removed or reordered in only one of the
            // two methods, every later read is shifted and returns wrong values.
            override fun createFromParcel(parcel: Parcel): ActivityEventBooking =
                ActivityEventBooking(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    uuid = parcel.readString(),
                    status = parcel.readString(),
                    statusLabel = parcel.readString(),
                    eventName = parcel.readString(),
                    sessionName = parcel.readString(),
                    referenceNo = parcel.readString(),
                    sessionDate = parcel.readString(),
                    startTime = parcel.readString(),
                    endTime = parcel.readString(),
                    location = parcel.readString(),
                    price = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    priceWithCurrency = parcel.readString(),
                    isReschedule = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isRefundable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    activityEventParticipantList = if (parcel.readInt() == 0) null else {
                        // The size follows the presence flag, so a list written as empty reads
                        // back as an empty list rather than null.
                        val size = parcel.readInt()
                        // The ArrayList is pre-sized to the written count. Each element is read by
                        // the element type's CREATOR, which must consume exactly what that
                        // element's writeToParcel wrote, or the following fields go out of step.
                        ArrayList<EventTimeslotParticipationInfo>(size).apply {
                            repeat(size) { add(EventTimeslotParticipationInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    options = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<EventOptions>(size).apply {
                            repeat(size) { add(EventOptions.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    guestTickets = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<EventGuestTickets>(size).apply {
                            repeat(size) { add(EventGuestTickets.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    transactionId = parcel.readString(),
                    paymentCustomerId = parcel.readString(),
                    paymentMethodId = parcel.readString(),
                    feeAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    feeAmountWithCurrency = parcel.readString(),
                    paymentCardBrand = parcel.readString(),
                    paymentCardLast4 = parcel.readString(),
                    paymentDate = parcel.readString(),
                    cancelledDate = parcel.readString(),
                    cancelledByUserFullName = parcel.readString(),
                    attendedDate = parcel.readString(),
                    refundedDate = parcel.readString(),
                    pin = parcel.readString(),
                    participantUuids = parcel.createStringArrayList(),
                    canCurrentUserSubmitFeedback = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    toConfirmByDate = parcel.readString(),
                    refundTransactions = if (parcel.readInt() == 0) null else {
                        // refundTransactions is read with the same element type and layout as
                        // guestTickets.
                        val size = parcel.readInt()
                        ArrayList<EventGuestTickets>(size).apply {
                            repeat(size) { add(EventGuestTickets.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    isLimitedEvent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    activityEventLimitedRegistrationLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                    bookedLimitedRegistrationEvent = if (parcel.readInt() == 0) null else parcel.readInt()
                )

            // newArray returns an array of nulls of the requested length, which the Parcelable
            // machinery fills when it reads an array of bookings.
            override fun newArray(size: Int): Array<ActivityEventBooking?> = arrayOfNulls(size)
        }

        /**
         * Status strings defined alongside the class for comparison with the status field.
         */
        const val STATUS_CONFIRMED = "CONFIRMED"
        const val STATUS_PENDING_CONFIRMATION = "PENDING_CONFIRMATION"
        const val STATUS_CANCELLED = "CANCELLED"
        const val STATUS_WAITLISTED = "WAITLISTED"
        const val STATUS_PAST = "PAST"
    }

    // Returning 0 reports that the written data holds no file descriptors.
    override fun describeContents(): Int = 0

    // Writes each field in the order createFromParcel reads it. The flags are passed unchanged to
    // every nested element's writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id 42 writes int 1 then long 42, while a null id writes only int 0. The
        // reader therefore sees 0 and does not try to read a long.
        id?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(uuid)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(eventName)
        dest.writeString(sessionName)
        dest.writeString(referenceNo)
        dest.writeString(sessionDate)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(location)
        // The float price follows the same presence-flag pattern, so a price of 0.0 stays distinct
        // from null.
        price?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        dest.writeString(priceWithCurrency)
        // A nullable Boolean takes two ints. Null writes 0; true writes 1 then 1; false writes 1
        // then 0. On reading, a first int of 0 gives null, and otherwise the value is whether the
        // second int is non-zero.
        isReschedule?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        isRefundable?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // A list of two participants writes 1, then 2, then two element records, while a null list
        // writes only 0.
        activityEventParticipantList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        options?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        guestTickets?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeString(transactionId)
        dest.writeString(paymentCustomerId)
        dest.writeString(paymentMethodId)
        // feeAmount is written as a double, which must match the readDouble on the reading side.
        feeAmount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(feeAmountWithCurrency)
        dest.writeString(paymentCardBrand)
        dest.writeString(paymentCardLast4)
        dest.writeString(paymentDate)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(attendedDate)
        dest.writeString(refundedDate)
        dest.writeString(pin)
        // writeStringList records null or the count and strings itself, and it is paired with
        // createStringArrayList on the reading side.
        dest.writeStringList(participantUuids)
        canCurrentUserSubmitFeedback?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(toConfirmByDate)
        refundTransactions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        isLimitedEvent?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // Writing the presence flag before the int keeps a limit of 0 distinct from a missing
        // limit.
        activityEventLimitedRegistrationLimit?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // This is the last value written and must stay the last one read in createFromParcel.
        bookedLimitedRegistrationEvent?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }
}
