/*
 * Restores the upcoming-events screen after a failed load. It stops the refresh spinner, hides
 * flowFree and the placeholder, and shows the event list. When the main activity is available, it
 * then reports the exception message in a snackbar.
 */
package app.event.cancellation

import android.view.View
import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.one.common.error.ResourceException

class ErrorRetryAction(
    private val fragment: UpcomingEventsFragment,
    private val exception: ResourceException
) : Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding!!

        binding.swipeRefreshLayout.setRefreshing(false)
        binding.flowFree.visibility = View.GONE

        val errorLayout = binding.recyclerViewEvents
        errorLayout.visibility = View.VISIBLE

        binding.recyclerViewPlaceholder.visibility = View.GONE

        val mainActivity = fragment.getMainActivity()
        if (mainActivity != null) {
            mainActivity.showSnackbar(StringIds.error_unknown, exception.message)
        }
    }
}
