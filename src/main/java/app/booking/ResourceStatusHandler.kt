package app.booking

import app.adapters.SmartDeviceAdapter
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Handles a smart device command result: marks the row as loading while the command runs,
 * applies the new power state on success and restores the previous one on a connection failure.
 */
class ResourceStatusHandler(
    private val fragment: BookingDetailsFragment,
    private val adapter: SmartDeviceAdapter,
    private val position: Int,
    private val isPowerEnabled: Boolean,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                // The running device job is cancelled when a command starts loading.
                fragment.cancelDeviceJob()
                adapter.setDimmed(position, true)
            }

            Status.SUCCESS -> {
                adapter.setDimmed(position, false)
                // Success flips the state that was shown before the command, e.g. true becomes
                // false.
                adapter.setStatusOverride(position, !isPowerEnabled)
                fragment.loadBookingDetails()
            }

            Status.ERROR -> {
                // The error action carries the position and prior state so the row can be restored
                // from there.
                fragment.getMainActivity()?.handleResourceError(
                    resource,
                    DeviceCommandErrorAction(adapter, position, isPowerEnabled, fragment, resource),
                )
            }

            Status.CONNECTION_FAILURE -> {
                adapter.setDimmed(position, false)
                // A connection failure keeps the state as it was before the command.
                adapter.setStatusOverride(position, isPowerEnabled)
                fragment.getMainActivity()?.let { activity ->
                    ConnectionErrors.show(activity)
                }
                fragment.loadBookingDetails()
            }
        }
    }
}
