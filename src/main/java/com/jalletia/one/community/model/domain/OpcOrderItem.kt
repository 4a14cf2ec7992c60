/*
 * Carries one ordered item with its prices, quantity, availability flags, add-ons, option groups
 * and refund state, and moves it between Android components as a Parcel. writeToParcel and
 * OpcOrderItemCreator.createFromParcel must handle the fields in the same constructor order and
 * with the same encoding, because a Parcel stores no field names. Each nullable number, boolean or
 * list is preceded by an int presence flag, while strings rely on Parcel's own null handling.
 */
package com.jalletia.one.community.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpcOrderItem(
    val id: Long,
    val uuid: String? = null,
    val opcItemId: Long? = null,
    val opcItemUuid: String? = null,
    val name: String? = null,
    val basePrice: Double? = null,
    val quantity: Int? = null,
    val total: Double? = null,
    val available: Boolean? = null,
    @SerializedName("notAvailableForToday")
    val isUnavailableToday: Boolean? = null,
    val opcOrderItemAddOns: List<OpcItemAddOn>? = null,
    val opcOrderItemOptionGroups: List<OpcItemOptionGroup>? = null,
    val refunded: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcOrderItem> = OpcOrderItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // id is non-null, so it is written with no presence flag.
        dest.writeLong(this.id)
        dest.writeString(this.uuid)
        // Presence flag: 0 means null and nothing follows, and 1 is followed by the value. So
        // opcItemId = 42 writes 1 then 42, while null writes just 0.
        if (this.opcItemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.opcItemId)
        }
        dest.writeString(this.opcItemUuid)
        dest.writeString(this.name)
        if (this.basePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.basePrice)
        }
        if (this.quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.quantity)
        }
        if (this.total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.total)
        }
        if (this.available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A boolean is written as an int after its own presence flag, so true writes 1, 1 and
            // false writes 1, 0.
            dest.writeInt(if (this.available) 1 else 0)
        }
        if (this.isUnavailableToday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isUnavailableToday) 1 else 0)
        }
        if (this.opcOrderItemAddOns == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0 and comes back empty, not null.
            dest.writeInt(this.opcOrderItemAddOns.size)
            for (addOn in this.opcOrderItemAddOns) {
                // Each element writes only its own fields and no class name, so the reader must
                // use the creator for OpcItemAddOn.
                addOn.writeToParcel(dest, flags)
            }
        }
        if (this.opcOrderItemOptionGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.opcOrderItemOptionGroups.size)
            for (optionGroup in this.opcOrderItemOptionGroups) {
                optionGroup.writeToParcel(dest, flags)
            }
        }
        if (this.refunded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.refunded) 1 else 0)
        }
    }

    class OpcOrderItemCreator : Parcelable.Creator<OpcOrderItem> {
        override fun createFromParcel(parcel: Parcel): OpcOrderItem {
            // Arguments are read by position in the exact order writeToParcel wrote them. Changing
            // the order, or adding a field on one side only, shifts every later read.
            return OpcOrderItem(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero int reads back as true.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    // The list is presized to the count just read, and repeat reads exactly that
                    // many elements through the creator that parcelableCreator finds for
                    // OpcItemAddOn.
                    val opcOrderItemAddOns = ArrayList<OpcItemAddOn>(count)
                    repeat(count) {
                        opcOrderItemAddOns.add(parcelableCreator<OpcItemAddOn>().createFromParcel(parcel))
                    }
                    opcOrderItemAddOns
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    val opcOrderItemOptionGroups = ArrayList<OpcItemOptionGroup>(count)
                    repeat(count) {
                        opcOrderItemOptionGroups.add(parcelableCreator<OpcItemOptionGroup>().createFromParcel(parcel))
                    }
                    opcOrderItemOptionGroups
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
            )
        }

        /**
         * Gives Parcel an array of nulls of the requested size, for reading arrays of this type.
         */
        override fun newArray(size: Int): Array<OpcOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
