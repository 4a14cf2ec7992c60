/*
 * Lists the states an order can be in as named constants.
 */
package com.jalletia.one.community.model.domain

enum class OrderStatus {
    PENDING_PAYMENT,
    PENDING,
    PREPARING,
    PREPARED,
    COLLECTED,
    REJECTED,
    CANCELLED
}
