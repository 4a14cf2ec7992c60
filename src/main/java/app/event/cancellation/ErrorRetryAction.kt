package app.event.cancellation

import android.view.View
import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.one.common.error.ResourceException

class ErrorRetryAction(
    private val fragment: UpcomingEventsFragment,
    private val exception: ResourceException
) : Function0<Unit> {

    /**
     * Runs as the retry action after a resource error; restores the list view instead of the
     * loading state.
     */
    override fun invoke() {
        // Throws if the binding has been cleared.
        val binding = fragment.binding!!

        binding.swipeRefresh.setRefreshing(false)
        binding.emptyView.visibility = View.GONE

        val errorLayout = binding.eventList
        errorLayout.visibility = View.VISIBLE

        binding.loadingView.visibility = View.GONE

        // No snackbar when the fragment has no main activity.
        val mainActivity = fragment.getMainActivity()
        if (mainActivity != null) {
            ContentActivity.showSnackbar(
                mainActivity,
                StringIds.error_unknown,
                exception.message,
                0, 0, null, 92
            )
        }
    }
}
