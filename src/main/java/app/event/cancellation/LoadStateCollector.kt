package app.event.cancellation

import android.view.View
import androidx.paging.LoadState
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.selbevia.origo.api.logger.j_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps paging load states to the past events screen's visibility; every emitted value is cast to
 * LoadState, so other types throw.
 */
class LoadStateCollector<T>(private val fragment: PastEventsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loadState = value as LoadState
        fragment.eventNavigator.dispatch(
            DispatchingLogMessage(
                loadState,
                0
            )
        )
        // Each branch sets all of the spinner, list, empty state and loading views so no stale
        // combination survives a state change.
        when (loadState) {
            is LoadState.Loading -> {
                fragment.binding!!.apply {
                    swipeRefresh.isRefreshing = true
                    emptyState.visibility = View.GONE
                    list.visibility = View.GONE
                    loading.visibility = View.VISIBLE
                }

            }

            is LoadState.NotLoading -> {
                fragment.binding!!.apply {
                    swipeRefresh.isRefreshing = false
                    loading.visibility = View.GONE
                    // Empty state only when the adapter holds no items after loading finishes.
                    if (fragment.eventsAdapter.itemCount < 1) {
                        list.visibility = View.GONE
                        emptyState.visibility = View.VISIBLE
                    } else {
                        emptyState.visibility = View.GONE
                        list.visibility = View.VISIBLE
                    }
                }

            }

            is LoadState.Error -> {

                // Errors that are not ResourceException become null here and fall to the empty
                // else branch, leaving the views unchanged.
                val resourceException = loadState.error as? ResourceException
                when (resourceException?.resource?.status) {
                    Status.ERROR -> {
                        fragment.getMainActivity()?.handleResourceError(
                            resourceException.resource,
                            PagedErrorStateUpdater(fragment, resourceException)
                        )
                    }

                    // Connection failure keeps the list visible rather than showing the empty
                    // state.
                    Status.CONNECTION_FAILURE -> {
                        fragment.binding!!.apply {
                            swipeRefresh.isRefreshing = false
                            emptyState.visibility = View.GONE
                            list.visibility = View.VISIBLE
                            loading.visibility = View.GONE
                            fragment.getMainActivity()?.let { j_2.a(it) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
