/*
 * Maps each event sort option to a field-name string held in value.
 */
package com.jalletia.one.community.constants

enum class EventSorting(val value: String) {
    START_DATE("eventStartDate"),
    END_DATE("eventEndDate"),
    SEQUENCE("sequence");
}
