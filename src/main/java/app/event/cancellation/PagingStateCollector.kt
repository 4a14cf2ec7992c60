/*
 * Collects paging LoadState values for the upcoming-events screen and switches between the refresh
 * spinner, the placeholder, the event list and flowFree. Each value is logged first. Loading shows
 * only the placeholder, and NotLoading picks the list or flowFree by the adapter's item count.
 * Error is routed by the status of the wrapped Resource: either to the main activity's error
 * handling with an ErrorRetryAction, or to an inline connection-failure display.
 */
package app.event.cancellation

import android.view.View
import androidx.paging.LoadState
import app.booking.ErrorLogger
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.flow.FlowCollector

class PagingStateCollector<T>(
    private val fragment: UpcomingEventsFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow ever emits something other than
        // a LoadState.
        val loadState = value as LoadState
        fragment.pendingLazy.debug(ErrorLogger(loadState, 2))

        when (loadState) {
            is LoadState.Loading -> {
                val binding = fragment.binding!!
                val swipeRefreshLayout = binding.swipeRefreshLayout
                swipeRefreshLayout.setRefreshing(true)
                binding.flowFree.visibility = View.GONE
                binding.recyclerViewEvents.visibility = View.GONE
                binding.recyclerViewPlaceholder.visibility = View.VISIBLE
            }
            is LoadState.NotLoading -> {
                val binding = fragment.binding!!
                val swipeRefreshLayout = binding.swipeRefreshLayout
                swipeRefreshLayout.setRefreshing(false)
                binding.recyclerViewPlaceholder.visibility = View.GONE

                val itemCount = fragment.eventAdapter.itemCount
                // Zero items, as after a finished load that returned nothing, shows flowFree
                // instead of the list; one or more items shows the list.
                if (itemCount < 1) {
                    binding.recyclerViewEvents.visibility = View.GONE
                    binding.flowFree.visibility = View.VISIBLE
                } else {
                    binding.flowFree.visibility = View.GONE
                    binding.recyclerViewEvents.visibility = View.VISIBLE
                }
            }
            is LoadState.Error -> {
                val throwable = loadState.error
                // Throwables that are not ResourceException, and statuses other than the two
                // handled, fall through with no UI change.
                if (throwable is ResourceException) {
                    val resource = throwable.resource
                    val status = resource?.status

                    when (status) {
                        Status.ERROR -> {
                            val mainActivity = fragment.getMainActivity()
                            if (mainActivity != null) {
                                mainActivity.handleResourceError(resource, ErrorRetryAction(fragment, throwable))
                                // The return happens only when an activity exists; with none, the
                                // ERROR case ends without touching any view.
                                return
                            }
                        }
                        // A connection failure clears the spinner and placeholder, shows the list
                        // as it stands, and then shows the connection error through
                        // ConnectionErrors.
                        Status.CONNECTION_FAILURE -> {
                            val binding = fragment.binding!!
                            val swipeRefreshLayout = binding.swipeRefreshLayout
                            swipeRefreshLayout.setRefreshing(false)
                            binding.flowFree.visibility = View.GONE
                            binding.recyclerViewEvents.visibility = View.VISIBLE
                            binding.recyclerViewPlaceholder.visibility = View.GONE

                            val mainActivity = fragment.getMainActivity()
                            if (mainActivity != null) {
                                ConnectionErrors.show(mainActivity)
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // LoadState is a sealed class with exactly these three subclasses, so this branch
                // cannot be reached.
                throw kotlin.NoWhenBranchMatchedException()
            }
        }
    }
}
