package app.booking

import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceListInfo

// Log lines of the booking details screen (BookingDetailsFragment), built only when the debug log
// is read.

/** A tap on a device's on/off switch in the booking's device list. */
class AccountFragment(private val position: Int, private val device: SmartDevice) : () -> Any? {
    override fun invoke(): Any? = "deviceToggleListener: position = $position, deviceId = ${device.deviceId}"
}

/** The device list of the booking starts being followed. */
class PlaceholderLogMessage : () -> Any? {
    override fun invoke(): Any? = "loadDevicesCoroutine: fetching smart devices"
}

/** Kind 0: one state of the booking's device list as it arrives. */
class BaseFragment(private val info: SmartDeviceListInfo, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "loadDevicesCoroutine: smartDeviceListInfo = $info"
}
