/*
 * Holds the result of an account verification, with every field nullable and defaulting to null,
 * and parcels it by hand. writeToParcel and createFromParcel must keep the same order: the two
 * strings first, then the three nullable booleans in the presence-flag encoding defined by the
 * private extensions below.
 */
package com.jalletia.one.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Model for representing an account verification response
 *
 * @property emailAddress The account's email address
 * @property uniqueId The account's unique id
 */
@Keep
data class AccountVerificationResponse(

        val emailAddress: String? = null,
        val uniqueId: String? = null,
        val pwRegistered: Boolean? = null,
        val accountRegistered: Boolean? = null,
        val domainRegistered: Boolean? = null

) : Parcelable {

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(emailAddress)
        writeString(uniqueId)
        // A nullable boolean takes one int when null and two otherwise, so the reader must consume
        // exactly what was written here or every later field shifts.
        writeBooleanCompat(pwRegistered)
        writeBooleanCompat(accountRegistered)
        writeBooleanCompat(domainRegistered)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountVerificationResponse> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {

                AccountVerificationResponse(
                        emailAddress = readString(),
                        uniqueId = readString(),
                        pwRegistered = readBooleanCompat(),
                        accountRegistered = readBooleanCompat(),
                        domainRegistered = readBooleanCompat()
                )
            }

            override fun newArray(size: Int): Array<AccountVerificationResponse?> {

                return arrayOfNulls(size)
            }
        }
    }
}

// A nullable boolean is written as a presence flag followed by its value
private fun Parcel.writeBooleanCompat(value: Boolean?) {

    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * The presence flag is read first, and the second readInt runs only when that flag is non-zero,
 * which matches writeBooleanCompat. For example, the ints 1,1 give true, 1,0 give false, and a
 * single 0 gives null.
 */
private fun Parcel.readBooleanCompat(): Boolean? = if (readInt() == 0) null else readInt() != 0
