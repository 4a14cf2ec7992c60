package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.event.constants.ActivityStatus

/**
 * One occurrence of a facility booking, as the booking-instance API returns it.
 */
@Keep
data class BookingInstanceDetails(
    @SerializedName("id")
    val instanceId: Long? = null,
    val bookedDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
    val cancelledDate: String? = null,
    val cancelledTime: String? = null,
    val cancelledByUserFullName: String? = null,
    @SerializedName("cancelledReason")
    val cancellationReason: String? = null,
    /** The smart devices of the facility booked, for this session. */
    val smartDevices: List<SmartDevice>? = null,
) : Parcelable {

    /** Null when status is null or not an ActivityStatus name. */
    val activityStatus: ActivityStatus?
        get() = ActivityStatus.fromName(status)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (instanceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(instanceId)
        }
        dest.writeString(bookedDate)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledTime)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancellationReason)
        dest.writeTypedList(smartDevices)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingInstanceDetails> =
            object : Parcelable.Creator<BookingInstanceDetails> {
                override fun createFromParcel(parcel: Parcel) = BookingInstanceDetails(
                    instanceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    bookedDate = parcel.readString(),
                    startTime = parcel.readString(),
                    endTime = parcel.readString(),
                    status = parcel.readString(),
                    statusLabel = parcel.readString(),
                    cancelledDate = parcel.readString(),
                    cancelledTime = parcel.readString(),
                    cancelledByUserFullName = parcel.readString(),
                    cancellationReason = parcel.readString(),
                    smartDevices = parcel.createTypedArrayList(SmartDevice.CREATOR),
                )

                override fun newArray(size: Int): Array<BookingInstanceDetails?> = arrayOfNulls(size)
            }
    }
}
