package app.galderix.ui

import android.view.View
import androidx.paging.r0_2
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.selbevia.origo.api.logger.j_2
import app.di3.StringIds
import app.log.ErrorAlertAction
import app.qr.logging.ObjectMessageLogger
import app.splash.ContentActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each paging load state onto the list screen's spinner, progress bar, empty text and list.
 * The fragment's binding must be non-null when a state arrives, or the !! throws.
 */
class BookingLoadStateCollector<T>(
    val fragment: GalderixBookingInstanceListFragment,
) : FlowCollector<r0_2> {
    override suspend fun emit(value: r0_2) {
        fragment.logger.debug(ObjectMessageLogger(value, 4))
        when (value) {
            is r0_2.b_2 -> {
                val binding = fragment.binding!!
                binding.swipeRefresh.isRefreshing = true
                binding.emptyText.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            }

            is r0_2.c_2 -> {
                val binding = fragment.binding!!
                binding.swipeRefresh.isRefreshing = false
                binding.progress.visibility = View.GONE

                // A finished load with no items shows the empty text in place of the blank list,
                // worded by the fragment's upcoming or past status.
                if (fragment.bookingInstancesAdapter.itemCount < 1) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                    binding.emptyText.text =
                        if (fragment.status == GalderixBookingStatus.UPCOMING) {
                            fragment.getString(StringIds.booking_no_upcoming)
                        } else {
                            fragment.getString(StringIds.booking_no_past)
                        }
                } else {
                    binding.emptyText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }

            is r0_2.a_2 -> {
                val throwable = value.b
                // Only a ResourceException carries a resource. With any other throwable the status
                // is null, and neither branch matches, so nothing changes.
                val error = (throwable as? ResourceException)?.resource

                when (error?.status) {
                    Status.ERROR -> {
                        fragment.getMainActivity()?.handleResourceError(
                            error,
                            ErrorAlertAction(fragment, throwable, 1),
                        )
                    }

                    // On a connection failure the list stays visible with whatever it already
                    // holds, and only the loading indicators are cleared.
                    Status.CONNECTION_FAILURE -> {
                        val binding = fragment.binding!!
                        binding.swipeRefresh.isRefreshing = false
                        binding.emptyText.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progress.visibility = View.GONE
                        // With no main activity attached, this step is skipped.
                        fragment.getMainActivity()?.let { activity ->
                            ContentActivity.stateCode
                            j_2.a(activity)
                        }
                    }
                }
            }
        }
    }
}
