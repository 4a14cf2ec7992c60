/*
 * Holds a time slot's text and optional timestamp and writes them to and from an Android Parcel.
 * The reader has to tell whether a timestamp follows, so an Int marker comes before the Long.
 */
package com.jalletia.one.table.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TableTimeSlot(
    val time: String? = null,
    val timeStamp: Long? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        // With a null timeStamp only 0 is written. With 1700 it writes 1 and then 1700, so the
        // reader reads the Long only after it sees a nonzero marker.
        if (timeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeStamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TableTimeSlot> {
        override fun createFromParcel(parcel: Parcel): TableTimeSlot {
            return TableTimeSlot(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
            )
        }

        override fun newArray(size: Int): Array<TableTimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
