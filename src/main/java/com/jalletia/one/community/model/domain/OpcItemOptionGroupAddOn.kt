/*
 * Describes one priced add-on in an item option group, read by Gson and passed as a Parcelable.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key notAvailableForToday fills isUnavailableToday; price is null when the key is
 * missing.
 */
@Keep
@Parcelize
data class OpcItemOptionGroupAddOn(
    val id: Long? = null,
    val uuid: String? = null,
    val name: String? = null,
    val opcOptionGroupAddOnId: Long? = null,
    val opcOptionGroupAddOnUuid: String? = null,
    val available: Boolean? = null,
    @SerializedName("notAvailableForToday") val isUnavailableToday: Boolean? = null,
    val price: Double? = null
) : Parcelable
