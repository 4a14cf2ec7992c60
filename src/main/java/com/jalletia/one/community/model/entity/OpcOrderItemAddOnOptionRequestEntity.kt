/*
 * One add-on option chosen for an order item, where price may be null.
 */
package com.jalletia.one.community.model.entity

data class OpcOrderItemAddOnOptionRequestEntity(
    val id: Long,
    val name: String,
    val price: Double? = null,
    val opcItemAddOnOptionId: Long
)
