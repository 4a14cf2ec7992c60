/*
 * Holds a postal address in two shapes, street-style fields or numbered address lines, and passes
 * it between Android components through a Parcel. The write order in writeToParcel must match the
 * read order in createFromParcel, and toAddressString formats one shape into a single string.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Address(
    val extendedAddress: String? = null,
    val streetAddress: String? = null,
    val city: String? = null,
    val province: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val unitNo: String? = null,
    val postalCode: String? = null,
    val country: Any? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order and read back by position, so adding or reordering a
     * field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(extendedAddress)
        dest.writeString(streetAddress)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(addressLine3)
        dest.writeString(unitNo)
        dest.writeString(postalCode)
        // Because country is typed Any, writeValue stores a type tag with it, which readValue
        // later uses with the class loader.
        dest.writeValue(country)
    }

    override fun describeContents(): Int = 0

    fun toAddressString(separator: String = ", "): String {
        // A non-null addressLine1 picks the line layout even if blank, and it is then dropped; for
        // example, lines "1 Main St" and " " with country "SG" and postal code "123456" give "1
        // Main St, SG 123456".
        if (addressLine1 != null){
            return listOfNotNull(
                addressLine1.toNullIfBlank(),
                addressLine2.toNullIfBlank(),
                addressLine3.toNullIfBlank(),
                listOfNotNull(
                    country?.toString()?.toNullIfBlank(),
                    postalCode?.toNullIfBlank()
                ).joinToString(" ").toNullIfBlank()
            ).joinToString(separator)
        }
        // Otherwise the street fields are used, ending with the same country and postal code part.
        return listOfNotNull(
            streetAddress.toNullIfBlank(),
            extendedAddress.toNullIfBlank(),
            city.toNullIfBlank(),
            province.toNullIfBlank(),
            listOfNotNull(
                country?.toString()?.toNullIfBlank(),
                postalCode?.toNullIfBlank()
            ).joinToString(" ").toNullIfBlank()
        ).joinToString(separator)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address = Address(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Address::class.java.classLoader))
        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}

// Treats null and blank strings alike, returning null for both.
private fun String?.toNullIfBlank(): String? = if (isNullOrBlank()) null else this
