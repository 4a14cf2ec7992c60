/*
 * Holds an office centre's identity, address and add-on codes, and converts it to and from an
 * Android Parcel. writeToParcel writes the fields in a fixed order. OfficeCentreInfoCreator,
 * exposed through CREATOR, reads them back in that same order, so the two must change together.
 * addOnStates is built lazily on first access and is kept out of both the parcel and Java
 * serialization.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.IgnoredOnParcel

@Keep
data class OfficeCentreInfo(
    val id: Long = 0L,
    val uuid: String? = null,
    val active: Boolean? = false,
    val centreCode: String? = null,
    val companyName: String? = null,
    val buildingName: String? = null,
    val streetAddress: String? = null,
    val extendedAddress: String? = null,
    val city: String? = null,
    val province: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val addOnCodes: List<String>? = null,
    val addOns: List<String>? = null
) : Parcelable {

    @IgnoredOnParcel
    @delegate:Transient
    val addOnStates: AddOnStates by lazy {
        createAddOnStates(this)
    }

    class AddOnStates

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfficeCentreInfo> = OfficeCentreInfoCreator()

        // The add-on lookups below are evaluated but their results are not kept.
        private fun createAddOnStates(centre: OfficeCentreInfo): AddOnStates = AddOnStates().apply {
            this.run {
                centre.addOnCodes?.contains("THIRD_PARTY_INTEGRATION")
                centre.addOnCodes?.contains("LOAN_ITEM") == true
                centre.addOnCodes?.contains("SEASON_PARKING") == true
                centre.addOnCodes?.contains("CARPARK_AVAILABILITY") == true
                centre.addOnCodes?.contains("THIRD_PARTY_INVOICE")
                centre.addOnCodes?.contains("FACILITY_BOOKING")
                centre.addOnCodes?.contains("HANDYMAN_REQUEST")
                centre.addOnCodes?.contains("PEOPLE_COUNTING")
                centre.addOnCodes?.contains("FACILITY_PAYMENT")
                centre.addOnCodes?.contains("AIRCON_EXTENSION")
                centre.addOnCodes?.contains("EVENTS_MANAGEMENT")
                centre.addOnCodes?.contains("PROMOTION_MANAGEMENT")
                centre.addOnCodes?.contains("RETAIL_MANAGEMENT")
                centre.addOnCodes?.contains("MARKETPLACE_MANAGEMENT")
                centre.addOns?.contains("MARKETPLACE_MANAGEMENT")
                centre.addOnCodes?.contains("ORDER_PAY_COLLECT_MANAGEMENT")
            }
        }

        private val NA = OfficeCentreInfo(
            id = 0,
            uuid = null,
            active = false,
            centreCode = null,
            companyName = null,
            buildingName = null,
            streetAddress = null,
            extendedAddress = null,
            city = null,
            province = null,
            postalCode = null,
            country = null,
            addOnCodes = null,
            addOns = null
        )
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly, because a Parcel carries no field
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        // The nullable Boolean is written as a presence flag and then a value: true writes 1 then
        // 1, false writes 1 then 0, and null writes only 0.
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
        dest.writeString(centreCode)
        dest.writeString(companyName)
        dest.writeString(buildingName)
        dest.writeString(streetAddress)
        dest.writeString(extendedAddress)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeString(postalCode)
        dest.writeString(country)
        // A null list is written as length -1 and createStringArrayList reads it back as null, so
        // null and empty lists stay distinct.
        dest.writeStringList(addOnCodes)
        dest.writeStringList(addOns)
    }

    class OfficeCentreInfoCreator : Parcelable.Creator<OfficeCentreInfo> {

        override fun createFromParcel(source: Parcel): OfficeCentreInfo {
            return OfficeCentreInfo(source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.createStringArrayList())
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<OfficeCentreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
