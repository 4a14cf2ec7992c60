/*
 * Applies the facility details result to the booking creation fragment. It reads the time slots,
 * facility, all-selected flag and monthly option from the bundle, marks the facility and
 * recurrence as loaded and selected, and fills the start and end times. It then sets the period
 * switch and updates the facility name in a coroutine on the fragment's lifecycle scope.
 */
package app.booking

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.log.BundleCompat
import app.ui.ResultLogSupplier
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.TimeSlotInfo
import kotlinx.coroutines.launch

class FacilityDetailsResultHandler(private val fragment: BookingCreationFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        fragment.validationState.debug(ResultLogSupplier(key, 2))
        // The slot list, facility and monthly option can each be null when their key is absent
        // from the bundle.
        fragment.timeSlots = BundleCompat.getParcelableListCompat(
            result,
            "FacilityDetailsFragment#KEY_TIMESLOTS",
            TimeSlotInfo::class.java
        )
        fragment.validationState.debug { "onFacilityResult: timeSlots = ${fragment.timeSlots}" }
        fragment.facility = BundleCompat.getParcelableCompat(
            result,
            "FacilityDetailsFragment#KEY_FACILITY",
            FacilityInfo::class.java
        )
        fragment.validationState.debug(DateSelectedEvent(fragment, 0))
        val allSelected = result.getBoolean("FacilityDetailsFragment#KEY_ALL_SELECTED")
        fragment.systemData = BundleCompat.getParcelableCompat(
            result,
            "FacilityDetailsFragment#KEY_MONTHLY_OPTION",
            SystemData::class.java
        )
        fragment.validationState.debug { "onFacilityResult: monthlyOption = ${fragment.systemData}" }
        val binding = fragment.binding!!
        // The range runs from the first slot's start to the last slot's end, so slots 09:00–10:00
        // and 10:00–11:00 show 09:00 to 11:00; a null or empty list leaves both fields null.
        val slot = fragment.timeSlots?.firstOrNull()
        val lastSlot = fragment.timeSlots?.lastOrNull()
        // The flags are set before the fields and the switch change, so any listeners those
        // changes fire see the fragment as already loaded.
        fragment.isFacilityLoaded = true
        fragment.isFacilitySelected = true
        fragment.isRecurrenceLoaded = true
        binding.textInputEditStartTime.setText(slot?.fromTime)
        val toTime = lastSlot?.toTime
        binding.textInputEditEndTime.setText(toTime)
        val materialSwitch = binding.switchPeriod
        // Toggle first so the change listener runs even when the value stays the same
        materialSwitch.isChecked = !materialSwitch.isChecked
        materialSwitch.isChecked = allSelected
        fragment.lifecycleScope.launch {
            // The updater gets the coroutine scope together with the same binding that was used
            // above.
            BookingCreationFragment.FacilityNameUpdater(binding, fragment).invoke(this)
        }
    }
}
