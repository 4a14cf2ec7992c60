/*
 * Describes one cart line: an item, its quantity and chosen option groups, with every field
 * nullable and defaulting to null.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the whole nested cart line can travel in a Bundle.
 */
@Keep
@Parcelize
data class OpcCartItem(
    val id: Long? = null,
    val opcItemUuid: String? = null,
    val opcCartItemUuid: String? = null,
    val opcItem: OpcItemWithUuid? = null,
    val quantity: Int? = null,
    val opcCartItemOptionGroups: List<OpcCartItemOptionGroup>? = null
) : Parcelable
