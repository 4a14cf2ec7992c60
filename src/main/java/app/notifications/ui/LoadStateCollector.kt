/*
 * Mirrors each paging load state on the notifications fragment's views: loading shows the refresh
 * spinner and the placeholder list, and a finished load hides the placeholder and shows the events
 * list. Errors are sorted by the status of a ResourceException, and an error status goes to the
 * main activity, which may fall back to a snackbar.
 */
package app.notifications.ui

import androidx.core.view.isVisible
import app.R
import androidx.paging.LoadState
import app.ui.LazyJsonLog
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(
    private val fragment: NotificationsFragment,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        fragment.logger.trace(LazyJsonLog(value, 2))

        when (value) {
            is LoadState.Loading -> {
                // The binding!! call throws if the fragment's binding is null, so states must only
                // arrive while its views exist.
                with(fragment.binding!!) {
                    swipeRefreshLayout.isRefreshing = true
                    recyclerViewEvents.isVisible = false
                    recyclerViewPlaceholder.isVisible = true
                }
            }
            is LoadState.NotLoading -> {
                with(fragment.binding!!) {
                    swipeRefreshLayout.isRefreshing = false
                    recyclerViewPlaceholder.isVisible = false
                    recyclerViewEvents.isVisible = true
                }
            }
            is LoadState.Error -> {
                // A failure that is not a ResourceException, or has another status, is only logged
                // and then ends the refresh and shows the list.
                when ((value.error as? ResourceException)?.resource?.status) {
                    Status.CONNECTION_FAILURE -> {
                        fragment.showList()
                    }
                    Status.ERROR -> {
                        // This cast always succeeds, because a status is only found through the
                        // safe cast above.
                        val error = (value.error as ResourceException).resource
                        // If the main activity is null, nothing runs, and the refresh spinner and
                        // list visibility stay as they were.
                        fragment.getMainActivity()?.handleResourceError(error) {
                            // An error the activity does not handle leaves the list as loaded and
                            // shows the message.
                            fragment.showList()
                            fragment.getMainActivity()?.showSnackbar(R.string.error_unknown, error.message)
                        }
                    }
                    else -> {
                        with(fragment.binding!!) {
                            swipeRefreshLayout.isRefreshing = false
                            recyclerViewPlaceholder.isVisible = false
                            recyclerViewEvents.isVisible = true
                        }
                    }
                }
            }
        }
    }
}
