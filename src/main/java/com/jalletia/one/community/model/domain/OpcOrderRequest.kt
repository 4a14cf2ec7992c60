/*
 * Carries one order's cart item, promo code, office centre, store, line items and user ids, and
 * flattens it into an Android Parcel and back. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, and CREATOR sends all unparcelling through that
 * constructor. The cart item and order items are written inline through their own writeToParcel
 * rather than as tagged parcelables, so the reader must know their types.
 */
package com.jalletia.one.community.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.common.model.OfficeCentreInfo

@Keep
data class OpcOrderRequest(
    val uuid: String? = null,
    val opcCartItems: OpcCartItem? = null,
    val opcPromoCode: String? = null,
    val officeCentre: OfficeCentreInfo? = null,
    @Transient val sessionId: String,
    @Transient val orderTimestamp: Long,
    @Transient val name: String,
    @Transient val location: String?,
    @Transient val image: String?,
    val retailStoreId: Long,
    val opcOrderItems: List<OpcOrderItemRequest>,
    val officeCentreId: Long,
    val userId: Long
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; sessionId and name are asserted non-null, so a parcel
     * holding null in either slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<OpcCartItem>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readParcelable(OpcOrderRequest::class.java.classLoader),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt().let { count ->
            ArrayList<OpcOrderItemRequest>(count).apply {
                repeat(count) { add(parcelableCreator<OpcOrderItemRequest>().createFromParcel(parcel)) }
            }
        },
        parcel.readLong(),
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            // A 1/0 presence flag goes before the cart item so the reader knows whether its fields
            // follow; for null, only the 0 is written.
            writeInt(opcCartItems?.let { 1 } ?: 0)
            opcCartItems?.writeToParcel(parcel, flags)
            writeString(opcPromoCode)
            writeParcelable(officeCentre, flags)
            // These transient-marked fields still travel through the parcel, because parcelling is
            // written out by hand.
            writeString(sessionId)
            writeLong(orderTimestamp)
            writeString(name)
            writeString(location)
            writeString(image)
            writeLong(retailStoreId)
            // The count goes first so the constructor can presize the list and read exactly that
            // many items; for example, two items write 2 and then both items' fields.
            writeInt(opcOrderItems.size)
            opcOrderItems.forEach { it.writeToParcel(parcel, flags) }
            writeLong(officeCentreId)
            writeLong(userId)
        }
    }

    companion object CREATOR : Parcelable.Creator<OpcOrderRequest> {
        override fun createFromParcel(parcel: Parcel): OpcOrderRequest {
            return OpcOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<OpcOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
