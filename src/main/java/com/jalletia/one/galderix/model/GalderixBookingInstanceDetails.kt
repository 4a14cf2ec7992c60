/*
 * Holds one booking instance, a summary of the booking series it belongs to, and that series'
 * GalderixInfo, and carries all three across Android parcels. The outer writer puts its own fields
 * into the parcel, and the nested booking writes its fields and then GalderixInfo inline, with no
 * class-name headers. Each reader must take values in exactly the order its writer put them in, so
 * a class's constructor parameters, writeToParcel and createFromParcel have to change together.
 * Status and recurrence stay raw strings and are only turned into enums when read through their
 * getters.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.constants.GalderixBookingStatus

@Keep
data class GalderixBookingInstanceDetails(
    val id: Long,
    val galderixBookingId: Long,
    val galderixBooking: GalderixBookingReference,
    val referenceNo: String?,
    val startTime: String,
    val endTime: String,
    val status: String? = null,
    val statusLabel: String? = null,
    val galderixName: String,
    val galderixZoneName: String?,
    val bookedDate: String? = null,
    val bookedDateFullDayName: String? = null,
    val cancelledDate: String? = null,
    val cancelledTime: String? = null,
    val cancelledByUserFullName: String? = null,
    val cancelledReason: String? = null,
    val checkedIn: Boolean = false,
    val checkedInDate: String? = null,
    val checkedInByUserFullName: String? = null,
    val endedDate: String? = null,
    val endedTime: String? = null,
    val endedByUserFullName: String? = null,
    val autoReleased: Boolean = false
) : Parcelable {

    /**
     * Yields null when status is null or not a key in GalderixBookingStatus.mapName, so callers
     * must handle an unknown status.
     */
    val statusEnum: GalderixBookingStatus?
        get() = GalderixBookingStatus.mapName[status]

    /**
     * Summary of the parent booking. Its status and cancellation fields are separate from the
     * instance's own, so the two can differ.
     */
    @Keep
    data class GalderixBookingReference(
        val id: Long,
        val referenceNo: String,
        val startDate: String,
        val endDate: String,
        val startTime: String,
        val endTime: String,
        val recurrenceFrequency: String,
        val recurrenceFrequencyLabel: String,
        val daysOfWeek: List<String>? = null,
        val daysOfWeekLabel: String? = null,
        val monthlyRecurrenceOption: String? = null,
        val monthlyRecurrenceOptionLabel: String? = null,
        val status: String? = null,
        val statusLabel: String? = null,
        val allDay: Boolean = false,
        val galderix: GalderixInfo,
        val galderixName: String,
        val requestedDate: String? = null,
        val requestedTime: String? = null,
        val bookedDate: String? = null,
        val bookedTime: String? = null,
        val bookedByUserFullName: String? = null,
        val cancelledDate: String? = null,
        val cancelledTime: String? = null,
        val cancelledByUserFullName: String? = null,
        val cancelledReason: String? = null
    ) : Parcelable {

        /**
         * Recomputed from the raw string on every access, with nothing cached. What it returns for
         * an unrecognised value depends on RecurrenceFrequency.fromName.
         */
        val recurrenceFrequencyEnum: RecurrenceFrequency?
            get() = RecurrenceFrequency.fromName(recurrenceFrequency)

        /**
         * Uses the same map lookup as the outer statusEnum, but on the booking's status rather
         * than the instance's.
         */
        val statusEnum: GalderixBookingStatus?
            get() = GalderixBookingStatus.mapName[status]

        /**
         * Returning 0 declares that no special objects such as file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the wire format. createFromParcel reads the same sequence, so
         * inserting or reordering a line shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(referenceNo)
            dest.writeString(startDate)
            dest.writeString(endDate)
            dest.writeString(startTime)
            dest.writeString(endTime)
            dest.writeString(recurrenceFrequency)
            dest.writeString(recurrenceFrequencyLabel)
            // A null list is written so that createStringArrayList reads it back as null, which
            // keeps the default of null for daysOfWeek.
            dest.writeStringList(daysOfWeek)
            dest.writeString(daysOfWeekLabel)
            dest.writeString(monthlyRecurrenceOption)
            dest.writeString(monthlyRecurrenceOptionLabel)
            dest.writeString(status)
            dest.writeString(statusLabel)
            // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
            dest.writeInt(if (allDay) 1 else 0)
            // The nested GalderixInfo is written inline rather than with writeParcelable, so no
            // class name precedes it and the reader must call GalderixInfo.CREATOR directly at the
            // same position.
            galderix.writeToParcel(dest, flags)
            dest.writeString(galderixName)
            dest.writeString(requestedDate)
            dest.writeString(requestedTime)
            dest.writeString(bookedDate)
            dest.writeString(bookedTime)
            dest.writeString(bookedByUserFullName)
            dest.writeString(cancelledDate)
            dest.writeString(cancelledTime)
            dest.writeString(cancelledByUserFullName)
            dest.writeString(cancelledReason)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that the
         * Parcelable framework looks up.
         */
        companion object CREATOR : Parcelable.Creator<GalderixBookingReference> {
            /**
             * The non-null constructor parameters are read with !!, so a parcel carrying null for
             * referenceNo, the dates, times, recurrenceFrequency, its label or galderixName throws
             * NullPointerException here instead of producing a partial object.
             */
            override fun createFromParcel(parcel: Parcel): GalderixBookingReference {
                // The arguments are positional and follow the constructor's parameter order, which
                // matches the writer's order. For example, the ninth read is the string list that
                // maps to daysOfWeek.
                return GalderixBookingReference(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    GalderixInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an array of nulls of the requested size, which the framework fills when it
             * unparcels arrays of this type.
             */
            override fun newArray(size: Int): Array<GalderixBookingReference?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The outer wire format is two longs, the whole nested booking, then the instance fields, with
     * checkedIn and autoReleased written as ints at their declared positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(galderixBookingId)
        // Calling the nested writer directly writes no type header, which is why the reader uses
        // GalderixBookingReference.createFromParcel rather than readParcelable.
        galderixBooking.writeToParcel(dest, flags)
        dest.writeString(referenceNo)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(galderixName)
        dest.writeString(galderixZoneName)
        dest.writeString(bookedDate)
        dest.writeString(bookedDateFullDayName)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledTime)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancelledReason)
        // Written between cancelledReason and checkedInDate, so the reader's readInt must stay at
        // that position.
        dest.writeInt(if (checkedIn) 1 else 0)
        dest.writeString(checkedInDate)
        dest.writeString(checkedInByUserFullName)
        dest.writeString(endedDate)
        dest.writeString(endedTime)
        dest.writeString(endedByUserFullName)
        // autoReleased is the last value in the parcel, so a new field added after it must also be
        // read after the final readInt.
        dest.writeInt(if (autoReleased) 1 else 0)
    }

    /**
     * Also the static CREATOR for the outer class. It relies on GalderixBookingReference's CREATOR
     * to consume exactly the bytes that the nested writer produced.
     */
    companion object CREATOR : Parcelable.Creator<GalderixBookingInstanceDetails> {
        /**
         * startTime, endTime and galderixName are force-unwrapped, so they must never be written as
         * null; referenceNo stays nullable here even though the nested booking requires its own.
         */
        override fun createFromParcel(parcel: Parcel): GalderixBookingInstanceDetails {
            // The nested booking is read third, straight after the two longs, because the writer
            // puts it there. Everything after it depends on that read consuming all the nested
            // fields, including GalderixInfo.
            return GalderixBookingInstanceDetails(
                parcel.readLong(),
                parcel.readLong(),
                GalderixBookingReference.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0

            )
        }

        /**
         * Same null-filled array contract as the nested creator.
         */
        override fun newArray(size: Int): Array<GalderixBookingInstanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
