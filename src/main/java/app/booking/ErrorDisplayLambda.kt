package app.booking

import android.view.View
import com.jalletia.one.R
import com.jalletia.one.common.error.ResourceException

/**
 * Updates the UI after a failed load: stops refreshing, shows the error view and a snackbar with the error message
 */
class ErrorDisplayLambda(
    private val fragment: BookingInstanceListFragment,
    private val error: ResourceException
): () -> Unit {

    override fun invoke() {
        // Throws if the fragment's view binding is already null, so this must only run while the
        // view exists.
        val binding_field = fragment.binding!!
        // Hide loading spinner
        binding_field.swipeRefreshLayout.isRefreshing = false
        // Show error state
        binding_field.recyclerViewBookings.visibility = View.GONE
        binding_field.textViewError.visibility = View.VISIBLE
        // The placeholder is hidden so only the error view is visible in place of the list.
        binding_field.recyclerViewPlaceholder.visibility = View.GONE
        // Show error snackbar
        val activity = fragment.mainActivity
        // No snackbar is shown when the fragment is not attached to a MainActivity; the view
        // changes above still apply.
        if (activity != null) {
            activity.showSnackbar(R.string.error_unknown, error.message, int = true)
        }
    }
}
