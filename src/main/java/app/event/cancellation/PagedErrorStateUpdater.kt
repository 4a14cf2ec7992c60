/*
 * Settles the paged instance list after a resource error by stopping the spinner, showing the list
 * and hiding the empty text and placeholder. It then reports the exception message.
 */
package app.event.cancellation

import android.view.View
import app.R
import app.ui.showGenericSnackbar
import com.jalletia.one.common.error.ResourceException

class PagedErrorStateUpdater(
    private val fragment: EventInstanceListFragment,
    private val exception: ResourceException
) : () -> Unit {
    override fun invoke() {
        fragment.binding.apply {
            swipeRefreshLayout.isRefreshing = false
            textViewNoEvents.visibility = View.GONE
            // The list stays visible, so pages that were already loaded remain on screen, matching
            // the connection-failure branch.
            recyclerViewEvents.visibility = View.VISIBLE
            recyclerViewPlaceholder.visibility = View.GONE
            fragment.getMainActivity()?.showGenericSnackbar(
                R.string.error_unknown,
                message = exception.message
            )
        }
    }
}
