/*
 * Enumerates approval states, each with a display label, and the companion builds lookup maps from
 * label and from constant name to the entry.
 */
package com.jalletia.one.galderix.constants

enum class ApprovalStatus(val label: String) {
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    CANCELLED("Cancelled");

    companion object {
        private val mapLabel: Map<String, ApprovalStatus> = ApprovalStatus.entries.associateBy { it.label }
        private val mapName: Map<String, ApprovalStatus> = ApprovalStatus.entries.associateBy { it.name }
    }
}
