/*
 * Enumerates the kinds of bookable facility, from meeting spaces to tables.
 */
package com.jalletia.one.facility.model

enum class BookingType {
	MEETING_SPACE,
	WELLNESS_ROOM,
	EVENT_SPACE,
	GYM_CLASS,
	TABLE;
}
