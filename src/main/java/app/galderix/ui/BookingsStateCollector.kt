/*
 * Maps each refresh LoadState of the bookings paging list onto the GalderixBookingListFragment's
 * views. Loading shows the swipe spinner and placeholder. NotLoading shows either the list or the
 * empty text with the create button, depending on the adapter's item count. Errors are routed by
 * the ResourceException status, either to the main activity's resource error handling with an
 * ErrorDispatch of kind 0 as its callback, or to a connection error display.
 */
package app.galderix.ui

import android.view.View
import androidx.paging.LoadState
import app.ui.LoadLogSupplier
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.flow.FlowCollector

class BookingsStateCollector(
    val fragment: GalderixBookingListFragment,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        fragment.logger.debug(LoadLogSupplier(value, 4))
        when (value) {
            is LoadState.Loading -> {
                with(fragment.binding) {
                    swipeRefreshLayout.isRefreshing = true
                    textViewFree.visibility = View.GONE
                    buttonCreate.visibility = View.GONE
                    recyclerViewBookings.visibility = View.GONE
                    recyclerViewPlaceholder.visibility = View.VISIBLE
                }
            }
            is LoadState.NotLoading -> {
                with(fragment.binding) {
                    swipeRefreshLayout.isRefreshing = false
                    recyclerViewPlaceholder.visibility = View.GONE
                    val adapter = fragment.bookingsAdapter
                    // Item count is read once loading has ended, so zero items means an empty
                    // result and the free text and create button replace the list.
                    if (adapter.itemCount < 1) {
                        recyclerViewBookings.visibility = View.GONE
                        textViewFree.visibility = View.VISIBLE
                        buttonCreate.visibility = View.VISIBLE
                    } else {
                        textViewFree.visibility = View.GONE
                        buttonCreate.visibility = View.GONE
                        recyclerViewBookings.visibility = View.VISIBLE
                    }
                }
            }
            is LoadState.Error -> {
                // An error that is not a ResourceException gives a null status here and falls to
                // the no-op branch, leaving the views as they were.
                when (val resourceException = value.error as? ResourceException) {
                    else -> when (resourceException?.resource?.status) {
                        Status.ERROR -> {
                            // The !! cannot fail, because the status can only be ERROR when
                            // resourceException is non-null.
                            fragment.getMainActivity()?.handleResourceError(
                                resourceException!!.resource,
                                ErrorDispatch(fragment, resourceException, 0),
                            )
                        }
                        Status.CONNECTION_FAILURE -> {
                            with(fragment.binding) {
                                swipeRefreshLayout.isRefreshing = false
                                textViewFree.visibility = View.GONE
                                buttonCreate.visibility = View.GONE
                                // On a connection failure the list stays visible, even when it is
                                // empty, instead of the empty-state views.
                                recyclerViewBookings.visibility = View.VISIBLE
                                recyclerViewPlaceholder.visibility = View.GONE
                            }
                            val activity = fragment.getMainActivity()
                            if (activity != null) {
                                ConnectionErrors.show(activity)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
