package com.jalletia.one.event.constants

/**
 * Enum used to map recurrence frequency on the mobile side.
 * @param label the label of an object
 */
enum class RecurrenceFrequency(val label: String) {
    /**
     * Single-occurrence events are labelled "One time", without the hyphen RecurrenceType uses.
     */
    ONE_TIME("One time"),
    DAILY("Daily"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly");

    companion object {
        /**
         * Exact label match only; "One-time" from RecurrenceType will not resolve here.
         */
        private val mapLabel = entries.associateBy(RecurrenceFrequency::label)
        private val mapName = entries.associateBy(RecurrenceFrequency::name)

        operator fun get(label: String?) = mapLabel[label]
        /**
         * Returns null for null or unknown names rather than throwing as valueOf would.
         */
        fun fromName(name: String?) = mapName[name]
    }
}
