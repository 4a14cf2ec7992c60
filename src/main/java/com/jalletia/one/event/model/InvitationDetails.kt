/*
 * Holds one invitation decoded from JSON, where Gson names map keys such as "id", "token" and
 * "noOfAdults" onto the properties, and lets it pass between Android components as a Parcelable.
 * The creation timestamp is turned into display date and time strings each time they are read.
 * writeToParcel and CREATOR must stay in lockstep, because the creator reads the fields back in
 * exactly the order they were written.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.event.constants.InvitationStatus

import app.core.formatDate


import java.util.Date
import java.util.Locale

@Keep
data class InvitationDetails(
    @SerializedName("id")
    val invitationId: Long,
    @SerializedName("token")
    val invitationToken: String,
    val fullName: String,
    val mobileNumber: String? = "",
    @SerializedName("email")
    val emailAddress: String? = "",
    @SerializedName("vehicleNo")
    val vehicleNumber: String? = "",
    val invitationCreatedDate: Long,
    val invitationStatus: InvitationStatus,
    val qrString: String? = null,
    val isQrValid: Boolean = false,
    @SerializedName("noOfAdults")
    val numberOfAdults: Int = 0,
    @SerializedName("noOfChildren")
    val numberOfChildren: Int = 0,
    val isCancellable: Boolean = false,
    val event: EventInfo? = null
) : Parcelable {
    /**
     * Built fresh on every access from the stored millisecond timestamp, so the two strings below
     * always follow invitationCreatedDate.
     */
    private val invitationDate: Date
        get() = Date(invitationCreatedDate)

    /**
     * Passes a day, short-month and four-digit-year pattern with Locale.US, so month names do not
     * change with the device language.
     */
    val dateAccepted: String
        get() = formatDate("dd MMM yyyy", invitationDate, Locale.US)

    /**
     * Uses a twelve-hour pattern with an AM/PM marker, also in Locale.US, and orEmpty turns a null
     * result into an empty string.
     */
    val timeAccepted: String
        get() = invitationDate?.let {
            formatDate(pattern = "hh:mm a", date = it, locale = Locale.US)
        }.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(invitationId)
        parcel.writeString(invitationToken)
        parcel.writeString(fullName)
        parcel.writeString(mobileNumber)
        parcel.writeString(emailAddress)
        parcel.writeString(vehicleNumber)
        parcel.writeLong(invitationCreatedDate)
        // The enum travels as its constant name and is restored with valueOf, which throws if the
        // name read back matches no InvitationStatus constant.
        parcel.writeString(invitationStatus.name)
        parcel.writeString(qrString)
        // Booleans are written as the ints 1 or 0 and read back with a nonzero check.
        parcel.writeInt(if(isQrValid) 1 else 0)
        parcel.writeInt(numberOfAdults)
        parcel.writeInt(numberOfChildren)
        parcel.writeInt(if(isCancellable) 1 else 0)
        // A 1/0 marker comes before the optional event so the reader knows whether EventInfo
        // fields follow, and those nested fields are written inline into the same parcel.
        event?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<InvitationDetails> {
            override fun createFromParcel(parcel: Parcel): InvitationDetails {
                // Arguments are positional and follow the write order. Token and name use !!
                // because they were written from non-null properties, and the event is rebuilt
                // only when its marker is not 0.
                return InvitationDetails(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    InvitationStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else EventInfo.CREATOR.createFromParcel(parcel)
                )
            }

            // Lets the framework allocate typed arrays of this class, with every slot null until
            // it is filled.
            override fun newArray(size: Int): Array<InvitationDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
