/*
 * Wraps one email address and makes it Parcelable by hand. writeToParcel writes that single
 * string, and CREATOR reads it back from the same position.
 */
package com.jalletia.one.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Model for representing an account verification request
 *
 * @property emailAddress The verifying account
 */
@Keep
data class AccountVerificationRequest(

    val emailAddress: String

) : Parcelable {

    override fun describeContents(): Int {

        // Zero means the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(emailAddress)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountVerificationRequest> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {

                // readString()!! throws if the parcel holds null. A parcel written by
                // writeToParcel always holds a string, because the property is non-null.
                AccountVerificationRequest(
                    emailAddress = readString()!!
                )
            }

            override fun newArray(size: Int): Array<AccountVerificationRequest?> {

                return arrayOfNulls(size)
            }
        }
    }
}
