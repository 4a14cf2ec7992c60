package app.booking

import app.ui.ResourceErrorAction
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.j_2
import app.ui.callbacks.AnalyticsBaseFragment
import app.event.cancellation.SubmitFragment
import app.event.cancellation.SubmitSuccessFragment

/**
 * kind 0 forwards the resource to a DeviceDetailFragment; any other value treats target as a
 * SubmitFragment; a wrong type throws ClassCastException.
 */
class ResourceObserver(private val target: AnalyticsBaseFragment, private val kind: Int) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target.run { this as DeviceDetailFragment }.handleDeviceResource(it as Resource<SmartDevice>)
            }

            else -> target.run {
                this as SubmitFragment
                when (it.status) {
                    Status.SUCCESS -> {
                        mainActivity?.hideProgress()
                        mainActivity?.openFragment(SubmitSuccessFragment::class.java)
                    }

                    // The error path is passed to the activity's handler together with a follow-up
                    // action.
                    Status.ERROR -> mainActivity?.handleResourceError(it, ResourceErrorAction(1, this, it))

                    Status.LOADING -> mainActivity?.showProgress()

                    // Hides progress first so the connection failure handling is not shown under
                    // the spinner.
                    Status.CONNECTION_FAILURE -> {
                        mainActivity?.hideProgress()
                        mainActivity?.let { activity -> j_2.a(activity) }
                    }
                }
            }
        }
    }
}
