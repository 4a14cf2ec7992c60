/*
 * Turns a booking record into a Parcel and back, so it can be passed between Android components.
 * writeToParcel writes each field in one fixed order, and BookingDetailsParcelCreator reads them
 * back in that same order. Nullable numbers, booleans and nested GaldeRix values are each preceded
 * by an int flag: 0 means null, and 1 means the value follows. Strings and the UpcomingInstance
 * carry their own null marker, so they have no flag. Adding, removing or reordering a field means
 * changing the writer and the reader together.
 */
package com.jalletia.one.bookings.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.event.model.UpcomingInstance

@Keep
data class BookingDetails(
    val galderixZoneId: Long? = null,
    val galderixId: Long? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val recurrenceFrequency: String? = null,
    val allDay: Boolean? = null,
    val galderixKey: String? = null,
    val cancelUpcomingBookings: Boolean? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val galderix: GaldeRix? = null,
    val cancelRemark: String? = null,
    val galderixBookingId: Long? = null,
    val galderixZone: GaldeRix? = null,
    val id: Long? = null,
    val name: String? = null,
    val active: Boolean? = null,
    val position: String? = null,
    val galderixName: String? = null,
    val upcomingBookingInstance: UpcomingInstance? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingDetails> = BookingDetailsParcelCreator()
    }

    class BookingDetailsParcelCreator : Parcelable.Creator<BookingDetails> {
        override fun createFromParcel(parcel: Parcel): BookingDetails {
            // Kotlin evaluates arguments in source order, so the order of these named arguments is
            // the read order and must mirror writeToParcel. For example, allDay = true is written
            // as 1 then 1, and read as flag 1, then value 1 != 0, which gives true. A null allDay
            // is written as a single 0, and the second readInt is skipped.
            return BookingDetails(
                galderixZoneId = if (parcel.readInt() == 0) null else parcel.readLong(),
                galderixId = if (parcel.readInt() == 0) null else parcel.readLong(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                recurrenceFrequency = parcel.readString(),
                allDay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                galderixKey = parcel.readString(),
                cancelUpcomingBookings = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                galderix = if (parcel.readInt() == 0) null else GaldeRix.CREATOR.createFromParcel(
                    parcel
                ),
                cancelRemark = parcel.readString(),
                galderixBookingId = if (parcel.readInt() == 0) null else parcel.readLong(),
                galderixZone = if (parcel.readInt() == 0) null else GaldeRix.CREATOR.createFromParcel(
                    parcel
                ),
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                name = parcel.readString(),
                active = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                position = parcel.readString(),
                galderixName = parcel.readString(),
                upcomingBookingInstance = parcel.readParcelable(BookingDetails::class.java.classLoader)
            )
        }

        /**
         * Gives the platform an empty, null-filled array to fill when it unparcels a typed array.
         */
        override fun newArray(size: Int): Array<BookingDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag comes first, so the reader knows whether a long follows. The else branch
        // smart-casts galderixZoneId to a non-null Long.
        if (this.galderixZoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.galderixZoneId)
        }

        if (this.galderixId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.galderixId)
        }

        // writeString accepts null and readString returns it, so string fields take no presence
        // flag.
        dest.writeString(this.startDate)

        dest.writeString(this.endDate)

        dest.writeString(this.recurrenceFrequency)

        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        if (this.allDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.allDay) 1 else 0)
        }

        dest.writeString(this.galderixKey)

        if (this.cancelUpcomingBookings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.cancelUpcomingBookings) 1 else 0)
        }

        dest.writeString(this.startTime)

        dest.writeString(this.endTime)

        // Nested GaldeRix values are written inline after the presence flag, with no class name, so
        // the reader must call GaldeRix.CREATOR directly, not readParcelable.
        if (this.galderix == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.galderix?.writeToParcel(dest, flags)
        }

        dest.writeString(this.cancelRemark)

        if (this.galderixBookingId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.galderixBookingId)
        }

        if (this.galderixZone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.galderixZone?.writeToParcel(dest, flags)
        }

        // The record's own id uses the same flag-then-long layout, so it can be absent, for
        // example before the booking has been stored.
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id)
        }

        dest.writeString(this.name)

        if (this.active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.active) 1 else 0)
        }

        // position and galderixName are written back to back, matching the two readString calls
        // before the readParcelable at the end of the reader.
        dest.writeString(this.position)

        dest.writeString(this.galderixName)

        // Unlike GaldeRix, this uses writeParcelable, which records the class name itself, so null
        // needs no separate flag; the reader must use readParcelable with a class loader that can
        // find UpcomingInstance.
        dest.writeParcelable(upcomingBookingInstance, flags)
    }
}
