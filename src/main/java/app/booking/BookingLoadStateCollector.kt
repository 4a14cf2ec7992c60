package app.booking

import android.view.View
import androidx.paging.LoadState
import app.auth.verification.MultiActionFunction
import com.jalletia.common.model.Status
import com.jalletia.one.R
import com.jalletia.one.common.error.ResourceException
import com.jalletia.one.facility.constants.BookingStatus
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects refresh load states from paging. Translates loading, not-loading and error
 * states into the corresponding UI updates (loading indicator, empty text, error handling).
 */
class BookingLoadStateCollector(private val fragment: BookingInstanceListFragment) :
  FlowCollector<LoadState> {

  override suspend fun emit(value: LoadState) {
    // Every load state is logged before the UI is updated, including states
    // that need no further handling.
    fragment.uiPoster.debug(MultiActionFunction(value, 3))
    with(fragment) {
      when (value) {
        is LoadState.Loading -> {
          // Refresh in progress
          binding!!.swipeRefreshLayout.setRefreshing(true)
          binding!!.textViewNoBookings.setVisibility(View.GONE)
          binding!!.recyclerViewBookings.setVisibility(View.GONE)
          binding!!.recyclerViewPlaceholder.setVisibility(View.VISIBLE)
        }
        is LoadState.NotLoading -> {
          // Refresh complete — show list or empty state
          binding!!.swipeRefreshLayout.setRefreshing(false)
          binding!!.recyclerViewPlaceholder.setVisibility(View.GONE)

          // Checked when refresh completes; with no items the list is hidden and a status-specific
          // empty message is shown.
          if (fragment.bookingInstancesAdapter.itemCount < 1) {
            binding!!.recyclerViewBookings.setVisibility(View.GONE)
            binding!!.textViewNoBookings.setVisibility(View.VISIBLE)
            binding!!.textViewNoBookings.setText(
              if (fragment.status == BookingStatus.UPCOMING) {
                fragment.getString(R.string.booking_no_upcoming)
              } else {
                fragment.getString(R.string.booking_no_past)
              }
            )
          } else {
            binding!!.textViewNoBookings.setVisibility(View.GONE)
            binding!!.recyclerViewBookings.setVisibility(View.VISIBLE)
          }
        }
        is LoadState.Error -> {
          // Refresh failed — handle the error by its resource status
          val exception = value.error as? ResourceException
          binding!!.swipeRefreshLayout.setRefreshing(false)
          binding!!.textViewNoBookings.setVisibility(View.GONE)
          binding!!.recyclerViewBookings.setVisibility(View.VISIBLE)
          binding!!.recyclerViewPlaceholder.setVisibility(View.GONE)
          // A non-ResourceException error leaves the status null, so it falls to the no-op branch
          // after the refresh indicator and placeholder are cleared.
          when (exception?.resource?.status) {
            Status.ERROR -> {
              // The cast succeeded, since a status matched, so the non-null assertion holds; the
              // callback retries through the adapter.
              fragment.mainActivity?.handleResourceError(exception!!.resource) {
                fragment.bookingInstancesAdapter.retry()
              }
            }
            Status.CONNECTION_FAILURE -> {
              // On connection failure the list is kept visible (above) rather than replaced by the
              // empty text, so items already loaded stay on screen.
              fragment.mainActivity?.let { ConnectionErrors.show(it) }
            }
            else -> {
              // Other statuses need no action
            }
          }
        }
      }
    }
  }
}
