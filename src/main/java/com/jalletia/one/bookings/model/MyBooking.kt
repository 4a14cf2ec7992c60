/*
 * Holds one booking that may carry a facility, event or table booking, and lets Android pass it
 * between components through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step. Before each nullable number or nested object, a 0/1 int flag is written. Strings are
 * written directly. Nested objects use their own writer and CREATOR. bookingType gives a category
 * based on which nested booking is present.
 */
package com.jalletia.one.bookings.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.community.model.EventTimeslotParticipationInfo
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.table.model.TableBookingInfo

@Keep
data class MyBooking(
    val id: Long? = null,
    val uuid: String? = null,
    val type: String? = null,
    val startDateTime: Long? = null,
    val facilityBookingInstance: BookingInstanceDetails? = null,
    val activityEventParticipant: EventTimeslotParticipationInfo? = null,
    val tableBooking: TableBookingInfo? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly, because adding or reordering a field on
     * only one side shifts every later read. For example, id = null and uuid = "a" write 0 and
     * then the string, so the reader reads 0, yields null, and then reads "a".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }

        // No flag precedes the strings, because writeString and readString carry null themselves.
        dest.writeString(uuid)
        dest.writeString(type)

        if (startDateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startDateTime)
        }

        // The reader calls the nested CREATOR only when it reads the flag 1, so the nested
        // object's own fields follow the flag directly.
        if (facilityBookingInstance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facilityBookingInstance.writeToParcel(dest, flags)
        }

        if (activityEventParticipant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activityEventParticipant.writeToParcel(dest, flags)
        }

        if (tableBooking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tableBooking.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyBooking> = object : Parcelable.Creator<MyBooking> {
            override fun newArray(size: Int): Array<MyBooking?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MyBooking {
                return MyBooking(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else BookingInstanceDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else EventTimeslotParticipationInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TableBookingInfo.CREATOR.createFromParcel(parcel)
                )
            }

        }
    }

    /**
     * The checks run in order. If facilityBookingInstance and tableBooking are both set, the
     * result is FACILITY. The type string is never consulted. The result is null when no nested
     * booking is present.
     */
    val bookingType: MyBookingType? get() =
        when {
            facilityBookingInstance != null -> MyBookingType.FACILITY
            activityEventParticipant != null -> MyBookingType.EVENT
            tableBooking != null -> MyBookingType.TABLE
            else -> null
        }
}
