/*
 * Describes a management office's phone country code, phone number, email and operating hours,
 * with JSON keys prefixed "mo" mapped through SerializedName, and makes it Parcelable for passing
 * between components. The country code is a nested SystemData written with writeParcelable and
 * read back with readParcelable. The five strings follow it in constructor order, and
 * createFromParcel relies on that order because it passes its arguments by position.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.SystemData

/**
 * Management Office
 *
 * @property phoneCountryCode country code of phone number
 * @property phoneNumber contact number
 * @property emailAddress email address
 * @property operatingHoursFrom starting of operating hours
 * @property operatingHoursTo ending of operating hours
 * @property operatingHours operating hours
 */
@Keep
data class ManagementOffice(
    @SerializedName("moPhoneNumberCountryCode")
    val phoneCountryCode: SystemData? = null,
    @SerializedName("moPhoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("moEmailAddress")
    val emailAddress: String? = null,
    @SerializedName("moOperatingHoursFrom")
    val operatingHoursFrom: String? = null,
    @SerializedName("moOperatingHoursTo")
    val operatingHoursTo: String? = null,
    @SerializedName("moOperatingHours")
    val operatingHours: String? = null
) : Parcelable {
    /**
     * Joins the country-code label and the number with a space and then trims, so a missing half
     * leaves no stray space. For example, label "+1" and number "5550100" give "+1 5550100", a
     * number alone gives "5550100", and neither gives null rather than an empty string.
     */
    val contactNumber
        get() = "${phoneCountryCode?.label ?: ""} ${phoneNumber ?: ""}".trim().ifBlank { null }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(phoneCountryCode, flags)
        dest.writeString(phoneNumber)
        dest.writeString(emailAddress)
        dest.writeString(operatingHoursFrom)
        dest.writeString(operatingHoursTo)
        dest.writeString(operatingHours)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagementOffice> = ManagementOfficeCreator()
    }

    class ManagementOfficeCreator : Parcelable.Creator<ManagementOffice> {
        override fun createFromParcel(parcel: Parcel): ManagementOffice {
            return ManagementOffice(
                parcel.readParcelable(ManagementOffice::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ManagementOffice?> {
            return arrayOfNulls(size)
        }
    }
}
