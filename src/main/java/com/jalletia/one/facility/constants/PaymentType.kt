/*
 * Payment methods, each with a display string and an Int resource value.
 */
package com.jalletia.one.facility.constants

import d9.R

enum class PaymentType(val stringValue: String, val resValue: Int) {
    PAY_NOW("PayNow", R.string.payment_paynow),
    BANK_TRANSFER("Bank Transfer", R.string.payment_bank_transfer),
    CREDIT_CARD("Credit Card", R.string.payment_credit_card),
    ;

    companion object {
        /**
         * Keyed by stringValue, so "Bank Transfer" finds BANK_TRANSFER, while mapName needs
         * "BANK_TRANSFER".
         */
        val mapStringValue = entries.associateBy { it.stringValue }

        val mapName = entries.associateBy { it.name }
    }
}
