/*
 * Ties a cart item to one option group by a required uuid, optionally carrying the group object
 * and picked add-ons.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only opcOptionGroupUuid lacks a default, so every construction must supply it.
 */
@Keep
@Parcelize
data class OpcCartItemOptionGroup(
    val id: Long? = null,
    val opcOptionGroupUuid: String,
    val opcOptionGroup: OpcOptionGroup? = null,
    val opcCartItemOptionGroupAddOns: List<OpcCartItemOptionGroupAddOn>? = null
) : Parcelable
