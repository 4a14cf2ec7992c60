/*
 * Holds one galderix booking, with its date and time range, recurrence, status and booked or
 * cancelled details, and passes it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel must read them back in exactly
 * that order. The nested GalderixInfo is written inline, while the optional upcoming instance
 * comes after a 1 or 0 presence int. The enum views are recomputed from the raw strings on every
 * read.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.constants.GalderixBookingStatus

/**
 * Stops code shrinking from removing or renaming the class, so its name and fields stay as
 * declared.
 */
@Keep
data class GalderixBookingDetails(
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
    val cancelledReason: String? = null,
    val upcomingBookingInstance: GalderixBookingInstanceDetails? = null
): Parcelable {
    /**
     * Converts the raw string through RecurrenceFrequency.fromName on each access, so the result
     * is not cached. The type allows a null result.
     */
    val recurrenceFrequencyEnum: RecurrenceFrequency?
        get() = RecurrenceFrequency.fromName(recurrenceFrequency)

    /**
     * Looks the raw status up in mapName. A null status gives null here, and so does a name the
     * map lacks.
     */
    val statusEnum: GalderixBookingStatus?
        get() = GalderixBookingStatus.mapName[status]

    /**
     * For example, an UPCOMING status with checkedIn true gives true. A missing instance or a null
     * checkedIn gives false, because the comparison is made with == true.
     */
    val isOngoing: Boolean
        get() = statusEnum == GalderixBookingStatus.UPCOMING && upcomingBookingInstance?.checkedIn == true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalderixBookingDetails> = object :
            Parcelable.Creator<GalderixBookingDetails> {
            // The !! calls throw if a null was written into a field that the constructor requires.
            // The nested objects are read at the same points where writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): GalderixBookingDetails {
                return GalderixBookingDetails(
                    id = parcel.readLong(),
                    referenceNo = parcel.readString()!!,
                    startDate = parcel.readString()!!,
                    endDate = parcel.readString()!!,
                    startTime = parcel.readString()!!,
                    endTime = parcel.readString()!!,
                    recurrenceFrequency = parcel.readString()!!,
                    recurrenceFrequencyLabel = parcel.readString()!!,
                    daysOfWeek = parcel.createStringArrayList(),
                    daysOfWeekLabel = parcel.readString(),
                    monthlyRecurrenceOption = parcel.readString(),
                    monthlyRecurrenceOptionLabel = parcel.readString(),
                    status = parcel.readString(),
                    statusLabel = parcel.readString(),
                    allDay = parcel.readInt() != 0,
                    galderix = GalderixInfo.CREATOR.createFromParcel(parcel),
                    galderixName = parcel.readString()!!,
                    requestedDate = parcel.readString(),
                    requestedTime = parcel.readString(),
                    bookedDate = parcel.readString(),
                    bookedTime = parcel.readString(),
                    bookedByUserFullName = parcel.readString(),
                    cancelledDate = parcel.readString(),
                    cancelledTime = parcel.readString(),
                    cancelledByUserFullName = parcel.readString(),
                    cancelledReason = parcel.readString(),
                    upcomingBookingInstance = if (parcel.readInt() != 0) {
                        // The int read just before this is the presence flag written after
                        // cancelledReason. A nonzero value means the instance data follows.
                        GalderixBookingInstanceDetails.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            // Gives the framework an empty array to fill when it unparcels a list of bookings.
            override fun newArray(size: Int): Array<GalderixBookingDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an instance with id 0, empty required strings, GalderixInfo.NA and every optional
         * field at its default.
         */
        @JvmField
        val NA = GalderixBookingDetails(
            id = 0,
            referenceNo = "",
            startDate = "",
            endDate = "",
            startTime = "",
            endTime = "",
            recurrenceFrequency = "",
            recurrenceFrequencyLabel = "",
            galderix = GalderixInfo.NA,
            galderixName = "",
        )
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or moved here has to change at the same place in createFromParcel, or every
     * field read after it will be wrong.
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
        // For a null list, writeStringList writes a length of -1, and createStringArrayList turns
        // that back into null.
        dest.writeStringList(daysOfWeek)
        dest.writeString(daysOfWeekLabel)
        dest.writeString(monthlyRecurrenceOption)
        dest.writeString(monthlyRecurrenceOptionLabel)
        dest.writeString(status)
        dest.writeString(statusLabel)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (allDay) 1 else 0)
        // The galderix is written inline with no presence flag, because the property is non-null.
        // createFromParcel reads it back the same way.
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
        // The flag is 1 followed by the instance data, or just 0 when there is no instance.
        upcomingBookingInstance?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
