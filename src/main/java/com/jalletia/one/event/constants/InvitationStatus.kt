package com.jalletia.one.event.constants

/**
 * Enum used to map invitation status on the mobile side.
 * @param label the label of an object
 */
enum class InvitationStatus(val label: String) {
    /**
     * Unlike the other status enums, this has no lookup helpers; use valueOf or entries.
     */
    ACTIVE("Active"),
    CANCELLED("Event cancelled"),
    REMOVED("Removed by user");
}
