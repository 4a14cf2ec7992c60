/*
 * Sends the slider's value as a device command when the user releases it, and keeps
 * isRefreshPending set during the drag.
 */
package app.booking

import com.google.android.material.slider.Slider
import com.jalletia.one.facility.model.SmartDeviceCommandData
import app.profile2.BookingEventStatusHandler

class SliderTouchListener(private val fragment: DeviceDetailFragment) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        // Flag stays set while the user drags the slider
        fragment.isRefreshPending = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.viewModel.let {
            // The float value is truncated, so 42.7 is sent as 42.
            val data = SmartDeviceCommandData(
                fragment.device.getDataObject()?.deviceStatusObject?.stringValue ?: "",
                slider.value.toInt()
            )
            val result = it.sendDeviceCommand(fragment.device.deviceId, data)
            // The command is sent regardless, but its result is observed only when a view
            // lifecycle owner exists.
            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                val handler = BookingEventStatusHandler(fragment, 2)
                result.observe(owner) { handler(it) }
            }
        }
        fragment.isRefreshPending = false
    }
}
