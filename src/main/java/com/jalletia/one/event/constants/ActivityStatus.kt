package com.jalletia.one.event.constants

/**
 * Enum used to map activity status on the mobile side.
 * @param label the label of an object
 */
enum class ActivityStatus(val label: String) {
    UPCOMING("Upcoming"),
    ACTIVE("Active"),
    ONGOING("Ongoing"),
    PAST("Past"),
    CANCELLED("Cancelled");

    companion object {
        /**
         * Lookups by the display label; a null or unknown label returns null instead of throwing.
         */
        private val mapLabel = ActivityStatus.entries.associateBy(ActivityStatus::label)
        private val mapName = ActivityStatus.entries.associateBy(ActivityStatus::name)

        operator fun get(label: String?) = mapLabel[label]
        /**
         * Matches the enum constant name exactly and is case sensitive, returning null on no
         * match.
         */
        fun fromName(name: String?) = mapName[name]
    }
}
