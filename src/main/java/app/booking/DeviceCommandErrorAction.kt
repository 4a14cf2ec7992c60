package app.booking

import app.adapters.SmartDeviceAdapter
import app.di3.StringIds
import com.jalletia.common.model.Resource

/**
 * A smart device command failed with an error the host does not handle itself: the row goes back
 * to the state it showed before the command, the server's message is shown, and the device list
 * is followed again.
 */
class DeviceCommandErrorAction(
    private val adapter: SmartDeviceAdapter,
    private val position: Int,
    private val isPowerEnabled: Boolean,
    private val fragment: BookingDetailsFragment,
    private val resource: Resource<*>,
) : () -> Unit {
    override fun invoke() {
        adapter.setDimmed(position, false)
        adapter.setStatusOverride(position, isPowerEnabled)
        fragment.getMainActivity()?.showSnackbar(StringIds.error_unknown, resource.message)
        fragment.loadBookingDetails()
    }
}
