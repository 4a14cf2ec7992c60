/*
 * Holds one chosen add-on option for an order item request and passes it between Android
 * components as a Parcel. It writes the name, the optional price and then the option id, and reads
 * them back in that same order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOrderItemAddOnOptionRequest(
    // Name and price are left out of Gson serialization.
    @Transient
    val name: String,
    @Transient
    val price: Double?,
    val opcItemAddOnOptionId: Long,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcOrderItemAddOnOptionRequest> = OpcOrderItemAddOnOptionRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Gson skips name and price, but the parcel keeps both, so they survive a Parcel round
        // trip.
        dest.writeString(this.name)
        // 0 marks a null price; otherwise 1 is followed by the value.
        if (this.price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.price)
        }
        dest.writeLong(this.opcItemAddOnOptionId)
    }

    class OpcOrderItemAddOnOptionRequestCreator : Parcelable.Creator<OpcOrderItemAddOnOptionRequest> {
        override fun createFromParcel(parcel: Parcel): OpcOrderItemAddOnOptionRequest {
            return OpcOrderItemAddOnOptionRequest(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<OpcOrderItemAddOnOptionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
