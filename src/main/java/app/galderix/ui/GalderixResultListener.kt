/*
 * Takes the result of the galderix picker and stores the chosen or previously saved galderix on
 * the fragment. It then reads each saved form value one at a time, logging each as it goes. Those
 * values fill the form's text fields and all-day switch. The recurrence frequency decides which
 * recurrence detail field is visible, and the time row is hidden for all-day bookings. The
 * dropdown sources are then reloaded and the submit button is updated last.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.View
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixInfo
import app.log.BundleCompat
import app.logging.DeferredUiMessage
import app.mobileaccess.ui.ResponseLog
import app.mobileaccess.ScreenLockLogSupplier
import app.splash.GalderixKeyLog
import app.splash.LogMessage
import app.splash.LogMessageSupplier3
import app.ui.LogMessageSupplier5
import app.ui.SetupLogSupplier
import app.ui.ViewHolderLogSupplier

/**
 * Fragment-result callback for the galderix picker: stores the chosen desk, then redraws every form
 * field from the fragment's saved state.
 */
class GalderixResultListener(
    private val fragment: RecurringGalderixBookingFragment
) : (String, Bundle) -> Unit {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        this.fragment.logger.debug(GalderixKeyLog(requestKey, 1))
        // The picker left with back reports no galderix; the desk chosen before then stays. With
        // none chosen before, the fields below show empty text via the safe calls.
        val galderix = BundleCompat.getParcelableCompat(
            bundle,
            "GalderixSelectionFragment#KEY_GALDERIX",
            GalderixInfo::class.java
        ) ?: this.fragment.getSavedGalderix()
        this.fragment.setGalderix(galderix)
        this.fragment.logger.debug(ViewHolderLogSupplier(galderix, 3))
        val zone = this.fragment.getSavedZone()
        this.fragment.logger.debug(SetupLogSupplier(zone, 5))
        val startDate = this.fragment.getSavedStartDate()
        this.fragment.logger.debug(ResponseLog(startDate, 1))
        val endDate = this.fragment.getSavedEndDate()
        this.fragment.logger.debug(LogMessageSupplier3(endDate, 4))
        val recurrenceFrequencyObservable = this.fragment.getSavedRecurrenceFrequency()
        // fromName turns the saved option's code into a RecurrenceFrequency; with no saved option
        // it is given null, and the when below treats every result other than WEEKLY or MONTHLY
        // alike.
        val recurrenceFrequency =
            RecurrenceFrequency.Companion.fromName(recurrenceFrequencyObservable?.code)
        this.fragment.logger.debug({ "onFragmentResult: recurrenceFrequency = $recurrenceFrequencyObservable" })
        val days = this.fragment.getDays()
        this.fragment.logger.debug({ "onFragmentResult: days = $days" })
        val recurrenceOptionObservable = this.fragment.getSavedRecurrenceOption()
        this.fragment.logger.debug(LogMessage(recurrenceOptionObservable, 4))
        val startTime = this.fragment.getSavedStartTime()
        this.fragment.logger.debug({ "onFragmentResult: startTime = $startTime" })
        val endTime = this.fragment.getSavedEndTime()
        this.fragment.logger.debug(DeferredUiMessage(endTime, 5))
        val allDay = this.fragment.isAllDay()
        this.fragment.logger.debug(ScreenLockLogSupplier(allDay, 2))
        // Throws if the fragment's binding is null when the result arrives.
        val binding = this.fragment.binding!!
        binding.textInputDropdownZone.setText(zone?.zoneName)
        binding.textInputSelectionStartDate.setText(startDate)
        binding.textInputSelectionEndDate.setText(endDate)
        binding.textInputDropdownRecurrenceFreq.setText(recurrenceFrequencyObservable?.label)
        // Days are joined with the default ", " separator, so two days appear as "X, Y".
        binding.textInputSelectionDaysOfWeek.setText(days.joinToString())
        binding.textInputDropdownRecurrenceOptions.setText(recurrenceOptionObservable?.label)
        binding.switchAllDay.isChecked = allDay
        binding.textInputDropdownStartTime.setText(startTime?.time)
        binding.textInputDropdownEndTime.setText(endTime?.time)
        binding.textInputSelectionGalderix.setText(galderix?.name)
        // At most one recurrence detail field is visible: WEEKLY shows the days of week, MONTHLY
        // shows the recurrence options, and any other result hides both.
        when (recurrenceFrequency) {
            RecurrenceFrequency.WEEKLY -> {
                binding.textInputSelectionDaysOfWeek.visibility = View.VISIBLE
                binding.textInputDropdownRecurrenceOptions.visibility = View.GONE
            }
            RecurrenceFrequency.MONTHLY -> {
                binding.textInputSelectionDaysOfWeek.visibility = View.GONE
                binding.textInputDropdownRecurrenceOptions.visibility = View.VISIBLE
            }
            else -> {
                binding.textInputSelectionDaysOfWeek.visibility = View.GONE
                binding.textInputDropdownRecurrenceOptions.visibility = View.GONE
            }
        }
        // The time row is hidden exactly when allDay is true, matching the switch state set above.
        binding.flowTime.visibility = if (allDay) View.GONE else View.VISIBLE
        this.fragment.loadZones()
        this.fragment.loadRecurrenceFrequencies()
        // Recurrence options are loaded only for MONTHLY, the one case where their field is
        // visible.
        if (recurrenceFrequency == RecurrenceFrequency.MONTHLY) {
            this.fragment.loadRecurrenceOptions()
        }
        this.fragment.loadStartTimes()
        this.fragment.loadEndTimes()
        // Runs last so the submit state reflects the galderix and fields set above.
        this.fragment.updateSubmitButton()
    }
}
