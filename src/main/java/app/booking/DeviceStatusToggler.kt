package app.booking

import androidx.lifecycle.Observer
import com.jalletia.one.facility.constants.SmartDeviceStatus
import com.jalletia.one.facility.model.SmartDeviceCommandData
import kotlinx.coroutines.delay

/**
 * Switches the selected smart device OFF when it is ON and ON otherwise, then observes the
 * command result while the fragment has a view.
 */
internal suspend fun DeviceDetailFragment.toggleDeviceStatus() {
    // The short pause runs before the current status is read, so the toggle uses the state as it
    // is after the pause.
    delay(250L)
    val nextStatus = if (device.getDataObject()?.deviceStatusObject == SmartDeviceStatus.ON) {
        SmartDeviceStatus.OFF
    } else {
        SmartDeviceStatus.ON
    }
    val commandResult = viewModel.sendDeviceCommand(
        device.deviceId,
        SmartDeviceCommandData(nextStatus.stringValue),
    )
    // With no view the result is never observed and the command's outcome goes unhandled.
    viewLifecycleOwnerLiveData.value?.let { owner ->
        commandResult.observe(owner, Observer(this::handleDeviceResource))
    }
}
