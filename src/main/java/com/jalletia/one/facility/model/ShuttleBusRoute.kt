/*
 * Holds one shuttle bus route (endpoints, schedules, stops, travel time, remarks) and flattens it
 * into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. Schedules and stops are written by their own writeToParcel and read by
 * their own CREATOR, so their formats are part of this one.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShuttleBusRoute(
    val from: String? = null,
    val to: String? = null,
    val schedules: List<ShuttleBusSchedule>? = null,
    val stops: List<ShuttleBusStop>? = null,
    val travelTime: String? = null,
    val remarks: String? = null,
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShuttleBusRoute> = object : Parcelable.Creator<ShuttleBusRoute> {
            // Reads fields in the same order writeToParcel writes them. Reordering or adding a
            // field on only one side shifts every later read.
            override fun createFromParcel(parcel: Parcel) =
                ShuttleBusRoute(
                    from = parcel.readString(),
                    to = parcel.readString(),
                    // Lists are stored as a presence flag, then the size, then the items
                    schedules = if (parcel.readInt() == 0) null else {
                        // With two schedules the parcel holds 1, then 2, then two schedule
                        // records. The size presizes the list and sets how many records to read
                        // before the stops begin.
                        val size = parcel.readInt()
                        ArrayList<ShuttleBusSchedule>(size).apply {
                            repeat(size) { add(ShuttleBusSchedule.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    stops = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<ShuttleBusStop>(size).apply {
                            repeat(size) { add(ShuttleBusStop.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    travelTime = parcel.readString(),
                    remarks = parcel.readString(),
                )

            override fun newArray(size: Int): Array<out ShuttleBusRoute?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
        // The local copy lets the null check narrow the type for size and forEach.
        val schedules = schedules
        if (schedules == null) {
            // A 0 marks null. This is distinct from an empty list, which writes 1 and then size 0
            // and reads back as an empty list.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schedules.size)
            // Each schedule writes its fields inline with no length per item, so reading depends
            // on ShuttleBusSchedule's format staying in step.
            schedules.forEach { it.writeToParcel(dest, flags) }
        }
        val stops = stops
        if (stops == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stops.size)
            stops.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(travelTime)
        dest.writeString(remarks)
    }

}
