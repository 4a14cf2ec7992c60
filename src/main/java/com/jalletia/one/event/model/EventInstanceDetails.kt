/*
 * Holds one booked event instance, mapped from JSON by Gson through the serialized names, and
 * copies it by hand to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order, because a Parcel is read back by position only. The nullable
 * enum status gets a presence flag before its name.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.event.constants.ActivityStatus
import com.google.gson.annotations.SerializedName

@Keep
data class EventInstanceDetails(
    @SerializedName("id")
    val instanceId: Long = 0,
    val title: String,
    val bookedDate: String,
    val startTime: String,
    val endTime: String,

    @SerializedName("status")
    val activityStatus: ActivityStatus? = null,

    @SerializedName("statusLabel")
    val activityStatusLabel: String? = null,

    @SerializedName("cancelledReason")
    val cancellationReason: String? = null,

    val cancelledByUserFullName: String? = null,
    val cancelledDate: String? = null,
    val cancelledTime: String? = null
) : Parcelable {

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(instanceId)
        dest.writeString(title)
        dest.writeString(bookedDate)
        dest.writeString(startTime)
        dest.writeString(endTime)

        // activityStatus is an enum serialized as a String
        if (activityStatus == null) {
            // A flag of 0 tells createFromParcel that no status string follows, so it skips that
            // read.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Only the constant's name is stored, and valueOf rebuilds the constant on read. A
            // name that ActivityStatus lacks would throw.
            dest.writeString(activityStatus.name)
        }

        dest.writeString(activityStatusLabel)
        dest.writeString(cancellationReason)
        dest.writeString(cancelledByUserFullName)
        dest.writeString(cancelledDate)
        dest.writeString(cancelledTime)
    }

    companion object CREATOR : Parcelable.Creator<EventInstanceDetails> {
        override fun createFromParcel(parcel: Parcel): EventInstanceDetails {
            // Reads fields in exactly the order writeToParcel wrote them. The four required
            // strings use !!, so a null in any of them throws.
            return EventInstanceDetails(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ActivityStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcel uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<EventInstanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
