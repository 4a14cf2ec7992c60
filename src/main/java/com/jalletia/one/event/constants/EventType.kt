/*
 * Pairs the upcoming and past event lists with their isFuture flag and sort direction.
 */
package com.jalletia.one.event.constants

enum class EventType(val isFuture: Boolean, val sortDirection: String) {
    UPCOMING(isFuture = true, sortDirection = "ASC"),
    PAST(isFuture = false, sortDirection = "DESC"),
}
