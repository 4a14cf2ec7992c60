package com.jalletia.one.stripe.model

import androidx.annotation.Keep

/**
 * The keys the backend issues for one Stripe payment: the customer, the payment intent's client
 * secret, the customer's ephemeral key and the publishable key.
 */
@Keep
data class PaymentInfo(
    val customerId: String? = null,
    val clientSecret: String? = null,
    val ephemeralKey: String? = null,
    val publishableKey: String? = null,
)
