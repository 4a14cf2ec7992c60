/*
 * Ties a session, store, office centre and user to a list of order items, which may be null.
 */
package com.jalletia.one.community.model.entity

data class OpcOrderRequestEntity(
    val sessionId: String,
    val orderTimestamp: Long,
    val name: String? = null,
    val location: String? = null,
    val image: String? = null,
    val retailStoreId: Long,
    val opcOrderItems: List<OpcOrderItemRequestEntity>? = null,
    val officeCentreId: Long,
    val userId: Long
)
