/*
 * Records one add-on picked within a cart option group; its uuid is required, the add-on object
 * optional.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OpcCartItemOptionGroupAddOn(
    val id: Long? = null,
    val opcOptionGroupAddOnUuid: String,
    val opcOptionGroupAddOn: OpcOptionGroupAddOn? = null
) : Parcelable
