package app.booking

import android.view.View
import app.R
import com.jalletia.one.common.error.ResourceException

class ErrorStateAction(private val fragment: BookingItemFragment,
                       private val error: ResourceException): () -> Unit {

    override fun invoke() {
        // The !! throws if the view binding is already gone, so invoke only while the fragment's
        // view exists.
        fragment.binding!!.apply {
            // Stop the pull-to-refresh spinner, which would otherwise keep spinning behind the
            // error panel.
            pullRefreshLayout.isRefreshing = false
            contentView.visibility = View.GONE
            noFacilityText.visibility = View.GONE
            errorPan.visibility = View.VISIBLE
            minimumReportCard.visibility = View.GONE

            fragment.mainActivity?.showSnackbar(R.string.error_unknown, error.message)
        }
    }
}
