/*
 * Carries an order request through Android Parcels: writeToParcel writes the five strings in field
 * order, and OrderRequestCreator reads them back in that same order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderRequest(
    val retailStoreUuid: String,
    val userAddressUuid: String? = null,
    val deliveryTime: String? = null,
    val paymentCustomerId: String? = null,
    val paymentMethodId: String? = null
) : Parcelable {

    /**
     * The write order must match createFromParcel exactly, because Parcel values have no names;
     * swapping two writes would swap the fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(retailStoreUuid)
        dest.writeString(userAddressUuid)
        dest.writeString(deliveryTime)
        dest.writeString(paymentCustomerId)
        dest.writeString(paymentMethodId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRequest> = OrderRequestCreator()
    }

    class OrderRequestCreator : Parcelable.Creator<OrderRequest> {
        /**
         * retailStoreUuid is non-null, so a null read here throws a NullPointerException instead
         * of building the object.
         */
        override fun createFromParcel(parcel: Parcel) = OrderRequest(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<OrderRequest?> = arrayOfNulls(size)
    }
}
