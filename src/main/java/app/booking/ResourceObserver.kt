package app.booking

import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors
import app.ui.callbacks.AnalyticsBaseFragment
import app.di3.StringIds
import app.event.cancellation.CancelEventFragment
import app.event.cancellation.EventListFragment

/**
 * kind 0 forwards the resource to a DeviceDetailFragment; any other value treats target as a
 * CancelEventFragment (the whole event cancelled); a wrong type throws ClassCastException.
 */
class ResourceObserver(private val target: AnalyticsBaseFragment, private val kind: Int) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target.run { this as DeviceDetailFragment }.handleDeviceResource(it as Resource<SmartDevice>)
            }

            else -> target.run {
                this as CancelEventFragment
                when (it.status) {
                    Status.SUCCESS -> {
                        mainActivity?.hideProgress()
                        // The cancelled event is gone: back to the event list, which reloads.
                        mainActivity?.openScreen(EventListFragment::class.java)
                    }

                    // The error path is passed to the activity's handler together with a follow-up
                    // action.
                    Status.ERROR -> mainActivity?.handleResourceError(it) {
                        mainActivity?.hideProgress()
                        mainActivity?.showSnackbar(StringIds.error_unknown, it.message)
                    }

                    Status.LOADING -> mainActivity?.showProgress()

                    // Hides progress first so the connection failure handling is not shown under
                    // the spinner.
                    Status.CONNECTION_FAILURE -> {
                        mainActivity?.hideProgress()
                        mainActivity?.let { activity -> ConnectionErrors.show(activity) }
                    }
                }
            }
        }
    }
}
