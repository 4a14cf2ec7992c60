/*
 * Drives the event instance list screen from the paging load states collected from a flow. Every
 * state is first logged on the fragment's uiQueue. Loading shows a placeholder. NotLoading shows
 * either the list or the empty-state text, depending on the adapter's item count. Error states are
 * split by the status of a ResourceException.
 */
package app.event.cancellation

import android.view.View
import androidx.paging.LoadState
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps paging load states to the event instance list screen's visibility; every emitted value is cast to
 * LoadState, so other types throw.
 */
class LoadStateCollector<T>(private val fragment: EventInstanceListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loadState = value as LoadState
        // Logging happens before any view change, so every state is recorded, including errors
        // that later cause no view change.
        fragment.uiQueue.debug(
            DispatchingLogMessage(
                loadState,
                0
            )
        )
        when (loadState) {
            is LoadState.Loading -> {
                // During loading, both the list and the empty text stay hidden so only the
                // placeholder and spinner show.
                fragment.binding.apply {
                    swipeRefreshLayout.isRefreshing = true
                    textViewNoEvents.visibility = View.GONE
                    recyclerViewEvents.visibility = View.GONE
                    recyclerViewPlaceholder.visibility = View.VISIBLE
                }

            }

            is LoadState.NotLoading -> {
                fragment.binding.apply {
                    swipeRefreshLayout.isRefreshing = false
                    recyclerViewPlaceholder.visibility = View.GONE
                    // The count is read from the adapter after loading ends, so zero items shows
                    // the empty text and one or more shows the list.
                    if (fragment.eventInstancesAdapter.itemCount < 1) {
                        recyclerViewEvents.visibility = View.GONE
                        textViewNoEvents.visibility = View.VISIBLE
                    } else {
                        textViewNoEvents.visibility = View.GONE
                        recyclerViewEvents.visibility = View.VISIBLE
                    }
                }

            }

            is LoadState.Error -> {

                // A throwable that is not a ResourceException gives a null status, which falls
                // into the empty else branch and leaves the views unchanged.
                val resourceException = loadState.error as? ResourceException
                when (resourceException?.resource?.status) {
                    Status.ERROR -> {
                        // The main activity receives the resource and a PagedErrorStateUpdater to
                        // run, which restores the list and shows the error snackbar.
                        fragment.getMainActivity()?.handleResourceError(
                            resourceException.resource,
                            PagedErrorStateUpdater(fragment, resourceException)
                        )
                    }

                    Status.CONNECTION_FAILURE -> {
                        // A connection failure keeps the list visible instead of the empty text
                        // before the connection error is shown.
                        fragment.binding.apply {
                            swipeRefreshLayout.isRefreshing = false
                            textViewNoEvents.visibility = View.GONE
                            recyclerViewEvents.visibility = View.VISIBLE
                            recyclerViewPlaceholder.visibility = View.GONE
                            fragment.getMainActivity()?.let { ConnectionErrors.show(it) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
