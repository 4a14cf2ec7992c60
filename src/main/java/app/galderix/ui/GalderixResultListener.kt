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
import splash.StringListLog
import splash.SystemDataLog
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
        this.fragment.eventBus.post(GalderixKeyLog(requestKey, 1))
        // The galderix may be null if the bundle lacks this key; the fields below then show empty
        // text via the safe calls.
        val galderix = BundleCompat.getParcelableCompat(
            bundle,
            "GalderixSelectionFragment#KEY_GALDERIX",
            GalderixInfo::class.java
        )
        this.fragment.setGalderix(galderix)
        this.fragment.eventBus.post(ViewHolderLogSupplier(galderix, 3))
        val zone = this.fragment.savedZone
        this.fragment.eventBus.post(SetupLogSupplier(zone, 5))
        val startDate = this.fragment.savedStartDate
        this.fragment.eventBus.post(ResponseLog(startDate, 1))
        val endDate = this.fragment.endDate
        this.fragment.eventBus.post(LogMessageSupplier3(endDate, 4))
        val recurrenceFrequencyObservable = this.fragment.savedRecurrenceFrequency
        // Parsed once here so the visibility switch and the recurrence-option load below agree on
        // the same frequency.
        val recurrenceFrequency =
            RecurrenceFrequency.Companion.fromName(recurrenceFrequencyObservable?.code)
        this.fragment.eventBus.post(SystemDataLog(recurrenceFrequencyObservable, 3))
        val days = this.fragment.days
        this.fragment.eventBus.post(StringListLog(days, 2))
        val recurrenceOptionObservable = this.fragment.savedRecurrenceOption
        this.fragment.eventBus.post(LogMessage(recurrenceOptionObservable, 4))
        val startTime = this.fragment.savedStartTime
        this.fragment.eventBus.post(LogMessageSupplier5(startTime, 4))
        val endTime = this.fragment.savedEndTime
        this.fragment.eventBus.post(DeferredUiMessage(endTime, 5))
        val allDay = this.fragment.allDay
        this.fragment.eventBus.post(ScreenLockLogSupplier(allDay, 2))
        // Throws if the view is already destroyed, so this must only run while the fragment's view
        // exists.
        val binding = this.fragment.binding!!
        binding.zoneText.setText(zone?.zoneName)
        binding.startDateText.setText(startDate)
        binding.endDateText.setText(endDate)
        binding.frequencyText.setText(recurrenceFrequencyObservable?.label)
        binding.daysText.setText(days.joinToString())
        binding.recurrenceOptionText.setText(recurrenceOptionObservable?.label)
        binding.allDayCheck.isChecked = allDay
        binding.startTimeText.setText(startTime?.time)
        binding.endTimeText.setText(endTime?.time)
        binding.galderixText.setText(galderix?.name)
        // Weekly shows the days list, monthly shows the recurrence option, and any other or null
        // frequency hides both.
        when (recurrenceFrequency) {
            RecurrenceFrequency.WEEKLY -> {
                binding.daysText.visibility = View.VISIBLE
                binding.recurrenceOptionText.visibility = View.GONE
            }
            RecurrenceFrequency.MONTHLY -> {
                binding.daysText.visibility = View.GONE
                binding.recurrenceOptionText.visibility = View.VISIBLE
            }
            else -> {
                binding.daysText.visibility = View.GONE
                binding.recurrenceOptionText.visibility = View.GONE
            }
        }
        // All-day bookings carry no times, so the start and end time pickers are hidden.
        binding.timeContainer.visibility = if (allDay) View.GONE else View.VISIBLE
        this.fragment.loadZones()
        this.fragment.loadRecurrenceFrequencies()
        // Recurrence options apply only to monthly frequency, so they are loaded just in that
        // case.
        if (recurrenceFrequency == RecurrenceFrequency.MONTHLY) {
            this.fragment.loadRecurrenceOptions()
        }
        this.fragment.loadStartTimes()
        this.fragment.loadEndTimes()
        // Runs last so the submit state reflects the galderix and fields set above.
        this.fragment.updateSubmitButton()
    }
}
