/*
 * Carries a request to add items to a cart: a store, a delivery option, cart items and a promo
 * code by uuid and code. It is made Parcelable by the parcelize plugin, and toString prints every
 * field by name.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CartItemAddRequest (
    val retailStoreUuid: String? = null,
    val deliveryOption: String? = null,
    val opcCartItems: List<OpcCartItem>? = null,
    val opcPromoCodeUuid: String? = null,
    val opcPromoCodeCode: String? = null
): Parcelable {
    /**
     * Builds the same name=value text a data class would generate, and a null field prints as
     * null.
     */
    override fun toString(): String {
        val retailStoreUuid = this.retailStoreUuid
        val deliveryOption = this.deliveryOption
        val opcCartItems = this.opcCartItems
        val opcPromoCodeUuid = this.opcPromoCodeUuid
        val opcPromoCodeCode = this.opcPromoCodeCode
        return "CartItemAddRequest(retailStoreUuid=$retailStoreUuid, deliveryOption=$deliveryOption, opcCartItems=$opcCartItems, opcPromoCodeUuid=$opcPromoCodeUuid, opcPromoCodeCode=$opcPromoCodeCode)"
    }
}
