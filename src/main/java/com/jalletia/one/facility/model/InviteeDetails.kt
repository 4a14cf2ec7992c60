/*
 * Carries an invitee's id, email address and names, and parcels them. The id goes out as a
 * presence int plus a long, and the three strings follow in declaration order.
 * InviteeDetailsCreator reads them back in that same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class InviteeDetails(
    val id: Long? = null,
    val emailAddress: String? = null,
    val name: String? = null,
    val fullName: String? = null
): Parcelable {
    companion object {
        private val NOT_AVAILABLE = InviteeDetails()
        @JvmField
        val CREATOR: Creator<InviteeDetails> = InviteeDetailsCreator()
    }

    /**
     * An id of 7 writes 1 and then 7L, while a null id writes only 0, which createFromParcel turns
     * back into null without reading a long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(emailAddress)
        dest.writeString(name)
        dest.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class InviteeDetailsCreator: Creator<InviteeDetails> {
        override fun createFromParcel(parcel: Parcel): InviteeDetails {
            return InviteeDetails(
                parcel.readInt().let{ if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<InviteeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
