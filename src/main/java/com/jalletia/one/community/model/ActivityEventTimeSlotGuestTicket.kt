/*
 * Holds one guest ticket option of an event time slot and moves it across Android Parcel
 * boundaries by hand. writeToParcel and CREATOR.createFromParcel handle the fields in the same
 * fixed order, and each must change with the other.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActivityEventTimeSlotGuestTicket(
    val uuid: String? = null,
    val type: String? = null,
    val price: Double? = null,
    val priceWithCurrency: String? = null,
    val value: Double? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(type)
        // A nullable Double is written as a presence flag and then the value. So null becomes a
        // single 0, and 12.5 becomes 1 followed by 12.5. The reader checks the flag before it
        // reads a Double.
        price?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        dest.writeString(priceWithCurrency)
        value?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityEventTimeSlotGuestTicket> {
        override fun createFromParcel(parcel: Parcel): ActivityEventTimeSlotGuestTicket {
            return ActivityEventTimeSlotGuestTicket(
                uuid = parcel.readString(),
                type = parcel.readString(),
                price = if (parcel.readInt() != 0) parcel.readDouble() else null,
                priceWithCurrency = parcel.readString(),
                value = if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<ActivityEventTimeSlotGuestTicket?> {
            return arrayOfNulls(size)
        }
    }
}
