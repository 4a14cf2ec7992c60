/*
 * Restores the details screen after a failed load by stopping the refresh spinner, showing the
 * content and hiding the progress view. It then reports the resource's message.
 */
package app.event.cancellation

import android.view.View
import app.R
import app.ui.showGenericSnackbar
import com.jalletia.common.model.Resource

class ErrorStateUpdater(
    private val fragment: EventDetailsFragment,
    private val resource: Resource<*>
) : () -> Unit {
    override fun invoke() {
        fragment.binding.apply {
            swipeRefreshLayout.isRefreshing = false
            itemContainer.visibility = View.VISIBLE
            progress.visibility = View.GONE
            // The snackbar gets error_unknown as its fixed text id and the resource message, which
            // may be null, as its message.
            fragment.getMainActivity()?.showGenericSnackbar(
                R.string.error_unknown,
                message = resource.message
            )
        }
    }
}
