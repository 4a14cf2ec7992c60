/*
 * Wraps one optional login link string so that it can be passed between Android components as a
 * Parcelable.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginLink(
    val loginLink: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginLink> = object : Parcelable.Creator<LoginLink> {
            // Reads back the single string that writeToParcel wrote, so a null loginLink
            // round-trips as null.
            override fun createFromParcel(parcel: Parcel): LoginLink {
                return LoginLink(
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<LoginLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginLink)
    }
}
