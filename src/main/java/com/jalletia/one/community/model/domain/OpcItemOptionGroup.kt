/*
 * Describes one option group of an ordered item, with its add-ons nested as a list, so Gson can
 * build the tree from JSON and it can travel as a Parcelable.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from renaming fields Gson matches by name; any missing JSON key stays null.
 */
@Keep
@Parcelize
data class OpcItemOptionGroup(
    val id: Long? = null,
    val uuid: String? = null,
    val name: String? = null,
    val opcOptionGroupId: Long? = null,
    val opcOptionGroupUuid: String? = null,
    val available: Boolean? = null,
    @SerializedName("notAvailableForToday") val isUnavailableToday: Boolean? = null,
    val opcOrderItemOptionGroupAddOns: List<OpcItemOptionGroupAddOn>? = null
) : Parcelable
