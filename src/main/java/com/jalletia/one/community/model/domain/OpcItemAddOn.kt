/*
 * Holds one item add-on as Gson-mapped, parcelable data: JSON keys such as required, selectOption,
 * minQty and maxQty map onto renamed properties, and both option lists hold OpcItemAddOnOption
 * entries.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OpcItemAddOn(
    val id: Long,
    val uuid: String? = null,
    val name: String,
    @SerializedName("required")
    val isRequired: Boolean? = false,
    @SerializedName("available")
    val isAvailable: Boolean? = false,
    @SerializedName("selectOption")
    val selectionOption: SelectionOption? = null,
    @SerializedName("minQty")
    val minQuantity: Int? = null,
    @SerializedName("maxQty")
    val maxQuantity: Int? = null,
    @SerializedName("opcItemAddOnOptions")
    val options: List<OpcItemAddOnOption>? = null,
    @SerializedName("opcOptionGroupAddOns")
    val optionsGroup: List<OpcItemAddOnOption>? = null,
) : Parcelable
