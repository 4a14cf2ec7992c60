/*
 * Moves one add-on entry of an option group through a Parcel in a fixed field order: uuid,
 * option-group add-on uuid, the nullable available value, then name. The strings rely on Parcel's
 * own null handling, while the Boolean is encoded as ints so that null, false and true stay
 * distinct.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOrderItemOptionGroupAddOns(
    val uuid: String? = null,
    val opcOptionGroupAddOnUuid: String? = null,
    val available: Boolean? = null,
    val name: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(opcOptionGroupAddOnUuid)
        val isAvailable = available
        // Presence flag, then the value as 0/1
        if (isAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAvailable) 1 else 0)
        }
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OpcOrderItemOptionGroupAddOns> {
        override fun createFromParcel(parcel: Parcel): OpcOrderItemOptionGroupAddOns {
            return OpcOrderItemOptionGroupAddOns(
                uuid = parcel.readString(),
                opcOptionGroupAddOnUuid = parcel.readString(),
                available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpcOrderItemOptionGroupAddOns?> {
            return arrayOfNulls(size)
        }
    }
}
