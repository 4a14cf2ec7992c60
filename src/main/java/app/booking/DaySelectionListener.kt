/*
 * Takes a fragment result carrying the chosen days and stores them on the creation fragment. It
 * writes them comma-joined into the weekly-options field, then refreshes the recurrence views.
 */
package app.booking

import android.os.Bundle
import app.ui.FragmentLogMessage
import app.di3.StringIds
import app.log.getParcelableListCompat
import app.event.paging.StringLogMessage

/**
 * Listener for days selection.
 */
class DaySelectionListener(private val fragment: BookingCreationFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        with (fragment) {
            validationState.debug(StringLogMessage(key, 1))
            selectedDays = result.getParcelableListCompat("DaySelectionFragment#KEY_SELECTION", String::class.java)
            validationState.debug(FragmentLogMessage(this, 1))
            with(binding!!) {
                // If the bundle has no list, the field falls back to the select_days string; two
                // entries A and B show as "A, B".
                textInputEditWeeklyOptions.setText(selectedDays?.joinToString(separator = ", ") ?: getString(StringIds.select_days))
            }
            updateRecurrenceViews()
        }
    }
}
