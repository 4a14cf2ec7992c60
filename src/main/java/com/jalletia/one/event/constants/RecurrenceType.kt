package com.jalletia.one.event.constants

/**
 * Enum used to map recurrence type on the mobile side.
 * @param label the label of an object
 */
enum class RecurrenceType(val label: String) {
    /**
     * Carries no lookup helpers, unlike RecurrenceFrequency.
     */
    RECURRING("Recurring"),
    ONE_TIME("One-time");
}
