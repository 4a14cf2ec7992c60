/*
 * Describes one bookable time window as two clock strings plus availability flags, and derives
 * from them whether the slot can be picked and what millisecond values its times parse to. The
 * parcel form writes fromTime, toTime, available and then eligible behind a null flag, and CREATOR
 * reads them back in that order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class TimeSlotInfo(
    val fromTime: String,
    val toTime: String,
    val available: Boolean,
    val eligible: Boolean? = null
) : Parcelable {

    /**
     * This is true only when the slot is available and eligible is explicitly true, so a null
     * eligible counts as not selectable.
     */
    val selectable: Boolean
        get() = available && eligible == true

    /**
     * Parses fromTime as 12-hour "hh:mm a" with US AM/PM markers. With no date in the pattern, the
     * result falls on 1 January 1970 in the default time zone, so "09:30 AM" gives 34200000 when
     * that zone is UTC. Text that fails to parse yields null.
     */
    val fromTimestamp: Long?
        get() {
            return try {
                val fromDate = fromTime.let {
                    try {
                        SimpleDateFormat("hh:mm a", Locale.US).parse(it)
                    } catch (p: Exception) {
                        null
                    }
                }

                fromDate?.time
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Same parsing and null result as fromTimestamp, applied to toTime.
     */
    val toTimestamp: Long?
        get() {
            return try {
                val toDate = toTime.let {
                    try {
                        SimpleDateFormat("hh:mm a", Locale.US).parse(it)
                    } catch (p: Exception) {
                        null
                    }
                }

                toDate?.time
            } catch (e: Exception) {
                null
            }

        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromTime)
        dest.writeString(toTime)
        dest.writeInt(when (available) {
            true -> 1
            false -> 0
        })
        // A present eligible takes two ints: 1 as the flag, then 1 or 0 for its value.
        if (eligible == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(when (eligible) {
                true -> 1
                else -> 0
            })
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeSlotInfo> {
            override fun createFromParcel(parcel: Parcel): TimeSlotInfo {
                return TimeSlotInfo(
                    fromTime = parcel.readString()!!,
                    toTime = parcel.readString()!!,
                    available = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    eligible = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<out TimeSlotInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
