/*
 * Reacts to a recurrence frequency being picked. It stores the picked item, or null if the value
 * isn't SystemData, then shows the days field for weekly or the options dropdown for monthly and
 * starts the load that case needs. Last, it clears every list, day, option, time and galderix
 * choice made under the old frequency and refreshes the submit button.
 */
package app.galderix.ui

import android.view.View
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.constants.RecurrenceFrequency

/**
 * Applies the chosen recurrence frequency to the UI and reloads data.
 */
class RecurrenceSelectionHandler(
        val fragment: RecurringGalderixBookingFragment
) : Function2<Any?, Any?, Unit> {
    override fun invoke(ignored: Any?, value: Any?) {
        val f = fragment
        // The first argument is never read.
        val systemData = value as? SystemData
        f.setRecurrenceFrequency(systemData)

        val frequency = RecurrenceFrequency.fromName(systemData?.code)
        val b = f.binding!!

        when (frequency) {
            RecurrenceFrequency.WEEKLY -> {
                b.textInputSelectionDaysOfWeek.setVisibility(View.VISIBLE)
                b.textInputDropdownRecurrenceOptions.setVisibility(View.GONE)
            }
            RecurrenceFrequency.MONTHLY -> {
                b.textInputSelectionDaysOfWeek.setVisibility(View.GONE)
                b.textInputDropdownRecurrenceOptions.setVisibility(View.VISIBLE)
                f.loadRecurrenceOptions()
            }
            else -> {
                b.textInputSelectionDaysOfWeek.setVisibility(View.GONE)
                b.textInputDropdownRecurrenceOptions.setVisibility(View.GONE)
                // Weekly starts no load here; start times are requested once days arrive through
                // the day-picker result.
                f.loadStartTimes()
            }
        }

        f.setStartTimeList(emptyList())
        f.setEndTimeList(emptyList())
        f.setRecurrenceOptionList(emptyList())
        f.setDays(emptyList())
        f.setRecurrenceOption(null)
        f.setStartTime(null)
        f.setEndTime(null)
        f.setGalderix(null)
        f.updateSubmitButton()
    }
}
