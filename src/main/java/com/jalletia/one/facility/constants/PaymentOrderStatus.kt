/*
 * Payment order states with labels; lookups by label or by name return null when nothing matches.
 */
package com.jalletia.one.facility.constants

enum class PaymentOrderStatus(val label: String) {
    PENDING_PAYMENT("Pending payment"),
    APPROVED("Approved"),
    CANCELLED("Cancelled"),
    FAILED("Failed"),
    ;

    companion object {
        val mapLabel = entries.associateBy { it.label }

        val mapName = entries.associateBy { it.name }
    }
}
