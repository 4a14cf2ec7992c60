package com.jalletia.one.facility.constants

import com.jalletia.one.common.constants.SortOrder

/**
 * The booking list tabs; each carries the sort key and order the bookings API is queried with, so
 * past bookings come newest first.
 */
enum class BookingStatus(val sortProperties: String, val sortOrder: SortOrder) {
    UPCOMING("bookedDate", SortOrder.ASCENDING),
    PENDING("bookedDate", SortOrder.ASCENDING),
    PAST("bookedDate", SortOrder.DESCENDING),
}
