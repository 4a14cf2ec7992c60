/*
 * Payment states with labels; lookups are exact, so "paid" finds nothing in mapLabel, only "Paid".
 */
package com.jalletia.one.facility.constants

enum class PaymentStatus(val label: String) {
    PENDING_PAYMENT("Pending payment"),
    PAID("Paid"),
    PENDING_VERIFICATION("Pending verification"),
    ;

    companion object {
        val mapLabel = entries.associateBy { it.label }

        val mapName = entries.associateBy { it.name }
    }
}
