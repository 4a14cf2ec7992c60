/*
 * Parcels an order item's option group, including a nested option group object and a list of its
 * add-on entries, so the whole tree travels in one Parcel. writeToParcel emits fields in a fixed
 * sequence, and createFromParcel reads them back in the same sequence into locals before building
 * the object. Reordering either side would shift every later read. Nested objects delegate to
 * their own writeToParcel and CREATOR, which continue from the same parcel position. Nullable
 * nested values get a 0 or 1 int flag ahead of their data.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOrderItemOptionGroups(
    val uuid: String? = null,
    val opcOptionGroup: OpcOptionGroup? = null,
    val opcOrderItemOptionGroupAddOns: List<OpcOrderItemOptionGroupAddOns>? = null,
    val opcOptionGroupUuid: String? = null,
    val name: String? = null,
    val available: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        val group = opcOptionGroup
        // Nullable values are preceded by a presence flag
        if (group == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            group.writeToParcel(dest, flags)
        }
        val addOns = opcOrderItemOptionGroupAddOns
        if (addOns == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many entries follow; an empty list writes 1 then 0,
            // while null writes only 0.
            dest.writeInt(addOns.size)
            for (addOn in addOns) {
                addOn.writeToParcel(dest, flags)
            }
        }
        dest.writeString(opcOptionGroupUuid)
        dest.writeString(name)
        val isAvailable = available
        if (isAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAvailable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OpcOrderItemOptionGroups> {
        override fun createFromParcel(parcel: Parcel): OpcOrderItemOptionGroups {
            val uuid = parcel.readString()
            // A 0 flag means nothing was written for the group, so the next int read is already
            // the add-ons flag.
            val group = if (parcel.readInt() == 0) null else OpcOptionGroup.CREATOR.createFromParcel(parcel)
            val addOns = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OpcOrderItemOptionGroupAddOns>(size)
                repeat(size) {
                    list.add(OpcOrderItemOptionGroupAddOns.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val opcOptionGroupUuid = parcel.readString()
            val name = parcel.readString()
            // Flag then value, matching the last writes of writeToParcel; for example, the ints 1
            // and 1 give true.
            val available = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return OpcOrderItemOptionGroups(
                uuid = uuid,
                opcOptionGroup = group,
                opcOrderItemOptionGroupAddOns = addOns,
                opcOptionGroupUuid = opcOptionGroupUuid,
                name = name,
                available = available
            )
        }

        override fun newArray(size: Int): Array<OpcOrderItemOptionGroups?> {
            return arrayOfNulls(size)
        }
    }
}
