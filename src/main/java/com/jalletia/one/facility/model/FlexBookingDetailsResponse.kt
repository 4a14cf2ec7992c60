/*
 * Holds one booking's details: its dates, the people who acted on it, approval, rejection,
 * cancellation, payment, recurrence, attendees and smart devices, almost all as nullable fields.
 * It implements Parcelable by hand so an instance can be passed between Android components.
 * writeToParcel emits the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. A parcel carries no field names, so the two methods must always be
 * changed together. Nullable non-string values are preceded by an int presence flag, lists also
 * carry a size, and NOT_AVAILABLE is a ready-made placeholder instance.
 */
package com.jalletia.one.facility.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.event.model.UpcomingInstance

@Keep
data class FlexBookingDetailsResponse(
    val id: Long? = null,
    val uuid: String? = null,
    val createdDate: String? = null,
    val createdTime: String? = null,
    val updatedDate: String? = null,
    val updatedTime: String? = null,
    val updatedBy: String? = null,

    val referenceNo: String? = null,
    val title: String? = null,
    val description: String? = null,

    val objective: String? = null,

    val agenda: String? = null,

    val bookedDate: String? = null,
    val bookedTime: String? = null,
    val bookedByUserUuid: String? = null,
    val bookedByUserFullName: String? = null,

    val requestedDate: String? = null,
    val requestedTime: String? = null,
    val requestedByUserFullName: String? = null,

    val startDate: String? = null,
    val endDate: String? = null,

    val recurrenceFrequency: String? = null,

    val recurrenceFrequencyLabel: String? = null,

    val recurrenceInterval: Int? = null,

    val monthlyRecurrenceOption: String? = null,

    val monthlyRecurrenceOptionLabel: String? = null,

    val allDay: Boolean = false,
    val startTime: String? = null,
    val endTime: String? = null,

    val requirement: String? = null,

    val facility: FacilityInfo? = null,
    val facilityName: String? = null,

    val status: String? = null,
    val statusLabel: String? = null,

    val approvedStatus: String? = null,
    val approvedStatusLabel: String? = null,

    val approvedDate: String? = null,
    val approvedTime: String? = null,
    val approvedByUserUuid: String? = null,
    val approvedByUserFullName: String? = null,

    val rejectedDate: String? = null,
    val rejectedTime: String? = null,
    val rejectedByUserUuid: String? = null,
    val rejectedByUserFullName: String? = null,
    val rejectedReason: String? = null,

    val cancelledDate: String? = null,
    val cancelledTime: String? = null,
    val cancelledByUserUuid: String? = null,
    val cancelledByUserFullName: String? = null,
    val cancelledReason: String? = null,

    val checkedIn: Boolean = false,
    val checkedInDate: String? = null,
    val checkedInByUserUuid: String? = null,
    val checkedInByUserFullName: String? = null,

    val payment: PaymentDetails? = null,

    val paymentRecord: PaymentRecord? = null,

    val receipt: PaymentReceipt? = null,

    val pendingPaymentExpiry: String? = null,
    val pendingPaymentBookingReleaseDate: String? = null,
    val paymentStatus: String? = null,
    val paymentStatusLabel: String? = null,

    val refunded: String? = null,
    val refundedDate: String? = null,
    val refundedByUserUuid: String? = null,
    val refundedByUserFullName: String? = null,

    val withSmartControl: Boolean? = false,
    val smartDevices: List<SmartDevice>? = emptyList(),

    val eventUuid: String? = null,

    val event: FlexEventDetailsResponse? = null,

    val daysOfWeek: List<String>? = null,

    val daysOfWeekLabel: String? = null,

    val upcomingBookingInstance: UpcomingInstance? = null,

    val requestedByUserMobileNumber: String? = null,
    val requestedByUserEmailAddress: String? = null,

    val isOnlineMeeting: Boolean? = null,

    val attendeesList: List<InviteeDetails>? = null,

    val editable: Boolean? = null,
    val cancelable: Boolean? = null,

    val startDateTimeStamp: Long? = null,
    val endDateTimeStamp: Long? = null,
    val startTimeTimeStamp: Long? = null,
    val endTimeTimeStamp: Long? = null,

    val available: Boolean? = null,

    val creditLimits: List<FlexCredit>? = null,

    val showUnlockDoor: Boolean? = null
) : Parcelable {

    // Holds a placeholder instance, two status constants and the CREATOR that the Parcelable
    // contract looks up as a static field.
    companion object {
        /**
         * Sets title, requestedByUserFullName, startDate, startTime and endTime to empty text
         * instead of null, and uses FacilityInfo's own NOT_AVAILABLE for facility. Every other
         * field keeps its constructor default, so allDay and checkedIn are false and smartDevices
         * is an empty list. It is one shared immutable object, so comparing against it by equality
         * works because this is a data class.
         */
        val NOT_AVAILABLE = FlexBookingDetailsResponse(
            title = "",
            requestedByUserFullName = "",
            startDate = "",
            startTime = "",
            endTime = "",
            facility = FacilityInfo.NOT_AVAILABLE
        )

        /**
         * These are const vals, so their literal values are inlined into calling code at build
         * time, and changing one means recompiling every user.
         */
        const val PAYMENT_STATUS_PENDING_PAYMENT = "PENDING_PAYMENT"
        const val APPROVED_STATUS_ACTIVE = "ACTIVE"

        @JvmField
        val CREATOR: Parcelable.Creator<FlexBookingDetailsResponse> =
            object : Parcelable.Creator<FlexBookingDetailsResponse> {
                // Rebuilds an instance by reading the parcel in the exact order writeToParcel
                // wrote it. Kotlin evaluates named arguments in the order they appear at the call
                // site, so the order of the argument lines below is the read order. Moving one
                // line shifts every later read and corrupts the values or throws.
                override fun createFromParcel(parcel: Parcel): FlexBookingDetailsResponse {
                    // Nullable scalars follow the flag pattern. A flag of 0 means null and the
                    // value is not read, and any other flag means the value follows. For example,
                    // id 42 is stored as int 1 then long 42, and null id is stored as just int 0.
                    // Nullable booleans read a second int where any non-zero means true. Strings
                    // need no flag because readString itself returns null for a null written by
                    // writeString.
                    return FlexBookingDetailsResponse(
                        id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        uuid = parcel.readString(),
                        createdDate = parcel.readString(),
                        createdTime = parcel.readString(),
                        updatedDate = parcel.readString(),
                        updatedTime = parcel.readString(),
                        updatedBy = parcel.readString(),
                        referenceNo = parcel.readString(),
                        title = parcel.readString(),
                        description = parcel.readString(),
                        objective = parcel.readString(),
                        agenda = parcel.readString(),
                        bookedDate = parcel.readString(),
                        bookedTime = parcel.readString(),
                        bookedByUserUuid = parcel.readString(),
                        bookedByUserFullName = parcel.readString(),
                        requestedDate = parcel.readString(),
                        requestedTime = parcel.readString(),
                        requestedByUserFullName = parcel.readString(),
                        startDate = parcel.readString(),
                        endDate = parcel.readString(),
                        recurrenceFrequency = parcel.readString(),
                        recurrenceFrequencyLabel = parcel.readString(),
                        recurrenceInterval = if (parcel.readInt() == 0) null else parcel.readInt(),
                        monthlyRecurrenceOption = parcel.readString(),
                        monthlyRecurrenceOptionLabel = parcel.readString(),
                        allDay = parcel.readInt() != 0,
                        startTime = parcel.readString(),
                        endTime = parcel.readString(),
                        requirement = parcel.readString(),
                        facility = if (parcel.readInt() == 0) null else FacilityInfo.CREATOR.createFromParcel(parcel),
                        facilityName = parcel.readString(),
                        status = parcel.readString(),
                        statusLabel = parcel.readString(),
                        approvedStatus = parcel.readString(),
                        approvedStatusLabel = parcel.readString(),
                        approvedDate = parcel.readString(),
                        approvedTime = parcel.readString(),
                        approvedByUserUuid = parcel.readString(),
                        approvedByUserFullName = parcel.readString(),
                        rejectedDate = parcel.readString(),
                        rejectedTime = parcel.readString(),
                        rejectedByUserUuid = parcel.readString(),
                        rejectedByUserFullName = parcel.readString(),
                        rejectedReason = parcel.readString(),
                        cancelledDate = parcel.readString(),
                        cancelledTime = parcel.readString(),
                        cancelledByUserUuid = parcel.readString(),
                        cancelledByUserFullName = parcel.readString(),
                        cancelledReason = parcel.readString(),
                        checkedIn = parcel.readInt() != 0,
                        checkedInDate = parcel.readString(),
                        checkedInByUserUuid = parcel.readString(),
                        checkedInByUserFullName = parcel.readString(),
                        payment = if (parcel.readInt() == 0) null else PaymentDetails.CREATOR.createFromParcel(parcel),
                        paymentRecord = if (parcel.readInt() == 0) null else PaymentRecord.CREATOR.createFromParcel(parcel),
                        receipt = if (parcel.readInt() == 0) null else PaymentReceipt.CREATOR.createFromParcel(parcel),
                        pendingPaymentExpiry = parcel.readString(),
                        pendingPaymentBookingReleaseDate = parcel.readString(),
                        paymentStatus = parcel.readString(),
                        paymentStatusLabel = parcel.readString(),
                        refunded = parcel.readString(),
                        refundedDate = parcel.readString(),
                        refundedByUserUuid = parcel.readString(),
                        refundedByUserFullName = parcel.readString(),
                        withSmartControl = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        smartDevices = if (parcel.readInt() == 0) null else {
                            // The size was written just after the presence flag. An empty list is
                            // stored as flag 1 and size 0, and it comes back as an empty list, not
                            // null.
                            val size = parcel.readInt()
                            val list = ArrayList<SmartDevice>(size)
                            // Each device is read by calling SmartDevice.CREATOR directly, because
                            // writeToParcel writes the items inline with no class name. For
                            // example, two devices are stored as 1, 2, then the fields of the
                            // first device and then the fields of the second.
                            repeat(size) { list.add(SmartDevice.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        eventUuid = parcel.readString(),
                        event = if (parcel.readInt() == 0) null else parcelableCreator<FlexEventDetailsResponse>().createFromParcel(parcel),
                        daysOfWeek = parcel.createStringArrayList(),
                        daysOfWeekLabel = parcel.readString(),
                        upcomingBookingInstance = parcel.readParcelable<UpcomingInstance>(FlexBookingDetailsResponse::class.java.classLoader),
                        requestedByUserMobileNumber = parcel.readString(),
                        requestedByUserEmailAddress = parcel.readString(),
                        isOnlineMeeting = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        attendeesList = if (parcel.readInt() == 0) null else {
                            // Same flag, size and items layout as smartDevices, with each attendee
                            // read by InviteeDetails.CREATOR.
                            val size = parcel.readInt()
                            val list = ArrayList<InviteeDetails>(size)
                            repeat(size) { list.add(InviteeDetails.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        cancelable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        startDateTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                        endDateTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                        startTimeTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                        endTimeTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                        available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        creditLimits = if (parcel.readInt() == 0) null else {
                            // Same layout again; parcelableCreator looks up the creator of
                            // FlexCredit by its type instead of naming a CREATOR field.
                            val size = parcel.readInt()
                            val list = ArrayList<FlexCredit>(size)
                            repeat(size) { list.add(parcelableCreator<FlexCredit>().createFromParcel(parcel)) }
                            list
                        },
                        showUnlockDoor = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                // The framework calls this to get a typed array when it unparcels arrays of this
                // class, and each slot starts as null.
                override fun newArray(size: Int): Array<FlexBookingDetailsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Returning 0 declares that this object's flattened form holds no special objects, such as
    // file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in declaration order with no field names. Any field added, removed or
    // reordered here must be changed the same way in createFromParcel. The flags argument is
    // passed on unchanged to each nested writeToParcel call.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence flag comes first so the reader knows whether a long follows. Inside the
        // else branch, smart casting lets the non-null id be written as a long.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // writeString accepts null and records it itself, so string fields need no separate
        // presence flag.
        dest.writeString(uuid)
        dest.writeString(createdDate)
        dest.writeString(createdTime)
        dest.writeString(updatedDate)
        dest.writeString(updatedTime)
        dest.writeString(updatedBy)
        dest.writeString(referenceNo)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(objective)
        dest.writeString(agenda)
        dest.writeString(bookedDate)
        dest.writeString(bookedTime)
        dest.writeString(bookedByUserUuid)
        dest.writeString(bookedByUserFullName)
        dest.writeString(requestedDate)
        dest.writeString(requestedTime)
        dest.writeString(requestedByUserFullName)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(recurrenceFrequency)
        dest.writeString(recurrenceFrequencyLabel)
        // recurrenceInterval is stored as flag 1 then the interval, for example 1 then 2. When it
        // is null, only 0 is stored.
        if (recurrenceInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(recurrenceInterval)
        }
        dest.writeString(monthlyRecurrenceOption)
        dest.writeString(monthlyRecurrenceOptionLabel)
        // allDay is non-nullable, so it is stored as a single int. The reader treats any non-zero
        // value as true.
        dest.writeInt(if (allDay) 1 else 0)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(requirement)
        // Nested objects are written inline through their own writeToParcel, with no class name.
        // That is why the reader must call FacilityInfo.CREATOR directly rather than use
        // readParcelable.
        if (facility == null) dest.writeInt(0) else {
            dest.writeInt(1)
            facility.writeToParcel(dest, flags)
        }
        dest.writeString(facilityName)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(approvedStatus)
        dest.writeString(approvedStatusLabel)
        dest.writeString(approvedDate)
        dest.writeString(approvedTime)
        dest.writeString(approvedByUserUuid)
        dest.writeString(approvedByUserFullName)
        dest.writeString(rejectedDate)
        dest.writeString(rejectedTime)
        dest.writeString(rejectedByUserUuid)
        dest.writeString(rejectedByUserFullName)
        dest.writeString(rejectedReason)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledTime)
        dest.writeString(cancelledByUserUuid)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancelledReason)
        // checkedIn is a plain non-null Boolean, so it is written as one int with no presence flag.
        // Reading it as nullable would break the alignment of everything after it. The check-in
        // date, user id and user name that follow are strings.
        dest.writeInt(if (checkedIn) 1 else 0)
        dest.writeString(checkedInDate)
        dest.writeString(checkedInByUserUuid)
        dest.writeString(checkedInByUserFullName)
        // payment, paymentRecord and receipt each get their own flag, so any of the three can be
        // absent on its own. The reader checks them in this same order.
        if (payment == null) dest.writeInt(0) else {
            dest.writeInt(1)
            payment.writeToParcel(dest, flags)
        }
        if (paymentRecord == null) dest.writeInt(0) else {
            dest.writeInt(1)
            paymentRecord.writeToParcel(dest, flags)
        }
        if (receipt == null) dest.writeInt(0) else {
            dest.writeInt(1)
            receipt.writeToParcel(dest, flags)
        }
        dest.writeString(pendingPaymentExpiry)
        dest.writeString(pendingPaymentBookingReleaseDate)
        dest.writeString(paymentStatus)
        dest.writeString(paymentStatusLabel)
        dest.writeString(refunded)
        dest.writeString(refundedDate)
        dest.writeString(refundedByUserUuid)
        dest.writeString(refundedByUserFullName)
        // A nullable Boolean uses two ints: null is 0, false is 1 then 0, and true is 1 then 1.
        // This keeps null apart from false after the round trip.
        if (withSmartControl == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (withSmartControl) 1 else 0)
        }
        // Lists: presence flag, size, then each item without a per-item marker.
        if (smartDevices == null) dest.writeInt(0) else {
            // smartDevices defaults to an empty list, but the field can still be null, so it is
            // flagged like the other lists.
            dest.writeInt(1)
            dest.writeInt(smartDevices.size)
            for (item in smartDevices) item.writeToParcel(dest, flags)
        }
        dest.writeString(eventUuid)
        // event is written inline like facility and read back with parcelableCreator for
        // FlexEventDetailsResponse. The reader must always use that same type's creator.
        if (event == null) dest.writeInt(0) else {
            dest.writeInt(1)
            event.writeToParcel(dest, flags)
        }
        // writeStringList stores null as its own marker, and createStringArrayList turns that
        // marker back into null. Because of this, daysOfWeek needs no extra flag.
        dest.writeStringList(daysOfWeek)
        dest.writeString(daysOfWeekLabel)
        // Unlike the other nested objects, writeParcelable records the class name before the
        // contents and handles null itself. This is why the reader uses readParcelable with a
        // ClassLoader and no flag.
        dest.writeParcelable(upcomingBookingInstance, flags)
        dest.writeString(requestedByUserMobileNumber)
        dest.writeString(requestedByUserEmailAddress)
        // isOnlineMeeting, editable, cancelable, available and showUnlockDoor all use the same
        // two-int nullable Boolean layout as withSmartControl.
        if (isOnlineMeeting == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isOnlineMeeting) 1 else 0)
        }
        // Each attendee must be written by InviteeDetails' own writeToParcel, because the reader
        // rebuilds every item with InviteeDetails.CREATOR.
        if (attendeesList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(attendeesList.size)
            for (item in attendeesList) item.writeToParcel(dest, flags)
        }
        if (editable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (editable) 1 else 0)
        }
        if (cancelable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (cancelable) 1 else 0)
        }
        // The four timestamps are each stored as a flag followed by a long, in start-date,
        // end-date, start-time, end-time order. Swapping two of them here without also swapping
        // them in the reader would silently swap their values.
        if (startDateTimeStamp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startDateTimeStamp)
        }
        if (endDateTimeStamp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(endDateTimeStamp)
        }
        if (startTimeTimeStamp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startTimeTimeStamp)
        }
        if (endTimeTimeStamp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(endTimeTimeStamp)
        }
        if (available == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        // Each credit entry is written through FlexCredit's own writeToParcel, so it must match
        // what parcelableCreator<FlexCredit>() reads on the other side.
        if (creditLimits == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(creditLimits.size)
            for (item in creditLimits) item.writeToParcel(dest, flags)
        }
        // showUnlockDoor is the last field written and the last one read. A new field should be
        // added after it in both methods to keep existing reads aligned.
        if (showUnlockDoor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (showUnlockDoor) 1 else 0)
        }
    }
}
