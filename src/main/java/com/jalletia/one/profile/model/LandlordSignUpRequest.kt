/*
 * Carries a landlord's sign-up details, tenant ids and consent answers, and flattens them into an
 * Android Parcel. writeToParcel and ParcelCreator.createFromParcel share one fixed field sequence.
 * A field added, removed or moved in one must change the same way in the other, or every later
 * value is read from the wrong slot.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LandlordSignUpRequest(
    val username: String,
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val emailAddress: String? = null,
    val mobileNumber: String? = null,
    val tenantList: List<Long> = emptyList(),
    val uniqueId: String,

    // Consent fields
    val tcConsent: Boolean?,
    val marketingConsent: Boolean?,
    val dataTransferConsent: Boolean?,

    // Authentication fields
    val pwd: String,
    val confirmPwd: String,

    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(username)
        dest.writeString(fullName)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(emailAddress)
        dest.writeString(mobileNumber)
        // The list is length-prefixed: for ids [7, 9] the parcel holds 2, 7, 9, and the reader
        // builds a List of exactly that size.
        dest.writeInt(tenantList.size)
        tenantList.forEach {
            dest.writeLong(it)
        }
        dest.writeString(uniqueId)
        // Each nullable consent takes one or two ints: a presence flag, then the value only when
        // present. Null writes 0; false writes 1, 0; true writes 1, 1.
        if (tcConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (tcConsent) 1 else 0)
        }
        if (marketingConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (marketingConsent) 1 else 0)
        }
        if (dataTransferConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (dataTransferConsent) 1 else 0)
        }
        dest.writeString(pwd)
        dest.writeString(confirmPwd)
    }

    class ParcelCreator : Parcelable.Creator<LandlordSignUpRequest> {
        override fun createFromParcel(parcel: Parcel): LandlordSignUpRequest {
            // Kotlin evaluates named arguments in the order written here, so the reads follow the
            // writer's sequence. username, uniqueId, pwd and confirmPwd are written from non-null
            // properties, which the !! asserts.
            return LandlordSignUpRequest(
                username = parcel.readString()!!,
                fullName = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                emailAddress = parcel.readString(),
                mobileNumber = parcel.readString(),
                tenantList = List(parcel.readInt()){ parcel.readLong() },
                uniqueId = parcel.readString()!!,
                tcConsent =  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                marketingConsent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dataTransferConsent =  if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                pwd = parcel.readString()!!,
                confirmPwd = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LandlordSignUpRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Interface that must be implemented and provided as a public CREATOR field that
         * generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LandlordSignUpRequest> = ParcelCreator()
    }
}
