package app.booking

import android.view.View
import com.jalletia.common.model.Resource
import app.di3.StringIds

/**
 * Action for refresh error.
 */
class RefreshErrorAction(private val fragment: BookingDetailsFragment, private val resource: Resource<*>) : () -> Unit {
    /**
     * Shows the error container in place of the details and stops the refresh indicator before
     * alerting with the resource's message.
     */
    override fun invoke() {
        fragment.run {
            binding!!.run {
                swipeRefresh.isRefreshing = false
                errorContainer.setVisibility(View.VISIBLE)
                bookingDetailsContainer.setVisibility(View.GONE)
            }

            mainActivity?.showAlert(StringIds.error_unknown, resource.message)
        }
    }
}
