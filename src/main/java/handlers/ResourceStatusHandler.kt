package handlers

import app.galderix.ui.CheckInErrorAction
import app.galderix.ui.GalderixListFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.R

/**
 * Result of a hot-desk check-in started from the hot-desk list ([GalderixListFragment.checkIn],
 * [kind] 1): the progress shows while the request runs; success confirms the check-in; an error
 * goes to the activity, which falls back to the check-in error dialog ([CheckInErrorAction]).
 */
class ResourceStatusHandler(
    private val fragment: GalderixListFragment,
    private val kind: Int,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val activity = fragment.getHostActivity() ?: return
        when (resource.status) {
            Status.LOADING -> activity.showProgress()
            Status.SUCCESS -> {
                activity.hideProgress()
                activity.showSnackbar(R.string.checked_in)
            }
            else -> {
                activity.hideProgress()
                activity.handleResourceError(resource, CheckInErrorAction(fragment, resource))
            }
        }
    }
}
