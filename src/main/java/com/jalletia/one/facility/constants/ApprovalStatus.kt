/*
 * Approval states with display labels; the companion maps find a state by label or by constant
 * name.
 */
package com.jalletia.one.facility.constants

enum class ApprovalStatus(val label: String) {
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    CANCELLED("Cancelled"),
    ;
    companion object {
        val mapLabel = ApprovalStatus.entries.associateBy { it.label }
        val mapName = ApprovalStatus.entries.associateBy { it.name }
    }
}
