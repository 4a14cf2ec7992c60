/*
 * Holds optional profile details and copies them to and from a Parcel as six nullable strings.
 * writeToParcel and createFromParcel must keep the same field order, since a Parcel stores values
 * without names. A swapped pair would silently exchange, say, jobTitle and workEmail.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LocalUserProfile(
    val fullName: String? = null,
    val jobTitle: String? = null,
    val workEmail: String? = null,
    val contactNumber: String? = null,
    val companyName: String? = null,
    val address: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor that needs special marshalling.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(fullName)
        dest.writeString(jobTitle)
        dest.writeString(workEmail)
        dest.writeString(contactNumber)
        dest.writeString(companyName)
        dest.writeString(address)
    }

    class ParcelCreator : Parcelable.Creator<LocalUserProfile> {
        override fun createFromParcel(parcel: Parcel): LocalUserProfile {
            return LocalUserProfile(
                fullName = parcel.readString(),
                jobTitle = parcel.readString(),
                workEmail = parcel.readString(),
                contactNumber = parcel.readString(),
                companyName = parcel.readString(),
                address = parcel.readString(),
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, used when Parcels hold arrays
         * of these objects.
         */
        override fun newArray(size: Int): Array<LocalUserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Interface that must be implemented and provided as a public CREATOR field that
         * generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalUserProfile> = ParcelCreator()
    }
}
