/*
 * Holds one facility booking as parsed from JSON by Gson, where SerializedName maps JSON keys onto
 * renamed properties, and lets that booking travel between Android components as a Parcelable.
 * Status and recurrence values are stored as raw strings. Computed properties turn them into enums
 * each time they are read, and bookingStatus combines the approval and activity status into one
 * PENDING, UPCOMING or PAST value. The private Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so the two must always be changed together. Android rebuilds
 * instances through CREATOR.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.UpcomingInstance
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.constants.PaymentStatus

/**
 * Keep stops the code shrinker from removing or renaming these properties, which Gson matches by
 * name. Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so fields missing from the JSON keep the defaults shown here.
 */
@Keep
data class BookingDetailsResponse(
    @SerializedName("id")
    val bookingId: Long = 0,
    val uuid: String? = null,
    val title: String? = null,
    val description: String? = null,
    val objective: String? = null,
    val agenda: String? = null,
    val startDate: String? = null,
    val startDateTimeStamp: Long? = null,
    val endDate: String? = null,
    val endDateTimeStamp: Long? = null,
    val bookedDate: String? = null,
    val bookedTime: String? = null,
    val bookedDateTimeStamp: Long? = null,
    val startTime: String? = null,
    val startTimeTimeStamp: Long? = null,
    val endTime: String? = null,
    val endTimeTimeStamp: Long? = null,
    val upcomingBookingInstance: UpcomingInstance? = null,
    val event: EventDetailsResponse? = null,
    @SerializedName("recurrenceFrequency")
    val recurrenceFrequencyString: String? = null,
    val facility: FacilityInfo? = null,
    val facilityName: String? = null,
    val requirement: String? = null,
    val requestedByUserFullName: String? = null,
    val requestedByUserMobileNumber: String? = null,
    val requestedByUserEmailAddress: String? = null,
    val approvedByUserFullName: String? = null,
    val approvedDate: String? = null,
    val approvedTime: String? = null,
    val bookedByUserFullName: String? = null,
    val rejectedByUserFullName: String? = null,
    val rejectedDate: String? = null,
    val rejectedTime: String? = null,
    val rejectedReason: String? = null,
    val cancelledByUserFullName: String? = null,
    val cancelledDate: String? = null,
    val cancelledTime: String? = null,
    val cancelledReason: String? = null,
    @SerializedName("status")
    val approvalStatusString: String? = null,
    @SerializedName("statusLabel")
    val approvalStatusLabel: String? = null,
    @SerializedName("approvedStatus")
    val activityStatusString: String? = null,
    @SerializedName("approvedStatusLabel")
    val activityStatusLabel: String? = null,
    val allDay: Boolean = false,
    val checkedIn: Boolean = false,
    val daysOfWeek: List<String>? = null,
    val daysOfWeekLabel: String? = null,
    val monthlyRecurrenceOption: String? = null,
    val monthlyRecurrenceOptionLabel: String? = null,
    @SerializedName("paymentStatus")
    val paymentStatusString: String? = null,
    val paymentStatusLabel: String? = null,
    val pendingPaymentExpiry: String? = null,
    @SerializedName("payment")
    val paymentDetails: PaymentDetails? = null,
    val paymentRecord: PaymentRecord? = null,
    val receipt: PaymentReceipt? = null,
    val withSmartControl: Boolean? = false,
    val enableSmartControl: Boolean? = false,
    val smartDevices: List<SmartDevice>? = emptyList(),
    val attendeesList: List<InviteeDetails>? = null,
    val isOnlineMeeting: Boolean? = null,
    val cancelable: Boolean?=null,
    val editable: Boolean?=null,
    val recurrenceInterval: Int? = null,
    val placeItem: PlaceInfo? = null,
    val available: Boolean?=null,
    val creditLimits: List<String>?=null,
    val approvedByUserUuid: String? = null,
    val cancelledByUserUuid: String? = null,
    val rejectedByUserUuid: String? = null,
    val isWithinManualCheckInPeriod: Boolean?=null,
    val referenceNo: String? = null
) : Parcelable {

    // Recomputed from the raw string on every access rather than stored, so it is not part of the
    // data class equals, hashCode, copy or the parcel.
    val recurrenceFrequency: RecurrenceFrequency? get() = RecurrenceFrequency.fromName(recurrenceFrequencyString)

    // Only DAILY, WEEKLY and MONTHLY count as recurring. A null frequency, whether the string was
    // missing or not recognised, and every other enum value all give ONE_TIME.
    val recurrenceType: RecurrenceType get() = when (recurrenceFrequency) {
        RecurrenceFrequency.DAILY, RecurrenceFrequency.WEEKLY, RecurrenceFrequency.MONTHLY -> RecurrenceType.RECURRING
        else -> RecurrenceType.ONE_TIME
    }

    // Looks the raw status string up in the enum's name map, so a missing string, or one that is
    // not a key in the map, yields null instead of throwing.
    val approvalStatus: ApprovalStatus? get() = ApprovalStatus.mapName[approvalStatusString]

    // Branch order matters because approval is checked before activity. A CANCELLED booking whose
    // activity string is UPCOMING is therefore still PAST. Any other approval value, including
    // null, falls through to the activity checks, where both UPCOMING and ACTIVE map to UPCOMING.
    // A null or unrecognised activity ends up as PAST.
    val bookingStatus: BookingStatus get() = when {
        approvalStatus == ApprovalStatus.PENDING -> BookingStatus.PENDING
        approvalStatus == ApprovalStatus.CANCELLED -> BookingStatus.PAST
        approvalStatus == ApprovalStatus.REJECTED -> BookingStatus.PAST
        activityStatus == ActivityStatus.UPCOMING -> BookingStatus.UPCOMING
        activityStatus == ActivityStatus.ACTIVE -> BookingStatus.UPCOMING
        else -> BookingStatus.PAST
    }

    // Like recurrenceFrequency, this is derived on each read from the string that came from the
    // JSON "approvedStatus" key.
    val activityStatus: ActivityStatus? get() = ActivityStatus.fromName(activityStatusString)

    // A payment status string that is not in the map gives null, so callers must handle a missing
    // enum.
    val paymentStatusEnum: PaymentStatus? get() = PaymentStatus.mapName[paymentStatusString]

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readParcelable(BookingDetailsResponse::class.java.classLoader),
        parcel.readParcelable(BookingDetailsResponse::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FacilityInfo.CREATOR.createFromParcel(parcel),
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
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PaymentDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PaymentRecord.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PaymentReceipt.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<SmartDevice>(size).apply {
                // The item count was read just before this, right after the presence flag, so
                // exactly that many devices are read back to back, each consuming its own fields
                // through SmartDevice.CREATOR.
                repeat(size) { add(SmartDevice.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<InviteeDetails>(size).apply {
                // Follows the same flag, count, then items layout as the smart device list, which
                // matches the attendeesList loop in writeToParcel.
                repeat(size) { add(InviteeDetails.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PlaceInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    // Each write here must stay in the same position as its matching argument in the private
    // constructor, because a Parcel has no field names and a single shifted value misaligns every
    // read after it. Strings go through writeString, which encodes null itself and needs no
    // presence flag. Nullable primitives and inline nested objects each need a flag first.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(bookingId)
        dest.writeString(uuid)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(objective)
        dest.writeString(agenda)
        dest.writeString(startDate)
        // A nullable Long becomes one int when absent. A value of 5, for example, becomes the int
        // 1 followed by the long 5, which the constructor reads back as a check on 0 and then
        // readLong.
        if (startDateTimeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startDateTimeStamp)
        }
        dest.writeString(endDate)
        if (endDateTimeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endDateTimeStamp)
        }
        dest.writeString(bookedDate)
        dest.writeString(bookedTime)
        if (bookedDateTimeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bookedDateTimeStamp)
        }
        dest.writeString(startTime)
        if (startTimeTimeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTimeTimeStamp)
        }
        dest.writeString(endTime)
        if (endTimeTimeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endTimeTimeStamp)
        }
        // Unlike facility and the payment objects, these two are written with writeParcelable,
        // which records their class as well. They are read back with readParcelable using this
        // class's class loader.
        dest.writeParcelable(upcomingBookingInstance, flags)
        dest.writeParcelable(event, flags)
        dest.writeString(recurrenceFrequencyString)
        // Facility is written inline with no class name, so reading it relies on
        // FacilityInfo.CREATOR and on FacilityInfo's own read order matching its writeToParcel.
        if (facility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facility.writeToParcel(dest, flags)
        }
        dest.writeString(facilityName)
        dest.writeString(requirement)
        dest.writeString(requestedByUserFullName)
        dest.writeString(requestedByUserMobileNumber)
        dest.writeString(requestedByUserEmailAddress)
        dest.writeString(approvedByUserFullName)
        dest.writeString(approvedDate)
        dest.writeString(approvedTime)
        dest.writeString(bookedByUserFullName)
        dest.writeString(rejectedByUserFullName)
        dest.writeString(rejectedDate)
        dest.writeString(rejectedTime)
        dest.writeString(rejectedReason)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledTime)
        dest.writeString(cancelledReason)
        dest.writeString(approvalStatusString)
        dest.writeString(approvalStatusLabel)
        dest.writeString(activityStatusString)
        dest.writeString(activityStatusLabel)
        // allDay and checkedIn are non-null, so each takes a single 1 or 0 int with no presence
        // flag.
        dest.writeInt(if (allDay) 1 else 0)
        dest.writeInt(if (checkedIn) 1 else 0)
        // writeStringList also encodes a null list, and the constructor's createStringArrayList
        // returns null for it. A non-null list comes back as an ArrayList.
        dest.writeStringList(daysOfWeek)
        dest.writeString(daysOfWeekLabel)
        dest.writeString(monthlyRecurrenceOption)
        dest.writeString(monthlyRecurrenceOptionLabel)
        dest.writeString(paymentStatusString)
        dest.writeString(paymentStatusLabel)
        dest.writeString(pendingPaymentExpiry)
        if (paymentDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentDetails.writeToParcel(dest, flags)
        }
        if (paymentRecord == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentRecord.writeToParcel(dest, flags)
        }
        if (receipt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            receipt.writeToParcel(dest, flags)
        }
        // Nullable Booleans take two ints: the presence flag, then 1 or 0. False becomes 1, 0,
        // while null becomes the single int 0.
        if (withSmartControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (withSmartControl) 1 else 0)
        }
        if (enableSmartControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableSmartControl) 1 else 0)
        }
        // The device list is written as flag, size, then each device in order. Two devices give 1,
        // 2, device one's fields, device two's fields. An empty list gives 1, 0 and comes back as
        // an empty list, not null.
        if (smartDevices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(smartDevices.size)
            for (device in smartDevices) {
                device.writeToParcel(dest, flags)
            }
        }
        if (attendeesList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attendeesList.size)
            for (attendee in attendeesList) {
                attendee.writeToParcel(dest, flags)
            }
        }
        if (isOnlineMeeting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOnlineMeeting) 1 else 0)
        }
        if (cancelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancelable) 1 else 0)
        }
        if (editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (editable) 1 else 0)
        }
        // The interval is itself an int, so a value of 3 is written as 1 followed by 3.
        if (recurrenceInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recurrenceInterval)
        }
        if (placeItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            placeItem.writeToParcel(dest, flags)
        }
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        // creditLimits uses the same null-aware string list encoding as daysOfWeek.
        dest.writeStringList(creditLimits)
        dest.writeString(approvedByUserUuid)
        dest.writeString(cancelledByUserUuid)
        dest.writeString(rejectedByUserUuid)
        if (isWithinManualCheckInPeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isWithinManualCheckInPeriod) 1 else 0)
        }
        // referenceNo is the last value written and also the last constructor argument read, so
        // any new field should be appended at the end of both.
        dest.writeString(referenceNo)
    }

    // Returns 0 because nothing written here carries special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * A shared placeholder whose bookingId is -1 and whose other properties all keep their
         * defaults. Data class equality compares every constructor property, so == matches only an
         * instance that is equal in all of them.
         */
        @JvmField
        val NOT_AVAILABLE: BookingDetailsResponse = BookingDetailsResponse(
            bookingId = -1
        )

        /**
         * Android finds this through the static CREATOR field of a Parcelable class, and JvmField
         * exposes it as a plain static field under that exact name.
         */
        @JvmField
        val CREATOR: Creator<BookingDetailsResponse> = object : Creator<BookingDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): BookingDetailsResponse {
                return BookingDetailsResponse(parcel)
            }

            // Returns an array of nulls for the framework to fill when it reads arrays of
            // bookings.
            override fun newArray(size: Int): Array<BookingDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }

    }

    // True only when recurrenceType is RECURRING, which means the raw frequency string mapped to
    // DAILY, WEEKLY or MONTHLY.
    fun isRecurring(): Boolean {
        return recurrenceType == RecurrenceType.RECURRING
    }

}
