/*
 * Holds one store's cart as a single immutable value, with its line items, promo details, delivery
 * choice and money totals, which Parcelize lets Android pass between components as a Parcelable.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Every property
 * has a default, so an instance can be built with no arguments; the numeric fields start at zero
 * but can still be set to null.
 */
@Keep
@Parcelize
data class OpcCartItems(
    val id:Long? = null,
    val uuid: String? = null,
    val retailStoreUuid: String? = null,
    val retailStore: RetailStoreResponse? = null,
    val opcPromoCode: StorePromoCode? = null,
    val deliveryOption: String? = null,
    val deliveryOptionLabel: String? = null,
    val opcCartItems: List<OpcCartItemResponse>? = null,
    val subtotal: Double? = 0.0,
    val promoAmount: Double? = 0.0,
    val taxRate: Double? = 0.0,
    val tax: Double? = 0.0,
    val total: Double? = 0.0,
    val itemCount: Int? = 0,
    val applicationFeeAmount: Double? = 0.0,
    val deliveryFee: Double? = 0.0,
    val cartItemRemovedMessage: String? = null,
    val promoName: String? = null,
    val promoCode: String? = null,
    val promoAmountType: String? = null,
    val promoAmountTypeLabel: String? = null,
    val promoCodeAmount: String? = null,
): Parcelable
