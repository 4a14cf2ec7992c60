/*
 * Names the three booking kinds that MyBooking.bookingType can report.
 */
package com.jalletia.one.bookings.model

enum class MyBookingType {
    FACILITY,
    EVENT,
    TABLE
}
