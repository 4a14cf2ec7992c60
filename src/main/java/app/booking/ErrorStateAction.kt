package app.booking

import android.view.View
import app.R
import com.jalletia.one.common.error.ResourceException

class ErrorStateAction(private val fragment: BookingListFragment2,
                       private val error: ResourceException): () -> Unit {

    override fun invoke() {
        // The !! throws if the view binding is already gone, so invoke only while the fragment's
        // view exists.
        fragment.binding!!.apply {
            // Stop the pull-to-refresh spinner, which would otherwise keep spinning.
            swipeRefreshLayout.isRefreshing = false
            recyclerViewBookings.visibility = View.GONE
            textViewFree.visibility = View.GONE
            // The page has no error panel: the list and its placeholder are hidden and the
            // snackbar below carries the error.
            recyclerViewPlaceholder.visibility = View.GONE
            buttonCreate.visibility = View.GONE

            fragment.mainActivity?.showSnackbar(R.string.error_unknown, error.message)
        }
    }
}
