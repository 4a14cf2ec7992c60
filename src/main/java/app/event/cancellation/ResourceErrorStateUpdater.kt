/*
 * Settles the instance list after a resource error by stopping the spinner and progress, hiding
 * the list and showing the placeholder. It then reports the exception message.
 */
package app.event.cancellation

import android.view.View
import app.R
import app.ui.showGenericSnackbar
import com.jalletia.one.common.error.ResourceException

class ResourceErrorStateUpdater(
    private val fragment: EventInstanceListFragment,
    private val exception: ResourceException
) : () -> Unit {
    override fun invoke() {
        fragment.binding.apply {
            swipeRefreshLayout.isRefreshing = false
            progress.visibility = View.GONE
            // Unlike the paged updater, this leaves only the placeholder visible, so no loaded
            // rows remain shown.
            recyclerViewPlaceholder.visibility = View.VISIBLE
            recyclerViewEvents.visibility = View.GONE
            fragment.getMainActivity()?.showGenericSnackbar(
                R.string.error_unknown,
                message = exception.message
            )
        }
    }
}
