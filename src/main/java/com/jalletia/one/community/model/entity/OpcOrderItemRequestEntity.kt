/*
 * Describes one ordered item with its store details, quantity and chosen add-ons. Only the
 * timestamp, ids, store name and quantity are required.
 */
package com.jalletia.one.community.model.entity

data class OpcOrderItemRequestEntity(
    val orderTimestamp: Long,
    val retailStoreId: Long,
    val retailStoreName: String,
    val retailStoreLocation: String? = null,
    val retailStoreImage: String? = null,
    val image: String? = null,
    val name: String? = null,
    val basePrice: Double? = null,
    val opcItemId: Long,
    val quantity: Int,
    val opcOrderItemAddOns: List<OpcOrderItemAddOnOptionRequestEntity>? = null
)
