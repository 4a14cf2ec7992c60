/*
 * Carries one add-on chosen inside a cart item option group and turns it into an Android Parcel
 * and back again. writeToParcel writes the fields in this order: id, uuid, the add-on uuid, then
 * an int flag followed by the nested add-on when one is present. createFromParcel must read them
 * in that same order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OpcCartItemOptionGroupAddOnResponse(
    val id                           : Long,
    val uuid                         : String? = null,
    val opcOptionGroupAddOnUuid      : String,
    val opcOptionGroupAddOn          : OpcOptionGroupAddOn? = null

    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(opcOptionGroupAddOnUuid)
        // A flag of 1 means a nested add-on record follows, and 0 means the add-on is null, so the
        // reader does no nested read.
        if (opcOptionGroupAddOn != null) {
            parcel.writeInt(1)
            opcOptionGroupAddOn.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcCartItemOptionGroupAddOnResponse> =
            object : Parcelable.Creator<OpcCartItemOptionGroupAddOnResponse> {
                override fun createFromParcel(parcel: Parcel): OpcCartItemOptionGroupAddOnResponse {
                    // The !! holds for parcels made by writeToParcel, because the add-on uuid is
                    // non-null and is always written.
                    return OpcCartItemOptionGroupAddOnResponse(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else OpcOptionGroupAddOn.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<OpcCartItemOptionGroupAddOnResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
