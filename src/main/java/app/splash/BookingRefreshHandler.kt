package app.splash

import android.view.View
import app.galderix.ui.GalderixBookingDetailsFragment
import app.log.ViewActionSupplier
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Result of loading one hot-desk booking on its details screen
 * ([GalderixBookingDetailsFragment.refreshBooking], [kind] 1): the pull-to-refresh spinner runs while
 * it loads; a loaded booking shows the details content; an error goes to the activity, which falls
 * back to the error layout and message ([ViewActionSupplier]); a connection failure keeps what is
 * shown and reports the missing connection.
 */
class BookingRefreshHandler(
    private val fragment: GalderixBookingDetailsFragment,
    private val kind: Int,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val binding = fragment._binding ?: return
        when (resource.status) {
            Status.LOADING -> binding.swipeRefresh.isRefreshing = true
            Status.SUCCESS -> {
                binding.swipeRefresh.isRefreshing = false
                binding.errorLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
            Status.ERROR -> fragment.getMainActivity()?.handleResourceError(resource) {
                ViewActionSupplier(1, fragment, resource).invoke()
            }
            Status.CONNECTION_FAILURE -> {
                binding.swipeRefresh.isRefreshing = false
                fragment.getMainActivity()?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
