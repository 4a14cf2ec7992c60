/*
 * Holds one date's table availability, with every field optional, and lets Android pass it through
 * a Parcel. writeToParcel and AvailabilityCreator.createFromParcel must handle the fields in the
 * same order and encoding. Each nullable number or flag is written as a presence int, 0 for null
 * and 1 otherwise, followed by its value only when it is present. Adding a field means adding it
 * at the same position on both sides.
 */
package com.jalletia.one.table.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TableAvailability(
    val date: String? = null,
    val dateTimeStamp: Long? = null,
    val maxAvailableSeats: Int? = null,
    val maxPaxPerBooking: Int? = null,
    val fullyBooked: Boolean? = null,
    val available: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TableAvailability> = AvailabilityCreator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // For example, a dateTimeStamp of 5000 writes int 1 and then long 5000, while null writes
        // only int 0, so the reader skips readLong.
        if (dateTimeStamp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(dateTimeStamp)
        }
        if (maxAvailableSeats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxAvailableSeats)
        }
        if (maxPaxPerBooking == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxPaxPerBooking)
        }
        if (fullyBooked == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A Boolean is written as int 1 or 0 after its presence flag, and the reader turns any
            // nonzero value back into true.
            parcel.writeInt(if (fullyBooked) 1 else 0)
        }
        if (available == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
    }

    class AvailabilityCreator : Parcelable.Creator<TableAvailability> {
        override fun createFromParcel(parcel: Parcel): TableAvailability {
            // The arguments are evaluated in order, so each readInt flag is consumed just before
            // the value it guards.
            return TableAvailability(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TableAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
