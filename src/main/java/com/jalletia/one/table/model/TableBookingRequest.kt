/*
 * Carries a table booking's date, time, optional remarks and mobile number, party size and two
 * selection fields, and flattens them to and from an Android Parcel. writeToParcel and
 * createFromParcel must handle the same seven values in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.jalletia.one.table.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlin.jvm.Transient

@Keep
data class TableBookingRequest(
    val date: String,
    val time: String,
    val remarks: String?,
    val mobileNumber: String?,
    val noOfPax: Int,
    @Transient
    val selectedDate: Long = 0,
    @Transient
    val isSelectedDateAvailable: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(remarks)
        parcel.writeString(mobileNumber)
        parcel.writeInt(noOfPax)
        parcel.writeLong(selectedDate)
        // The flag is stored as an Int, 1 or 0, and read back as true for any nonzero value.
        parcel.writeInt(if (isSelectedDateAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TableBookingRequest> {
        override fun createFromParcel(parcel: Parcel): TableBookingRequest {
            // Date and time are never null when written, so the !! holds for parcels produced by
            // writeToParcel.
            return TableBookingRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TableBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
