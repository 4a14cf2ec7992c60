package app.ui

import app.booking.BookingCreationFragment

/** Kind 1: the weekdays the booking form now holds after the day picker returned. */
class FragmentLogMessage(private val fragment: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "onDaysSelected: selectedDays = ${(fragment as BookingCreationFragment).selectedDays}"
}
