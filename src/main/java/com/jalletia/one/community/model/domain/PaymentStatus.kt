/*
 * Names the two states a payment can be in.
 */
package com.jalletia.one.community.model.domain

enum class PaymentStatus {
    PENDING_PAYMENT,
    PAID
}
