/*
 * Holds the details of an event invitation as a data class that Gson can map to JSON and that can
 * also be passed between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * CREATOR sends unparcelling through that constructor. The @SerializedName annotations send the
 * title and the four date and time properties under different JSON keys from their Kotlin names.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EventInvitationDetailsRequest(
    val isNotifyHost: Boolean? = null,
    val isNotifyVisitorArrived: Boolean? = null,
    @SerializedName("title") val eventTitle: String? = null,
    val description: String? = null,
    val floors: List<String>? = null,
    val visitType: String? = null,
    @SerializedName("fromDate") val startDate: String? = null,
    @SerializedName("toDate") val endDate: String? = null,
    @SerializedName("fromTime") val startTime: String? = null,
    @SerializedName("toTime") val endTime: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var companyName: String? = null
) : Parcelable{
    // Nullable booleans are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the fields in exactly the order the private constructor reads them. For example,
     * isNotifyHost = false writes 1 then 0, while null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isNotifyHost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNotifyHost) 1 else 0)
        }
        if (isNotifyVisitorArrived == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNotifyVisitorArrived) 1 else 0)
        }
        dest.writeString(eventTitle)
        dest.writeString(description)
        // A null floors list comes back as null, because writeStringList writes a marker for null
        // and createStringArrayList returns null when it reads that marker.
        dest.writeStringList(floors)
        dest.writeString(visitType)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(fullName)
        dest.writeString(email)
        dest.writeString(companyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInvitationDetailsRequest> =
            object : Parcelable.Creator<EventInvitationDetailsRequest> {
                override fun createFromParcel(parcel: Parcel): EventInvitationDetailsRequest =
                    EventInvitationDetailsRequest(parcel)

                override fun newArray(size: Int): Array<EventInvitationDetailsRequest?> = arrayOfNulls(size)
            }
    }
}
