/*
 * Maps paging load states onto the booking list fragment's views. Each LoadState is logged through
 * the fragment's pendingActions logger first. It then toggles the refresh spinner, placeholder,
 * list and empty-text views, or routes errors to the main activity. Several branches dereference
 * the fragment binding with !!, so collection must only run while that binding exists.
 */
package app.galderix.ui

import android.view.View
import androidx.paging.LoadState
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.selbevia.origo.api.logger.ConnectionErrors
import app.di3.StringIds
import app.log.ErrorAlertAction
import app.qr.logging.ObjectMessageLogger
import kotlinx.coroutines.flow.FlowCollector

internal class BookingLoadStateCollector(
    val fragment: GalderixBookingInstanceListFragment,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        fragment.pendingActions.debug(ObjectMessageLogger(value, 4))
        when (value) {
            is LoadState.Loading -> {
                // Loading shows only the placeholder among the three content views.
                val binding = fragment.binding!!
                binding.swipeRefreshLayout.isRefreshing = true
                binding.textViewNoBookings.visibility = View.GONE
                binding.recyclerViewBookings.visibility = View.GONE
                binding.recyclerViewPlaceholder.visibility = View.VISIBLE
            }

            is LoadState.NotLoading -> {
                val binding = fragment.binding!!
                binding.swipeRefreshLayout.isRefreshing = false
                binding.recyclerViewPlaceholder.visibility = View.GONE

                // With zero adapter items, UPCOMING status picks the upcoming text and every other
                // status falls to the past text.
                if (fragment.bookingInstancesAdapter.itemCount < 1) {
                    binding.recyclerViewBookings.visibility = View.GONE
                    binding.textViewNoBookings.visibility = View.VISIBLE
                    binding.textViewNoBookings.text =
                        if (fragment.status == GalderixBookingStatus.UPCOMING) {
                            fragment.getString(StringIds.booking_no_upcoming)
                        } else {
                            fragment.getString(StringIds.booking_no_past)
                        }
                } else {
                    binding.textViewNoBookings.visibility = View.GONE
                    binding.recyclerViewBookings.visibility = View.VISIBLE
                }
            }

            is LoadState.Error -> {
                val throwable = value.error
                // Only a ResourceException yields a Resource; other throwables leave error null
                // and reach the empty else branch, which shows nothing.
                val error = (throwable as? ResourceException)?.resource

                when (error?.status) {
                    Status.ERROR -> {
                        // Without a main activity nothing happens; otherwise the activity gets the
                        // resource plus a lambda that runs ErrorAlertAction with the original
                        // throwable.
                        fragment.getMainActivity()?.handleResourceError(error) {
                            ErrorAlertAction(fragment, throwable, 1).invoke()
                        }
                    }

                    Status.CONNECTION_FAILURE -> {
                        // Unlike Loading, a connection failure keeps the list visible, so already
                        // loaded items stay on screen while the spinner stops.
                        val binding = fragment.binding!!
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.textViewNoBookings.visibility = View.GONE
                        binding.recyclerViewBookings.visibility = View.VISIBLE
                        binding.recyclerViewPlaceholder.visibility = View.GONE
                        fragment.getMainActivity()?.let { activity ->
                            ConnectionErrors.show(activity)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
