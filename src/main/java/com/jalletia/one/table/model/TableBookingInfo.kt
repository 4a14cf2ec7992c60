/*
 * Describes one table booking using Gson field names and lets it travel through an Android Parcel.
 * The raw status string is private and is read through bookingStatus, which maps it to a
 * TableBookingStatus constant. writeToParcel and BookingInfoCreator must keep the same field
 * order. Strings are written directly, and nullable numbers and flags are preceded by a 0/1
 * presence int.
 */
package com.jalletia.one.table.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TableBookingInfo(
    val id: Int? = null,
    val uuid: String? = null,
    val name: String? = null,
    val date: String? = null,
    val time: String? = null,
    val mobileNumber: String? = null,
    val remarks: String? = null,
    val noOfPax: Int? = null,
    @SerializedName("bookingStatus")
    private val status: String? = null,
    val floorNo: String? = null,
    val editable: Boolean? = null,
    val cancelable: Boolean? = null,
) : Parcelable {

    val bookingStatus: TableBookingStatus?
        get() = try {
            // When status is null or matches no constant name exactly, valueOf throws, and the
            // catch returns null, so callers never see the exception.
            TableBookingStatus.valueOf(status ?: String())
        } catch (e: Exception) { null }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TableBookingInfo> = BookingInfoCreator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(mobileNumber)
        parcel.writeString(remarks)
        if (noOfPax == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(noOfPax)
        }
        // The raw string is parcelled instead of the parsed enum, so a status with no matching
        // constant still survives the round trip.
        parcel.writeString(status)
        parcel.writeString(floorNo)
        if (editable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (editable) 1 else 0)
        }
        if (cancelable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancelable) 1 else 0)
        }
    }

    class BookingInfoCreator : Parcelable.Creator<TableBookingInfo> {
        override fun createFromParcel(parcel: Parcel): TableBookingInfo {
            // Reads id, six strings, noOfPax, status, floorNo, editable and cancelable in the same
            // order writeToParcel writes them; any mismatch would shift every later value.
            return TableBookingInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TableBookingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
