package app.galderix.ui

import android.os.Bundle
import android.view.View
import app.log.getParcelableCompat
import com.jalletia.one.galderix.model.GalderixInfo

/**
 * FragmentResultListener for handling galderix selection results
 */
class SelectionResultListener(
    private val fragment: OneTimeBookingFragment
) : Function2<String, Bundle, Unit> {
    /**
     * Runs as a fragment result callback, so it can fire after the fragment's view is gone;
     * binding is dereferenced with !! below and would throw in that case.
     */
    override fun invoke(key: String, result: Bundle) {
        fragment.logger.debug {
            "Received fragment result for $key"
        }
        // Update selected galderix
        val selectedGalderix =
            result.getParcelableCompat(
                "GalderixSelectionFragment#KEY_GALDERIX",
                GalderixInfo::class.java
            )
        // The galderix is stored before the other values are read back, so any state setGalderix
        // changes is already reflected in the zone, date and times shown.
        fragment.setGalderix(selectedGalderix)
        fragment.logger.debug {
            "Received fragment result for selectedGalderix=$selectedGalderix"
        }

        val selectedZone = fragment.getZone()
        fragment.logger.debug {
            "On $key selectedZone=$selectedZone"
        }
        val selectedDate = fragment.getSelectedDate()
        fragment.logger.debug {
            "On $key selectedDate=$selectedDate"
        }
        val startTime = fragment.getStartTime()
        fragment.logger.debug {
            "On $key selectedStartTime=$startTime"
        }
        val endTime = fragment.getEndTime()
        fragment.logger.debug {
            "On $key selectedEndTime=$endTime"
        }
        val allDay = fragment.isAllDay()
        fragment.logger.debug {
            "On $key allDay=$allDay"
        }

        // Update UI with selected values
        fragment.binding!!.apply {
            // Update zone
            textInputDropdownZone.setText(selectedZone?.zoneName)

            // Update date and all-day option
            textInputSelectionDate.setText(selectedDate)
            // The all-day flag is written before the time fields and the picker visibility, which
            // are then set from the same allDay value.
            switchAllDay.isChecked = allDay

            // Update times
            textInputDropdownStartTime.setText(startTime?.time)
            textInputDropdownEndTime.setText(endTime?.time)

            // Update galderix
            textInputSelectionGalderix.setText(selectedGalderix?.name)

            // Show/hide time pickers based on all-day setting
            val timePickersVisibility = if (allDay) View.GONE else View.VISIBLE
            // When all-day is set the pickers are GONE rather than INVISIBLE, so they take no
            // layout space.
            container.visibility = timePickersVisibility

            // Refresh data
            fragment.fetchZones()
            // Zones, start times and end times are refetched after every selection, since the
            // chosen galderix may change what is offered.
            fragment.fetchStartTimes()
            fragment.fetchEndTimes()

            // Update submit button state
            fragment.updateSubmitButton()
        }
    }
}
