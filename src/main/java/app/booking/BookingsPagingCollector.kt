/*
 * Maps paging load states onto the booking list fragment's views. Loading shows the refresh
 * spinner and placeholder. When loading finishes, it shows either the list or an empty-state text
 * with a create button. On an error, what it does depends on the failed resource's status. Each
 * state is logged first, and every branch except the ERROR one dereferences the binding with !!,
 * so a state arriving after the view is gone throws.
 */
package app.booking

import android.view.View
import androidx.paging.LoadState
import app.booking.ui.ValueLogMessage
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.jalletia.one.facility.constants.BookingStatus
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for paging load states.
 */
class BookingsPagingCollector(private val fragment: BookingListFragment2) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        with (fragment) {
            eventChannel.debug(ValueLogMessage(value, 3))
            when (value) {
                is LoadState.Loading -> binding!!.run {
                    swipeRefreshLayout.isRefreshing = true
                    textViewFree.setVisibility(View.GONE)
                    buttonCreate.setVisibility(View.GONE)
                    recyclerViewBookings.setVisibility(View.GONE)
                    recyclerViewPlaceholder.setVisibility(View.VISIBLE)
                }

                is LoadState.NotLoading -> binding!!.run {
                    swipeRefreshLayout.isRefreshing = false
                    recyclerViewPlaceholder.setVisibility(View.GONE)

                    // With zero items the free text is shown, and the create button only when the
                    // list status is not PAST: an empty PAST list shows the text without the
                    // button.
                    if (bookingsAdapter.itemCount < 1) {
                        recyclerViewBookings.setVisibility(View.GONE)
                        textViewFree.setVisibility(View.VISIBLE)
                        buttonCreate.setVisibility(
                            if (status == BookingStatus.PAST) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            })
                    } else {
                        textViewFree.setVisibility(View.GONE)
                        buttonCreate.setVisibility(View.GONE)
                        recyclerViewBookings.setVisibility(View.VISIBLE)
                    }
                }

                is LoadState.Error -> {
                    // Errors that are not a ResourceException give a null status and fall to the
                    // else branch below.
                    val exception = value.error as? ResourceException
                    when(exception?.resource?.status) {
                        // exception cannot be null here, because a null exception yields a null
                        // status, which never matches ERROR; the activity handles the error with
                        // an ErrorStateAction bound to this fragment.
                        Status.ERROR -> mainActivity?.handleResourceError(exception!!.resource, ErrorStateAction(this, exception))
                        // Connection failure keeps the list visible with whatever items it already
                        // holds and shows the shared connection error through the activity.
                        Status.CONNECTION_FAILURE -> {
                            binding!!.run {
                                swipeRefreshLayout.isRefreshing = false
                                textViewFree.setVisibility(View.GONE)
                                buttonCreate.setVisibility(View.GONE)
                                recyclerViewBookings.setVisibility(View.VISIBLE)
                                recyclerViewPlaceholder.setVisibility(View.GONE)
                            }
                            mainActivity?.let { ConnectionErrors.show(it) }
                        }
                        else -> binding!!.run {
                            swipeRefreshLayout.isRefreshing = false
                            recyclerViewPlaceholder.setVisibility(View.GONE)
                            recyclerViewBookings.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }
}
