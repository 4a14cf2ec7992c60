/*
 * Holds one selectable add-on option as parcelable Gson data, with availability flags and an
 * optional price; the JSON keys available and notAvailableForToday are renamed.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OpcItemAddOnOption(
    val id: Long,
    val uuid: String?,
    val name: String,
    @SerializedName("available")
    val isAvailable: Boolean,
    @SerializedName("notAvailableForToday")
    val isUnavailableToday: Boolean?,
    val price: Double? = null,
) : Parcelable
