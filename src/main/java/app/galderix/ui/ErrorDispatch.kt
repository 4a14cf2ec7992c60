/*
 * Deferred error action that shows an unknown-error snackbar with the failure's message, after
 * putting the caller's screen back into a usable state. BookingsStateCollector builds it with kind
 * 0 for the booking list, where the spinner is stopped and the list is shown. Other kinds serve
 * CancelEventFragment, whose progress indicator is hidden first.
 */
package app.galderix.ui

import android.view.View
import app.event.cancellation.CancelEventFragment
import app.di3.StringIds
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.common.error.ResourceException

class ErrorDispatch(
    val target: AnalyticsBaseFragment,
    val payload: Any,
    val kind: Int,
) : () -> Unit {

    /**
     * Kind selects the target type: 0 expects a GalderixBookingListFragment with a
     * ResourceException payload, any other value a CancelEventFragment with a Resource payload; a
     * mismatch throws ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as GalderixBookingListFragment
                // The !! throws if the list fragment's view has already been destroyed when this
                // runs.
                val binding = fragment.binding!!
                binding.swipeRefreshLayout.isRefreshing = false
                binding.textViewFree.visibility = View.GONE
                binding.buttonCreate.visibility = View.GONE
                binding.recyclerViewBookings.visibility = View.VISIBLE
                binding.recyclerViewPlaceholder.visibility = View.GONE
                val activity = fragment.getMainActivity()
                if (activity != null) {
                    activity.showSnackbar(StringIds.error_unknown, (payload as ResourceException).message)
                }
            }
            else -> {
                val fragment = target as CancelEventFragment
                val host = fragment.getMainActivity()
                if (host != null) {
                    host.hideProgress()
                }
                // Both activity lookups are null-checked, so without a MainActivity nothing is
                // hidden or shown.
                val activity = fragment.getMainActivity()
                if (activity != null) {
                    activity.showSnackbar(StringIds.error_unknown, (payload as Resource<*>).message)
                }
            }
        }
    }
}
