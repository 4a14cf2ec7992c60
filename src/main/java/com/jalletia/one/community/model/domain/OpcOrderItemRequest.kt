/*
 * Parcelable order item request pairing store and display details with the ordered item's id,
 * quantity, price and add-ons.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Transient marks the JVM fields, so serializers that skip transient fields leave out the store
 * and display data.
 */
@Parcelize
@Keep
data class OpcOrderItemRequest(
    @Transient
    val orderTimestamp: Long,
    @Transient
    val retailStoreId: Long,
    @Transient
    val retailStoreName: String,
    @Transient
    val retailStoreLocation: String?,
    @Transient
    val retailStoreImage: String?,
    @Transient
    val image: String?,
    @Transient
    val name: String,
    val basePrice: Double? = null,
    val opcItemId: Long,
    val quantity: Int,
    val opcOrderItemAddOns: List<OpcOrderItemAddOnRequest>? = null
) : Parcelable {

    /**
     * Null when the add-on list is null; an empty add-on list gives an empty string.
     */
    fun getAddOnOptions(): String? {
        return opcOrderItemAddOns?.flatMap {
            // A null options list adds nothing; options [Cheese, Bacon] and [Large] join to
            // "Cheese, Bacon, Large".
            it.opcOrderItemAddOnOptions?.map { option -> option.name } ?: emptyList()
        }?.joinToString()
    }
}
