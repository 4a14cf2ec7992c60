/*
 * Holds one facility booking request: its fields carry Gson names, with the `bookingId` property
 * mapped to the JSON key "id", and the object can travel between Android components as a
 * Parcelable. `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in exactly the
 * same order, because a Parcel is read back strictly in sequence. The private helpers at the end
 * put an int presence flag before each nullable value, and before each nested Parcelable or list.
 * Nested objects are written inline with no type information, so the reader has to call each
 * element type's own `CREATOR`.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.event.constants.RecurrenceFrequency

@Keep
data class BookingDetailsRequest(
    @field:SerializedName("id")
    var bookingId: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val objective: String? = null,
    val agenda: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val recurrenceFrequency: RecurrenceFrequency? = null,
    val recurrenceInterval: Int? = null,
    val daysOfWeek: List<String>? = null,
    val monthlyRecurrenceOption: String? = null,
    val monthlyRecurrenceOptionLabel: String? = null,
    val allDay: Boolean? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val requirement: String? = null,
    val requestedByUserId: Long? = null,
    val attendeesList: List<InviteeDetails>? = null,
    val facilityId: Long? = null,
    val facility: FacilityInfo? = null,
    val facilities: List<FlexibleFacilityInfo>? = null,
    val isOnlineMeeting: Boolean? = null,
    val facilityUuid: String? = null,
    val facilityBookingUuid: String? = null,
    val payment: Payment? = null,
    val paymentCustomerId: String? = null,
    val paymentMethodId: String? = null,
    val supportDocFileId: String? = null,
    val referenceNo: String? = null,
) : Parcelable {
    companion object {
        /**
         * Marker instance whose `bookingId` is -1 and whose other fields are all null; since this
         * is a data class, `==` matches it only when every field agrees.
         */
        val NOT_AVAILABLE = BookingDetailsRequest(bookingId = -1)

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<BookingDetailsRequest> {
                // Arguments are positional in constructor order and must line up one for one with
                // the write calls below, so any field added or moved has to change in all three
                // places.
                override fun createFromParcel(parcel: android.os.Parcel) =
                    BookingDetailsRequest(
                        parcel.readNullable { it.readLong() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readNullable { RecurrenceFrequency.valueOf(it.readString()!!) },
                        parcel.readNullable { it.readInt() },
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readNullable { it.readInt() != 0 },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readNullable { it.readLong() },
                        parcel.readNullableList { InviteeDetails.CREATOR.createFromParcel(it) },
                        parcel.readNullable { it.readLong() },
                        parcel.readNullable { FacilityInfo.CREATOR.createFromParcel(it) },
                        parcel.readNullableList { FlexibleFacilityInfo.CREATOR.createFromParcel(it) },
                        parcel.readNullable { it.readInt() != 0 },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readNullable { Payment.CREATOR.createFromParcel(it) },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int) = Array<BookingDetailsRequest?>(size) { null }
            }
    }

    /**
     * Returns 0 because no field writes a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: android.os.Parcel,
        flags: Int,
    ) {
        // Writes the presence flag first and then the long, which `readNullable { it.readLong() }`
        // consumes in that order.
        dest.writeNullable(bookingId) { parcel, value -> parcel.writeLong(value) }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(objective)
        dest.writeString(agenda)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeNullable(recurrenceFrequency) { parcel, value -> parcel.writeString(value.name) }
        dest.writeNullable(recurrenceInterval) { parcel, value -> parcel.writeInt(value) }
        dest.writeStringList(daysOfWeek)
        dest.writeString(monthlyRecurrenceOption)
        dest.writeString(monthlyRecurrenceOptionLabel)
        // After a flag of 1 comes a second int, 1 or 0, so true is written as the ints 1, 1 and
        // null as a single 0.
        dest.writeNullable(allDay) { parcel, value -> parcel.writeInt(if (value) 1 else 0) }
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(requirement)
        dest.writeNullable(requestedByUserId) { parcel, value -> parcel.writeLong(value) }
        // The element count is taken from the list, so the reader needs no fixed length.
        dest.writeNullableList(attendeesList, flags)
        dest.writeNullable(facilityId) { parcel, value -> parcel.writeLong(value) }
        dest.writeNullable(facility, flags)
        dest.writeNullableList(facilities, flags)
        dest.writeNullable(isOnlineMeeting) { parcel, value -> parcel.writeInt(if (value) 1 else 0) }
        dest.writeString(facilityUuid)
        dest.writeString(facilityBookingUuid)
        dest.writeNullable(payment, flags)
        dest.writeString(paymentCustomerId)
        dest.writeString(paymentMethodId)
        dest.writeString(supportDocFileId)
        dest.writeString(referenceNo)
    }
}

// A leading int flag marks whether a value follows (0 = null).
private inline fun <T> Parcel.readNullable(read: (Parcel) -> T): T? = if (readInt() == 0) null else read(this)

// Presence flag, then the element count, then the elements.
private inline fun <T> Parcel.readNullableList(read: (Parcel) -> T): ArrayList<T>? {
    // A null list consumes only the leading 0. For example, two attendees are written as 1, 2 and
    // then the two bodies.
    if (readInt() == 0) return null
    val size = readInt()
    // When the count is 0, this returns an empty list rather than null, which keeps an empty list
    // distinct from an absent one.
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(read(this))
    }
    return list
}

private inline fun <T : Any> Parcel.writeNullable(
    value: T?,
    write: (Parcel, T) -> Unit,
) {
    // For example, a null `recurrenceInterval` writes one 0, and 3 writes 1 followed by 3.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(this, value)
    }
}

/**
 * This overload is chosen when `flags` is passed instead of a lambda, and it serves the nested
 * Parcelable fields.
 */
private fun Parcel.writeNullable(
    value: Parcelable?,
    flags: Int,
) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The body is written inline rather than through `writeParcelable`, which is why the
        // reader calls `CREATOR.createFromParcel` directly and no class name is stored.
        value.writeToParcel(this, flags)
    }
}

private fun Parcel.writeNullableList(
    list: List<Parcelable>?,
    flags: Int,
) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The count must come before the items, because `readNullableList` reads it to know how
        // many elements follow.
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}
