/*
 * Carries an intercom user's numeric id, auth id, auth password and enabled flag, parsed by Gson
 * and passed between components as a Parcelable. The JSON key residentIntercomUserId fills
 * intercomUserId, while the other fields keep their own names. The Parcel order is id, authId,
 * authPassword, enabled, and createFromParcel must read in that same order.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IntercomUserAuth(
    @SerializedName("residentIntercomUserId")
    val intercomUserId: Long,
    val authId: String? = null,
    val authPassword: String? = null,
    val enabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(intercomUserId)
        dest.writeString(authId)
        dest.writeString(authPassword)
        // The flag is stored as an int, 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntercomUserAuth> = IntercomUserAuthCreator()
    }

    class IntercomUserAuthCreator : Parcelable.Creator<IntercomUserAuth> {
        override fun createFromParcel(parcel: Parcel): IntercomUserAuth {
            return IntercomUserAuth(
                intercomUserId = parcel.readLong(),
                authId = parcel.readString(),
                authPassword = parcel.readString(),
                enabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IntercomUserAuth?> {
            return arrayOfNulls(size)
        }
    }
}
