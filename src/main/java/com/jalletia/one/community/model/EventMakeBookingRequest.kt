/*
 * Moves a booking request (office centre id, time slot, payment ids, options and guest tickets)
 * across Android Parcels. writeToParcel writes the fields in a fixed order, and
 * ParcelCreator.createFromParcel reads them back in that same order. Nullable nested values are
 * preceded by an int flag, where 0 means null. Any field that is added or moved must change both
 * methods together, or every later field is misread.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelListHelper
import app.parcel.ParcelListWriter

@Keep
data class EventMakeBookingRequest(
    val officeCentreUuid: String? = null,
    val activityEventTimeSlot: EventTimeslotInfo? = null,
    val paymentCustomerId: String? = null,
    val paymentMethodId: String? = null,
    val options: List<EventOptions>? = null,
    val guestTickets: List<EventGuestTickets>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(officeCentreUuid)
        // The flag tells the reader whether an EventTimeslotInfo payload follows; with 0 nothing
        // more is written for this field.
        dest.writeInt(if (activityEventTimeSlot == null) 0 else 1)
        activityEventTimeSlot?.writeToParcel(dest, flags)
        dest.writeString(paymentCustomerId)
        dest.writeString(paymentMethodId)
        // A null list writes only a 0 flag and reads back as null, whereas the reader turns a
        // nonzero flag followed by size 0 into an empty list, so null and empty stay distinct.
        if (options == null) {
            dest.writeInt(0)
        } else {
            ParcelListWriter.writeListHeader(dest, 1, options).forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (guestTickets == null) {
            dest.writeInt(0)
        } else {
            ParcelListWriter.writeListHeader(dest, 1, guestTickets).forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventMakeBookingRequest> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EventMakeBookingRequest> {
        override fun createFromParcel(parcel: Parcel): EventMakeBookingRequest {
            val officeCentreUuid = parcel.readString()
            // Any nonzero flag means a timeslot payload follows.
            val activityEventTimeSlot = if (parcel.readInt() == 0) null else EventTimeslotInfo.CREATOR.createFromParcel(
                parcel
            )
            val paymentCustomerId = parcel.readString()
            val paymentMethodId = parcel.readString()
            // Each list is preceded by a presence flag and its size
            val options: ArrayList<EventOptions>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                val size = parcel.readInt()
                options = ArrayList(size)
                var index = 0
                // The loop uses the index returned by the helper and ends only when it equals size
                // exactly; with size 3, it runs until the helper returns 3.
                while (index != size) {
                    index = ParcelListHelper.addParcelableToList(EventOptions.CREATOR, parcel, options, index, 1)
                }
            }
            var guestTickets: ArrayList<EventGuestTickets>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tickets = ArrayList<EventGuestTickets>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListHelper.addParcelableToList(EventGuestTickets.CREATOR, parcel, tickets, index, 1)
                }
                guestTickets = tickets
            }
            val output = EventMakeBookingRequest(
                officeCentreUuid, activityEventTimeSlot, paymentCustomerId, paymentMethodId, options, guestTickets
            )
            return output
        }

        /**
         * Creator contract: returns a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<EventMakeBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
