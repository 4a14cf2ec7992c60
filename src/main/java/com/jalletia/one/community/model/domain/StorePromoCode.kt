package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The promo code applied to a store cart, as the cart API returns it.
 */
@Keep
@Parcelize
data class StorePromoCode(
    val id: Long? = null,
    val uuid: String? = null,
    val promoCode: String? = null,
    val promoName: String? = null,
) : Parcelable
