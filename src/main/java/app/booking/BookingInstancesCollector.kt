package app.booking

import com.jalletia.one.facility.viewmodel.FacilityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun BookingInstanceListFragment.collectBookingInstances() {
    val bookingInstancePagingFlow = viewModel.getBookingInstances(booking.bookingId, status)
    viewModel.setInstancePagingFlow(bookingInstancePagingFlow)
    // collectLatest cancels an unfinished submitData when a newer page set arrives, so the adapter
    // only holds the latest.
    bookingInstancePagingFlow.collectLatest {
        bookingInstancesAdapter.submitData(it)
    }
}

/** Loads the booking's sessions into the list, as a coroutine block of the fragment's scope. */
class BookingInstancesCollector(private val fragment: BookingInstanceListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectBookingInstances()
    }
}
