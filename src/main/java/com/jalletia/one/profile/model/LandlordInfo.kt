/*
 * Holds a landlord's profile details and passes them between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or
 * every later field is read from the wrong bytes. Each nullable number is preceded by an int
 * presence flag, where 0 means null and 1 means a value follows. Strings are written directly, and
 * the address is nested as its own Parcelable.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.common.model.Address

@Keep
data class LandlordInfo(
    val userId: Long? = null,
    val fullName: String? = null,
    val mobileNumber: String? = null,
    val emailAddress: String? = null,
    private val active: Int? = null,
    val designation: String? = null,
    val roleString: String? = null,
    val company: String? = null,
    val address: Address? = null
) : Parcelable {

    /**
     * True only when the raw active value is exactly 1. Null, 0 or any other number gives false.
     */
    val isActive: Boolean
        get() = (active == 1)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandlordInfo> = object : Parcelable.Creator<LandlordInfo> {

            override fun createFromParcel(source: Parcel): LandlordInfo {
                return LandlordInfo(
                    userId = if (source.readInt() == 0) null else source.readLong(),
                    fullName = source.readString(),
                    mobileNumber = source.readString(),
                    emailAddress = source.readString(),
                    active = if (source.readInt() == 0) null else source.readInt(),
                    designation = source.readString(),
                    roleString = source.readString(),
                    company = source.readString(),
                    address = source.readParcelable(LandlordInfo::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LandlordInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null userId round-trip. For example, userId 42 is written as 1 and then
        // 42, while null is written as a lone 0 and createFromParcel then skips the long.
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        dest.writeString(fullName)
        dest.writeString(mobileNumber)
        dest.writeString(emailAddress)
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(active)
        }
        dest.writeString(designation)
        dest.writeString(roleString)
        dest.writeString(company)
        dest.writeParcelable(address, flags)
    }
}
