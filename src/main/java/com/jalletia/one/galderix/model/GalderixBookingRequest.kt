/*
 * Carries a booking of one GalderixInfo, with optional dates, times, recurrence settings and
 * weekdays, across an Android Parcel. writeToParcel and the private constructor must walk the
 * fields in exactly the same order, and CREATOR is the entry point that calls the constructor.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.event.constants.RecurrenceFrequency

/**
 * Galderix booking request
 */
@Keep
data class GalderixBookingRequest(
    val startDate: String? = null,
    val endDate: String? = null,
    val recurrenceFrequency: RecurrenceFrequency? = null,
    val recurrenceInterval: Int? = null,
    val daysOfWeek: List<String>? = null,
    val monthlyRecurrenceOption: String? = null,
    val allDay: Boolean? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val galderix: GalderixInfo
) : Parcelable {
    /**
     * Each nullable field that is not a string or list is preceded by an int flag: 0 means null
     * and nothing else was written, and any other value means the field's value follows, so the
     * flag must be read before its value.
     */
    private constructor(source: Parcel) : this(
        startDate = source.readString(),
        endDate = source.readString(),
        recurrenceFrequency = if (source.readInt() == 0) null else RecurrenceFrequency.valueOf(source.readString()!!),
        recurrenceInterval = if (source.readInt() == 0) null else source.readInt(),
        daysOfWeek = source.createStringArrayList(),
        monthlyRecurrenceOption = source.readString(),
        allDay = if (source.readInt() == 0) null else source.readInt() != 0,
        startTime = source.readString(),
        endTime = source.readString(),
        galderix = GalderixInfo.CREATOR.createFromParcel(source),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(endDate)
        if (recurrenceFrequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(recurrenceFrequency.name)
        }
        // For example, recurrenceInterval = 3 writes 1 then 3, while null writes only 0; dropping
        // the flag would shift every later read.
        if (recurrenceInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recurrenceInterval)
        }
        // writeStringList records a null list as length -1, which createStringArrayList reads back
        // as null, so this field needs no separate flag.
        dest.writeStringList(daysOfWeek)
        dest.writeString(monthlyRecurrenceOption)
        if (allDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // allDay takes two ints when present, so true writes 1, 1 and false writes 1, 0, which
            // keeps null distinct from false.
            dest.writeInt(if (allDay) 1 else 0)
        }
        dest.writeString(startTime)
        dest.writeString(endTime)
        // GalderixInfo is written inline last, with no presence flag, so galderix can never be null
        // here.
        galderix.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<GalderixBookingRequest> =
            object : Parcelable.Creator<GalderixBookingRequest> {
                override fun createFromParcel(source: Parcel) = GalderixBookingRequest(source)
                override fun newArray(size: Int) = arrayOfNulls<GalderixBookingRequest>(size)
            }
    }
}
