package app.galderix.ui

/**
 * Takes a date picked for a hot-desk booking form ("dd MMM yyyy") into the form. In the one-time
 * form a new date makes the fetched time slots and the chosen desk stale, as a new zone does
 * ([ZoneSelectedCallbackA]), so they are cleared and the start times fetched again. In the
 * recurring form [kind] 2 sets the start date and any other kind the end date.
 */
class DateSelectionCallback(private val fragment: Any, private val kind: Int = 0) : (String) -> Unit {
    override fun invoke(date: String) {
        when (fragment) {
            is OneTimeBookingFragment -> with(fragment) {
                setSelectedDate(date)
                setStartTimeList(emptyList())
                setEndTimeList(emptyList())
                setStartTime(null)
                setEndTime(null)
                setGalderix(null)
                fetchStartTimes()
                updateSubmitButton()
            }
            is RecurringGalderixBookingFragment -> {
                if (kind == 2) fragment.setStartDate(date) else fragment.setEndDate(date)
                fragment.updateSubmitButton()
            }
        }
    }
}
