/*
 * Carries one option group chosen for a cart item, along with its add-ons, and turns it into a
 * Parcel. writeToParcel writes id, uuid, a flagged nested OpcOptionGroup, then a flagged add-on
 * list. createFromParcel must read in exactly that order. Each add-on is handled by
 * OpcCartItemOptionGroupAddOnResponse's own writeToParcel and CREATOR.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class OpcCartItemOptionGroupResponse(
    val id                           : Long,
    val uuid                         : String? = null,
    val opcOptionGroup               : OpcOptionGroup? = null,
    val opcCartItemOptionGroupAddOns : List<OpcCartItemOptionGroupAddOnResponse>? = null
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        if (opcOptionGroup != null) {
            parcel.writeInt(1)
            opcOptionGroup.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // presence flag, then the size, then each item
        if (opcCartItemOptionGroupAddOns != null) {
            parcel.writeInt(1)
            // For example, two add-ons write 1, then 2, then two add-on records. An empty list
            // writes 1, then 0, so it reads back as an empty list, not as null.
            parcel.writeInt(opcCartItemOptionGroupAddOns.size)
            for (addOn in opcCartItemOptionGroupAddOns) {
                addOn.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcCartItemOptionGroupResponse> =
            object : Parcelable.Creator<OpcCartItemOptionGroupResponse> {
                override fun createFromParcel(parcel: Parcel): OpcCartItemOptionGroupResponse {
                    val id = parcel.readLong()
                    val uuid = parcel.readString()
                    val opcOptionGroup = if (parcel.readInt() == 0) null else OpcOptionGroup.CREATOR.createFromParcel(parcel)
                    var addOns: ArrayList<OpcCartItemOptionGroupAddOnResponse>? = null
                    // Any nonzero flag counts as present. The size read next sets the ArrayList
                    // capacity and gives the exact number of nested reads, which leaves the parcel
                    // positioned just after the last add-on.
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        addOns = ArrayList(size)
                        repeat(size) {
                            addOns.add(OpcCartItemOptionGroupAddOnResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return OpcCartItemOptionGroupResponse(id, uuid, opcOptionGroup, addOns)
                }

                override fun newArray(size: Int): Array<OpcCartItemOptionGroupResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
