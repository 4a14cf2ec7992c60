package app.booking

import android.view.View
import com.jalletia.common.model.Resource
import app.di3.StringIds

/**
 * Action for refresh error.
 */
class RefreshErrorAction(private val fragment: BookingDetailsFragment, private val resource: Resource<*>) : () -> Unit {
    /**
     * Hides the details and stops the refresh indicator before
     * alerting with the resource's message.
     */
    override fun invoke() {
        fragment.run {
            binding!!.run {
                refreshLayout.isRefreshing = false
                // The details layout has no separate error view: the content is hidden and the
                // alert below tells what failed.
                contentLayout.setVisibility(View.GONE)
            }

            mainActivity?.showAlert(StringIds.error_unknown, resource.message)
        }
    }
}
