/*
 * Maps each Resource's status to host-activity UI: progress is shown while loading, hidden on
 * success before openScreen(null) runs, and hidden on any other status before a snackbar appears.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.R

class ResourceStatusHandler3(private val fragment: GalderixBookingDetailsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as Resource<*>
        val status = resource.status
        when (status) {
            Status.LOADING -> {
                fragment.getMainActivity()?.showProgress()
            }

            Status.SUCCESS -> {
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.openScreen(null)
            }

            else -> {
                fragment.getMainActivity()?.hideProgress()
                // The snackbar uses the resource's own message, or, when that is null, the
                // unknown-status string formatted with the error code.
                fragment.getMainActivity()?.showSnackbar(0, resource.message ?: fragment.getString(R.string.error_unknown_status, resource.errorCode))
            }
        }
        return
    }
}
