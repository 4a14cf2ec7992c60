/*
 * Handles the result of the weekday picker, delivered as a key and a Bundle. Unless the picker was
 * cancelled, it stores the chosen days and clears the all-day flag, times, galderix and time lists
 * tied to the old days. It then reads the saved zone, dates, recurrence frequency and option back
 * from the fragment and writes them into the form fields. For weekly it shows the days field, and
 * for monthly the options dropdown. Finally it requests zones, monthly options and start times;
 * since the binding is dereferenced with !!, this must run while the fragment's view exists.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.View
import app.log.BundleCompat
import app.accountswitch.KeyguardLogSupplier
import app.splash.MainActionFunction
import app.ui.DetailLogMessageSupplier
import account.ui.LogMessageAction
import app.initialization.AuthResponseLogMessage
import app.initialization.StatefulLambda
import com.jalletia.one.event.constants.RecurrenceFrequency

/**
 * Receives the selected weekdays via FragmentResult, persists them,
 * resets dependent state, and refreshes the UI.
 */
class DaySelectionResultHandler(
        val fragment: RecurringGalderixBookingFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        val f = fragment
        f.logger.debug { "daySelection: key = $key" }

        // Check if cancelled
        val cancelled = result.getBoolean(
                "DaySelectionFragment#KEY_CANCELLED"
        )

        // On cancel the days stored earlier are kept and shown again; a missing selection list
        // becomes an empty list rather than null.
        val days: List<String>
        if (!cancelled) {
            days = BundleCompat.getParcelableListCompat(
                    result,
                    "DaySelectionFragment#KEY_SELECTION",
                    String::class.java
            ) ?: emptyList()
            f.setDays(days)

            // Reset dependent fields
            f.setAllDay(false)
            // Clearing the times and galderix makes the user pick them again for the new days, and
            // the empty lists drop options that were loaded for the old ones.
            f.setStartTime(null)
            f.setEndTime(null)
            f.setGalderix(null)
            f.setStartTimeList(emptyList())
            f.setEndTimeList(emptyList())
        } else {
            days = f.getDays()
        }
        f.logger.debug(MainActionFunction(days, 2))

        val zoneInfo = f.getSavedZone()
        f.logger.debug(KeyguardLogSupplier(zoneInfo, 1))
        val startDate = f.getSavedStartDate()
        f.logger.debug(DetailLogMessageSupplier(startDate, 3))
        val endDate = f.getSavedEndDate()
        f.logger.debug(LogMessageAction(endDate, 1))

        val frequency = f.getSavedRecurrenceFrequency()
        val name = frequency?.code
        // The enum is looked up by the saved item's code, which is null when no frequency has been
        // saved.
        val frequencyEnum = RecurrenceFrequency.fromName(name)
        f.logger.debug(AuthResponseLogMessage(frequency, 3))
        val option = f.getSavedRecurrenceOption()
        f.logger.debug(StatefulLambda(option, 2))

        val bnd = f.binding!!
        bnd.textInputDropdownZone.setText(zoneInfo?.zoneName)
        bnd.textInputSelectionStartDate.setText(startDate)
        bnd.textInputSelectionEndDate.setText(endDate)
        bnd.textInputDropdownRecurrenceFreq.setText(frequency?.label)
        // joinToString separates with a comma and a space, so [MON, TUE] reads "MON, TUE" and an
        // empty list leaves the field blank.
        bnd.textInputSelectionDaysOfWeek.setText(days.joinToString())
        bnd.textInputDropdownRecurrenceOptions.setText(option?.label)

        // Any frequency other than weekly or monthly, including one that fromName doesn't match,
        // hides both the days field and the options dropdown.
        when (frequencyEnum) {
            RecurrenceFrequency.WEEKLY -> {
                bnd.textInputSelectionDaysOfWeek.setVisibility(View.VISIBLE)
                bnd.textInputDropdownRecurrenceOptions.setVisibility(View.GONE)
            }
            RecurrenceFrequency.MONTHLY -> {
                bnd.textInputSelectionDaysOfWeek.setVisibility(View.GONE)
                bnd.textInputDropdownRecurrenceOptions.setVisibility(View.VISIBLE)
            }
            else -> {
                bnd.textInputSelectionDaysOfWeek.setVisibility(View.GONE)
                bnd.textInputDropdownRecurrenceOptions.setVisibility(View.GONE)
            }
        }

        // After a non-cancelled pick, all-day was just set false, so the time row is shown; after
        // a cancel, the earlier all-day flag decides.
        bnd.flowTime.setVisibility(
                if (f.isAllDay()) View.GONE else View.VISIBLE
        )

        f.updateSubmitButton()

        // Reload dependent data
        f.loadZones()
        // Recurrence options are fetched only for monthly, the one case where their dropdown is
        // visible.
        if (frequencyEnum == RecurrenceFrequency.MONTHLY) {
            f.loadRecurrenceOptions()
        }
        // The end times follow from a start time: populateStartTimeDropdown loads them once it
        // has set one (asked before, with none, they fail).
        f.loadStartTimes()
        f.updateSubmitButton()
    }
}
