package app.galderix.ui

import app.booking.ui.ResourceErrorAction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Reacts to cancellation resource states; on success it goes back to the hot-desk list, on
 * error it hands the resource to the shared error path.
 */
class ResourceStatusHandler2(val fragment: GalderixCancellationFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val resource: Resource<*> = p1 as Resource<*>
        when (resource.status) {
            Status.LOADING -> fragment.getMainActivity()?.showProgress()
            Status.SUCCESS -> {
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.openScreen(GalderixListFragment::class.java)
            }
            Status.ERROR -> {
                fragment.getMainActivity()?.handleResourceError(resource) { ResourceErrorAction(2, fragment, resource).invoke() }
            }
            // A connection failure hides the progress before passing the activity on.
            Status.CONNECTION_FAILURE -> {
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
