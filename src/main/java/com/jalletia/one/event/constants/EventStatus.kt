package com.jalletia.one.event.constants

/**
 * Enum used to map event status on the mobile side.
 * @param label the label of an object
 */
enum class EventStatus(val label: String) {
    /**
     * RSVP is open while the event shows the "On-going" label.
     */
    EVENT_RSVP("On-going"),
    EVENT_FULL("Registration Full"),
    EVENT_CANCELLED("Cancelled"),
    EVENT_ARCHIVED("Archived");

    companion object {
        private val mapLabel = entries.associateBy(EventStatus::label)
        private val mapName = entries.associateBy(EventStatus::name)

        /**
         * Label lookup returns null for null or unmatched input, so callers must handle a missing
         * status.
         */
        operator fun get(label: String?) = mapLabel[label]
        fun fromName(name: String?) = mapName[name]
    }
}
